/*
 * Declares the Room database with its two DAO accessors and hands out one lazily built instance
 * through getInstance, guarded by a private lock object. The builder allows queries on the main
 * thread and registers three migration steps. When no registered path reaches the schema version,
 * it falls back to dropping and recreating the tables, which loses their data.
 */
package com.obnerel.commonsurport.roomdb;

import app.device.dao.SearchMoudleDao;
import app.device.dao.DeviceBeanDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract SearchMoudleDao searchModuleDao();

    public abstract DeviceBeanDao deviceBeanDao();

    public static final String DATABASE_NAME = "ksd_db";

    /**
     * Shared by every caller after the first; it is built with the context passed by whichever
     * call first finds it null.
     */
    private static AppDatabase instance;

    private static final Object lock = new Object();

    public static AppDatabase getInstance(Context context) {
        // Locking on every call keeps two threads from each building a database on first use.
        synchronized (lock) {
            if (instance == null) {
                instance = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .addMigrations(MIGRATION_1_2, MIGRATION_1_3, MIGRATION_2_3)
                        .build();
            }
            return instance;
        }
    }

    /**
     * Room chooses among these steps by their start and end versions and may take the direct
     * 1-to-3 step instead of chaining 1-to-2 and 2-to-3.
     */
    public static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 这里可以执行数据库升级SQL语句
            // 比如创建新表、添加字段等操作
        }
    };

    public static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 这里可以执行数据库升级SQL语句
            // 比如创建新表、添加字段等操作
        }
    };

    public static Migration MIGRATION_1_3 = new Migration(1, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 这里可以执行数据库升级SQL语句
            // 比如创建新表、添加字段等操作
        }
    };
}
