/*
 * Builds styled text. A builder wraps one SpannableString, applyParams adds one span per call from
 * a SpanParams description, and applyTo puts the result and an optional asset font onto a
 * TextView. The static apply methods can also be called directly: each checks the range, adds a
 * new span with exclusive bounds and returns the same SpannableString. Builders can be kept in a
 * static cache, under a string key or under themselves, until clearCache empties it. SpanParams is
 * a fluent holder whose fields each span type reads selectively, and its setRange turns 1-based
 * inclusive text such as 3-5 into start and end.
 */
package app.richtext;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;
import number.NumberParser;

/**
 * @用途： SpannableString 构建帮助类 <br>
 */

public final class SpanBuilder {

    /**
     * 带有超链接
     */
    public static final int TYPE_URL = 0;

    /**
     * 背景色
     */
    public static final int TYPE_BACKGROUND = 1;

    /**
     * 前景色
     */
    public static final int TYPE_FOREGROUND = 2;

    /**
     * 样式
     */
    public static final int TYPE_STYLE = 3;

    /**
     * 删除线
     */
    public static final int TYPE_STRIKETHROUGH = 4;

    /**
     * 下划线
     */
    public static final int TYPE_UNDERLINE = 5;

    /**
     * 绝对大小（忽略系统设置）
     */
    public static final int TYPE_ABSOLUTE_SIZE = 6;


    /**
     * 圆角背景
     */
    public static final int TYPE_ROUNDED = 7;

    /**
     * 渐变色
     */
    public static final int TYPE_GRADIENT = 8;
    /**
     * 渐变色2, 传入数组
     */
    public static final int TYPE_GRADIENT_COLORS = 9;

    /**
     * Keys are either caller strings or builder instances; entries stay until clearCache.
     */
    public static Map<Object, SpanBuilder> spanCache = new HashMap<>();
    /**
     * Target of every applyParams call; it is null after clearCache, in which case applyParams
     * throws NullPointerException and applyTo leaves the view unchanged.
     */
    public SpannableString spannable;
    /**
     * The last params passed to applyParams; applyTo reuses only their font settings.
     */
    public SpanParams params;
    /**
     * Fallback font asset path, used when the last params have no font set.
     */
    public String fontPath;

    public SpanBuilder(SpannableString spannableString) {
        this.setSpannable(spannableString);
    }

    /**
     * 根据原始文字生成新的SpanBuilder，并以其自身为KEY加入缓存
     *
     * @param originText 原始文字
     * @return SpanBuilder
     */
    @Deprecated
    public static SpanBuilder fromText(String originText) {
        SpanBuilder spanBuilder = new SpanBuilder(new SpannableString(originText));
        // The builder is its own key, so only clearCache removes it.
        spanCache.put(spanBuilder, spanBuilder);
        return spanBuilder;
    }

    /**
     * 根据原始文字，获取SpanBuilder,如果之前有调用缓存，那么从缓存中得到，否则生成新的SpanBuilder
     *
     * @param key        缓存KEY
     * @param originText 原始文字
     * @return SpanBuilder
     */
    public static SpanBuilder getOrCreate(String key, String originText) {
        SpanBuilder spanBuilder;

        // A null or empty key never hits the cache but still stores the new builder under that
        // key, replacing the previous entry. A hit swaps in a fresh SpannableString, dropping
        // earlier spans, while params and fontPath carry over.
        if (!TextUtils.isEmpty(key) && spanCache.containsKey(key)) {
            spanBuilder = spanCache.get(key);
            spanBuilder.setSpannable(new SpannableString(originText));
        } else {
            spanBuilder = new SpanBuilder(new SpannableString(originText));
            spanCache.put(key, spanBuilder);
        }
        return spanBuilder;
    }

    /**
     * 判断输入区间是否有效
     */
    public static boolean isValidRange(int start, int end) {
        // Checks only order and the -1 marker: (3,3) and (5,2) fail, while bounds against the text
        // length are left to setSpan.
        if (start >= end) {
            return false;
        }
        if (start == -1 || end == -1) {
            return false;
        }
        return true;
    }

