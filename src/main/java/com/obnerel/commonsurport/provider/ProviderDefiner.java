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
    public static final String NOTIFY_PARAM = "notify";
    public static final String TAG = "ProviderDefiner";
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    private void notifyIfRequested(Uri uri) {
        String str = uri.getQueryParameter("notify");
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
                ContentProviderResult[] result = super.applyBatch(operations);
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        }
        return null;
    }

    @Override
    public int delete(Uri paramUri, String paramString, String[] paramArrayOfString) {
        L.d("delete()");
        TableUri localTableUri = new TableUri(paramUri);
        if (database == null) {
            return 0;
        }
        int i = database.delete(localTableUri.tableName, paramString, paramArrayOfString);
        if (i > 0) {
            notifyIfRequested(paramUri);
        }
        return i;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        TableUri localTableUri = new TableUri(uri);
        long l = database.insert(localTableUri.tableName, null, contentValues);
        if (l <= 0L) {
            L.d("insert() failed");
            return null;
        }
        uri = ContentUris.withAppendedId(uri, l);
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
        return true;
    }

    @Override
    public Cursor query(Uri paramUri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2) {
        L.d("query()");
        TableUri localTableUri = new TableUri(paramUri);
        if (database == null) {
            return null;
        }
        Cursor ret = database.query(localTableUri.tableName, paramArrayOfString1, paramString1, paramArrayOfString2, null, null, paramString2);
        if (ret != null && ret.moveToFirst()) {
            return ret;
        }
        if (ret != null) {
            ret.close();
        }
        return null;
    }

    @Override
    public int update(Uri paramUri, ContentValues paramContentValues, String paramString, String[] paramArrayOfString) {
        L.d("update()");
        TableUri localTableUri = new TableUri(paramUri);
        if (database == null) {
            return 0;
        }
        int i = database.update(localTableUri.tableName, paramContentValues, paramString, paramArrayOfString);
        if (i > 0) {
            notifyIfRequested(paramUri);
        }
        return i;
    }

    public void execSql(String execSqlStr) {
        if (database == null) {
            return;
        }
        database.execSQL(execSqlStr);
    }

    /** Table name taken from a URI with exactly one path segment. */
    public class TableUri {
        public String tableName;

        public TableUri(Uri url) {
            if (url.getPathSegments().size() != 1) {
                throw new IllegalArgumentException("Invalid URI: " + url);
            }
            this.tableName = ((String) url.getPathSegments().get(0));
        }
    }
}
