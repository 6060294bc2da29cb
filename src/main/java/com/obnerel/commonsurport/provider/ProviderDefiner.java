/*
 * Exposes one SQLite database, opened through DatabaseHelper in onCreate, as a ContentProvider
 * whose URIs name a table by their single path segment. Query, insert, update and delete each
 * parse the URI with TableUri and run the matching SQLiteDatabase call on the shared database
 * field. Inserts that succeed, and updates or deletes that change rows, then post a change
 * notification unless the URI turns it off. applyBatch runs the default per-operation dispatch
 * inside a transaction on the helper's writable database, and marks it successful only if every
 * operation returns without throwing.
 */
package com.obnerel.commonsurport.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.database2.DatabaseHelper;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.util.ArrayList;

public class ProviderDefiner extends ContentProvider {
    /**
     * Query parameter read by notifyIfRequested; when it is absent, notifications are sent, so
     * they are on by default.
     */
    public static final String NOTIFY_PARAM = "notify";
    public static final String TAG = "ProviderDefiner";
    /**
     * Set once in onCreate; it stays null if opening threw there, which is why delete, query,
     * update and execSql check it first.
     */
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    private void notifyIfRequested(Uri uri) {
        String str = uri.getQueryParameter(NOTIFY_PARAM);
        // The comparison is exact and case-sensitive: a missing parameter or notify=true notifies,
        // while notify=false, notify=TRUE or notify=1 suppresses it.
        if (str == null || "true".equals(str)) {
            this.getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        MLog.d(TAG, "applyBatch()");
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                // super.applyBatch calls this provider's insert, update or delete once per
                // operation, in list order; an exception skips setTransactionSuccessful, so
                // endTransaction in finally rolls the transaction back.
                ContentProviderResult[] result = super.applyBatch(operations);
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        }
        // Reached only when the helper returns no writable database; the caller then gets null,
        // not an empty array.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        L.d("delete()");
        // TableUri is built before the null check, so a URI without exactly one path segment
        // throws IllegalArgumentException even when no database is open.
        TableUri tableUri = new TableUri(uri);
        if (database == null) {
            return 0;
        }
        int count = database.delete(tableUri.tableName, selection, selectionArgs);
        if (count > 0) {
            notifyIfRequested(uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are declared, so every URI reports null.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        TableUri tableUri = new TableUri(uri);
        long id = database.insert(tableUri.tableName, null, contentValues);
        // SQLiteDatabase.insert returns -1 on failure; this test also treats a row id of 0 as
        // failure.
        if (id <= 0L) {
            L.d("insert() failed");
            return null;
        }
        // The notification goes to the row URI, so a table URI plus id 7 becomes that URI ending
        // in /7, with any notify query parameter kept.
        uri = ContentUris.withAppendedId(uri, id);
        notifyIfRequested(uri);
        return uri;
    }

    @Override
    public boolean onCreate() {
        try {
            L.d("onCreate()");
            databaseHelper = new DatabaseHelper(getContext());
            database = databaseHelper.getReadableDatabase();
            return true;
        } catch (Exception e) {
            MLog.e(TAG, "onCreate() excption ", e);
        }
        // Both paths return true, so the provider counts as loaded even when opening failed and
        // database is still null.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        L.d("query()");
        TableUri tableUri = new TableUri(uri);
        if (database == null) {
            return null;
        }
        Cursor ret = database.query(tableUri.tableName, projection, selection, selectionArgs, null, null, sortOrder);
        // An empty result is closed and reported as null rather than as an empty cursor, and a
        // returned cursor is already on its first row.
        if (ret != null && ret.moveToFirst()) {
            return ret;
        }
        if (ret != null) {
            ret.close();
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        L.d("update()");
        TableUri tableUri = new TableUri(uri);
        if (database == null) {
            return 0;
        }
        int count = database.update(tableUri.tableName, contentValues, selection, selectionArgs);
        if (count > 0) {
            notifyIfRequested(uri);
        }
        return count;
    }

    /**
     * Runs raw SQL on the shared connection; it does nothing before a database is open, and SQL
     * errors propagate to the caller.
     */
    public void execSql(String execSqlStr) {
        if (database == null) {
            return;
        }
        database.execSQL(execSqlStr);
    }

    /** Table name taken from a URI with exactly one path segment. */
    public class TableUri {
        public String tableName;

        /**
         * For example, the path /DeviceBean gives tableName DeviceBean, while /DeviceBean/5 or an
         * empty path throws.
         */
        public TableUri(Uri url) {
            if (url.getPathSegments().size() != 1) {
                throw new IllegalArgumentException("Invalid URI: " + url);
            }
            this.tableName = url.getPathSegments().get(0);
        }
    }
}
