/*
 * Opens the supportdb SQLite database at schema version DB_VERSION. On first creation and on every
 * version change, it passes the open database to TableManager, which builds every table listed in
 * the sql.properties asset. Any MyException from that step is logged and rethrown as an
 * SQLException.
 */
package app.database2;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.MyException.MyException;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBOpenHelper";
    /**
     * Raising this number makes the platform call onUpgrade on the next open, which runs the full
     * table rebuild again.
     */
    private static final int DB_VERSION = 29;


    public static final String DB_NAME = "supportdb";

    private Context context;


    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }


    /**
     * 创建或者更新数据表
     */
    private void createTables(SQLiteDatabase database) {
        L.d("createOrUpdateTables() start");
        try {
            TableManager manager = new TableManager(database, context);
            manager.initTables();
        } catch (MyException e) {
            // Thrown on, so the open fails and its transaction is rolled back: the old tables and
            // version stay, and the next open tries again.
            MLog.e(TAG, "", e);
            throw new SQLException("createTables", e);
        }

    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        L.d("onCreate() database ");
        createTables(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        L.d("onUpgrade() database ");
        // Existing rows are not simply discarded: createTables renames each existing table,
        // recreates it, copies back the columns that still exist and then drops the old copy.
        L.d("Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        createTables(database);
    }

}
