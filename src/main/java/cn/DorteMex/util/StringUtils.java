package cn.DorteMex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;

import cn.DorteMex.domain.PriviRaDetailModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串工具：空值处理、数字解析、价格格式化与价格样式文字、车型名称等。
 * 解析失败时数字方法返回 0，日期方法返回 null。
 */
public class StringUtils {

    private static final String TAG = "StringUtils";
    private static final String RMB = "¥";
    /** 两次点击至少间隔的毫秒数 */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static final Pattern PLATE_NUMBER = Pattern.compile("^[A-Z][A-Z0-9]{4,6}[A-Z0-9挂学警港澳]$");
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static long lastClickTime;

    private StringUtils() {
    }

    // ---- 空值 ----

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyOrNull(String str) {
        return CarTextUtils.isEmptyOrNull(str);
    }

    public static boolean isEmptyString(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isListEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isBlankText(String str) {
        return isBlank(str);
    }

    /**
     * 空、"0" 或数值为 0 时为 true。
     */
    public static boolean isNullOrZero(String str) {
        return TextUtils.isEmpty(str) || parseDouble(str) == 0;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String safeString(String str) {
        return nullToEmpty(str);
    }

    public static String emptyIfNull(String str) {
        return nullToEmpty(str);
    }

    public static String getStrNotNull(String str) {
        return nullToEmpty(str);
    }

    public static String toSafeString(String str) {
        return nullToEmpty(str);
    }

    public static String toNonNull(String str) {
        return nullToEmpty(str);
    }

    public static String toNonNullString(String str) {
        return nullToEmpty(str);
    }

    public static String safeText(String str) {
        return nullToEmpty(str);
    }

    public static String valueOrEmpty(String str) {
        return nullToEmpty(str);
    }

    public static String orEmpty(String str) {
        return nullToEmpty(str);
    }

    public static String nonNullText(String str) {
        return nullToEmpty(str);
    }

    public static String h0(String str) {
        return nullToEmpty(str);
    }

    public static String nonNullString(String str) {
        return nullToEmpty(str);
    }

    /**
     * 两个值都为 null 或相等时为 true。
     */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 两个值都不为 null 且相等时为 true。
     */
    public static boolean equalsExceptNull(Object a, Object b) {
        return a != null && a.equals(b);
    }

    /**
     * 超过 maxLength 个字符时截断并加省略号。
     */
    public static String truncate(String str, int maxLength) {
        String s = nullToEmpty(str);
        return s.length() > maxLength ? s.substring(0, maxLength) + "…" : s;
    }

    public static String toDisplayText(String str) {
        return nullToEmpty(str).trim();
    }

    /**
     * 曝光上报用的文字（如价格标签），去掉首尾空白。
     */
    public static String formatExposeUri(String str) {
        return nullToEmpty(str).trim();
    }

    public static String formatDisplayText(String str) {
        return nullToEmpty(str).trim();
    }

    public static String normalize(String str) {
        return nullToEmpty(str).trim();
    }

    /**
     * 去掉首尾空白与换行，供上报使用。
     */
    public static String sanitize(String str) {
        return nullToEmpty(str).replaceAll("[\\r\\n\\t]", " ").trim();
    }

    // ---- 数字解析 ----

    public static double parseDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String str) {
        return parseDouble(str);
    }

    /**
     * 从价格文字（可带 ¥ 与千分位）中取出数值。
     */
    public static double parsePrice(String str) {
        return parseDouble(cleanPrice(str));
    }

    public static double parseNumber(String str) {
        return parsePrice(str);
    }

    public static int parseInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(str);
        }
    }

    public static int parseIntValue(String str) {
        return parseInt(str);
    }

    public static int parseId(String str) {
        return parseInt(str);
    }

    public static int toInt(String str) {
        return parseInt(str);
    }

    public static long parseLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(str);
        }
    }

    public static long toLong(String str) {
        return parseLong(str);
    }

    /**
     * 价格文字只保留数字、小数点和负号。
     */
    public static String cleanPrice(String str) {
        return nullToEmpty(str).replaceAll("[^0-9.\\-]", "");
    }

    // ---- 数字格式化 ----

    /**
     * 两位小数，去掉末尾的 0（12.50 → 12.5，12.00 → 12）。
     */
    public static String formatPrice(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(Double value) {
        return value == null ? "" : formatPrice(value.doubleValue());
    }

    public static String formatPrice(int value) {
        return String.valueOf(value);
    }

    public static String formatPrice(String value) {
        return TextUtils.isEmpty(value) ? "" : formatPrice(parsePrice(value));
    }

    public static String formatPriceText(String value) {
        return formatPrice(value);
    }

    public static String formatPriceText(double value) {
        return formatPrice(value);
    }

    public static String formatPriceValue(double value) {
        return formatPrice(value);
    }

    public static String formatPriceValue(Double value) {
        return formatPrice(value);
    }

    public static String formatNumber(double value) {
        return formatPrice(value);
    }

    public static String formatNumber(String value) {
        return formatPrice(value);
    }

    public static String formatPriceNum(String value) {
        return formatPrice(value);
    }

    public static String toPriceText(String value) {
        return formatPrice(value);
    }

    public static String formatBlackCardPrice(String value) {
        return formatPrice(value);
    }

    public static String formatMemberPrice(String value) {
        return TextUtils.isEmpty(value) ? "" : RMB + formatPrice(value);
    }

    /**
     * 数值加符号：symbolAfter 为 false 时符号在前（¥12），为 true 时在后。
     */
    public static String formatWithSymbol(String value, String symbol, boolean symbolAfter) {
        return symbolAfter ? nullToEmpty(value) + nullToEmpty(symbol) : nullToEmpty(symbol) + nullToEmpty(value);
    }

    public static String formatMarketPrice(String value) {
        return TextUtils.isEmpty(value) ? "" : RMB + formatPrice(value);
    }

    public static String formatReferencePrice(String value) {
        return TextUtils.isEmpty(value) ? "" : RMB + formatPrice(value);
    }

    public static String formatRefPrice(String value) {
        return formatReferencePrice(value);
    }

    /**
     * 固定两位小数（12.5 → 12.50）。
     */
    public static String formatMoney(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatMoney(String value) {
        return TextUtils.isEmpty(value) ? "" : formatMoney(parsePrice(value));
    }

    public static String toMoneyText(String value) {
        return formatMoney(value);
    }

    public static String doubleToMoneyText(double value) {
        return formatMoney(value);
    }

    public static String formatDouble(double value) {
        return formatMoney(value);
    }

    public static String formatAmount(double value) {
        return formatMoney(value);
    }

    public static String formatDecimal(double value) {
        return formatMoney(value);
    }

    public static String formatDecimal(String value) {
        return formatMoney(value);
    }

    public static String formatTwoDecimals(String value) {
        return formatMoney(value);
    }

    /**
     * 好评率等：一位小数，空值为空串。
     */
    public static String formatRate(String value) {
        return TextUtils.isEmpty(value) ? "" : new BigDecimal(String.valueOf(parseDouble(value)))
                .setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatScore(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- 价格样式 ----

    /**
     * ¥ + 价格：整数部分 bigSize dp，符号与小数部分 smallSize dp，color 为空时不着色。
     */
    public static SpannableString formatPrice(String price, int bigSize, int smallSize, String color) {
        String text = RMB + formatPrice(price);
        SpannableString span = new SpannableString(text);
        int dot = text.indexOf('.');
        int intEnd = dot < 0 ? text.length() : dot;
        span.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(bigSize, true), 1, intEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (intEnd < text.length()) {
            span.setSpan(new AbsoluteSizeSpan(smallSize, true), intEnd, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(color)) {
            try {
                span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "bad color " + color);
            }
        }
        return span;
    }

    public static SpannableString formatPriceSpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString formatPriceText(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString getPriceSpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString priceSpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString buildPriceSpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString formatMoneySpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString buildNumberSpanWithPrefix(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    /**
     * ¥ + 价格，带删除线（划线价）。
     */
    public static SpannableString strikePrice(String price) {
        String text = RMB + formatPrice(price);
        SpannableString span = new SpannableString(text);
        span.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    // ---- 车型 ----

    public static String getCarDisplayName(PriviRaDetailModel car) {
        return CarTextUtils.getCarDisplayName(car);
    }

    public static String getCarName(PriviRaDetailModel car) {
        return CarTextUtils.getCarDisplayName(car);
    }

    /**
     * 品牌 + 车型显示名，例如「大众 朗逸」。
     */
    public static String getCarTypeName(PriviRaDetailModel car) {
        if (car == null) {
            return "";
        }
        String brand = nullToEmpty(car.getBrand());
        String model = !TextUtils.isEmpty(car.getModelDisplayName()) ? car.getModelDisplayName() : nullToEmpty(car.getVehicleName());
        return (brand + " " + model).trim();
    }

    public static String getCarBrandSeries(PriviRaDetailModel car) {
        return getCarTypeName(car);
    }

    public static String getVehicleName(PriviRaDetailModel car) {
        return car == null ? "" : nullToEmpty(car.getVehicleName());
    }

    /**
     * 车型名称加排量、年款，例如「大众 朗逸 1.6L 2015」。
     */
    public static String getCarInfo(PriviRaDetailModel car) {
        if (car == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(getCarTypeName(car));
        if (!TextUtils.isEmpty(car.getPaiLiang())) {
            sb.append(' ').append(car.getPaiLiang());
        }
        if (!TextUtils.isEmpty(car.getNian())) {
            sb.append(' ').append(car.getNian());
        }
        return sb.toString().trim();
    }

    /**
     * 车牌号大写并去掉空格。
     */
    public static String formatCarNumber(String carNumber) {
        return nullToEmpty(carNumber).replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /**
     * 车牌号去掉省份简称后的部分是否合法。
     */
    public static boolean isValidPlateNumber(String plate) {
        return !TextUtils.isEmpty(plate) && PLATE_NUMBER.matcher(plate.toUpperCase(Locale.ROOT)).matches();
    }

    public static boolean isValidPlate(String plate) {
        return isValidPlateNumber(plate);
    }

    /**
     * 完整车牌：省份简称 + 其余部分。
     */
    public static boolean isValidCarNumber(String carNumber) {
        return !TextUtils.isEmpty(carNumber) && carNumber.length() > 6 && isValidPlateNumber(carNumber.substring(1));
    }

    /**
     * 发动机号：6 位以上的字母和数字。
     */
    public static boolean isValidEngineNo(String engineNo) {
        return !TextUtils.isEmpty(engineNo) && engineNo.trim().matches("[A-Za-z0-9]{6,}");
    }

    public static boolean isValidVin(String vin) {
        return CarTextUtils.isValidVin(vin);
    }

    // ---- 其它 ----

    /**
     * id 不为空且不为 0 时为 true。
     */
    public static boolean isValidId(String id) {
        return !isNullOrZero(id);
    }

    public static boolean isPricingActivity(String activityId) {
        return isValidId(activityId);
    }

    /**
     * 两次调用间隔不到 FAST_CLICK_INTERVAL 毫秒时返回 true（重复点击）。
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static boolean z0() {
        return isFastClick();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static Date parseDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String pattern = str.trim().length() > 10 ? DATE_TIME_FORMAT : DATE_FORMAT;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate(String str) {
        return parseDate(str);
    }

    /**
     * 日期时间文字只取时分（HH:mm）。
     */
    public static String formatTime(String dateTime) {
        Date date = parseDate(dateTime);
        return date == null ? nullToEmpty(dateTime) : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 日期时间文字格式化为 MM-dd HH:mm。
     */
    public static String formatDateTime(String dateTime) {
        Date date = parseDate(dateTime);
        return date == null ? nullToEmpty(dateTime) : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return nullToEmpty(prefix) + value + nullToEmpty(suffix);
    }

    public static StringBuilder newBuilderString(String str) {
        return new StringBuilder(nullToEmpty(str));
    }

    /**
     * 删除 offset 处的字符；offset 为负时从末尾数（-1 为最后一个字符）。
     */
    public static void deleteCharAtOffset(StringBuilder sb, int offset) {
        if (sb == null) {
            return;
        }
        int index = offset < 0 ? sb.length() + offset : offset;
        if (index >= 0 && index < sb.length()) {
            sb.deleteCharAt(index);
        }
    }

    /**
     * base 与参数拼接：base 已带 ? 时用 & 连接。
     */
    public static String concatUrl(String base, String params) {
        if (TextUtils.isEmpty(params)) {
            return nullToEmpty(base);
        }
        String b = nullToEmpty(base);
        String p = params.startsWith("?") || params.startsWith("&") ? params.substring(1) : params;
        return b + (b.contains("?") ? "&" : "?") + p;
    }

    /**
     * 字符长度：中文等非 ASCII 字符计 2，其余计 1。
     */
    public static int charWidth(String str) {
        return getCharLength(str);
    }

    public static int getCharLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 以 // 开头的图片地址补上 https:。
     */
    public static String formatImageUrl(String url) {
        String u = nullToEmpty(url).trim();
        return u.startsWith("//") ? "https:" + u : u;
    }

    public static com.alibaba.fastjson.JSONObject newJsonObject(String key, String value) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put(key, value);
        return json;
    }

    public static JSONObject parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void log(String msg, String value) {
        Log.d(TAG, nullToEmpty(msg) + value);
    }

    public static void logJsonException(JSONException e, StringBuilder prefix) {
        Log.e(TAG, (prefix == null ? "" : prefix.toString()) + (e == null ? "" : e.getMessage()));
    }

    public static void logErrorConcat(String msg, String value) {
        Log.e(TAG, nullToEmpty(msg) + value);
    }
}
