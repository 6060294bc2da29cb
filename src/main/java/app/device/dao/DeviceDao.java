/*
 * Stores and loads DeviceBean records in the DeviceBean table through Room's runtime helpers. The
 * constructor builds three entity adapters and two shared delete statements against one
 * RoomDatabase. Write methods borrow one of them, bind a bean or arguments, and run it between
 * beginTransaction, setTransactionSuccessful and endTransaction. Read methods acquire a pooled
 * RoomSQLiteQuery, bind their arguments, run it through DBUtil.query, copy the cursor columns into
 * fresh beans, then close the cursor and release the query in a finally block. The bind order in
 * the adapters and the column lookups in the readers both follow the 31 columns named in the
 * insert SQL.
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
 * Room data-access implementation of SearchMoudleDao for the DeviceBean table. Every write runs in
 * its own transaction and every read maps the full 31-column row into a new DeviceBean. Each
 * method carries the name of the SearchMoudleDao method it implements.
 */
public final class DeviceDao implements SearchMoudleDao {
  /**
   * The one database handle every method goes through. Writes use it for beginTransaction,
   * setTransactionSuccessful and endTransaction, and reads pass it to DBUtil.query. The adapters
   * and shared statements below are all created against it in the constructor. It is set once and
   * never reassigned, so a DeviceDao stays tied to the database it was built with.
   */
  private final RoomDatabase database;

  /**
   * Shared by insertAll, insertList and insert, so every insert path has the same
   * conflict behaviour: an existing row with the same key is replaced, not kept.
   */
  private final EntityInsertionAdapter<DeviceBean> insertAdapter;

  /**
   * Deletes by key only. It is used by delete(DeviceBean).
   */
  private final EntityDeletionOrUpdateAdapter<DeviceBean> deleteAdapter;

  /**
   * Rewrites every column of the row whose deviceId matches the bean. It is used only by
   * update(DeviceBean).
   */
  private final EntityDeletionOrUpdateAdapter<DeviceBean> updateAdapter;

  /**
   * Compiled once and reused by deleteBySubDevAndPort. Its bind slots are overwritten on each call, so
   * no values carry over from an earlier call.
   */
  private final SharedSQLiteStatement deleteBySubDevStatement;

