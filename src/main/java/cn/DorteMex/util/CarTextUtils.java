/*
 * Static text helpers for a car-service Android app. They validate plates, VINs, ID numbers and
 * e-mail addresses by regex or checksum, parse and compare date strings with SimpleDateFormat, and
 * parse numbers with zero or empty fallbacks. They also read key=value asset files into maps and
 * build colour and size spans for prices. Most methods stand alone, but several chains run through
 * each other: validators call matchesPattern, blank checks go through isEmptyOrNull,
 * parseDoubleSafe and the "#.##" formatters feed the price span builders, and getDisplayWidth with
 * countChineseChars feeds truncation. The one field that code here writes is lastClickTime, read
 * and updated by isRapidRepeatClick.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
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
import java.text.DateFormat;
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

public class CarTextUtils extends StringUtils {
    // 大保养提示语
    public static String majorMaintenanceInfo = "大保养：是指在厂商规定的时间或里程，进行的内容为更换机油和机油滤芯、空气滤芯、汽油滤芯的常规保养。";
    // 小保养提示语
    public static String minorMaintenanceInfo = "小保养：一般是指汽车行驶一定距离后，为保障车辆性能而在厂商规定的时间或里程做的常规保养项目。主要包括更换机油和机油滤芯。";
    // 空调滤清器提示语
    public static String airFilterInfo = "空调滤清器：能有效防止尘埃、烟灰和轮胎微粒的侵扰。空调滤清器过脏堵塞以后风力就会减弱并且会有异味。如果不经常用，建议每年更换一次。";
    // 防冻液提示语
    public static String antifreezeInfo = "防冻液：防冻液可以防止在冬季停车时冷却液结冰而胀裂散热器和冻坏发动机气缸体或盖。防冻液不仅仅是冬天用的，应该在全年使用。每行驶一年，应更换防冻液。";
    // 雨刷提示语
    public static String wiperInfo = "雨刷：是扫除风窗玻璃上妨碍视线的雨雪和尘土，对于行车安全具有重要的作用。雨刷必须具备抗腐蚀、能贴合挡风玻璃等特点。建议雨刷半年更换一次。";
    // 刹车片提示语
    public static String brakePadInfo = "刹车片：刹车片也叫刹车皮，在汽车的刹车系统中，刹车片是最关键的安全零件，建议前刹车片使用4万公里更换，后刹车片使用8万公里更换。";
    // 刹车盘提示语
    public static String brakeDiscInfo = "刹车盘：是制动系统中一个很重要的部件，好的刹车盘制动稳定，没有噪音，不抖动。如果在轻点刹车的同时伴随有“铁蹭铁”的丝丝声，此时刹车盘必须立即更换。";
    // 空调制冷剂提示语
    public static String refrigerantInfo = "空调制冷剂：空调制冷剂又称冷媒、雪种，理想的制冷剂具备化学性质稳定，无环境污染性，对自然环境无害，无毒性，不具燃烧性的特点。建议制冷剂一年更换一次。";
    // PM2.5滤芯提示语
    public static String pm25FilterInfo = "PM2.5滤芯:HEPA PM2.5滤芯，它采用优质熔喷复合PP过滤材料，它对直径为0.3微米（头发直径的1/200）以上的微粒去除效率可达到99.97%以上，是烟雾、灰尘以及细菌等污染物最有效的过滤媒介。";

    /**
     * Matches exactly one character in the U+4E00–U+9FA5 range. It is shared by
     * isSingleChineseChar and countChineseChars, so changing it changes both the per-character
     * test in truncation and the display width count.
     */
    private static String chineseCharPattern = "[\u4E00-\u9FA5]";

    /**
     * 字符串为null、""或"null"时返回""，否则原样返回
     *
     * @param info
     * @return
     */
    public static String emptyIfBlank(String info) {
        // isEmptyOrNull treats null, "", whitespace-only text and "null" in any case as blank, so
        // "   " and "NULL" both come back as "".
        if (isEmptyOrNull(info))
            return "";
        else
            return info;
    }

    /**
     * 字符串为null、""、"null"或"NULL"时返回null
     *
     * @param info
     * @return
     */
    public static String nullIfEmptyOrNull(String info) {
        // Unlike isEmptyOrNull, this checks four exact values only: whitespace such as " " and
        // mixed case such as "Null" are returned unchanged.
        if (info == null)
            return null;
        else if (info.equals(""))
            return null;
        else if (info.equals("null"))
            return null;
        else if (info.equals("NULL"))
            return null;
        return info;
    }

    /**
     * 字符串为null、""、空白或"null"时返回true
     *
     * @param text
     * @return
     */
    public static boolean isEmptyOrNull(String text) {
        // TextUtils.isEmpty covers both null and length 0, so the trim below never runs on null.
        if (TextUtils.isEmpty(text))
            return true;
        if (text.trim().equals(""))
            return true;
        // This compares the untrimmed text, so " null " is not blank here: its trim is "null", not
        // "".
        if ("null".equalsIgnoreCase(text))
            return true;
        return false;
    }

    /**
     * 判断元素值是否相同：两个元素都为空时返回false。
     *
     * @param first
     * @param second
     * @return
     */
    public static boolean isSameNonEmpty(String first, String second) {
        // Two blank values (for example null and "NULL") count as different, so callers never see
        // "both missing" as a match.
        if (isEmptyOrNull(first) && isEmptyOrNull(second)) {
            return false;
        } else {
            // TextUtils.equals is null-safe and exact: one blank and one non-blank value give
            // false, and "x5" versus "X5" give false.
            if (TextUtils.equals(first, second)) {
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * 校验车牌号
     *
     * @param plate
     * @return
     */
    public static boolean isLicensePlate(String plate) {
        if (TextUtils.isEmpty(plate)) {
            return false;
        }
        // Only a text made entirely of spaces is rejected here. Inner spaces stay in the string,
        // so "京A 12345" fails the pattern match below.
        if (TextUtils.isEmpty(plate.replace(" ", ""))) {
            return false;
        }
        // 车牌格式正则
        String regex = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼港澳]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        //新能源车牌正则
        String regNew = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼港澳]{1}[A-Z]{1}[A-Z0-9]{5}[A-Z0-9挂学警港澳]{1}$";
        // matches() needs the whole string to fit. "京A12345" is a province character, a letter,
        // four characters "1234" and a final "5", so it passes the first pattern. The 8-character
        // "京AD12345" has five middle characters "D1234" and passes the second. Lowercase letters
        // fail both, because there is no case folding.
        return matchesPattern(regex, plate) || matchesPattern(regNew, plate);
    }

    /**
     * 校验不含省份简称的车牌号
     *
     * @param plate
     * @return
     */
    public static boolean isLicensePlateWithoutProvince(String plate) {
        // The same two shapes as isLicensePlate without the leading province character: 6
        // characters (for example "A12345") or 7 characters.
        return matchesPattern("[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$", plate)
                || matchesPattern("[A-Z]{1}[A-Z0-9]{5}[A-Z0-9挂学警港澳]{1}$", plate);
    }

    /**
     * 是否为指定长度的大写字母或数字
     *
     * @param text
     * @param length
     * @return
     */
    public static boolean isUpperAlphanumericOfLength(String text, int length) {
        // The length is spliced into the quantifier, so length 6 builds "[A-Z0-9]{6}$" and only
        // six uppercase ASCII letters or digits pass.
        return matchesPattern("[A-Z0-9]{" + length + "}$", text);
    }

    /**
     * Returns true only for a string of exactly one character inside chineseCharPattern.
     * truncateToWidth calls it per character to weigh each one as 2 or 1.
     */
    private static boolean isSingleChineseChar(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }

        if (text.length() > 1) {
            return false;
        }

        return Pattern.matches(chineseCharPattern, text);
    }

    /**
     * 通过正则表达式来匹配字符串
     *
     * @param regex 正则表达式字符串
     * @param text  要匹配的字符串
     */
    public static boolean matchesPattern(String regex, String text) {
        // A new Pattern is compiled on every call. matches() anchors both ends, so callers get a
        // whole-string test. A null text throws NullPointerException from matcher().
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    /**
     * 截取"市"之前的字符
     *
     * @param info
     * @return
     */
    public static String stripCityName(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        // Everything from the first "市" on is dropped: "广州市天河区" becomes "广州". Text without "市" is
        // returned as is, and a leading "市" gives "".
        if (info.contains("市")) {
            // indexOf and substring both use the untrimmed text, so leading spaces are kept.
            info = info.substring(0, info.indexOf("市"));
        }

        return info;
    }

    /**
     * Description： 判断是否已过期
     */
    public static String getExpiredLabel(String yanTime) {
        // The deprecated Date(String) constructor parses yanTime and throws
        // IllegalArgumentException on text it cannot read.
        Date dt = new Date();
        Date d = new Date(yanTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Formatting to yyyy/MM/dd and parsing that back drops the time of day, so dt2 is local
        // midnight of the given day.
        String fday = sdf.format(d);

        Date dt2 = new Date(fday);
        // Any moment after that midnight counts, so a date equal to today already returns "已过期".
        // Otherwise the result is null, not "".
        if (dt.getTime() > dt2.getTime()) {
            return "已过期";
        }
        return null;
    }

    /**
     * 计算日期距今相差多少个月
     */
    public static int monthsSince(String info) {
        if (TextUtils.isEmpty(info)) {
            return -1;
        }
        int month = -1;
        Calendar now = Calendar.getInstance();
        if (info.contains("-")) {
            // Only the first two dash-separated parts are read and the day is ignored. Non-numeric
            // parts throw NumberFormatException from Integer.valueOf.
            String[] dateStrs = info.split("-");
            int nanint = Integer.valueOf(dateStrs[0].trim());
            int yueint = Integer.valueOf(dateStrs[1].trim());
            int nowNian = now.get(Calendar.YEAR);
            int nowYue = now.get(Calendar.MONTH) + 1;
            // For "2020-03-15" in March 2024, the result is (3-3) + (2024-2020)*12 = 48. A date in
            // the future gives a negative count.
            month = (nowYue - yueint) + (nowNian - nanint) * 12;
        }
        return month;
    }

    /**
     * 获取车名：优先车型名称，其次品牌，再次车辆名称
     *
     * @param carInfo
     * @return
     */
    public static String getCarDisplayName(PriviRaDetailModel carInfo) {
        String carName = "";
        if (carInfo == null)
            return carName;
        // The fallback order is car name, then brand, then vehicle name. If every getter returns
        // empty, "" is returned. An exception from a getter is logged and whatever was assigned
        // before it is returned.
        try {
            if (!TextUtils.isEmpty(carInfo.getCarName())) {
                carName = carInfo.getCarName();
            } else if (!TextUtils.isEmpty(carInfo.getCarBrand())) {
                carName = carInfo.getCarBrand();
            } else if (!TextUtils.isEmpty(carInfo.getVehicleName())) {
                carName = carInfo.getVehicleName(); // obd车型Vehicle获取车名
            }

        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }

        return carName;
    }

    /**
     * Description：根据城市名称获取城市key值 <br/>
     *
     * @param context
     * @param value
     * @return
     */
    public static String findCityKey(Context context, String value) {
        String key = null;
        Map<String, String> maps = loadCityMap(context);
        // The map is a HashMap, so its iteration order is unspecified. When value contains more
        // than one city name, the key picked among them is not fixed.
        Iterator<Map.Entry<String, String>> entries = maps.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            // This is a substring test against each city name, so "广州市" finds the entry whose
            // value is "广州". With no match the result stays null.
            if (value.contains(entry.getValue())) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    /**
     * Description：加载本地城市key-value映射文件<br/>
     *
     * @param context
     * @return
     */
    public static Map<String, String> loadCityMap(Context context) {
        Map<String, String> cityDicts = null;
        AssetManager assetManager = context.getAssets();
        try {
            InputStream stream = assetManager.open("city1.txt");
            // The asset is read as lines of key=value through readKeyValueStream. An IOException
            // is logged and null is returned.
            cityDicts = readKeyValueStream(stream);
        } catch (IOException e) {
            LogUtil2.debug(e.getMessage());
        }
        return cityDicts;
    }

    /**
     * 加载assets中指定的key-value映射文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static Map<String, String> loadAssetMap(Context context, String fileName) {
        try {
            // Works like loadCityMap for any asset name. It returns null when the asset cannot be
            // opened or read.
            return readKeyValueStream(context.getAssets().open(fileName));
        } catch (IOException e) {
            LogUtil2.debug(e.getMessage());
            return null;
        }
    }

    /**
     * 读取key-value型Map数据
     *
     * @param is
     * @return
     */
    public static Map<String, String> readKeyValueStream(InputStream is) {
        Map<String, String> map = new HashMap<String, String>();
        // InputStreamReader without a charset decodes with the platform default, which is UTF-8 on
        // Android.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        try {
            while (((line = reader.readLine()) != null)) {
                // Each trimmed line is split on "=": "bj=北京" gives key "bj" and value "北京", and
                // "a=b=c" gives value "b". Every line must have text on both sides of the first
                // "=", since parts[1] is read without a length check. Blank lines do not meet
                // this.
                String parts[] = line.trim().split("=");
                // A repeated key keeps the value from its last line.
                map.put(parts[0], parts[1]);
            }
            // The stream is closed only after every line has been read. The reader wraps it, so
            // closing the stream ends both.
            is.close();
        } catch (IOException ex) {
            LogUtil2.debug(ex.getMessage());
            return null;
        }
        return map;
    }


    /**
     * 判断是否全部为英文字母
     *
     * @param text
     * @return
     */
    public static boolean isLettersOnly(String text) {
        // The bounds 65–90 and 97–122 are ASCII A–Z and a–z, so any digit, dot or non-ASCII
        // character gives false. An empty string gives true because the loop never runs.
        // isValidEmail uses this for the suffix after the dot.
        char[] nqs = text.toCharArray();// 数量
        for (Character cget : nqs) {
            if (cget < 65 || cget > 122)
                return false;
            if (cget < 97 && cget > 90)
                return false;
        }
        return true;
    }

    /**
     * Accepts only ASCII digits (48–57) and letters (65–90, 97–122), so "-", "_" and "." are
     * rejected. An empty string gives true, which is why isValidEmail checks lengths first.
     */
    private static boolean isAlphanumeric(String text) {
        char[] nqs = text.toCharArray();

        for (Character cget : nqs) {
            if (cget < 48 || cget > 122)
                return false;
            if (cget > 57 && cget < 65)
                return false;
            if (cget > 90 && cget < 97)
                return false;
        }
        return true;
    }

    /**
     * 验证VIN码
     *
     * @param vin
     * @return
     */
    public static boolean isValidVin(String vin) {
        // Null, empty and all-space input fail before the lookup tables are built.
        if (TextUtils.isEmpty(vin))
            return false;
        if (TextUtils.isEmpty(vin.replace(" ", "")))
            return false;
        // Weights are keyed by 1-based position. Position 9 has weight 0, so the check character
        // does not count toward its own sum.
        HashMap<Integer, Integer> vinWeightMap = new HashMap<>();// vin_weight_map
        HashMap<Character, Integer> valueMap = new HashMap<>();// value_map
        vinWeightMap.put(1, 8);
        vinWeightMap.put(2, 7);
        vinWeightMap.put(3, 6);
        vinWeightMap.put(4, 5);
        vinWeightMap.put(5, 4);
        vinWeightMap.put(6, 3);
        vinWeightMap.put(7, 2);
        vinWeightMap.put(8, 10);
        vinWeightMap.put(9, 0);
        vinWeightMap.put(10, 9);
        vinWeightMap.put(11, 8);
        vinWeightMap.put(12, 7);
        vinWeightMap.put(13, 6);
        vinWeightMap.put(14, 5);
        vinWeightMap.put(15, 4);
        vinWeightMap.put(16, 3);
        vinWeightMap.put(17, 2);
        // Letters I, O and Q have no entry here, and the check below rejects them anyway.
        valueMap.put('0', 0);
        valueMap.put('1', 1);
        valueMap.put('2', 2);
        valueMap.put('3', 3);
        valueMap.put('4', 4);
        valueMap.put('5', 5);
        valueMap.put('6', 6);
        valueMap.put('7', 7);
        valueMap.put('8', 8);
        valueMap.put('9', 9);
        valueMap.put('A', 1);
        valueMap.put('B', 2);
        valueMap.put('C', 3);
        valueMap.put('D', 4);
        valueMap.put('E', 5);
        valueMap.put('F', 6);
        valueMap.put('G', 7);
        valueMap.put('H', 8);
        valueMap.put('J', 1);
        valueMap.put('K', 2);
        valueMap.put('M', 4);
        valueMap.put('L', 3);
        valueMap.put('N', 5);
        valueMap.put('P', 7);
        valueMap.put('R', 9);
        valueMap.put('S', 2);
        valueMap.put('T', 3);
        valueMap.put('U', 4);
        valueMap.put('V', 5);
        valueMap.put('W', 6);
        valueMap.put('X', 7);
        valueMap.put('Y', 8);
        valueMap.put('Z', 9);
        // Input is uppercased before every check, so lowercase VINs are accepted.
        vin = vin.toUpperCase();
        if (vin.contains("O") || vin.contains("I") || vin.contains("Q") || vin.length() != 17)
            return false;
        char[] chars = vin.toCharArray();
        int num = 0;

        for (int index = 0; index < chars.length; index++) {
            Integer value = valueMap.get(chars[index]);
            int i = index + 1;
            Integer weight = vinWeightMap.get(i);
            // A character with no value entry, such as punctuation, adds nothing to the sum
            // instead of failing the VIN.
            if (value != null && weight != null) {
                num += value * weight;
            } else {
                continue;
            }
        }
        int checkValue = 0;
        // Example "1M8GDM9AXKP042788": the weighted sum is
        // 8+28+48+35+16+12+18+10+0+18+56+0+24+10+28+24+16 = 351, and 351 % 11 = 10.
        checkValue = num % 11;
        // A remainder of 10 requires 'X' as the ninth character (index 8), which is what the
        // example above has. Any other remainder must equal the digit in that position.
        if (checkValue == 10) {
            return chars[8] == 'X' ? true : false;
        } else {
            return chars[8] >= '0' && chars[8] <= '9' && chars[8] - '0' == checkValue;
        }
    }

    /**
     * 验证身份证号码是否正确
     */
    public static boolean isIdCardNumber(String identity) {
        // Under matches(), the alternation accepts either 15 digits or 17 digits followed by a
        // digit, X or x. No check digit is computed.
        String regex = "^\\d{15}|^\\d{17}([0-9]|X|x)$";
        return matchesPattern(regex, identity);
    }

    /**
     * 验证电子邮箱是否正确
     */
    public static boolean isValidEmail(String email) {
        if (email != null && !"".equals(email) && isCharOccurringOnce('@', email)
                && isCharOccurringOnce('.', email)) {
            // A dot before the '@', as in "a.b@c", is rejected here, before substring could be
            // given a start past its end.
            if (email.indexOf(".") < email.indexOf("@"))
                return false;
            String prefix = email.substring(0, email.indexOf("@"));
            // The '.' must come after the '@', or the address is rejected. Each of '@' and '.' must
            // appear exactly once, so domains with more than one dot are rejected.
            String middle = email.substring(email.indexOf("@") + 1, email.indexOf("."));

            String subfix = email.substring(email.indexOf(".") + 1);
            LogUtil2.debug("prefix=" + prefix + "  middle=" + middle + "  subfix=" + subfix);
            // Both the local part and the domain label must be 1–40 ASCII letters or digits, so
            // hyphens or underscores fail.
            if (prefix == null || prefix.length() > 40 || prefix.length() == 0)
                return false;
            if (!isAlphanumeric(prefix))
                return false;
            if (middle == null || middle.length() > 40 || middle.length() == 0)
                return false;
            if (!isAlphanumeric(middle))
                return false;
            // The suffix must be 2 or 3 ASCII letters: "com" passes, while "info" and "c1" fail.
            if (subfix == null || subfix.length() > 3 || subfix.length() < 2)
                return false;
            if (!isLettersOnly(subfix))
                return false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 计算特定字符是不是出现了一次
     *
     * @param key
     * @param search
     * @return
     */
    private static boolean isCharOccurringOnce(char key, String search) {
        // All occurrences are counted, and true means exactly one. Zero or several give false.
        char[] array = search.toCharArray();
        int count = 0;
        for (char cget : array) {
            if (key == Character.valueOf(cget))
                count++;
        }
        return count == 1;
    }

    /**
     * 统计子串在字符串中不重叠出现的次数
     *
     * @param text
     * @param key
     * @return
     */
    public static int countOccurrences(String text, String key) {
        int fromIndex = 0;
        int count = 0;
        while (true) {
            // Matches do not overlap: "aaaa" with key "aa" finds index 0, then resumes at 2 and
            // finds index 2, giving 2. The key must be non-empty, since the search only moves
            // forward by key.length().
            int index = text.indexOf(key, fromIndex);
            if (index == -1) {
                return count;
            }
            fromIndex = index + key.length();
            count++;
        }
    }

    /**
     * 判断是不是数字
     *
     * @param text
     * @return
     */
    public static boolean isDigitsOnly(String text) {
        // The "*" quantifier lets the empty string pass, so "" gives true. Only ASCII digits are
        // accepted, so "-1" and "1.5" give false.
        return Pattern.compile("[0-9]*").matcher(text).matches();
    }

    /**
     * 将double保留两位小数处理,四舍五入
     *
     * @param dou
     * @return
     */
    public static String formatTwoDecimals(String dou) {
        try {
            String formatStr;
            // BigDecimal built from the text avoids binary rounding. HALF_UP at scale 2 turns
            // "2.345" into "2.35" and pads "2.5" to "2.50". Null or non-numeric text is caught and
            // gives "".
            BigDecimal bigDecimal = new BigDecimal(dou);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            formatStr = bigDecimal.toString();
            return formatStr;
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return "";
    }

    /**
     * 将double保留两位小数处理,四舍五入
     *
     * @param dou
     * @return
     */
    public static String formatTwoDecimalsSafe(String dou) {
        if (TextUtils.isEmpty(dou)) {
            return "0.00";
        }
        try {
            // Empty text and parse failures both give "0.00", where formatTwoDecimals gives "".
            // String.format without a Locale uses the default locale, so the decimal separator
            // follows it.
            return String.format("%.2f", Double.valueOf(dou));
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return "0.00";
    }

    /**
     * 将double保留一位小数处理,四舍五入
     *
     * @param dou
     * @return
     */
    public static String formatOneDecimal(String dou) {
        try {
            String formatStr;
            BigDecimal bigDecimal = new BigDecimal(dou);
            // Scale 1 with HALF_UP: "3.25" gives "3.3" and "3" gives "3.0".
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            formatStr = bigDecimal.toString();
            return formatStr;
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return "";
    }

    /**
     * 将double保留两位小数处理
     *
     * @param dou
     * @return
     */
    public static String formatDecimalTwo(double dou) {
        try {
            String formatStr;
            // The pattern "0.00" always prints two decimals and at least one integer digit, so 0.5
            // gives "0.50". DecimalFormat rounds HALF_EVEN by default, so 0.125 gives "0.12", and
            // separators follow the default locale.
            DecimalFormat df = new DecimalFormat("0.00");
            formatStr = df.format(dou);
            return formatStr;
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return "";
    }

    /**
     * 判断是否为正整数
     *
     * @param text
     * @return
     */
    public static boolean isPositiveInteger(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        try {

            // Only values above zero pass: "0" and "-3" give false, and "+5" gives true. Values
            // beyond int range, decimals and text with spaces throw NumberFormatException and give
            // false.
            return Integer.parseInt(text) > 0;
        } catch (NumberFormatException e) {
            LogUtil2.debug(e.getMessage());
            return false;
        }
    }

    /**
     * 解析时间字符串 yyyy-MM-dd HH:mm:ss，失败返回null
     *
     * @param timeStr
     * @return
     */
    public static Date parseDateTime(String timeStr) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            // DateFormat.parse(String) stops at the end of the pattern, so trailing text after the
            // seconds is ignored. A ParseException leaves date as null.
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            LogUtil2.debug(e.getMessage());
        }
        return date;
    }

    /**
     * 解析时间字符串 yyyy/MM/dd h:mm:ss，失败返回null
     *
     * @param timeStr
     * @return
     */
    public static Date parseSlashDateTime(String timeStr) {
        Date date = null;
        try {
            // "h" is the 1–12 hour field, while parseSlashDateTime24 uses "HH" for 0–23 on the
            // same slash layout.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd h:mm:ss");
            sdf.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            LogUtil2.debug(e.getMessage());
        }
        return date;
    }

    /**
     * 解析时间字符串 yyyy/MM/dd HH:mm:ss，失败返回null
     *
     * @param timeStr
     * @return
     */
    public static Date parseSlashDateTime24(String timeStr) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            sdf.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            LogUtil2.debug(e.getMessage());
        }
        return date;
    }

    /**
     * 截取"区"之前的字符
     *
     * @param context
     * @param name
     * @return
     */
    public static String stripDistrictSuffix(Context context, String name) {
        String newName = name;
        if (newName != null) {
            // "天河区" becomes "天河", and everything after the first "区" is dropped. A null name is
            // returned as null.
            if (newName.contains("区")) {
                newName = newName.substring(0, name.indexOf("区"));
            }
        }

        return newName;
    }

    public static long extractDigitsAsLong(String text) {
        text = text.trim();
        String dst = "";
        if (text == null || "".equals(text)) {

        } else {
            // Only ASCII digits 48–57 are kept, so "A12B3" becomes "123" and parses to 123. The
            // text must contain at least one digit, and at most a long's worth, or Long.parseLong
            // throws NumberFormatException.
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) >= 48 && text.charAt(i) <= 57) {
                    dst += text.charAt(i);
                }
            }
        }
        return Long.parseLong(dst);
    }

    /**
     * Description： 根据时间格式yyyy-mm-dd-***等转化yyyy-mm<br/>
     *
     * @param date
     * @return
     */
    public static String toYearMonth(String date) {
        SimpleDateFormat sdfOld = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        try {
            // Parsing reads the leading yyyy-MM-dd and ignores the rest, so "2024-03-15 10:00"
            // gives "2024-03". The default lenient parser rolls "2024-13-01" over to "2025-01".
            date2 = sdfOld.parse(date);
        } catch (ParseException e) {
            LogUtil2.debug(e.getMessage());
            return "";
        }
        SimpleDateFormat sdfNew = new SimpleDateFormat("yyyy-MM");

        // If parsing fails, "" is returned above.
        return sdfNew.format(date2);
    }

    /**
     * 将日期字符串格式化为 yyyy-MM-dd
     *
     * @param dateValue
     * @return
     */
    public static String formatDateDash(String dateValue) {
        // The deprecated Date(String) constructor throws IllegalArgumentException for text it
        // cannot read. The result is formatted in the default time zone.
        Date date = new Date(dateValue);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String getLastPathSegmentLower(String url) {
        // Everything after the last "/" is lowercased: "a/b/Photo.JPG" gives "photo.jpg". Without
        // a slash, lastIndexOf gives -1, so the whole string is lowercased.
        return url.substring(url.lastIndexOf("/") + 1).toLowerCase();
    }

    /**
     * 比较目标时间与当前时间
     *
     * @param endtime 格式为 yyyy/MM/dd HH:mm:ss
     */
    public static int compareWithNowSlash(String endtime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // "Now" is formatted and parsed with the same pattern, so both sides carry whole-second
        // precision before they are compared.
        String now = format.format(new Date());
        Calendar endDate = Calendar.getInstance();
        Calendar starDate = Calendar.getInstance();
        try {
            endDate.setTime(format.parse(endtime));
            starDate.setTime(format.parse(now));
        } catch (ParseException e) {
            LogUtil2.debug(e.getMessage());
            return 0;
        }
        // Calendar.compareTo gives -1 when endtime is before now, 0 when equal and 1 when after. 0
        // is also returned when either parse fails.
        return endDate.compareTo(starDate);
    }

    /**
     * 比较目标时间与当前时间，解析失败返回0
     *
     * @param endtime 格式为yyyy-MM-dd HH:mm:ss
     */
    public static int compareWithNowDash(@Nonnull String endtime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = format.format(new Date());
        Calendar starDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // Same comparison as compareWithNowSlash, with dashes in the date. The order of the
            // two parses does not affect the result.
            starDate.setTime(format.parse(now));
            endDate.setTime(format.parse(endtime));
        } catch (ParseException e) {
            LogUtil2.debug(e.getMessage());
            return 0;
        }
        return endDate.compareTo(starDate);
    }

    public static Boolean isFirstAfterSecond(String endTime, String starTime) {
        if (TextUtils.isEmpty(starTime))
            return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar starDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // The names are crossed: endTime goes into starDate and starTime into endDate. The
            // result is true when the first argument is strictly later, for example "2024/01/02
            // 00:00:00" against "2024/01/01 00:00:00".
            starDate.setTime(format.parse(endTime));
            endDate.setTime(format.parse(starTime));
        } catch (ParseException e) {
            LogUtil2.debug(e.getMessage());
            // An empty or unparseable first argument ends here with false, the same answer as an
            // empty second argument.
            return false;
        }
        int d1 = starDate.compareTo(endDate);
        return d1 > 0;
    }

    /**
     * 计算日期之间的间隔天数
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static int daysBetweenDates(Date startDate, Date endDate) {
        Calendar StartDate = Calendar.getInstance();
        StartDate.setTime(startDate);

        Calendar endDate1 = Calendar.getInstance();
        endDate1.setTime(endDate);

        // Day-of-year values and year lengths are summed, so the time of day is ignored.
        int d1 = StartDate.get(Calendar.DAY_OF_YEAR);
        int d2 = endDate1.get(Calendar.DAY_OF_YEAR);
        int y1 = StartDate.get(Calendar.YEAR);
        int y2 = endDate1.get(Calendar.YEAR);
        if (y1 != y2) {
            int timeDistance = 0;
            for (int i = y1; i < y2; i++) {
                // && binds tighter than ||, so this is (divisible by 4 and not by 100) or
                // divisible by 400: 2000 and 2024 are leap years, 1900 is not.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            // Each full year from y1 up to y2-1 adds its length. Start 2023-12-31 (day 365) and
            // end 2024-01-01 (day 1) give 365 + (1 - 365) = 1.
            return timeDistance + (d2 - d1);
        } else {
            return d2 - d1;
        }
    }

    /**
     * 去掉最后一个空格之后的部分，并将"/"替换为"-"
     *
     * @param dateValue
     * @return
     */
    public static String trimLastTokenDate(String dateValue) {
        // "2024/03/15 10:30:00" has its last space at index 10, so the text becomes "2024/03/15"
        // and then "2024-03-15". The input must contain a space: otherwise lastIndexOf gives -1
        // and substring throws.
        String ds = dateValue.substring(0, dateValue.trim().lastIndexOf(" "));
        return ds.replace("/", "-").trim();
    }

    /**
     * 取最后一个空格之后的部分，并去掉末尾3个字符
     *
     * @param dateValue
     * @return
     */
    public static String trimLastTokenTime(String dateValue) {
        // For "2024/03/15 10:30:00" the range runs from index 11 to length-3 = 16, giving "10:30".
        // This drops the ":ss" part.
        return dateValue.substring(dateValue.trim().lastIndexOf(" ") + 1, dateValue.length() - 3);
    }

    /**
     * 提取字符串中第一段数字
     *
     * @param info
     * @return
     */
    public static String extractFirstNumber(String info) {
        String d = "";
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(info);
        // Only the first run of ASCII digits is taken: "第12期3" gives "12". With no digits the
        // result is "".
        if (m.find()) {
            d = m.group(0);
        }
        return d;
    }

    /**
     * 粗略计算日期距今天数（每月按30天、每年按365天计算）
     *
     * @param info
     * @return
     */
    public static int daysSinceDate(String info) {
        if (TextUtils.isEmpty(info)) {
            return -1;
        }
        int days = -1;
        Calendar now = Calendar.getInstance();
        if (info.contains("-")) {
            String[] dateStrs = info.split("-");
            int nanint = Integer.valueOf(dateStrs[0].trim());
            int yueint = Integer.valueOf(dateStrs[1].trim());
            // The text must have year, month and day parts. The day part may carry a time after a
            // space, which split(" ") drops.
            int riint = Integer.valueOf(dateStrs[2].split(" ")[0].trim());
            int nowNian = now.get(Calendar.YEAR);
            int nowYue = now.get(Calendar.MONTH) + 1;
            int nowRi = now.get(Calendar.DATE);
            // Months count as 30 days and years as 365. "2024-01-15 08:00" seen on 2024-03-01
            // gives 0*365 + 2*30 + (1 - 15) = 46.
            days = (nowNian - nanint) * 365 + (nowYue - yueint) * 30 + (nowRi - riint);
        }
        return days;
    }

    /**
     * 若日期大于90天则返回true
     *
     * @param Rq
     * @return
     */
    public static boolean isOverNinetyDays(String Rq) {
        if (TextUtils.isEmpty(Rq))
            return false;
        Date date = new Date();
        // The deprecated Date(String) parse keeps any time of day in Rq, and throws
        // IllegalArgumentException for text it cannot read.
        Date Rqdate = new Date(Rq);
        // setDate rolls the day of month forward by 90 days from the parsed date. The result is
        // this method's threshold date.
        Rqdate.setDate(Rqdate.getDate() + 90);
        long d1 = date.getTime();
        long d2 = Rqdate.getTime();
        int result = d1 < d2 ? -1 : d1 == d2 ? 0 : 1;
        // True only when now is strictly after the parsed moment plus 90 days. Empty input was
        // already answered with false.
        return date.getTime() > Rqdate.getTime();
    }

    /**
     * 是否包含数字
     *
     * @param text
     * @return
     */
    public static boolean containsDigit(String text) {
        // matches() must consume the whole string, and "." does not match line terminators without
        // DOTALL. So text that contains a line break gives false even when it also contains a
        // digit.
        String regex = ".*\\d+.*";
        return matchesPattern(regex, text);
    }

    /**
     * 判断字符数组是否包含某一字符串元素xs
     *
     * @param strs
     * @param xs
     * @return
     */
    public static boolean arrayContains(String[] strs, String xs) {
        // The list view compares with equals, so the match is exact and case-sensitive.
        return Arrays.asList(strs).contains(xs);
    }

    public static long parseLongOrZero(String text) {
        long res = 0L;
        try {
            // Empty text and the exact string "null" give 0 without an exception. Any other bad
            // text, such as "NULL" or "1.5", prints a stack trace and also gives 0.
            if (TextUtils.isEmpty(text) || TextUtils.equals("null", text)) {
                return res;
            }
            res = Long.parseLong(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static double parseDoubleOrZero(String text) {
        double res = 0.0d;
        try {
            if (TextUtils.isEmpty(text) || TextUtils.equals("null", text)) {
                return res;
            }
            // Double.parseDouble trims surrounding whitespace, so " 2.5 " parses to 2.5. Empty
            // text, "null" and bad text all give 0.0.
            res = Double.parseDouble(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 整数字符串校验
     *
     * @param info
     * @return
     */
    public static boolean isIntegerString(String info) {

        // Because "*" allows zero digits, "", "-" and "+" also pass. There is no range limit, so
        // "99999999999" passes even though it does not fit in an int.
        return info.matches("[-+]?[0-9]*");
    }

    /**
     * 是否为营运或非营运类型
     *
     * @param info
     * @return
     */
    public static boolean isOperatingType(String info) {
        // The match is exact, so surrounding spaces fail it.
        return info.equals("营运") || info.equals("非营运");
    }

    /**
     * 根据中文品类名返回品类标识，未知返回"other"
     *
     * @param category
     * @return
     */
    public static String getCategoryKey(String category) {
        // Blank text, including "null" in any case, maps to "other".
        if (isEmptyOrNull(category)) {
            return "other";
        }
        // A string switch compares with equals, so labels must match exactly: " 美容" with a leading
        // space falls to "other". Two labels share "baoyang".
        switch (category) {
            case "保养":
            case "保养套餐":
                return "baoyang";
            case "美容":
                return "beauty";
            case "车品":
                return "autoproduct";
            case "轮毂":
                return "hub";
            case "轮胎":
                return "tire";
            case "蓄电池":
                return "battery";
            default:
                return "other";
        }
    }

    /**
     * 车型名称
     * 有车型名称返回车型名称；否则返回品牌-车系
     *
     * @return
     */
    public static String getModelName(PriviRaDetailModel carinfo) {
        String match = "";
        if (carinfo == null)
            return "";
        String xinghao = carinfo.getModelDisplayName();
        // A blank display name, including "null", falls back to getBrandAndModel. That fallback
        // returns "brand-name" or the vehicle name.
        if (isEmptyOrNull(xinghao)) {
            match = getBrandAndModel(carinfo);
        } else {
            match = xinghao;
        }
        return match;
    }


    public static String getCarNumber(PriviRaDetailModel carinfo) {

        String card = "";
        if (carinfo == null) {
            return "";
        }
        String cardNumber = carinfo.getCarNumber();
        // A plate shorter than 4 characters counts as missing, and "" is returned, the same as for
        // blank values.
        if (!isEmptyOrNull(cardNumber) && cardNumber.length() >= 4) {
            card = cardNumber;
        }
        return card;
    }


    /**
     * 车型明示
     * 有车型名称返回车型名称；否则返回车系名称；都没有返回“”
     *
     * @return
     */
    public static String getDisplayModelName(PriviRaDetailModel carinfo) {
        String match = "";
        if (carinfo == null)
            return "";
        String carName = carinfo.getCarName();
        String xinghao = carinfo.getModelDisplayName();
        // Unlike getModelName, the fallback here is the car name alone, with no brand. When both
        // are blank the result is "".
        if (isEmptyOrNull(xinghao)) {
            if (!isEmptyOrNull(carName)) {
                match = carName;
            }
        } else {
            match = xinghao;
        }
        return match;
    }

    /**
     * 获取排量年款描述：三项齐全时返回力洋名称，否则返回“排量 年款年产”
     *
     * @return
     */
    public static String getEngineDescription(PriviRaDetailModel carDetailModel) {
        if (carDetailModel == null) {
            return "";
        }
        String paiLiang = carDetailModel.getPaiLiang();
        String nian = carDetailModel.getNian();
        String liYangName = carDetailModel.getLiYangName();

        StringBuffer buffer = new StringBuffer();
        // TextUtils.isEmpty does not treat "null" as empty. When all three fields are present,
        // only liYangName is used.
        if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian) && !TextUtils.isEmpty(liYangName)) {
            buffer.append(liYangName);
        } else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
            // With paiLiang "1.5T" and nian "2018" but no liYangName, the result is "1.5T 2018年产".
            // Missing either of those two gives "".
            buffer.append(paiLiang);
            buffer.append(" ");
            buffer.append(nian);
            buffer.append("年产");
        }
        return buffer.toString();
    }


    /**
     * 获取品牌名+车系（obd与已知车型）
     * 如：宝马-X5
     *
     * @return
     */
    public static String getBrandAndModel(PriviRaDetailModel carDetailModel) {
        String match = "";
        if (carDetailModel == null)
            return "";
        try {
            // The fallback to vehicle name covers two cases: no brand or no car name, and a built
            // string that is empty or only "-".
            if (carDetailModel.getCarBrand() == null || carDetailModel.getCarName() == null) {
                match = carDetailModel.getVehicleName();
            } else {
                // Brand "宝马" and name "X5" give "宝马-X5". Both empty give "-", which the next check
                // replaces.
                match = carDetailModel.getCarBrand() + "-" + carDetailModel.getCarName();
            }
            if (TextUtils.isEmpty(match) || TextUtils.equals("-", match)) {
                match = carDetailModel.getVehicleName();
            }
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return match;
    }


    /**
     * 文字指定范围修改字号
     *
     * @param size
     * @param content
     * @param startIndex
     * @param endIndex
     * @param textView
     */
    public static void setTextSizeRange(int size, String content, int startIndex, int endIndex, TextView textView) {
        SpannableString spannableString = new SpannableString(content);
        // AbsoluteSizeSpan(size) without the dip flag takes the size in pixels. start and end must
        // lie within content, or setSpan throws IndexOutOfBoundsException. The TextView's whole
        // text is replaced.
        spannableString.setSpan(new AbsoluteSizeSpan(size), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 文字指定范围修改颜色
     *
     * @param color
     * @param content
     * @param startIndex
     * @param endIndex
     * @param textView
     */
    public static void setTextColorRange(int color, String content, int startIndex, int endIndex, TextView textView) {
        SpannableStringBuilder styleBuilder = new SpannableStringBuilder(content);
        // color is a packed ARGB int. The range is [startIndex, endIndex), and the TextView's text
        // is replaced with the styled copy.
        styleBuilder.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styleBuilder);
    }

    /**
     * 构建文字指定颜色、字号的样式
     *
     * @param text
     * @param color
     * @param size
     * @return
     */
    public static SpannableStringBuilder buildColoredSizedSpan(String text, String color, int size) {
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(text);
        int colorInt = Color.BLACK;
        try {
            // A null or unrecognised colour string makes Color.parseColor throw, and the catch
            // keeps black.
            colorInt = Color.parseColor(color);
        } catch (Exception e) {

        }
        sBuilder.setSpan(new ForegroundColorSpan(colorInt), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size is in dp (the flag is true). INCLUSIVE_EXCLUSIVE lets text inserted at the
        // start take this size.
        sBuilder.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sBuilder;
    }

    /**
     * 构建带删除线的金额
     *
     * @param money
     * @return
     */
    public static SpannableStringBuilder buildStrikethroughSpan(String money) {
        // The amount is normalised first: "12.50" becomes "12.5", and non-numeric text becomes
        // "0".
        money = formatParsedDecimal(money);
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(money);
        sBuilder.setSpan(new StrikethroughSpan(), 0, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sBuilder;
    }

    public static SpannableStringBuilder buildStrikethroughText(String money, String text, boolean isMortgage) {
        money = formatParsedDecimal(money);
        SpannableStringBuilder sBuilder;
        int textLen = 0;
        if (!TextUtils.isEmpty(text)) {
            textLen = text.length();
            sBuilder = new SpannableStringBuilder(text);
            sBuilder.append(money);
        } else {
            sBuilder = new SpannableStringBuilder(money);
        }
        if (isMortgage) {
            // With text "原价" (2 characters) and money "99", isMortgage strikes [0,4), covering
            // label and amount. Otherwise [2,4) strikes the amount alone.
            sBuilder.setSpan(new StrikethroughSpan(), 0, money.length() + textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sBuilder.setSpan(new StrikethroughSpan(), textLen, money.length() + textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sBuilder;
    }

    /**
     * 去除{}符号
     *
     * @param text
     * @return
     */
    public static String removeBraces(String text) {
        if (TextUtils.isEmpty(text))
            return "";
        // Both braces are regex metacharacters, so they are escaped. Every occurrence is removed:
        // "{a}{b}" becomes "ab".
        return text.replaceAll("\\{", "").replaceAll("\\}", "");
    }

    /**
     * 构建"¥" + 格式化后的金额字符串的样式
     * formatOptionalDecimals  --> 去除多余小数位
     *
     * @param text          String类型金额
     * @param priceSize     整数部分的字号
     * @param rmbSyblSize   "¥"及小数部分的字号
     * @param precentageSub 颜色值，解析失败时使用默认颜色
     * @return
     */
    public static SpannableStringBuilder buildYuanSpanFromString(String text, int priceSize, int rmbSyblSize, String precentageSub) {
        // Unparseable or empty text becomes 0.0, which renders as "¥0".
        double price = parseDoubleSafe(text);
        return buildYuanSpan(formatOptionalDecimals(price), priceSize, rmbSyblSize, precentageSub);
    }

    /**
     * 构建"¥" + 格式化后的金额字符串的样式
     * formatParsedDecimal  -->  最多保留两位小数
     *
     * @param text          String类型金额
     * @param priceSize     金额的字号
     * @param rmbSyblSize   "¥"的字号
     * @param precentageSub 颜色值，解析失败时使用默认颜色
     * @return
     */
    public static SpannableStringBuilder buildPriceSpan(String text, int priceSize, int rmbSyblSize, String precentageSub) {
        // formatParsedDecimal gives up to two decimals, so "12.50" becomes "¥12.5".
        String realText = "¥" + formatParsedDecimal(text);
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(realText);
        // The literal is parsed first as the fallback colour. It is then replaced when
        // precentageSub parses.
        int colorInt = Color.parseColor("#df3348");
        try {
            colorInt = Color.parseColor(precentageSub);
        } catch (Exception e) {

        }
        sBuilder.setSpan(new ForegroundColorSpan(colorInt), 0, realText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // realText always begins with "¥", so the symbol always gets rmbSyblSize.
        if (realText.indexOf("¥") != -1) {
            sBuilder.setSpan(new AbsoluteSizeSpan(rmbSyblSize, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Unlike buildYuanSpan, every character after "¥", decimals included, takes priceSize.
        sBuilder.setSpan(new AbsoluteSizeSpan(priceSize, true), 1, realText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sBuilder;
    }

    /**
     * 构建格式化后的金额字符串的样式
     * formatOptionalDecimals  -->  去除多余小数位
     *
     * @param text          String类型金额
     * @param priceSize     整数部分的字号
     * @param rmbSyblSize   小数部分的字号
     * @param precentageSub 颜色值，解析失败时使用默认颜色
     * @return
     */
    public static SpannableStringBuilder buildNumberSpanFromString(String text, int priceSize, int rmbSyblSize, String precentageSub) {
        // Text is parsed with parseDoubleSafe and then trimmed of spare decimals: "8.50" becomes
        // "8.5", and bad text becomes "0".
        double price = parseDoubleSafe(text);
        return applyNumberSpans(formatOptionalDecimals(price), priceSize, rmbSyblSize, precentageSub);
    }

    /**
     * 构建格式化后的金额字符串的样式
     * formatOptionalDecimals  -->  去除多余小数位
     *
     * @param price         double类型金额
     * @param priceSize     整数部分的字号
     * @param rmbSyblSize   小数部分的字号
     * @param precentageSub 颜色值，解析失败时使用默认颜色
     * @return
     */
    public static SpannableStringBuilder buildNumberSpanFromDouble(double price, int priceSize, int rmbSyblSize, String precentageSub) {
        return applyNumberSpans(formatOptionalDecimals(price), priceSize, rmbSyblSize, precentageSub);
    }

    /**
     * 构建格式化后的金额字符串的样式
     *
     * @param formatText    格式化后的String类型金额
     * @param priceSize     整数部分的字号
     * @param rmbSyblSize   小数部分的字号
     * @param precentageSub 颜色值，解析失败时使用默认颜色
     * @return
     */

    private static SpannableStringBuilder applyNumberSpans(String formatText, int priceSize, int rmbSyblSize, String precentageSub) {
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(formatText);
        int colorInt = Color.parseColor("#df3348");
        try {
            colorInt = Color.parseColor(precentageSub);
        } catch (Exception e) {

        }
        sBuilder.setSpan(new ForegroundColorSpan(colorInt), 0, formatText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For "128.5" the dot is at index 3, so [0,3) gets priceSize and [3,5) gets rmbSyblSize,
        // dot included. A whole number such as "128" takes priceSize throughout.
        int indexOfDot = formatText.indexOf(".");
        if (indexOfDot == -1) {
            sBuilder.setSpan(new AbsoluteSizeSpan(priceSize, true), 0, formatText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sBuilder.setSpan(new AbsoluteSizeSpan(priceSize, true), 0, indexOfDot, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sBuilder.setSpan(new AbsoluteSizeSpan(rmbSyblSize, true), indexOfDot, formatText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sBuilder;
    }

    /**
     * 构建"¥" + 格式化后的金额字符串的样式
     *
     * @param formatText    格式化后的String类型金额
     * @param priceSize     整数部分的字号
     * @param rmbSyblSize   "¥"及小数部分的字号
     * @param precentageSub 颜色值，解析失败时使用默认颜色
     * @return
     */

    private static SpannableStringBuilder buildYuanSpan(String formatText, int priceSize, int rmbSyblSize, String precentageSub) {
        String formatTextReplaced = "¥" + formatText;
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(formatTextReplaced);
        int colorInt = Color.parseColor("#df3348");
        try {
            colorInt = Color.parseColor(precentageSub);
        } catch (Exception e) {

        }
        sBuilder.setSpan(new ForegroundColorSpan(colorInt), 0, formatTextReplaced.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The prefixed string always starts with "¥", so this branch always runs.
        if (formatTextReplaced.indexOf("¥") != -1) {
            sBuilder.setSpan(new AbsoluteSizeSpan(rmbSyblSize, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The dot is found in the prefixed string. "¥128.5" gives "¥" at rmbSyblSize, "128" at
        // priceSize from 1 to 4, and ".5" at rmbSyblSize from 4 to 6.
        int indexOfDot = formatTextReplaced.indexOf(".");
        if (indexOfDot == -1) {
            sBuilder.setSpan(new AbsoluteSizeSpan(priceSize, true), 1, formatTextReplaced.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sBuilder.setSpan(new AbsoluteSizeSpan(priceSize, true), 1, indexOfDot, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sBuilder.setSpan(new AbsoluteSizeSpan(rmbSyblSize, true), indexOfDot, formatTextReplaced.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return sBuilder;
    }

    /**
     * 去掉空格、回车、换行、制表符号。
     *
     * @param text
     */
    public static String removeWhitespace(String text) {
        if (!TextUtils.isEmpty(text)) {
            // \s* already matches spaces, tabs, CR and LF, so every whitespace run is removed: "a
            // b\n\tc" becomes "abc". Null or empty text is returned unchanged.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            text = m.replaceAll("");
        }
        return text;
    }

    public static boolean isChineseName(String forname) {
        if (!(forname.contains("·") || forname.contains("•"))) {
            // Without a dot separator the name must be 0–20 characters in the CJK range, so an
            // empty string also passes.
            Pattern patternC = Pattern.compile("^[\\u4e00-\\u9fa5]{0,20}$");
            if (patternC.matcher(forname).matches()) {
                return true;
            }
        } else {
            // With "·" or "•" present, the name must start and end with a CJK character and be
            // 2–20 characters long. Separators may appear only in between.
            Pattern patternB = Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·•]{0,18}[\\u4e00-\\u9fa5]$");
            if (patternB.matcher(forname).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A ClickableSpan whose click action is a single tracking call. Its look is link-coloured
     * text, with or without an underline.
     */
    static class UnderlineClickSpan extends ClickableSpan {
        private boolean underlined = false;

        public UnderlineClickSpan(boolean underlined) {
            super();
            this.underlined = underlined;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // The click is reported to Sensors Data, and nothing else happens.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // linkColor on the TextPaint comes from the TextView's link colour, so the span
            // follows the view's theme.
            ds.setColor(ds.linkColor); // 链接颜色.
            if (this.underlined) {
                ds.setUnderlineText(true);

            } else {
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        }
    }

    /**
     * 按TextView宽度对文字手动换行
     *
     * @param mContent
     */
    private String wrapTextToView(TextView mContent) {

        String text = mContent.getText().toString();
        Paint mPaint = mContent.getPaint();
        float textLength;
        // 设置初始长度为textview 的宽度
        float mConWidth = mContent.getWidth() - mContent.getPaddingLeft() - mContent.getPaddingRight();
        StringBuilder resultBuilder = new StringBuilder();
        // 根据换行分割
        String[] strings = text.replaceAll("\r", "").split("\n");
        for (String str : strings) {
            // 判断文字长度是否超过容器宽度
            if (mPaint.measureText(str) <= mConWidth) {
                // 未超过容器宽度直接追加
                resultBuilder.append(str);
            } else {
                // 超过容器宽度截取追加
                textLength = 0;// 初始长度
                for (int i = 0; i != str.length(); i++) {
                    // 将字符串逐个截取
                    char singleWord = str.charAt(i);
                    // 获取截取字符长度
                    textLength = textLength + mPaint.measureText(String.valueOf(singleWord));
                    // 如果单个字符长度超过了长度，则换行，并初始化长度
                    if (textLength <= mConWidth) {
                        resultBuilder.append(singleWord);
                    } else {
                        resultBuilder.append("\n");
                        // The character that overflowed is not dropped: i-- makes the next pass
                        // append it at the start of the new line, with the measured length reset.
                        i--;
                        textLength = 0;
                    }
                }
            }
            // 加入换行
            resultBuilder.append("\n");
        }

        // 过滤字符串最后的换行；如果不是以换行结束不过滤
        if (!text.endsWith("\n")) {
            // split drops trailing empty strings, so "ab\n" gives one line and the builder holds
            // "ab\n". That final "\n" is kept because the text ended with one, and removed
            // otherwise.
            resultBuilder.deleteCharAt(resultBuilder.length() - 1);
        }
        return resultBuilder.toString();
    }

    /**
     * 按显示长度截取字符串 注：中文字符长度为2
     *
     * @param text
     * @return
     */
    public static String truncateByWidth(String text, int count) {
        String nstr = "";
        if (text == null || text.length() == 0) {
            return nstr;
        }
        int displayCount = getDisplayWidth(text);
        // Width counts CJK characters as 2. With count 4, "汽车保养" has width 8 and is cut by
        // truncateToWidth to "汽车…", while "宝马" (width 4) is returned whole.
        if (displayCount > count) {
            nstr = truncateToWidth(text, count);
        } else {
            nstr = text;
        }

        return nstr;
    }

    /**
     * 超过指定长度时截取并追加省略号
     *
     * @param text
     * @param maxLength
     * @return
     */
    public static String truncateWithEllipsis(String text, int maxLength) {
        if (TextUtils.isEmpty(text) || maxLength <= 0) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        // Counts characters, not display width: ("abcdef", 3) gives "abc…". A text of exactly
        // maxLength characters is returned unchanged.
        return text.substring(0, maxLength) + "…";
    }

    /**
     * 在字符串第一个字符后面添加一空格
     *
     * @param text
     * @return
     */
    public static String spaceAfterFirstChar(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String nstr = text;
        // "宝马" becomes "宝 马". A single character is returned unchanged.
        if (nstr.length() > 1) {
            nstr = nstr.substring(0, 1) + " " + text.substring(1);
        }
        return nstr;
    }

    public static String spaceAfterFirstCharBounded(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String nstr = text;
        if (nstr.length() > 1) {
            // substring(1, length) is the same as substring(1), so this returns the same as
            // spaceAfterFirstChar.
            nstr = nstr.substring(0, 1) + " " + text.substring(1, text.length());
        }
        return nstr;
    }

    /**
     * 将字符串的每个字节减一
     *
     * @param value
     * @return
     */
    public static String shiftBytesBack(String value) {
        // getBytes and new String both use the platform default charset, UTF-8 on Android. "bcd"
        // becomes "abc", and a byte of 0 wraps to -1.
        byte[] bs = value.getBytes();
        for (int i = 0; i < bs.length; i++) {
            bs[i]--;
        }
        return new String(bs);
    }

    /**
     * 判断指定的Activity是否存在
     *
     * @param context
     * @param activityPackage
     * @param ActivityName
     * @return
     */
    public static boolean isActivityAvailable(Context context, String activityPackage, String ActivityName) {
        Intent intent = new Intent();
        intent.setClassName(activityPackage, ActivityName);
        PackageManager packageManager = context.getPackageManager();
        // An explicit component intent is resolved with MATCH_DEFAULT_ONLY. A non-null ResolveInfo
        // means the system knows that activity.
        ResolveInfo resolveInfo = packageManager.
                resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * 计算时间戳（秒或毫秒）距今的天数
     */
    @SuppressLint("SimpleDateFormat")
    public static int daysBetween(long time) {
        int days = 0;
        try {
            // A 10-digit value is treated as seconds and scaled to milliseconds: 1700000000
            // becomes 1700000000000. Other lengths are taken as milliseconds.
            if (String.valueOf(time).length() == 10) {
                time = time * 1000;
            }
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and reparsing with yyyy-MM-dd moves both ends to local midnight, so the
            // count is in calendar days regardless of the time of day.
            Date startDate = dateFormat.parse(dateFormat.format(new Date(time)));
            Date endDate = dateFormat.parse(dateFormat
                    .format(new Date()));
            Date tempDate = startDate;
            // The loop steps one day at a time until reaching today, so a future timestamp gives
            // 0. Any exception ends the loop silently with the days counted so far.
            while (tempDate.before(endDate)) {
                Calendar c = Calendar.getInstance();
                c.setTime(tempDate);
                c.add(Calendar.DATE, 1);
                tempDate = c.getTime();
                days++;
            }
        } catch (Exception e) {
        }
        return days;
    }

    /**
     * 中文长度按2位计算截取
     *
     * @param text
     * @param displayCount
     * @return
     */
    private static String truncateToWidth(String text, int displayCount) {
        String nstr = "";
        if (text == null || text.length() == 0) {
            return nstr;
        }
        int len = getDisplayWidth(text);
        if (len > displayCount) {
            int c = 0;
            StringBuilder sb = new StringBuilder();
            // Tracing "汽车保养" with displayCount 4: '汽' makes c 2, '车' makes c 4, both appended. '保'
            // makes c 6, which is over the limit, so "汽车…" is returned.
            for (int i = 0; c <= displayCount && i < text.length(); i++) {
                char g = text.charAt(i);
                if (isSingleChineseChar(String.valueOf(g))) {
                    c += 2;
                } else {
                    c += 1;
                }
                // The check comes before appending, so a wide character that would pass the limit
                // is left out, not cut in half.
                if (c > displayCount) {
                    return sb.toString() + "…";
                }
                sb.append(g);
            }
            nstr = sb.toString() + "…";
        } else {
            nstr = text;
        }

        return nstr;
    }

    /**
     * 获取字符串的显示长度（中文字符算2个长度）
     *
     * @param text
     * @return
     */
    private static int getDisplayWidth(String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        int len = text.length();
        int count = countChineseChars(text);
        // Length plus the CJK count gives CJK characters weight 2: "宝马X5" has length 4 and 2 CJK
        // characters, so its width is 6.
        len = len + count;
        return len;
    }

    /**
     * 统计字符串中中文字符的个数
     *
     * @param text
     * @return
     */
    private static int countChineseChars(String text) {
        int count = 0;
        Pattern p = Pattern.compile(chineseCharPattern);
        Matcher m = p.matcher(text);
        // Each find() consumes one matching character, so this counts every CJK character in the
        // text.
        while (m.find()) {
            count++;
        }
        return count;
    }

    //最后一"-"截取前面部分
    public static String beforeLastDash(String rule) {
        // "a-b-c" gives "a-b". Text without a dash is returned unchanged.
        if (rule.contains("-")) {
            rule = rule.substring(0, rule.lastIndexOf("-"));
        }
        return rule;
    }
    //最后一"-"截取后面部分
    public static String afterLastDash(String rule) {
        // "a-b-c" gives "c". Text without a dash is returned unchanged.
        if (rule.contains("-")) {
            rule = rule.substring(rule.lastIndexOf("-") + 1, rule.length());
        }
        return rule;
    }

    /**
     * 上次点击时间，用于判断是否快速重复点击
     */
    public static long lastClickTime;

    public static boolean isRapidRepeatClick() {
        long currentTime = System.currentTimeMillis();
        // lastClickTime is static, so every caller in the process shares one window.
        long timeDisparity = (currentTime - lastClickTime);
        // (0 ~ 1000) 算快速重复点击
        if (0 < timeDisparity && timeDisparity < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 手机号中间四位替换为*，不足11位原样返回，为空返回null
     *
     * @param phoneNumber
     * @return
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() <= 0) {
            return null;
        }
        if (phoneNumber.length() >= 11) {
            // Keeps characters 0–2 and everything from index 7: "13812345678" becomes
            // "138****5678". Longer strings are masked at the same positions.
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
        }
        return phoneNumber;
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // The framework dimen is looked up by name. getIdentifier returns 0 when it is missing,
        // and the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int result = 0;
        if (resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 转为double
     *
     * @param text
     * @return
     */
    public static double parseDoubleSafe(String text) {
        try {
            if (TextUtils.isEmpty(text))
                return 0.00;
            // Double.valueOf also accepts forms such as "1e3" and "NaN". Any failure is logged and
            // gives 0.0, as empty text does.
            return Double.valueOf(text);
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return 0.00;
    }

    /**
     * 转为int
     *
     * @param text
     * @return
     */
    public static int parseIntegerSafe(String text) {
        try {
            if (TextUtils.isEmpty(text))
                return 0;
            // "2.5" and values beyond int range fail and give 0, the same as empty text.
            return Integer.valueOf(text);
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return 0;
    }

    /**
     * 字符串转int
     *
     * @param text
     * @return
     */
    public static int parseIntSafe(String text) {
        try {
            if (TextUtils.isEmpty(text))
                return 0;
            // Gives the same results as parseIntegerSafe. parseInt returns a primitive, so nothing
            // is unboxed.
            return Integer.parseInt(text);
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return 0;
    }

    /**
     * 字符串转Long
     *
     * @param text
     * @return
     */
    public static long parseLongSafe(String text) {
        try {
            if (TextUtils.isEmpty(text))
                return 0;
            // Empty text, decimals such as "2.5" and values beyond long range all give 0.
            return Long.parseLong(text);
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return 0;
    }

    /**
     * 转换成double  0.00 ... 防止出现0.0000001
     *
     * @param text
     * @return
     */
    public static String formatParsedDecimal(String text) {
        double mPrice = parseDoubleSafe(text);
        DecimalFormat df = new DecimalFormat("#.##");
        // "#.##" drops trailing zeros and rounds HALF_EVEN by default: "12.50" gives "12.5",
        // "3.456" gives "3.46" and "0.0000001" gives "0".
        return df.format(mPrice);
    }

    /**
     * 转换成double  0.00 ... 防止出现0.0000001
     *
     * @param num
     * @return
     */
    public static String formatOptionalDecimals(double num) {
        DecimalFormat df = new DecimalFormat("#.##");
        // Same formatting as formatParsedDecimal for a double that is already parsed. The span
        // builders call it after parseDoubleSafe.
        return df.format(num);
    }

    /**
     * 将json解析为Map
     *
     * @param json
     * @return
     */
    public static Map<String, String> parseJsonToMap(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        Map<String, String> map = new HashMap<>();
        try {
            // The input must be a JSON array of objects, and every key from every object goes into
            // one map. [{"a":"1"},{"b":"2","a":"3"}] gives {a=3, b=2}, because later keys
            // overwrite earlier ones.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                JSONObject jsonObject = new JSONObject(obj.toString());
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    Object value = jsonObject.get(key);
                    // Values are cast to String, so a number, boolean or nested value throws
                    // ClassCastException. The catch then returns the entries gathered so far.
                    map.put(key, (String) value);
                }
            }
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return map;
    }

    public static boolean checkPacthSpecial(String packet) {
        String pattern = "[A-Za-z0-9]+$";
        // The whole string must be ASCII letters or digits, so an empty string fails. Strings that
        // pass must also be at most 50 characters.
        if (!matchesPattern(pattern, packet)) {
            return false;
        }
        if (packet.length() > 50) {
            return false;
        }
        return true;
    }

    //取时分
    public static String formatHourMinute(long time) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            dateFormat.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            // Epoch milliseconds are formatted in the default time zone as 24-hour "HH:mm".
            return dateFormat.format(new Date(time));
        } catch (Exception e) {
            return "";
        }
    }

    //取月日时分
    public static String formatShortDateTime(long time) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("M.dd HH:mm");
            dateFormat.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            // "M.dd HH:mm" gives "3.05 14:07" for 5 March at 14:07. The month has no leading zero,
            // but the day does.
            return dateFormat.format(new Date(time));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取正则第count次匹配的起始位置
     *
     * @param regex
     * @param count
     * @param source
     * @return
     */
    public static int findMatchStart(String regex, int count, String source) {
        Matcher slashMatcher = Pattern.compile(regex).matcher(source);
        int mIdex = 0;
        // The loop stops at the count-th match and returns its start: regex "/" with count 2 on
        // "a/b/c" gives 3. Source must hold at least count matches and count must be at least 1.
        // Otherwise the last find() fails and start() throws IllegalStateException.
        while (slashMatcher.find()) {
            mIdex++;
            if (mIdex == count) {
                break;
            }
        }
        return slashMatcher.start();
    }

    /**
     * 每隔指定字符数插入换行
     *
     * @param content
     * @param charCount
     * @return
     */
    public static String wrapEveryNChars(String content, int charCount) {
        StringBuffer buffer = new StringBuffer();
        int lines;
        // The line count is the ceiling of length / charCount. charCount must be positive.
        if (content.length() % charCount == 0) {
            lines = content.length() / charCount;
        } else {
            lines = content.length() / charCount + 1;
        }
        // "abcdefg" with 3 gives "abc\ndef\ng". An exact multiple such as "abcdef" gives
        // "abc\ndef" with no trailing newline, and empty content gives "".
        for (int line = 0; line < lines; line++) {
            if (line < lines - 1) {
                buffer.append(content.substring(line * charCount, (line + 1) * charCount));
                buffer.append("\n");
            } else {
                buffer.append(content.substring(line * charCount));
            }
        }
        return buffer.toString();
    }

    /**
     * Height of the status bar that a translucent status bar lets content draw under, in px; 0
     * below API 19, where the status bar cannot be translucent.
     */
    public static int getTranslucentStatus(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        // This calls ScreenUtils.getStatusBarHeight in another package, not the method of the same
        // name in this class.
        return app.util.ScreenUtils.getStatusBarHeight(context);
    }
}
