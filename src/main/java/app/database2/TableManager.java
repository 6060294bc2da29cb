/*
 * Builds or rebuilds each table listed in the schema config on an already open database. For every
 * name, initTables checks sqlite_master. A table that does not exist is created from the
 * configured columns and types. An existing table is renamed to _temp_<name>, created again in its
 * new shape, refilled with the values of columns it shares with the old table, and then the temp
 * table is dropped. The first exception stops the loop and is reported as a MyException.
 */
package app.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.MyException.MyException;

/**
 * 数据表自动创建及升级管理类。
 *
 */
public class TableManager {

    private static final String TAG = "TableManager";

    private SQLiteDatabase db;

    private SqlSchemaConfig config;

    public TableManager(SQLiteDatabase db, Context context) {
        super();
        this.db = db;
        config = new SqlSchemaConfig(context);
    }


    /**
     * 创建新的数据表。
     *
     * @param tableName 需要创建的新表的表名。
     * @throws MyException
     */
    private void createTable(String tableName) throws MyException {
        L.d("TableManager createTable tableName= " + tableName);

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table ");
        sqlBuilder.append(tableName);
        sqlBuilder.append(" ( ");

        String[] aColumns = null;
        String[] aTypes = null;

        try {
            aColumns = config.getColumns(tableName);
            aTypes = config.getColumnTypes(tableName);
        } catch (MyException e) {
            throw e;
        }

        // Columns and types pair up by index, so their counts must match; for example, three names
        // with two types throw before any SQL runs.
        if (aColumns == null || aTypes == null || aColumns.length != aTypes.length) {
            throw new MyException(" createTable error.  aColumns.length != aTypes.length");
        }

        String column = null;
        String type = null;
        for (int i = 0; i < aColumns.length; i++) {
            column = aColumns[i];
            type = aTypes[i];

            sqlBuilder.append(column);
            sqlBuilder.append(" ");
            sqlBuilder.append(type);
            // Only the first configured column gets primary key autoincrement, so that column must
            // be the row id; getOldColumnNames also sorts by _id.
            if (i == 0) {
                sqlBuilder.append(" primary key ");
                sqlBuilder.append("autoincrement ");
            }

            // With columns {_id,name} and types {integer,text}, the statement is "create table t (
            // _id integer primary key autoincrement  , name text ) ".
            if (i != aColumns.length - 1) {

                sqlBuilder.append(" , ");
            }
        }

        sqlBuilder.append(" ) ");

        L.d("createTable()sqlBuilder= " + sqlBuilder.toString());
        db.execSQL(sqlBuilder.toString());

        L.d("TableManager create table " + tableName + " successful.");
    }

    /**
     * 把旧表的数据复制到新表中。
     *
     * @param tableName 修改的表名，旧表的名称必需为 “_temp_”+tableName。
     */
    public void restoreData(String tableName) {
        String[] aColumns = null;
        String[] tempARowColumns = null;
        // A failure is logged and thrown, so initTables stops before it drops the temp table.
        try {
            aColumns = config.getColumns(tableName);
            // The old names are read from the temp table, so they describe the table as it was
            // before the rename.
            tempARowColumns = getOldColumnNames(tableName);

            StringBuilder sqlBuilder = new StringBuilder();
            String copyStr = config.buildCopyColumns(aColumns, tempARowColumns);
            String tempTableName = "_temp_" + tableName;

            // The INSERT has no column list, so the new table's columns are filled in order.
            // copyStr supplies one value per new column, with an empty-string literal for columns
            // the old table lacked.
            sqlBuilder.append(" INSERT INTO ").append(tableName)
                    .append(" SELECT ").append(copyStr)
                    .append(" FROM ").append(tempTableName);
            db.execSQL(sqlBuilder.toString());
        } catch (MyException e2) {
            L.d("", e2);
            throw new SQLException("restoreData " + tableName, e2);
        } catch (SQLException e) {
            L.d("", e);
            throw e;
        } catch (Exception e) {
            L.d("", e);
            throw new SQLException("restoreData " + tableName, e);
        }
    }