  /**
   * Compiled once and reused by deleteAll(). It takes no arguments.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds the five reusable statement holders once, each against the same database. Nothing is
   * read or written here. The createQuery and bind callbacks only supply SQL text and values when
   * a method later uses one of the holders. The parameter keeps Room's double-underscore name and
   * is also stored in the database field.
   */
  public DeviceDao(RoomDatabase __db) {
    this.database = __db;
    // Pairs one SQL text with one bind routine. Room calls bind once for each bean it inserts, so
    // the slots are refilled for every element of an array or list and no value leaks from one
    // bean to the next.
    this.insertAdapter = new EntityInsertionAdapter<DeviceBean>(__db) {
      @Override
      public String createQuery() {
        // The 31 column names here fix the slot numbers: deviceId is slot 1, deviceName slot 2,
        // and so on up to studyResult at slot 31. nullif(?, 0) turns a bound deviceId of 0 into
        // NULL, while any other value, for example 7, is written unchanged. Adding or reordering a
        // column means changing this list, both bind routines and every cursor mapping in the
        // readers together.
        return "INSERT OR REPLACE INTO `DeviceBean` (`deviceId`,`deviceName`,`deviceType`,`searchType`,`subDevNum`,`moduleSn`,`searchModuleId`,`searchModuleName`,`createTime`,`updateTime`,`brand`,`controlPort`,`commPort`,`electricType`,`motorCorrect`,`deviceOnOff`,`fanGear`,`curtainStatus`,`socketPower`,`electricQuantity`,`deviceFunction`,`acTemperature`,`modelType`,`temperature`,`humidity`,`tvoc`,`pm2d5`,`co2`,`hcho`,`irid`,`studyResult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBean value) {
        // bindLong widens the int deviceId without loss. A bean left at the default 0 is not
        // stored as the number 0, because the nullif in the SQL turns that slot into NULL before
        // the row is written.
        stmt.bindLong(1, value.deviceId);
        // Text fields take this two-way branch: bindNull writes SQL NULL, and only a non-null
        // string reaches bindString. The same pattern repeats for moduleSn, searchModuleId,
        // searchModuleName, createTime, updateTime, brand and studyResult, so any of them may be
        // stored as NULL.
        if (value.deviceName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceName);
        }
        // deviceType, searchType and subDevNum are primitive ints, so they need no null branch. An
        // unset field goes in as 0, which the grouped readers treat as an ordinary type value.
        stmt.bindLong(3, value.deviceType);
        stmt.bindLong(4, value.searchType);
        stmt.bindLong(5, value.subDevNum);
        if (value.moduleSn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.moduleSn);
        }
        if (value.searchModuleId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.searchModuleId);
        }
        if (value.searchModuleName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.searchModuleName);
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
        if (value.brand == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.brand);
        }
        // controlPort, commPort and electricType are bound straight from their int fields.
        // getFirstByModuleAndPort later matches controlPort against this stored number.
        stmt.bindLong(12, value.controlPort);
        stmt.bindLong(13, value.commPort);
        stmt.bindLong(14, value.electricType);
        final int _tmp;
        // SQLite has no boolean type, so motorCorrect is stored as 1 for true and 0 for false. The
        // readers turn it back with != 0, so a stored 1 reads as true, 0 as false, and any other
        // non-zero number written by other code would also read as true.
        _tmp = value.motorCorrect ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        // deviceOnOff uses the same 1/0 encoding in slot 16, so both booleans round-trip the same
        // way through insert and read.
        _tmp_1 = value.deviceOnOff ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // fanGear and curtainStatus are plain ints in slots 17 and 18. No range is checked here,
        // so whatever the bean holds is stored.
        stmt.bindLong(17, value.fanGear);
        stmt.bindLong(18, value.curtainStatus);
        // socketPower is a boxed Double. The null test must come first: bindDouble takes a
        // primitive double, so passing a null Double would unbox it and throw
        // NullPointerException. With the check, a null field becomes SQL NULL and the readers
        // restore it as null rather than 0.0.
        if (value.socketPower == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.socketPower);
        }
        // electricQuantity in slot 20 follows the same boxed-Double rule, so an unknown quantity
        // stays distinct from a stored 0.0.
        if (value.electricQuantity == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.electricQuantity);
        }
        // deviceFunction, acTemperature and modelType are primitive ints in slots 21 to 23,
        // written as they are with no null case.
        stmt.bindLong(21, value.deviceFunction);
        stmt.bindLong(22, value.acTemperature);
        stmt.bindLong(23, value.modelType);
        // Slots 24 to 29 hold six boxed Double fields, temperature through hcho. Each has its own
        // null branch, so one missing value does not affect the others; a bean with only humidity
        // set stores five NULLs and one number.
        if (value.temperature == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.temperature);
        }
        if (value.humidity == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.humidity);
        }
        if (value.tvoc == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.tvoc);
        }
        if (value.pm2d5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.pm2d5);
        }
        if (value.co2 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.co2);
        }
        if (value.hcho == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.hcho);
        }
        // irid is a primitive int, so it is never NULL here. The lookup getFirstByModuleSnAndIrid matches on
        // this exact value.
        stmt.bindLong(30, value.irid);
        // studyResult fills slot 31, the last placeholder of the insert SQL. The number of slots
        // bound here must stay equal to the number of columns in createQuery.
        if (value.studyResult == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.studyResult);
        }
      }
    };
    // Only slot 1 is bound, from deviceId, and every other field of the bean is ignored. A bean
    // whose deviceId is right but whose other fields are stale still deletes the intended row.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DeviceBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeviceBean` WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBean value) {
        stmt.bindLong(1, value.deviceId);
      }
    };
    // Rewrites the whole row from the bean, so fields left at their defaults (0, false or null)
    // overwrite what is stored. Changing one field without losing the rest means reading the row
    // first, changing that field on the returned bean and passing the full bean to update.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceBean>(__db) {
      @Override
      public String createQuery() {
        // SET deviceId and the WHERE clause take the same value, so the row keeps its key. The OR
        // REPLACE part matters only if the table has another uniqueness constraint that the new
        // values break; SQLite then deletes the conflicting row instead of failing the update.
        return "UPDATE OR REPLACE `DeviceBean` SET `deviceId` = ?,`deviceName` = ?,`deviceType` = ?,`searchType` = ?,`subDevNum` = ?,`moduleSn` = ?,`searchModuleId` = ?,`searchModuleName` = ?,`createTime` = ?,`updateTime` = ?,`brand` = ?,`controlPort` = ?,`commPort` = ?,`electricType` = ?,`motorCorrect` = ?,`deviceOnOff` = ?,`fanGear` = ?,`curtainStatus` = ?,`socketPower` = ?,`electricQuantity` = ?,`deviceFunction` = ?,`acTemperature` = ?,`modelType` = ?,`temperature` = ?,`humidity` = ?,`tvoc` = ?,`pm2d5` = ?,`co2` = ?,`hcho` = ?,`irid` = ?,`studyResult` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBean value) {
        // Slots 1 to 31 repeat the insert binding, with the same 1/0 booleans and null branches,
        // but without nullif. A deviceId of 0 is therefore bound here as the number 0, both in SET
        // and in the WHERE slot.
        stmt.bindLong(1, value.deviceId);
        if (value.deviceName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceName);
        }
        stmt.bindLong(3, value.deviceType);
        stmt.bindLong(4, value.searchType);
        stmt.bindLong(5, value.subDevNum);
        if (value.moduleSn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.moduleSn);
        }
        if (value.searchModuleId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.searchModuleId);
        }
        if (value.searchModuleName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.searchModuleName);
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
        if (value.brand == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.brand);
        }
        stmt.bindLong(12, value.controlPort);
        stmt.bindLong(13, value.commPort);
        stmt.bindLong(14, value.electricType);
        final int _tmp;
        _tmp = value.motorCorrect ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.deviceOnOff ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.fanGear);
        stmt.bindLong(18, value.curtainStatus);
        if (value.socketPower == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.socketPower);
        }
        if (value.electricQuantity == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.electricQuantity);
        }
        stmt.bindLong(21, value.deviceFunction);
        stmt.bindLong(22, value.acTemperature);
        stmt.bindLong(23, value.modelType);
        if (value.temperature == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.temperature);
        }
        if (value.humidity == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.humidity);
        }
        if (value.tvoc == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.tvoc);
        }
        if (value.pm2d5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.pm2d5);
        }
        if (value.co2 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.co2);
        }
        if (value.hcho == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.hcho);
        }
        stmt.bindLong(30, value.irid);
        if (value.studyResult == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.studyResult);
        }
        // This is the WHERE slot. If no row has this deviceId, the update touches nothing and
        // update(DeviceBean) returns 0.
        stmt.bindLong(32, value.deviceId);
      }
    };
    // Holds the parameterized delete behind deleteBySubDevAndPort. Its two placeholders are filled
    // by that method each time, subDevNum first and controlPort second.
    this.deleteBySubDevStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. With arguments that match subDevNum 3 and controlPort 2, a
        // row stored as (3, 2) is deleted, while rows stored as (3, 5) and (4, 2) stay.
        final String _query = "DELETE  FROM  DeviceBean WHERE subDevNum = ? and controlPort = ?";
        return _query;
      }
    };
    // Holds the unconditional delete used by deleteAll. It has no placeholders, so nothing is
    // bound before it runs.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause every row in DeviceBean is removed, whatever its deviceType,
        // including type 14 rows that the grouped readers leave out.
        final String _query = "DELETE  FROM  DeviceBean";
        return _query;
      }
    };
  }

  /**
   * Inserts any number of beans in one transaction. An empty array writes nothing and still
   * commits.
   */
  @Override
  public void insertAll(final DeviceBean... deviceBean) {
    // Room's check that this blocking call is not made inside a suspending transaction; it throws
    // instead of going on when that rule is broken.
    database.assertNotSuspendingTransaction();
    // The begin, mark-successful, end order gives all-or-nothing behavior: if any bean fails to
    // insert, the exception skips setTransactionSuccessful and endTransaction rolls back the rows
    // already inserted in this call.
    database.beginTransaction();
    try {
      // The array form binds and runs the insert statement once per element, in order. Two beans
      // with the same non-zero deviceId in one call leave the later one in the table because of OR
      // REPLACE. Two beans with deviceId 0 do not collide on deviceId, since both are inserted
      // with NULL in that column.
      insertAdapter.insert(deviceBean);
      // Marking success must be the last step inside try. Anything that threw after this line
      // would still be committed by endTransaction.
      database.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the connection never stays inside an open
      // transaction. It commits only when the success mark was set, and rolls back otherwise.
      database.endTransaction();
    }
  }

  /**
   * Single-bean form of insertAll with the same transaction steps and the same replace rule. It
   * returns nothing, so a caller that inserted with deviceId 0 must query again to find the stored
   * row.
   */
  @Override
  public void insert(final DeviceBean deviceBean) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(deviceBean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed: 1 when a row has the bean's deviceId, 0 when none
   * does. A return of 0 means the bean was never stored or has been deleted.
   */
  @Override
  public int update(final DeviceBean deviceBean) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // _total starts at 0 and receives the single count from handle, so the method reports 0 when
      // the WHERE slot matches nothing.
      int _total = 0;
      _total += updateAdapter.handle(deviceBean);
      database.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so endTransaction commits before the
      // caller sees the count.
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * List form of insertAll: same statement, same transaction and same replace-on-conflict rule. An
   * empty list binds nothing and commits an empty transaction.
   */
  @Override
  public void insertList(final List<DeviceBean> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Elements are inserted in list order, so among duplicates of one non-zero deviceId the one
      // nearest the end of the list is what stays.
      insertAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes every row that matches both subDevNum and controlPort.
   */
  @Override
  public void deleteBySubDevAndPort(final String subDevNum, final String controlPort) {
    // Same guard as the other blocking methods; it runs before the shared statement is taken.
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared statement. While it is held, the placeholders below are set for
    // this call, and the release in the finally block hands it back for the next caller.
    final SupportSQLiteStatement _stmt = deleteBySubDevStatement.acquire();
    // A null argument is bound as SQL NULL, and in SQL subDevNum = NULL is never true. A null
    // subDevNum or controlPort therefore deletes nothing, not the rows where that column holds
    // NULL.
    if (subDevNum == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, subDevNum);
    }
    if (controlPort == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, controlPort);
    }
    // Binding happens before the transaction opens; only the execution itself runs inside it.
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the count is dropped here, so
      // the caller cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released after endTransaction and inside finally, so it goes back to the
      // shared holder whether the delete succeeded or threw.
      deleteBySubDevStatement.release(_stmt);
    }
  }

  /**
   * Clears the table in one transaction. Unlike delete(DeviceBean) it needs no bean and ignores
   * every key.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // No binding is needed between acquire and execution, because the delete has no placeholders.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // The count of removed rows is dropped; an already empty table gives the same outcome as a
      // full one from the caller's side.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns at most one row per deviceType and leaves out type 14. For example, rows of types 1,
   * 1, 3 and 14 give two beans, one of type 1 and one of type 3.
   */
  @Override
  public List<DeviceBean> getGroupedByDeviceType() {
    // SELECT * with GROUP BY deviceType lets SQLite take the other columns from some row of each
    // group. For type 1 with deviceIds 5 and 9, either bean may come back, and the query does not
    // fix which. There is no ORDER BY, so the order of the groups in the list is not fixed either.
    final String _sql = "SELECT * FROM  DeviceBean WHERE deviceType != 14  GROUP BY deviceType";
    // acquire takes the placeholder count, here 0, and hands out a pooled query object that the
    // finally block releases.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Runs the query on the database. false asks for no copied cursor and null passes no
    // cancellation signal, so the cursor reads rows straight from the result.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once per call, before the loop.
      // getColumnIndexOrThrow throws if the result lacks any of the 31 names, so a table missing a
      // column fails here instead of filling beans with defaults.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      // The list is sized from the row count up front. With no matching rows the loop body never
      // runs and an empty list, not null, is returned.
      final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops when moveToNext returns false after the last row.
      while(_cursor.moveToNext()) {
        final DeviceBean _item;
        // A new bean is made for each row, so changing one returned bean does not affect another
        // one or the table until it is written back with update.
        _item = new DeviceBean();
        // Primitive int fields are copied with getInt and have no isNull test, unlike the Double
        // fields further down.
        _item.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        // Text columns are copied with getString and no isNull test.
        _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _item.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _item.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _item.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _item.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _item.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _item.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        // The stored 1/0 becomes a boolean through != 0, matching how the insert wrote true as 1
        // and false as 0.
        _tmpMotorCorrect = _tmp != 0;
        _item.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _item.deviceOnOff = _tmpDeviceOnOff;
        _item.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _item.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        // This test keeps a missing value as null. getDouble returns a primitive double and cannot
        // give null, so without the check an unknown socketPower would come back as a number.
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _item.socketPower = null;
        } else {
          _item.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _item.electricQuantity = null;
        } else {
          _item.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _item.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _item.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _item.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _item.temperature = null;
        } else {
          _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _item.humidity = null;
        } else {
          _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _item.tvoc = null;
        } else {
          _item.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _item.pm2d5 = null;
        } else {
          _item.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _item.co2 = null;
        } else {
          _item.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _item.hcho = null;
        } else {
          _item.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        // irid and studyResult are the last two of the 31 columns. After them the bean is complete
        // and is added to the list in cursor order.
        _item.irid = _cursor.getInt(_cursorIndexOfIrid);
        _item.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if mapping throws, so a failed
      // read does not leave the cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the row with this bean's deviceId.
   */
  @Override
  public void delete(final DeviceBean deviceBean) {
    // Removes the row with the bean's deviceId in its own transaction. A bean whose deviceId
    // matches no row changes nothing and raises no error.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns how many rows were deleted, but this method is void, so the count is
      // dropped.
      deleteAdapter.handle(deviceBean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every row whose searchModuleId equals the argument, type 14 rows included, with no
   * grouping and no fixed order.
   */
  @Override
  public List<DeviceBean> getBySearchModuleId(final String searchModuleId) {
    final String _sql = "SELECT * FROM  DeviceBean WHERE searchModuleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null searchModuleId is bound as NULL. Since searchModuleId = NULL never matches in SQL,
    // null gives an empty list, not the rows whose searchModuleId is NULL.
    if (searchModuleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchModuleId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      // Sized from the cursor count as in the other list readers; a module id with no rows gives
      // an empty list.
      final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceBean _item;
        _item = new DeviceBean();
        _item.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _item.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _item.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _item.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _item.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _item.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _item.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _item.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _item.deviceOnOff = _tmpDeviceOnOff;
        _item.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _item.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _item.socketPower = null;
        } else {
          _item.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _item.electricQuantity = null;
        } else {
          _item.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _item.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _item.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _item.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _item.temperature = null;
        } else {
          _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _item.humidity = null;
        } else {
          _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _item.tvoc = null;
        } else {
          _item.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _item.pm2d5 = null;
        } else {
          _item.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _item.co2 = null;
        } else {
          _item.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _item.hcho = null;
        } else {
          _item.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _item.irid = _cursor.getInt(_cursorIndexOfIrid);
        _item.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row per searchModuleId among rows of the requested type. For deviceType 2 with
   * rows in modules "id1", "id1" and "id2", the list has two beans, one per module. A request for
   * type 14 always gives an empty list, because the second condition rules out every row of that
   * type.
   */
  @Override
  public List<DeviceBean> getByDeviceType(final int deviceType) {
    // As with the type grouping, the query does not fix which row of each module group supplies
    // the other columns. Rows whose searchModuleId is NULL fall into one group together and yield
    // a single bean.
    final String _sql = "SELECT * FROM  DeviceBean WHERE deviceType = ? and deviceType != 14 GROUP BY searchModuleId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a long, so the comparison with the stored deviceType is numeric.
    _statement.bindLong(_argIndex, deviceType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      // An empty list comes back when no row has the requested type, or when the type is 14.
      final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceBean _item;
        _item = new DeviceBean();
        _item.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _item.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _item.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _item.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _item.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _item.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _item.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _item.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _item.deviceOnOff = _tmpDeviceOnOff;
        _item.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _item.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _item.socketPower = null;
        } else {
          _item.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _item.electricQuantity = null;
        } else {
          _item.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _item.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _item.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _item.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _item.temperature = null;
        } else {
          _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _item.humidity = null;
        } else {
          _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _item.tvoc = null;
        } else {
          _item.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _item.pm2d5 = null;
        } else {
          _item.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _item.co2 = null;
        } else {
          _item.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _item.hcho = null;
        } else {
          _item.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _item.irid = _cursor.getInt(_cursorIndexOfIrid);
        _item.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows getBySearchModuleId to one device type and drops type 14, without grouping, so several
   * rows of the same type in the same module all come back.
   */
  @Override
  public List<DeviceBean> getByModuleAndDeviceType(final String searchModuleId, final int deviceType) {
    final String _sql = "SELECT * FROM  DeviceBean WHERE searchModuleId = ? and deviceType = ? and deviceType != 14";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null module id binds NULL and matches nothing, so the list is empty whatever deviceType
    // is.
    if (searchModuleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchModuleId);
    }
    // The second placeholder takes deviceType. Asking for 14 returns an empty list, because the
    // last condition excludes it.
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      // The list may hold several beans with the same deviceType and searchModuleId; each matching
      // row becomes its own bean.
      final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceBean _item;
        _item = new DeviceBean();
        _item.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _item.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _item.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _item.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _item.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _item.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _item.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _item.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _item.deviceOnOff = _tmpDeviceOnOff;
        _item.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _item.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _item.socketPower = null;
        } else {
          _item.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _item.electricQuantity = null;
        } else {
          _item.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _item.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _item.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _item.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _item.temperature = null;
        } else {
          _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _item.humidity = null;
        } else {
          _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _item.tvoc = null;
        } else {
          _item.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _item.pm2d5 = null;
        } else {
          _item.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _item.co2 = null;
        } else {
          _item.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _item.hcho = null;
        } else {
          _item.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _item.irid = _cursor.getInt(_cursorIndexOfIrid);
        _item.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in the table, type 14 rows included, with no filter and no fixed order.
   */
  @Override
  public List<DeviceBean> getAll() {
    // WHERE 1=1 is always true, so it filters nothing; the result is the same as a plain SELECT *
    // FROM DeviceBean.
    final String _sql = "SELECT * FROM  DeviceBean WHERE 1=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      // With an empty table the loop never runs and the list comes back empty, not null.
      final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceBean _item;
        _item = new DeviceBean();
        _item.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _item.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _item.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _item.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _item.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _item.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _item.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _item.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _item.deviceOnOff = _tmpDeviceOnOff;
        _item.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _item.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _item.socketPower = null;
        } else {
          _item.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _item.electricQuantity = null;
        } else {
          _item.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _item.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _item.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _item.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _item.temperature = null;
        } else {
          _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _item.humidity = null;
        } else {
          _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _item.tvoc = null;
        } else {
          _item.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _item.pm2d5 = null;
        } else {
          _item.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _item.co2 = null;
        } else {
          _item.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _item.hcho = null;
        } else {
          _item.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _item.irid = _cursor.getInt(_cursorIndexOfIrid);
        _item.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row whose moduleSn equals mac, or null when none does. When several rows share
   * that moduleSn, limit 1 keeps just one and the query does not say which.
   */
  @Override
  public DeviceBean getFirstByModuleSn(final String mac) {
    final String _sql = "SELECT * FROM  DeviceBean WHERE moduleSn = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mac is bound as NULL and matches no row, so the method returns null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      // _result is final and assigned on exactly one of the two branches below, so it ends up as a
      // full bean or as null, never half set.
      final DeviceBean _result;
      // moveToFirst returns false on an empty cursor, which is the only case where this method
      // returns null. With limit 1 there is no second row to read.
      if(_cursor.moveToFirst()) {
        _result = new DeviceBean();
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _result.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _result.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _result.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _result.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.brand = _cursor.getString(_cursorIndexOfBrand);
        _result.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _result.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _result.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _result.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _result.deviceOnOff = _tmpDeviceOnOff;
        _result.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _result.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _result.socketPower = null;
        } else {
          _result.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _result.electricQuantity = null;
        } else {
          _result.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _result.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _result.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _result.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _result.temperature = null;
        } else {
          _result.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _result.humidity = null;
        } else {
          _result.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _result.tvoc = null;
        } else {
          _result.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _result.pm2d5 = null;
        } else {
          _result.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _result.co2 = null;
        } else {
          _result.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _result.hcho = null;
        } else {
          _result.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _result.irid = _cursor.getInt(_cursorIndexOfIrid);
        _result.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
      } else {
        // Reached only when no row matched; callers must check for null before using the bean.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both the found and not-found paths, and
      // also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by subDevNum and controlPort. It matches the same rows that
   * deleteBySubDevAndPort deletes, so calling this first shows what that delete would remove.
   */
  @Override
  public DeviceBean getFirstByModuleAndPort2(final String subDevNum, final String controlPort) {
    // limit 1 returns only one of possibly several matching rows, whereas deleteBySubDevAndPort
    // removes all of them. A non-null result shows that at least one row matches, not how many.
    final String _sql = "SELECT * FROM  DeviceBean WHERE subDevNum = ? and controlPort = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null subDevNum or controlPort is bound as NULL, matches no row, and the method returns
    // null.
    if (subDevNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subDevNum);
    }
    _argIndex = 2;
    if (controlPort == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, controlPort);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      final DeviceBean _result;
      // Returns null when no row has both values, for example when subDevNum matches but
      // controlPort does not.
      if(_cursor.moveToFirst()) {
        _result = new DeviceBean();
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _result.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _result.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _result.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _result.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.brand = _cursor.getString(_cursorIndexOfBrand);
        _result.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _result.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _result.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _result.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _result.deviceOnOff = _tmpDeviceOnOff;
        _result.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _result.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _result.socketPower = null;
        } else {
          _result.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _result.electricQuantity = null;
        } else {
          _result.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _result.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _result.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _result.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _result.temperature = null;
        } else {
          _result.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _result.humidity = null;
        } else {
          _result.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _result.tvoc = null;
        } else {
          _result.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _result.pm2d5 = null;
        } else {
          _result.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _result.co2 = null;
        } else {
          _result.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _result.hcho = null;
        } else {
          _result.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _result.irid = _cursor.getInt(_cursorIndexOfIrid);
        _result.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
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
   * Looks up one row by module id and integer controlPort.
   */
  @Override
  public DeviceBean getFirstByModuleAndPort(final String searchModuleId, final int controlPort) {
    // Both conditions must match. For module id "id1" and controlPort 2, a row in "id1" on port 3
    // is skipped. With several matches, which one comes back is not fixed.
    final String _sql = "SELECT * FROM  DeviceBean  WHERE searchModuleId = ? and controlPort = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null module id binds NULL and matches nothing, so the result is null whatever controlPort
    // is.
    if (searchModuleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchModuleId);
    }
    _argIndex = 2;
    // controlPort is bound as an integer here, in contrast to the text binding in
    // getFirstByModuleAndPort2 and deleteBySubDevAndPort.
    _statement.bindLong(_argIndex, controlPort);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      final DeviceBean _result;
      // A non-null result is a full bean of all 31 columns, not just the two matched ones.
      if(_cursor.moveToFirst()) {
        _result = new DeviceBean();
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _result.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _result.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _result.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _result.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.brand = _cursor.getString(_cursorIndexOfBrand);
        _result.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _result.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _result.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _result.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _result.deviceOnOff = _tmpDeviceOnOff;
        _result.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _result.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _result.socketPower = null;
        } else {
          _result.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _result.electricQuantity = null;
        } else {
          _result.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _result.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _result.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _result.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _result.temperature = null;
        } else {
          _result.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _result.humidity = null;
        } else {
          _result.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _result.tvoc = null;
        } else {
          _result.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _result.pm2d5 = null;
        } else {
          _result.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _result.co2 = null;
        } else {
          _result.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _result.hcho = null;
        } else {
          _result.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _result.irid = _cursor.getInt(_cursorIndexOfIrid);
        _result.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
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
   * Finds one row by moduleSn and irid together, or returns null. A row with the right moduleSn
   * but another irid does not match, so two rows that differ only in irid can be told apart.
   */
  @Override
  public DeviceBean getFirstByModuleSnAndIrid(final String mac, final int irid) {
    final String _sql = "SELECT * FROM  DeviceBean WHERE moduleSn = ? and irid=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null mac is bound as NULL and matches no row, so the result is null even when rows with
    // the given irid exist.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    _argIndex = 2;
    // irid is numeric and bound as a long, the same way the insert stored it.
    _statement.bindLong(_argIndex, irid);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      final DeviceBean _result;
      if(_cursor.moveToFirst()) {
        _result = new DeviceBean();
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _result.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _result.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _result.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _result.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.brand = _cursor.getString(_cursorIndexOfBrand);
        _result.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _result.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _result.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _result.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _result.deviceOnOff = _tmpDeviceOnOff;
        _result.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _result.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _result.socketPower = null;
        } else {
          _result.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _result.electricQuantity = null;
        } else {
          _result.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _result.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _result.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _result.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _result.temperature = null;
        } else {
          _result.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _result.humidity = null;
        } else {
          _result.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _result.tvoc = null;
        } else {
          _result.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _result.pm2d5 = null;
        } else {
          _result.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _result.co2 = null;
        } else {
          _result.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _result.hcho = null;
        } else {
          _result.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _result.irid = _cursor.getInt(_cursorIndexOfIrid);
        _result.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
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
   * Returns a bean for one row of the given type, or null when the table holds no row of that
   * type.
   */
  @Override
  public DeviceBean getFirstByDeviceType(final int deviceType) {
    // Unlike the list queries, this does not exclude deviceType 14, so getFirstByDeviceType(14) can
    // return a row.
    // With several rows of one type, which one comes back is not fixed.
    final String _sql = "SELECT * FROM  DeviceBean WHERE deviceType = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long. A type with no rows, for example one never inserted,
    // gives null.
    _statement.bindLong(_argIndex, deviceType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      final int _cursorIndexOfSubDevNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subDevNum");
      final int _cursorIndexOfModuleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleSn");
      final int _cursorIndexOfSearchModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleId");
      final int _cursorIndexOfSearchModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchModuleName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfControlPort = CursorUtil.getColumnIndexOrThrow(_cursor, "controlPort");
      final int _cursorIndexOfCommPort = CursorUtil.getColumnIndexOrThrow(_cursor, "commPort");
      final int _cursorIndexOfElectricType = CursorUtil.getColumnIndexOrThrow(_cursor, "electricType");
      final int _cursorIndexOfMotorCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "motorCorrect");
      final int _cursorIndexOfDeviceOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOnOff");
      final int _cursorIndexOfFanGear = CursorUtil.getColumnIndexOrThrow(_cursor, "fanGear");
      final int _cursorIndexOfCurtainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "curtainStatus");
      final int _cursorIndexOfSocketPower = CursorUtil.getColumnIndexOrThrow(_cursor, "socketPower");
      final int _cursorIndexOfElectricQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricQuantity");
      final int _cursorIndexOfDeviceFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFunction");
      final int _cursorIndexOfAcTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "acTemperature");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTvoc = CursorUtil.getColumnIndexOrThrow(_cursor, "tvoc");
      final int _cursorIndexOfPm2d5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2d5");
      final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
      final int _cursorIndexOfHcho = CursorUtil.getColumnIndexOrThrow(_cursor, "hcho");
      final int _cursorIndexOfIrid = CursorUtil.getColumnIndexOrThrow(_cursor, "irid");
      final int _cursorIndexOfStudyResult = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResult");
      final DeviceBean _result;
      // moveToFirst is false only when no row has the type; then the method returns null instead
      // of a bean.
      if(_cursor.moveToFirst()) {
        _result = new DeviceBean();
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.searchType = _cursor.getInt(_cursorIndexOfSearchType);
        _result.subDevNum = _cursor.getInt(_cursorIndexOfSubDevNum);
        _result.moduleSn = _cursor.getString(_cursorIndexOfModuleSn);
        _result.searchModuleId = _cursor.getString(_cursorIndexOfSearchModuleId);
        _result.searchModuleName = _cursor.getString(_cursorIndexOfSearchModuleName);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.brand = _cursor.getString(_cursorIndexOfBrand);
        _result.controlPort = _cursor.getInt(_cursorIndexOfControlPort);
        _result.commPort = _cursor.getInt(_cursorIndexOfCommPort);
        _result.electricType = _cursor.getInt(_cursorIndexOfElectricType);
        final boolean _tmpMotorCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMotorCorrect);
        _tmpMotorCorrect = _tmp != 0;
        _result.motorCorrect = _tmpMotorCorrect;
        final boolean _tmpDeviceOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceOnOff);
        _tmpDeviceOnOff = _tmp_1 != 0;
        _result.deviceOnOff = _tmpDeviceOnOff;
        _result.fanGear = _cursor.getInt(_cursorIndexOfFanGear);
        _result.curtainStatus = _cursor.getInt(_cursorIndexOfCurtainStatus);
        if (_cursor.isNull(_cursorIndexOfSocketPower)) {
          _result.socketPower = null;
        } else {
          _result.socketPower = _cursor.getDouble(_cursorIndexOfSocketPower);
        }
        if (_cursor.isNull(_cursorIndexOfElectricQuantity)) {
          _result.electricQuantity = null;
        } else {
          _result.electricQuantity = _cursor.getDouble(_cursorIndexOfElectricQuantity);
        }
        _result.deviceFunction = _cursor.getInt(_cursorIndexOfDeviceFunction);
        _result.acTemperature = _cursor.getInt(_cursorIndexOfAcTemperature);
        _result.modelType = _cursor.getInt(_cursorIndexOfModelType);
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _result.temperature = null;
        } else {
          _result.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _result.humidity = null;
        } else {
          _result.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfTvoc)) {
          _result.tvoc = null;
        } else {
          _result.tvoc = _cursor.getDouble(_cursorIndexOfTvoc);
        }
        if (_cursor.isNull(_cursorIndexOfPm2d5)) {
          _result.pm2d5 = null;
        } else {
          _result.pm2d5 = _cursor.getDouble(_cursorIndexOfPm2d5);
        }
        if (_cursor.isNull(_cursorIndexOfCo2)) {
          _result.co2 = null;
        } else {
          _result.co2 = _cursor.getDouble(_cursorIndexOfCo2);
        }
        if (_cursor.isNull(_cursorIndexOfHcho)) {
          _result.hcho = null;
        } else {
          _result.hcho = _cursor.getDouble(_cursorIndexOfHcho);
        }
        _result.irid = _cursor.getInt(_cursorIndexOfIrid);
        _result.studyResult = _cursor.getString(_cursorIndexOfStudyResult);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, so the pooled query goes back for reuse by later reads.
      _cursor.close();
      _statement.release();
    }
  }
}
