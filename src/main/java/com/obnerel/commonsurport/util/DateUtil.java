/*
 * Converts between date strings, Date objects and epoch milliseconds, reads fields of the current
 * calendar, and turns a past timestamp into a relative label. Each method builds its own
 * SimpleDateFormat or Calendar, so nothing is shared between calls and results follow the default
 * locale and time zone. The "yyyy-MM-dd HH:mm:ss" pattern is used both by str2Date/str2long for
 * parsing and by long2dateStr_dateTime/date2Str for formatting, so their outputs round-trip to the
 * second. Formatters swallow exceptions and return an empty string; parsers log failures and
 * return null or, for the long-returning ones, the current time.
 */
package com.obnerel.commonsurport.util;

import android.annotation.SuppressLint;

import com.obnerel.commonsurport.MLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 对日期进行相关的操作。
 * 
 */
public class DateUtil {
	private static final String TAG = "DateUtil";

	/**
	 * 将String转换成Data
	 * 
	 * @param strDate
	 * @return
	 */
	public static Date str2Date(String strDate) {
		// A new formatter per call keeps SimpleDateFormat's mutable parse state out of reach of
		// other threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// failing; text that does not parse is logged and null is returned.
			date = sdf.parse(strDate);
		} catch (ParseException e) {
			MLog.w(TAG, "", e);
		}
		return date;
	}

	/**
	 * 将一个Date类型的变量转换成为long类型。<br>
	 * @param targetDate
	 * @return
	 */
	public static long date2long(Date targetDate) {
		return targetDate.getTime();
	}

	/**
	 * 将date变成string,格式为"2013-11-11 14:36:18"
	 * @param d
	 * @return
	 */
	public static String date2Str(Date d) {
		// A null Date throws NullPointerException from getTime, as date2long sits outside any try
		// block.
		long l = date2long(d);
		return long2dateStr_dateTime(l);
	}

	/**
	 * long变成日期yyyy-MM-dd
	 * 
	 * @param targetTimeStampe
	 * @return
	 */
	public static String long2Datestr_date(long targetTimeStampe) {
		SimpleDateFormat sdf;
		String result = "";
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd");
			// The long is boxed to a Long, which DateFormat.format treats as epoch milliseconds;
			// any exception is dropped and the empty string returned.
			result = sdf.format(targetTimeStampe);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * long变成日期MM-dd
	 * 
	 * @param targetTimeStampe
	 * @return
	 */
	public static String long2ShortDate(long targetTimeStampe) {
		SimpleDateFormat sdf;
		String result = "";
		try {
			sdf = new SimpleDateFormat("MM-dd");
			// Same scheme with month and day only, so the year is lost and values do not sort
			// across year boundaries.
			result = sdf.format(targetTimeStampe);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * long变成时间HH:mm:ss
	 * 
	 * @param targetTimeStampe
	 * @return
	 */
	public static String long2Datestr_time(long targetTimeStampe) {
		SimpleDateFormat sdf;
		String result = "";
		try {
			sdf = new SimpleDateFormat("HH:mm:ss");
			// Time of day only; the date part is dropped.
			result = sdf.format(targetTimeStampe);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * long变成string日期
	 * 
	 * @param targetTimeStampe
	 * @return
	 */
	public static String long2dateStr_dateTime(long targetTimeStampe) {
		SimpleDateFormat sdf;
		String result = "";
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Output matches the pattern str2long and str2Date parse, so a value formatted here
			// parses back to the same second.
			result = sdf.format(targetTimeStampe);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String long2dateStr_shortDateTime_HHmmss(long targetTimeStampe) {
		SimpleDateFormat sdf;
		String result = "";
		try {
			sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
			// Same scheme as the methods above, with the year omitted from the output.
			result = sdf.format(targetTimeStampe);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 将long转为日期格式为yyyyMMddHHmmss
	 * 
	 * @param targetTimeStampe
	 * @return
	 */
	public static String long2dateStr_dateTime_HHmmss(long targetTimeStampe) {
		SimpleDateFormat sdf;
		String result = "";
		try {
			sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// Fourteen digits with no separators, which sort as text in time order while years
			// have four digits.
			result = sdf.format(targetTimeStampe);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 将日期串“2011-09-01 00:00:00”转成long
	 * 
	 * @param dateString
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long str2long(String dateString) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			// The Calendar starts at the current time, so on any failure, including a null string,
			// the value returned is now rather than an error marker.
			cal.setTime(sdf.parse(dateString));
		} catch (Exception e) {
			MLog.e("", "", e);
		}
		return cal.getTimeInMillis();
	}

	/**
	 * 将短日期串“2011-09-01”转成long
	 * 
	 * @param dateString
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long shortDate2long(String dateString) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			// A date-only string yields local midnight; only ParseException is caught here, unlike
			// str2long.
			cal.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			MLog.w("", "", e);
		}

		return cal.getTimeInMillis();
	}

	/**
	 * 将日期串“2011/09/01 12:00:00”转成long
	 * 
	 * @param dateString
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long str2long_xie(String dateString) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		try {
			// Slash-separated variant of str2long with the same fallback to the current time.
			cal.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			MLog.w("", "", e);
		}

		return cal.getTimeInMillis();
	}

	// 当前年份
	public static String getToYear() {
		Calendar today = Calendar.getInstance();
		String yearStr = "" + today.get(Calendar.YEAR);
		return yearStr;
	}

	// 去年
	public static String getLastYear() {
		Calendar today = Calendar.getInstance();
		String yearStr = "" + (today.get(Calendar.YEAR) - 1);
		return yearStr;
	}

	/**
	 * 返回去几年,0为当前年，1为去年以此类推
	 * 
	 * @param n
	 * @return
	 */
	public static int getLastNYear(int n) {
		Calendar today = Calendar.getInstance();
		// n = 0 gives the current year, 1 the previous year; a negative n gives a future year.
		int yearInt = today.get(Calendar.YEAR) - n;
		return yearInt;
	}

	/**
	 * 用于获取当前时间的小时
	 * 
	 * @return
	 */
	public static int getCurrentHour() {
		Calendar today = Calendar.getInstance();
		int hour = today.get(Calendar.HOUR_OF_DAY);
		// Writes a debug log line on every call.
		MLog.d("", "hour=" + hour);
		return hour;
	}
	
	public static String getToday() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1; fields are not zero-padded, so month 3 day 5
		// yields "-3-5" rather than "-03-05".
		int month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DATE);

		return year + "-" + month + "-" + day;

	}

	public static String getFormat_week() {
		Calendar today = Calendar.getInstance();
		int dayOfWeek = today.get(Calendar.DAY_OF_WEEK);
		String result = "";
		// DAY_OF_WEEK values map one to one onto the seven Chinese weekday names; result stays
		// empty only for a value outside those seven constants.
		if (Calendar.SUNDAY == dayOfWeek) {
			result = "星期天";
		} else if (Calendar.MONDAY == dayOfWeek) {
			result = "星期一";
		} else if (Calendar.TUESDAY == dayOfWeek) {
			result = "星期二";
		} else if (Calendar.WEDNESDAY == dayOfWeek) {
			result = "星期三";
		} else if (Calendar.THURSDAY == dayOfWeek) {
			result = "星期四";
		} else if (Calendar.FRIDAY == dayOfWeek) {
			result = "星期五";
		} else if (Calendar.SATURDAY == dayOfWeek) {
			result = "星期六";
		}
		return result;
	}

	/**
	 * All four constants are milliseconds, matching the units of System.currentTimeMillis.
	 */
	public static final int SECOND = 1000; // 秒
	public static final int MIN = 60000; // 一分钟 = 60 * 秒
	public static final int HOUR = 3600000; // 一小时 = 60 * 一分钟
	public static final int DAY = 86400000; // 一天 = 24 * 一小时

	// long time:单位ms
	public static String getTimeStr(long time) {
		// A positive difference means the timestamp lies in the past.
		long delta_time = System.currentTimeMillis() - time;
		String timeStr = ""; // 1000表示1000毫秒，即1s
		// 时间在将来时，用随机的时间差代替
		if (delta_time < 0) {
			// A future timestamp is replaced by MathUtil.getRandomInt with an argument of
			// 9,600,000 ms (160 minutes), so its label is not derived from the input.
			delta_time = MathUtil.getRandomInt(160 * 60 * 1000);
		}
		// Comparisons are strict and divisions truncate: exactly 86,400,000 ms falls to the hour
		// branch as "24小时前", 90,000,000 gives days = 1 and "昨天", and 200,000,000 gives "2天前".
		if (delta_time > DAY) {
			long days = delta_time / DAY;
			timeStr = days + "天前";
			if (days == 0) {
				timeStr = "今天";
			} else if (days == 1) {
				timeStr = "昨天";
			}

		} else if (delta_time > HOUR) {
			// Example: 7,199,999 ms / 3,600,000 truncates to 1, giving "1小时前".
			timeStr = delta_time / HOUR + "小时前";
		} else if (delta_time > MIN) {
			timeStr = delta_time / MIN + "分钟前";
		} else if (delta_time > SECOND) {
			timeStr = delta_time / SECOND + "秒前";
		} else {
			timeStr = delta_time + "毫秒前";
		}
		return timeStr;
	}
}