    /**
     * 删除临时表。
     *
     * @param tableName 表名
     * @throws SQLException
     */
    public void dropTempTable(String tableName) throws SQLException {
        String sql = null;
        try {
            L.d("deleteTempTable _temp_" + tableName);
            sql = " DROP TABLE _temp_" + tableName;
            // This runs only after restoreData succeeds; otherwise the old rows remain in the temp
            // table.
            db.execSQL(sql);
        } catch (SQLException e) {
            MLog.e(TAG, " deleteTempTable error [tableName=" + tableName + "] " + e.toString());
            throw e;
        }
    }

    /**
     * 获得旧的一条数据行中的所有列名称数组。
     *
     * @param tableName 表名
     * @return String[] 一条数据行所有列名称的数组。
     * @throws SQLException
     */
    public String[] getOldColumnNames(String tableName) throws SQLException {
        Cursor cur = null;
        String sql = null;
        try {
            // LIMIT 1 keeps the query small, and the cursor reports column names even when the
            // table has no rows. The ORDER BY needs the old table to have an _id column, or the
            // query fails.
            sql = " select * from _temp_" + tableName + " order by _id asc LIMIT 1";
            cur = db.rawQuery(sql, null);
            return cur.getColumnNames();
        } catch (SQLException e) {
            MLog.e(TAG, " getOldColumnNames error [sql =" + sql + "] " + e.toString());
            throw e;
        } finally {
            if (cur != null) {
                // The cursor is closed in finally, after getColumnNames has already produced the
                // returned array.
                cur.close();
            }

        }
    }

    /**
     * 判断表是否存在。
     *
     * @param tableName 表名
     * @return true-表存在, false-表不存在
     * @throws SQLException
     */
    public boolean isTableExist(String tableName) throws SQLException {
        // A null name returns false without querying the database.
        if (tableName == null) {
            return false;
        }

        try {
            // count(1) always returns exactly one row, so the answer comes from its value: 0 means
            // the table is absent. The name is trimmed before it is compared.
            String sql = "select count(1) as c from sqlite_master where type ='table' and name ='"
                    + tableName.trim() + "'";
            Cursor cur = db.rawQuery(sql, null);

            boolean isExist = false;
            if (cur.moveToNext()) {
                if (cur.getInt(0) > 0) {
                    isExist = true;
                }
            }
            cur.close();

            return isExist;

        } catch (SQLException e) {
            MLog.e(TAG, " isTableExist error [tableName=" + tableName + "] " + e.toString());
            throw e;
        }
    }

    /**
     * 将表重命名为“_temp_”+tableName。
     *
     * @param tableName 表名
     * @throws SQLException
     */
    public void renameToTemp(String tableName) throws SQLException {
        L.d("modify  TableName _temp_" + tableName);
        String sql = null;
        try {
            // SQLite rejects the rename if a table named _temp_<name> already exists.
            sql = " ALTER TABLE " + tableName + "  RENAME TO _temp_" + tableName + ";";

            db.execSQL(sql);
        } catch (SQLException e) {
            MLog.e(TAG, " modifyTableName error [tableName=" + tableName + "] " + e.toString());
            throw e;
        }
    }

    /**
     * 初始化所有数据表结构。
     *
     * @throws MyException
     */
    public void initTables() throws MyException {
        boolean isExist = false;
        String tableName = null;
        Exception ex = null;
        try {

            String[] aNames = config.getTableNames();

            if (aNames != null && aNames.length > 0) {

                for (int i = 0; i < aNames.length; i++) {
                    tableName = aNames[i];
                    // The order of steps matters: renaming frees the name for createTable, and
                    // restoreData reads from the temp table, so it must run before dropTempTable.
                    isExist = isTableExist(tableName);
                    if (isExist) {
                        renameToTemp(tableName);
                        createTable(tableName);
                        restoreData(tableName);
                        L.d(" copy data to table " + tableName + " successfully.");

                        dropTempTable(tableName);
                    } else {
                        L.d(" table " + tableName + " is not exist.");
                        createTable(tableName);
                    }
                }
            }
        } catch (Exception e) {
            // SQLExceptions from the helpers are caught here as well. The MyException thrown below
            // carries only ex.toString() in its message.
            ex = e;
        }
        if (ex != null) {
            throw new MyException("TableManager" + "initTables error. " + ex.toString());
        }
    }
}
