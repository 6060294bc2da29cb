/*
 * Stores SearchModule records in the SearchMoudle table and reads them back, implementing
 * DeviceBeanDao over a RoomDatabase. The constructor builds four reusable statements:
 * insert-or-replace, delete by moudleId, update by moudleId and delete all. Each write method runs
 * one of them inside its own transaction, which rolls back if the statement throws. Each read
 * method binds its arguments to a pooled query, walks the cursor and copies all ten columns into
 * new SearchModule objects, turning the integer connected column into a boolean. Every pooled
 * query or shared statement is released in a finally block so it can be reused.
 */
package app.device.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the database and the statement helpers built once in the constructor, which
 * all methods share.
 */
public final class SearchModuleDao_Impl implements DeviceBeanDao {
  /**
   * Every statement and transaction here runs on this database, and each adapter is given it so it
   * can compile its SQL.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole SearchModule rows, filling the ten placeholders in column order.
   */
  private final EntityInsertionAdapter<SearchModule> __insertionAdapterOfSearchMoudle;

  /**
   * Deletes the row whose moudleId equals the entity's moduleId.
   */
  private final EntityDeletionOrUpdateAdapter<SearchModule> __deletionAdapterOfSearchMoudle;

  /**
   * Rewrites all ten columns of the row matched by the entity's current moduleId.
   */
  private final EntityDeletionOrUpdateAdapter<SearchModule> __updateAdapterOfSearchMoudle;

