/*
 * Static helpers for an Android app that parse, check and format strings: dates in several fixed
 * patterns, numbers and prices, phone masking, VIN, plate and e-mail checks, and styled text spans
 * for a TextView. Many methods catch parse failures, log them through LogUtil.b and return a
 * default such as null, 0 or an empty string. The price span builders first normalize input
 * through parseDoubleSafe and formatDecimal, then hand the text to buildPriceSpan or
 * buildDecimalSpan. loadCityMap and loadMapFromAsset read key=value assets through
 * readPropertiesStream, and findCityCodeByName searches that map. The one shared mutable value is
 * lastCallTime, read and written by isRapidRepeat.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.domain.PriviRaDetailModel;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so callers use them as StringUtil.method(...) without creating an
 * instance.
 */
public class StringUtil extends StringUtils {

    /**
     * Fixed Chinese explanations of car maintenance items: major and minor service,
     * air-conditioning filter, antifreeze, wipers, brake pads and discs, refrigerant and PM2.5
     * filter. They are public and not final, so any caller can overwrite them.
     */
    public static String majorMaintenanceDesc = "大保养：是指在厂商规定的时间或里程，进行的内容为更换机油和机油滤芯、空气滤芯、汽油滤芯的常规保养。";
    public static String minorMaintenanceDesc = "小保养：一般是指汽车行驶一定距离后，为保障车辆性能而在厂商规定的时间或里程做的常规保养项目。主要包括更换机油和机油滤芯。";
    public static String acFilterDesc = "空调滤清器：能有效防止尘埃、烟灰和轮胎微粒的侵扰。空调滤清器过脏堵塞以后风力就会减弱并且会有异味。如果不经常用，建议每年更换一次。";
    public static String antifreezeDesc = "防冻液：防冻液可以防止在冬季停车时冷却液结冰而胀裂散热器和冻坏发动机气缸体或盖。防冻液不仅仅是冬天用的，应该在全年使用。每行驶一年，应更换防冻液。";
    public static String wiperDesc = "雨刷：是扫除风窗玻璃上妨碍视线的雨雪和尘土，对于行车安全具有重要的作用。雨刷必须具备抗腐蚀、能贴合挡风玻璃等特点。建议雨刷半年更换一次。";
    public static String brakePadDesc = "刹车片：刹车片也叫刹车皮，在汽车的刹车系统中，刹车片是最关键的安全零件，建议前刹车片使用4万公里更换，后刹车片使用8万公里更换。";
    public static String brakeDiscDesc = "刹车盘：是制动系统中一个很重要的部件，好的刹车盘制动稳定，没有噪音，不抖动。如果在轻点刹车的同时伴随有“铁蹭铁”的丝丝声，此时刹车盘必须立即更换。";
    public static String refrigerantDesc = "空调制冷剂：空调制冷剂又称冷媒、雪种，理想的制冷剂具备化学性质稳定，无环境污染性，对自然环境无害，无毒性，不具燃烧性的特点。建议制冷剂一年更换一次。";
    public static String pm25FilterDesc = "PM2.5滤芯:HEPA PM2.5滤芯，它采用优质熔喷复合PP过滤材料，它对直径为0.3微米（头发直径的1/200）以上的微粒去除效率可达到99.97%以上，是烟雾、灰尘以及细菌等污染物最有效的过滤媒介。";

    /**
     * Time in milliseconds of the last click that isRapidRepeat accepted. It starts at 0, so the
     * first call always passes. Every caller of isRapidRepeat in the process shares this one
     * value.
     */
    public static long lastCallTime = 0;   //上次点击的时间


