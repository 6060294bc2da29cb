/*
 * Static helpers that turn numbers into display strings (sizes, word counts, dates and times),
 * parse strings into numbers, dates and booleans with fixed fallback values, read a stream into a
 * string and derive a file name from a URL. Date output uses a SimpleDateFormat built fresh on
 * each call, in the default time zone, and long time arguments are epoch milliseconds. Parse
 * failures are mostly logged and mapped to a sentinel such as -1, 0, null or the current time
 * rather than thrown.
 */
package com.obnerel.commonsurport.util;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtil {
	private final static String TAG = "StringUtil";
	
	/**
	 * Copies test_8.txt to test_9.txt in the working directory, dropping empty lines while keeping
	 * lines that hold only spaces; errors are swallowed and the result is always null.
	 */
	public static  String delBankLine() {
		try {
			FileReader reader = new FileReader("test_8.txt");
			BufferedReader bufReader = new BufferedReader(reader);
			FileWriter writer = new FileWriter("test_9.txt");
			PrintWriter out = new PrintWriter(writer);
			String s = null;
			do {
				s = bufReader.readLine();
				if (s != null && !s.equals(""))// 跳过空行
					out.println(s);
			} while (s != null);

			// 输出文件内容
			out.flush();
			out.close();
			bufReader.close();
		} catch (Exception ex) {
		}
		return null;
	}
	
	public static String formatAppSize(long size) {
		String unit = null;
		float newSize = Float.valueOf(size);
		// Bytes become KB first, and only values above 1024 KB switch to M with one decimal: 1536
		// bytes gives "2KB", 3145728 bytes gives "3.0M", and exactly 1048576 gives "1024KB".
		newSize = newSize / 1024;
		if(newSize > 1024) {
			newSize = newSize / 1024;
			unit = "M";
			// String.format uses the default locale, so the decimal mark may be a comma.
			return String.format("%.1f", newSize) + unit;
		}
		unit = "KB";
		
		return String.format("%.0f", newSize) + unit;
	}
	/**
	 * 根据传入字数返回带单位的字符串
	 * 
	 * @param size 字数
	 * @return 带"万字"或"亿字"单位的字符串
	 */
	public static String formatBookSize(long size) {
		String unit = null;
		// Division truncates: 25,999 gives "2万字", 150,000,000 gives "1亿字", and anything under
		// 10,000 is printed bare.
		if (size >= 10000) {
			size /= 10000;
			if (size >= 10000) {
				size /= 10000;
				unit = "亿字";
			} else {
				unit = "万字";
			}
		}
		StringBuilder result = new StringBuilder(Long.toString(size));
		if (unit != null) {
			result.append(unit);
		}

		return result.toString();
	}

	/**
	 * 根据传入字节数返回带单位的大小
	 * 
	 * @param size 字节数
	 * @return 带千位分隔符和KiB/MiB单位的字符串
	 */
	public static String formatSize(long size) {
		String unit = null;
		// Each step divides by 1024 and truncates: 1,536,000 bytes becomes 1500 KiB and then
		// "1MiB"; under 1024 bytes no unit is added.
		if (size >= 1024) {
			size /= 1024;
			if (size >= 1024) {
				size /= 1024;
				unit = "MiB";
			} else {
				unit = "KiB";
			}
		}
		StringBuilder result = new StringBuilder(Long.toString(size));
		// A comma goes in every three digits from the right; KiB values stay below 1024, so commas
		// only appear for MiB, e.g. 1907 MiB prints as "1,907MiB".
		for (int i = result.length() - 3; i > 0; i -= 3) {
			result.insert(i, ',');
		}
		if (unit != null) {
			result.append(unit);
		}

		return result.toString();
	}

	/**
	 * @param dateString 日期字符串
	 * @return 日期
	 */
	public static Date getDate(String dateString) {
		L.d("dateString = " + dateString);
	    // The input must fit this pattern; a ParseException is logged and null is returned.
	    SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date date = null;
	    try {
	        date = myFormatter.parse(dateString);
	    } catch (ParseException e) {
	    	MLog.w(TAG, "", e);
	    }
	    return date;
	}
	
	/**
	 * @param timeStamp 需要转换的时间戳
	 * @return 日期
	 */
	public static String getFormatDateStr(long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  //设置时间显示格式  
    
        // format(Object) accepts the boxed Long and treats it as epoch milliseconds.
        return sdf.format(timeStamp);  
	}
	
	/**
	 * @param timeStamp 需要转换的时间戳
	 * @return 日期
	 */
	public static String getFormatDate_MM_DD(long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");  //设置时间显示格式  
    
        return sdf.format(timeStamp);  
	}
	
	public static String getFormat_Date_HH_MM_SS(final long milSencond) {
		String strHHMMSS = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置时间显示格式

			// Any formatting exception leaves the result as "".
			strHHMMSS = sdf.format(milSencond);
		} catch (Exception e) {
		}
		return strHHMMSS;
	}
	/**
	 * @param timeStamp 需要转换的时间戳
	 * @return 时间
	 */
	public static String getFormatTimeStr(long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");  //设置时间显示格式  
		return sdf.format(timeStamp);  
	}
	
	public static String getFormatDate_HHMMSS(long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");  //设置时间显示格式  
		return sdf.format(timeStamp);  
	}
	public static int getFormatTime_Hour() {
		Calendar calendar = Calendar.getInstance();
		// Hour of the current time on the 24-hour clock, 0 to 23.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		MLog.d("", "hour=" + hour);
		return hour;
	}
	public static String getFormatTime_HH_MM(long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  //设置时间显示格式  
		return sdf.format(timeStamp);  
	}
	public static String getFormatDate_HH_MM(long milSencond) {
		String strHHMM = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm"); // 设置时间显示格式

			strHHMM = sdf.format(milSencond);
		} catch (Exception e) {
		}
		return strHHMM;
	}
	public static String getFormatDate_HH_MM_SS(long milSencond) {
		String strHHMMSS = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); // 设置时间显示格式

			strHHMMSS = sdf.format(milSencond);
		} catch (Exception e) {
		}
		return strHHMMSS;
	}
	public static String getFormat_week() {
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK of the current date; each of the seven Calendar values maps to a Chinese
		// weekday name.
		int i = c.get(Calendar.DAY_OF_WEEK);
		String week = "";
		if (Calendar.SUNDAY == i) {
			week = "星期天";
		} else if (Calendar.MONDAY == i) {
			week = "星期一";
		} else if (Calendar.TUESDAY == i) {
			week = "星期二";
		} else if (Calendar.WEDNESDAY == i) {
			week = "星期三";
		} else if (Calendar.THURSDAY == i) {
			week = "星期四";
		} else if (Calendar.FRIDAY == i) {
			week = "星期五";
		} else if (Calendar.SATURDAY == i) {
			week = "星期六";
		}
		return week;
	}
	public static String getFormatYMonthStr(long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");  //设置时间显示格式  
		return sdf.format(timeStamp);  
	}

	public static long str2Long(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				// -1 comes back both for unparsable or empty text and for a genuine "-1", so
				// callers can't tell them apart; values beyond long range also give -1.
				return Long.parseLong(str);
			} catch (Exception e) {
				MLog.e(TAG, "str2Long() : "+e.getMessage());
			}
		}
		return -1;
	}
	public static long str2MilTime(String str) {
		Calendar c = Calendar.getInstance();
		try {
			SimpleDateFormat timesdf = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			// On a parse failure the Calendar still holds the current time, so the method returns
			// now in milliseconds rather than an error value.
			c.setTime(timesdf.parse(str));
		} catch (ParseException e) {
			MLog.w("", "", e);
		}
		return c.getTimeInMillis();

	}
	/**
	 * 读取输入流并转为字符串
	 * 
	 * @param inStream 输入流
	 * @param charsetName 字符集，为空时使用默认字符集
	 * @return 流中的内容
	 */
	public static String stream2String(InputStream inStream, String charsetName) {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			int len = 0;
			// A read error ends the loop silently, and the bytes read so far are still decoded.
			while ((len = inStream.read(buffer)) != -1) {
				outSteam.write(buffer, 0, len);
			}
		} catch (Exception e) {
		} finally {
			// The stream goes to UnixUtil.closeQuietly whether or not reading succeeded, so the
			// caller must not reuse it.
			UnixUtil.closeQuietly(inStream);
		}

        String result = "";
        if (NullUtil.isNull(charsetName)){
            // Without a charset the platform default decodes the bytes; an unsupported charset
            // name leaves the result as "".
            result = new String(outSteam.toByteArray());
        }
        else
            try {
                result = new String(outSteam.toByteArray(), charsetName);
            } catch (UnsupportedEncodingException e) {
            }
        return result;

	}
	public static boolean string2Boolean(String str) {
		// Only "y" in either case gives true; null, "yes" and "true" give false.
		if ("y".equalsIgnoreCase(str)) {
			return true;
		}
		return false;
	}

	public static double string2Double(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				// Unparsable text gives 0, the same value as a parsed "0".
				return Double.valueOf(str);
			} catch (Exception e) {
				MLog.w(TAG, "string2Double() : "+e.getMessage());
			}
		}
		return 0;
	}

	public static float string2Float(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Float.parseFloat(str);
			} catch (Exception e) {
				MLog.w(TAG, "string2Float() : "+e.getMessage());
			}
		}
		return 0;
	}

	public static int string2Integer(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				// The fallback is -1 here and 0 in string2Integer0; "12.5" and "3000000000" both
				// fail Integer.parseInt.
				return Integer.parseInt(str);
			} catch (Exception e) {
				MLog.e(TAG, "string2Integer() : "+e.getMessage());
			}
		}
		return -1;
	}
	public static int string2Integer0(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Integer.parseInt(str);
			} catch (Exception e) {
				MLog.e(TAG, "string2Integer() : "+e.getMessage());
			}
		}
		return 0;
	}
	
	/**
	 * URL对应文件名称，避免用URL作为文件名称时存在异常。 
	 * @param url 原URL
	 */
	public static String urlToFileName(String url) {
		// Only the last 50 characters are kept, then filterSpecialStr removes '/', ':', '.', '?'
		// and other punctuation, so the name can end up shorter than 50; a null url throws here.
		if (url.length() > 50) {
			url = url.substring(url.length()-50);//防止文件名称超长
		}
		
		url = RegExUtil.filterSpecialStr(url);
		return url;
	}
	
}
