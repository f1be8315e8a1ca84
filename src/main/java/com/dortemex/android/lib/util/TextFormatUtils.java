/*
 * Static text and number helpers with no shared state besides one compiled pattern constant. They
 * cover rough elapsed-time counts from dash-separated date strings, masking of phone, ID and card
 * numbers, decimal and money formatting built on DecimalFormat and BigDecimal, full-width to
 * half-width conversion, simple validators, and helpers that trim, split and null-guard strings.
 * Many formatters catch parse failures and fall back to the input or a fixed default such as
 * "0.00". Several money helpers pass through formatMoneyOrEmpty, so its rule of mapping null or
 * zero to an empty string shows in their results too.
 */
package com.dortemex.android.lib.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

import cn.DorteMex.Activity.Hub.HubStringUtil;
import cn.DorteMex.Activity.Hub.View.TextCutter;
import cn.DorteMex.Activity.forum.tools.RegexUtil;

public class TextFormatUtils {

    /**
     * Reads the int resource id from the status_bar_height field of the internal dimen class by
     * reflection, then resolves it to pixels through the context's resources. It returns 0 if any
     * reflective step fails.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field is static, so the instance passed to get is not used. The value is turned
            // into a string and parsed back into an int.
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Counts whole calendar months from the first two dash-separated parts, year and month, to
     * today. For example, a year difference of 1 with the current month 1 and the given month 3
     * gives 12 - 2 = 10.
     */
    public static int monthsSince(String strBoughtDate) {
        int months_diff = -1;
        int years = 0;
        int months = 0;
        Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(strBoughtDate)) {
            return -1;
        }
        // Input without a dash returns -1. A non-numeric year or month throws
        // NumberFormatException, which is not caught here.
        if (strBoughtDate.contains("-")) {
            String dates[] = strBoughtDate.split("-");
            years = Integer.valueOf(dates[0].trim());
            months = Integer.valueOf(dates[1].trim());
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 brings it into the range 1 to 12 used by
            // the input.
            int month = cal.get(Calendar.MONTH) + 1;
            months_diff = (year - years) * 12 + (month - months);
        }
        return months_diff;
    }

    public static int daysSince(String strBoughtDate) {
        int days_diff = -1;
        int years = 0;
        int months = 0;
        int days = 0;
        Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(strBoughtDate)) {
            return -1;
        }
        if (strBoughtDate.contains("-")) {
            String dates[] = strBoughtDate.split("-");
            years = Integer.valueOf(dates[0].trim());
            months = Integer.valueOf(dates[1].trim());
            // Only the part before the first space is kept, so a trailing time such as "HH:mm:ss"
            // does not break the day parse.
            days = Integer.valueOf(dates[2].split(" ")[0].trim());
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // Gives an approximate count that treats every year as 365 days and every month as 30
            // days. For example, 0 years, +2 months and -5 days gives 60 - 5 = 55.
            days_diff = (year - years) * 365 + (month - months) * 30 + (day - days);
        }
        return days_diff;
    }

    public static String maskPhoneNumber(String s) {
        // Only when isPhoneNumber accepts the value are the characters at indices 3 to 6 replaced
        // with four asterisks. Anything else is returned unchanged.
        return isPhoneNumber(s) ? new StringBuilder(s).replace(3, 7, "****").toString() : s;
    }

    public static final Pattern unicodeEscapePattern = Pattern.compile("");

    public static String maskIdCard(String idCard) {
        // Applies only to 18-character values, hiding the 13 characters from index 3 to 15 so that
        // the first 3 and last 2 stay visible. Null or any other length is returned as is.
        return (idCard == null || idCard.length() != 18) ? idCard : idCard.replace(idCard.substring(3, 16), "*************");
    }

    /**
     * 把匹配到的十六进制编码替换成对应字符
     */
    public static String convert(String utfString) {
        // Each match's first group is parsed as a base-16 code unit. quoteReplacement stops a
        // resulting '$' or '\' from being read as a group reference, and appendTail copies the
        // text after the last match.
        Matcher matcher = unicodeEscapePattern.matcher(utfString);
        StringBuffer buffer = new StringBuffer(utfString.length());
        while (matcher.find()) {
            String ch = Character.toString((char) Integer.parseInt(matcher.group(1), 16));
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(ch));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    public static String maskCardNumber(String number) {
        // Applies only to 16- or 19-character numbers, replacing the four characters at indices 6
        // to 9 with asterisks.
        return (number == null || !(number.length() == 16 || number.length() == 19)) ? number : number.replace(number.substring(6, 10), "****");
    }

    public static String formatDecimalMax2(double inputValue) {
        try {
            // "#.##" keeps up to two decimals and drops trailing zeros, with DecimalFormat's
            // default half-even rounding. For example, 3.10 gives "3.1" and 2.0 gives "2".
            DecimalFormat formatter = new DecimalFormat("#.##");
            return formatter.format(inputValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";

    }

    public static String save2Decimals(String amt) {
        if (TextUtils.isEmpty(amt)) {
            return "0.00";
        }
        try {
            if (amt.startsWith("")) {
                amt = amt.replace("", "");
            }
            // "#0.00" always gives two decimals and at least one integer digit, so "5" becomes
            // "5.00" and ".5" becomes "0.50". Null, empty or unparsable input gives "0.00".
            DecimalFormat formatter = new DecimalFormat("#0.00");
            return formatter.format(Double.parseDouble(amt));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * 过滤输入的内容
     */
    public static String harmfulContentFilter(String src) throws PatternSyntaxException {
        // Each step is a regex replaceAll applied to the previous result, so the order matters:
        // later patterns see what earlier ones produced. The result is trimmed at the end, and a
        // null src throws NullPointerException.
        String dest = src.replaceAll(" ", "");
        dest = dest.replaceAll(" ", "");
        dest = dest.replaceAll("", ":");
        dest = dest.replaceAll("", "");
        dest = dest.replaceAll("", "[");
        dest = dest.replaceAll("", "]");
        dest = dest.replaceAll("", "!");
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(dest);
        return m.replaceAll("").trim();
    }

    /**
     * 超过一万后按单位换算，保留两位小数
     */
    public static String formatLargeNumber(String s) {
        // Values below 10000 are returned in BigDecimal's string form. Larger values are divided
        // down and shown with two decimals, and any exception, such as non-numeric input, returns
        // s unchanged.
        try {
            StringBuilder builder = new StringBuilder();
            new BigDecimal("1000");
            BigDecimal unit = new BigDecimal("10000");
            BigDecimal largerUnit = new BigDecimal("");
            BigDecimal value = new BigDecimal(s);
            String number;
            String suffix;
            if (value.compareTo(unit) < 0) {
                builder.append(value.toString());
                number = "";
                suffix = "";
            } else if (value.compareTo(unit) == 0 && value.compareTo(unit) > 0
                    || value.compareTo(largerUnit) < 0) {
                // Dividing by 10000 always terminates, so the exact divide cannot throw. setScale
                // mode 4 is ROUND_HALF_UP, so 123456 gives 12.3456 and then 12.35.
                number = value.divide(unit).setScale(2, 4).toString();
                suffix = "";
            } else if (value.compareTo(largerUnit) == 0 || value.compareTo(largerUnit) > 0) {
                number = value.divide(largerUnit).setScale(2, 4).toString();
                suffix = "";
            } else {
                number = "";
                suffix = "";
            }
            if (!"".equals(number)) {
                builder.append(number);
                builder.append(suffix);
            }
            // If nothing was appended, the caller gets the original string back.
            if (builder.length() == 0) {
                return s;
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    public static String formatWithThousandsSeparator(String s) {
        try {
            BigDecimal decimal = new BigDecimal(s);
            // Uses grouping with two fixed decimals and half-even rounding, so 1234567.891 gives
            // "1,234,567.89". Separator symbols follow the default locale, and non-numeric input
            // is returned as given.
            return new DecimalFormat("#,##0.00").format(decimal);
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    public static String formatTimestamp(String s) {
        // Returns only a bare number with no unit: seconds elapsed if under 60, else minutes if
        // under 60 minutes, else hours if under 24 hours. Older times return the first 10
        // characters of s. For example, 90 seconds gives "1" as minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long begintimetamp=0l;
        Long endtimetamp=0l;
        try {
            Date begindate =format.parse(s);
            Calendar cal=Calendar.getInstance(Locale.CHINA);
            endtimetamp=cal.getTime().getTime();
            begintimetamp=begindate.getTime();
        } catch (ParseException e) {
            // On a parse failure both timestamps stay 0, so the difference is 0 and "0" is
            // returned.
            e.printStackTrace();
        }
        Long btmp=(endtimetamp-begintimetamp)/1000;
        if(btmp<60){
            return btmp+"";
        }else if(btmp/60<60){
            return btmp/60+"";
        }else if((btmp/60/60)<24){
            return btmp/60/60+"";
        }else{
            return s.substring(0,10);
        }
    }


    @SuppressWarnings("all")
    public static String zhuanhuan(String hexStr) {
        StringBuffer sb = new StringBuffer("");
        String[] chars = hexStr.split("");
        for (int i = 1; i < chars.length; i++) {
            // Each piece is parsed as base 16 and cast to a char; a non-hex piece throws
            // NumberFormatException.
            char c = (char) Integer.parseInt(chars[i], 16);
            sb.append(c);
        }
        return sb.toString();
    }

    public static String format5PointP(float inputValue) {
        try {
            // The percent pattern multiplies by 100 and keeps two decimals, so 0.125f gives
            // "12.50%".
            DecimalFormat formatter = new DecimalFormat("0.00%");
            return formatter.format(inputValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否为合法手机号
     *
     * @param phoneNumber
     * @return 手机号是否合法
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // Null or empty input returns false without running the regex; matches requires the whole
        // string to match.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        return phoneNumber.matches("");
    }


    /**
     * 全角转半角
     */
    public static String toSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ASCII space. Code points 65281 to 65374
            // (U+FF01 to U+FF5E) shift down by 65248 onto ASCII 33 to 126, so full-width 'Ａ'
            // (65313) becomes 'A' (65).
            if (c[i] == 12288) {//全角空格转半角空格
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }


    public static String formatDecimalTrimmed(double n) {
        // Keeps up to eight decimals with trailing zeros dropped, so 2.50 gives "2.5" and 3.0
        // gives "3".
        DecimalFormat decimalFormat = new DecimalFormat("0.########");
        return decimalFormat.format(n);
    }

    /**
     * 整数值去掉小数部分，否则原样返回
     *
     * @param n
     * @return
     */
    public static String toPlainString(double n) {
        // The cast truncates toward zero, so 5.0 gives "5" and 5.5 gives "5.5". Values beyond int
        // range saturate, do not compare equal, and fall back to the double form, for example
        // "1.0E10".
        int a = (int) n;
        if ((double) a != n)
            return String.valueOf(n);
        return String.valueOf(a);
    }

    // 是否同时包含字母和数字
    public static boolean isAlphaAndNum(String text) {
        if (text == null)
            return false;
        boolean isNum = false; // 包含数字
        boolean isAlpha = false;// 包含字母

        // Only ASCII digits and letters count, and the loop stops at the first point where both
        // have been seen, so "abc1" returns true on reaching '1'.
        for (int i = 0; i < text.length(); i++) {
            Character chat = text.charAt(i);
            if (chat >= '0' && chat <= '9') {
                isNum = true;
            } else if ((chat >= 'a' && chat <= 'z')
                    || (chat >= 'A' && chat <= 'Z')) {
                isAlpha = true;
            }
            if (isAlpha && isNum) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNumber(String number) {
        // The whole string must be one or more ASCII digits, so an empty string returns false and
        // null throws NullPointerException.
        return number.matches("[0-9]{1,}");
    }

    public static boolean hasNoExcludedPrefix(String text) {
        // A null text returns false.
        if (text != null) {
            if (text.startsWith("")) {
                return false;
            }
            if (text.startsWith("")) {
                return false;
            }
            return !text.startsWith("");
        }
        return false;
    }

    public static boolean containsPatternMatch(String text) {
        // find accepts a match anywhere in the text, unlike matches; null text throws
        // NullPointerException.
        return Pattern.compile("").matcher(text).find();
    }

    public static boolean isFormatMatched(String text) {
        return RegexUtil.matches("", text);

    }

    public static boolean isAltFormatMatched(String text) {
        return RegexUtil.matches("", text);
    }

    /**
     * json 为 null 或字段值为 null 时返回 null，否则返回字段值
     */
    public static String optStringOrNull(JSONObject mJson, String key) {
        String value = null;

        if (mJson != null) {
            // isNull is true both for a missing key and for a JSON null value, so both return
            // null. Otherwise optString turns the value into a string, so the number 5 becomes
            // "5".
            if (mJson.isNull(key)) {
                value = null;
            } else {
                value = mJson.optString(key);
            }
        }
        return value;
    }

    /**
     * text 为 null 或 lenth 不大于1 时返回空字符串；
     * 长度不超过 lenth 时返回原文字，否则截取前 lenth 个字符并追加后缀
     */
    public static String truncate(String text, int lenth) {
        // A lenth of 1 or less returns "" even for non-null text. Text no longer than lenth is
        // returned unchanged; longer text goes to HubStringUtil.appendSubstring with 0 and lenth.
        if (text != null && lenth > 1) {
            if (text.length() > lenth) {
                StringBuilder sb = new StringBuilder();
                return HubStringUtil.appendSubstring(text, 0, lenth, sb, "");
            } else {
                return text;
            }
        } else {
            return "";
        }
    }

    public static boolean arrayContains(String[] arrays, String str) {
        // contains compares with equals, so a null str matches a null element; a null array throws
        // NullPointerException.
        return Arrays.asList(arrays).contains(str);
    }


    /**
     * 如果为空 或者 为null 字符串输出为""
     */
    public static String nullToEmpty(String text){
        if(text != null && text.length() > 0){
            return text;
        }else{
            return "";
        }
    }


    /**
     * 提取年月日
     */
    public static String getDatePart(String time){
        if(time != null && time.length() > 0){
            // Returns the first 10 characters, the "yyyy-MM-dd" part of a full timestamp; shorter
            // text is returned whole.
            if(time.length() >= 10){
                return time.substring(0,10);
            }else{
                return time;
            }
        }else{
            return "";
        }
    }

    /**
     * 提取字符串 从0 到16
     */
    public static String truncateTo16(String time){
        // Text shorter than 16 characters gives "", not the original text.
        if(time != null && time.length() >= 16){
            return time.substring(0,16);
        }else{
            return "";
        }
    }

    public static List<String> splitToList(String text){
        List<String> list = new ArrayList<>();
        if(text != null && text.length() > 0){
            // Text ending in a comma is first passed to TextCutter.cut with -1 and 0.
            if(text.endsWith(",")){
                text = TextCutter.cut(text,-1,0);
            }

            if(text != null && text.length() > 0){
                if(text.contains(",")){
                    // Arrays.asList returns a fixed-size list, so adding to it throws
                    // UnsupportedOperationException, while the single-item branch returns a
                    // growable ArrayList. split also drops trailing empty pieces.
                    list = Arrays.asList(text.split(","));
                }else{
                    list.add(text);
                }
            }
        }
        return list;
    }

    public static String prefixByLength(String pText) {
        if(pText != null) {
            // Only lengths 5 to 8 get a prefix; null and any other length are returned unchanged.
            switch (pText.length()) {
                case 5:
                    return "" + pText;
                case 6:
                    return "" + pText;
                case 7:
                    return "" + pText;
                case 8:{
                    return "" + pText;
                }
            }

        }
        return pText;
    }

    public static String formatMoneyOrEmpty(Double d) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Null, 0.0 and -0.0 all map to ""; other values get two decimals with half-even rounding,
        // so 3.456 gives "3.46".
        if (d == null || d == 0) {
            return "";
        } else {
            String result = "";
            String money=df.format(d);
            result = new StringBuilder("").append(money).toString();
            return result;
        }
    }

    public static String formatMoney(Double d) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Same formatting as formatMoneyOrEmpty, except null or zero gives "0.00".
        if (d == null || d == 0) {
            return "0.00";
        } else {
            String money=df.format(d);
            return new StringBuilder("").append(money).toString();
        }
    }

    public static String formatMoneyPlain(double d){
        try{
            // d is boxed before the call, so zero gives "" here as well.
            return formatMoneyOrEmpty(d).replace("","");
        }catch(NumberFormatException e){
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * 单位分转换
     */
    public static String formatFen(Double d){
        // Converts fen to yuan by dividing by 100, so 12345 gives "123.45".
        return formatMoneyOrEmpty(d / 100.0);
    }
    public static String formatMoneyOrZero(Double d) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Gives the same results as formatMoney(Double).
        if (d == null || d == 0) {
            return "0.00";
        } else {
            String result = "";
            String money=df.format(d);
            result = new StringBuilder("").append(money).toString();
            return result;
        }
    }

    public static String formatMoneyFromString(String d) {
        // Null, empty, the literal text "null", or an unparsable number gives "0.00". A parsable
        // zero gives "" through formatMoneyOrEmpty.
        if(!TextUtils.isEmpty(d) && !"null".equals(d)) {
            try {
                if(d.startsWith("")){
                   // formatMoney(String) catches its own parse errors and returns "", so this
                   // branch can give "" rather than "0.00".
                   return formatMoney(d).replace("","");
                }else{
                    return formatMoneyOrEmpty(Double.parseDouble(d)).replace("","");
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0.00";
            }
        }
        return "0.00";
    }

    public static String formatMoney(String d) {
        // Null, empty, "null", unparsable input and zero all give "".
        if(!TextUtils.isEmpty(d) && !"null".equals(d)) {
            try {
                if(d.startsWith("")){
                    double price=Double.parseDouble(d.replace("",""));
                    return formatMoneyOrEmpty(price);
                }
                else{
                    return formatMoneyOrEmpty(Double.parseDouble(d));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }


    public  static Spanned  fromHtmlCompat(String html){
        Spanned spanned;
        // Build.VERSION_CODES.N is API 24. FROM_HTML_MODE_LEGACY keeps the block spacing of the
        // older single-argument fromHtml, which serves lower API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        return spanned;
    }

    /**
     * 把秒数格式化为 分:秒
     * @param second
     * @return
     */
    public static String formatDuration(int second){
        StringBuilder sb=new StringBuilder();
        // Minutes are padded to two digits but never capped at 59, so 3725 seconds gives "62:05".
        int a=second/60;
        String minuteStr = (a >= 0 && a < 10) ? "0"+a:String.valueOf(a);
        sb.append(minuteStr);
        sb.append(":");
        int b=second%60;
        String secondStr = (b >= 0 && b < 10) ? "0"+b:String.valueOf(b);
        sb.append(secondStr);
        return sb.toString();
    }

}
