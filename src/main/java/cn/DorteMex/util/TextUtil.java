/*
 * Static helpers for an Android app: null and blank checks, number parsing that falls back to zero
 * or empty text, date parsing and day or month differences, price text styled with spans (colour,
 * dp size, strikethrough), display-width truncation, key=value maps read from assets, email and
 * VIN checks, and screen bar heights. Shared state is limited to lastClickTime, read and written
 * by the click checks, and wideCharPattern, read by the width helpers. Many later methods only
 * forward to toInteger, parseDouble, parseLong, safeString or a span builder, so changing a base
 * method changes its aliases too. Parse failures are usually reported through DTReportAPI.s and
 * often ErrorLogger.log, then swallowed so the caller gets a fallback value.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cn.DorteMex.Activity.Hub.HubStringUtil;
import cn.DorteMex.Activity.Hub.View.TextCutter;
import cn.DorteMex.Activity.OrderSubmit.DateUtil;
import cn.DorteMex.Activity.forum.tools.RegexUtil;
import cn.DorteMex.ui.DTReportAPI;

import app.image2.DateFormatUtil;
import logging.ErrorLogger;

import com.dortemex.android.lib.util.NavigationBarUtil;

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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members; lastClickTime and wideCharPattern are process-wide mutable state
 * shared by every caller.
 */