  /**
   * Compiled once and shared, so deleteAll must acquire it and release it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, a row that clashes with an existing one on a uniqueness constraint
    // replaces it instead of failing, so inserting the same module twice leaves one row with the
    // later values.
    this.__insertionAdapterOfSearchMoudle = new EntityInsertionAdapter<SearchModule>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchMoudle` (`moudleId`,`subDevNum`,`moduleName`,`moduleType`,`moduleSn`,`connected`,`fwVersion`,`address`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions 1 to 10 follow the column list in createQuery, so adding or
      // reordering a column means changing both together. A null string field is bound as SQL NULL
      // instead of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, SearchModule value) {
        if (value.moduleId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.moduleId);
        }
        // subDevNum and moduleType are primitive ints, so they always bind as numbers and need no
        // null check.
        stmt.bindLong(2, value.subDevNum);
        if (value.moduleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.moduleName);
        }
        stmt.bindLong(4, value.moduleType);
        if (value.moduleSn == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.moduleSn);
        }
        // connected is stored as 1 or 0, and the readers turn any nonzero stored value back into
        // true.
        final int _tmp = value.connected ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.fwVersion == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fwVersion);
        }
        if (value.address == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address);
        }
        if (value.createTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.createTime);
        }
        if (value.updateTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.updateTime);
        }
      }
    };
    // Binds only the key. When moduleId is null, the WHERE clause compares with NULL, which never
    // matches in SQL, so nothing is deleted.
    this.__deletionAdapterOfSearchMoudle = new EntityDeletionOrUpdateAdapter<SearchModule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchMoudle` WHERE `moudleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchModule value) {
        if (value.moduleId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.moduleId);
        }
      }
    };
    // Because of OR REPLACE, if the new values collide with another row on a uniqueness
    // constraint, SQLite removes that other row instead of failing the update.
    this.__updateAdapterOfSearchMoudle = new EntityDeletionOrUpdateAdapter<SearchModule>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `SearchMoudle` SET `moudleId` = ?,`subDevNum` = ?,`moduleName` = ?,`moduleType` = ?,`moduleSn` = ?,`connected` = ?,`fwVersion` = ?,`address` = ?,`createTime` = ?,`updateTime` = ? WHERE `moudleId` = ?";
      }

      // Positions 1 to 10 set the columns in the same order as the insert, and position 11 is the
      // WHERE key.
      @Override
      public void bind(SupportSQLiteStatement stmt, SearchModule value) {
        if (value.moduleId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.moduleId);
        }
        stmt.bindLong(2, value.subDevNum);
        if (value.moduleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.moduleName);
        }
        stmt.bindLong(4, value.moduleType);
        if (value.moduleSn == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.moduleSn);
        }
        final int _tmp = value.connected ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.fwVersion == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fwVersion);
        }
        if (value.address == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address);
        }
        if (value.createTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.createTime);
        }
        if (value.updateTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.updateTime);
        }
        // The id is bound a second time for the WHERE clause, so the row is found by the moduleId
        // the entity holds now. A module whose moduleId is null updates zero rows, because NULL =
        // NULL is not true in SQL.
        if (value.moduleId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.moduleId);
        }
      }
    };
    // Used by deleteAll. It has no parameters, so the same compiled statement is reused without
    // rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM  SearchMoudle";
        return _query;
      }
    };
  }

  /**
   * Inserts all given modules in one transaction. If any insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls all of them back. An empty array runs no INSERT.
   */
  @Override
  public void insertAll(final SearchModule... modules) {
    // Checks that this blocking call is not made inside a suspending transaction. The check runs
    // before the transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchMoudle.insert(modules);
      // Marks the transaction to commit. This line is reached only when no insert threw.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction even on an exception: it commits if the transaction was marked
      // successful and rolls back otherwise, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a single module with the same replace-on-conflict rule as insertAll.
   */
  @Override
  public void insert(final SearchModule module) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchMoudle.insert(module);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row matching module.moduleId. If no row matches, the table is left unchanged and
   * nothing is thrown.
   */
  @Override
  public void delete(final SearchModule module) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchMoudle.handle(module);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertAll: the whole list commits or rolls back as one transaction.
   */
  @Override
  public void insertAll(final List<SearchModule> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchMoudle.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns only modules whose connected column is greater than zero, which includes every row
   * written with connected true. There is no ORDER BY, so row order is whatever SQLite yields.
   */
  @Override
  public List<SearchModule> listAll() {
    final String _sql = "SELECT * FROM  SearchMoudle WHERE connected>0";
    // Takes a pooled query with zero arguments. It must be released after the cursor closes, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, since SELECT * returns columns
      // in table order. A missing column throws instead of letting the loop read the wrong field.
      final int _cursorIndexOfMoudleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moudleId");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
      final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
      final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // The list is sized to the row count so it does not grow while filling. An empty result
      // gives an empty list, never null.
      final List<SearchModule> _result = new ArrayList<SearchModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchModule _item;
        _item = new SearchModule();
        _item.moduleId = _cursor.getString(_cursorIndexOfMoudleId);
        _item.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
        _item.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
        _item.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConnected);
        _item.connected = _tmp != 0;
        _item.fwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored module, connected or not, using the same row-to-object copy as listAll.
   */
  @Override
  public List<SearchModule> getAll() {
    final String _sql = "SELECT * FROM  SearchMoudle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMoudleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moudleId");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
      final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
      final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<SearchModule> _result = new ArrayList<SearchModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchModule _item;
        _item = new SearchModule();
        _item.moduleId = _cursor.getString(_cursorIndexOfMoudleId);
        _item.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
        _item.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
        _item.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConnected);
        _item.connected = _tmp != 0;
        _item.fwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows matched by moudleId. For example, updating a module that was never
   * inserted returns 0 and does not add it.
   */
  @Override
  public int update(final SearchModule module) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSearchMoudle.handle(module);
      __db.setTransactionSuccessful();
      // The count is returned from inside the try, so the finally still ends and commits the
      // transaction before the caller receives it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table with one statement inside a transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction, so the shared statement
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Works like listAll but also filters on moduleType. For example, listByModuleType(3) returns
   * only connected rows whose moduleType is 3.
   */
  @Override
  public List<SearchModule> listByModuleType(final int moduleType) {
    final String _sql = "SELECT * FROM SearchMoudle WHERE connected>0 AND moduleType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound to placeholder 1 as a long, which widens it without loss.
    _statement.bindLong(_argIndex, moduleType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMoudleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moudleId");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
      final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
      final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<SearchModule> _result = new ArrayList<SearchModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchModule _item;
        _item = new SearchModule();
        _item.moduleId = _cursor.getString(_cursorIndexOfMoudleId);
        _item.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
        _item.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
        _item.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConnected);
        _item.connected = _tmp != 0;
        _item.fwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose moudleId equals the argument, or null when none matches.
   */
  @Override
  public SearchModule getByModuleId(final String moudleId) {
    final String _sql = "SELECT * FROM SearchMoudle WHERE moudleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and moudleId = NULL never matches, so getByModuleId(null)
    // always returns null.
    if (moudleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moudleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMoudleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moudleId");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
      final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
      final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final SearchModule _result;
      // Only the first row is read, and any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new SearchModule();
        _result.moduleId = _cursor.getString(_cursorIndexOfMoudleId);
        _result.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _result.moduleName = _cursor.getString(_cursorIndexOfModuleName);
        _result.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
        _result.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConnected);
        _result.connected = _tmp != 0;
        _result.fwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a module up by moduleSn. If several rows share the value, only the first one SQLite
   * returns is used, and which one that is is not fixed because there is no ORDER BY.
   */
  @Override
  public SearchModule getByModuleSn(final String moduleSn) {
    final String _sql = "SELECT * FROM SearchMoudle WHERE moduleSn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Follows the same null rule as getByModuleId: a null moduleSn matches nothing, so the method
    // returns null.
    if (moduleSn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleSn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMoudleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moudleId");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
      final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
      final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final SearchModule _result;
      if (_cursor.moveToFirst()) {
        _result = new SearchModule();
        _result.moduleId = _cursor.getString(_cursorIndexOfMoudleId);
        _result.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _result.moduleName = _cursor.getString(_cursorIndexOfModuleName);
        _result.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
        _result.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConnected);
        _result.connected = _tmp != 0;
        _result.fwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
