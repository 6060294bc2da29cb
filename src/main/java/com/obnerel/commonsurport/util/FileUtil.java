/*
 * Static helpers for Android file work: copying a text file without its empty lines, reading a
 * file into one string, writing or appending strings, saving bitmaps as PNG or JPEG, copying
 * streams and files, and deleting, renaming or listing files. Each method stands alone, and they
 * share no state beyond the log tag. Several writers create missing parent directories before
 * opening the target. Most methods catch their own exceptions and log or ignore them, so callers
 * learn of a failure only through a return value, where one exists.
 */
package com.obnerel.commonsurport.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.util.Log;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

public class FileUtil {

	/**
	 * Log tag taken from the simple class name, used by the Android Log and MLog calls below.
	 */
	private static String TAG = FileUtil.class.getSimpleName();

	/**
	 * 移除文本中的空行
	 * 
	 * @param sourcFielPathName
	 * @param desFilePathName
	 */
	public static String delBankLine(String sourcFielPathName, String desFilePathName) {
		try {
			FileReader in = new FileReader(sourcFielPathName);
			BufferedReader br = new BufferedReader(in);
			String s = "";

			FileWriter out = new FileWriter(desFilePathName);
			PrintWriter pw = new PrintWriter(out);

			// Reads until readLine returns null at end of file. A line that is exactly empty is
			// skipped, but a line holding only spaces is kept. The method always returns null, and
			// exceptions are caught silently.
			do {
				s = br.readLine();
				if (s != null && !s.equals("")) {
					pw.println(s);
				}
			} while (s != null);
			pw.flush();
			pw.close();
			br.close();
		} catch (Exception e) {
		}
		return null;
	}

	public static void createFileDir(String Dir) {
		File dir = new File(Dir);
		// mkdirs also creates every missing ancestor, so a deep path such as a/b/c is built in one
		// call.
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 将图片转化成byte[]
	 * 
	 * @param bitmap
	 * @return
	 */
	public static byte[] bitmap2Bytes(Bitmap bitmap) {
		byte[] bytes = null;
		if (null != bitmap) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// PNG ignores the quality argument, so 100 only satisfies the signature.
			bitmap.compress(CompressFormat.PNG, 100, os);
			// The bitmap is recycled after compressing, so the caller must not draw or reuse it
			// afterwards. A null bitmap yields null.
			bitmap.recycle();
			bytes = os.toByteArray();
		}

		return bytes;
	}

	/**
	 * 删除文件夹及其里面的文件
	 * 
	 * @param dir
	 * @return
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] children = dir.listFiles();
			// Only direct children are deleted. A child directory that is not empty fails to
			// delete, which leaves this directory non-empty, so the final delete returns false.
			for (File file : children) {
				file.delete();
			}

			return dir.delete();
		}

		return false;
	}

	/**
	 * 删除文件
	 * 
	 * @param file
	 * @return
	 */
	public static boolean deleteFile(File file) {

		L.d("deleteFile ");

		if (file != null && file.exists() && !file.isDirectory()) {
			// Appends the current millisecond count to the path, e.g. /x/a.txt becomes
			// /x/a.txt1700000000000, and deletes the renamed file. If renameTo fails, f does not
			// exist and delete returns false.
			File f = new File(file.getAbsolutePath() + System.currentTimeMillis());
			file.renameTo(f);

			L.d("do DeleteFile");

			return f.delete();
		}

		return false;
	}

	/**
	 * 列出目录下的文件(直到列出的都是文件)，以绝对路径存入列表当中
	 * 
	 * @param dir
	 * @param filterSuffix
	 * @return
	 */
	public static ArrayList<String> listDirFile(File dir, String filterSuffix) {
		ArrayList<String> list = new ArrayList<String>();

		if (dir != null && dir.exists() && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				if (file.isDirectory()) {
					// Recursion flattens every nested level into one list of absolute paths, depth
					// first, in listFiles order.
					list.addAll(listDirFile(file, filterSuffix));
				} else {
					// Files whose path ends with the suffix are left out, not kept: with ".tmp",
					// a.tmp is skipped and a.txt is listed.
					if (!file.getAbsolutePath().endsWith(filterSuffix)) {
						list.add(file.getAbsolutePath());
					}
				}
			}
		}

