/*
 * Robolectric tests of DatabaseHelper, SqlSchemaConfig and the content provider for
 * com.sybera.provider, all on the ItemInfo table. The schema tests check the columns built from
 * the schema asset, the database version, and what an upgrade from version 28 does to existing
 * rows. The provider test runs insert, query, update, batch, raw SQL and delete in one order,
 * where each step depends on the rows the earlier steps left.
 */
package app.database2;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.obnerel.commonsurport.provider.ProviderDefiner;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D3 and D4: the schema-driven database and the content provider over it. */
@RunWith(RobolectricTestRunner.class)
public class SchemaDatabaseJobsTest {
    /**
     * Table URI under the provider's authority; an inserted row comes back as this URI plus "/"
     * and the row id.
     */
    private static final Uri ITEMS = Uri.parse("content://com.sybera.provider/ItemInfo");
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tablesAreCreatedFromTheSchema() {
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        Cursor c = db.rawQuery("select * from ItemInfo", null);
        // Column order follows the schema, with _id first.
        assertArrayEquals(new String[] {"_id", "id", "title", "cover", "url", "summary"}, c.getColumnNames());
        c.close();
        ContentValues v = new ContentValues();
        v.put("title", "first");
        // insert returns the new row id, which is 1 in an empty table.
        assertEquals(1, db.insert("ItemInfo", null, v));
        // 29 is the version the helper opens at; the upgrade tests store version 28 so that
        // opening runs the upgrade.
        assertEquals(29, db.getVersion());
        db.close();
    }

    @Test
    public void anUpgradeRebuildsTablesKeepingOldRows() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DatabaseHelper.DB_NAME), null);
        // The old table lacks four schema columns and has one column, dropped, that the schema
        // lacks.
        old.execSQL("create table ItemInfo (_id INTEGER primary key autoincrement, title TEXT, dropped TEXT)");
        old.execSQL("insert into ItemInfo (title, dropped) values ('kept', 'x')");
        old.setVersion(28);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        Cursor c = db.rawQuery("select * from ItemInfo", null);
        // After the upgrade the table has the six schema columns and no dropped column.
        assertEquals(6, c.getColumnCount());
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(c.getColumnIndex("_id")));
        assertEquals("kept", c.getString(c.getColumnIndex("title")));
        // Columns the old table lacked are filled with the empty string, matching the "" that
        // buildCopyColumns puts in their place.
        assertEquals("a column the old table lacked is empty", "", c.getString(c.getColumnIndex("url")));
        c.close();
        // The upgrade must leave no _temp_ItemInfo table behind.
        Cursor temp = db.rawQuery("select count(1) from sqlite_master where name = '_temp_ItemInfo'", null);
        temp.moveToFirst();
        assertEquals(0, temp.getInt(0));
        temp.close();
        db.close();
    }

    @Test
    public void aFailedUpgradeKeepsTheOldTableAndVersion() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DatabaseHelper.DB_NAME), null);
        // The old table has no _id column, so copying its rows into the new table fails.
        old.execSQL("create table ItemInfo (title TEXT)");
        old.execSQL("insert into ItemInfo (title) values ('kept')");
        old.setVersion(28);
        old.close();

        try {
            new DatabaseHelper(app).getWritableDatabase();
            fail("rows without an _id cannot be copied");
        } catch (android.database.SQLException expected) {
        }
        // Reopened directly rather than through the helper, so no upgrade runs. The failed upgrade
        // must have rolled back, leaving the version at 28 and the old row intact.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DatabaseHelper.DB_NAME), null);
        assertEquals(28, db.getVersion());
        Cursor c = db.rawQuery("select title from ItemInfo", null);
        assertTrue(c.moveToFirst());
        assertEquals("kept", c.getString(0));
        c.close();
        db.close();
    }

    @Test
    public void schemaConfigReadsTheAssetAndBuildsCopyColumns() throws Exception {
        SqlSchemaConfig config = new SqlSchemaConfig(app);
        assertArrayEquals(new String[] {"ItemInfo"}, config.getTableNames());
        assertEquals(6, config.getColumnTypes("ItemInfo").length);
        // Each new column takes its name when the old table has it and "" otherwise. New columns
        // _id, url, title against old columns _id, title give _id,"",title.
        assertEquals("_id,\"\",title", config.buildCopyColumns(new String[] {"_id", "url", "title"}, new String[] {"_id", "title"}));
        try {
            // An unknown table throws MyException rather than returning null.
            config.getColumns("NoSuchTable");
            fail();
        } catch (com.obnerel.commonsurport.MyException.MyException expected) {
        }
    }

    @Test
    public void providerInsertsQueriesUpdatesDeletesAndBatches() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        ContentValues v = new ContentValues();
        v.put("id", "b1");
        v.put("title", "Book one");
        Uri inserted = resolver.insert(ITEMS, v);
        assertEquals(ITEMS + "/1", inserted.toString());

        Cursor c = resolver.query(ITEMS, null, "id = ?", new String[] {"b1"}, null);
        // The test reads without moveToFirst, so the provider is expected to return the cursor
        // already on its first row.
        assertEquals("Book one", c.getString(c.getColumnIndex("title")));
        c.close();
        // A query with no matching rows gives null, not an empty cursor.
        assertNull("no rows gives null", resolver.query(ITEMS, null, "id = ?", new String[] {"none"}, null));

        ContentValues t = new ContentValues();
        t.put("title", "Book 1");
        assertEquals(1, resolver.update(ITEMS, t, "id = ?", new String[] {"b1"}));

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ITEMS).withValue("id", "b2").build());
        ops.add(ContentProviderOperation.newInsert(ITEMS).withValue("id", "b3").build());
        ops.add(ContentProviderOperation.newUpdate(ITEMS).withValue("summary", "s").withSelection("id = ?", new String[] {"b2"}).build());
        ContentProviderResult[] results = resolver.applyBatch("com.sybera.provider", ops);
        assertEquals(3, results.length);
        // Results follow the order of the operations; the third, the update, reports one changed
        // row.
        assertEquals(Integer.valueOf(1), results[2].count);
        // Sorting b1, b2 and b3 by id descending puts b3 first, and the projection limits the
        // cursor to one column.
        Cursor sorted = resolver.query(ITEMS, new String[] {"id"}, null, null, "id DESC");
        assertEquals(1, sorted.getColumnCount());
        assertEquals("b3", sorted.getString(0));
        sorted.close();

        // execSql runs raw SQL on the provider's database without going through a URI.
        ContentProviderClient client = resolver.acquireContentProviderClient("com.sybera.provider");
        ((ProviderDefiner) client.getLocalContentProvider()).execSql("update ItemInfo set url = 'u' where id = 'b3'");
        Cursor b3 = resolver.query(ITEMS, null, "url = ?", new String[] {"u"}, null);
        assertEquals("b3", b3.getString(b3.getColumnIndex("id")));
        b3.close();

        // Deletes b2 and b3, leaving only b1 with its updated title.
        assertEquals(2, resolver.delete(ITEMS, "id != ?", new String[] {"b1"}));
        Cursor left = resolver.query(ITEMS, null, null, null, null);
        assertEquals(1, left.getCount());
        assertEquals("Book 1", left.getString(left.getColumnIndex("title")));
        left.close();
        try {
            // A URI with two path segments matches no table and throws IllegalArgumentException.
            resolver.delete(Uri.parse("content://com.sybera.provider/a/b"), null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
