/*
 * Robolectric tests for the file, cache, folder and bitmap helpers. Each test writes real files
 * under a JUnit temporary folder, the application's internal dirs or the shadow external storage,
 * and then reads them back. ShadowEnvironment switches the external storage state between tests,
 * and that state decides where AndroidCacheUtils and MyFilesManager place their folders.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.obnerel.commonsurport.MyException.AndroidCacheException;

/** U1, U2 (bitmaps), U4, U5, U7, U10: files, caches, folders and bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsJobsTest {
    /**
     * Fresh temporary folder per test. It is deleted afterwards, so paths built from it never
     * clash between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void cacheFilesAreLocatedJudgedReadAndCleared() throws Exception {
        // With external storage removed, the cache folder falls back to "cachefile" inside the
        // internal cache dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File cache = AndroidCacheUtils.getCacheFile(app, "http://h/list?page=1");
        assertTrue(cache.exists());
        assertEquals(new File(app.getCacheDir(), "cachefile"), cache.getParentFile());
        // getCacheFile creates the file if needed, but an empty file never counts as valid cache.
        assertFalse("an empty file is no cache", AndroidCacheUtils.isCacheValid(cache, AndroidCacheUtils.CACHE_TIME_SHORT));

        FileUtil.saveAsFile("{\"a\":1}", cache.getAbsolutePath());
        assertTrue(AndroidCacheUtils.isCacheValid(cache, AndroidCacheUtils.CACHE_TIME_SHORT));
        assertFalse(AndroidCacheUtils.isCacheValid(cache, AndroidCacheUtils.CACHE_TIME_NONE));
        // readFile ends every line it reads with "\n", so one-line content comes back with a
        // trailing newline.
        assertEquals("{\"a\":1}\n", AndroidCacheUtils.getCacheContent(app, cache));
        cache.setLastModified(System.currentTimeMillis() - 3 * 3600_000L);
        // A file last changed three hours ago is already stale for CACHE_TIME_LONG.
        // CACHE_TIME_NONE rejects even a file just written.
        assertFalse(AndroidCacheUtils.isCacheValid(cache, AndroidCacheUtils.CACHE_TIME_LONG));
        // The same URL maps to the same file on every call, which lets later requests find earlier
        // cache.
        assertEquals(cache, AndroidCacheUtils.getCacheFile(app, "http://h/list?page=1"));

        AndroidCacheUtils.clearCacheFile(app);
        assertFalse("the cache that getCacheFile uses is cleared", cache.exists());

        try {
            // An empty URL is rejected with AndroidCacheException rather than yielding a file.
            AndroidCacheUtils.getCacheFile(app, "");
            fail();
        } catch (AndroidCacheException expected) {
        }
    }

    @Test
    public void fileUtilReadsWritesListsAndMovesFiles() throws Exception {
        String dir = tmp.getRoot() + "/a/b/";
        // saveAsFile creates the missing folders a/b. The "\r\n" break is read back as separate
        // lines.
        FileUtil.saveAsFile("one\r\ntwo", dir + "t.txt");
        assertEquals("one\ntwo\n", FileUtil.readFile(dir + "t.txt"));
        FileUtil.saveAsFileAppend("three", dir + "t.txt");
        // Appending adds no line break, so "three" joins the last line as "twothree". A missing
        // file reads as an empty string.
        assertEquals("one\ntwothree\n", FileUtil.readFile(dir + "t.txt"));
        assertEquals("", FileUtil.readFile(dir + "missing.txt"));

        FileUtil.saveAsFile("x\n\ny\n", dir + "blank.txt");
        // delBankLine copies the source to the target without its empty lines: "x\n\ny\n" becomes
        // "x\ny\n".
        FileUtil.delBankLine(dir + "blank.txt", dir + "noblank.txt");
        assertEquals("x\ny\n", FileUtil.readFile(dir + "noblank.txt"));

        File fromStream = FileUtil.saveAsFile(new ByteArrayInputStream("bytes".getBytes()), dir + "sub/s.bin");
        assertEquals("bytes\n", FileUtil.readFile(fromStream.getPath()));
        FileUtil.copyFile(dir + "t.txt", dir + "copy.txt");
        assertEquals("one\ntwothree\n", FileUtil.readFile(dir + "copy.txt"));
        File renamed = FileUtil.renameFile(new File(dir + "copy.txt"), dir + "renamed.log");
        assertTrue(renamed.exists());

        // The listing walks subfolders and returns files whose names do not end with the given
        // suffix. That gives t.txt, blank.txt, noblank.txt and sub/s.bin, which is four files, and
        // leaves out renamed.log.
        ArrayList<String> listed = FileUtil.listDirFile(new File(tmp.getRoot(), "a"), ".log");
        Collections.sort(listed);
        assertEquals(4, listed.size());
        assertFalse(listed.contains(renamed.getAbsolutePath()));
        assertTrue(listed.contains(fromStream.getAbsolutePath()));

        assertTrue(FileUtil.deleteFile(renamed));
        assertFalse(renamed.exists());
        // Deleting a file that is already gone returns false.
        assertFalse(FileUtil.deleteFile(renamed));
        // deleteDir returns false here because a/b still holds the subfolder sub with s.bin in it.
        assertFalse("a folder still holding a folder with files stays", FileUtil.deleteDir(new File(dir)));
        FileUtil.createFileDir(dir + "empty/");
        assertTrue(new File(dir + "empty").isDirectory());

        Bitmap bmp = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        FileUtil.saveBmpAsFile(bmp, dir + "img/p.jpg");
        assertEquals(6, BitmapFactory.decodeFile(dir + "img/p.jpg").getWidth());
        // Saving under a path whose parent is a file must not throw; the test only goes on without
        // an exception.
        FileUtil.saveBmpAsFile(bmp, dir + "img/p.jpg/under-a-file.jpg");
        assertTrue(FileUtil.saveImgAsFile(bmp, dir + "img/p.png"));
        // saveImgAsFile reports success as a boolean and returns false for a null bitmap.
        assertFalse(FileUtil.saveImgAsFile(null, dir + "img/n.png"));
        assertEquals(4, BitmapFactory.decodeByteArray(FileUtil.bitmap2Bytes(bmp), 0, FileUtil.bitmap2Bytes(Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888)).length).getHeight());
    }

    /**
     * Builds a mutable bitmap of the given size filled with opaque red, so pixel checks have a
     * known colour.
     */
    private static Bitmap red(int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        return bmp;
    }

    @Test
    public void graphicsUtilCompressesResizesRotatesAndRounds() throws Exception {
        Bitmap bmp = red(40, 20);
        byte[] bytes = GraphicsUtil.bmpToByteArray(bmp, false);
        assertEquals(40, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());

        Bitmap resized = GraphicsUtil.resizeBitmap(red(40, 20), 20, 10);
        assertEquals(20, resized.getWidth());
        assertEquals(10, resized.getHeight());
        // Turning by 90 degrees swaps the sides, so 40×20 becomes 20×40.
        Bitmap rotated = GraphicsUtil.rotateBitmap(red(40, 20), 90);
        assertEquals(20, rotated.getWidth());
        assertEquals(40, rotated.getHeight());
        // The input is an immutable copy turned by 0 degrees. The bitmap that comes back must not
        // be recycled.
        Bitmap unturned = GraphicsUtil.rotateBitmap(red(4, 2).copy(Bitmap.Config.ARGB_8888, false), 0);
        assertFalse("a bitmap returned as it was stays usable", unturned.isRecycled());
        Bitmap round = GraphicsUtil.toRoundCorner(bmp, 5);
        assertEquals(40, round.getWidth());
        // With a corner radius of 5, the corner pixel is cut to transparent while the centre (20,
        // 10) stays red. The source bitmap is recycled by the call, so it cannot be used
        // afterwards.
        assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
        assertEquals(Color.RED, round.getPixel(20, 10));
        assertTrue("the source is recycled", bmp.isRecycled());
        Bitmap reflected = GraphicsUtil.createReflectionBitmap(resized, 6);
        assertEquals(20, reflected.getWidth());
        // The reflection is added below the image, so the height is the source height plus the
        // reflection height: 10 + 6 = 16.
        assertEquals(16, reflected.getHeight());
        assertNotNull(GraphicsUtil.compressImage(rotated));

        File big = tmp.newFile("big.jpg");
        GraphicsUtil.compressBmpToFile(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888), big);
        assertTrue(big.length() > 0);
        // A 1920×1080 image written to file is decoded back at a smaller width. A missing path,
        // the literal text "null" and an empty path all give null.
        Bitmap small = GraphicsUtil.compressImageFromFile(big.getPath());
        assertTrue(small.getWidth() < 1920);
        assertNull(GraphicsUtil.compressImageFromFile(tmp.getRoot() + "/missing.jpg"));
        assertNull(GraphicsUtil.compressImageFromFile("null"));
        assertNull(GraphicsUtil.compressImageFromFile(""));
    }

    @Test
    public void covertUtilTurnsDrawablesAndBitmapsIntoEachOther() {
        Bitmap bmp = Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888);
        // A round trip through a Drawable keeps the 8×5 size.
        Bitmap back = CovertUtil.drawableToBitmap(CovertUtil.bitmapToDrawable(bmp));
        assertEquals(8, back.getWidth());
        assertEquals(5, back.getHeight());
    }

    @Test
    public void myFilesManagerLaysOutFoldersAndDeletesInBackground() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String log = MyFilesManager.getLogPath(app);
        assertTrue(log.endsWith(File.separator));
        // getLogPath ends with a separator and creates the folder, so callers can add a file name
        // directly.
        assertTrue(new File(log).isDirectory());
        String img = MyFilesManager.getCacheImgDir(app);
        assertTrue(img.startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertTrue(img.contains("comsybera"));

        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        MyFilesManager.saveBmpToSD("http://h/a.png", bmp, app);
        MyFilesManager.saveBmpToSDSubffix("http://h/a.png", bmp, app);
        assertEquals(2, MyFilesManager.getCacheImgFiles(app).length);
        assertTrue(new File(img + "httphapng.jpg").exists());
        // The SD cache size is the recursive size of the image cache folder.
        assertEquals(MyFilesManager.getDirSize(new File(img)), MyFilesManager.getSDCacheSize(app));
        assertTrue(MyFilesManager.getSDCacheSize(app) > 0);

        final CountDownLatch done = new CountDownLatch(1);
        MyFilesManager.deleteSDCacheBmp(app, new MyFilesManager.MyFilesMnrListener() {
            public void deleteOK() { done.countDown(); }
            public void deleteFailed() { }
        });
        // deleteSDCacheBmp works in the background and reports through the listener. The latch
        // waits up to five seconds for deleteOK before the folder is checked.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(new File(img).exists());
        assertEquals(0, MyFilesManager.getSDCacheSize(app));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        String mp3 = MyFilesManager.getMp3Dir(app);
        // With storage removed, the mp3 folder moves under the internal files dir.
        assertTrue(mp3.startsWith(app.getFilesDir().getPath()));
        // copyFileFromAssets creates the target folder and copies the asset under the new name.
        MyFilesManager.copyFileFromAssets(app, "sql.properties", mp3 + "assets", "copy.properties");
        assertTrue(FileUtil.readFile(mp3 + "assets/copy.properties").contains("table.names="));
    }

    @Test
    public void sdcardUtilTellsStateSpaceAndLists() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(SdcardUtil.isSdcardExist());
        assertTrue(SdcardUtil.isSdcardAvailable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
        // The SHARED state does not count as available.
        assertFalse(SdcardUtil.isSdcardAvailable());

        File root = Environment.getExternalStorageDirectory();
        new File(root, "music").mkdirs();
        new File(root, "music/a.mp3").createNewFile();
        new File(root, "b.mp3").createNewFile();
        new File(root, "c.txt").createNewFile();
        // scanSDFile searches subfolders, so it finds music/a.mp3 as well as b.mp3 and skips
        // c.txt.
        ArrayList<String> mp3 = SdcardUtil.scanSDFile(".mp3", app);
        assertEquals(2, mp3.size());
        // getDirFiles lists only the top level (music, b.mp3, c.txt). For a path that is a file it
        // returns an empty array, not null.
        assertEquals(3, SdcardUtil.getDirFiles(root.getPath()).length);
        assertEquals(0, SdcardUtil.getDirFiles(root + "/c.txt").length);
        // The registered stats give 100 blocks in total, 10 free and 10 available. Exactly 10
        // blocks' worth of bytes is enough and one byte more is not, so the check includes the
        // limit.
        ShadowStatFs.registerStats(root, 100, 10, 10);
        assertTrue(SdcardUtil.isHasEnoughSize(root.getPath(), 10 * ShadowStatFs.BLOCK_SIZE));
        assertFalse(SdcardUtil.isHasEnoughSize(root.getPath(), 10 * ShadowStatFs.BLOCK_SIZE + 1));
    }
}
