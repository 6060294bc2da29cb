/*
 * Implements AppDatabase for Room. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, validates and opens the schema at version 2. createInvalidationTracker registers the two
 * tables for change tracking, and clearAllTables empties them. DAO objects are created on first
 * request and reused through double-checked locking on volatile fields. Create, open and
 * destructive-migration events are passed on to any callbacks registered on the builder after the
 * delegate's own work.
 */
package com.obnerel.commonsurport.roomdb;

import app.device.dao.DeviceBeanDao;
import app.device.dao.DeviceDao;
import app.device.dao.SearchModuleDao_Impl;
import app.device.dao.SearchMoudleDao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so that a DAO assigned inside the synchronized block is seen fully built by threads
   * taking the unlocked fast path.
   */
  private volatile SearchMoudleDao _searchMoudleDao;

  private volatile DeviceBeanDao _deviceBeanDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Version 2 is the schema version; RoomOpenHelper compares it with the version stored in the
    // file to choose between creating, migrating or destructive recreation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // The columns, types, NOT NULL flags and primary key here must match what onValidateSchema
        // expects for this table, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchMoudle` (`moudleId` TEXT NOT NULL, `subDevNum` INTEGER NOT NULL, `moduleName` TEXT, `moduleType` INTEGER NOT NULL, `moduleSn` TEXT, `connected` INTEGER NOT NULL, `fwVersion` TEXT, `address` TEXT, `createTime` TEXT, `updateTime` TEXT, PRIMARY KEY(`moudleId`))");
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign increasing deviceId values that
        // are not reused after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceBean` (`deviceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT, `deviceType` INTEGER NOT NULL, `searchType` INTEGER NOT NULL, `subDevNum` INTEGER NOT NULL, `moduleSn` TEXT, `searchModuleId` TEXT, `searchModuleName` TEXT, `createTime` TEXT, `updateTime` TEXT, `brand` TEXT, `controlPort` INTEGER NOT NULL, `commPort` INTEGER NOT NULL, `electricType` INTEGER NOT NULL, `motorCorrect` INTEGER NOT NULL, `deviceOnOff` INTEGER NOT NULL, `fanGear` INTEGER NOT NULL, `curtainStatus` INTEGER NOT NULL, `socketPower` REAL, `electricQuantity` REAL, `deviceFunction` INTEGER NOT NULL, `acTemperature` INTEGER NOT NULL, `modelType` INTEGER NOT NULL, `temperature` REAL, `humidity` REAL, `tvoc` REAL, `pm2d5` REAL, `co2` REAL, `hcho` REAL, `irid` INTEGER NOT NULL, `studyResult` TEXT)");
        // room_master_table keeps the identity hash in one row; RoomOpenHelper reads it on later
        // opens and compares it with the hashes passed to its constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fc92fb8dcaa6df7951dbc0bed55e675')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Used when Room falls back to destructive migration; the tables are dropped before
        // callbacks receive onDestructiveMigration, and RoomOpenHelper then calls createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `SearchMoudle`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceBean`");
        // mCallbacks holds the builder's callbacks and may be null when none were added, hence the
        // check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database file is new, after createAllTables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Assigned before the tracker starts and before user callbacks run, so each of them sees
        // an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        // Builds the expected shape of SearchMoudle, reads the actual shape with TableInfo.read
        // and fails on any difference. In each Column the boolean means NOT NULL and the integer
        // is the column's 1-based position in the primary key, or 0 outside it, so moudleId is key
        // column 1.
        final HashMap<String, TableInfo.Column> _columnsSearchMoudle = new HashMap<String, TableInfo.Column>(10);
        _columnsSearchMoudle.put("moudleId", new TableInfo.Column("moudleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("subDevNum", new TableInfo.Column("subDevNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("moduleType", new TableInfo.Column("moduleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("moduleSn", new TableInfo.Column("moduleSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("fwVersion", new TableInfo.Column("fwVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMoudle.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchMoudle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchMoudle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchMoudle = new TableInfo("SearchMoudle", _columnsSearchMoudle, _foreignKeysSearchMoudle, _indicesSearchMoudle);
        final TableInfo _existingSearchMoudle = TableInfo.read(_db, "SearchMoudle");
        // The message prints both shapes, so a failed migration shows which column differs.
        if (!_infoSearchMoudle.equals(_existingSearchMoudle)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchMoudle(com.obnerel.commonsurport.roomdb.SearchMoudle).\n"
                  + " Expected:\n" + _infoSearchMoudle + "\n"
                  + " Found:\n" + _existingSearchMoudle);
        }
        // The capacity of 31 equals the number of DeviceBean columns added below.
        final HashMap<String, TableInfo.Column> _columnsDeviceBean = new HashMap<String, TableInfo.Column>(31);
        _columnsDeviceBean.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("searchType", new TableInfo.Column("searchType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("subDevNum", new TableInfo.Column("subDevNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("moduleSn", new TableInfo.Column("moduleSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("searchModuleId", new TableInfo.Column("searchModuleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("searchModuleName", new TableInfo.Column("searchModuleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("controlPort", new TableInfo.Column("controlPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("commPort", new TableInfo.Column("commPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("electricType", new TableInfo.Column("electricType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("motorCorrect", new TableInfo.Column("motorCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("deviceOnOff", new TableInfo.Column("deviceOnOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("fanGear", new TableInfo.Column("fanGear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("curtainStatus", new TableInfo.Column("curtainStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The REAL columns are nullable here, matching the CREATE TABLE statement, which gives
        // them no NOT NULL.
        _columnsDeviceBean.put("socketPower", new TableInfo.Column("socketPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("electricQuantity", new TableInfo.Column("electricQuantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("deviceFunction", new TableInfo.Column("deviceFunction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("acTemperature", new TableInfo.Column("acTemperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("modelType", new TableInfo.Column("modelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("tvoc", new TableInfo.Column("tvoc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("pm2d5", new TableInfo.Column("pm2d5", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("co2", new TableInfo.Column("co2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("hcho", new TableInfo.Column("hcho", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("irid", new TableInfo.Column("irid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBean.put("studyResult", new TableInfo.Column("studyResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceBean = new TableInfo("DeviceBean", _columnsDeviceBean, _foreignKeysDeviceBean, _indicesDeviceBean);
        final TableInfo _existingDeviceBean = TableInfo.read(_db, "DeviceBean");
        if (!_infoDeviceBean.equals(_existingDeviceBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceBean(com.obnerel.commonsurport.roomdb.DeviceBean).\n"
                  + " Expected:\n" + _infoDeviceBean + "\n"
                  + " Found:\n" + _existingDeviceBean);
        }
        // Reached only when both tables match, letting RoomOpenHelper finish opening.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5fc92fb8dcaa6df7951dbc0bed55e675", "8855ce295a89bb147395bfa24d624b50");
    // The helper takes the file name from the Room configuration and this callback, so every
    // create, upgrade and open passes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; Room's default factory wraps the framework
    // SQLiteOpenHelper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the two
    // named tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchMoudle","DeviceBean");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder, which
    // AppDatabase does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base-class transaction methods are used rather than the raw connection's, so the
      // invalidation tracker is told of the deletes when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchMoudle`");
      _db.execSQL("DELETE FROM `DeviceBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves pending pages into the main file before VACUUM shrinks it;
      // VACUUM is skipped while an outer transaction is still open, because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchMoudleDao searchModuleDao() {
    // Fast path with no locking once set; the second null check inside the lock stops two threads
    // that both saw null from each building an instance.
    if (_searchMoudleDao != null) {
      return _searchMoudleDao;
    } else {
      synchronized(this) {
        if(_searchMoudleDao == null) {
          _searchMoudleDao = new DeviceDao(this);
        }
        return _searchMoudleDao;
      }
    }
  }

  @Override
  public DeviceBeanDao deviceBeanDao() {
    // The same double-checked lazy creation as searchModuleDao, locking on this database object.
    if (_deviceBeanDao != null) {
      return _deviceBeanDao;
    } else {
      synchronized(this) {
        if(_deviceBeanDao == null) {
          _deviceBeanDao = new SearchModuleDao_Impl(this);
        }
        return _deviceBeanDao;
      }
    }
  }
}