    /**
     * The static apply methods share the class lock. A failing range check returns the text
     * unchanged with no log, and every successful call adds another span even where one already
     * covers the range.
     */
    public synchronized static final SpannableString applyUrl(@NonNull SpannableString spannableString,
                                                              @NonNull String url,
                                                              int start,
                                                              int end
    ) {

        if (isValidRange(start, end)) {
            spannableString.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public synchronized static final SpannableString applyBackgroundColor(@NonNull SpannableString spannableString,
                                                                          @ColorInt int backgroundColor,
                                                                          int start,
                                                                          int end
    ) {
        if (isValidRange(start, end)) {
            spannableString.setSpan(new BackgroundColorSpan(backgroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;

    }

    /**
     * The parameter order differs from RoundedBackgroundSpan's constructor, which takes the
     * background first, so the call below swaps the two colors.
     */
    public synchronized static final SpannableString applyRoundedBackground(@NonNull SpannableString spannableString,
                                                                            @ColorInt int textColor,
                                                                            @ColorInt int backgroundColor,
                                                                            int radius,
                                                                            int strokeWidth,
                                                                            int strokeColor,
                                                                            int start,
                                                                            int end
    ) {
        if (isValidRange(start, end)) {
            spannableString.setSpan(new RoundedBackgroundSpan(backgroundColor,  textColor,   radius, strokeWidth, strokeColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;

    }

    public synchronized static final SpannableString applyAbsoluteSize(@NonNull SpannableString spannableString,
                                                                       int size,
                                                                       int start,
                                                                       int end
    ) {

        if (isValidRange(start, end)) {
            // Passing true makes size dip units, so it scales with density but ignores the user's
            // font scale.
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public synchronized static final SpannableString applyForegroundColor(@NonNull SpannableString spannableString,
                                                                          @ColorInt int color,
                                                                          int start,
                                                                          int end
    ) {
        if (isValidRange(start, end)) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public synchronized static final SpannableString applyGradient(@NonNull SpannableString spannableString,
                                                                   @ColorInt int startColor,
                                                                   @ColorInt int endColor,
                                                                   boolean horizontal,
                                                                   int start,
                                                                   int end
    ) {
        if (isValidRange(start, end)) {
            spannableString.setSpan(new GradientSpan(startColor, endColor, horizontal), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public synchronized static final SpannableString applyGradientColors(@NonNull SpannableString spannableString,
                                                                         @ColorInt int[] colors,
                                                                         boolean horizontal,
                                                                         int start,
                                                                         int end
    ) {
        if (isValidRange(start, end)) {
            spannableString.setSpan(new GradientSpan(horizontal, colors), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public synchronized static final SpannableString applyStrikethrough(@NonNull SpannableString spannableString,
                                                                        int start,
                                                                        int end
    ) {
        if (isValidRange(start, end)) {
            spannableString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public synchronized static final SpannableString applyStyle(@NonNull SpannableString spannableString,
                                                                int style,
                                                                int start,
                                                                int end
    ) {
        if (isValidRange(start, end)) {
            // style takes Typeface style constants such as Typeface.BOLD.
            spannableString.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    public synchronized static final SpannableString applyUnderline(@NonNull SpannableString spannableString,
                                                                    int start,
                                                                    int end
    ) {
        if (isValidRange(start, end)) {
            spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

    }


    /**
     * Holds the instance lock and, inside each branch, the class lock too. Spans accumulate across
     * calls, so two calls with overlapping ranges stack both spans. An unset type (-1) or unknown
     * value adds nothing but still replaces params.
     */
    public final synchronized SpanBuilder applyParams(@NonNull SpanParams spanParams) {
        this.params = spanParams;
        final SpannableString spannableString = spannable;
        switch (spanParams.getType()) {

            case SpanBuilder.TYPE_URL:
                // The link comes from the text field.
                applyUrl(spannableString,
                        spanParams.getText(),
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_BACKGROUND:

                applyBackgroundColor(spannableString,
                        spanParams.getColor(),
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_FOREGROUND:
                applyForegroundColor(spannableString,
                        spanParams.getColor(),
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_STYLE:
                applyStyle(spannableString,
                        spanParams.getStyle(),
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_STRIKETHROUGH:
                applyStrikethrough(spannableString,
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_UNDERLINE:

                applyUnderline(spannableString,
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_ABSOLUTE_SIZE:

                applyAbsoluteSize(spannableString,
                        spanParams.getSize(),
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_ROUNDED:
                // color becomes the text color and backgroundColor the fill.
                applyRoundedBackground(spannableString,
                        spanParams.getColor(),
                        spanParams.getBackgroundColor(),
                        spanParams.getRadius(),
                        spanParams.getStrokeWidth(),
                        spanParams.getStrokeColor(),
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_GRADIENT:

                // The gradient fields have no getters and are read directly.
                applyGradient(spannableString,
                        spanParams.startColor,
                        spanParams.endColor,
                        spanParams.horizontal,
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            case SpanBuilder.TYPE_GRADIENT_COLORS:

                applyGradientColors(spannableString,
                        spanParams.colors,
                        spanParams.horizontal,
                        spanParams.getStart(),
                        spanParams.getEnd()
                );
                break;

            default:
                break;
        }

        return this;

    }


    /**
     * 应用到TextView上，如果传入了fontPath,则显示特殊字体
     */
    public void applyTo(@NonNull TextView textView) {

        // The last params win when they have a font set; otherwise the builder's own fontPath is
        // used if non-empty. A path set only through setFontPathRaw is ignored unless fontSet is
        // also true.
        final String path = (params != null && params.isFontSet()) ? params.fontPath
                : (!TextUtils.isEmpty(fontPath) ? fontPath : null);
        if (path == null) {
            // do nothing
        } else {

            try {
                // createFromAsset throws for a missing asset; the failure is printed and the text
                // is still applied below.
                final Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), path);
                textView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // A null or empty spannable leaves the view's existing text in place.
        if (spannable == null || spannable.length() <= 0) {
            // do nothing
        } else {
            textView.setText(spannable);
        }

    }


    public static final void clearCache() {

        // Spannables are nulled before the map is cleared, so builders still held elsewhere lose
        // their text too.
        if (spanCache != null && spanCache.size() > 0) {
            // 先清理掉SpannableString
            final Iterator<SpanBuilder> iterator = spanCache.values().iterator();
            while (iterator.hasNext()) {
                iterator.next().setSpannable(null);
            }
            spanCache.clear();
        }
    }


    public final void setSpannable(SpannableString spannable) {
        this.spannable = spannable;
    }

    public final void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    /**
     * Fluent description of one span; each setter returns this. Each type reads only its own
     * fields, e.g. TYPE_ROUNDED uses color, backgroundColor, radius, strokeWidth and strokeColor.
     * type starts at -1, which matches no case in applyParams.
     */
    public static class SpanParams {

        // 类型
        public int type = -1;

        // 前景/背景颜色
        public int color;

        // 开始位置
        public int start;

        // 结束位置
        public int end;

        // 背景绘制(ROUNDED_BACKGROUND 使用)
        public int radius;
        /**
         * Used as raw pixels; the span converts only radius from dp.
         */
        public int strokeWidth;
        public int strokeColor;
        public int backgroundColor;

        // 设置水平渐变（GRADIENT 使用）
        public boolean horizontal;
        // 渐变起始色（GRADIENT 使用）
        public int startColor;
        // 渐变结束色（GRADIENT 使用）
        public int endColor;
        // 渐变颜色（GRADIENT_COLORS使用）
        public int[] colors;

        // 字号大小，类型6使用
        public int size;

        // 字型大小（粗体 斜体等），类型3使用
        public int style;

        // 字体
        public String fontPath;

        /**
         * 指示字体是否设置
         */
        public boolean fontSet;

        // 链接地址，类型0使用
        public String text;

        // 存储drawable  图片
        public Drawable drawable;

        public SpanParams setType(int type) {
            this.type = type;
            return this;
        }

        public SpanParams setColor(int color) {
            this.color = color;
            return this;
        }

        public SpanParams setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public SpanParams setRadius(int radius) {
            this.radius = radius;
            return this;
        }
        public SpanParams setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public SpanParams setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public final SpanParams setEnd(int end) {
            this.end = end;
            return this;
        }

        public final SpanParams setStart(int start) {
            this.start = start;
            return this;
        }

        public SpanParams setSize(int size) {
            this.size = size;
            return this;
        }

        public SpanParams setStyle(int style) {
            this.style = style;
            return this;
        }

        // 与 setStyle 相同
        public SpanParams setTextStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * 设置区间
         * 格式为:’3-5‘，表示第3个字到第5个字；也可只传一个数字，表示单个字
         *
         * @param range 文字区间
         * @return SpanBuilder.SpanParams
         */
        public SpanParams setRange(String range) {
            // Both patterns must match the whole string; either side of the dash may be empty, and
            // the second pattern also accepts an empty range.
            final Matcher matcher = Pattern.compile("([0-9]*\\-[0-9]*)").matcher(range);
            final Matcher matchre = Pattern.compile("[0-9]*").matcher(range);
            if (matcher.matches()) {
                // Limit -1 keeps trailing empty parts, so "3-" still yields two parts and s[1]
                // exists.
                String[] s = range.split("\\-", -1);
                // Rejects an empty range whose start is one past the end, e.g. "4-3" gives 3 on
                // both sides.
                if ((NumberParser.parseInt(s[0]) - 1) == NumberParser.parseInt(s[1])) {
                    Logger.warn("未设置正确的范围！");
                    return this;
                }

                // Rejects a 1-based start of 0.
                if ((NumberParser.parseInt(s[0]) - 1) < 0) {
                    Logger.warn("未设置正确的范围！");
                    return this;
                }

                // start is set before the end check, so "3-1" leaves start at 2 while end keeps
                // its old value.
                setStart(NumberParser.parseInt(s[0]) - 1);

                if (NumberParser.parseInt(s[1]) <= (NumberParser.parseInt(s[0]) - 1)) {
                    Logger.warn("未设置正确的范围！");
                    return this;
                }

                // Converts 1-based inclusive to 0-based exclusive: "3-5" gives start 2 and end 5.
                setEnd(NumberParser.parseInt(s[1]));

                Logger.debug("test1", start + " " + end + s[0]);


            } else if (matchre.matches()) {
                if ((NumberParser.parseInt(range) - 1) == NumberParser.parseInt(range)) {
                    Logger.warn("未设置正确的范围！");
                    return this;
                }

                if ((NumberParser.parseInt(range) - 1) < 0) {
                    Logger.warn("未设置正确的范围！");
                    return this;
                }

                // A single number n covers one character: "4" gives start 3 and end 4.
                setStart(NumberParser.parseInt(range) - 1);

                if (NumberParser.parseInt(range) <= (NumberParser.parseInt(range) - 1)) {
                    Logger.warn("未设置正确的范围！");
                    return this;
                }

                setEnd(NumberParser.parseInt(range));
                Logger.debug("test2", start + " " + end);

            } else {
                // Non-matching input such as "a-b" or "3,5" only logs; start and end keep their
                // earlier values.
                Logger.warn("区间格式" + range + "不符合要求！");
            }

            return this;
        }

        public SpanParams setFontSet(boolean fontSet) {
            this.fontSet = fontSet;
            return this;
        }

        /**
         * An empty path clears fontSet but leaves any earlier fontPath in the field; applyTo then
         * ignores it.
         */
        public SpanParams setFontPath(String fontPath) {
            final boolean isValid = !TextUtils.isEmpty(fontPath);
            if (isValid) {
                this.fontPath = fontPath;
                setFontSet(true);
            } else {
                setFontSet(false);
            }

            return this;
        }

        /**
         * 不做检查，直接赋值
         *
         * @param fontPath 字体文件目录
         * @return SpanBuilder.SpanParams
         */
        public SpanParams setFontPathRaw(String fontPath) {
            // fontSet is untouched, so applyTo uses this path only if fontSet is already true.
            this.fontPath = fontPath;
            return this;
        }

        public SpanParams setText(String text) {
            this.text = text;
            return this;
        }

        public SpanParams setStartColor(@ColorInt int startColor) {
            this.startColor = startColor;
            return this;
        }

        public SpanParams setEndColor(@ColorInt int endColor) {
            this.endColor = endColor;
            return this;
        }

        public SpanParams setHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        /**
         * The array itself is kept, not copied, and GradientSpan keeps the same reference, so
         * later edits to it affect drawing.
         */
        public SpanParams setColors(int[] colors) {
            this.colors = colors;
            return this;
        }


        public int getType() {
            return type;
        }


        public final int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public int getColor() {
            return color;
        }



        public int getSize() {
            return size;
        }

        public int getStyle() {
            return style;
        }


        public String getText() {
            return text;
        }


        public String getFontPath() {
            return fontPath;
        }

        public boolean isFontSet() {
            return fontSet;
        }


        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public int getStrokeWidth() {
            return strokeWidth;
        }

        public int getRadius() {
            return radius;
        }
    }
}
