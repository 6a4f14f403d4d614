/*
 * Converts between date-time strings and epoch milliseconds, reformats timestamps from one fixed
 * pattern to another, and builds countdown and relative-time labels. Many methods create a fresh
 * SimpleDateFormat, parse with one pattern, then call applyPattern on the same instance to format
 * the result. getDateFormat differs: it keeps one yyyy-MM-dd formatter per thread in
 * dateFormatCache, and IsToday uses it. Parse failures are swallowed and become a per-method
 * sentinel (null, "", 0 or the unchanged input). Some methods chain: formatIsToday calls IsToday
 * and the formessage formatters, while computeAddtime2 and formatTimeForAppointment reuse
 * formatMomentTimeFormessage.
 */
package com.valdatro.handneartech.utils;

import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	/**
	 * Read and filled only by getDateFormat; each thread gets its own formatter because a
	 * SimpleDateFormat instance holds mutable parse state between calls.
	 */
	private static ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<SimpleDateFormat>();

	/**
	 * Parses only the leading yyyy-MM-dd of the string, so any time part is ignored, then compares
	 * year and day-of-year with the current time in the default zone; a string that fails to parse
	 * yields false.
	 */
	public static boolean IsToday(String date) throws ParseException {
		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);
		Calendar cal = Calendar.getInstance();
		Date date1;
		try {
			date1 = getDateFormat().parse(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return false;
		}
		cal.setTime(date1);

		// Day-of-year alone would also match the same day in another year, so the year must be
		// equal first.
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay = cal.get(Calendar.DAY_OF_YEAR)
					- pre.get(Calendar.DAY_OF_YEAR);

			if (diffDay == 0) {
				return true;
			}
		}
		return false;

	}




	/**
	 * Returns 0 when the string does not match yyyy-MM-dd HH:mm:ss, which cannot be told apart
	 * from the epoch instant itself.
	 */
	public static long TimeString2Long(String timeString) {
		Date dt = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			dt = sdf.parse(timeString);
			return dt.getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * True only when date1 is strictly later than date2; equal instants, or either string failing
	 * getDate, give false.
	 */
	public static boolean compareDate(String date1, String date2) {
		Date dateTime1 = getDate(date1);
		Date dateTime2 = getDate(date2);
		if (dateTime1 == null || dateTime2 == null) {
			return false;
		}
		if (dateTime1.getTime() > dateTime2.getTime()) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 *
	 * @param datetime
	 * @param delaytime
	 *            毫秒
	 */
	public static String computeAddtime(String datetime, long delaytime) {
		long starttime;
		Date prevDate;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			// The length picks the pattern: yyyy-MM-dd HH:mm:ss is 19 characters and yyyy-MM-dd
			// HH:mm is 16, so anything longer than 17 is read with seconds.
			if (datetime.length() > 17) {
				prevDate = sdf.parse(datetime);

			} else {
				prevDate = sdf1.parse(datetime);
			}
			starttime = prevDate.getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}

		Date nowDate = new Date(starttime + delaytime);

		// The output always carries seconds even if the input had none, e.g. an input ending 10:00
		// plus 90000 ms comes back ending 10:01:30.
		return sdf.format(nowDate);

	}

	/**
	 *
	 * @param datetime
	 * @param delaytime
	 *            毫秒
	 */
	public static String computeAddtime2(String datetime, long delaytime) {
		long starttime;
		Date prevDate;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			if (datetime.length() > 17) {
				prevDate = sdf.parse(datetime);

			} else {
				prevDate = sdf1.parse(datetime);
			}
			starttime = prevDate.getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}

		Date nowDate = new Date(starttime + delaytime);

		// Same sum as computeAddtime, then reformatted to yyyy/MM/dd HH:mm, so the seconds are
		// dropped.
		return formatMomentTimeFormessage(sdf.format(nowDate));
	}

	public static String computeRemaindTime(String datetime, long expect,
											long override) {
		long starttime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date prevDate = sdf.parse(datetime);
			starttime = prevDate.getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}

		Date nowDate = new Date();
		long difftime = nowDate.getTime() - starttime;

		// 开始时间还没到
		if (difftime < 0) {
			return null;
		}

		// Remaining is expect minus override minus elapsed, e.g. expect 3600000, override 0 and
		// elapsed 600500 give 2999500 ms, that is 2999 s, printed 00:49:59; hours are not wrapped
		// at 24.
		long remaindtime = expect - override - difftime;
		String myformat;

		if (remaindtime > 0) {
			long seconds = remaindtime / 1000;
			myformat = String.format("%02d:%02d:%02d", seconds / 3600,
					(seconds % 3600) / 60, seconds % 60);
		} else {
			// A countdown that has run out is clamped to zeros instead of showing negative fields.
			myformat = String.format("%02d:%02d:%02d", 0, 0, 0);
		}

		return myformat;
	}

	/**
	 * Returns raw remaining milliseconds: 0 for an empty or unparsable start, the full expect
	 * while the start is still in the future, otherwise expect minus elapsed, which goes negative
	 * once time has run out because nothing clamps it here.
	 */
	public static long computeRemaindTimeExt(String datetime, long expect) {
		long starttime;
		if(TextUtils.isEmpty(datetime))
		{
			return  0;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date prevDate = sdf.parse(datetime);
			starttime = prevDate.getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return 0;
		}

		Date nowDate = new Date();
		long difftime = nowDate.getTime() - starttime;
		Log.v("computeRemaindTimeExt",""+difftime);
		if (difftime < 0) {
			return expect;
		}

		return expect - difftime;


	}

	/**
	 * Same steps as computeRemaindTime but prints only hours and minutes, truncating seconds, so
	 * 2999 s shows as 00:49.
	 */
	public static String computeRemaindTimeLx(String datetime, long expect,
											  long override) {
		long starttime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date prevDate = sdf.parse(datetime);
			starttime = prevDate.getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}

		Date nowDate = new Date();
		long difftime = nowDate.getTime() - starttime;

		// 开始时间还没到
		if (difftime < 0) {
			return null;
		}

		long remaindtime = expect - override - difftime;
		String myformat;

		if (remaindtime > 0) {
			long seconds = remaindtime / 1000;
			myformat = String.format("%02d:%02d", seconds / 3600,
					(seconds % 3600) / 60);
		} else {
			myformat = String.format("%02d:%02d", 0, 0);
		}

		return myformat;
	}



	public static String computeRemaindTimeLx3(String datetime, long expect,
											   long override) {
		long starttime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date prevDate = sdf.parse(datetime);
			starttime = prevDate.getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}

		Date nowDate = new Date();
		long difftime = nowDate.getTime() - starttime;

		// 开始时间还没到
		if (difftime < 0) {
			return null;
		}

		long remaindtime = expect - override - difftime;
		String myformat;

		if (remaindtime > 0) {

			// The modulo chain leaves only the seconds within the current minute, e.g. 2999500 ms
			// gives 2999 s and prints 59.
			myformat = String.format("%02d", remaindtime /1000%3600%60);
		} else {
			myformat = String.format("%02d", 0);
		}

		return myformat;
	}

	/**
	 *
	 * @param datetime
	 * @param delaytime
	 *            毫秒
	 */
	public static String computeSubtime(String datetime, long delaytime) {
		long starttime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date prevDate = sdf.parse(datetime);
			starttime = prevDate.getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}

		// Subtracting past the epoch returns null instead of a date before it.
		long resulttime = starttime - delaytime;
		if (resulttime < 0) {
			return null;
		}
		Date nowDate = new Date(resulttime);

		return sdf.format(nowDate);

	}

	/**
	 * Input must match yyyy-MM-dd'T'HH:mm:ss, otherwise "" is returned; a parsed input is emitted
	 * as yyyy/MM/dd HH:mm.
	 */
	public static String dealDateFormat(String oldDateStr) {

		DateFormat df2 = null;

		Date date = null, d;

		String date3 = null;

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			d = df.parse(oldDateStr);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return "";
		}

		df2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
		try {
			date = df2.parse(d.toString());
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat df3 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		date3 = df3.format(date);

		return date3;
	}

	/**
	 * Reads yyyy-MM-dd HH:mm:ss and emits the month/day label M月d日 HH:mm, with month and day
	 * unpadded; "" on failure.
	 */
	public static String formatCommentListDate(String date) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d;
		try {
			d = sdf.parse(date);
			sdf.applyPattern("M月d日 HH:mm");
			date = sdf.format(d);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			date = "";
		}
		return date;
	}


	/**
	 * Reads yyyy-MM-dd and emits yyyy/MM/dd; any failure gives "".
	 */
	public static String formatDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			d = sdf.parse(date);
			sdf.applyPattern("yyyy/MM/dd");
			date = sdf.format(d);
		} catch (Exception e) {
			e.printStackTrace();
			date = "";
		}
		return date;
	}


	/**
	 * 今天的时间输出为“今天  HH:mm”，否则输出 yyyy/MM/dd HH:mm
	 * @param date
	 */
	public static String formatIsToday(String date){
		// Three-way choice: today gets the 今天 label plus HH:mm; a string longer than 17 characters
		// goes through formatMomentTimeFormessage; a shorter one goes through
		// formatMomentTimeFormessage4, which puts two spaces between date and time.
		if (IsToday(date)){
			// The time is taken from the second space-separated token, and
			// formatMomentTimeFormessage3 trims it to HH:mm whether or not it has seconds.
			String[] strings = date.trim().split(" ");
			String str = strings[1];
			date = "今天" + "  " + formatMomentTimeFormessage3(str);
		}else if (date.length()>17){
			date = formatMomentTimeFormessage(date);
		}else {
			date = formatMomentTimeFormessage4(date);
		}

		return date;
	}


	public static String formatMomentDate(String strDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The GMT+8 zone survives the later applyPattern calls, so the boundaries and strDate are
		// all read in that zone, while Calendar.getInstance picks "yesterday" in the device
		// default zone.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));



		Calendar calendar = Calendar.getInstance();
		// Stepping back one day and then one more gives yesterday and the day before; appending
		// 23:59:59 makes each string the last second of its day.
		calendar.add(Calendar.DATE, -1);
		String str_yes = dateFormat.format(calendar.getTime());
		System.out.println(str_yes);
		calendar.add(Calendar.DATE, -1);
		String str_mid = dateFormat.format(calendar.getTime());
		str_yes = str_yes + " 23:59:59";
		str_mid = str_mid + " 23:59:59";

		Date d1 = null, d2 = null, d3 = null;

		try {

			dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");


			d1 = dateFormat.parse(strDate);

			d2 = dateFormat.parse(str_yes);
			d3 = dateFormat.parse(str_mid);

			long date1 = d1.getTime();
			long date2 = d2.getTime();
			long date3 = d3.getTime();

			// Later than the end of yesterday means today or after, labelled by age: under 60 s
			// gives 刚刚, 1 to 59 minutes gives N分钟前, under 24 hours gives HH:mm. A timestamp later
			// than now yields a negative difference and lands in the first branch.
			if (date1 > date2) {

				Date now = new Date();
				long msec_from = now.getTime() - date1;
				long min_from = msec_from / (1000 * 60);

				long sec_from = msec_from / 1000;
				if (sec_from < 60) {
					return "刚刚";
				} else if (min_from >= 1 && min_from <= 59) {
					return min_from + "分钟前";
				} else if (min_from >= 60 && min_from < 24 * 60) {
					dateFormat.applyPattern("HH:mm");
					return dateFormat.format(d1);
				} else {
					dateFormat.applyPattern("yyyy-MM-dd HH:mm");
					return dateFormat.format(d1);
				}

			} else if (date1 > date3) {
				// Between the two boundaries means yesterday; Chinese characters are not pattern
				// letters, so SimpleDateFormat copies 昨天 into the output as-is.
				dateFormat.applyPattern("昨天 HH:mm");

				return dateFormat.format(d1);
			} else {

				// Older timestamps show month and day only, with no year.
				dateFormat.applyPattern("M月d日 HH:mm");
				return dateFormat.format(d1);
			}
		} catch (Exception e) {
			System.out.println("--->formatMomentDate: exception=" + e.toString());
			return "";
		}

	}

	/**
	 * 格式化日期
	 *
	 * @param strDate
	 *            yyyy-MM-dd HH:mm:ss
	 * @return MM/dd HH:mm:ss
	 */
	public static String formatMomentMonthDayTime(String strDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d2=null;
		try {
			d2 = dateFormat.parse(strDate);
			dateFormat.applyPattern("MM/dd HH:mm:ss");
			return dateFormat.format(d2);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

    /**
     * Reads yyyy-MM-dd HH:mm:ss and formats with the caller's pattern; empty input, a parse
     * failure or an invalid spec rejected by applyPattern all give "".
     */
    public static String formatMomentSpec(String strDate, String spec) {
		if (TextUtils.isEmpty(strDate)) {
			return "";
		}
		String result = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = dateFormat.parse(strDate);
			dateFormat.applyPattern(spec);
			result = dateFormat.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

    }

	/**
	 * 格式化日期
	 *
	 * @param date
	 *            yyyy-MM-dd HH:mm:ss
	 * @return yyyy/M/d HH:mm:ss
	 */
	public static String formatSpecialDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d;
		try {
			d = sdf.parse(date);
			sdf.applyPattern("yyyy/M/d HH:mm:ss");
			date = sdf.format(d);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			date = "";
		}
		return date;
	}

	/**
	 * 格式化日期
	 *
	 * @param str
	 *            yyyy/MM/dd HH:mm
	 * @return yyyy-MM-dd HH:mm
	 */
	public static String formatStringToIntrinsic(String str) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		Date d;
		try {
			d = sdf.parse(str);
			sdf.applyPattern("yyyy-MM-dd HH:mm");
			return sdf.format(d);

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * 格式化时间
	 *
	 * @param date
	 *            yyyy-MM-dd HH:mm:ss
	 * @return yyyy/MM/dd HH:mm
	 */
	public static String formatMomentTimeFormessage(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d;
		try {
			d = sdf.parse(date);
			sdf.applyPattern("yyyy/MM/dd HH:mm");
			date = sdf.format(d);

		} catch (Exception e) {
			e.printStackTrace();
			date = "";
		}
		return date;
	}



	/**
	 * 格式化日期
	 *
	 * @param strDate
	 *            yyyy-MM-dd HH:mm:ss
	 * @return yyyy/MM/dd
	 */
	public static String formatOnlyYearAndMonth(String strDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d2;
		try {
			d2 = dateFormat.parse(strDate);
			dateFormat.applyPattern("yyyy/MM/dd");
			return dateFormat.format(d2);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}


	/**
	 * 格式化时间
	 *
	 * @param date
	 *            HH:mm:ss
	 * @return HH:mm
	 */
	public static String formatMomentTimeFormessage2(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date d;
		try {
			d = sdf.parse(date);
			sdf.applyPattern("HH:mm");
			date = sdf.format(d);

		} catch (Exception e) {
			e.printStackTrace();
			date = "";
		}
		return date;
	}


	/**
	 * 格式化时间
	 *
	 * @param date
	 *            HH:mm:ss 或 HH:mm
	 * @return HH:mm
	 */
	public static String formatMomentTimeFormessage3(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
		Date d;
		try {

		    // HH:mm is 5 characters, so anything longer is parsed as HH:mm:ss.
		    if (date.length()>5){
                d = sdf1.parse(date);
            }else {
                d = sdf.parse(date);
            }
			sdf.applyPattern("HH:mm");
			date = sdf.format(d);

		} catch (Exception e) {
			e.printStackTrace();
			date = "";
		}
		return date;
	}


	/**
	 * 格式化日期
	 *
	 * @param date
	 *            yyyy-MM-dd HH:mm
	 * @return yyyy/MM/dd  HH:mm
	 */
	public static String formatMomentTimeFormessage4(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d;
		try {
			d = sdf.parse(date);
			sdf.applyPattern("yyyy/MM/dd  HH:mm");
			date = sdf.format(d);

		} catch (Exception e) {
			e.printStackTrace();

		}
		// Unlike most formatters here, a failed parse returns the input unchanged rather than "".
		return date;
	}


	/**
	 * 截取具体时间字符串的时间部分
	 *
	 * @param datetime
	 */
	public static String formatOnHourAndMin(String datetime) {
		// Reads yyyy-MM-dd HH:mm:ss and keeps HH:mm; on failure the input comes back unchanged.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d;
		try {
			d = sdf.parse(datetime);
			sdf.applyPattern("HH:mm");
			datetime = sdf.format(d);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return datetime;
	}

	/**
	 * 拆分时间字符串，时间在上一行，日期在下一行
	 *
	 * @param date
	 */
	public static String formatTimeForAppointment(String date){
		String str;
		// After reformatting to yyyy/MM/dd HH:mm, splitting on the space gives date then time,
		// which are swapped around a newline. A failed reformat yields "", whose split has one
		// element, so "" is returned.
		date = formatMomentTimeFormessage(date);
		String[] strings = date.split(" ");
		if (strings.length < 2) {
			return date;
		}
		str = strings[1] + "\n" + strings[0];
		return str;
	}




	public static String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter.format(new Date());
	}

	public static String getCurrentDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date());
	}

	public static Date getDate(String str) {
		try {
			Date dt;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			if (str.length() > 17) {
				dt = sdf.parse(str);
			} else {
				dt = sdf1.parse(str);
			}
			return dt;
		} catch (Exception e) {
			return null;
		}
	}

	public static SimpleDateFormat getDateFormat() {
		// Lazily creates this thread's formatter on its first call; later calls on the same thread
		// return that same instance.
		if (null == dateFormatCache.get()) {
			dateFormatCache.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
		}
		return dateFormatCache.get();
	}

	/**
	 * A null pattern gives ""; ms is formatted in the default time zone.
	 */
	public static String getFormatString(long ms, String pattern) {
		if (pattern != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

			return dateFormat.format (new Date(ms));
		}

		return "";
	}

	/**
	 * Gives 0 when either argument is null or parsing fails, logging the failure through LogUtil.
	 */
	public static long getFormatTime(String time, String pattern) {
		if (time != null && pattern != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			try {
				return sdf.parse(time).getTime();
			} catch (java.text.ParseException e) {
				LogUtil.e("getStringFormatDate()", e);
			}
		}

		return 0;
	}

	public static String getFormatTime(Date time, String pattern) {
		if (time != null && pattern != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.format(time);
		}

		return "";
	}

	/**
	 * Parses with sourcePattern, then reuses the same instance with newPattern; null arguments or
	 * a parse failure give "".
	 */
	public static String getFormatTime(String time, String sourcePattern,
									   String newPattern) {
		if (time != null && sourcePattern != null && newPattern != null) {
			SimpleDateFormat sdf10 = new SimpleDateFormat(sourcePattern);

			try {
				Date date = sdf10.parse(time);
				sdf10.applyPattern(newPattern);
				return sdf10.format(date);
			} catch (java.text.ParseException e) {
				LogUtil.e("getFormatTime()", e);
			}
		}

		return "";
	}

	public static String getYear(String dateStr) {
		SimpleDateFormat sdf2 = new SimpleDateFormat();
		// The date starts as now, so when parsing fails the current year is returned rather than
		// an error value.
		Date date = new Date();
		try {
			sdf2.applyPattern("yyyy");
			date = sdf2.parse(dateStr);
		} catch (java.text.ParseException e2) {
			LogUtil.e("[erroe]", e2);

		}
		return sdf2.format(date);
	}

	/**
	 * @param time1
	 * @param time2
	 *            time1 = time1 + time2 ms
	 * @return time1
	 */
	public  static String subtractionTimeString(String time1, String time2) {
		Date nowdate;
		try {
			nowdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time1);
			Date passingdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time2);
			long currms = nowdate.getTime() + passingdate.getTime();
			return getFormatString(currms, "yyyy/MM/dd HH:mm");
		} catch (java.text.ParseException e1) {
			e1.printStackTrace();
		}

		// Reached only when either string fails yyyy-MM-dd HH:mm:ss.
		return null;
	}

	/**
	 * Milliseconds to HH:mm:ss, e.g. 3725000 ms is 3725 s and prints 01:02:05; hours are not
	 * capped and negative input is not clamped.
	 */
	public static String  transformRemaindTime(long remaindtime)
	{
		long seconds = remaindtime / 1000;
		return String.format("%02d:%02d:%02d",  seconds / 3600, (seconds%3600)/60,
				seconds % 60);

	}

	/**
	 * Hours and minutes only, e.g. 3725000 ms prints 01:02.
	 */
	public static String transformRemaindTimeLx(long remaindtime)
	{
		long seconds = remaindtime / 1000;
		return String.format("%02d:%02d",  seconds / 3600,
				(seconds % 3600) / 60);
	}

	/**
	 * seconds % 3600 % 60 equals seconds % 60, so only the seconds within the minute are shown,
	 * e.g. 3725000 ms prints 05.
	 */
	public static String transformRemaindTimeLx4(long remaindtime)
	{
		long seconds = remaindtime / 1000;

		return String.format("%02d", seconds%3600 %60);
	}
}
