/*
 * Reads schema settings from the sql.properties asset through AssetsPropertiesLoader. The key
 * table.names holds a comma-separated list of tables, and each table has its own <table>.columns
 * and <table>.columnTypes keys. These values are split on commas into arrays that pair up by
 * index. TableManager uses these arrays to build CREATE TABLE statements. It also uses
 * buildCopyColumns to build the SELECT list that copies rows out of a renamed old table.
 */
package app.database2;

import android.content.Context;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.MyException.MyException;
import com.obnerel.commonsurport.util.AssetsPropertiesLoader;
import com.obnerel.commonsurport.util.CovertUtil;
import com.obnerel.commonsurport.util.NullUtil;

import java.util.ArrayList;

/**
 * App数据库建表的schema类,根据配置文件(sql.properties)获取建表语句需要的字段名称、字段
 * 类型,还有获取表复制数据需要的列查询语句。
 *
 */
public class SqlSchemaConfig {
    private static final String TAG = "SqlSchemaConfig";
    private Context context;
    public static final String PROPERTIES_FILE = "sql.properties";

    private static final String TABLE_NAMES_KEY = "table.names";
    private static final String COLUMNS_KEY = "columns";
    private static final String COLUMN_TYPES_KEY = "columnTypes";

    private AssetsPropertiesLoader loader = null;

    public SqlSchemaConfig(Context context) {
        this.context = context;
        loader = new AssetsPropertiesLoader(context);
        loader.setPropertyFile(PROPERTIES_FILE);
    }

    /**
     * 获得列类型的Key
     *
     * @param tableName 表名称
     * @return 列类型Key
     */
    private String columnTypesKey(String tableName) {
        return tableName + "." + COLUMN_TYPES_KEY;
    }

    /**
     * 获得sql.properties文件中table.names属性的值,即所有表的名称数组。
     *
     * @return String[] 返回所有表名称的数组
     */
    public String[] getTableNames() {

        String names = loader.getProperty(TABLE_NAMES_KEY);
        if (NullUtil.isNull(names)) {
            // Returns null, not an empty array, when the property is missing or judged null;
            // initTables treats that as having no tables to build.
            return null;
        }
        // Entries are not trimmed, so "a, b" yields "a" and " b" with a leading space.
        return names.split(",");
    }

    /**
     * 获得指定表的所有列类型数组
     *
     * @param tableName 表名称
     * @return String[] 返回所有列类型的数组
     * @throws MyException 找不到指定表的列类型属性
     */
    public String[] getColumnTypes(String tableName) throws MyException {
        String sTypes = loader.getProperty(columnTypesKey(tableName));
        // Only a missing key throws; an empty value still splits into one empty string, giving an
        // array of length 1.
        if (sTypes == null) {
            throw new MyException(" getColumnTypes error. sTypes is null. [tableName=" + tableName + "]");
        }
        L.d(TAG + " sTypes.length = " + sTypes.split(",").length);
        // Types must be listed in the same order as the columns, because createTable pairs them by
        // index.
        return sTypes.split(",");
    }

    /**
     * 获得指定表所有列名称的数组
     *
     * @param tableName 表名称
     * @throws MyException 找不到指定表的列名称属性
     */
    public String[] getColumns(String tableName) throws MyException {
        String sColumn = loader.getProperty(columnsKey(tableName));
        if (sColumn == null) {
            // A missing key throws, which makes createTable and restoreData fail for that table.
            throw new MyException(" getColumns error. sColumns is null. [tableName=" + tableName + "]");
        }
        MLog.i(TAG, TAG + " sColumns.length = " + sColumn.split(",").length);
        return sColumn.split(",");
    }

    /**
     * 获得列名称的Key
     *
     * @param tableName 表名称
     * @return 列名称Key
     */
    private String columnsKey(String tableName) {
        return tableName + "." + COLUMNS_KEY;
    }

    /**
     * 为表自动升级生成复制数据用的列语句,旧表中不存在的列以空字符串代替。
     *
     * @param newColumns 新表的列名称
     * @param oldColumns 旧表的列名称
     */
    public String buildCopyColumns(String[] newColumns, String[] oldColumns) {

        StringBuilder buff = new StringBuilder();
        ArrayList<String> oldCList = CovertUtil.array2ArrayList(oldColumns);
        String str = null;
        // If newColumns is null or empty, or oldColumns is null, the result is an empty string.
        if (newColumns != null && newColumns.length > 0 && oldColumns != null) {

            for (int i = 0; i < newColumns.length; i++) {
                str = newColumns[i];
                // The match is exact and case-sensitive (ArrayList.contains uses equals). For
                // example, new {_id,name,age} and old {_id,name} give the string _id,name,"".
                if (oldCList.contains(str)) {
                    buff.append(str);
                } else {

                    buff.append("\"\"");// 空字符串
                }

                // The comma goes between entries only, so the result has one entry per new column,
                // in the same order as the new columns.
                if (i != newColumns.length - 1) {
                    buff.append(",");
                }
            }
        }

        return buff.toString();
    }
}
