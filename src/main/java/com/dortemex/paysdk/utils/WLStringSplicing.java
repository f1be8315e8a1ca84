/*
 * Builds a styled SpannableString for a TextView by stacking spans over character ranges. A caller
 * gets an instance from with, fills TextConfig objects (setRange, setType and a value), passes
 * each one to decorate, and ends with into to push the text and an optional asset font to the
 * view. Instances are kept in the static record map, keyed by tag or by the instance itself, so a
 * tag reuses its instance with new text. clear empties that map and drops each kept result. Spans
 * on the same characters add up rather than replace each other.
 */
package com.dortemex.paysdk.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.dortemex.paysdk.app.PayInit;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 拼接TextView显示的字符串，适用于修改单个或多个字体样式(如：大小，删除线，下划线，粗体，字体等)、颜色<br/>
 * 和点击事件
 * <p>
 * 注意：此工具对同一段字符的设置是叠加的，而非替换
 * <p>
 */
public final class WLStringSplicing {

    /**
     * Type codes read by the switch in decorate; any other value, including TextConfig's default
     * of -1, makes decorate add no span.
     */
    public static final int HYPERLINK = 0;// 超链接
    public static final int BGCOLOR = 1;// 背景色
    public static final int TEXTCOLOR = 2;// 前景色
    public static final int TFSTYLE = 3;// 字体样式，如粗体
    public static final int DELETELINE = 4;// 删除线
    public static final int UNDERLINE = 5;// 下划线
    public static final int SIZE = 6;// 字体大小

    private String tag;// 标识符

    /**
     * The text that decorate adds spans to and that into shows; with(tag, target) replaces it on
     * reuse, and clear sets it to null.
     */
    private SpannableString result;
    // 记录结果
    private static Map<Object, WLStringSplicing> record;

    /**
     * One styling request: a character range set through setRange, a type code and the single
     * value that type reads (color, size, typeFace or url).
     */
    public static class TextConfig {
        public String typeFacePath;
        // 有无自定字体
        public boolean hasOtf;
        // 需要被影响的字符串
        public SpannableString text;
        // 定义颜色
        public int color;
        public int size;
        public int typeFace;
        // 超链接URL
        public String url;
        // 设置字符的范围
        public int start = 0, end = 0;
        // 设置其效果，使用预定义常量
        public int type = -1;

        public int getColor() {
            return color;
        }

        public int getEnd() {
            return end;
        }

        public int getSize() {
            return size;
        }

        public int getType() {
            return type;
        }

        public int getTypeFace() {
            return typeFace;
        }

        public String getUrl() {
            return url;
        }

        public boolean isHasOtf() {
            return hasOtf;
        }

        public TextConfig setColor(int color) {
            this.color = color;
            return this;
        }

        private TextConfig setEnd(int end) {
            this.end = end;
            return this;
        }

        public void setHasOtf(boolean hasOtf) {
            this.hasOtf = hasOtf;
        }

        /**
         * Turns a one-based, inclusive range string into start and end; for example "2-20" gives
         * start 1 and end 20, and "7" gives start 6 and end 7. On a rejected input a toast is
         * shown and start and end keep their earlier values.
         */
        public TextConfig setRange(String range) {
            // Each number must start with a digit 1-9; any other format lands in the
            // format-error branch.
            Pattern rangePattern = Pattern.compile("([1-9][0-9]*\\-[1-9][0-9]*)");
            Pattern numPatterm = Pattern.compile("[1-9][0-9]*");
            Matcher rangeMatcher = rangePattern.matcher(range);
            Matcher numMatcher = numPatterm.matcher(range);
            // 序列方式 '2-20' ---- > [选中的项（即第 2 - 20 出现的字符）]
            if (rangeMatcher.matches()) {
                String[] anyBetweens = range.split("\\-");
                // Rejects an end exactly one below the start, such as "3-2".
                if (WLStrUtil.toInt(anyBetweens[0]) - 1 == WLStrUtil.toInt(anyBetweens[1])) {
                    WLToastUtil.showInBottom(PayInit.context, "未设置正确的范围！");
                    return this;
                }
                // This cannot fire, because the pattern needs a leading digit 1-9, so a is always at least 1.
                if (WLStrUtil.toInt(anyBetweens[0]) - 1 < 0) {
                    WLToastUtil.showInBottom(PayInit.context, "未设置正确的范围！");
                    return this;
                }
                // start and end are written only after end is validated.
                // This rejects a reversed range such as "5-2", where end would not be greater than
                // start.
                if (WLStrUtil.toInt(anyBetweens[1]) <= WLStrUtil.toInt(anyBetweens[0]) - 1) {
                    WLToastUtil.showInBottom(PayInit.context, "未设置正确的范围！");
                    return this;
                }
                setStart(WLStrUtil.toInt(anyBetweens[0]) - 1);
                setEnd(WLStrUtil.toInt(anyBetweens[1]));
                WLLog.e("test1", start + " " + end + anyBetweens[0]);
                // 选择方式 ‘2’-----> [选中的项（即第 2 个字符）]
            } else if (numMatcher.matches()) {
                if (WLStrUtil.toInt(range) - 1 == WLStrUtil.toInt(range)) {
                    WLToastUtil.showInBottom(PayInit.context, "未设置正确的范围！");
                    return this;
                }
                if (WLStrUtil.toInt(range) - 1 < 0) {
                    WLToastUtil.showInBottom(PayInit.context, "未设置正确的范围！");
                    return this;
                }
                setStart(WLStrUtil.toInt(range) - 1);
                if (WLStrUtil.toInt(range) <= WLStrUtil.toInt(range) - 1) {
                    WLToastUtil.showInBottom(PayInit.context, "未设置正确的范围！");
                    return this;
                }
                setEnd(WLStrUtil.toInt(range));
                WLLog.e("test2", start + " " + end);
                // 输入的范围格式不对要求格式
            } else {
                WLToastUtil.showInBottom(PayInit.context, "区间格式" + range + "不符合要求！");
            }
            return this;
        }

