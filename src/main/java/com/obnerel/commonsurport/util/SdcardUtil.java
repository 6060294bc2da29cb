/*
 * Static Android storage helpers: they list a directory, check whether external storage is mounted
 * and not shared, compare free space on external storage, the data directory or a given path with
 * a required byte count, and walk external storage for files with a given suffix. Free space is
 * block size times available blocks, computed in long arithmetic. Storage-query exceptions are
 * logged and reported as false, except in isEnoughInternalSize, which lets them propagate.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.obnerel.commonsurport.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

/**
 * SD卡工具类
 */
public class SdcardUtil {
	private static final String TAG = "SdcardUtil";

	/**
	 * 获取文件位置下的所有文件
	 * @param fileAbsolutePath 为文件路径
	 * @return 返回文件数组
	 */
	public static File[] getDirFiles(String fileAbsolutePath) {
		File mFile = new File(fileAbsolutePath);
		// listFiles can itself return null for a directory it cannot read; a path that is not a
		// directory gives an empty array instead.
		if (mFile.isDirectory()) return mFile.listFiles();
		return new File[0];
	}

	/**
	 * 获取所有存储路径
	 * @param context 为上下文
	 */
	public static void getDirs(Context context) {
		context.getFilesDir().getAbsolutePath();
		context.getCacheDir().getAbsolutePath();
	}

	/**
	 * 检查SD卡大小
	 * @param needSize 需求大小
	 * @return 是否有满足需求的大小空间
	 */
	public static boolean isEnoughExternalSize(long needSize) {
		try {
			StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Both factors are widened before multiplying so large volumes don't overflow int:
			// 4096-byte blocks times 1,000,000 free blocks is 4,096,000,000 bytes, above
			// Integer.MAX_VALUE.
			return (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks() >= needSize;
		} catch (Exception e) {
			MLog.e(TAG, "", e);
		}
		return false;
	}

	/**
	 * 检查本地大小
	 * @param needSize 需求大小
	 * @return 是否有满足需求的大小空间
	 */
	public static boolean isEnoughInternalSize(long needSize) {
		// Unlike the external check, a StatFs failure here is not caught and reaches the caller.
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		return (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks() >= needSize;
	}

	/**
	 * 通过指定路径检查需求空间
	 * @param filePath 检查文件路径
	 * @param needSize 需求
	 * @return 是否有满足需求的大小空间
	 */
	public static boolean isHasEnoughSize(String filePath, long needSize) {
		try {			
			StatFs statFs = new StatFs(filePath);
			long blockSize = statFs.getBlockSize();
			// blockSize is already long, so the int block count is widened before the product; an
			// invalid path makes StatFs throw and the method returns false.
			long canUseSpace = statFs.getAvailableBlocks() * blockSize;
			if(canUseSpace >= needSize)
				return true;
		} catch(Exception e) {
			MLog.e(TAG,  "isHasEnoughSize() exception : ", e);
		}
		return false;
	}

	/**
	 * 判断SDcard是否可用
	 * @return 是否可用
	 */
	public static boolean isSdcardAvailable() {
		String state = Environment.getExternalStorageState();
		// The storage state is read twice, here and inside isSdcardExist; true requires that read
		// to say mounted and this one not to say shared.
		return (isSdcardExist() && !Environment.MEDIA_SHARED.equals(state));
	}

	/**
	 * 检查SD卡是否存在
	 * @return 存在true,否则false
	 */
	public static boolean isSdcardExist() {
		// If reading the state throws, the MEDIA_MOUNTED default makes this return true.
		String state = Environment.MEDIA_MOUNTED;
		try {
			state = Environment.getExternalStorageState();
		}
		catch (Exception e) {
		}

		return Environment.MEDIA_MOUNTED.equals(state);
	}
	
	/**
	 * 扫描SD卡中以指定后缀结尾的文件，跳过路径中含包名的目录
	 * @param suffixName 文件后缀
	 * @param context Context
	 */

	public static ArrayList<String> scanSDFile(String suffixName, Context context){

		ArrayList<String> list = new ArrayList<String>();
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		// filterSpecialStr strips the dots, so a package name like "com.x.y" becomes "comxy" and
		// only paths containing that dotless form are skipped.
		final String packageName = RegExUtil.filterSpecialStr(context.getPackageName());

		// An explicit stack gives a depth-first walk without recursion; children come off in
		// reverse listing order, so results are not sorted.
		Stack <String> stack= new Stack<String>();
		stack.push(root);
		while ( stack.size() > 0){
			String path= stack.pop();
			// A path ending in the suffix is collected and never descended into, even when it is a
			// directory.
			if(path.endsWith(suffixName)){
				list.add(path);
			}else{
				File file=new File(path);
				if(file.isDirectory() && file.canRead() && !path.contains(packageName)){				
					File[] files = file.listFiles();
					// A null from listFiles counts as an empty directory.
					int len = null == files ? 0:files.length;
					for(int i=0;i<len;i++){
						stack.push(files[i].getAbsolutePath());
					}
				}
			}
		}

		return list;
	}

}