    /**
     * The whole text must match [0-9]*, so an empty string returns true and a null text throws
     * from the matcher. Only ASCII digits count, so "-1" and "1.5" return false.
     */
    public static boolean isDigitsOnly(String text) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(text).matches();
    }


    /**
     * Flattens a JSON array of objects into one map in which every key of every object becomes an
     * entry. Example: [{"a":"1"},{"b":"2","a":"3"}] gives {a=3, b=2}, because a later duplicate
     * key overwrites an earlier one. Empty or null input returns null, not an empty map.
     */
    public static Map<String, String> parseJsonArrayToMap(String json) {
        if (TextUtils.isEmpty(json))
            return null;

        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // Reparses the element from its own text, so the keys iterated belong to a
                // separate copy of the object.
                JSONObject jsonObject2 = new JSONObject(jsonObject.toString());
                Iterator iterator = jsonObject2.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // The cast needs string values. A number or a nested object throws
                    // ClassCastException, which is caught outside the loop, so the map keeps only
                    // the entries added before that point.
                    String value = (String) jsonObject2.get(key);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            // Malformed JSON and an element that is not an object also end up here, and the partly
            // filled map is still returned.
            LogUtil.b(e.getMessage());
        }
        return map;
    }

    /**
     * 去除空格
     */
    public static String removeWhitespace(String src) {
        // \s* already covers tabs and line breaks, so every whitespace run, inner ones included,
        // is removed: " a b\n" becomes "ab". Null and empty input are returned unchanged.
        if (!TextUtils.isEmpty(src)) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(src);
            return m.replaceAll("");
        }
        return src;
    }

    /**
     * 给出输入日期，截取年月
     *
     * @param inputDateStr 输入日期，yyyy-MM-dd
     * @return 输出yyyy-MM
     */


    public static String formatYearMonth(String inputDateStr) {
        // DateFormat.parse(String) stops at the end of the pattern and ignores any trailing text,
        // so "2015-08-23 10:10" gives "2015-08".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date convertedCurrentTime = null;
        try {
            // On a parse failure this logs and returns null.
            convertedCurrentTime = sdf.parse(inputDateStr);
        } catch (ParseException e) {
            LogUtil.b(e.getMessage());
            return null;
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
        return sdf1.format(convertedCurrentTime);

    }

    /**
     * Keeps the first three characters and everything from index 7 on, with four stars in between:
     * "13812345678" becomes "138****5678". Text shorter than 11 characters is returned as it is,
     * and null or empty input gives null. Longer text keeps all of its extra tail.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() <= 0) return null;
        if (phoneNumber.length() < 11) return phoneNumber;
        StringBuilder sb = new StringBuilder();
        String start = phoneNumber.substring(0, 3);
        sb.append(start);
        sb.append("****");
        String last = phoneNumber.substring(7, phoneNumber.length());
        sb.append(last);
        return sb.toString();
    }

    /**
     * 计算距离今天的天数差
     * 只按30天一个月算
     *
     * @param yearMonthDay String "yyyy-MM-dd"
     * @return
     */

    public static int daysSince(String yearMonthDay) {
        // Approximates the elapsed days by counting every year as 365 days and every month as 30,
        // using only the date part. On 2016-09-25, "2015-08-23" gives 365 + 30 + 2 = 397. A future
        // date gives a negative number, and empty text or text without '-' gives -1.
        if (TextUtils.isEmpty(yearMonthDay))
            return -1;
        Calendar currentDate = Calendar.getInstance();

        // "2015-08-23 10:10:10"
        if (yearMonthDay.contains("-")) {

            String split = "-";
            String[] array = yearMonthDay.split(split);
            int carYear = Integer.valueOf(array[0].trim());
            int carMonth = Integer.valueOf(array[1].trim());
            // The day field may carry a time after a space, as in "2015-08-23 10:10:10", and only
            // the part before the space is used. A non-numeric field, or fewer than three fields,
            // throws, because nothing here catches it.
            String[] arrayDay = array[2].split(" ");
            int carDay = Integer.valueOf(arrayDay[0].trim());

            int nowYear = currentDate.get(Calendar.YEAR);
            int nowMonth = currentDate.get(Calendar.MONTH) + 1;  // 0-11
            int nowDay = currentDate.get(Calendar.DATE);

            return (((nowYear - carYear) * 365) + ((nowMonth - carMonth) * 30) + nowDay - carDay);
        } else {
            return -1;
        }
    }

    /**
     * 字符串是否为空
     * true: 是
     */

    public static boolean isBlank(String text) {
        // Whitespace-only text and the word "null" in any case ("NULL", "Null") also count as
        // blank. " null " with spaces does not, because the trim applies only to the empty check.
        return TextUtils.isEmpty(text) || text.trim().equals("") || "null".equalsIgnoreCase(text);
    }

    public static boolean isPositiveInteger(String id) {
        // True only for text that parses as an int above zero. "12" and "+5" are true. "0", "-3",
        // "1.5" and values beyond Integer.MAX_VALUE are false.
        if (TextUtils.isEmpty(id))
            return false;
        try {
            int companyId = Integer.parseInt(id);
            if (companyId > 0)
                return true;
        } catch (NumberFormatException ex) {
            LogUtil.b(ex.getMessage());
            return false;
        }
        return false;
    }

    /**
     * 解析日期
     */
    public static Date parseDateTime(String timeStr) {
        // Returns null when parsing fails. Only ParseException is caught, so a null timeStr throws
        // instead. A trailing suffix after the seconds is ignored.
        SimpleDateFormat format = null;
        Date resultDate = null;
        try {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //固定使用中国地区的日期符号
            format.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            resultDate = format.parse(timeStr);
        } catch (ParseException e) {
            LogUtil.b(e.getMessage());
        }

        return resultDate;
    }

    /**
     * 解析日期
     */
    public static Date parseSlashDateTime12h(String timeStr) {
        // 'h' is the 1-12 hour field and the pattern has no AM/PM marker, so the parsed hour
        // counts as morning: "2020/01/02 1:05:00" gives 01:05, and an hour of 12 gives 00:05. A
        // failed parse gives null.
        SimpleDateFormat format1 = null;
        Date date = null;
        try {
            format1 = new SimpleDateFormat("yyyy/MM/dd h:mm:ss");
            //固定使用中国地区的日期符号
            format1.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            date = format1.parse(timeStr);
        } catch (ParseException e) {
            LogUtil.b(e.getMessage());
        }

        return date;
    }

    /**
     * 解析日期
     */
    public static Date parseSlashDateTime(String timeStr) {
        // Works like parseDateTime but with slashes, as in "2020/01/02 13:05:00". A failed parse
        // gives null.
        SimpleDateFormat format2 = null;
        Date date = null;
        try {
            format2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            //固定使用中国地区的日期符号
            format2.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            date = format2.parse(timeStr);
        } catch (ParseException e) {
            LogUtil.b(e.getMessage());
        }

        return date;
    }

    /**
     * 更加健壮的字符串转double，如果是空字符串或无法剖析，则返回0
     *
     * @param value double字符串
     * @return double值
     */
    public static double parseDoubleSafe(String value) {
        // Double.valueOf also accepts forms such as " 1.5 ", "1e3" and "NaN". Anything it rejects,
        // "null" included, is logged and gives 0, so a result of 0 cannot tell a real zero from
        // bad input.
        try {
            if (TextUtils.isEmpty(value))
                return 0;
            double valInt = Double.valueOf(value);
            return valInt;
        } catch (Exception ex) {
            LogUtil.b(ex.getMessage());
            return 0;
        }
    }

    /**
     * 更加健壮的字符串转int/integer，如果是空字符串或无法剖析，则返回0
     *
     * @param value int字符串
     * @return int值
     */
    public static int parseIntSafe(String value) {
        // Unlike parseDoubleSafe, a decimal such as "1.5" or a number with surrounding spaces
        // fails here and gives 0.
        try {
            if (TextUtils.isEmpty(value))
                return 0;
            int valInt = Integer.valueOf(value);
            return valInt;
        } catch (Exception ex) {
            LogUtil.b(ex.getMessage());
            return 0;
        }
    }

    /**
     * 若参数为null,空字符串，"null","NULL"则返回null,否则返回原字符串
     *
     * @return 若为空返回null, 否则返回原字符串
     */
    public static String nullIfEmpty(String stringRes) {
        // Only the exact spellings "null" and "NULL" are mapped to null. "Null" and " " pass
        // through unchanged, unlike in isBlank.
        if (stringRes == null) {
            return null;
        }
        if (stringRes.equals("")) {
            return null;
        }
        if (stringRes.equals("null")) {
            return null;
        }
        if (stringRes.equals("NULL")) {
            return null;
        }
        return stringRes;
    }

    /**
     * @param stringRes
     * @return 获取字串中最后杠后面的字串，如果没有，则返回原字串
     */
    public static String substringAfterLastDash(String stringRes) {
        // "a-b-c" gives "c", and a trailing dash gives "". A null argument throws.
        if (stringRes.contains("-")) {
            // The index is taken on the same string the cut applies to.
            return stringRes.substring(stringRes.lastIndexOf("-") + 1, stringRes.length());
        }
        return stringRes;
    }


    public static String substringBeforeCity(String stringRes) {
        if (TextUtils.isEmpty(stringRes)) {
            return "";
        }


        // "杭州市西湖区" gives "杭州". Text that starts with 市 gives an empty string.
        if (stringRes.contains("市")) {
            // Keeps the text before the first "市". The index comes from the same string.
            return stringRes.substring(0, stringRes.indexOf("市"));
        }
        return stringRes;
    }

    /**
     * Counterpart of substringAfterLastDash: "a-b-c" gives "a-b", and text without a dash comes
     * back unchanged. A null argument throws.
     */
    public static String substringBeforeLastDash(String stringRes) {
        if (stringRes.contains("-")) {
            return stringRes.substring(0, stringRes.lastIndexOf("-"));
        }
        return stringRes;
    }

    /**
     * Takes the text after the last space, with the position found on the trimmed string, and
     * drops the final three characters. "2020/01/02 10:30:00" gives "10:30" (start 11, end 16).
     * Text too short for that range throws StringIndexOutOfBoundsException.
     */
    public static String substringAfterLastBlank(String stringRes) {

        String resultString = "";
        resultString = stringRes.substring(stringRes.trim().lastIndexOf(" ") + 1, stringRes.length() - 3);

        return resultString;
    }

    /**
     * Keeps the part before the last space and turns slashes into dashes: "2020/01/02 10:30:00"
     * gives "2020-01-02". Text with no space makes lastIndexOf return -1, and substring then
     * throws.
     */
    public static String substringForDate(String stringRes) {

        String resultString = "";
        resultString = stringRes.substring(0, stringRes.trim().lastIndexOf(" "));
        resultString = resultString.replace("/", "-").trim();
        return resultString;
    }

    /**
     * 纯英数字串
     *
     * @param stringRes
     * @return
     */
    private static boolean isAlphanumeric(String stringRes) {

        // Rejects anything outside '0'..'z' and anything in the two gaps between '9' and 'A' and
        // between 'Z' and 'a', which leaves only ASCII digits and letters. An empty string returns
        // true.
        char[] charArr = stringRes.toCharArray();
        for (char ch : charArr) {
            if ((ch < '0') || (ch > 'z')) {
                return false;
            } else if ((ch > '9') && (ch < 'A')) {
                return false;
            } else if ((ch > 'Z') && (ch < 'a')) {
                return false;
            }
        }
        return true;

    }

    /**
     * Reads endTime with the Date(String) constructor, then formats and reparses it as yyyy/MM/dd
     * to drop the time of day, so the comparison uses midnight at the start of the end day.
     * Returns "已过期" once now is past that midnight, otherwise null. Text that Date cannot read
     * throws IllegalArgumentException.
     */
    public static String isExpired(String endTime) {
        Date date = new Date();
        Date date1 = new Date(endTime);
        String string = new SimpleDateFormat("yyyy/MM/dd").format(date1);
        date1 = new Date(string);
        boolean b = date.getTime() > date1.getTime();

        if (b) {
            endTime = "已过期";
            return endTime;
        } else {
            return null;
        }


    }


    /**
     * @param endTime
     * 将日期的日设为90后与当前时间比较
     * @return
     */
    public static boolean isOverdueAfter90Days(String endTime) {
        // Empty input counts as not overdue. Other text is read with the Date(String) constructor.
        if(TextUtils.isEmpty(endTime)){
            return false;
        }
        Date now = new Date();
        Date lastDate = new Date(endTime);
        // setDate rolls an out-of-range day into later months and keeps the time of day, so
        // "2021/01/15" becomes 2021-03-31: 90 minus January's 31 and February's 28 leaves 31.
        lastDate.setDate(90);

        new StringBuilder("now:").append(now.getTime()).append("---:lastDate").append(lastDate.getTime()).append("---now.after(lastDate):").append(now.getTime() > lastDate.getTime()).toString();

        if (now.getTime() > lastDate.getTime()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Loads the city1.txt map on every call and returns the key of the first entry whose value
     * appears inside cityName, so "杭州市" matches a value "杭州". When several values are contained,
     * HashMap iteration order decides which key is returned. No match gives null.
     */
    public static String findCityCodeByName(Context context, String cityName) {
        Map<String, String> map = loadCityMap(context);

        java.util.Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();

        while (entries.hasNext()) {

            Map.Entry<String, String> entry = entries.next();
            if (cityName.contains(entry.getValue())) {


                return entry.getKey();
            }
        }

        return null;

    }

    /**
     * 判断给定字符串时间是否晚于当前时间
     *
     * @param endTime
     * @return
     */
    public static int compareDateTimeWithNow(@Nonnull String endTime) {
        // Formats now and parses it back so that both sides lose their milliseconds, then
        // Calendar.compareTo gives -1, 0 or 1. A time equal to the second gives 0, and so does an
        // unparsable endTime, so 0 alone does not mean the times are equal.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date_now = sdf.format(new Date());
        Calendar date_now_calendar = Calendar.getInstance();
        Calendar date_end_calendar = Calendar.getInstance();
        try {
            date_end_calendar.setTime(sdf.parse(endTime));
            date_now_calendar.setTime(sdf.parse(date_now));
        } catch (ParseException e) {
            LogUtil.b(e.getMessage());
            return 0;
        }
        //返回1说明还没过期，返回-1说明已经过期
        return date_end_calendar.compareTo(date_now_calendar);
    }

    /**
     * 格式化价格保留两位小数点
     *
     * @param cost
     * @return
     */
    public static String formatPrice2Decimals(String cost) {

        // String.format rounds half-up and uses the default locale, so "3.456" gives "3.46", and
        // the decimal separator follows that locale. Unparsable text gives "0.00".
        if (TextUtils.isEmpty(cost)) {
            return "0.00";
        }

        String costResult = "0.00";
        try {
            costResult = String.format("%.2f", Double.valueOf(cost));
        } catch (Exception e) {
            LogUtil.b(e.getMessage());
        }

        return costResult;

    }

    /**
     * 第一个字符后面加上空格
     *
     * @param frontStr
     * @return
     */
    public static String insertSpaceAfterFirst(String frontStr) {

        // "ab" gives "a b", and a single character comes back unchanged. The split is made on the
        // first UTF-16 unit.
        if (TextUtils.isEmpty(frontStr)) {
            return "";
        }
        String result = "";

        if (frontStr.length() > 1) {
            result = frontStr.substring(0, 1) + " " + frontStr.substring(1);
        } else {
            result = frontStr;
        }

        return result;


    }

    /**
     * 第一个字符后面加上空格剪切
     *
     * @param frontStr
     * @return
     */
    public static String insertSpaceAfterFirstSub(String frontStr) {

        // Gives the same result as insertSpaceAfterFirst, because substring(1, length) equals
        // substring(1).
        if (TextUtils.isEmpty(frontStr)) {
            return "";
        }
        String result = "";

        if (frontStr.length() > 1) {
            result = frontStr.substring(0, 1) + " " + frontStr.substring(1, frontStr.length());
        } else {
            result = frontStr;
        }

        return result;


    }

    /**
     * 格式化日期
     *
     * @param dataStr
     * @return
     */
    public static String formatDateOnly(String dataStr) {
        // Relies on the Date(String) constructor, which accepts forms such as "2020/01/02
        // 10:00:00". Text it cannot read throws IllegalArgumentException.
        Date endDate = new Date(dataStr);
        String string = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
        return string;
    }

    /**
     * 保留二位小数点格式化
     */
    public static String formatPriceString(String priceStr) {
        // Drops trailing zeros instead of always keeping two places: "12.50" gives "12.5", "12.00"
        // gives "12", and bad input gives "0".
        double value = parseDoubleSafe(priceStr);
        return formatDecimal(value);
    }

    /**
     * 保留一位小数点格式化
     * @see #formatTwoDecimal(String)
     */
    public static String formatOneDecimal(String priceStr){
        try {
            // BigDecimal parses the decimal text exactly, so "2.25" rounds half-up to "2.3".
            // Unparsable or null input gives "".
            BigDecimal bg = new BigDecimal(priceStr);
            return bg.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            LogUtil.b(e.getMessage());
            return "";
        }
    }

    /**
     * 保留二位小数点格式化并添加删除线
     */
    public static SpannableStringBuilder strikethroughPrice(String priceStr) {
        // Strikes through the whole formatted price. "12.50" is shown struck out as "12.5".
        priceStr = formatPriceString(priceStr);
        SpannableStringBuilder priceSpannableString =
                new SpannableStringBuilder(priceStr);
        priceSpannableString.setSpan(new StrikethroughSpan(), 0,
                priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpannableString;
    }

    /**
     * 保留二位小数点格式化
     */
    public static String formatTwoDecimal(String priceStr){
        try {
            // Always gives two places from the exact decimal text: "3" gives "3.00" and "1.005"
            // gives "1.01". Unparsable or null input gives "".
            BigDecimal bg = new BigDecimal(priceStr);
            return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            LogUtil.b(e.getMessage());
            return "";
        }
    }

    /**
     * Like parseDoubleSafe, but the literal "null" is skipped without any log, and a failure
     * prints a stack trace instead of calling LogUtil.b.
     */
    public static double parseDoubleOrZero(String value) {
        double result = 0;
        try {
            if (!TextUtils.isEmpty(value) && !TextUtils.equals("null", value)) {
                result = Double.parseDouble(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes the text after the last '/' and lower-cases it with the default locale: "a/B.JPG"
     * gives "b.jpg". With no slash the whole path is used, and a null path throws.
     */
    public static String getFileNameLower(String imgPath) {
        String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
        return fileName.toLowerCase();
    }

    /**
     * The first number in the text, with its decimal part ("4.5" of "4.5升"), or null when the text
     * is null or holds no number.
     */
    public static String extractNumber(String text) {
        if (text == null) {
            return null;
        }
        // find scans from left to right, so in "第2排4.5升" the result is "2".
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * Takes digits only, so "4.5升" gives "4", unlike extractNumber. Text without digits gives ""
     * instead of null.
     */
    public static String extractFirstNumber(String text) {
        String regex = "\\d+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }


    /** A text that the server sends with HTML marks (such as a coloured rate), as shown text. */
    public static CharSequence getFormattedText(String html) {
        // Uses the one-argument Html.fromHtml. A null input is shown as empty text.
        return Html.fromHtml(html == null ? "" : html);
    }

    /**
     * Goes through isBlank, so whitespace-only text and the word "null" in any case also become
     * "".
     */
    public static String emptyIfBlank(String content) {
        return isBlank(content) ? "" : content;
    }

    /**
     * Keeps the ASCII digits '0'..'9' (char codes 48 to 57) in their order, so "1,200 km" gives
     * 1200 and "-5" gives 5. Text with no digits leaves tempNum empty and Long.parseLong throws,
     * as it does for more digits than a long holds. A null argument throws at trim.
     */
    public static long parseDigitsToLong(String distance) {
        String temp = distance.trim();
        String tempNum = "";
        if (!(temp == null || "".equals(temp))) {
            for (int i = 0; i < temp.length(); i++) {
                if (temp.charAt(i) >= 48 && temp.charAt(i) <= 57) {
                    tempNum = tempNum + temp.charAt(i);
                }
            }
        }
        return Long.parseLong(tempNum);
    }

    /**
     * 计算距离今天的月数差
     *
     * @param yearMonthDay String "yyyy-MM-dd"
     * @return
     */
    public static int monthsSince(String yearMonthDay) {
        // Counts month steps from the year and month fields only and ignores the day: on
        // 2016-09-25, "2015-08-31" gives 12 + 1 = 13. Empty text or text without '-' gives -1.
        if (TextUtils.isEmpty(yearMonthDay))
            return -1;
        Calendar currentDate = Calendar.getInstance();

        // "2015-08-23 10:10:10"
        if (yearMonthDay.contains("-")) {

            String split = "-";
            String[] array = yearMonthDay.split(split);
            int carYear = Integer.valueOf(array[0].trim());
            int carMonth = Integer.valueOf(array[1].trim());

            int nowYear = currentDate.get(Calendar.YEAR);
            int nowMonth = currentDate.get(Calendar.MONTH) + 1;  // 0-11

            return (((nowYear - carYear) * 12) + nowMonth - carMonth);
        } else {
            return -1;
        }
    }

    public static boolean containsDigit(String s) {
        boolean containsDigit = false;

        // matches() needs the whole text to fit, and '.' does not match line breaks, so text
        // containing a newline returns false even when it has a digit.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(s);

        if (m.matches())
            containsDigit = true;


        return containsDigit;
    }

    public static boolean isIdCard(String cardOrPhoneNum) {
        // matches() must cover the whole text, so either alternative has to fit it all: exactly 15
        // digits, or 17 digits followed by a digit, X or x. Only the shape is checked.
        String idCardRegex = "^\\d{15}|^\\d{17}([0-9]|X|x)$";
        return matchesRegex(idCardRegex, cardOrPhoneNum);
    }

    /**
     * Accepts only ASCII letters. An empty string returns true, and a null argument throws.
     */
    public static boolean isLettersOnly(String letters) {
        char[] charArr = letters.toCharArray();
        for (char ch : charArr) {
            if ((ch < 'A') || (ch > 'z')) {
                return false;
            } else if ((ch < 'a') && (ch > 'Z')) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证VIN码的方法
     *
     * @param vin 车架号
     */
    public static boolean isValidVin(String vin) {
        // Adds each character's value times its position weight, then requires the sum modulo 11
        // to equal the value of the ninth character, or 'X' when the remainder is 10. Empty or
        // all-space input fails at once.
        boolean validResult = true;

        //Vin码为空直接失败
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(vin.replace(" ", "")))
            return false;

        Map<Integer, Integer> weightMap = new HashMap<Integer, Integer>();       //位数权值对照表
        Map<Character, Integer> vinValueMap = new HashMap<Character, Integer>(); //Vin码特殊字符值对照表
        //权重因子表
        weightMap.put(1, 8);
        weightMap.put(2, 7);
        weightMap.put(3, 6);
        weightMap.put(4, 5);
        weightMap.put(5, 4);
        weightMap.put(6, 3);
        weightMap.put(7, 2);
        weightMap.put(8, 10);
        weightMap.put(9, 0);
        weightMap.put(10, 9);
        weightMap.put(11, 8);
        weightMap.put(12, 7);
        weightMap.put(13, 6);
        weightMap.put(14, 5);
        weightMap.put(15, 4);
        weightMap.put(16, 3);
        weightMap.put(17, 2);
        //Vin码中会出现的数字及字母特殊值表
        vinValueMap.put('0', 0);
        vinValueMap.put('1', 1);
        vinValueMap.put('2', 2);
        vinValueMap.put('3', 3);
        vinValueMap.put('4', 4);
        vinValueMap.put('5', 5);
        vinValueMap.put('6', 6);
        vinValueMap.put('7', 7);
        vinValueMap.put('8', 8);
        vinValueMap.put('9', 9);
        vinValueMap.put('A', 1);
        vinValueMap.put('B', 2);
        vinValueMap.put('C', 3);
        vinValueMap.put('D', 4);
        vinValueMap.put('E', 5);
        vinValueMap.put('F', 6);
        vinValueMap.put('G', 7);
        vinValueMap.put('H', 8);
        vinValueMap.put('J', 1);
        vinValueMap.put('K', 2);
        vinValueMap.put('M', 4);
        vinValueMap.put('L', 3);
        vinValueMap.put('N', 5);
        vinValueMap.put('P', 7);
        vinValueMap.put('R', 9);
        vinValueMap.put('S', 2);
        vinValueMap.put('T', 3);
        vinValueMap.put('U', 4);
        vinValueMap.put('V', 5);
        vinValueMap.put('W', 6);
        vinValueMap.put('X', 7);
        vinValueMap.put('Y', 8);
        vinValueMap.put('Z', 9);
        //Vin码验证开始
        if (vin.toUpperCase().contains("O") || vin.toUpperCase().contains("I")
                || vin.toUpperCase().contains("Q") || !(vin.length() == 17))
            return false;  //基础判断，VIN中不会有这三种字符且长度固定为17位

        // Every lookup uses the upper-cased array, so lower-case input is accepted.
        char[] vinArray = vin.toUpperCase().toCharArray();
        int sum = 0;
        for (int i = 0; i < vinArray.length; i++) {
            Integer tmpValue = vinValueMap.get(vinArray[i]);
            Integer tmpWeight = weightMap.get(i + 1);
            // Characters with no value in vinValueMap, such as symbols, fail the check here.
            if (tmpValue == null)
                return false;
            if (tmpValue != null && tmpWeight != null)
                sum = sum + tmpValue * tmpWeight;
        }
        // Position 9 has weight 0, so the check character does not count toward its own sum. A sum
        // of 43 gives 43 % 11 = 10, which requires an 'X' in position 9.
        int checkCode = sum % 11;

        if (checkCode == 10) {                    //如果模为10，则第九位应为‘X’
            if (vinArray[8] != 'X') {
                validResult = false;
            }
        } else {                                //否则第九位应与模数相同
            // The ninth character is compared by its table value, so '5', 'E' and 'N' all stand
            // for 5 here.
            if (vinValueMap.get(vinArray[8]) == null || (checkCode != vinValueMap.get(vinArray[8])))
                validResult = false;
        }
        return validResult;
    }

    /**
     * 验证输入的车牌是否是非法的 车牌不能有数字开头,除了前五后六
     *
     * @param plateNumber
     * @return true说明车牌正确
     */
    public static boolean isValidPlateNumber(String plateNumber) {
        // Both patterns allow only ASCII upper case, and matches() needs the whole text to fit.
        // The first takes six characters: a letter, four letters or digits, then a letter, digit
        // or one of 挂学警港澳. The second takes seven, with five middle characters. Text that starts
        // with a Chinese province character matches neither, and "AB1234" passes.
        String regex = "[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$"; // 五位车牌号
        boolean isTruePlateNumber = matchesRegex(regex, plateNumber);

        String regexOutOfA = "[A-Z]{1}[A-Z0-9]{5}[A-Z0-9挂学警港澳]{1}$"; //小型新能源车牌号码
        if (isTruePlateNumber || matchesRegex(regexOutOfA, plateNumber)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compiles the pattern on every call and requires a full match. A null text throws.
     */
    public static boolean matchesRegex(String regex, String text) {
        Pattern pNum = Pattern.compile(regex);
        Matcher isPlateNumber = pNum.matcher(text);
        return isPlateNumber.matches();
    }

    /**
     * 只能由正负号和数字组成
     *
     * @param maybeSignedInteger
     * @return true
     */
    public static boolean isSignedInteger(String maybeSignedInteger) {
        // The digit part uses *, so "", "+" and "-" also return true. A null argument throws.
        final String regex = "[-+]?[0-9]*";
        return maybeSignedInteger.matches(regex);
    }

    /**
     * 验证邮箱是否符合规则
     *
     * @param email : 完整邮箱地址
     * @return true : 说明邮箱是正确的
     */
    public static boolean isValidEmail(String email) {
        if (email == null || "".equals(email))
            return false;
        if (!isSingleOccurrence('@', email) || !isSingleOccurrence('.', email))
            return false; //若email中@或.不是恰好出现一次则返回false

        String prefix = email.substring(0, email.indexOf("@"));
        // The '.' must come after the '@'.
        if (email.indexOf(".") < email.indexOf("@"))
            return false;
        String middle = email.substring(email.indexOf("@") + 1, email.indexOf("."));
        String subfix = email.substring(email.indexOf(".") + 1);
        // Logs the three parts on every call that gets this far.
        LogUtil.b("prefix=" + prefix + "  middle=" + middle + "  subfix=" + subfix);

        //param限制邮箱前、中、后限制长度
        if (prefix == null || prefix.length() > 40 || prefix.length() == 0)
            return false;
        // The prefix and the middle must each be 1 to 40 ASCII letters or digits, so '_', '-' and
        // '+' are rejected.
        if (!isAlphanumeric(prefix))
            return false;

        if (middle == null || middle.length() > 40 || middle.length() == 0)
            return false;
        if (!isAlphanumeric(middle))
            return false;

        if (subfix == null || subfix.length() > 3 || subfix.length() < 2)
            return false;
        if (!StringUtil.isLettersOnly(subfix))
            return false;

        return true;
    }


    /**
     * 验证是否是英数字
     *
     * @param text 需要验证的数字
     * @return 本验证要求是英文字母或数字且长度不大于50位数的字母或数字组合才通过验证
     */
    public static boolean isValidAlphanumericUpTo50(String text) {
        // Empty text fails the +. Text over 50 characters passes the pattern and is then rejected
        // by the length check.
        String reg = "[A-Za-z0-9]+$";
        if (!matchesRegex(reg, text)) {
            return false;
        }
        return text.length() > 50 ? false : true;
    }

    /**
     * 判断给定字符串时间是否晚于当前时间
     *
     * @param endTime
     * @return
     */
    public static int compareDateTimeSlashWithNow(String endTime) {
        // Unlike compareDateTimeWithNow, a parse failure here is only logged. Both calendars then
        // keep the instants they were created at, the end one after now, so the result is 0 or 1
        // and does not signal the failure.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date_now = sdf.format(new Date());
        Calendar date_now_calendar = Calendar.getInstance();
        Calendar date_end_calendar = Calendar.getInstance();
        try {
            date_end_calendar.setTime(sdf.parse(endTime));
            date_now_calendar.setTime(sdf.parse(date_now));
        } catch (ParseException e) {
            LogUtil.b(e.getMessage());
        }
        //返回1说明还没过期，返回-1说明已经过期
        return date_end_calendar.compareTo(date_now_calendar);
    }

    /**
     * Counts calendar days from day-of-year and full year lengths and ignores the time of day.
     * From 2019-12-31 to 2020-01-01 gives 365 + (1 - 365) = 1. Each year from startYear up to
     * endYear - 1 adds 366 if it is a Gregorian leap year, otherwise 365.
     */
    public static int daysBetween(Date startDate, Date endDate) {

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        int startDoy = startCalendar.get(Calendar.DAY_OF_YEAR);
        int endDoy = endCalendar.get(Calendar.DAY_OF_YEAR);

        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        if (startYear != endYear) {
            int daySpans = 0;

            for (int i = startYear; i < endYear; i++) {
                if ((i % 4 == 0 && i % 100 != 0) || (i % 400 == 0)) {
                    daySpans += 366;
                } else {
                    daySpans += 365;
                }
            }

            return daySpans + (endDoy - startDoy);

        } else {
            return endDoy - startDoy;
        }
    }

    /**
     * 设置TextView不同内容的字体颜色
     *
     * @param color 要设置的颜色
     * @param text  设置的text
     * @param start 第一个包的第一个字符
     * @param end   最后一个包含的字符位置
     */
    public static void setTextColorSpan(int color, String text, int start, int end, TextView tv) {
        // With SPAN_EXCLUSIVE_EXCLUSIVE, end is exclusive, so start 0 and end 2 colour the first
        // two characters. Indexes outside the text throw.
        SpannableStringBuilder spb = new SpannableStringBuilder(text);
        spb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spb);

    }

    /**
     * 构建带“¥”前缀的价格文字，整数部分与符号、小数部分使用不同字号
     *
     * @param toPassSpan  价格文字
     * @param textSize    整数部分字号
     * @param superSize   符号及小数部分字号
     * @param colorString 文字颜色
     */
    private static SpannableStringBuilder buildPriceSpan(String toPassSpan, int textSize, int superSize, String colorString) {
        // For "12.5" the text becomes "¥12.5". '¥' (0..1) and ".5" (3..5) get superSize, and "12"
        // (1..3) gets textSize. Every size is in dip, because the second AbsoluteSizeSpan argument
        // is true.
        String temp = "¥";
        temp += toPassSpan;
        toPassSpan = temp;

        SpannableStringBuilder spb = new SpannableStringBuilder(toPassSpan);
        // Fallback colour for a colorString that is null or that Color.parseColor rejects. The
        // exception is dropped without a log.
        int color = Color.parseColor("#df3348");

        try {
            color = Color.parseColor(colorString);
        } catch (Exception ex) {
        }

        spb.setSpan(new ForegroundColorSpan(color), 0, toPassSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (toPassSpan.indexOf("¥") != -1) {
            spb.setSpan(new AbsoluteSizeSpan(superSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        int indexOf = toPassSpan.indexOf(".");
        if (indexOf == -1) {
            spb.setSpan(new AbsoluteSizeSpan(textSize, true), 1, toPassSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spb.setSpan(new AbsoluteSizeSpan(textSize, true), 1, indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spb.setSpan(new AbsoluteSizeSpan(superSize, true), indexOf, toPassSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spb;

    }

    /**
     * 构建数字文字，整数部分与小数部分使用不同字号
     *
     * @param toPassSpan  数字文字
     * @param textSize    整数部分字号
     * @param superSize   小数部分字号
     * @param colorString 文字颜色
     */
    private static SpannableStringBuilder buildDecimalSpan(String toPassSpan, int textSize, int superSize, String colorString) {
        // Uses the same layout as buildPriceSpan without the '¥' prefix, so the sizes start at
        // index 0. "12.5" shows "12" at textSize and ".5" at superSize, and a whole number such as
        // "12" is all textSize.
        SpannableStringBuilder spb = new SpannableStringBuilder(toPassSpan);
        int color = Color.parseColor("#df3348");

        try {
            color = Color.parseColor(colorString);
        } catch (Exception ex) {
        }

        spb.setSpan(new ForegroundColorSpan(color), 0, toPassSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int indexOf = toPassSpan.indexOf(".");
        if (indexOf == -1) {
            spb.setSpan(new AbsoluteSizeSpan(textSize, true), 0, toPassSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spb.setSpan(new AbsoluteSizeSpan(textSize, true), 0, indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spb.setSpan(new AbsoluteSizeSpan(superSize, true), indexOf, toPassSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spb;

    }

    /**
     * 设置TextView部分内容的字体大小
     *
     * @param size  要设置的字号
     * @param text  设置的text
     * @param start 第一个包的第一个字符
     * @param end   最后一个包含的字符位置
     */
    public static void setTextSizeSpan(int size, String text, int start, int end, TextView tv) {
        // This AbsoluteSizeSpan has no dip flag, so size is in pixels, unlike the span builders in
        // this class, which pass true.
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    /**
     * 计算被包含字符在某一字符串中出现的次数
     *
     * @param target 被包含字符
     * @param string 原字符串
     * @return 返回被包含在原字符串中的次数
     */

    public static int countOccurrences(String string, String target) {
        // The text comes first and the part searched for second. Hits are counted without overlap,
        // moving past each one: "aaaa" with "aa" gives 2. target must not be empty, because a
        // length of 0 never moves fromIndex forward.
        int count = 0;
        int fromIndex = 0;
        while ((fromIndex = string.indexOf(target, fromIndex)) != -1) {
            count++;
            fromIndex += target.length();
        }
        return count;
    }

    /**
     * 可设置是否带下划线的点击文字样式
     */
    static class myClickableSpan extends ClickableSpan {
        /**
         * Set once in the constructor. updateDrawState reads it each time the span is drawn.
         */
        private boolean ifUnderline;

        public myClickableSpan(boolean b) {
            ifUnderline = b;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View widget) {
            // Only reports the click to the Sensors Data tracker. The span takes no other action.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link colour, which comes from the TextView it is drawn in.
            ds.setColor(ds.linkColor);
            if (ifUnderline) {
                ds.setUnderlineText(true);
            } else {
                ds.setUnderlineText(false);
            }
        }
    }

    /**
     * 拼接车型描述
     *
     * @param car
     * @return 车型描述
     */


    public static String buildCarSummary(PriviRaDetailModel car) {
        // When displacement, year and the LiYang name are all present, only the name is used. With
        // just displacement and year the result is, for example, "1.6L 2015年产". Any other case
        // gives "".
        if (car == null)
            return "";
        String paiLiang = car.getPaiLiang();//排量
        String nianMin = car.getNian();//年份
        String tuHuLiYang = car.getLiYangName();
        StringBuffer keywordTest = new StringBuffer();
        if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nianMin) && !TextUtils.isEmpty(tuHuLiYang)) {
            keywordTest.append(tuHuLiYang);
        } else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nianMin)) {
            keywordTest.append(paiLiang);
            keywordTest.append(" ");
            keywordTest.append(nianMin);
            keywordTest.append("年产");
        }
        return keywordTest.toString();
    }

    /**
     * A missing asset is logged and gives null, and so does a read failure inside
     * readPropertiesStream.
     */
    public static Map<String, String> loadMapFromAsset(Context context, String asset) {
        Map<String, String> statistics = null;

        try {
            InputStream input = context.getAssets().open(asset);
            statistics = readPropertiesStream(input);

        } catch (IOException e) {
            LogUtil.b(e.getMessage());
        }
        return statistics;
    }

    public static Map<String, String> readPropertiesStream(InputStream ins) {
        Map<String, String> statistics = new HashMap<String, String>();
        // Reads with the default charset. Keys and values are not trimmed around '=', so "a = b"
        // stores "a " mapped to " b".
        BufferedReader bf = new BufferedReader(new InputStreamReader(ins));
        String line;
        try {
            while ((line = bf.readLine()) != null) {
                // Each line must contain '='. A line without one, such as a blank line, is
                // skipped. Text after a second '=' is
                // dropped, and later duplicate keys overwrite earlier ones.
                String[] words = line.trim().split("=");
                if (words.length < 2)
                    continue;
                statistics.put(words[0], words[1]);
            }
            // The reader and stream are also closed below in every case.
            ins.close();
        } catch (IOException e) {
            LogUtil.b(e.getMessage());
            // A read error discards the entries read so far and returns null.
            return null;
        } finally {
            try {
                bf.close();
            } catch (IOException e) {
                LogUtil.b(e.getMessage());
            }
        }
        return statistics;
    }

    /**
     * Works like loadMapFromAsset with the fixed asset name city1.txt. findCityCodeByName reloads
     * it on every lookup.
     */
    public static Map<String, String> loadCityMap(Context context) {
        Map<String, String> statistics = null;

        try {
            InputStream input = context.getAssets().open("city1.txt");
            statistics = readPropertiesStream(input);
        } catch (IOException e) {
            LogUtil.b(e.getMessage());
        }
        return statistics;
    }

    /**
     * Cuts at the first '区', dropping it and everything after it: "西湖区文三路" gives "西湖". Null gives
     * null.
     */
    public static String trimDistrictSuffix(Context context, String str) {
        if (str != null) {
            if (str.contains("区")) {
                int index = str.indexOf("区");
                str = str.substring(0, index);
            }
            return str;
        }
        return null;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the name is not found, and the result then stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Compares with equals, so a null targetValue matches a null element. A null array throws.
     */
    public static boolean containsItem(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }


    /**
     * Keeps at most two decimals and no trailing zeros: 3.456 gives "3.46" and 2.0 gives "2".
     * DecimalFormat rounds half-even by default and uses the default locale's separator.
     */
    public static String formatDecimal(double value) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(value);
    }

    /**
     * 判断跳转内部的Activity是否可行
     *
     * @param context      : context对象
     * @param packageName  : 包名
     * @param activityName : 要进行判断的Activity
     * @return true: 跳转可行 false: 跳转不可行
     */
    public static boolean isActivityResolvable(Context context, String packageName, String activityName) {
        // Asks the PackageManager whether an explicit intent for packageName/activityName resolves
        // under MATCH_DEFAULT_ONLY. True only when an activity is found.
        Intent intent = new Intent();
        intent.setClassName(packageName, activityName);
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            return false;
        }
        return true;
    }

    /**
     * "12.50" becomes "12.5" and then "¥12.5" with mixed sizes. Bad input shows "¥0".
     */
    public static SpannableStringBuilder buildPriceSpanFromString(String priceStr, int textSize, int superSize, String colorString) {
        String formatStr = formatDecimal(StringUtil.parseDoubleSafe(priceStr));
        return buildPriceSpan(formatStr, textSize, superSize, colorString);
    }

    /**
     * Same as buildPriceSpanFromString, but without the '¥' prefix.
     */
    public static SpannableStringBuilder buildColoredPriceSpan(String priceStr, int textSize, int superSize, String colorString) {
        String formatStr = formatDecimal(StringUtil.parseDoubleSafe(priceStr));
        return buildDecimalSpan(formatStr, textSize, superSize, colorString);
    }

    /**
     * Takes a double instead of a string and otherwise works like buildColoredPriceSpan.
     */
    public static SpannableStringBuilder buildPriceSpanFromDouble(double price, int textSize, int superSize, String colorString) {
        String formatStr = formatDecimal(price);
        return buildDecimalSpan(formatStr, textSize, superSize, colorString);
    }

    /**
     * Falls back to black when colorString cannot be parsed, and textSize is in dip. A null
     * content throws.
     */
    public static SpannableStringBuilder buildColoredText(String content, String colorString, int textSize) {
        SpannableStringBuilder spb = new SpannableStringBuilder(content);
        int color = Color.BLACK;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception ex) {
        }
        spb.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new AbsoluteSizeSpan(textSize, true), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spb;
    }

    /**
     * Prefix "原价" and price "12.50" give "原价12.5". With strikePrefix the strike covers 0..6;
     * otherwise it covers only 2..6, and the prefix stays plain.
     */
    public static SpannableStringBuilder buildStrikethroughText(String priceStr, String prefixString, boolean strikePrefix) {
        priceStr = formatPriceString(priceStr);

        int prefixLength = 0;
        SpannableStringBuilder priceSpannableString = null;
        if (!TextUtils.isEmpty(prefixString)) {
            priceSpannableString = new SpannableStringBuilder(prefixString);
            priceSpannableString.append(priceStr);
            prefixLength = prefixString.length();
        } else {
            priceSpannableString = new SpannableStringBuilder(priceStr);
        }
        if (strikePrefix) {
            priceSpannableString.setSpan(new StrikethroughSpan(), 0,
                    priceStr.length() + prefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            priceSpannableString.setSpan(new StrikethroughSpan(), prefixLength,
                    priceStr.length() + prefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return priceSpannableString;
    }

    /**
     * 插入换行 每多少个字符就插入一个换行符
     *
     * @param content
     * @param number  :每number个字符就插入一个换行 number>1
     * @return
     */
    public static String insertNewlineEvery(String content, final int number) {
        // n is the chunk count, rounded up: 7 characters with number 3 give 3 chunks,
        // "abc\ndef\ng". A number of 0 divides by zero and throws ArithmeticException. Empty
        // content gives "".
        StringBuffer strBuffer = new StringBuffer();
        int n = 0;
        if (content.length() % number == 0) {
            n = content.length() / number;
        } else {
            n = content.length() / number + 1;
        }
        for (int i = 0; i < n; i++) {
            if (i < n - 1) {
                strBuffer.append(content.substring(i * number, (i + 1) * number));
                strBuffer.append("\n");
            } else {
                strBuffer.append(content.substring(i * number));
            }
        }
        return strBuffer.toString();
    }

    public static Boolean isAfterDateTime(String currentTime, String otherTime) {
        // True only when currentTime is strictly later than otherTime, both in yyyy/MM/dd
        // HH:mm:ss. Equal times, an empty otherTime or a parse failure give false.
        if (TextUtils.isEmpty(otherTime))
            return false;
        Boolean tag = false;//默认tag为false
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar date_current_calendar = Calendar.getInstance();//当前时间
        Calendar date_other_calendar = Calendar.getInstance();//其他时间
        try {
            date_current_calendar.setTime(sdf.parse(currentTime));
            date_other_calendar.setTime(sdf.parse(otherTime));
        } catch (ParseException e) {
            LogUtil.b(e.getMessage());
            return tag;
        }
        //返回1说明还没过期，返回-1说明已经过期
        int comp = date_current_calendar.compareTo(date_other_calendar);
        new StringBuilder("comp time ").append(comp).toString();
        if (comp > 0) {
            tag = true;
        }
        return tag;
    }

    /**
     * 1秒内防多次点击
     *
     * @return
     */
    public static boolean isRapidRepeat() {
        // Returns true for a call within 1000 ms of the last accepted one and leaves lastCallTime
        // unchanged then, so the window counts from the accepted click. Calls at 0, 600 and 1100
        // ms give false, true, false. A call in the same millisecond, or after the clock moved
        // back, gives timeD ≤ 0 and is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastCallTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastCallTime = time;
        return false;
    }

    public static int indexOfNthMatch(String targetRegex, int targetCount, String originString) {
        // Walks the matches in order and stops at the targetCount-th one, returning where it
        // starts: "/" with count 2 in "a/b/c" gives 3. With fewer matches, or a targetCount of 0
        // or less, find ends with no match and start() throws IllegalStateException.
        Matcher slashMatcher = Pattern.compile(targetRegex).matcher(originString);
        int count = 0;
        // 找到第targetCount个匹配为止
        while (slashMatcher.find() && ++count != targetCount) {
        }
        return slashMatcher.start();
    }

    public static String getCarDisplayName(PriviRaDetailModel priviRaDetailModel) {

        if (priviRaDetailModel == null) {
            return "";
        }
        String carName = "";
        try {
            // A null brand or car name falls back to the vehicle name. A brand with an empty
            // name gives "brand-". Only an empty result or "-" also falls back.
            if (priviRaDetailModel.getCarBrand() == null || priviRaDetailModel.getCarName() == null)
                carName = priviRaDetailModel.getVehicleName();
            else
                carName = priviRaDetailModel.getCarBrand() + "-" + priviRaDetailModel.getCarName();


            if (TextUtils.isEmpty(carName) || TextUtils.equals("-", carName)) {
                carName = priviRaDetailModel.getVehicleName();
            }
        }catch (Exception e){

            // Any exception from the getters is logged, and whatever carName held at that moment
            // is returned.
            LogUtil.b(e.getMessage());
        }
        return carName;
    }

    /**
     * 判断输入字符在字符串中是否只出现了一次（注：字符串为中文也适用）
     *
     * @param specialCharacter
     * @param str
     * @return
     */
    private static boolean isSingleOccurrence(char specialCharacter, String str) {
        // Compares single UTF-16 units, so Chinese characters are counted the same way.
        int count = 0;
        char[] strArray = str.toCharArray();
        for (char ch : strArray) {
            if (specialCharacter == Character.valueOf(ch))
                count++;
        }
        if (count == 1)
            return true;
        return false;
    }

    public static boolean matchesUpperAlnumLength(String string, int length) {
        // For length 17 this builds [A-Z0-9]{17}$, so the whole text must be exactly that many
        // upper-case letters or digits.
        String regExp = "[A-Z0-9]{" + length + "}$";
        return matchesRegex(regExp, string);
    }


    /**
     * 格式化金额保留两位小数
     */
    public static String formatMoney2(double money) {
        try {
            // The "0.00" pattern always keeps two places: 3 gives "3.00" and 3.456 gives "3.46".
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(money);
        } catch (Exception e) {
            LogUtil.b(e.getMessage());
            return "";
        }
    }


    /**
     * Length of the text a view shows, without surrounding blanks; 0 for a null view or text.
     */
    public static int getLength(TextView view) {
        if (view == null || view.getText() == null) {
            return 0;
        }
        return view.getText().toString().trim().length();
    }

    /**
     * Start of a scheduled time window, e.g. "06月18日 20:00" (device time zone). Null gives "".
     */
    public static String formatStartTime(Long timeMillis) {
        if (timeMillis == null) {
            return "";
        }
        // Locale.CHINA fixes the date symbols, while the time zone stays the device default.
        return new java.text.SimpleDateFormat("MM月dd日 HH:mm", java.util.Locale.CHINA).format(new java.util.Date(timeMillis));
    }

    /**
     * End of a scheduled time window, shown after formatStartTime and a dash, e.g. "21:30". Null
     * gives "".
     */
    public static String formatEndTime(Long timeMillis) {
        if (timeMillis == null) {
            return "";
        }
        return new java.text.SimpleDateFormat("HH:mm", java.util.Locale.CHINA).format(new java.util.Date(timeMillis));
    }
}