        public TextConfig setSize(int size) {
            this.size = size;
            return this;
        }

        private int getStart() {
            return start;
        }

        private TextConfig setStart(int start) {
            this.start = start;
            return this;
        }

        public TextConfig setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * A blank path sets hasOtf to false but leaves any earlier typeFacePath in place; into
         * only loads the font while hasOtf is true.
         */
        public TextConfig setTypeFace(String typeFacePath) {
            if (WLStrUtil.isNotBlank(typeFacePath)) {
                this.typeFacePath = typeFacePath;
                setHasOtf(true);
            } else {
                setHasOtf(false);
            }
            return this;
        }

        /**
         * Takes a Typeface style such as Typeface.BOLD, which addStyleSpan passes to StyleSpan.
         */
        public TextConfig setTypeFaceStyle(int typeFace) {
            this.typeFace = typeFace;
            return this;
        }

        public TextConfig setUrl(String url) {
            this.url = url;
            return this;
        }

    }

    /**
     * 设置背景色 synchronized 保证只能有一个线程可以访问方法
     *
     * @param text  目标文本
     * @param color 背景色
     * @param start 开始
     * @param end   结束
     */
    private static final synchronized SpannableString addBackColorSpan(SpannableString text, int color, int start, int end) {
        if (checkRange(start, end)) {
            BackgroundColorSpan span = new BackgroundColorSpan(color);
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 设置字体大小
     *
     * @param text  目标文本
     * @param start 开始
     * @param end   结束
     */
    private static final synchronized SpannableString addFontSpan(SpannableString text, int size, int start, int end) {

        if (checkRange(start, end)) {
            // The true flag makes the size count as dip, not pixels.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, true);
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 设置前景色
     *
     * @param text  目标文本
     * @param color 颜色
     * @param start 开始
     * @param end   结束
     */
    private static final synchronized SpannableString addForeColorSpan(SpannableString text, int color, int start, int end) {
        if (checkRange(start, end)) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 插入一个图片的标识符
     *
     * @param text     目标文本
     * @param start    开始
     * @param end      结束
     * @param  drawable 图片
     */
    private static final synchronized SpannableString addImageSpan(SpannableString text, int start, int end, Drawable drawable) {
        if (checkRange(start, end)) {
            // An ImageSpan draws nothing useful without bounds, so the drawable is sized to its
            // own intrinsic width and height first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            text.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 设置删除线
     *
     * @param text  目标文本
     * @param start 开始
     * @param end   结束
     */
    private static final synchronized SpannableString addStrikeSpan(SpannableString text, int start, int end) {
        if (checkRange(start, end)) {
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            text.setSpan(strikethroughSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 设置样式，如粗体，斜体
     *
     * @param text  目标文本
     * @param style 字体样式
     * @param start 开始
     * @param end   结束
     */
    private static final synchronized SpannableString addStyleSpan(SpannableString text, int style, int start, int end) {
        if (checkRange(start, end)) {
            StyleSpan span = new StyleSpan(style);
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 添加下划线
     *
     * @param text  目标文本
     * @param start 开始
     * @param end   结束
     */
    private static final synchronized SpannableString addUnderLineSpan(SpannableString text, int start, int end) {
        if (checkRange(start, end)) {
            UnderlineSpan underlineSpan = new UnderlineSpan();
            text.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 设置超链接
     *
     * @param text  目标文本
     * @param url   超链接信息
     * @param start 开始
     * @param end   结束
     */
    private static final synchronized SpannableString addUrlSpan(SpannableString text, String url, int start, int end) {
        if (checkRange(start, end)) {
            URLSpan span = new URLSpan(url);
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 回收资源
     */
    public static final void clear() {
        // Nulls each kept result before emptying the map, so an instance a caller still holds has
        // no text, and a later into on it sets nothing.
        if (record != null && record.size() > 0) {
            for (WLStringSplicing stringSplitcing : record.values()) {
                stringSplitcing.result = null;
            }
            record.clear();
        }
    }

    private void setResult(SpannableString result){
        this.result = result;
    }

    private void setTag(String tag){
        this.tag = tag;
    }

    /**
     * 初始化记录表
     */
    static {
        // Runs once when the class loads, so record exists before any with or clear call.
        if (record == null) {
            record = new HashMap<>();
        }
    }

    /**
     * Only the config from the latest decorate call is kept; into reads its font settings from
     * that one.
     */
    private TextConfig textConfig;

    public WLStringSplicing(SpannableString result) {
        this.result = result;
    }

    /**
     * 设置一些字体样式
     *
     * @param textConfig 文本配置
     * @return WLStringSplicing
     */
    public final synchronized WLStringSplicing decorate(TextConfig textConfig) {
        // 为了添加后面的字体，要返回WLStringSplicing
        this.textConfig = textConfig;
        // A range past the end of the text is skipped silently, because setSpan would throw for
        // it; for example end 12 on a 10-character string adds nothing.
        if (textConfig.end > this.result.length()) {
            return this;
        }
        switch (textConfig.type) {
            case HYPERLINK:
                addUrlSpan(this.result, textConfig.url, textConfig.start, textConfig.end);
                break;
            case BGCOLOR:
                addBackColorSpan(this.result, textConfig.color, textConfig.start, textConfig.end);
                break;
            case TEXTCOLOR:
                addForeColorSpan(this.result, textConfig.color, textConfig.start, textConfig.end);
                break;
            case TFSTYLE:
                addStyleSpan(this.result, textConfig.typeFace, textConfig.start, textConfig.end);
                break;
            case DELETELINE:
                addStrikeSpan(this.result, textConfig.start, textConfig.end);
                break;
            case UNDERLINE:
                addUnderLineSpan(this.result, textConfig.start, textConfig.end);
                break;
            case SIZE:
                addFontSpan(this.result, textConfig.size, textConfig.start, textConfig.end);
                break;
        }
        return this;
    }

    /**
     * 将拼接结果及自定义字体设置到TextView
     */
    public void into(TextView tv) {
        // Font loading errors, such as a missing asset, are printed and ignored, so the text is
        // still set below.
        if (null != textConfig && textConfig.isHasOtf()) {
            try { //加载自定义字体
                Typeface face = Typeface.createFromAsset(tv.getContext().getAssets(), textConfig.typeFacePath);
                tv.setTypeface(face);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty or null result leaves the TextView's current text unchanged.
        if (result != null && result.length() > 0) {
            tv.setText(result);
        }
    }

    /**
     * Keys the record by the instance itself, so the only way to remove it again is clear.
     */
    @Deprecated
    public static WLStringSplicing with(String target) {
        WLStringSplicing o = new WLStringSplicing(new SpannableString(target));
        record.put(o, o);
        return o;
    }

    /**
     * 按标识符复用已有实例，否则新建并记录
     *
     * @param tag    标识符(唯一)
     * @param target 被拼接修改的字符串
     * @return WLStringSplicing
     */
    public static WLStringSplicing with(String tag, String target) {
        WLStringSplicing o;
        // On reuse the old spans go with the old SpannableString, so styling starts again from
        // plain text.
        if (WLStrUtil.isNotBlank(tag) && record.containsKey(tag)) {
            o = record.get(tag);
            o.setResult(new SpannableString(target));
        } else {
            o = new WLStringSplicing(new SpannableString(target));
            record.put(tag, o);
        }
        return o;
    }

    /**
     * True only when start is below end and neither is -1; for example (2,2) and (5,3) both give
     * false.
     */
    private static boolean checkRange(int start, int end) {
        if (start < end) {
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
