package cn.DorteMex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteBuilder;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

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

    protected StringUtils() {
    }

    // ---- 空值 ----

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyOrNull(String text) {
        return CarTextUtils.isEmptyOrNull(text);
    }

    public static boolean isEmptyString(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isListEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isBlankText(String text) {
        return isBlank(text);
    }

    /**
     * 空、"0" 或数值为 0 时为 true。
     */
    public static boolean isNullOrZero(String text) {
        return TextUtils.isEmpty(text) || parseDouble(text) == 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String emptyIfNull(String text) {
        return nullToEmpty(text);
    }

    public static String getStrNotNull(String text) {
        return nullToEmpty(text);
    }

    public static String toSafeString(String text) {
        return nullToEmpty(text);
    }

    public static String toNonNull(String text) {
        return nullToEmpty(text);
    }

    public static String toNonNullString(String text) {
        return nullToEmpty(text);
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    public static String valueOrEmpty(String text) {
        return nullToEmpty(text);
    }

    public static String orEmpty(String text) {
        return nullToEmpty(text);
    }

    public static String nonNullText(String text) {
        return nullToEmpty(text);
    }

    public static String h0(String text) {
        return nullToEmpty(text);
    }

    public static String nonNullString(String text) {
        return nullToEmpty(text);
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
    public static String truncate(String text, int maxLength) {
        String s = nullToEmpty(text);
        return s.length() > maxLength ? s.substring(0, maxLength) + "…" : s;
    }

    public static String toDisplayText(String text) {
        return nullToEmpty(text).trim();
    }

    /**
     * 曝光上报用的文字（如价格标签），去掉首尾空白。
     */
    public static String formatExposeUri(String text) {
        return nullToEmpty(text).trim();
    }

    public static String formatDisplayText(String text) {
        return nullToEmpty(text).trim();
    }

    public static String normalize(String text) {
        return nullToEmpty(text).trim();
    }

    /**
     * 去掉首尾空白与换行，供上报使用。
     */
    public static String sanitize(String text) {
        return nullToEmpty(text).replaceAll("[\\r\\n\\t]", " ").trim();
    }

    // ---- 数字解析 ----

    public static double parseDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDoubleSafe(String text) {
        return parseDouble(text);
    }

    /**
     * A distance in km given as text, rounded to two decimals as TextUtil.formatDistance gives it.
     */
    public static String formatDistance(String distance) {
        return TextUtil.formatDistance(toDouble(distance));
    }

    public static double toDouble(String text) {
        return parseDouble(text);
    }

    /**
     * 从价格文字（可带 ¥ 与千分位）中取出数值。
     */
    public static double parsePrice(String priceText) {
        return parseDouble(cleanPrice(priceText));
    }

    public static double parseNumber(String priceText) {
        return parsePrice(priceText);
    }

    public static int parseInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(text);
        }
    }

    public static int parseIntValue(String text) {
        return parseInt(text);
    }

    public static int parseId(String text) {
        return parseInt(text);
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static long parseLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(text);
        }
    }

    public static long toLong(String text) {
        return parseLong(text);
    }

    /**
     * 价格文字只保留数字、小数点和负号。
     */
    public static String cleanPrice(String priceText) {
        return nullToEmpty(priceText).replaceAll("[^0-9.\\-]", "");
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
     * 价格格式化后加符号：symbolAfter 为 false 时符号在前（¥12.5），为 true 时在后；空值返回空串。
     */
    public static String formatPrice(String value, String symbol, boolean symbolAfter) {
        return TextUtils.isEmpty(value) ? "" : formatWithSymbol(formatPrice(value), symbol, symbolAfter);
    }

    public static String formatReferencePrice(String value, String symbol, boolean symbolAfter) {
        return formatPrice(value, symbol, symbolAfter);
    }

    public static String formatMarketingPrice(String value, String symbol, boolean symbolAfter) {
        return formatPrice(value, symbol, symbolAfter);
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

    public static String formatTwoDecimalsDefault(String value) {
        return formatTwoDecimals(value);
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

    public static SpannableString formatPrice(double price, int bigSize, int smallSize, String color) {
        return formatPrice(formatPrice(price), bigSize, smallSize, color);
    }

    public static SpannableString formatPriceSpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString formatPriceText(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    /**
     * ¥ + 价格：符号 symbolSize dp，整数部分 intSize dp，小数部分 decimalSize dp，color 为空时不着色。
     */
    public static SpannableString formatPriceText(String price, int symbolSize, int intSize, int decimalSize, String color) {
        SpannableString span = formatPrice(price, intSize, decimalSize, color);
        for (AbsoluteSizeSpan old : span.getSpans(0, 1, AbsoluteSizeSpan.class)) {
            if (span.getSpanEnd(old) == 1) {
                span.removeSpan(old);
            }
        }
        span.setSpan(new AbsoluteSizeSpan(symbolSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString getPriceSpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString priceSpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString formatMoneySpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString buildNumberSpanWithPrefix(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableString buildFormattedNumberSpan(String price, int bigSize, int smallSize, String color) {
        return formatPrice(price, bigSize, smallSize, color);
    }

    /** 划线价（同 TextUtil.strikethroughText）。 */
    public static SpannableStringBuilder strikethroughText(String price) {
        return TextUtil.strikethroughText(price);
    }

    /** 划线价加前缀，strikePrefix 为 true 时前缀也划线（同 TextUtil.buildStrikethroughPriceWithPrefix）。 */
    public static SpannableStringBuilder buildStrikeAppend(String price, String prefix, boolean strikePrefix) {
        return TextUtil.buildStrikethroughPriceWithPrefix(price, prefix, strikePrefix);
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

    public static Date parseDate(String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }
        String pattern = dateText.trim().length() > 10 ? DATE_TIME_FORMAT : DATE_FORMAT;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateText.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate(String dateText) {
        return parseDate(dateText);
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

    public static StringBuilder newBuilderString(String text) {
        return new StringBuilder(nullToEmpty(text));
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
    public static int charWidth(String text) {
        return getCharLength(text);
    }

    public static int getCharLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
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

    // ---- 拼接 ----

    public static String concatPlain(String prefix, String value) {
        return prefix + value;
    }

    public static String concatIntString(int num, String label) {
        return num + label;
    }

    public static String concatInt(String text, int num) {
        return text + num;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * 返回拼好前三段的StringBuilder，调用方可继续append
     */
    public static StringBuilder concatThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newStringBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder createUrlBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder appendPair(String left, String right) {
        return new StringBuilder().append(left).append(right);
    }

    /**
     * 以下append方法都会改动传入的builder，并返回其全部内容
     */
    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendThreeReturn(StringBuilder builder, String first, String second, String third) {
        return appendThreeStrings(builder, first, second, third);
    }

    public static String appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String appendIntStringToString(StringBuilder builder, int num, String text) {
        builder.append(num);
        builder.append(text);
        return builder.toString();
    }

    /**
     * 去掉开头offset个字符和末尾end个字符，如("{abc}", 1, 1)得到"abc"
     */
    public static String substringTrimEnd(String text, int end, int offset) {
        return text.substring(offset, text.length() - end);
    }

    /**
     * 从start开始、到末尾前-endOffset个字符为止；endOffset为0或负数，如("abc/", -1, 0)得到"abc"
     */
    public static String substringFrom(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    public static String orDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static void logException(Exception e, StringBuilder prefix) {
        prefix.append(e);
        Log.e(TAG, prefix.toString());
    }

    // ---- 集合与参数 ----

    public static <T> ArrayList<T> copyList(Collection<? extends T> source) {
        ArrayList<T> list = new ArrayList<>();
        list.addAll(source);
        return list;
    }

    public static <V> HashMap<String, V> newSingleMap(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <V> HashMap<String, V> newHashMap(String key, V value) {
        return newSingleMap(key, value);
    }

    public static <V> HashMap<String, V> singleEntryMap(String key, V value) {
        return newSingleMap(key, value);
    }

    public static <V> HashMap<String, V> mapOfOne(String key, V value) {
        return newSingleMap(key, value);
    }

    public static <V> HashMap<String, V> newPairMap(String key, V value, String key2, V value2) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        map.put(key2, value2);
        return map;
    }

    public static <V> HashMap<String, V> mapOfTwo(String key, V value, String key2, V value2) {
        return newPairMap(key, value, key2, value2);
    }

    public static Bundle newBundleString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle newBundleTwoStrings(String key, String value, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value, String key2, String value2) {
        return newBundleTwoStrings(key, value, key2, value2);
    }

    public static Bundle bundleOf(String key, String value) {
        return newBundleString(key, value);
    }

    public static Bundle newBundleInt(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static com.alibaba.fastjson.JSONObject jsonObjectOf(String key, Object value) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put(key, value);
        return object;
    }

    public static com.alibaba.fastjson.JSONObject jsonObjectOf(String key, Object value, String key2, Object value2) {
        return jsonObjectOfPairs(key, value, key2, value2);
    }

    public static com.alibaba.fastjson.JSONObject jsonOf(String key, Object value) {
        return jsonObjectOf(key, value);
    }

    public static com.alibaba.fastjson.JSONObject jsonObjectOfPairs(String key, Object value, String key2, Object value2) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put(key, value);
        object.put(key2, value2);
        return object;
    }

    public static com.alibaba.fastjson.JSONObject buildParams(String key, Object value, String key2, Object value2) {
        return jsonObjectOfPairs(key, value, key2, value2);
    }

    public static com.alibaba.fastjson.JSONObject newJsonObjectTwo(String key, Object value, String key2, Object value2) {
        return jsonObjectOfPairs(key, value, key2, value2);
    }

    /**
     * 参数表按json写成请求体
     */
    public static RequestBody buildJsonRequestBody(Map<String, ?> params, MediaType mediaType) {
        return RequestBody.create(mediaType, new Gson().toJson(params));
    }

    public static RequestBody toJsonBody(Map<String, ?> params, MediaType mediaType) {
        return buildJsonRequestBody(params, mediaType);
    }

    public static RequestBody createRequestBody(Map<String, ?> params, MediaType mediaType) {
        return buildJsonRequestBody(params, mediaType);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    // ---- 路由 ----

    /**
     * 按页面枚举的路径建路由请求，并带上参数
     */
    public static RouteBuilder routeWithBundle(FilterRouterAtivityEnums page, Bundle extras) {
        return RouterNavigator.of(page.getFormat()).addExtras(extras);
    }

    public static RouteBuilder buildRoute(FilterRouterAtivityEnums page, Bundle extras) {
        return routeWithBundle(page, extras);
    }

    public static RouteBuilder buildRouter(FilterRouterAtivityEnums page, Bundle extras) {
        return routeWithBundle(page, extras);
    }

    // ---- 视图 ----

    /**
     * 用parent的context加载布局；attachToRoot为true时返回root
     */
    public static View inflateView(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return inflateView(parent, layoutRes, root, attachToRoot);
    }

    public static void setTextColorRes(Context context, int colorRes, TextView target) {
        target.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setImageResource(Context context, int drawableRes, ImageView target) {
        target.setImageDrawable(context.getResources().getDrawable(drawableRes));
    }

    public static void applyTextStyle(String color, TextView target, int backgroundRes) {
        target.setTextColor(Color.parseColor(color));
        target.setBackgroundResource(backgroundRes);
    }

    public static void setTextJoined(Object first, Object second, Object third, TextView target) {
        target.setText(String.valueOf(first) + second + third);
    }

    public static void setTextConcat(String prefix, String tail, TextView target) {
        target.setText(prefix + tail);
    }

    public static void setTextIntString(int num, String text, TextView target) {
        target.setText(num + text);
    }

    public static void setNumberText(int num, String text, TextView target) {
        setTextIntString(num, text, target);
    }

    /**
     * 以下setText方法都会改动传入的builder
     */
    public static void setTextFromBuilder(StringBuilder builder, int num, String suffix, TextView target) {
        builder.append(num);
        builder.append(suffix);
        target.setText(builder.toString());
    }

    public static void setTextFromBuilderAppend(StringBuilder builder, String text, TextView target) {
        builder.append(text);
        target.setText(builder.toString());
    }

    public static void setTextAppended(StringBuilder builder, String first, String second, TextView target) {
        builder.append(first);
        builder.append(second);
        target.setText(builder.toString());
    }

    /**
     * 按width缩小target的字号，直到source的文字单行放得下
     */
    public static void copyTextToView(TextView source, TextView target, int width) {
        TextMeasureUtils.fitTextSize(target, width, source.getText().toString());
    }

    public static int getTrimmedLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    /**
     * 视图在屏幕上可见部分的高度
     */
    public static int visibleHeight(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect.height();
    }

    public static RelativeLayout.LayoutParams newLayoutParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }

    public static GradientDrawable newShapeDrawable(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /**
     * 按TypedValue的单位把数值换算成px
     */
    public static float dpToPx(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static float applyDimension(Context context, int unit, float value) {
        return dpToPx(context, unit, value);
    }

    // ---- 绘制比例 ----

    /**
     * factor * base / divisor + delta
     */
    public static float scaleFloat(float base, float factor, float divisor, float delta) {
        return factor * base / divisor + delta;
    }

    public static float scaleAndShift(float base, float factor, float divisor, float delta) {
        return scaleFloat(base, factor, divisor, delta);
    }

    /**
     * (pivot - baseline) / scale + value，整数除法
     */
    public static int scaleOffset(int pivot, int baseline, int scale, int value) {
        return (pivot - baseline) / scale + value;
    }

    // ---- 拼接（续） ----

    /**
     * 各段依次拼成字符串，null 写作 "null"
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String joinInt(int num, String text) {
        return num + text;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder builderOf(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /** (first + second) 追加到 builder，再追加 suffix，返回整串。 */
    public static String sumToString(double first, double second, StringBuilder builder, String suffix) {
        return builder.append(first + second).append(suffix).toString();
    }

    /** 资源文字与 suffix 依次追加到 builder。 */
    public static void appendString(Context context, int stringRes, StringBuilder builder, String suffix) {
        builder.append(context.getString(stringRes)).append(suffix);
    }

    public static StringBuilder toBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder joinBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderJoined(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * toString 用：追加值、收尾引号和下一个字段名
     */
    public static void appendValue(StringBuilder builder, Object value, char quote, String next) {
        builder.append(value);
        builder.append(quote);
        builder.append(next);
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * toString 用：追加最后一个值、收尾引号和结束符
     */
    public static String appendAndClose(StringBuilder builder, Object value, char quote, char end) {
        builder.append(value);
        builder.append(quote);
        builder.append(end);
        return builder.toString();
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView target) {
        setTextFromBuilderAppend(builder, text, target);
    }

    /**
     * builder 从 offset 到末尾的内容是否等于 text
     */
    public static boolean substringEquals(StringBuilder builder, int offset, String text) {
        return text.equals(builder.substring(offset, builder.length()));
    }

    /**
     * 长度加上 delta（delta 为负时去掉末尾字符）
     */
    public static void shrink(StringBuilder builder, int delta) {
        builder.setLength(builder.length() + delta);
    }

    public static void trimTail(StringBuilder builder, int delta) {
        shrink(builder, delta);
    }

    public static void logError(Exception e, StringBuilder prefix) {
        logException(e, prefix);
    }

    public static StackTraceElement[] currentStackTrace() {
        return Thread.currentThread().getStackTrace();
    }

    public static StackTraceElement[] getStackTraceElements() {
        return currentStackTrace();
    }

    /**
     * 路径指向一个可读的文件
     */
    public static boolean isValidFilePath(String path) {
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    // ---- 集合与参数（续） ----

    public static <T> ArrayList<T> toList(Collection<? extends T> source) {
        return copyList(source);
    }

    public static <V> HashMap<String, V> mapOf(String key, V value) {
        return newSingleMap(key, value);
    }

    public static <V> HashMap<String, V> mapOfPairs(String key, V value, String key2, V value2) {
        return newPairMap(key, value, key2, value2);
    }

    public static <V> HashMap<String, V> hashMapOf(String key, V value, String key2, V value2) {
        return newPairMap(key, value, key2, value2);
    }

    public static Bundle createBundle(String key, String value) {
        return newBundleString(key, value);
    }

    public static Bundle createStringBundle(String key, String value) {
        return newBundleString(key, value);
    }

    public static com.alibaba.fastjson.JSONObject jsonWithEntry(String key, Object value) {
        return jsonObjectOf(key, value);
    }

    public static com.alibaba.fastjson.JSONObject jsonWithEntries(String key, Object value, String key2, Object value2) {
        return jsonObjectOfPairs(key, value, key2, value2);
    }

    public static com.alibaba.fastjson.JSONObject buildJsonObject(String key, Object value, String key2, Object value2) {
        return jsonObjectOfPairs(key, value, key2, value2);
    }

    public static RouteBuilder routerWithBundle(FilterRouterAtivityEnums page, Bundle extras) {
        return routeWithBundle(page, extras);
    }

    public static RouteBuilder openRouter(FilterRouterAtivityEnums page, Bundle extras) {
        return routeWithBundle(page, extras);
    }

    // ---- 视图（续） ----

    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return inflateView(parent, layoutRes, root, attachToRoot);
    }

    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static boolean isTextEmpty(TextView view) {
        return TextUtils.isEmpty(view.getText());
    }

    public static boolean isEmptyText(TextView view) {
        return isTextEmpty(view);
    }

    public static void setCount(int count, String text, TextView target) {
        setTextIntString(count, text, target);
    }

    public static void setTextColor(Context context, int colorRes, TextView target) {
        setTextColorRes(context, colorRes, target);
    }

    public static void setTextColorAndBackground(String color, TextView target, int backgroundRes) {
        applyTextStyle(color, target, backgroundRes);
    }

    public static GradientDrawable newGradientDrawable(int shape) {
        return newShapeDrawable(shape);
    }

    /**
     * (size - inner) / 2 + offset 一类的居中偏移：(total - part) / divisor + offset
     */
    public static float subtractDivideAdd(float total, float part, float divisor, float offset) {
        return (total - part) / divisor + offset;
    }

    public static synchronized boolean isFastDoubleClick() {
        return isFastClick();
    }

    /**
     * 地址为空
     */
    public static boolean isEmptyUrl(String url) {
        return TextUtils.isEmpty(url);
    }

    // ---- 空值处理（续） ----

    public static String nonNull(String text) {
        return nullToEmpty(text);
    }

    public static String safeValue(String text) {
        return nullToEmpty(text);
    }

    public static String checkNull(String text) {
        return nullToEmpty(text);
    }

    public static String toStr(String text) {
        return nullToEmpty(text);
    }

    /**
     * null 换成空串，其余去掉首尾空白
     */
    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 空串或文字 "null" 换成 null
     */
    public static String nullIfEmptyOrNull(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text) ? null : text;
    }

    public static String formatRate(double value) {
        return formatRate(String.valueOf(value));
    }

    public static SpannableString formatPriceSpan(double price, int bigSize, int smallSize, String color) {
        return formatPrice(String.valueOf(price), bigSize, smallSize, color);
    }
}
