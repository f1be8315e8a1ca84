/*
 * Static helpers that convert dates between text patterns (yyyy-MM-dd, yyyyMMdd, yyyy-MM-dd
 * HH:mm:ss and others), Date objects and epoch milliseconds. They also compute day differences,
 * month and quarter bounds, weekdays and readable durations. Text in the "/Date(millis)/" wrapper
 * is handled by stripping the wrapper and parsing what is left as a long. parseDateWithPattern,
 * parseDate and parseDateTime return null when parsing fails, and formatWithPattern returns "" for
 * a null Date; several other helpers build on these. The class holds no fields, and the formatters
 * and calendars used here are created per call, so no state is shared between calls.
 */
package com.dortemex.android.lib.util;

import android.text.TextUtils;

import cn.DorteMex.Activity.OrderSubmit.DateUtil;
import app.image2.DateFormatUtil;
import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Builds seven yyyy-MM-dd labels: the current GMT+8 date followed by the next six days. The
	 * first label becomes "今天（星期X）" only when it equals getToday(). The calendar and the formatter
	 * both use GMT+8, so each later date is one calendar day after the one before.
	 */
	public static List<String> getNextWeekDates() {
		List<String> dateList = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String firstDate = sdf.format(calendar.getTime());
		// When the GMT+8 date matches the date given by getToday(), the plain date is replaced
		// with "今天" and its weekday from getChineseWeekday. Otherwise it stays as yyyy-MM-dd.
		if (firstDate.equals(getToday())) {
			firstDate = new StringBuilder("今天（").append(getChineseWeekday(getToday())).append("）")
					.toString();
		}
		dateList.add(firstDate);
		// Six increments after the first entry give seven entries in total.
		for (int i = 0; i < 6; i++) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			dateList.add(sdf.format(calendar.getTime()));
		}
		return dateList;
	}

	/**
	 * 补0
	 *
	 * @param time
	 */
	public static String padZero(int time) {
		// Only values 0 to 9 get a leading zero. For example, 5 gives "05", 12 gives "12" and -3
		// gives "-3". formatDuration uses this for each field.
		return time >= 0 && time < 10 ? ("0" + time) : ("" + time);
	}

	/**
	 * 根据出生年月信息返回年龄
	 *
	 * @param birthDay
	 */
	public static int getAge(String birthDay) {
		Date parseDate = parseDate(birthDay);
		if (parseDate != null) {
			Date now = new Date();
			// The year and month are read as text and then compared. Because "MM" always has two
			// digits, comparing the strings gives the same order as comparing the numbers.
			SimpleDateFormat dateFormatY = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormatM = new SimpleDateFormat("MM");
			String birthYear = dateFormatY.format(parseDate);
			String nowYear = dateFormatY.format(now);
			String birthMonth = dateFormatM.format(parseDate);
			String nowMonth = dateFormatM.format(now);
			// Example: born in August 1990 and checked in March 2024, the age is 2024 - 1990 = 34.
			// Since "03" < "08" it drops to 33. When the month is the same, the day is not checked
			// and the full year is counted.
			int age = Integer.parseInt(nowYear) - Integer.parseInt(birthYear);
			if (nowMonth.compareTo(birthMonth) < 0) {
				age = age - 1;
			}
			// A birth date in the future gives a negative difference, which is clamped to 0.
			return age < 0 ? 0 : age;
		} else {
			// parseDate returns null for text that is not yyyy-MM-dd, so any unparsable birthday
			// ends here.
			throw new RuntimeException("出生日期不能为null");
		}
	}

	/**
	 * 返回当前时间戳
	 *
	 * @return String 格式：yyMMddHHmmss
	 */
	public static String getShortTimestamp() {
		return "" + new SimpleDateFormat("yyMMddHHmmss").format(new Date());
	}

	/**
	 * 获取当前年份
	 */
	public static String getCurrentYear() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy"); // 当前年份   
		return DateUtil.formatCurrentTime(formatter);//获得时间  
	}

	/**
	 * 返回天数差
	 *
	 * @param currentDate "yyyy-MM-dd"
	 * @param jsonDate    /Date(1440432000000)/
	 */
	public static int getDaysFromJsonDate(String currentDate, String jsonDate)
			throws Exception {
		// A null or empty jsonDate counts as no difference. Long.parseLong sits outside the try
		// below, so a non-numeric payload throws NumberFormatException to the caller.
		if (jsonDate == null || jsonDate.length() <= 0) {
			return 0;
		} else {
			Date firstdate = new Date(Long.parseLong(jsonDate.replace(
					"/Date(", "").replace(")/", "")));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// The instant is formatted to yyyy-MM-dd and parsed again, which cuts it back to
			// midnight in the default zone. Both ends then differ by whole days.
			String dateStr = sdf.format(firstdate);
			try {
				Calendar cal = Calendar.getInstance();
				cal.setTime(sdf.parse(dateStr));
				long time1 = cal.getTimeInMillis();
				cal.setTime(sdf.parse(currentDate));
				long time2 = cal.getTimeInMillis();
				// The result is currentDate minus the JSON date, truncated toward zero. For
				// example, if the JSON date is two days before currentDate the result is 2, and if
				// it is later the result is negative.
				long days = (time2 - time1) / (1000 * 3600 * 24);
				int day = Integer.parseInt(String.valueOf(days));
				return day;
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

	}

	/***
	 * 计算两个时间差，返回的是天数差
	 *
	 * @param date1 yyyyMMdd
	 * @param date2 yyyyMMdd
	 * @return long 绝对差值
	 */
	public static long getDaysDiffCompact(String date1, String date2) {
		try {
			SimpleDateFormat myFormatter = new SimpleDateFormat("yyyyMMdd");
			Date date = myFormatter.parse(date1);
			long time1 = date.getTime();
			date = myFormatter.parse(date2);
			long time2 = date.getTime();
			// The result is always non-negative. For example, "20240101" and "20240110" give 9
			// days whichever order they are passed in. A parse failure returns 0.
			long diff = Math.abs(time1 - time2);
			long day = diff / (24 * 60 * 60 * 1000);
			return day;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 从字符串获取当日，day
	 *
	 * @param date
	 */
	public static String getDayOfMonthFromString(String date) {
		// The input must be full "yyyy-MM-dd HH:mm:ss" text. A date-only string fails in
		// parseDateTime, which gives null, and the method then returns "".
		if (date != null && date.length() > 0) {
			Date d = parseDateTime(date);
			if (d != null) {
				return "" + d.getDate();
			}
		}
		return "";
	}

	/**
	 * 格式化时间
	 *
	 * @param date
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateTime(Date date) {
		return formatWithPattern(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 格式化时间
	 *
	 * @param date
	 * @return yyyy.MM.dd HH:mm:ss
	 */
	public static String formatDateTimeDot(Date date) {
		return formatWithPattern(date, "yyyy.MM.dd HH:mm:ss");
	}

	/**
	 * 获取当前天 day
	 *
	 * @param date
	 */
	public static int getDayOfMonth(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取月天数
	 *
	 * @param year
	 * @param month   1..12
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month - 1);
		c.set(Calendar.DATE,1);
		// Rolling the day back from 1 wraps within the same month to its last day, without
		// changing the month. For example, year 2023 and month 2 give 28, and 2024 and 2 give 29.
		c.roll(Calendar.DATE, -1);
		return c.get(Calendar.DATE);
	}

	/**
	 * 获取季度结束日期
	 *
	 * @param year
	 * @param quarter 季度1 2 3 4
	 */
	public static String getQuarterEndDate(int year, int quarter) {
		// Quarters map to the last day of March, June, September or December. Any quarter outside
		// 1 to 4 falls through and returns "".
		switch (quarter) {
			case 1:
				return getMonthEndDate(year, 3);
			case 2:
				return getMonthEndDate(year, 6);
			case 3:
				return getMonthEndDate(year, 9);
			case 4:
				return getMonthEndDate(year, 12);
		}
		return "";
	}

	/**
	 * 获取某月第一天
	 *
	 * @param year
	 * @param month 1-12
	 */
	public static String getMonthFirstDay(int year, int month) {
		Calendar localTime = Calendar.getInstance();
		localTime.set(Calendar.YEAR, year);
		localTime.set(Calendar.MONTH, month - 1);
		// For the Gregorian calendar the actual minimum day is 1, so the result ends in "-01".
		localTime.set(Calendar.DATE, localTime.getActualMinimum(Calendar.DATE));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(localTime.getTime());
	}



	/**
	 * 每年最小日期
	 *
	 * @param year
	 */
	public static String getYearFirstDay(int year) {
		return getMonthFirstDay(year, 1);
	}

	/**
	 * 获取当前北京时间
	 */
	public static Date getCurrentTimeGmt8() {
		Date myDate = null;
		try {
			Calendar nowCalendar;
			Calendar newCalendar;
			// Reads the current wall-clock fields in GMT+8 and writes them into a calendar in the
			// default zone. The returned Date therefore shows Beijing time when it is read in the
			// device zone. Milliseconds are not copied and keep the value of the second calendar's
			// current time. Any exception leaves the result null.
			nowCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"),
					Locale.CHINESE);
			newCalendar = Calendar.getInstance();
			newCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
			newCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
			newCalendar.set(Calendar.DATE, nowCalendar.get(Calendar.DATE));
			newCalendar.set(Calendar.HOUR_OF_DAY,
					nowCalendar.get(Calendar.HOUR_OF_DAY));
			newCalendar.set(Calendar.MINUTE, nowCalendar.get(Calendar.MINUTE));
			newCalendar.set(Calendar.SECOND, nowCalendar.get(Calendar.SECOND));
			myDate = newCalendar.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myDate;
	}

	/**
	 * 获取当前小时 0-23
	 *
	 * @param date
	 */
	public static int getHourOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * 获取月度最后一天日期
	 *
	 * @param year
	 * @param month 1-12
	 */
	public static String getMonthEndDate(int year, int month) {
		// The day of month is set to 1 before month is changed, so a day such as 31 cannot roll
		// into the next month before getActualMaximum is read.
		Calendar localTime = Calendar.getInstance();
		localTime.set(Calendar.DATE, 1);
		localTime.set(Calendar.YEAR, year);
		localTime.set(Calendar.MONTH, month - 1);
		localTime.set(Calendar.DATE,
				localTime.getActualMaximum(Calendar.DAY_OF_MONTH));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(localTime.getTime());
	}

	/**
	 * 获取当年最后一天
	 *
	 * @param year
	 */
	public static String getYearLastDay(int year) {
		Calendar localTime = Calendar.getInstance();
		localTime.set(Calendar.YEAR, year);
		// December always has 31 days, so the date is set to the 31st of the given year.
		localTime.set(Calendar.MONTH, Calendar.DECEMBER);
		localTime.set(Calendar.DATE,
				localTime.getActualMaximum(Calendar.DAY_OF_MONTH));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(localTime.getTime());
	}

	/**
	 * 返回毫秒数
	 *
	 * @param date
	 */
	public static long getTimeMillis(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// A round trip through a Calendar that gives the same epoch milliseconds as the Date.
		return c.getTimeInMillis();
	}

	/**
	 * 格式化"/date()/"Json时间
	 *
	 * @param jsonDate
	 * @return yy.MM.dd
	 */
	public static String formatJsonDateShort(String jsonDate) {
		if (jsonDate != null && jsonDate.length() > 0) {
			// Only text containing "/Date(" is treated as a millisecond wrapper. Any other
			// non-empty text is returned unchanged, and null or empty text gives "".
			if (jsonDate.contains("/Date(")) {
				long millis = Long.parseLong(jsonDate.replace("/Date(",
						"").replace(")/", ""));
				Date date = new Date(millis);
				return DateFormatUtil.formatDate("yy.MM.dd", date);
			} else {
				return jsonDate;
			}
		} else {
			return "";
		}
	}

	/**
	 * @param jsonDate
	 * @return yyyy-MM-dd
	 */
	public static String formatJsonDate(String jsonDate) {
		if (jsonDate != null && jsonDate.length() > 0) {
			// Same path as formatJsonDateShort, but the output is yyyy-MM-dd through formatDate.
			if (jsonDate.contains("/Date(")) {
				long millis = Long.parseLong(jsonDate.replace("/Date(",
						"").replace(")/", ""));
				Date date = new Date(millis);
				return formatDate(date);
			} else {
				return jsonDate;
			}
		} else {
			return "";
		}
	}

	/**
	 * @param millis
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String formatPositiveMillis(long millis) {
		// Zero and negative millisecond values give "" instead of a formatted time.
		if (millis > 0) {
			Date date = new Date(millis);
			return formatDateTimeFull(date);
		} else {
			return "";
		}
	}

	/**
	 * @param jsonDate
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String formatJsonDateTime(String jsonDate) {
		// Null, empty and non-positive wrapped values all give the placeholder "--". Unwrapped
		// text is passed through as it is.
		if (jsonDate != null && jsonDate.length() > 0) {
			if (jsonDate.contains("/Date(")) {
				Long millis = Long.parseLong((jsonDate.replace("/Date(", "")
						.replace(")/", "")));
				if (millis > 0) {
					Date date = new Date(millis);
					return formatDateTimeFull(date);
				} else
					return "--";
			} else {
				return jsonDate;
			}
		} else {
			return "--";
		}
	}

	/**
	 * 获取当前分钟
	 *
	 * @param date
	 */
	public static int getMinuteOfHour(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.MINUTE);
	}

	/**
	 * 获取当前月份
	 *
	 * @param date
	 * @return 1..12
	 */
	public static int getMonthOfYear(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar months count from 0, so 1 is added to give 1 to 12.
		return c.get(Calendar.MONTH) + 1;
	}

	/**
	 * 格式化时间
	 *
	 * @param date
	 * @return yyyy-MM-dd
	 */
	public static String formatDate(Date date) {
		return DateFormatUtil.formatDate("yyyy-MM-dd", date);
	}

	/**
	 * 获取每月第一天
	 *
	 * @param month yyyy-MM-dd
	 */
	public static String getMonthFirstDayOf(String month) {
		Date date = parseDate(month);
		// The day part is replaced by "01". For example, "2024-03-15" gives "2024-03-01". If the
		// input does not parse, formatWithPattern returns "" and the result is just "-01".
		String ym = formatWithPattern(date, "yyyy-MM") + "-01";
		return ym;
	}

	/**
	 * 返回yyyyMMddHHmmss格式时间
	 *
	 * @param date Date
	 * @return String
	 */
	public static String formatCompactDateTime(Date date) {
		return DateFormatUtil.formatDate("yyyyMMddHHmmss", date);
	}

	/**
	 * @param millis
	 * @return MM/dd
	 */
	public static String formatMonthDay(long millis) {
		if (millis > 0) {
			Date date = new Date(millis);
			return DateFormatUtil.formatDate("MM/dd", date);
		} else {
			return "";
		}
	}

	/**
	 * 格式化日期
	 *
	 * @param date
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateTimeFull(Date date) {
		return DateFormatUtil.formatDate("yyyy-MM-dd HH:mm:ss", date);
	}

	/**
	 * 获取每月最后一天
	 *
	 * @param month yyyy-MM-dd
	 */
	public static String getMonthLastDayOf(String month) {
		// 获取指定日期
		Date date = parseDate(DateUtils.getMonthFirstDayOf(month));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Goes to the first day of the next month and then back one day. For example, "2024-02-15"
		// gives "2024-02-01", then "2024-03-01", then "2024-02-29".
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		return formatDateIso(calendar.getTime());

	}

	/**
	 * @param date
	 * @return yyyy.MM.dd
	 */
	public static String formatDateDot(Date date) {
		return DateFormatUtil.formatDate("yyyy.MM.dd", date);
	}

	/**
	 * 获取月份
	 *
	 * @param dateTimeString
	 */
	public static String getMonthNumber(String dateTimeString) {
		Date date = null;
		if (dateTimeString != null && dateTimeString.length() > 0) {
			date = parseDateTime(dateTimeString);
		}
		if (date != null) {
			// Date.getMonth counts from 0, so 1 is added. Text that is not full yyyy-MM-dd
			// HH:mm:ss gives "".
			return "" + (date.getMonth() + 1);
		}
		return "";
	}

	/**
	 * 返回两个日期相差的天数，超过31天时返回月数
	 */
	public static String getDateDiffText(String currentDate, String minusDate) {
		try {
			Date date1 = parseDateWithPattern(currentDate, "yyyy-MM-dd");
			Date date2 = parseDateWithPattern(minusDate, "yyyy-MM-dd");
			// The difference is currentDate minus minusDate, in whole days truncated toward zero.
			int day = (int) ((getTimeMillis(date1) - getTimeMillis(date2)) / (24 * 60 * 60 * 1000));
			// Above 31 days the result becomes whole 30-day months. For example, 45 gives "1个月"
			// and 61 gives "2个月". 31 or fewer stays a plain number, including negative values. If
			// either date fails to parse, a null reaches getTimeMillis, and the exception from
			// that is caught and returns "0".
			if (day > 31) {
				return day / 30 + "个月";
			} else {
				return "" + day;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	/**
	 * @return yyyy-MM-dd HH:mm:ss格式的当前时间
	 */
	public static String getNowDateTime() {
		SimpleDateFormat dateFormatHis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return DateUtil.formatCurrentTime(dateFormatHis);

	}

	/**
	 * @param dateText String 格式：yyyy-MM-dd HH:mm:ss
	 * @return Date
	 */
	public static Date parseDateTime(String dateText) {
		Date date = null;
		SimpleDateFormat dateFormatHis = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			// Only ParseException is caught here, so a mismatched format gives null.
			date = dateFormatHis.parse(dateText);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 格式时间 HH:mm
	 */
	public static String getNowTime() {
		SimpleDateFormat dateFormatDate = new SimpleDateFormat("HH:mm");
		return DateUtil.formatCurrentTime(dateFormatDate);
	}

	/**
	 * 返回加上指定天数后的日期
	 *
	 * @param date Date
	 * @param days int
	 * @return Date
	 */
	public static Date addDays(Date date, int days) {
		// The day count is converted to a fixed number of milliseconds in long arithmetic, so
		// large values do not overflow int. For example, days = 3 adds 259,200,000 ms, and
		// negative days move backward.
		long dd = 24L * 3600L * 1000L * days;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(getTimeMillis(date) + dd);
		return c.getTime();
	}

	/**
	 * 获取当前秒
	 *
	 * @param date Date
	 * @return int
	 */
	public static int getSecondOfMinute(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.SECOND);
	}

	/**
	 * 比较延期时间
	 *
	 * @param value     String 实际时间
	 * @param nominalDt String 计划时间
	 * @return int
	 */
	public static int compareDateTimes(String value, String nominalDt) {
		SimpleDateFormat dateFormaterUTC = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Calendar calenderA = Calendar.getInstance();
		Calendar calenderB = Calendar.getInstance();
		int result = 0;
		try {
			calenderA.setTime(dateFormaterUTC.parse(value));
			calenderB.setTime(dateFormaterUTC.parse(nominalDt));
			// Calendar.compareTo gives a negative value, 0 or a positive value as value is before,
			// equal to or after nominalDt. Text that cannot be parsed gives 0, which looks the
			// same as equal times.
			result = calenderA.compareTo(calenderB);
		} catch (ParseException e) {
			// 解析失败时返回0
			result = 0;
		}
		return result;
	}

	/**
	 * 获取季度开始日期
	 *
	 * @param year
	 * @param quarter
	 */
	public static String getQuarterStartDate(int year, int quarter) {
		// Quarters start on January, April, July or October 1. Any other quarter gives "".
		switch (quarter) {
			case 1:
				return getMonthFirstDay(year, 1);
			case 2:
				return getMonthFirstDay(year, 4);
			case 3:
				return getMonthFirstDay(year, 7);
			case 4:
				return getMonthFirstDay(year, 10);
		}
		return "";
	}

	/**
	 * 比较时间，时间有误返回0
	 *
	 * @param value
	 * @param nominalDt
	 */
	public static int compareDateTimesOrZero(String value, String nominalDt) {
		SimpleDateFormat dateFormaterUTC = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Calendar calenderA = Calendar.getInstance();
		Calendar calenderB = Calendar.getInstance();
		try {
			calenderA.setTime(dateFormaterUTC.parse(value));
			calenderB.setTime(dateFormaterUTC.parse(nominalDt));
		} catch (ParseException e) {
			return 0;
		}
		// Same result as compareDateTimes, but a parse failure returns straight from the catch.
		return calenderA.compareTo(calenderB);
	}

	/**
	 * 格式化时间 HH:mm:ss
	 *
	 * @param date
	 */
	public static String formatTime(Date date) {
		return formatWithPattern(date, "HH:mm:ss");
	}

	/**
	 * 比较预计到货日期
	 *
	 * @param promiseDt String
	 * @param nominalDt String
	 * @return int
	 */
	public static int compareDates(String promiseDt, String nominalDt) {
		try {
			SimpleDateFormat dateFormaterUTC = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calenderA = Calendar.getInstance();
			Calendar calenderB = Calendar.getInstance();
			try {
				calenderA.setTime(dateFormaterUTC.parse(promiseDt));
				calenderB.setTime(dateFormaterUTC.parse(nominalDt));
			} catch (ParseException e) {
				// 解析失败时仍比较两个日历当前的时间
			}
			return calenderA.compareTo(calenderB);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 获取现在时间 yyyyMMddHHmmss格式
	 *
	 * @return String
	 */
	public static String getNowCompactDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return DateUtil.formatCurrentTime(dateFormat);
	}

	/**
	 * 判断当前日期是小于输入日期
	 *
	 * @param nowDate 当前日期
	 * @param oldDate 输入日期
	 * @throws NullPointerException 当任一日期参数为空或NULL报空指针异常错误。
	 * @return true为当前日期小于输入日期，否则大于。
	 */
	public static boolean isBefore(String nowDate, String oldDate) throws NullPointerException {
		// parseDate returns null both for null text and for text that is not yyyy-MM-dd, so either
		// case throws the NullPointerException below.
		final Date nd = parseDate(nowDate), od = parseDate(oldDate);
		if (nd == null || od == null) {
			throw new NullPointerException("方法输入日期参数不能空!");
		}
		return nd.getTime() < od.getTime();
	}

	/**
	 * 获取现在时间yyyyMM格式
	 *
	 * @return String
	 */
	public static String getNowYearMonthCompact() {
		SimpleDateFormat dateFormatYm = new SimpleDateFormat("yyyyMM");
		return DateUtil.formatCurrentTime(dateFormatYm);
	}

	/**
	 * 返回当前星期
	 *
	 * @param date
	 * @return Calendar.DAY_OF_WEEK
	 */
	public static int getDayOfWeek(String date) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.setTime(df.parse(date));
			// The value follows Calendar numbering: 1 is Sunday and 7 is Saturday. A parse failure
			// returns 0.
			return c.get(Calendar.DAY_OF_WEEK);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 格式化yyyy-MM-dd
	 *
	 * @param dateValue
	 */
	public static String formatJsonDateStrict(String dateValue) {

		if (dateValue != null && dateValue.length() > 0) {

			// Unlike formatJsonDate, this does not check for the "/Date(" wrapper. A bare number
			// also parses, and non-numeric text throws NumberFormatException.
			Date date = new Date(Long.parseLong(dateValue.replace("/Date(",
					"").replace(")/", "")));
			return formatDate(date);

		} else {
			return "";
		}
	}

	/**
	 * 返回毫秒数
	 *
	 * @param dateStr
	 * @param pattern 日期格式,所传递的日期格式必须与该参数一致!如dateStr值为2017-03-29 20:56:00，
	 *                该参数值为yyyy-MM-dd HH:mm:ss
	 * @return 成功解析返回毫秒数，否则返回-1
	 */
	public static long parseMillis(String dateStr, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			date = formatter.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// -1 marks a failed parse. The pattern must match the whole date text, as the method's own
		// documentation shows.
		return date == null ? -1L : date.getTime();
	}

	/***
	 * 获取Json时间里的时分秒部分函数
	 * */
	public static String formatJsonTime(String dateValue) {
		if (dateValue != null && dateValue.length() > 0) {
			// Strips the wrapper and keeps only the HH:mm:ss part, using formatTime.
			Date date = new Date(Long.parseLong(dateValue.replace("/Date(", "").replace(")/", "")));
			return formatTime(date);

		} else {
			return "";
		}
	}

	/**
	 * 获取当前日期
	 *
	 * @param currentDate 当前天时间：yyyy-MM-dd
	 */
	public static String getDayOfMonthText(String currentDate) {
		String dayText = "";
		try {
			Calendar c = Calendar.getInstance();
			// An unparsable date makes parseDateWithPattern return null. The exception that
			// follows is logged and the method returns "".
			c.setTime(parseDateWithPattern(currentDate, "yyyy-MM-dd"));
			dayText = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return dayText;
	}

	/**
	 * 获取现在日期
	 *
	 * @return 日期 yyyyMMdd格式
	 */
	public static String getNowCompactDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		return DateUtil.formatCurrentTime(dateFormat);
	}

	/**
	 * 相差天数
	 *
	 * @return int
	 */
	public static int getDaysBetween(Date d1, Date d2) {
		// The result is d1 minus d2 in whole days, truncated toward zero, so it keeps its sign.
		// For example, 36 hours gives 1 and -36 hours gives -1.
		return (int) ((getTimeMillis(d1) - getTimeMillis(d2)) / (24 * 60 * 60 * 1000));
	}

	/**
	 * 当天时间 yyyy-MM-dd
	 */
	public static String getToday() {
		SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy-MM-dd");
		return DateUtil.formatCurrentTime(dateFormatDate);
	}

	/**
	 * 格式化时间
	 *
	 * @param date
	 * @param pattern
	 * @return String
	 */
	public static String formatWithPattern(Date date, final String pattern) {
		String result = "";
		try {

			// A null date gives "". An invalid pattern throws from the SimpleDateFormat
			// constructor, is caught, and also gives "".
			if (date != null) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
				result = dateFormat.format(date);
			}
		} catch (Exception e) {
			// 格式化失败时返回空字符串
		}
		return result;
	}

	/**
	 * 返回yyyy-MM格式的现在时间
	 *
	 * @return String
	 */
	public static String getNowYearMonthDash() {
		SimpleDateFormat dateFormatYm = new SimpleDateFormat("yyyy-MM");
		return DateUtil.formatCurrentTime(dateFormatYm);
	}

	/**
	 * yyyyMMddHHmmss 转换 yyyy-MM-dd HH:mm:ss
	 *
	 * @param dateTime
	 */
	public static String convertCompactToDateTime(String dateTime) {
		SimpleDateFormat sdf_yyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			// Example: "20240315083000" gives "2024-03-15 08:30:00". A parse failure returns "".
			Date date = sdf_yyyyMMddHHmmss.parse(dateTime);
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 返回星期
	 *
	 * @param date
	 */
	public static String getChineseWeekday(String date) {
		String chinese = "星期";
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If parsing fails, the calendar still holds the current time, so today's weekday is
			// returned.
			calendar.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each value maps to its Chinese
		// weekday name.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case 1:
				chinese = "星期日";
				break;
			case 2:
				chinese = "星期一";
				break;
			case 3:
				chinese = "星期二";
				break;
			case 4:
				chinese = "星期三";
				break;
			case 5:
				chinese = "星期四";
				break;
			case 6:
				chinese = "星期五";
				break;
			case 7:
				chinese = "星期六";
				break;
		}
		return chinese;
	}

	/**
	 * 格式化时间 yyyy-MM-dd
	 *
	 * @param date
	 */
	public static String formatDateIso(Date date) {
		return formatWithPattern(date, "yyyy-MM-dd");
	}

	/**
	 * 获取日期的年份
	 *
	 * @param date
	 */
	public static int getYear(String date) {
		Calendar c = Calendar.getInstance();
		Date dt = parseDate(date);
		// parseDate returns null for text that is not yyyy-MM-dd, and that null is passed on to
		// setTime.
		c.setTime(dt);
		return c.get(Calendar.YEAR);
	}

	/**
	 * @param dateValue
	 * @return yyyy年M月d日 HH:mm
	 */
	public static String formatJsonChineseDateTime(String dateValue) {
		if (dateValue != null && dateValue.length() > 0) {
			Date date = new Date(Long.parseLong(dateValue.replace("/Date(", "")
					.replace(")/", "")));
			return DateFormatUtil.formatDate("yyyy年M月d日 HH:mm", date);
		} else {
			return "";
		}
	}

	/**
	 * @param date
	 * @return yyyy-MM
	 */
	public static String formatYearMonth(Date date) {
		return DateFormatUtil.formatDate("yyyy-MM", date);
	}

	/**
	 * @param dateValue
	 * @return yyyy年M月d日
	 */
	public static String formatJsonChineseDate(String dateValue) {
		if (dateValue != null && dateValue.length() > 0) {
			Date date = new Date(Long.parseLong(dateValue.replace("/Date(", "")
					.replace(")/", "")));
			return DateFormatUtil.formatDate("yyyy年M月d日", date);
		} else {
			return "";
		}
	}

	/**
	 * 是否是今天
	 *
	 * @param datetime 时间
	 * @return true false
	 */
	public static boolean isToday(String datetime) {
		boolean result = false;
		try {
			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			Date today = new Date();
			String todayStr = dateFormatter.format(today); // 当前时间
			if (datetime != null && datetime.length() != 0) {
				// Only the first 10 characters are compared with today's yyyy-MM-dd, so
				// "2024-03-15 08:30:00" is checked as "2024-03-15". Text shorter than 10
				// characters throws inside the try and leaves the result false.
				String dateValue = datetime.substring(0, 10);
				if (todayStr.equals(dateValue)) {
					result = true;
				} else {
					result = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 时间戳格式化
	 *
	 * @param timeMillis
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String formatEpochMillis(long timeMillis) {
		SimpleDateFormat dateFormatHis = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date(timeMillis);
		try {
			return dateFormatHis.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 比对现在是时间
	 *
	 * @param date0 yyyy-MM-dd格式时间
	 * @return boolean
	 */
	public static boolean isTodayString(String date0) {
		boolean result = false;
		try {
			String today = getToday();
			// TextUtils.equals accepts null, so a null argument simply gives false. The argument
			// must match getToday() exactly, with no time part.
			result = TextUtils.equals(date0, today);
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return result;
	}

	/**
	 * 格式化json时间
	 *
	 * @param dateValue
	 * @return 格式:"yyyy-MM-dd HH:mm"
	 */
	public static String formatRelativeTime(String dateValue) {
		if (dateValue != null && dateValue.length() > 0) {
			Date date = new Date(Long.parseLong(dateValue.replace("/Date(", "").replace(")/", "")));
			Date nowDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String nowDateStr = sdf.format(nowDate);
			String dateStr = sdf.format(date);
			// The first 10 characters of "yyyy-MM-dd HH:mm" are the date. When the date is today,
			// only characters 11 to 15 are kept. For example, "2024-03-15 08:30" becomes "今天
			// 08:30".
			String nowYYMMDDStr = nowDateStr.substring(0, 10);
			String dateYYMMDDStr = dateStr.substring(0, 10);
			if (nowYYMMDDStr.equals(dateYYMMDDStr)) {
				return new StringBuilder("今天 ").append(dateStr.substring(11, 16)).toString();
			} else {
				return dateStr;
			}
		} else {
			return "";
		}
	}

	/**
	 * 判断是否是周末 星期一到星期五不是周末，否则认为是周末
	 *
	 * @param currentDate yyyy-MM-dd:2017-03-28
	 * @return true false
	 */
	public static boolean isWeekend(String currentDate) {
		boolean result = false;
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(parseDateWithPattern(currentDate, "yyyy-MM-dd"));
			int currentDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
			// Saturday and Sunday count as weekend. An unparsable date is logged and gives false.
			if (currentDayOfWeek == Calendar.SUNDAY
					|| currentDayOfWeek == Calendar.SATURDAY) {
				result = true;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return result;
	}

	/**
	 * 格式化json时间
	 *
	 * @param dateValue
	 * @return HH:mm
	 */
	public static String formatJsonHourMinute(String dateValue) {
		if (dateValue != null && dateValue.length() > 0) {
			Date date = new Date(Long.parseLong(dateValue.replace("/Date(", "")
					.replace(")/", "")));
			return DateFormatUtil.formatDate("HH:mm", date);
		} else {
			return "";
		}
	}

	/**
	 * build年月日数据成date
	 *
	 * @param year
	 * @param month 1..12
	 * @param day   1..31
	 * @return 出现异常返回null
	 */
	public static Date buildDate(int year, int month, int day) {
		try {
			Calendar localTime = Calendar.getInstance();
			localTime.set(Calendar.YEAR, year);
			localTime.set(Calendar.MONTH, month - 1);
			// Month is 1-based here and moved to Calendar's 0-based month. The calendar is
			// lenient, so an out-of-range day rolls forward: for example, 2024, 4, 31 gives May 1.
			// Hour, minute and second keep the current time.
			localTime.set(Calendar.DATE, day);
			return localTime.getTime();
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return null;
		}
	}

	/**
	 * 转换时间为yyyy_MMdd_HHmmss
	 *
	 * @param dtCompact String 传入时间格式 yyyyMMddHHmmss
	 * @return String yyyy_MMdd_HHmmss
	 */
	public static String formatCompactForFileName(String dtCompact) {
		SimpleDateFormat sdf_yyyyMMddHHmmss = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		try {
			Date date = sdf_yyyyMMddHHmmss
					.parse(dtCompact);
			// Example: "20240315083000" gives "2024_0315_083000". A parse failure returns "".
			return new SimpleDateFormat("yyyy_MMdd_HHmmss")
					.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 格式化时间
	 *
	 * @param dateText "yyyy-MM-dd"
	 * @return Date
	 */
	public static Date parseDate(String dateText) {
		return parseDateWithPattern(dateText, "yyyy-MM-dd");
	}

	/***
	 * 获取Json时间里的时分部分函数
	 * */
	public static String formatJsonTimeHourMinute(String dateValue) {
		if (dateValue != null && dateValue.length() > 0) {
			Date date = new Date(Long.parseLong(dateValue.replace("/Date(", "").replace(")/", "")));
			return DateFormatUtil.formatDate("HH:mm", date);
		} else {
			return "";
		}
	}

	/**
	 * 按照pattern格式化时间
	 *
	 * @param dateText     日期
	 * @param pattern 格式如：yyyy-MM-dd HH:mm:ss
	 * @return Date
	 */
	public static Date parseDateWithPattern(String dateText, String pattern) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
			// Any failure gives null: a bad pattern, null text or text that does not match.
			// Callers such as getDateDiffText and isWeekend depend on this null.
			return dateFormat.parse(dateText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Takes plain epoch milliseconds with no "/Date(" wrapper and formats them as yyyy-MM-dd
	 * HH:mm. Non-numeric text throws NumberFormatException.
	 */
	public static String formatMillisStringToMinute(String dateValue) {
		if (dateValue != null && dateValue.length() > 0) {
			Date date = new Date(Long.parseLong(dateValue));
			return DateFormatUtil.formatDate("yyyy-MM-dd HH:mm", date);
		} else {
			return "";
		}
	}

	/**
	 * Splits a second count into zero-padded day, hour, minute and second parts, choosing the
	 * shortest form that fits. Values of zero or less give "0秒".
	 */
	public static String formatDuration(int second) {

		if (second <= 0) {
			return "0秒";
		} else {

			String result = "";
			int min = second / 60;
			// Under one hour: 59 seconds gives "00分:59秒".
			if (min < 60) {//不足一小时
				second = second % 60;
				result = padZero(min) + "分:" + padZero(second) + "秒";
			} else {
				int hour = min / 60;
				if (hour < 24) {//一小时以上
					min = min % 60;
					// Between one hour and one day, the remaining seconds come from subtraction.
					// For example, 3725 gives hour 1, minute 2 and 3725 - 3600 - 120 = 5 seconds,
					// so "01时:02分:05秒".
					second = second - hour * 60 * 60 - min * 60;
					result = padZero(hour) + "时:" + padZero(min) + "分:" + padZero(second) + "秒";
				} else {//一天以上
					// One day or more, for example 90061: minutes 1501, hours 25, day 1, hour 1,
					// minute 1, second 1, giving "01天:01时:01分:01秒". Day counts of 10 or more are
					// printed without padding.
					int day = hour / 24;
					hour = hour % 24;
					min = min % 60;
					second = second % 60;
					result = padZero(day) + "天:" + padZero(hour) + "时:" + padZero(min) + "分:" + padZero(second) + "秒";
				}
			}

			return result;
		}

	}

	/**
	 * 根据年月计算该月所处季度
	 *
	 * @param year
	 * @param month
	 * @return 季度，月份无效时返回1
	 */
	public static int getQuarterOfMonth(int year, int month) {
		int quarter = 1;

		// The year is not used. A month outside 1 to 12, such as 13, keeps the starting value of
		// 1.
		if ((1 <= month && month <= 3)) {
			quarter = 1;
		} else if ((4 <= month && month <= 6)) {
			quarter = 2;
		} else if ((7 <= month && month <= 9)) {
			quarter = 3;
		} else if ((10 <= month && month <= 12)) {
			quarter = 4;
		}
		return quarter;
	}

}
