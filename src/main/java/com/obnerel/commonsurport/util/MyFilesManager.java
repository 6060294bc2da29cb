/*
 * Builds and creates the app's storage folders, using external storage when SdcardUtil reports one
 * and the internal files directory otherwise. Most folder getters go through getTwoLelDir, giving
 * root/filtered-package/name/ with a trailing separator, and create the folder before returning,
 * so callers can append file names directly. The delete, size and save helpers work on those same
 * paths, and each delete starts a new background thread. The same name can resolve to a different
 * path if storage availability changes between calls.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.obnerel.commonsurport.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 应用内部文件结构管理
 *
 */
public class MyFilesManager {


    public static void copyFileFromAssets(Context context, String assetName, String savePath, String saveName) {
        File path = new File(savePath);
        // mkdir creates only the last folder, so if savePath's parent is missing nothing is
        // copied.
        if (!path.exists()) {
            boolean mkOk = path.mkdir();
            if (!mkOk) {
                Log.d("FileUtils", "mkdir error: " + savePath);
                return;
            }
        }
        final String fullPath = savePath + "/" + saveName;
        File targetFile = new File(fullPath);
        // An existing target is never overwritten, so a changed asset is not copied again until
        // the old file is deleted.
        if (!targetFile.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = context.getAssets().open(assetName);
                out = new FileOutputStream(fullPath);
                int len = -1;
                byte[] buffer = new byte[1024];
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so a later call copies again.
                targetFile.delete();
                return;
            } finally {
                UnixUtil.closeQuietly(in);
                UnixUtil.closeQuietly(out);
            }
            MLog.d("FileUtils", "[copyFileFromAssets] copy asset file: " + assetName + " to : " + fullPath);

        } else {
            MLog.d("FileUtils", "[copyFileFromAssets] file is exist: " + fullPath);

        }

    }

    /**
     * 删除Favitem底图文件
     */
    public static void deleteFavBmpFiles(final Context context) {
        // Returns at once; the deletion runs later on its own thread and nothing signals when it
        // finishes.
        new Thread() {
            @Override
            public void run() {
                String cacheImgDir = getImgFavDir(context);
                // 删除文件夹
                FileUtil.deleteDir(new File(cacheImgDir));
            }
        }.start();
    }

    /**
     * 删除SD卡缓冲中的图片
     */
    public static void deleteSDCacheBmp(final Context context) {
        new Thread() {
            @Override
            public void run() {
                String cacheImgDir = getCacheImgDir(context);
                // 删除文件夹
                FileUtil.deleteDir(new File(cacheImgDir));
            }
        }.start();
    }

    /**
     * 删除SD卡缓冲中的图片
     */
    public static void deleteSDCacheBmp(final Context context, final MyFilesMnrListener lister) {
        new Thread() {
            @Override
            public void run() {
                String cacheImgDir = getCacheImgDir(context);
                // 删除文件夹
                FileUtil.deleteDir(new File(cacheImgDir));
                // deleteOK runs on the background thread, not the UI thread, without checking how
                // deleteDir went; lister must be non-null.
                lister.deleteOK();
            }
        }.start();
    }

    public static String getBookidDir(Context context, String bookId) {
        String twoldPath = getTwoLelDir(bookId, context);
        return twoldPath;
    }

    public static String getBookidDir(Context context, String bookId, String host) {
        // The host is filtered before it becomes a folder name, giving root/package/host/bookId/.
        String twolHost = RegExUtil.filterSpecialStr(host);
        String twoldPath = getThreelDir(twolHost, bookId, context);
        return twoldPath;
    }

    public static String getMainplayerDir(Context context) {
        String dirPath = getTwoLelDir("player_main", context);
        return dirPath;
    }

    public static String getMainplayerTempDir(Context context) {
        String dirPath = getTwoLelDir("player_main_temp", context);
        return dirPath;
    }

    public static String getBottomPlayerDir(Context context) {
        String dirPath = getTwoLelDir("player_bottom", context);
        return dirPath;
    }

    public static String getBottomPlayerTempDir(Context context) {
        String dirPath = getTwoLelDir("player_bottom_temp", context);
        return dirPath;
    }

    public static String getCrashFilePath(Context context) {
        // Unlike getTwoLelDir this uses the raw package name and mkdirs, so the whole chain is
        // created; the path ends with "/crash/".
        String packName = context.getPackageName();
        String path;
        if (SdcardUtil.isSdcardExist()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + packName + "/crash/";
        } else {
            path = context.getFilesDir().getAbsolutePath() + "/" + packName + "/crash/";
        }
        File temp = new File(path);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return path;
    }

    public static String getCacheImgDir(Context context) {
        return getTwoLelDir("imageCache", context);
    }

    public static File[] getCacheImgFiles(Context context) {
        String dirPath = getCacheImgDir(context);
        // listFiles returns null when the folder cannot be listed, so callers must handle null as
        // well as an empty array.
        return new File(dirPath).listFiles();
    }

    /**
     * 得到手机图片收藏目录
     *
     * @param context
     * @return
     */
    public static String getImgFavDir(Context context) {
        String dirPath = getTwoLelDir("imageFav", context);
        return dirPath;
    }

    public static File[] getImgFavFiles(Context context) {
        String dirPath = getImgFavDir(context);
        return new File(dirPath).listFiles();
    }

    /**
     * 获取文件夹大小，递归计算子目录
     * @param file 文件夹
     * @return long 字节数
     */
    public static long getDirSize(File file) throws Exception{
        // children is null when file is not a listable directory, which throws here, and
        // getSDCacheSize turns that into 0. Subfolders are summed recursively, so two 10-byte
        // files at the top plus one 10-byte file in a subfolder total 30.
        File[] children = file.listFiles();
        long size = 0;
        for (int i = 0; i < children.length; i++) {
            size += children[i].isDirectory() ? getDirSize(children[i]) : children[i].length();
        }
        return size;
    }

    /**
     * 得到SDCACHE中缓冲图片大小
     *
     * @param context
     * @return
     */
    public static long getSDCacheSize(final Context context) {
        String cacheBmpDir = getCacheImgDir(context);
        MLog.d("","getSDCacheSize() cacheBmpDir="+cacheBmpDir);
        File file = new File(cacheBmpDir);
        try {
            // Any failure, such as the cache folder not being listable, reports 0 instead of an
            // error.
            return getDirSize(file);
        } catch (Exception e) {

        }
        return 0;
    }

    public interface MyFilesMnrListener {
        public void deleteOK();

        public void deleteFailed();

    }

    /**
     * 获取MM图片存放的文件夹路径
     *
     * @param context
     * @return
     */
    public static String getMMPicDir(Context context) {
        // getDir puts mm_pic directly under the storage root, without the package folder.
        String dirPath = getDir("mm_pic", context);
        return dirPath;
    }

    /**
     * 获取随拍路径
     * @param context
     * @return
     */
    public static String getSPCameraPath(Context context){
        String dirPath = getDir("SuiPai", context);
        return dirPath;
    }


    /**
     * 获取系统照相机路径
     * @return
     */
    public static String getDcimCameraPath() {
        // This path is only built, not created, unlike the other getters.
        String dcimCameraPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera";
        return dcimCameraPath;
    }

    /**
     * 获取三级目录，如：包名/folderName1/folderName2
     *
     * @param folderName1
     * @param folderName2
     * @return
     */
    public static String getThreelDir(String folderName1, String folderName2, Context context) {
        // Only the package name is filtered here; folderName1 and folderName2 are appended exactly
        // as given.
        String packName = RegExUtil.filterSpecialStr(context.getPackageName());
        String path;
        if (SdcardUtil.isSdcardExist()) {
            path = Environment.getExternalStorageDirectory() + File.separator + packName + File.separator + folderName1 + File.separator + folderName2 + File.separator;
        } else {
            path = context.getFilesDir().getAbsolutePath() + File.separator + packName + File.separator + folderName1 + File.separator + folderName2 + File.separator;
        }
        FileUtil.createFileDir(path);
        return path;
    }

    /**
     * 得到存储根目录下的目录
     *
     * @param folderName
     * @return
     */
    public static String getDir(String folderName, Context context) {
        String path;
        if (SdcardUtil.isSdcardExist()) {
            path = Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator;
        } else {
            path = context.getFilesDir().getAbsolutePath() + File.separator + folderName + File.separator;
        }
        FileUtil.createFileDir(path);
        return path;
    }

    /**
     * 得到两级目录，如：包名/folderName
     *
     * @param folderName
     * @return
     */
    public static String getTwoLelDir(String folderName, Context context) {
        String packName = RegExUtil.filterSpecialStr(context.getPackageName());
        String path;
        if (SdcardUtil.isSdcardExist()) {
            path = Environment.getExternalStorageDirectory() + File.separator + packName + File.separator + folderName + File.separator;
        } else {
            path = context.getFilesDir().getAbsolutePath() + File.separator + packName + File.separator + folderName + File.separator;
        }
        FileUtil.createFileDir(path);
        return path;
    }

    /**
     * saveBmpToSd
     *
     * @param bmp
     */
    public static void saveBmpToSDSubffix(final String imgUrl, final Bitmap bmp, Context context) {
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        // 得到缓存目录
        String cacheBmpDir = getCacheImgDir(context);
        // The cache folder already ends with a separator, so the name is appended directly, and
        // the ".jpg" suffix keeps these files apart from saveBmpToSD's for the same URL.
        String imgPath = cacheBmpDir + StringUtil.urlToFileName(imgUrl)+".jpg";

        MLog.i("saveBmpToSd()", "saveBmpToSD() filePath=" + imgPath);
        FileUtil.saveBmpAsFile(bmp, imgPath);
    }

    /**
     * saveBmpToSd
     *
     * @param bmp
     */
    public static void saveBmpToSD(final String imgUrl, final Bitmap bmp, Context context) {
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        // 得到缓存目录
        String cacheBmpDir = getCacheImgDir(context);
        // This is the same folder and name as saveBmpToSDSubffix without the suffix; a null or
        // recycled bitmap writes nothing.
        String imgPath = cacheBmpDir + StringUtil.urlToFileName(imgUrl);
        FileUtil.saveBmpAsFile(bmp, imgPath);
    }

    /**
     * The log folder; like every getTwoLelDir path it ends with a separator.
     */
    public static String getLogPath(Context context) {
        return getTwoLelDir("log", context);
    }

    public static String getMp3Dir(Context context) {
        return getTwoLelDir("mp3_media", context);
    }

}