public class TextUtil {
    /**
     * emptyText is the empty string; tipText1 to tipText8 are fixed Chinese explanations of car
     * maintenance items, each written as the item name, a full-width colon and its description.
     */
    public static String emptyText="",tipText1="大保养：是指在厂商规定的时间或里程，进行的内容为更换机油和机油滤芯、空气滤芯、汽油滤芯的常规保养。"
            ,tipText2="小保养：一般是指汽车行驶一定距离后，为保障车辆性能而在厂商规定的时间或里程做的常规保养项目。主要包括更换机油和机油滤芯。"
            ,tipText3="空调滤清器：能有效防止尘埃、烟灰和轮胎微粒的侵扰。空调滤清器过脏堵塞以后风力就会减弱并且会有异味。如果不经常用，建议每年更换一次。"
            ,tipText4="防冻液：防冻液可以防止在冬季停车时冷却液结冰而胀裂散热器和冻坏发动机气缸体或盖。防冻液不仅仅是冬天用的，应该在全年使用。每行驶一年，应更换防冻液。"
            ,tipText5="雨刷：是扫除风窗玻璃上妨碍视线的雨雪和尘土，对于行车安全具有重要的作用。雨刷必须具备抗腐蚀、能贴合挡风玻璃等特点。建议雨刷半年更换一次。"
            ,tipText6="刹车片：刹车片也叫刹车皮，在汽车的刹车系统中，刹车片是最关键的安全零件，建议前刹车片使用4万公里更换，后刹车片使用8万公里更换。"
            ,tipText7="刹车盘：是制动系统中一个很重要的部件，好的刹车盘制动稳定，没有噪音，不抖动。如果在轻点刹车的同时伴随有“铁蹭铁”的丝丝声，此时刹车盘必须立即更换。"
            ,tipText8="空调制冷剂：空调制冷剂又称冷媒、雪种，理想的制冷剂具备化学性质稳定，无环境污染性，对自然环境无害，无毒性，不具燃烧性的特点。建议制冷剂一年更换一次。";
    /**
     * True when less than 1000 ms have passed since the last accepted tap. lastClickTime moves
     * only when false is returned, so a burst is measured from its first tap: accepted at 0 ms,
     * calls at 400 and 900 ms return true, and the call at 1000 ms returns false and becomes the
     * new reference. The 0 < diff test makes a clock that moved backwards count as a new tap.
     */
    public static   boolean isDoubleClick(){
        long time = System.currentTimeMillis();
        if (0 < (time - lastClickTime) && (time - lastClickTime) < 1000)  {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * Shared by isDoubleClick and its alias isFastClick across all views, so a tap on one control
     * also suppresses a quick tap on another. It starts at 0, so the first call in the process
     * returns false.
     */
    public static long lastClickTime;

    //统计字符串中匹配wideCharPattern的字符个数
    public static String wideCharPattern="";
    /**
     * Counts successive non-overlapping Matcher.find hits; a match of several characters still
     * adds one. s must not be null, which calcDisplayWidth checks before calling.
     */
    public  static int countWideChars(String s){
        int len=0;
        Pattern pattern=Pattern.compile(wideCharPattern);
        Matcher matcher=pattern.matcher(s);
        while (matcher.find()){
            len++;
        }
        return len;
    }

    /**
     * 将null、空串、"null"、"NULL"统一转为null
     * @param txet
     * @return
     */
    public  static String  textNull(String txet){
        // Only the exact values "", "null" and "NULL" become null; "Null", " null" or whitespace
        // come back unchanged, unlike isBlankText, which trims and ignores case.
        if(txet==null){
            return null;
        }
        if(txet.equals("")){
            return null;
        }else if(txet.equals("null")){
            return null;
        }
        else if(txet.equals("NULL")){
            return null;
        }
        else {
            return txet;
        }

    }

    /**
     *
     * @param regex String 正则表达式
     * @param text String 字符
     * @return boolean
     */
    public static boolean isDigitsOnly(String regex,String text){
        // The result depends only on the regex argument, which the name does not restrict;
        // checkText, checkLengthLimit and the VIN and format checks below all reach
        // RegexUtil.matches through here.
        return RegexUtil.matches(regex, text);
    }


    /**
     * Width is the char count plus one per wideCharPattern match, so matched characters count
     * double: five chars of which two match give 7. null or empty gives 0 without touching the
     * pattern.
     */
    public static int calcDisplayWidth(String text){
        int len=0;
        if(text==null||text.length()==0)
            return len;
        len=text.length() + countWideChars(text);
        return len;
    }

    /**
     * 判断单个字符是否匹配wideCharPattern（按双宽度计算）
     * @return
     */
    public static boolean isWideChar(String text){
        // Only a one-character string can be true, and Pattern.matches needs the whole string to
        // match; truncateToWidth uses this per-character test to add 2 instead of 1.
        if(text==null||text.length()==0){
            return false;
        }
        if(text.length()>1){
            return false;
        }
        return  Pattern.matches(wideCharPattern,text);
    }



    /**
     * 将字符串按照显示宽度进行截取
     * @param text
     * @param displayWidth
     * @return
     */
    public static String truncateToWidth(String text, int displayWidth){

        // Stays empty, so cut text gets nothing appended; setting it would mark only text that is
        // actually cut, because text that fits is returned earlier unchanged.
        String suffix="";

        if(text==null||text.length()==0)
            return "";
        // Text whose total width already fits is returned as the same instance without scanning.
        if( calcDisplayWidth(text)>displayWidth){

            String curchar;
            int len=0;
            StringBuilder result=new StringBuilder();
            // Adds each char's width, 2 when isWideChar holds and 1 otherwise, and stops before
            // the first char that would pass displayWidth. With displayWidth 5 and "ab" followed
            // by two wide chars the total runs 1, 2, 4, 6, so the result is "ab" plus the first
            // wide char.
            for(int i=0;len<=displayWidth&&i<text.length();i++){
                curchar=String.valueOf(text.charAt(i));
                if(isWideChar(curchar)){
                    len+=2;
                }else{
                    len+=1;
                }
                if(len>displayWidth){
                    return result.toString()+suffix;
                }else {
                    result.append(curchar);
                }
            }
            return result.toString()+suffix;
        }
        return text;
    }

    /**
     * 按最大显示宽度width截取
     * @param  text
     * @return
     */
    public static String truncateByWidth(String  text,int  width){

       // Same result as truncateToWidth; both limit by display width, while truncateText limits by
       // char count.
       return  truncateToWidth(text,width);


    }

    /**
     * 字符数字截取
     * @param text
     * @param maxLength
     * @return
     */
    public static String truncateText(String text,int maxLength){
        // Limits by UTF-16 char count, not display width; maxLength of 0 or below gives "". Longer
        // text is cut by HubStringUtil.appendSubstring over 0 to maxLength with a fresh
        // StringBuilder and an empty suffix.
        if(TextUtils.isEmpty(text)||maxLength<=0)
            return "";
        if (text != null && text.length() > maxLength) {
           return  HubStringUtil.appendSubstring(text,0,maxLength,new StringBuilder(),"");
        }
        return text;
    }

    /**
     * 乘以100后转为长整型数值
     * @param value
     * @return
     */
    public static  long pecentTodivided(String value){
        // Scales by 100 exactly in BigDecimal, then longValue drops any remaining fraction toward
        // zero: "12.345" becomes 1234.5 and then 1234, and "-1.239" becomes -123. null or
        // non-numeric text is reported and yields 0, the same as "0".
        long val=0;
        try {
            BigDecimal num1 = new BigDecimal(value);
            BigDecimal num2 = new BigDecimal(100);
            BigDecimal  findividedVal = num1.multiply(num2);
            val=findividedVal.longValue();
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();

        }
        return val;
    }

    /**
     * 判断是否是空字符串
     * @param text
     * @return
     */
    public static boolean isEmptyString(String text){
        // null gives false here, unlike TextUtils.isEmpty and isBlankText, which treat null as
        // empty.
        if(text==null){
            return false;
        }else{
            return text.matches("");
        }
    }

    /**
     * 判断是否为空字符串
     * @param text
     * @return
     */
    public static boolean isBlankText(String text){
        // Blank means null, empty, all whitespace after trim, or "null" in any letter case. The
        // "null" test does not trim, so " NULL " is not blank: trimmed it is "NULL", not empty,
        // and untrimmed it fails equalsIgnoreCase. isSameText, nullToEmpty, categoryCode and the
        // highlight methods rely on this rule.
        if(TextUtils.isEmpty(text)){
            return true;
        }else if(text.trim().equals("")){
            return true;
        }else if("null".equalsIgnoreCase(text)){
            return true;
        }else{
            return false;
        }
    }


    public  static String formatDateToMonth(String date){
        // DateFormat.parse only needs a leading match, so a time after the date is ignored;
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
        // instead of failing. On a ParseException d stays null and is still passed to
        // DateFormatUtil.formatDate.
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format1.parse(date);
        } catch (ParseException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        String result = DateFormatUtil.formatDate("yyyy-MM", d);
        return result;
    }

    /**
     * 获取两个日期之间的天数
     * @param before
     * @param after
     * @return
     */
    public static int daysBetweenDates(Date before, Date after) {
        // Counts calendar days using year and day-of-year only, so time of day is ignored. Within
        // one year it is dayEnd minus day, negative when after is earlier. Across years the full
        // length of each year from before's year up to but not including after's is added: day 365
        // of a common year to day 1 of the next gives 365 + (1 - 365) = 1.
        Calendar cal = Calendar.getInstance();
        cal.setTime(before);
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTime(after);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        int dayEnd = calEnd.get(Calendar.DAY_OF_YEAR);
        int year = cal.get(Calendar.YEAR);
        int yearEnd = calEnd.get(Calendar.YEAR);
        if (year != yearEnd){ // 时间差跨年
            int timeDistance = 0 ;
            for(int i = year ; i < yearEnd ; i ++){
                // && binds tighter than ||, so a year divisible by 100 but not by 400 gets 365.
                if(i%4==0 && i%100!=0 || i%400==0){ // 闰年
                    timeDistance += 366;
                }
                else{ // 不是闰年
                    timeDistance += 365;
                }
            }
            return timeDistance + (dayEnd-day) ;
        }
        return dayEnd - day;
    }

    /**
     * 将手机号第4至7位替换为星号
     * @param phone
     * @return
     */
    public static String maskPhoneNumber(String phone) {
        // null or empty gives null. Only text of 11 or more chars is masked: three chars kept,
        // indexes 3 to 6 replaced by four asterisks, everything from index 7 kept, so
        // "abcdefghijk" becomes "abc****hijk". Shorter text is returned unmasked.
        if (phone == null || phone.length() <= 0)
            return null;
        if (phone.length() >= 11) {
            phone = (phone.substring(0, 3) + "****" + phone.substring(7, phone.length())); // 手机号
        }
        return phone;
    }



    /**
     * 将JSON数组字符串中各对象的键值对合并为Map
     * @param jsonString
     * @return
     */
    public static Map<String,String> parseJsonArrayToMap(String jsonString) {
        // Empty or null text gives null, while a JSON error returns the map built so far, possibly
        // empty.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            // All objects' keys go into one map, so a key repeated in a later object overwrites
            // the earlier value. Elements must be objects and values strings; a number or nested
            // value raises ClassCastException, which the catch reports, ending the loop with
            // earlier entries kept.
            JSONArray arr = new JSONArray(jsonString);
            int count = arr.length();
            for (int i = 0; i < count; i++) {
                JSONObject jo = (JSONObject) arr.get(i);
                // The object is serialised and parsed again, and keys are read from that new
                // JSONObject.
                String s = jo.toString();
                JSONObject json = new JSONObject(s);
                Iterator it = json.keys();
                // 遍历jsonObject数据，添加到Map对象
                while (it.hasNext()) {
                    String key = String.valueOf(it.next());
                    String value = (String) json.get(key);
                    map.put(key, value);
                }
            }
        }catch (Exception  e){
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return map;
    }



    /**
     * 描述：从输入流逐行读取key=value形式的Map
     *
     * @param inputStream
     * @return
     */

    public static Map<String, String> readKeyValueMap(InputStream inputStream) {

        // Reads with the platform default charset, trims each line and splits it on "=": the first
        // piece is the key and the second the value, so "a=b=c" stores key "a" with value "b". A
        // repeated key keeps its last value.
        Map<String, String> keyValueMap=new HashMap<String, String>();

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null){
                line = line.trim();
                String[] split=line.split("=");
                keyValueMap.put(split[0], split[1]);
            }

            // The stream passed in is closed here after a full read, so callers must not use it
            // afterwards.
            inputStream.close();
            return keyValueMap;
        } catch (IOException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return null;
    }




    /**
     *  返回assets下map
     * @param cxt
     * @param path
     * @return
     */

    public static Map<String, String> readAssetKeyValueMap(Context cxt, String path) {

        // AssetManager.open throws an IOException for a missing asset, which is reported and
        // turned into null.
        try {
            return readKeyValueMap(cxt.getAssets().open(path));
        } catch (IOException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return null;
    }


    /**
     * city1.txt is read and parsed again on every call with no caching, so each findCityKey call
     * pays for a full file read.
     */
    public static Map<String, String> readCityMap(Context cxt){
        try {
            return  readKeyValueMap(cxt.getAssets().open("city1.txt"));
        } catch (IOException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
        }

        return null;
    }


    /**
     * 描述：根据地址匹配城市表，返回对应的key
     *
     * @param cxt
     * @param address
     * @return
     */
    public static String findCityKey(Context cxt, String address) {
        // Returns the key of the first entry whose value occurs anywhere in address. HashMap
        // iteration order is unspecified, so when several values occur in one address, such as a
        // name contained in another, which key is returned is not fixed.
        Map<String, String> map = readCityMap(cxt);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (address.contains(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * 描述：截取标记之前的部分
     * @param cxt
     * @param shapName
     * @return
     */
    public static String textBeforeMarker(Context cxt, String shapName) {
        // null gives null; otherwise the text before the first occurrence of the marker string is
        // returned, or the whole text when the marker is absent.
        if (shapName != null) {
            if (shapName.contains("")) {
                return shapName.substring(0, shapName.indexOf(""));
            }
            return shapName;
        }
        return null;
    }


    /**
     * 描述：返回最后一个“-”之后的部分，没有“-”则返回原字符串
     * @param text
     * @return
     */
    public static String suffixAfterDashOrSelf(String text){
        // "a-b-c" gives "c" and a trailing dash, as in "abc-", gives ""; prefixBeforeLastDash
        // returns the part before the same dash.
        if(TextUtils.isEmpty(text))
            return "";
        if(text.contains("-")){
            int lastIndex=text.lastIndexOf("-");
            text = text.substring(lastIndex+1, text.length());
            return text;
        }else {
            return text;
        }
    }

    /**
     * str字符串中按照#包裹的tag内容，对其加颜色显示
     * @param sourceStr
     * @param tag
     * @param hightStyle
     * @return
     */
    public static SpannableStringBuilder highTexts(String sourceStr,List<String> tag,String hightStyle) {
        // Each non-empty tag is searched as "#tag#", and every occurrence is coloured including
        // both '#' characters; the text itself is not changed. Spans from different tags may
        // overlap.
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(sourceStr);
        if(TextUtils.isEmpty(sourceStr)||tag==null||tag.isEmpty())
            return spannableStringBuilder;
        for(String text:tag){
            if(TextUtils.isEmpty(text))
                continue;
            String targetStr="#"+text+"#";
            if(sourceStr.contains(targetStr)){
                // Positions in sourceStr equal positions in the builder because the builder holds
                // the same, unedited text.
                textFindAddStyle(0,spannableStringBuilder,sourceStr,targetStr,hightStyle);
            }

        }
        return spannableStringBuilder;

    }
    /**
     * 对text中所有targetText出现的位置加颜色
     * @param fromIndex
     * @param text
     * @param targetText
     * @param hightStyle
     * @return
     */
    public static SpannableStringBuilder textFindAddStyle(int fromIndex, SpannableStringBuilder ssb, String text, String targetText, String hightStyle){
        // Each call finds the next occurrence at or after fromIndex, spans it and recurses from
        // its end, so occurrences never overlap and depth equals their count. For "#a# x #a#"
        // spans cover 0–3 and 6–9, then the search from 9 finds nothing. A new span is made per
        // call, since setting one span object twice moves it. Color.parseColor throws
        // IllegalArgumentException for unreadable text and nothing here catches it.
        ForegroundColorSpan span =new ForegroundColorSpan(Color.parseColor(hightStyle));
        int index=text.indexOf(targetText,fromIndex);
        if(index>-1){
            fromIndex=index+targetText.length();
            // SPAN_EXCLUSIVE_INCLUSIVE lets text later inserted at a match's end take the colour,
            // but not text inserted at its start.
            ssb.setSpan( span , index, index+targetText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
            return  textFindAddStyle(fromIndex,ssb,text,targetText,hightStyle);

        }
        return ssb;

    }

    /**
     * 四舍五入保留两位小数，解析失败返回空字符串
     * @param value
     * @return
     */
    public static String floatToTwoDecimal(String value){
        // Rounds the exact decimal text half up to two places, avoiding binary double error:
        // "2.345" gives "2.35", "-2.345" gives "-2.35", "2" gives "2.00". Invalid or null input is
        // reported and gives "".
        String  formatStr="";
        try {
            BigDecimal num1 = new BigDecimal(value);
            BigDecimal  findividedVal = num1.setScale(2,BigDecimal.ROUND_HALF_UP);
            formatStr=findividedVal.toString();

        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return formatStr;
    }


    /**
     * 格式化特定格式的时间
     * @param datetime
     * @return
     */
    public static String formatSlashTimer(String datetime) {
        // Date(String) follows Date.parse and throws IllegalArgumentException for text it cannot
        // read; nothing here catches it.
        return DateFormatUtil.formatDate("yyyy-MM-dd", new Date(datetime));
    }


    /**
     * 描述：比较datetime（yyyy/MM/dd HH:mm:ss）与当前时间
     *  @param datetime
     * @return
     */
    public static int compareWithNow(String datetime) {
        // now is formatted with the same pattern and parsed back, so both sides have whole-second
        // precision and a datetime in the current second compares as 0. The sign of
        // Calendar.compareTo tells earlier (negative) from later (positive). On a parse failure
        // the Calendars keep the instants they were created with and their comparison is still
        // returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String now = DateUtil.formatCurrentTime(format);
        Calendar calendar = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();
        try {
            Date d = format.parse(datetime);
            Date dNow = format.parse(now);
            calendar.setTime(d);
            calendarNow.setTime(dNow);
        } catch (ParseException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return  calendar.compareTo(calendarNow);
    }

    /**
     * 描述：比较datetime（yyyy-MM-dd HH:mm:ss）与当前时间，解析失败返回0
     *  @param datetime
     * @return
     */
    public static int compareWithNowFull(@Nonnull String datetime) {
        // A return of 0 means either the current second or unparsable text, so callers cannot tell
        // the two apart.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = DateUtil.formatCurrentTime(format);
        Calendar calendar = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();
        try {
            Date d = format.parse(datetime);
            Date dNow = format.parse(now);
            calendar.setTime(d);
            calendarNow.setTime(dNow);
        } catch (ParseException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
            return 0;
        }

        return  calendar.compareTo(calendarNow);
    }

    /**
     * 描述：判断是否为正整数
     *  @param value
     * @return
     */
    public static boolean isInteger(String value) {
        // Integer.parseInt accepts a leading sign and leading zeros, so "+5" and "007" give true,
        // while "0", "-3", "1.5", " 5" and values beyond the int range such as "2147483648" give
        // false.
        boolean result=false;
        if(TextUtils.isEmpty(value)){
            return false;
        }
        try {
            //如果不是数字，这里就直接抛出异常了。
            int number=Integer.parseInt(value);
            if(number>0){
                return true;
            }
        } catch (NumberFormatException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            return false;
        }
        return  result;
    }


    /**
     *  描述：将字符串里面的正则表达式匹配到的第一个分组取出来
     * @param value
     * @return
     */
    public static String getFirstGroupValue(String value) {
        // The second pattern is tried only when the first finds nothing; a first match whose group
        // 1 did not take part returns "" without trying the second.
        String result="";

        Pattern pattern1 = Pattern.compile("");
        Matcher matcher1 = pattern1.matcher(value);
        if(matcher1.find()){
            if(matcher1.group(1)!=null)
                return  matcher1.group(1);
        }else{
            pattern1 = Pattern.compile("");
            matcher1 = pattern1.matcher(value);
            if(matcher1.find()){
                if(matcher1.group(1)!=null)
                    return  matcher1.group(1);
            }
        }

        return  result;
    }


   
    /**
     *  描述：将字符串里面的正则表达式匹配到的第一个字符串取出来
     * @param value
     * @return
     */
    public static String firstMatchString(String value) {
        // Returns the whole text of the first match, not a group, or "" when nothing matches.
        String result="";
        Pattern pattern1 = Pattern.compile("");
        Matcher matcher1 = pattern1.matcher(value);
        if(matcher1.find()){
            return matcher1.group();
        }
        return  result;
    }

    /**
     *描述：值为null、"null"或者空字符串时返回0
     * @param value
     * @return
     */
    public static long parseLong(String value){
        // null, empty and lowercase "null" give 0 silently. Other text Long.parseLong rejects,
        // such as "NULL", "1.5", " 5" or a value beyond the long range, is reported and also gives
        // 0.
        long result=0;
        try {
            if(!TextUtils.isEmpty(value)&&!TextUtils.equals("null",value))
                result=Long.parseLong(value);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            
            e.printStackTrace();
        }
        return  result;
    }

    /**
     *描述：值为null、"null"或者空字符串时返回0
     * @param value
     * @return
     */
    public static double parseDouble(String value){
        // Same guards as parseLong. Double.parseDouble ignores surrounding whitespace and accepts
        // exponents, "NaN" and "Infinity", so " 2.5 " gives 2.5 and "1e3" gives 1000.0. Several
        // aliases and the String overloads of the number formatters below forward here.
        double result=0;
        try {
            if(!TextUtils.isEmpty(value)&&!TextUtils.equals("null",value))
                result=Double.parseDouble(value);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
        return  result;
    }

    public static Date parseDateTime(String dateTime){
        // Locale.CHINA symbols only affect text fields such as month names, which this numeric
        // pattern lacks. A failure gives null; only ParseException is caught, so other exceptions
        // from parse reach the caller.
        Date date=null;
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            date = formatter.parse(dateTime);

        } catch (ParseException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
        }
        return date;
    }

    /**
     * 时间转换
     * @param mills
     * @return
     */
    public static String getCurrentTimerInFormatTime(long mills){
        // mills is milliseconds since the epoch; any exception from the pattern or from formatting
        // is reported and leaves "" as the result.
        String currentTime="";
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("");
            formatter.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            currentTime = formatter.format (new Date(mills));
        } catch (Exception e) {
            DTReportAPI.s(e,null);
        }
        return currentTime;
    }

    /**
     * 按固定格式格式化毫秒时间
     * @param mills
     * @return
     */
    public static String getCurrentTimerFormatDay(long mills){
        // Same steps as getCurrentTimerInFormatTime with its own pattern; a failure also gives "".
        String currentTime="";
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("");
            formatter.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            currentTime = formatter.format (new Date(mills));
        } catch (Exception e) {
            DTReportAPI.s(e,null);
        }
        return currentTime;
    }

    /* checks if the activity can be resolved */

    public static boolean isActivityInstalled(Context context, String packageNameValue, String aActivityClassName){
        // Builds an explicit Intent for the package and class and asks PackageManager to resolve
        // it; true only when an activity matches. The platform's package visibility rules can also
        // hide installed activities from this lookup.
        Intent that=new Intent();
        that.setClassName(packageNameValue,aActivityClassName);
        return context.getPackageManager().resolveActivity(that,PackageManager.MATCH_DEFAULT_ONLY)!=null;
    }

    /**
     * 格式化价格并添加删除线
     */
    public static SpannableStringBuilder buildStrikethroughPrice(String price){
        // The price is normalised by formatPrice first, so "12.50" shows as "12.5" and non-numeric
        // text as "0", then all of it is struck through.
        String text=formatPrice(price);
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        builder.setSpan(new StrikethroughSpan(),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static boolean isNumeric(String text){
        // The * quantifier lets the empty string fit; signs, decimal points and spaces do not.
        return RegexUtil.matches("[0-9]*", text);
    }

    public static SpannableStringBuilder buildPriceSpan(String price,int intSize,int decimalSize,String color){
        return buildSizedPriceSpan(trimDecimal(toDouble(price)),intSize,decimalSize,color);
    }

    /**
     * 整数部分和小数部分使用不同的字号
     */
    public static SpannableStringBuilder buildSizedPriceSpan(String text,int intSize,int decimalSize,String color){
        // Sizes are in dp because AbsoluteSizeSpan gets dip true. If color cannot be parsed the
        // error is reported and the fallback colour set just before is kept.
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        int parseColor=Color.parseColor("");
        try {
            parseColor=Color.parseColor(color);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
        }
        builder.setSpan(new ForegroundColorSpan(parseColor),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Splits at the first '.': with "12.5", intSize 20 and decimalSize 14, "12" is drawn at 20
        // dp and ".5", dot included, at 14 dp.
        int dotIndex=text.indexOf(".");
        if(dotIndex==-1){
            builder.setSpan(new AbsoluteSizeSpan(intSize,true),0,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            builder.setSpan(new AbsoluteSizeSpan(intSize,true),0,dotIndex,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(decimalSize,true),dotIndex,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 两者都为空时返回false，否则判断是否相等
     */
    public static boolean isSameText(String first,String second){
        // Two blank values never count as equal: null and "", or "null" and "NULL", give false.
        // Otherwise TextUtils.equals decides, so "a" and "a" give true and blank against non-blank
        // gives false.
        if(isBlankText(first)&&isBlankText(second)){
            return false;
        }
        if(TextUtils.equals(first,second)){
            return true;
        }
        return false;
    }

    /**
     * 带前缀的价格：前缀和小数部分使用decimalSize，整数部分使用intSize
     */
    public static SpannableStringBuilder buildPrefixedPriceSpan(String price,int intSize,int decimalSize,String color){
        // String concatenation turns a null price into the text "null". The price is used as
        // given; the buildFormatted variants normalise it first. Index 0 is sized apart, index 1
        // up to the first '.' takes intSize and the dot onward decimalSize.
        String text="" + price;
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        int parseColor=Color.parseColor("");
        try {
            parseColor=Color.parseColor(color);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
        }
        builder.setSpan(new ForegroundColorSpan(parseColor),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(text.indexOf("")!=-1){
            builder.setSpan(new AbsoluteSizeSpan(decimalSize,true),0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        int dotIndex=text.indexOf(".");
        if(dotIndex==-1){
            builder.setSpan(new AbsoluteSizeSpan(intSize,true),1,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            builder.setSpan(new AbsoluteSizeSpan(intSize,true),1,dotIndex,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(decimalSize,true),dotIndex,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder buildPrefixedFormattedPriceSpan(String price,int size,int prefixSize,String color){
        // After formatPrice normalises the price, index 0 takes prefixSize and everything from
        // index 1 one size, with no separate fraction size. A colour error goes to both
        // DTReportAPI and ErrorLogger here.
        String text=new StringBuilder("").append(formatPrice(price)).toString();
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        int parseColor=Color.parseColor("");
        try {
            parseColor=Color.parseColor(color);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            ErrorLogger.log(e);
        }
        builder.setSpan(new ForegroundColorSpan(parseColor),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(text.indexOf("")!=-1){
            builder.setSpan(new AbsoluteSizeSpan(prefixSize,true),0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new AbsoluteSizeSpan(size,true),1,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static String removePatternMatches(String text){
        // Empty or null text is returned as is; otherwise every match is replaced in one pass.
        return !TextUtils.isEmpty(text)?Pattern.compile("").matcher(text).replaceAll(""):text;
    }

    /**
     * 带前缀的价格：前缀使用prefixSize，整数部分使用intSize，小数部分使用decimalSize
     */
    public static SpannableStringBuilder buildPrefixedPriceSpanWithSymbolSize(String price,int intSize,int decimalSize,int prefixSize,String color){
        // Differs from buildPrefixedPriceSpan only in the size given to index 0; a null price also
        // becomes the text "null".
        String text="" + price;
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        int parseColor=Color.parseColor("");
        try {
            parseColor=Color.parseColor(color);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
        }
        builder.setSpan(new ForegroundColorSpan(parseColor),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(text.indexOf("")!=-1){
            builder.setSpan(new AbsoluteSizeSpan(prefixSize,true),0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        int dotIndex=text.indexOf(".");
        if(dotIndex==-1){
            builder.setSpan(new AbsoluteSizeSpan(intSize,true),1,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            builder.setSpan(new AbsoluteSizeSpan(intSize,true),1,dotIndex,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(decimalSize,true),dotIndex,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 价格加删除线，strikePrefix为true时前缀也加删除线
     */
    public static SpannableStringBuilder buildStrikethroughPriceWithPrefix(String price,String prefix,boolean strikePrefix){
        // With prefix "AB" and price "99.90" the text is "AB99.9"; strikePrefix false strikes
        // indexes 2 to 6 and true strikes 0 to 6. An empty or null prefix makes the offset 0, so
        // both choices strike the whole price.
        String text=formatPrice(price);
        SpannableStringBuilder builder;
        int length;
        if(!TextUtils.isEmpty(prefix)){
            builder=new SpannableStringBuilder(prefix);
            builder.append(text);
            length=prefix.length();
        }else{
            builder=new SpannableStringBuilder(text);
            length=0;
        }
        if(strikePrefix){
            builder.setSpan(new StrikethroughSpan(),0,text.length()+length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            builder.setSpan(new StrikethroughSpan(),length,text.length()+length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 按年365天、月30天估算yyyy-MM-dd日期距今的天数，无法解析返回-1
     */
    public static int approximateDaysSince(String date){
        // Treats every month as 30 days and every year as 365, so the count only approximates real
        // days; text after a space in the day part, such as a time, is ignored.
        if(TextUtils.isEmpty(date)){
            return -1;
        }
        Calendar calendar=Calendar.getInstance();
        if(date.contains("-")){
            String[] parts=date.split("-");
            int year=Integer.valueOf(parts[0].trim());
            int month=Integer.valueOf(parts[1].trim());
            int day=Integer.valueOf(parts[2].split(" ")[0].trim());
            int nowYear=calendar.get(Calendar.YEAR);
            int nowMonth=calendar.get(Calendar.MONTH)+1;
            // Parts may be negative and are summed: one year, two months and three days back gives
            // 3 + 2 × 30 + 365 = 428, and day 28 of the previous month seen on day 1 gives (1 -
            // 28) + 30 = 3.
            return calendar.get(Calendar.DAY_OF_MONTH)-day+((nowMonth-month)*30+((nowYear-year)*365));
        }
        return -1;
    }

    public static void setTextSizeSpan(int size,String text,int start,int end,TextView view){
        // One-argument AbsoluteSizeSpan takes pixels, unlike the dp sizes of the builders. start
        // and end must lie within text or setSpan throws IndexOutOfBoundsException; the view's
        // text is replaced.
        SpannableString string=new SpannableString(text);
        string.setSpan(new AbsoluteSizeSpan(size),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(string);
    }

    public static SpannableStringBuilder buildFormattedPrefixedPriceSpan(String price,int intSize,int decimalSize,String color){
        return buildPrefixedPriceSpan(trimDecimal(toDouble(price)),intSize,decimalSize,color);
    }

    public static void setTextColorSpan(int color,String text,int start,int end,TextView view){
        // color is an ARGB int here, not a colour string; the view's text is replaced.
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    public static SpannableStringBuilder buildFormattedPrefixedPriceSpanWithSymbolSize(String price,int intSize,int decimalSize,int prefixSize,String color){
        // Same normalisation as buildFormattedPrefixedPriceSpan, then the layout with its own
        // prefixSize.
        return buildPrefixedPriceSpanWithSymbolSize(trimDecimal(toDouble(price)),intSize,decimalSize,prefixSize,color);
    }

    /**
     * 整段文字设置颜色和字号，颜色解析失败时使用黑色
     */
    public static SpannableStringBuilder buildColorSizeSpan(String text,String color,int size){
        // Both spans cover the whole text; size is in dp, and an unparsable color is reported and
        // replaced by Color.BLACK.
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        int parseColor;
        try {
            parseColor=Color.parseColor(color);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            parseColor=Color.BLACK;
        }
        builder.setSpan(new ForegroundColorSpan(parseColor),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(size,true),0,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static Date parseSlashDateTime12Hour(String dateTime){
        // h reads the hour on the 1–12 scale and the pattern has no am/pm field, so hour 12 is
        // read as 0. A failure gives null after reporting and logging.
        Date date=null;
        try {
            SimpleDateFormat formatter=new SimpleDateFormat("yyyy/MM/dd h:mm:ss");
            formatter.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            date=formatter.parse(dateTime);
        } catch (ParseException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return date;
    }

    public static String removeBraces(String text){
        // Braces are escaped because they are regex quantifier characters; "{a}{b}" becomes "ab".
        if(TextUtils.isEmpty(text)){
            return "";
        }
        return text.replaceAll("\\{","").replaceAll("\\}","");
    }

    public static Date parseSlashDateTime(String dateTime){
        // The 24-hour twin of parseSlashDateTime12Hour; a failure is reported, not logged to
        // ErrorLogger, and gives null.
        Date date=null;
        try {
            SimpleDateFormat formatter=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            formatter.setDateFormatSymbols(DateFormatSymbols.getInstance(Locale.CHINA));
            date=formatter.parse(dateTime);
        } catch (ParseException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
        }
        return date;
    }

    public static double toDouble(String value){
        // Unlike parseDouble, "null" is not special-cased: it fails in Double.valueOf and is
        // reported and logged before 0.0 is returned. formatPrice and the price-span builders
        // depend on this fallback.
        try {
            if(TextUtils.isEmpty(value)){
                return 0.0;
            }
            return Double.valueOf(value);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
            return 0.0;
        }
    }

    public static int toInteger(String value){
        // Integer.valueOf rejects decimals and out-of-range values, so "12.0" and "3000000000"
        // give 0 after reporting. Four int aliases below forward here.
        try {
            if(TextUtils.isEmpty(value)){
                return 0;
            }
            return Integer.valueOf(value);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
            return 0;
        }
    }

    /**
     * 计算时间戳（秒或毫秒）所在日期到今天相差的天数
     */
    @SuppressLint("SimpleDateFormat")
    public static int daysSince(long time){
        // Both moments are cut to the start of their day by formatting to yyyy-MM-dd and parsing
        // back in the default time zone, then date steps forward one day per loop until it is no
        // longer before today. A time earlier today or in the future gives 0; late yesterday gives
        // 1 even under 24 hours.
        int days=0;
        try {
            // 10位时间戳按秒处理
            long millis=String.valueOf(time).length()==10?time*1000L:time;
            DateFormat format=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
            Date date=format.parse(format.format(new Date(millis)));
            Date today=format.parse(format.format(new Date()));
            while(date.before(today)){
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE,1);
                date=calendar.getTime();
                days++;
            }
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            ErrorLogger.log(e);
        }
        return days;
    }

    public static int toInt(String value){
        // Same results as toInteger; parseInt returns the primitive without boxing.
        try {
            if(TextUtils.isEmpty(value)){
                return 0;
            }
            return Integer.parseInt(value);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
            return 0;
        }
    }

    /**
     * 计算两个时间戳（秒或毫秒）之间相差的天数和小时数
     */
    public static String formatHourDiff(long start,long end){
        // start and end are normalised separately by the ten-digit rule, so one may be seconds and
        // the other milliseconds. The difference is truncated to whole hours, then split: 26 hours
        // gives days 1 and hours 2, exactly 48 hours leaves out the hour part, and under one hour
        // leaves out both, giving "".
        String result;
        try {
            long startMillis=String.valueOf(start).length()==10?start*1000L:start;
            int hours=(int)(((String.valueOf(end).length()==10?end*1000L:end)-startMillis)/3600000L);
            int days=hours/24;
            int restHours=hours%24;
            result=new StringBuilder().append(days==0?"":days+"").append(restHours!=0?restHours+"":"")
                    .toString();
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            ErrorLogger.log(e);
            result="";
        }
        return result;
    }

    public static long toLong(String value){
        // Long.parseLong rejects decimals and surrounding spaces, so " 5" and "1.5" give 0 after
        // reporting; "null" also fails and is reported here, unlike parseLong.
        try {
            if(TextUtils.isEmpty(value)){
                return 0L;
            }
            return Long.parseLong(value);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
            return 0L;
        }
    }

    /**
     * 返回第n次匹配的起始位置
     */
    public static int indexOfNthMatch(String regex,int n,String text){
        // n counts from 1: regex "a" in "banana" with n 2 gives 3. The empty loop calls find until
        // it fails or the count reaches n; with fewer than n matches the last find has failed and
        // Matcher.start throws IllegalStateException.
        Matcher matcher=Pattern.compile(regex).matcher(text);
        int count=0;
        while(matcher.find()&&++count!=n){}
        return matcher.start();
    }

    public static String prefixBeforeMarker(String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }
        return text.contains("")?text.substring(0,text.trim().indexOf("")):text;
    }

    /**
     * 描述：返回最后一个“-”之前的部分，没有“-”则返回原字符串
     */
    public static String prefixBeforeLastDash(String text){
        // "a-b-c" gives "a-b"; text without a dash is returned unchanged.
        return text.contains("-")?text.substring(0,text.lastIndexOf("-")):text;
    }

    public static String lastWordTrimmed(String text){
        // The index handed to TextCutter.cut is just after the last space of the trimmed text, or
        // 0 when there is none, since lastIndexOf gives -1.
        return TextCutter.cut(text,-3,text.trim().lastIndexOf(" ")+1);
    }

    /**
     * 当前时间晚于date所在日期时返回空字符串，否则返回null
     */
    public static String expiredMark(String date){
        // The date is parsed with Date(String), cut to yyyy/MM/dd and parsed again, giving local
        // midnight at the start of that day. "" is returned once the current time passes that
        // midnight, so the day itself already counts; before it, null. Unreadable text makes
        // Date(String) throw IllegalArgumentException.
        Date now=new Date();
        String day=DateFormatUtil.formatDate("yyyy/MM/dd",new Date(date));
        Date dayDate=new Date(day);
        if(now.getTime()>dayDate.getTime()){
            return "";
        }
        return null;
    }

    public static String fileNameLowerCase(String path){
        // Takes the text after the last '/', or the whole path when there is none; toLowerCase
        // uses the default locale.
        return path.substring(path.lastIndexOf("/")+1).toLowerCase();
    }

    /**
     * 去掉最后一个空格之后的部分，并将“/”替换为“-”
     */
    public static String datePartWithDash(String dateTime){
        // Drops the last space of the trimmed text and everything after it, then turns each '/'
        // into '-': "A/B/C D" gives "A-B-C".
        return dateTime.substring(0,dateTime.trim().lastIndexOf(" ")).replace("/","-").trim();
    }

    /**
     * Only the first char is upper-cased and the rest kept, so "hELLO" gives "HELLO"; case mapping
     * uses the default locale.
     */
    public static String capitalize(String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }
        if(text.length()==1){
            return text.toUpperCase();
        }
        return text.substring(0,1).toUpperCase()+text.substring(1);
    }

    /**
     * Compares with equals, so a null value finds a null element.
     */
    public static boolean arrayContains(String[] array,String value){
        return Arrays.asList(array).contains(value);
    }

    /**
     * 每lineLength个字符插入一个换行
     */
    public static String insertLineBreaks(String text,int lineLength){
        // lines is the length divided by lineLength rounded up, and no newline follows the last
        // line: "abcdefg" with 3 gives abc, def and g on three lines, "abcdef" gives two lines and
        // empty text gives "". A lineLength of 0 throws ArithmeticException from the modulo.
        StringBuffer buffer=new StringBuffer();
        int lines;
        if(text.length()%lineLength==0){
            lines=text.length()/lineLength;
        }else{
            lines=text.length()/lineLength+1;
        }
        for(int i=0;i<lines;i++){
            if(i<lines-1){
                buffer.append(text.substring(i*lineLength,(i+1)*lineLength));
                buffer.append("\n");
            }else{
                buffer.append(text.substring(i*lineLength));
            }
        }
        return buffer.toString();
    }

    public static boolean isVinFormatValid(String vin){
        boolean empty=TextUtils.isEmpty(vin);
        boolean result=false;
        // Valid only when non-blank after removing spaces, free of the three excluded strings,
        // passing the regex check and exactly 17 chars long. The exclusion test runs on the
        // upper-cased copy, while the length counts the original text, spaces included.
        if(!empty&&!TextUtils.isEmpty(vin.replace(" ",""))){
            String upper=vin.toUpperCase();
            if(!upper.contains("")&&!upper.contains("")&&!upper.contains("")&&isDigitsOnly("",vin)&&vin.length()==17){
                result=true;
            }
        }
        return result;
    }

    public static boolean isNotBlankAndMatches(String text){
        // Spaces are removed only for the blank test; the regex checks see the original text, and
        // either pattern is enough.
        return !TextUtils.isEmpty(text)&&!TextUtils.isEmpty(text.replace(" ",""))
                &&(isDigitsOnly("",text)
                ||isDigitsOnly("",text));
    }

    public static int getTopBarHeight(Context context){
        // context must be an Activity, as it is cast for NavigationBarUtil; an application context
        // throws ClassCastException.
        int statusBarHeight=getStatusBarHeight(context);
        int navigationBarHeight=NavigationBarUtil.getNavigationBarHeight((Activity) context);
        return ScreenMetrics.headerHeight+navigationBarHeight+statusBarHeight;
    }

    /**
     * first晚于second时返回true，second为空或解析失败返回false
     */
    public static Boolean isLaterThan(String first,String second){
        // An empty second gives FALSE before parsing, and a first that fails to parse also gives
        // FALSE. Only a strictly later first gives TRUE, so equal times give FALSE.
        if(TextUtils.isEmpty(second)){
            return Boolean.FALSE;
        }
        DateFormat format=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar firstCalendar=Calendar.getInstance();
        Calendar secondCalendar=Calendar.getInstance();
        try {
            firstCalendar.setTime(format.parse(first));
            secondCalendar.setTime(format.parse(second));
        } catch (ParseException e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            return Boolean.FALSE;
        }
        return firstCalendar.compareTo(secondCalendar)>0?Boolean.TRUE:Boolean.FALSE;
    }

    public static int getStatusBarHeight(Context context){
        // Reads the framework dimension status_bar_height in pixels, or 0 when its resource id is
        // not found.
        int identifier=context.getResources().getIdentifier("status_bar_height","dimen","android");
        return identifier>0?context.getResources().getDimensionPixelSize(identifier):0;
    }

    /**
     * 将日期的日设为90后与当前时间比较
     */
    public static boolean isPastNinetiethDay(String date){
        // Date.setDate is lenient, so day 90 rolls past the month's end: in a 31-day month
        // followed by a 30-day month it lands on day 29 of the month after. The original time of
        // day is kept. Date(String) throws IllegalArgumentException for unreadable text.
        if(TextUtils.isEmpty(date)){
            return false;
        }
        Date now=new Date();
        Date target=new Date(date);
        target.setDate(90);
        now.getTime();
        target.getTime();
        now.getTime();
        target.getTime();
        return now.getTime()>target.getTime();
    }

    public static String nullToEmpty(String text){
        // Returns "" for anything isBlankText calls blank, including "NULL" and whitespace; other
        // text is returned untrimmed, so " a " stays " a ".
        return isBlankText(text)?"":text;
    }

    /**
     * 统计target在str中不重叠出现的次数
     */
    public static int countOccurrences(String text,String target){
        // Search resumes after each match, so matches do not overlap: "aaaa" with "aa" gives 2,
        // not 3.
        int fromIndex=0;
        int count=0;
        while(true){
            int index=text.indexOf(target,fromIndex);
            if(index==-1){
                return count;
            }
            fromIndex=index+target.length();
            count++;
        }
    }

    /**
     * 取出字符串中的全部数字并转为long
     */
    public static long digitsToLong(String text){
        // Keeps every ASCII digit and drops everything else, signs included: "a1b2 c3" gives 123
        // and "-5" gives 5. With no digits Long.parseLong("") throws NumberFormatException, as it
        // does for more digits than a long holds.
        String trimmed=text.trim();
        String digits="";
        if(trimmed!=null&&!"".equals(trimmed)){
            for(int i=0;i<trimmed.length();i++){
                if(trimmed.charAt(i)>='0'&&trimmed.charAt(i)<='9'){
                    digits=new StringBuilder().append(digits).append(trimmed.charAt(i)).toString();
                }
            }
        }
        return Long.parseLong(digits);
    }

    /**
     * 判断字符在字符串中是否只出现一次
     */
    public static boolean occursOnce(char ch,String text){
        // True only for exactly one occurrence; zero or several give false. isEmail uses it for
        // '@' and '.'.
        int count=0;
        for(char c:text.toCharArray()){
            if(ch==c){
                count++;
            }
        }
        return count==1;
    }

    /**
     * 计算yyyy-MM日期距今的月数，无法解析返回-1
     */
    public static int monthsSince(String date){
        // The day is ignored and Calendar.MONTH is zero-based, hence the +1: a date one year and
        // two months back gives 2 + 12 = 14, and a later month this year gives a negative count.
        if(TextUtils.isEmpty(date)){
            return -1;
        }
        Calendar calendar=Calendar.getInstance();
        if(date.contains("-")){
            String[] parts=date.split("-");
            int year=Integer.valueOf(parts[0].trim());
            int month=Integer.valueOf(parts[1].trim());
            int nowYear=calendar.get(Calendar.YEAR);
            return calendar.get(Calendar.MONTH)+1-month+(nowYear-year)*12;
        }
        return -1;
    }

    public static String categoryCode(String category){
        // Matches exact strings after the blank check; both "保养" and "保养套餐" share one code, and
        // unlisted or blank categories give "other".
        if(isBlankText(category)){
            return "other";
        }
        switch (category){
            case "保养":
            case "保养套餐":
                return "baoyang";
            case "美容":
                return "beauty";
            case "车品":
                return "autoproduct";
            case "轮毂":
                return "";
            case "轮胎":
                return "tire";
            case "蓄电池":
                return "battery";
            default:
                return "other";
        }
    }

    public static boolean checkFormat(String text){
        return RegexUtil.matches("", text);
    }

    public static String formatOneDecimal(String value){
        // Empty or null gives "0.0" silently; text Double.valueOf rejects is reported and also
        // gives "0.0". String.format uses the default locale.
        if(TextUtils.isEmpty(value)){
            return "0.0";
        }
        try {
            return String.format("",Double.valueOf(value));
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            return "0.0";
        }
    }

    /**
     * 将匹配到的文字设为指定颜色并加粗
     */
    public static Spanned highlightBoldMatches(String text,String keyword,String color){
        // Pattern.LITERAL makes regex characters in keyword match themselves, so "1+1" finds the
        // text "1+1". A blank colour, or one not starting with '#', is replaced before the loop; a
        // '#' colour Color.parseColor cannot read throws IllegalArgumentException. Each match gets
        // its own colour and bold spans.
        SpannableString string=new SpannableString(text);
        Matcher matcher=Pattern.compile(keyword,Pattern.LITERAL).matcher(string);
        if(isBlankText(color)||!color.startsWith("#")){
            color="";
        }
        while(matcher.find()){
            int start=matcher.start();
            int end=matcher.end();
            string.setSpan(new ForegroundColorSpan(Color.parseColor(color)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new StyleSpan(Typeface.BOLD),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    public static String formatTwoDecimal(String value){
        // Same fallbacks as formatOneDecimal, with "0.00".
        if(TextUtils.isEmpty(value)){
            return "0.00";
        }
        try {
            return String.format("",Double.valueOf(value));
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            return "0.00";
        }
    }

    /**
     * 将匹配到的文字设为指定颜色
     */
    public static Spanned highlightMatches(String text,String keyword,String color){
        // Same matching and colour fallback as highlightBoldMatches, without the bold span.
        SpannableString string=new SpannableString(text);
        Matcher matcher=Pattern.compile(keyword,Pattern.LITERAL).matcher(string);
        if(isBlankText(color)||!color.startsWith("#")){
            color="";
        }
        while(matcher.find()){
            int start=matcher.start();
            int end=matcher.end();
            string.setSpan(new ForegroundColorSpan(Color.parseColor(color)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * 每个字节减一后重新组成字符串
     */
    public static String shiftBytesDown(String text){
        // Uses the platform default charset both ways. Single-byte characters each drop by one
        // code, so "b" becomes "a"; a zero byte wraps to -1, and multi-byte characters are decoded
        // from the changed bytes, which may no longer form valid sequences.
        byte[] bytes=text.getBytes();
        for(int i=0;i<bytes.length;i++){
            bytes[i]--;
        }
        return new String(bytes);
    }

    public static boolean checkText(String text){
        return isDigitsOnly("",text);
    }

    public static boolean isLetters(String text){
        // Accepts only ASCII letters: anything below 'A', above 'z' or in the gap between 'Z' and
        // 'a', such as '_' or '[', fails. An empty string gives true because the loop never runs.
        for(char c:text.toCharArray()){
            if(c<'A'||c>'z'||c<'a'&&c>'Z'){
                return false;
            }
        }
        return true;
    }

    /**
     * Height in px available below the title bar: the screen height less the status bar. Dialogs
     * size their content as a share of it.
     */
    public static int getToolbarHeight(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int statusBar = 0;
        // Same lookup as getStatusBarHeight; with no id found the status bar counts as 0 and the
        // full display height is returned.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBar = context.getResources().getDimensionPixelSize(resId);
        }
        return metrics.heightPixels - statusBar;
    }

    /**
     * 分转元，最多保留两位小数
     */
    public static String fenToYuanText(long fen){
        // Divides as float, which holds about seven significant digits: 1234 gives "12.34", 150
        // gives "1.5", 100 gives "1", but 123456789 fen becomes 1234567.875 as a float and prints
        // "1234567.88". DecimalFormat rounds half-even.
        return new DecimalFormat("0.##").format(fen/100.0F);
    }

    /**
     * 元转分：a yuan amount such as "12.34" becomes 1234, rounded half-up to the fen; an empty or
     * non-numeric text gives 0.
     */
    public static long yuanToFen(String yuan){
        // Whitespace-only text passes isEmpty, becomes "" after trim and fails with
        // NumberFormatException, giving 0. movePointRight shifts exactly, so "1.005" becomes 100.5
        // and rounds to 101, and "-1.005" to -101.
        if (isEmpty(yuan)) {
            return 0L;
        }
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean isLettersOrDigits(String text){
        // The two inner tests reject the gaps between '9' and 'A' and between 'Z' and 'a', leaving
        // ASCII digits and letters. An empty string gives true.
        for(char c:text.toCharArray()){
            if(c<'0'||c>'z'){
                return false;
            }
            if(c>'9'&&c<'A'){
                return false;
            }
            if(c>'Z'&&c<'a'){
                return false;
            }
        }
        return true;
    }

    /**
     * 在第一个字符后插入空格
     */
    public static String insertSpaceAfterFirst(String text){
        // "ab" gives "a b"; a single char gets no space.
        if(TextUtils.isEmpty(text)){
            return "";
        }
        return text.length()>1?text.substring(0,1)+" "+text.substring(1):text;
    }

    public static String separateFirstChar(String text){
        // Gives the same result as insertSpaceAfterFirst for every input.
        if(TextUtils.isEmpty(text)){
            return "";
        }
        return text.length()>1?text.substring(0,1)+" "+text.substring(1,text.length()):text;
    }

    /**
     * 按位置权重校验17位VIN的第9位校验码
     */
    public static boolean isVinCheckDigitValid(String vin){
        // Position weights are keyed by 1-based position and character values by upper-case char,
        // both filled through IntMapFiller and CharMapFiller. Position 9 gets weight zero, so the
        // check character adds nothing to the sum. Spaces are stripped only for the blank test.
        boolean empty=TextUtils.isEmpty(vin);
        Integer zero=0;
        if(!empty&&!TextUtils.isEmpty(vin.replace(" ",""))){
            HashMap weights=new HashMap<>();
            HashMap charValues=new HashMap<>();
            weights.put(IntMapFiller.putAndNext(2, weights,
                    IntMapFiller.putAndNext(3, weights,
                    IntMapFiller.putAndNext(4, weights, IntMapFiller.putAndNext(5, weights, IntMapFiller.putAndNext(6, weights, IntMapFiller.putAndNext(7, weights, IntMapFiller.putAndNext(8, weights, 1, 2), 3), 4), 5), 6), 7),
                    8), 10);
            weights.put(9, zero);
            weights.put(IntMapFiller.putAndNext(3, weights,
                    IntMapFiller.putAndNext(4, weights,
                    IntMapFiller.putAndNext(5, weights, IntMapFiller.putAndNext(6, weights, IntMapFiller.putAndNext(7, weights, IntMapFiller.putAndNext(8, weights, IntMapFiller.putAndNext(9, weights, 10, 11), 12), 13), 14),
                    15), 16), 17), 2);
            charValues.put('0', zero);
            charValues.put(CharMapFiller.putAndNext(8, charValues,
                    CharMapFiller.putAndNext(7, charValues,
                    CharMapFiller.putAndNext(6, charValues,
                    CharMapFiller.putAndNext(5, charValues,
                    CharMapFiller.putAndNext(4, charValues,
                    CharMapFiller.putAndNext(3, charValues,
                    CharMapFiller.putAndNext(2, charValues,
                    CharMapFiller.putAndNext(9, charValues,
                    CharMapFiller.putAndNext(7, charValues,
                    CharMapFiller.putAndNext(5, charValues,
                    CharMapFiller.putAndNext(3, charValues,
                    CharMapFiller.putAndNext(4, charValues,
                    CharMapFiller.putAndNext(2, charValues,
                    CharMapFiller.putAndNext(1, charValues,
                    CharMapFiller.putAndNext(8, charValues,
                    CharMapFiller.putAndNext(7, charValues,
                    CharMapFiller.putAndNext(6, charValues,
                    CharMapFiller.putAndNext(5, charValues,
                    CharMapFiller.putAndNext(4, charValues,
                    CharMapFiller.putAndNext(3, charValues,
                    CharMapFiller.putAndNext(2, charValues,
                    CharMapFiller.putAndNext(1, charValues,
                    CharMapFiller.putAndNext(9, charValues,
                    CharMapFiller.putAndNext(8, charValues,
                    CharMapFiller.putAndNext(7, charValues,
                    CharMapFiller.putAndNext(6, charValues,
                    CharMapFiller.putAndNext(5, charValues,
                    CharMapFiller.putAndNext(4, charValues, CharMapFiller.putAndNext(3, charValues, CharMapFiller.putAndNext(2, charValues, CharMapFiller.putAndNext(1, charValues, '1', '2'), '3'), '4'), '5'), '6'),
                    '7'), '8'), '9'), 'A'), 'B'), 'C'), 'D'), 'E'), 'F'), 'G'), 'H'), 'J'), 'K'), 'M'), 'L'), 'N'), 'P'),
                    'R'), 'S'), 'T'), 'U'), 'V'), 'W'), 'X'), 'Y'), 'Z'), 9);
            String upper=vin.toUpperCase();
            // The exclusions and 17-char length of isVinFormatValid must hold, otherwise false;
            // its regex check is not applied here.
            if(!upper.contains("")&&!upper.contains("")&&!upper.contains("")&&vin.length()==17){
                char[] chars=upper.toCharArray();
                int i=0;
                int sum=0;
                // i is incremented between the two lookups, so chars[0] pairs with the weight for
                // position 1. A char or position absent from either map adds nothing instead of
                // failing.
                while(i<chars.length){
                    Integer value=(Integer)charValues.get(chars[i]);
                    i++;
                    Integer weight=(Integer)weights.get(i);
                    if(value!=null&&weight!=null){
                        sum+=weight.intValue()*value;
                    }
                }
                // sum % 11 lies between 0 and 10. Remainder 10 needs 'X' as the ninth char (index
                // 8); any other remainder must equal that char's value, and a ninth char missing
                // from the value map fails.
                int remainder=sum%11;
                if(remainder==10){
                    if(chars[8]!='X'){
                        return false;
                    }
                }else{
                    Integer checkValue=(Integer)charValues.get(chars[8]);
                    if(checkValue==null||remainder!=checkValue.intValue()){
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 数量格式化，超过9999时按万为单位显示
     */
    public static String formatCount(long count){
        String result;
        // Up to 9999 the count prints as is. Above it an exact multiple of 10000 prints only the
        // quotient; otherwise quotient, a dot and the unpadded remainder are joined, so 12345
        // gives "1.2345" and 10050 gives "1.50".
        if(count<=9999L){
            result="" + count;
        }else if(count%10000L==0L){
            result=new StringBuilder("").append((int)count/10000).append("").toString();
        }else{
            StringBuilder builder=new StringBuilder("");
            int value=(int)count;
            result=builder.append(value/10000).append(".").append(value%10000).append("").toString();
        }
        return result;
    }

    public static boolean checkLengthLimit(String text,int maxLength){
        // maxLength is spliced into the pattern text before the closing "}$".
        return isDigitsOnly(""+maxLength+"}$",text);
    }

    public static boolean checkEitherFormat(String text){
        return isDigitsOnly("",text)
                ||isDigitsOnly("",text);
    }

    public static String formatTwoPlaces(double value){
        try {
            // DecimalFormat rounds half-even on the binary value: 0.125 is exact and gives "0.12",
            // whereas floatToTwoDecimal rounds "0.125" half up to "0.13".
            return new DecimalFormat("0.00").format(value);
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
            return "";
        }
    }

    /**
     * 最多保留两位小数，去掉末尾的0
     */
    public static String trimDecimal(double value){
        // "#.##" needs no integer digit, so 0.5 formats as ".5" while 0 gives "0";
        // formatNumberPlain's "0.##" gives "0.5". Rounding is half-even and the separator follows
        // the default locale, which matters because buildSizedPriceSpan splits on '.'.
        return new DecimalFormat("#.##").format(value);
    }

    public static boolean isSignedInteger(String text){
        // The optional sign and * let "", "+" and "-" match as well as "-12"; spaces and decimal
        // points do not.
        return text.matches("[-+]?[0-9]*");
    }

    public static String formatPrice(String price){
        return trimDecimal(toDouble(price));
    }

    public static boolean isEmail(String email){
        if(email!=null&&!"".equals(email)&&occursOnce('@',email)&&occursOnce('.',email)){
            if(email.indexOf("@")+1>email.indexOf(".")){
                return false;
            }
            String name=email.substring(0,email.indexOf("@"));
            String domain=email.substring(email.indexOf("@")+1,email.indexOf("."));
            String suffix=email.substring(email.indexOf(".")+1);
            if(name!=null&&name.length()<=40&&name.length()!=0){
                if(!isLettersOrDigits(name)){
                    return false;
                }
                if(domain!=null&&domain.length()<=40&&domain.length()!=0){
                    if(!isLettersOrDigits(domain)){
                        return false;
                    }
                    if(suffix!=null&&suffix.length()<=3&&suffix.length()>=2){
                        return isLetters(suffix);
                    }
                }
            }
        }
        return false;
    }

    /**
     * 四舍五入保留一位小数，解析失败返回空字符串
     */
    public static String roundOneDecimal(String value){
        // Rounds the exact decimal text half up to one place: "2.25" gives "2.3" and "2" gives
        // "2.0". Invalid or null input is reported, logged and gives "".
        try {
            return new BigDecimal(value).setScale(1,BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.getMessage();
            ErrorLogger.log(e);
            return "";
        }
    }

    public static boolean checkTextWithinFifty(String text){
        // The regex check runs first; the limit of 50 counts UTF-16 chars of the original text.
        boolean matches=isDigitsOnly("",text);
        if(!matches){
            return false;
        }
        return text.length()<=50;
    }

    public static SpannableStringBuilder buildPriceSpanFromDouble(double price,int intSize,int decimalSize,String color){
        // trimDecimal runs before sizing, so 12.0 shows as "12", all in intSize.
        return buildSizedPriceSpan(trimDecimal(price),intSize,decimalSize,color);
    }

    // ---- 解析与空值处理的其它写法 ----

    public static int parseIntegerSafe(String value) {
        // Forwards to toInteger, so "null", decimals and out-of-range values give 0 after
        // reporting; the next three int aliases behave the same.
        return toInteger(value);
    }

    public static int parseIntSafe(String value) {
        return toInteger(value);
    }

    public static int toIntegerSafe(String value) {
        return toInteger(value);
    }

    public static int parseInt(String value) {
        return toInteger(value);
    }

    public static double parseDoubleSafe(String value) {
        // Forwards to parseDouble, so null, empty and "null" give 0 silently.
        return parseDouble(value);
    }

    public static double parseDoubleOrZero(String value) {
        return parseDouble(value);
    }

    public static double tryParseDoubleSafe(String value) {
        return parseDouble(value);
    }

    public static long parseLongSafe(String value) {
        return parseLong(value);
    }

    public static long parseLongOrZero(String value) {
        return parseLong(value);
    }

    public static boolean isEmpty(CharSequence text) {
        // TextUtils.isEmpty is true for null and zero length only; whitespace counts as text here,
        // unlike isBlankText.
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyOrNull(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * null 换成空串，其余原样返回
     */
    public static String safeString(String text) {
        // Only null is replaced; "null" text and whitespace come back unchanged, unlike
        // nullToEmpty. The forwarders below and safeText return this method's result.
        return text == null ? "" : text;
    }

    public static String emptyIfNull(String text) {
        return safeString(text);
    }

    public static String nonNull(String text) {
        return safeString(text);
    }

    public static String notNullString(String text) {
        return safeString(text);
    }

    public static String toSafeString(String text) {
        return safeString(text);
    }

    public static String toNonNullString(String text) {
        return safeString(text);
    }

    public static String getStrNotNull(String text) {
        return safeString(text);
    }

    /**
     * 空串换成 null
     */
    public static String nullIfEmpty(String text) {
        // Only null and zero length give null; whitespace and "null" text are kept.
        return TextUtils.isEmpty(text) ? null : text;
    }

    public static boolean isPositiveInteger(String value) {
        // Forwards to isInteger, so only values from 1 up to the int maximum give true.
        return isInteger(value);
    }

    public static String extractFirstGroup(String value) {
        return getFirstGroupValue(value);
    }

    // ---- 数字展示 ----

    /**
     * 去掉多余的小数位，最多两位：8.50 显示为 8.5，100.00 显示为 100
     */
    public static String formatNumberPlain(double value) {
        // Rounding is half-even; unlike trimDecimal, a value below 1 keeps its leading zero.
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatNumberPlain(String value) {
        // Text goes through parseDouble, so null, empty, "null" and unreadable text all print "0".
        return formatNumberPlain(parseDouble(value));
    }

    public static String formatStringNumber(String value) {
        return formatNumberPlain(value);
    }

    /**
     * 保留两位小数
     */
    public static String formatTwoDecimalsSafe(double value) {
        // Always two decimals, rounded half-even: 0.125 gives "0.12" and 3 gives "3.00".
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatTwoDecimalsSafe(String value) {
        return formatTwoDecimalsSafe(parseDouble(value));
    }

    /**
     * 保留一位小数
     */
    public static String formatOneDecimalSafe(double value) {
        // Always one decimal, rounded half-even: 0.25 gives "0.2" and 2 gives "2.0".
        return new DecimalFormat("0.0").format(value);
    }

    public static String formatOneDecimalSafe(String value) {
        return formatOneDecimalSafe(parseDouble(value));
    }

    public static SpannableStringBuilder strikethroughText(String price) {
        // Same as buildStrikethroughPrice, so the text takes formatPrice form before striking.
        return buildStrikethroughPrice(price);
    }

    public static CharSequence buildFormattedNumberSpan(String price, int bigSize, int smallSize, String color) {
        // Formatting comes from StringUtils.formatPrice, not from this class's span builders, so
        // changes to those builders do not reach this method.
        return StringUtils.formatPrice(price, bigSize, smallSize, color);
    }

    public static SpannableStringBuilder highlightTags(String source, List<String> tags, String style) {
        return highTexts(source, tags, style);
    }

    public static String formatPrice(double price) {
        return trimDecimal(price);
    }

    public static String formatTwoDecimals(String value) {
        return formatTwoDecimalsSafe(value);
    }

    public static String safeText(String text) {
        return safeString(text);
    }

    public static boolean isBlank(String text) {
        return isBlankText(text);
    }

    public static boolean isFastClick() {
        // Shares lastClickTime with isDoubleClick.
        return isDoubleClick();
    }

    public static String truncate(String text, int maxLength) {
        // Limits by char count; truncateByWidth limits by display width.
        return truncateText(text, maxLength);
    }

    public static boolean isValidEmail(String email) {
        return isEmail(email);
    }

    /**
     * 距 date（yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss）已过去的天数，无法解析为 0
     */
    public static int daysSince(String date) {
        // Unparsable text gives 0, the same result as a date that is today or later.
        Date parsed = TimeUtil.parseDate(date);
        return parsed == null ? 0 : daysSince(parsed.getTime());
    }

    /**
     * A distance in km, rounded to two decimals as DistanceUtil gives it.
     */
    public static String formatDistance(double distance) {
        // new BigDecimal(double) takes the exact binary value, so 1.005, stored just below it,
        // rounds to 1.0 rather than 1.01. doubleValue and String.valueOf then drop trailing zeros,
        // so 2.50 shows as "2.5", and switch to exponent form from 10^7 up, as in "1.0E7".
        return String.valueOf(new java.math.BigDecimal(distance).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * Order number as the order lists show it: "订单编号：" followed by the number.
     */
    public static String formatOrderNo(String orderNo) {
        // String concatenation turns a null orderNo into the text "null".
        return "订单编号：" + orderNo;
    }
}
