package cn.DorteMex.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务端时间文本（yyyy-MM-dd HH:mm:ss）与毫秒互转、当天判断、天数/小时差、
 * 评论与帖子的时间展示。解析失败时毫秒方法返回 0，日期方法返回 null。
 */
public class TimeUtil {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_NO_SECOND = "yyyy-MM-dd HH:mm";
    public static final String DATE = "yyyy-MM-dd";

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 服务端时间文本可能的格式，按顺序尝试 */
    private static final String[] PATTERNS = {DATE_TIME, DATE_TIME_NO_SECOND, DATE};

    /** recordStartTime 记下的时刻 */
    private static long startTime;

    /**
     * 时长单位，convert 按单位把毫秒换算过去
     */
    public enum TimeUnits {
        MS(1L),
        SEC(SECOND),
        MIN(MINUTE),
        HOUR(TimeUtil.HOUR),
        DAY(TimeUtil.DAY);

        public final long millis;

        TimeUnits(long millis) {
            this.millis = millis;
        }
    }

    // ---- 当前时间 ----

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return format(new Date(), DATE_TIME);
    }

    public static String getCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    public static String getNowTime() {
        return getCurrentTime();
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurrentDateString() {
        return format(new Date(), DATE);
    }

    /**
     * 记下页面开始的时刻
     */
    public static void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    public static long getStartTime() {
        return startTime;
    }

    // ---- 解析 ----

    /**
     * 按常见格式解析时间文本，无法解析返回 null
     */
    public static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            } catch (ParseException ignored) {
                // 试下一个格式
            }
        }
        return null;
    }

    /**
     * 时间文本转毫秒，无法解析返回 0
     */
    public static long parseTime(String time) {
        Date date = parseDate(time);
        return date == null ? 0L : date.getTime();
    }

    public static long parseToMillis(String time) {
        return parseTime(time);
    }

    public static long parseToMillis(Date date) {
        return toMillis(date);
    }

    public static long parseTimeMillis(String time) {
        return parseTime(time);
    }

    public static long parseDateTime(String time) {
        return parseTime(time);
    }

    public static long parseDateTimeMillis(String time) {
        return parseTime(time);
    }

    public static long stringToTimestamp(String time) {
        return parseTime(time);
    }

    public static long B0(String time) {
        return parseTime(time);
    }

    /**
     * 按指定格式解析为毫秒，无法解析返回 0
     */
    public static long parseDateToMillis(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time.trim());
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static long l(String time, String pattern) {
        return parseDateToMillis(time, pattern);
    }

    public static long toMillis(Date date) {
        return date == null ? 0L : date.getTime();
    }

    /**
     * 服务端时间与本机时间之差（毫秒），服务端时间 = 本机时间 + 返回值
     */
    public static long getServerTimeOffset(String serverTime) {
        return parseTime(serverTime) - System.currentTimeMillis();
    }

    // ---- 格式化 ----

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DATE_TIME);
    }

    public static String formatDateTime(long millis) {
        return format(new Date(millis), DATE_TIME);
    }

    public static String formatTime(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String a(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /**
     * 相对时间：刚刚、N分钟前、N小时前；超过一天显示日期，今年内省略年份
     */
    public static String formatTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return format(new Date(millis), then.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? "MM-dd" : DATE);
    }

    /**
     * 时间文本按相对时间显示；无法解析时原样返回
     */
    public static String formatTime(String time) {
        Date date = parseDate(time);
        return date == null ? time : formatTime(date.getTime());
    }

    public static String formatForumTime(String time) {
        return formatTime(time);
    }

    /**
     * 评论时间：type 1 为 yyyy-MM-dd，type 2 为 yyyy-MM-dd HH:mm，其余按相对时间；无法解析时原样返回
     */
    public static String formatTime(String time, int type) {
        Date date = parseDate(time);
        if (date == null) {
            return time;
        }
        if (type == 1) {
            return format(date, DATE);
        }
        if (type == 2) {
            return format(date, DATE_TIME_NO_SECOND);
        }
        return formatTime(date.getTime());
    }

    public static String formatCommentTime(String time, int type) {
        return formatTime(time, type);
    }

    public static String formatTimeByType(String time, int type) {
        return formatTime(time, type);
    }

    /**
     * showYear 为 true 显示 yyyy-MM-dd，否则 MM-dd；无法解析时原样返回
     */
    public static String formatTime(String time, boolean showYear) {
        Date date = parseDate(time);
        if (date == null) {
            return time;
        }
        return format(date, showYear ? DATE : "MM-dd");
    }

    // ---- 比较 ----

    public static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return isSameDay(then, Calendar.getInstance());
    }

    public static boolean isToday(String time) {
        Date date = parseDate(time);
        return date != null && isToday(date.getTime());
    }

    public static boolean b(long millis) {
        return isToday(millis);
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return isSameDay(a, b);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 时间已过（早于当前时间）
     */
    public static boolean isExpired(String time) {
        Date date = parseDate(time);
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    public static boolean d(String time) {
        return isExpired(time);
    }

    /**
     * end 与 start 相差的毫秒数
     */
    public static long getTimeDiff(String start, String end) {
        return parseTime(end) - parseTime(start);
    }

    /**
     * 距 millis 已过去的整天数（弹窗按天数周期比较）
     */
    public static long elapsedSince(long millis) {
        return (System.currentTimeMillis() - millis) / DAY;
    }

    public static long getElapsedDays(long millis) {
        return elapsedSince(millis);
    }

    /**
     * 距 millis 已过去的整天数
     */
    public static int daysSince(long millis) {
        return (int) ((System.currentTimeMillis() - millis) / DAY);
    }

    public static int getDaysFromNow(long millis) {
        return daysSince(millis);
    }

    /**
     * 距 time 还剩的整小时数，已过为负数
     */
    public static int getRemainingHours(String time) {
        return (int) ((parseTime(time) - System.currentTimeMillis()) / HOUR);
    }

    /**
     * 追评距评论的天数：days 为正整数时即为该天数，否则按 time 距今的整天数；不足一天返回空串
     */
    public static String getDaysBetween(String time, String days) {
        long count = 0;
        try {
            count = Long.parseLong(days == null ? "" : days.trim());
        } catch (NumberFormatException e) {
            Date date = parseDate(time);
            if (date != null) {
                count = (System.currentTimeMillis() - date.getTime()) / DAY;
            }
        }
        return count > 0 ? String.valueOf(count) : "";
    }

    public static String p(String time, String days) {
        return getDaysBetween(time, days);
    }

    /**
     * 追评标题“用户N天后追评”，不足一天返回空串
     */
    public static String b(String time, String days) {
        String count = getDaysBetween(time, days);
        return TextUtils.isEmpty(count) ? "" : "用户" + count + "天后追评\n";
    }

    // ---- 单位换算 ----

    public static long convert(long millis, TimeUnits unit) {
        return millis / unit.millis;
    }

    public static long convertTime(long millis, TimeUnits unit) {
        return convert(millis, unit);
    }

    public static long millisToUnit(long millis, TimeUnits unit) {
        return convert(millis, unit);
    }

    /**
     * base 加上 amount 个 unit 后的毫秒时间
     */
    public static long offsetTime(long base, long amount, TimeUnits unit) {
        return base + amount * unit.millis;
    }
}
