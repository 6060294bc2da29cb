/*
 * Keeps URL-keyed responses as cache files, either on external storage or in the app's internal
 * cache directory. getCacheFile picks the directory through isExtStorageAvailable, makes sure the
 * directory and the file exist, and returns the file. isCacheValid then judges the file by its
 * age, and getCacheContent reads it. clearCacheFile empties the directories getCacheFile can write
 * to, plus an image directory, and leaves the folders in place.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MyException.AndroidCacheException;

import java.io.File;

public class AndroidCacheUtils {
	private final static String TAG = "AndroidCacheUtils";
	public final static int CACHE_TIME_NONE = 0;
	/**
	 * Durations are in milliseconds because isCacheValid compares them with
	 * System.currentTimeMillis minus File.lastModified; 1000*60*60 is 3,600,000.
	 */
	public final static int CACHE_TIME_SHORT = 1000 * 60 * 60;// 1小时
	public final static int CACHE_TIME_LONG = 1000 * 60 * 60 * 2;// 2小时
	
	/**
	 * 
	 * 获取缓存
	 * 
	 * @param context
	 * @param cachePath
	 *            缓存文件路径
	 * @return
	 * @throws AndroidCacheException
	 */
	public static String getCacheContent(Context context, File cachePath)
			throws AndroidCacheException {
		return FileUtil.readFile(cachePath.getAbsolutePath());
	}

	/**
	 * 清空缓存
	 * 
	 *【SD卡】 /mnt/sdcard/Sample Labs/packages_name/cachefile
	 */
	public static void clearCacheFile(Context context) {
		// Only files are removed and directories stay.
		String pathSdCard = null;
		String pathSys = null;
		// The external directories are touched only when storage is mounted and writable, while
		// the internal cache directory below is cleared in every case.
		if (isExtStorageAvailable()) {
			pathSdCard = getSDCacheDirectory(context);
			L.d("SD Path:"+pathSdCard);
			deleteFiles(new File(pathSdCard));
			
			pathSdCard = getSDImgDirectory(context);
			L.d("SD IMG Path:"+pathSdCard);
			deleteFiles(new File(pathSdCard));
		}
		pathSys = getSysCacheDirectory(context);
		L.d("SYS Path:"+pathSys);
		deleteFiles(new File(pathSys));
	}

	/**
	 * Walks the tree depth first and deletes only plain files. listFiles gives null for a missing
	 * path or a non-directory, so those calls do nothing, and failed deletes are not reported.
	 */
	private static void deleteFiles(File root) {
		if (root == null) {
			return;
		}
		File files[] = root.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) { // 判断是否为文件夹
					deleteFiles(f);
				} else {
					// 如果是文件，删除
					f.delete();
				}
			}
		}
	}

	/**
	 * 
	 * 获取缓存
	 * 
	 *【SD卡】 /mnt/sdcard/Sample Labs/packages_name/cachefile
	 * 【系统缓存路径】 /data/data/PACKAGE_NAME/cache/cachefile
	 * ==> 1.判断是否存在SD卡，若存在，将其赋值给directory
	 * ==> 2.如果cachefile目录不存在，则创建目录
	 * ==> 3.如果cachefile文件不存在，则创建文件。
	 * 
	 * @param context
	 * @param url
	 * @return File cachefile
	 * @throws AndroidCacheException
	 */
	public static File getCacheFile(Context context, String url)
			throws AndroidCacheException {
		if (TextUtils.isEmpty(url)) {
			throw new AndroidCacheException("Url is Null!");
		}
		String directory = getDirectory(context);
		File dirFile = new File(directory);
		if (!dirFile.exists()) { // 如果数据缓存目录不存在，则创建目录
			dirFile.mkdirs(); // 创建cachefile目录
		}
		// The name depends only on url.hashCode(), so the same URL always reaches the same file;
		// for example "a" hashes to 97 and maps to json_97, and a negative hash keeps its minus
		// sign.
		String cacheFileName = "json_" + url.hashCode(); // 根据url来创建文件名
		String path = dirFile.getPath() + File.separatorChar + cacheFileName; // 缓存文件getPath
		File cacheFile = new File(path);
		// getJsonByGet writes only into a cache file that exists, so creating an empty one here
		// lets the first download be stored; if creation fails the error is printed and the file
		// is still returned.
		if (!cacheFile.exists()) {
			try {
				cacheFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cacheFile;
	}

	/**
	 * 
	 * 返回 cachefile 路径
	 * 
	 * @return Directory
	 */
	private static String getDirectory(Context context) {
		String directory;
		if (isExtStorageAvailable()) {
			// SD卡路径 /mnt/sdcard/Sample Labs/packages_name/cachefile
			directory = getSDCacheDirectory(context);
		} else {
			// 系统缓存路径 /data/data/PACKAGE_NAME/cache/cachefile
			directory = context.getCacheDir().getPath() + File.separator + "cachefile";
		}
		return directory;
	}

	/**
	 * 
	 * 缓存有效性判断
	 * 
	 * @param cacheTime
	 *            缓存有效期
	 * @param cacheFile
	 *            缓存文件
	 * 
	 * @return boolean 返回缓存的真实有效性，缓存有效返回true，缓存无效返回false
	 */
	public static boolean isCacheValid(File cacheFile, long cacheTime) {
		// A missing or empty file counts as invalid, so the empty file made by getCacheFile is not
		// taken for a cached response.
		if (cacheFile == null || !cacheFile.exists()
				|| 0 == cacheFile.length()) {
			L.d("cacheFile not exists return false ");
			return false; // 文件不存在，缓存无效
		}
		long timeNow = System.currentTimeMillis(); // 获得当前时间
		long timeCache = cacheFile.lastModified(); // 获得文件最后更新时间
		L.d("timeNow = " + timeNow + "\t timeCache=" + timeCache
				+ " \t cacheTime=" + cacheTime);
		L.d("timeNow - timeCache =" + Math.abs(timeNow - timeCache));
		// The absolute difference also measures a future timestamp by its distance. With
		// CACHE_TIME_SHORT (3,600,000), a file written 1,800,000 ms ago is valid and one written
		// 4,000,000 ms ago is not; with CACHE_TIME_NONE nothing is valid.
		if (Math.abs(timeNow - timeCache) < cacheTime) { // 文件比较新，缓存有效
			L.d("isCacheValid return true ");
			return true;
		} else { // 文件过期，缓存无效
			L.d("isCacheValid  return false ");
			return false;
		}
	}

	/**
	 * Needs both the MEDIA_MOUNTED state and a writable storage root, so a mounted card that
	 * cannot be written counts as unavailable.
	 */
	public static boolean isExtStorageAvailable() {
		boolean ext = android.os.Environment.MEDIA_MOUNTED
				.equals(android.os.Environment.getExternalStorageState())
				&& android.os.Environment.getExternalStorageDirectory()
						.canWrite();
		return ext;
	}

	public static File getExternalCacheDir(Context context) {
		final String cacheDir = "/Android/data/" + context.getPackageName()
				+ "/cache/";
		return new File(Environment.getExternalStorageDirectory().getPath()
				+ cacheDir);
	}

	public static String getSDImgDirectory(Context context){
		return Environment.getExternalStorageDirectory() + File.separator
				+ "Sample Labs" + File.separator
				+"IMG";
	}
	
	public static String getSDCacheDirectory(Context context){
		return Environment.getExternalStorageDirectory() + File.separator
				+ "Sample Labs" + File.separator
				+ context.getPackageName() + File.separator + "cachefile";
	}
	
	public static String getSysCacheDirectory(Context context){
		return context.getCacheDir().getPath() + File.separator + "cachefile";
	}
}