		return list;
	}

	/**
	 * 参数为文件路径
	 * 
	 * @param filePath
	 * @return
	 */
	public static String readFile(String filePath) {
		StringBuffer content = new StringBuffer();
		InputStream inputSteam_gfile = null;
		try {
			inputSteam_gfile = new FileInputStream(filePath);
			BufferedReader buffReader_gfile = new BufferedReader(new InputStreamReader(inputSteam_gfile));
			String line_gfile = buffReader_gfile.readLine();
			while (line_gfile != null) {
				// Each line gets "\n" appended, so CRLF files come back with LF endings, and
				// non-empty content always ends in a newline. On an error, the text read so far is
				// returned.
				content.append(line_gfile).append("\n");
				line_gfile = buffReader_gfile.readLine();
			}
			buffReader_gfile.close();
		} catch (Exception e) {
		} finally {
			UnixUtil.closeQuietly(inputSteam_gfile);
		}
		return content.toString();
	}

	/**
	 * 文件更名
	 * 
	 * @param file
	 * @param newFilePath
	 * @return
	 */
	public static final File renameFile(File file, String newFilePath) {
		File newFile = new File(newFilePath);
		// The rename result is ignored, so the returned File names the target path even when the
		// rename did not happen.
		file.renameTo(newFile);
		return newFile;
	}

	/**
	 * 将字符串写入指定文件(当指定的父路径中文件夹不存在时，会最大限度去创建，以保证保存成功！)
	 * 
	 * @param content
	 *            字符串
	 * @param saveFilePath
	 *            指定的文件全路径名
	 */
	public static void saveAsFile(String content, String saveFilePath) {
		// 拼出文件全路径
		File file = new File(saveFilePath);
		// 如果落在这里则说明存储的是全路径名
		File dir = file.getParentFile().getAbsoluteFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileWriter writer = null;
		try {
			// FileWriter without an append flag truncates any existing file.
			writer = new FileWriter(saveFilePath);
			writer.write(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				writer.flush();
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将字符串写入指定文件(当指定的父路径中文件夹不存在时，会最大限度去创建，以保证保存成功！)
	 * 
	 * @param logInfo
	 * @param saveFilePath
	 */
	public static void saveAsFileAppend(String logInfo, String saveFilePath) {
		FileWriter out = null;
		// 拼出文件全路径
		File file = new File(saveFilePath);
		try {
			if (!file.exists()) {
				File parentDir = new File(file.getParent());

				if (!parentDir.exists()) {
					parentDir.mkdirs();
				}

				// Parent directories and the file are created first. The writer then opens in
				// append mode (true), so repeated calls add to the end.
				file.createNewFile();
			}
			out = new FileWriter(file.getAbsolutePath(), true);
			out.write(logInfo);
		} catch (Exception e) {
			Log.e(TAG, "saveAsFile() ", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					Log.e(TAG, "saveAsFile() colose", ex);
				} catch (Exception ex) {
					Log.e(TAG, "saveAsFile() colose", ex);
				}
			}
		}
	}

	public static void saveBmpAsFile(Bitmap bmp, String saveFilePath) {
		if (bmp == null) {
			L.d("saveBmpAsFile() bmp is null ");
			return;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The whole JPEG is encoded in memory before the file is touched. Quality 100 gives the
		// least compression loss.
		bmp.compress(CompressFormat.JPEG, 100, baos);
		File sdCardFile = new File(saveFilePath);

		File dir = new File(saveFilePath).getParentFile().getAbsoluteFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}

		FileOutputStream outStream = null;
		try {
			// A createNewFile failure is only logged, because the FileOutputStream below creates
			// or truncates the file itself.
			sdCardFile.createNewFile();
		} catch (IOException e) {
			MLog.w(TAG, "", e);
		}
		try {
			outStream = new FileOutputStream(sdCardFile);
		} catch (FileNotFoundException e) {
			MLog.w(TAG, "", e);
			return;
		}
		try {
			outStream.write(baos.toByteArray());
		} catch (IOException e) {
			MLog.w(TAG, "", e);
		} finally {
			if (null != outStream) {
				try {
					outStream.close();
				} catch (Exception e) {
					MLog.e(TAG, "", e);
				}
			}
		}
	}

	public static boolean saveImgAsFile(Bitmap bmp, String saveFilePath) {
		L.d("saveImgAsFile() filePath=" + saveFilePath);

		if (bmp == null || bmp.isRecycled()) {
			L.d("saveImgAsFile() bmp is null ");
			return false;
		}

		File dir = new File(saveFilePath).getParentFile().getAbsoluteFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}

		OutputStream stream = null;
		try {
			// The buffered stream is flushed before returning, so a failed write gives false.
			stream = new BufferedOutputStream(new FileOutputStream(saveFilePath), 4096);
			// The bitmap is checked again after the stream is opened. If it was recycled in
			// between, nothing is written and true is returned.
			if (!bmp.isRecycled()) {
				// The result is whatever compress reports, once the buffered bytes are written.
				boolean compressed = bmp.compress(CompressFormat.PNG, 100, stream);
				stream.flush();
				return compressed;
			}
			return true;
		} catch (Exception e) {
			MLog.e(TAG, "", e);
		} finally {
			if (null != stream) {
				try {
					stream.close();
				} catch (Exception e) {
				}

			}
		}
		return false;
	}

	/**
	 * 将inputstream里面的数据写入指定文件
	 * 
	 * @param is
	 * @param saveFileName
	 */
	public static File saveAsFile(InputStream is, String saveFileName) {
		File file = new File(saveFileName);
		File dir = file.getParentFile().getAbsoluteFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}

		OutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			int read = 0;
			byte[] bytes = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1. The input stream is never closed
			// here, so the caller still owns it. The File is returned even when the copy failed.
			while ((read = is.read(bytes)) != -1) {
				stream.write(bytes, 0, read);
			}
			stream.flush();
		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
					Log.e(TAG, "", e);
				}
			}
		}
		return file;
	}

	public static void copyFile(String oldPath, String newPath) {

		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			int byteread = 0; // 读取的字节数
			File oldfile = new File(oldPath);
			// A missing source is not an error: nothing is written and no target file is created.
			if (oldfile.exists()) { // 文件存在时
				inStream = new FileInputStream(oldPath); // 读入原文件
				fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1024];
				// Copies in 1024-byte chunks. Parent directories of newPath are not created, so
				// opening it fails if they are missing.
				while ((byteread = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, byteread);
				}
			}
		} catch (Exception e) {
			MLog.e(TAG, "copy file failed", e);
		} finally {
			try {
				// Each stream is closed in its own try, so a failure closing the input still lets
				// the output close. A failure is logged as a warning.
				inStream.close();
			} catch (Exception e) {
				MLog.w(TAG, "", e);
			}

			try {
				fs.close();
			} catch (Exception e) {
				MLog.w(TAG, "", e);
			}
		}

	}
}
