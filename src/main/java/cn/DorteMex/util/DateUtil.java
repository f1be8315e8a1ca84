/*
 * Static helpers that turn date text, Date objects and epoch milliseconds into one another, build
 * Chinese, dotted and weekday display strings, and measure gaps in days, hours and milliseconds.
 * Most methods build a fresh SimpleDateFormat on each call, so no formatter state is shared
 * between calls. Patterns are mostly yyyy-MM-dd or yyyy-MM-dd HH:mm:ss in the default time zone.
 * Parse failures are swallowed and mapped to a fallback that differs by method: empty string,
 * null, -1, 0 or false. Several display helpers go through parseDate and parseDateLenient, while
 * the current-time shortcuts and some parse and compare helpers hand off to TimeUtil.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.DorteMex.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DateUtil {
    /**
     * 获取 年-月-日的字符串
     *
     * @param locale
     * @return
     */
    public static String getDateWithLocale(Locale locale) {
        return StringUtils.formatNow(
                new SimpleDateFormat("yyyy-MM-dd", locale));
    }

    /**
     * 当天的日期键，格式 yyyyMMdd，如 20240101
     */
    public static String getDateKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * 计算连续天数
     *
     * @param allDateStrings 需要计算的日期集合,日期格式:yyyy-MM-dd
     * @return 计算连续天数
     */
    public static int getConsecutiveDayCount(List<String> allDateStrings) {
        // Null or empty input is reported as a run of one day, the same value that a single date
        // or any parse error gives.
        if (allDateStrings == null || allDateStrings.size() < 1) {
            return 1;
        }
        int consecutiveCount = 1;
        try {
            // Each string is reduced to midnight of its year, month and day, with milliseconds
            // zeroed first by setTimeInMillis(0), so only the calendar day affects the subtraction
            // below.
            List<Date> allDates = new ArrayList<>();
            for (String dateString : allDateStrings) {
                Calendar tempCal = Calendar.getInstance();
                // A new formatter per string, lenient by default, so an overflowing field such as
                // month 13 rolls over instead of failing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tempCal.setTime(sdf.parse(dateString));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(0);
                calendar.set(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH), tempCal.get(Calendar.DATE), 0, 0, 0);
                allDates.add(calendar.getTime());
            }
            // Walks from the last element toward the first and resets on any gap, so the result is
            // the length of the run that contains index 0. Only ascending order, with later dates
            // at higher indexes, gives a difference of exactly 1. Trace for [d, d+1, d+2, d+4]:
            // i=3 resets to 1, then i=2 and i=1 give 2 and 3, so 3 is returned. A duplicate date
            // gives a difference of 0 and also resets the count.
            for (int i = allDates.size() - 1; i > 0; i--) {
                Date date1 = allDates.get(i);
                Date date2 = allDates.get(i - 1);
                // Integer division drops any partial day, so this is the number of whole days
                // between the two midnights.
                long substractMillis = (date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24);
                if (substractMillis == 1) {
                    consecutiveCount++;
                } else {//有间隔时间,中断连续
                    consecutiveCount = 1;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return consecutiveCount;
    }

    /**
     * 获取星期
     *
     * @param inputDate
     * @return
     */
    public static String getWeekday(String inputDate) {

        // Strict yyyy-MM-dd parse through parseDateLenient, which yields null when the text does
        // not match.
        Date dateTemp = DateUtil
                .parseDate(inputDate, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTemp);

        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六"};

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // into weekDays, which starts on Sunday. The check below clamps the index to 0.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 获取 年-月的字符串
     *
     * @param inputDate
     * @return
     */
    public static String getYearMonthDot(String inputDate) {
        // Stays empty when parsing fails: a null Date from parseDate makes Calendar.setTime throw,
        // and the catch below returns this default.
        String yearMonth = "";
        try {
            Date dateTemp = DateUtil
                    .parseDate(inputDate, "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTemp);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            // Pads single-digit months. Month index 2 becomes 3 after the +1 and is written as
            // year + ".03"; months 10 to 12 need no zero.
            if (month < 10) {
                yearMonth = year + ".0" + month;
            } else {
                yearMonth = year + "." + month;
            }
        } catch (Exception e) {
            LogUtil2.debugWithThrowable("getYearMonthDay", e);
        }
        return yearMonth;
    }

    /**
     * 获取 年-月的字符串
     *
     * @param inputDate
     * @return
     */
    public static String getYearMonthChinese(String inputDate) {
        String yearMonth = "";
        try {
            Date dateTemp = DateUtil
                    .parseDate(inputDate, "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTemp);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            // Unlike getYearMonthDot, the month is not padded, so month index 2 gives the year
            // followed by 年3月.
            yearMonth = year + "年" + month + "月";
        } catch (Exception e) {
            LogUtil2.debugWithThrowable("getYearMonthDay", e);
        }
        return yearMonth;
    }

    public static String formatDateDots(String inputDate) {
        String result = "";
        try {
            Date dateTemp = DateUtil
                    .parseDate(inputDate, "yyyy-MM-dd");
            // Re-formats the parsed date with dots. A failed parse leaves dateTemp null, format
            // throws, and the catch returns the empty result.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            result = sdf.format(dateTemp);
        } catch (Exception e) {
            LogUtil2.debugWithThrowable("getYearMonthDay", e);
        }
        return result;
    }

    /**
     * 获取汉字日期
     *
     * @param inputDate
     * @return
     */
    public static String getChineseDate(String inputDate) {
        String result = "";
        try {
            Date dateTemp = DateUtil
                    .parseDate(inputDate, "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // The output puts unpadded fields after the year, so month index 2 and day 5 give
            // 年3月5日.
            Date dateTemp2 = new Date(dateTemp.getTime());
            calendar.setTime(dateTemp2);
            int date = calendar.get(Calendar.DATE);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            result = year + "年" + month + "月" + date + "日";
        } catch (Exception e) {
            LogUtil2.debugWithThrowable("getYearMonthDay", e);
        }
        return result;
    }

    /**
     * 获取距离某个时间的毫秒
     *
     * @param day yyyy-MM-dd HH:mm:ss 或者 yyyy/MM/dd HH:mm:ss
     * @return
     */
    public static long getMillisUntil(String day) {
        // Slashes become dashes, so both the yyyy/MM/dd and the yyyy-MM-dd forms parse with one
        // pattern.
        String time = day.replace("/", "-");
        Date endDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            endDate = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // -1 marks unparseable text, but any target already in the past also gives a negative
        // value, so the sign alone does not separate the two cases.
        if (endDate == null) {   // 时间格式错误
            return -1;
        }
        long start = System.currentTimeMillis();
        // Positive while the target lies ahead of the current time. The value is not clamped.
        return endDate.getTime() - start;
    }

    /**
     * 是否在今天之后
     *
     * @param strDate
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isAfterToday(String strDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Both sides are parsed with the same date-only pattern, so both are compared at
            // midnight and today itself is not after today. A parse failure returns false.
            Date result1 = sdf.parse(strDate);
            Date result2 = sdf.parse(getTodayDateString());
            return result1.after(result2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 格式化 同月
     *
     * @param milliseconds
     * @return
     */
    public static boolean isSameMonth(long milliseconds) {
        return isSameByFormat(milliseconds, "yyyy-MM");
    }

    private static boolean isSameByFormat(long milliseconds, String pattern) {
        Date strdate1 = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Both instants are rendered with the same pattern in the default time zone and compared
        // as text, so with yyyy-MM the year must match as well as the month.
        String strCurDate = sdf.format(new Date());
        String preDate = sdf.format(strdate1);
        if (preDate.equals(strCurDate)) {
            return true;
        }
        return false;
    }

    /**
     * 格式化 同一天
     *
     * @param milliseconds
     * @return
     */
    /**
     * Whether two "yyyy-MM-dd HH:mm:ss" times fall on the same day; false when either does not parse.
     */
    public static boolean isSameDay(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        // parseDateTime returns null instead of throwing on text it cannot read, and that result
        // is passed on to TimeUtil.isSameDay as is.
        return TimeUtil.isSameDay(parseDateTime(first), parseDateTime(second));
    }

    public static boolean isSameDay(long milliseconds) {
        // Same text comparison as isSameMonth, with a day-level pattern: true only when the
        // instant falls on today's calendar date.
        return isSameByFormat(milliseconds, "yyyy-MM-dd");
    }

    /**
     * @return 获得当前日期字符串，格式:"yyyy-MM-dd"
     */
    public static String getTodayDateString() {
        // Also supplies the reference date that isAfterToday compares against.
        return StringUtils.formatNow(
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    /**
     * 校验是否为 yyyy-MM-dd 格式的日期
     *
     * @param dateStr
     * @return
     */
    public static boolean isValidDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Strict mode rejects values such as month 13 or day 30 of February, which lenient
            // parsing would roll over. parse(String) still accepts trailing text after a valid
            // date.
            formatter.setLenient(false);
            formatter.parse(dateStr);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }


    /**
     * 校验是否为指定格式的日期
     *
     * @param pattern 可自定义时间格式
     * @param dateStr 传入格式化之前的时间
     * @return
     */
    public static boolean isValidDateWithPattern(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        // Same strict check as isValidDate, but with a caller-supplied pattern. An invalid pattern
        // throws IllegalArgumentException from the constructor, and this method does not catch it.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            formatter.setLenient(false);
            formatter.parse(dateStr);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }


    /**
     * 全局使用的一个时间转换，具体多久之前
     *
     * @param removeTime
     * @return
     */
    public static String formatElapsed(Long removeTime) {
        // Splits the duration into whole days, hours and minutes and drops the seconds. Trace:
        // 90,061,000 ms gives d = 1; the remainder 3,661,000 gives h = 1; the remainder 61,000
        // gives m = 1; the result is 1天前1小时1分钟. Zero parts are left out, so anything under one
        // minute returns an empty string.
        long d = removeTime / (86400 * 1000);
        long h = removeTime % (86400 * 1000) / (3600 * 1000);
        long m = removeTime % (86400 * 1000) % (3600 * 1000) / (60 * 1000);
        String data = "";
        if (d > 0) {
            data = String.valueOf(d) + "天前";
        }
        if (h > 0) {
            data = StringUtils.newBuilderString(data).append(String.valueOf(h)).append("小时").toString();
        }
        if (m > 0) {
            data = StringUtils.newBuilderString(data).append(String.valueOf(m)).append("分钟").toString();
        }
        return data;
    }

    /**
     * 判断是否在同天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // Same calendar date in the default time zone: the year must match, and then the day of
        // the year. The time of day is ignored.
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        return isSameMonth;
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss 格式的日期
     * 2016-04-01 19:55:00
     *
     * @param inputDate
     * @return
     */
    public static Date parseDateTime(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The ParsePosition overload returns null on failure instead of throwing, and it also
        // accepts trailing text after the seconds.
        return sdf.parse(inputDate, new ParsePosition(0));
    }

    /**
     * 毫秒数 类型的 Date
     *
     * @return
     */
    public static long getNowMillis() {
        // Equivalent to System.currentTimeMillis(); the Date wrapper does not change the value.
        return new Date(System.currentTimeMillis()).getTime();
    }

    /**
     * 时间转换到毫秒
     *
     * @param day -> 时间格式：yyyy-MM-dd HH:mm:ss 或者 yyyy/MM/dd HH:mm:ss
     * @return
     */
    public static long parseDateTimeMillis(String day) {
        // Same slash-to-dash normalization as getMillisUntil, but a failed parse yields 0 instead
        // of -1.
        String time = day.replace("/", "-");
        long millis = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            millis = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 比较2个日期的谁小谁大
     * 比较的日期格式为 yyyy-MM-dd HH:mm:ss
     *
     * @param beginDate
     * @param endDate
     * @return true 前者小 ， false 前者大
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isBeforeDateTime(String beginDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar beginCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        try {
            // If either string fails to parse, the method returns false. Otherwise the test is a
            // strict less-than, so equal times also return false.
            Date begin = sdf.parse(beginDate);
            Date end = sdf.parse(endDate);
            beginCal.setTime(begin);
            endCal.setTime(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return beginCal.compareTo(endCal) < 0;
    }

    /**
     * @param startDate
     * @param endDate
     * @return 获取2个日期之间的毫秒差
     */
    public static long getMillisBetween(String startDate, String endDate) {
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            // Negative when endDate is earlier. The result is 0 both for equal times and for any
            // parse failure.
            millis = end.getTime() - begin.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 获取跟现在时间之间的毫秒差
     *
     * @param endDate e.g 2021-03-01 00:00:00  或者 2021/03/01 00:00:00
     * @return
     */
    public static long getMillisDiffFromNow(String endDate) {
        long now = new Date(System.currentTimeMillis()).getTime();
        // A parse failure makes parseDateTimeMillis return 0, so the result is then the negative
        // of the current epoch time.
        return parseDateTimeMillis(endDate) - now;
    }

    /**
     * 格式化时间就   1317889770778格式的时间
     * yyyy-MM-dd
     *
     * @param strTime
     * @return
     */
    public static String formatTimestamp(String strTime) {
        // Throws NumberFormatException for text that is not a decimal long. The value is read as
        // epoch milliseconds and rendered as a date in the default time zone.
        long time = Long.parseLong(strTime);
        Date dt = new Date(time);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(dt);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }

    /**
     * 时间＋天数
     *
     * @param date
     * @param days
     * @return
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        // Adds fixed 24-hour blocks, not calendar days, so across a daylight-saving change the
        // wall-clock time shifts by an hour. The long cast keeps the product from overflowing int:
        // 25 days is 2,160,000,000 ms, which is above Integer.MAX_VALUE.
        cal.setTimeInMillis(getMillis(date) + (long) days * 24 * 3600
                * 1000);
        return cal.getTime();
    }

    /**
     * @param time  时间
     * @param start 起始时间
     * @param end   结束时间
     * @return 是否在有效使用时间内
     */
    public static boolean isInTimeRange(String time, String start, String end) {
        // An empty or null value in any of the three arguments returns false before any parsing.
        if (CarTextUtils.isEmptyOrNull(time)
                || CarTextUtils.isEmptyOrNull(start)
                || CarTextUtils.isEmptyOrNull(end))
            return false;


        try {
            SimpleDateFormat df = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // Both ends are exclusive, so a time equal to start or to end counts as outside the
            // range. A parse failure in any of the three strings returns false.
            Calendar now = Calendar.getInstance();
            now.setTime(df.parse(time));
            Calendar begin = Calendar.getInstance();
            begin.setTime(df.parse(start));
            Calendar last = Calendar.getInstance();
            last.setTime(df.parse(end));
            // 判断逻辑为:如果有效时间两个时间点都不为空,判断当前时间是否在有效时间内
            if (now.after(begin) && now.before(last)) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据指定时段，获取相差的天数，月数，年数
     *
     * @param startDate 开始日期（必须小于结束日期）e.g 2017-08-08
     * @param endDate   结束日期（必须大于开始日期） null 将设置为当前日期
     * @param type      0:天，1:月份，2年
     */
    public static int getDateDiffCount(String startDate, String endDate, int type) {
        int lag = 0;
        String[] types = {"天", "月", "年"};
        // In month mode the pattern is yyyy-MM, so only the year and month are read and a trailing
        // day is left unparsed. Day mode and year mode both step one day at a time.
        String dateFormat = type == 1 ? "yyyy-MM" : "yyyy-MM-dd";
        if (endDate == null) {
            Calendar cal = Calendar.getInstance();
            // A null end becomes today through formatDate, always as yyyy-MM-dd. The month pattern
            // still reads its leading year and month.
            endDate = formatDate(cal.getTime());
        }
        DateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {
            cal1.setTime(sdf.parse(startDate));
            cal2.setTime(sdf.parse(endDate));
        } catch (Exception e) {
            System.out.println("wrong occured");
            return -1;
        }
        // Counts start, start+1 and so on, up to and including end, and the decrement below turns
        // that count into a difference. Trace for type 0 from 2017-08-08 to 2017-08-10: the loop
        // runs three times and lag 3 becomes 2. A start after the end skips the loop and returns
        // -1, the same value as a parse failure.
        while (!cal1.after(cal2)) { // 循环对比，直到相等，n 就是所要的结果
            lag++;
            if (type == 1)
                cal1.add(Calendar.MONTH, 1); // 比较月份，月份+1
            else
                cal1.add(Calendar.DATE, 1);
        }
        lag--;
        // Years are counted as 365-day blocks with integer division, so 730 days gives 2 and 729
        // gives 1. Leap days are not counted separately.
        if (type == 2)
            lag = lag / 365;
        // type must be 0, 1 or 2, because it also indexes the types array here.
        System.out.println(startDate + " -- " + endDate + " 相差多少" + types[type] + ":" + lag);
        return lag;
    }

    /**
     * @param date
     * @return 获取两个日期之间的天数， 如 date为 2017-1-24， date1 为 2017-1-21 则得到三天
     */
    public static int getDaysBetween(Date date, Date date1) {
        long millis = getMillis(date) - getMillis(date1);
        // Integer division truncates toward zero, so 36 hours gives 1, and a date earlier than
        // date1 gives a negative count.
        return (int) (millis / (24 * 3600 * 1000));
    }


    /**
     * 获取日期毫秒数
     */
    public static long getMillis(Date date) {
        // The Calendar round trip returns the same value as date.getTime().
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss ,获取 HH:mm
     *
     * @param inputDate e.g 2020-11-10 12:50:59
     * @return 12:50
     */
    public static String getHourMinute(String inputDate) {
        String hourMinute = "";
        try {
            Date dateTemp = DateUtil
                    .parseDate(inputDate, "yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            Date dateTemp2 = new Date(dateTemp.getTime());
            calendar.setTime(dateTemp2);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Only the minute is zero-padded: hour 9 and minute 5 give 9:05, and an hour below 10
            // keeps a single digit.
            if (minute < 10) {
                hourMinute = hour + ":0" + minute;
            } else {
                hourMinute = hour + ":" + minute;
            }

        } catch (Exception e) {
            LogUtil2.debugWithThrowable("getYearMonthDay", e);
        }
        return hourMinute;
    }

    public static int getDaysSince(String endDateString, String endDateFormat) {
        // Strict parsing with the pattern the caller supplies.
        return getDaysSinceLenient(endDateString, endDateFormat, false);
    }

    public static int getDaysSinceLenient(String endDateString, String endDateFormat, boolean isLenient) {
        int days = -1;
        try {
            Date endDate = DateUtil.parseDateLenient(endDateString, endDateFormat, isLenient);
            Date today = new Date();
            // Whole days from endDate to now, truncated, so a future date gives 0 or a negative
            // number. A failed parse leaves endDate null; the call then throws, the exception is
            // caught, and the method returns -1.
            long distanceLong = today.getTime() - endDate.getTime();
            days = (int) (distanceLong / 1000 / 3600 / 24);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return days;
    }

    public static int getDaysSince12h(String dateStrDuringIntallation, boolean isLenient) {
        // hh reads a 1-12 clock hour, and the pattern has no AM/PM field, so every time is read as
        // a morning hour.
        return getDaysSinceLenient(dateStrDuringIntallation, "yyyy-MM-dd hh:mm:ss", isLenient);
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间转化成 *年*月*日 的中文格式
     *
     * @param inputDate
     * @return 解析失败时返回空字符串
     */
    public static String getChineseDateFromDateTime(String inputDate) {
        try {
            // Empty or null text returns an empty string without parsing, and so does a parse
            // failure.
            if (!CarTextUtils.isEmptyOrNull(inputDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inputDate));
                return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据输入的时间 ，转化成 *月*日 的中文格式
     *
     * @param inputDate
     * @return
     */
    public static String getMonthDayChinese(String inputDate) {
        String dayMonth = "";
        try {
            Date dateTemp = DateUtil
                    .parseDate(inputDate, "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            Date dateTemp2 = new Date(dateTemp.getTime());
            calendar.setTime(dateTemp2);
            int day = calendar.get(Calendar.DATE);
            int month = calendar.get(Calendar.MONTH) + 1;
            // Month and day are not padded, so month index 2 and day 5 give 3月5日.
            dayMonth = month + "月" + day + "日";
        } catch (Exception e) {
            LogUtil2.debugWithThrowable("getYearMonthDay", e);
        }
        return dayMonth;
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getNowDateTime() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * yyyy年MM月dd日 星期几
     *
     * @return
     */
    public static String getCurrentDateWithWeekday() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六"};
        // Same Sunday-first lookup as getWeekday. The result has two spaces before the weekday.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日  " + weekDays[w];
    }

    /**
     * 将日期字符串转换为Date类型
     *
     * @return
     */
    public static Date parseDate(String dateStr, String pattern) {
        // Strict parsing, so a value such as day 32 fails instead of rolling into the next month.
        return parseDateLenient(dateStr, pattern, false);
    }

    public static Date parseDateLenient(String dateStr, String pattern, boolean isLenient) {
        SimpleDateFormat sdf = null;
        Date date = null;
        try {
            // Only ParseException is handled and turned into null. A null dateStr or an invalid
            // pattern throws to the caller.
            sdf = new SimpleDateFormat(pattern);
            sdf.setLenient(isLenient);
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将日期转换为yyyy-MM-dd HH:mm:ss格式的String类型
     *
     * @param date
     * @return
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 将日期转换为yyyy-MM-dd HH:mm:ss格式的String类型
     *
     * @param date
     * @param locale
     * @return
     */
    public static String formatDateTimeLocale(Date date, Locale locale) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return sdf.format(date);
    }

    /**
     * 将日期转换为yyyy-MM-dd格式的String类型
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Calendar day of the week of the given time: 1 for Sunday up to 7 for Saturday.
     */
    public static int getDayOfWeek(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将日期字符串（yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm 或 yyyy-MM-dd）转换为yyyy-MM-dd格式，
     * 无法解析时原样返回
     */
    public static String formatDate(String dateStr) {
        // parseDate(String) returns null for text it cannot read, and in that case the input is
        // returned unchanged rather than as an empty string.
        Date date = parseDate(dateStr);
        return date == null ? dateStr : formatDate(date);
    }

    /**
     * Date text of a Tuhu maintenance record: the date string as sent, like the record list adapter
     * shows it.
     */
    public static String formatTuhuRecordDate(String dateStr) {
        // Null becomes an empty string; any other text passes through unchanged.
        return dateStr == null ? "" : dateStr;
    }

    /**
     * Date text of a self-added maintenance record, formatted like the record list adapter does
     * (TimeUtil.formatTime).
     */
    public static String formatRecordDate(String dateStr) {
        return TimeUtil.formatTime(dateStr);
    }

    /**
     * @param dateStr e.g 2015-01-25
     * @return 返回当前日期跟制定日期之间相差多少个月，天， 年
     */
    public static String getRelativeTimeFromNow(String dateStr) {

        try {
            DateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            // The current moment is compared with midnight of the given date. getDateDiffText puts
            // the later one first, so the text is the same whether the date is past or future.
            Date date = simpleDateFormat.parse(dateStr);
            Date rightNow = new Date();
            return getDateDiffText(rightNow, date);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @param startDate e.g 2015-01-25
     * @param endDate   e.g 2015-01-25
     * @return 计算2个指定日期之间相差多少个月，天， 年
     */
    public static String getRelativeTime(String startDate, String endDate) {
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            Date startD = simpleDateFormat.parse(startDate);
            Date endD = simpleDateFormat.parse(endDate);
            // If either string fails to parse, the result is an empty string.
            return getDateDiffText(startD, endD);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCalendarDiffText(Calendar bigCal, Calendar smallCal) {
        String dateDiffText = "";

        int days = bigCal.get(Calendar.DAY_OF_MONTH)
                - smallCal.get(Calendar.DAY_OF_MONTH);
        int months = bigCal.get(Calendar.MONTH) - smallCal.get(Calendar.MONTH);
        int years = bigCal.get(Calendar.YEAR) - smallCal.get(Calendar.YEAR);
        // Borrows a month. bigCal steps back one month so that getActualMaximum gives the length
        // of the month before big's, and that length is added to the negative days. Trace for a
        // non-leap year, big on day 5 of month index 2 and small on day 20 of month index 0: days
        // is -15, months 2 becomes 1, February's 28 days give 13, and the result is 1个月13天. This
        // changes the bigCal passed in.
        if (days < 0) {
            months = months - 1;
            bigCal.add(Calendar.MONTH, -1);
            days = bigCal.getActualMaximum(Calendar.DAY_OF_MONTH) + days;
        }
        // Borrows a year. Comparing January with December of the year before gives months -11,
        // which becomes 1, and years drops by one.
        if (months < 0) {
            months = months + 12;
            months = months % 12;
            years = years - 1;
        }

        // Zero parts are left out and the parts go in the order years, months, days, so equal
        // dates give an empty string.
        if (years != 0)
            dateDiffText = StringUtils.concatStringIntString(dateDiffText, years, "年");
        if (months != 0)
            dateDiffText = StringUtils.concatStringIntString(dateDiffText, months, "个月");
        if (days != 0)
            dateDiffText = StringUtils.concatStringIntString(dateDiffText, days, "天");
        return dateDiffText;
    }

    public static String getDateDiffText(Date leftDate, Date rightDate) {
        // Fresh calendars on copies of both instants, so getCalendarDiffText can change bigCal
        // without touching the caller's dates. The later instant is always passed first.
        Calendar bigCal = Calendar.getInstance();
        Calendar smallCal = Calendar.getInstance();
        Date leftDateTemp = new Date(leftDate.getTime());
        Date rightDateTemp = new Date(rightDate.getTime());
        bigCal.setTime(leftDateTemp);
        smallCal.setTime(rightDateTemp);
        if (smallCal.getTimeInMillis() >= bigCal.getTimeInMillis()) {
            String dateDiffText1 = DateUtil.getCalendarDiffText(smallCal, bigCal);
            return dateDiffText1;
        }
        String dateDiffText2 = DateUtil.getCalendarDiffText(bigCal, smallCal);
        return dateDiffText2;
    }

    public static String getDayCountText(int days) {
        // Months are counted as 30 days and the sign is ignored: -75 and 75 both give 2个月15天, and
        // 0 gives an empty string.
        int m = Math.abs(days) / 30;
        int d = Math.abs(days) % 30;
        String text = "";

        if (m != 0)
            text = StringUtils.concatStringIntString(text, m, "个月");
        if (d != 0)
            text = StringUtils.concatStringIntString(text, d, "天");
        return text;

    }

    /**
     * 获取距离某个时间的小时数
     *
     * @param day yyyy-MM-dd HH:mm:ss 或者 yyyy/MM/dd HH:mm:ss
     * @return 返回 负数，则是出错
     */
    public static int getHoursUntil(String day) {
        String time = day.replace("/", "-");
        Date endDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            endDate = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // -1 marks a parse failure, but targets in the past are negative too.
        if (endDate == null) {   // 时间格式错误
            return -1;
        }
        long start = System.currentTimeMillis();
        // Truncates toward zero, so any target less than one hour ahead or behind gives 0.
        return (int) ((endDate.getTime() - start) / 1000 / 60 / 60);
    }

    // ---- 当前时间的其它写法（文本为 yyyy-MM-dd HH:mm:ss，日期为 yyyy-MM-dd） ----

    public static String getCurrentDateTime() {
        // All five text methods in this group return TimeUtil.getCurrentTime(), and the three date
        // methods below return TimeUtil.getCurrentDateString().
        return TimeUtil.getCurrentTime();
    }

    public static String getCurrentTime() {
        return TimeUtil.getCurrentTime();
    }

    public static String getNowTime() {
        return TimeUtil.getCurrentTime();
    }

    public static String now() {
        return TimeUtil.getCurrentTime();
    }

    public static String currentTime() {
        return TimeUtil.getCurrentTime();
    }

    public static String getCurrentDate() {
        return TimeUtil.getCurrentDateString();
    }

    public static String getToday() {
        return TimeUtil.getCurrentDateString();
    }

    public static String today() {
        return TimeUtil.getCurrentDateString();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1 至 12
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    // ---- 解析与比较 ----

    /**
     * 按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 依次解析，无法解析返回 null
     */
    public static Date parseDate(String dateStr) {
        return TimeUtil.parseDate(dateStr);
    }

    /**
     * end 与 start 相差的毫秒数
     */
    public static long getTimeDiff(String start, String end) {
        return TimeUtil.getTimeDiff(start, end);
    }

    public static long timeBetween(String start, String end) {
        return TimeUtil.getTimeDiff(start, end);
    }

    /**
     * first 晚于 second 的整天数
     */
    public static int daysBetween(Date first, Date second) {
        // Null on either side gives 0, the same value as two dates less than a day apart.
        if (first == null || second == null) {
            return 0;
        }
        // 24L makes the divisor a long. Integer division drops partial days, truncating toward
        // zero.
        return (int) ((first.getTime() - second.getTime()) / (24L * 60 * 60 * 1000));
    }

    public static boolean isToday(long millis) {
        return TimeUtil.isToday(millis);
    }
}
