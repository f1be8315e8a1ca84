/*
 * Helpers for TextView content: creating and configuring views, applying size and color spans to a
 * substring, measuring text, shrinking it to fit a width, and re-wrapping it by measured pixel
 * width. setTextWhenLaidOut sets the text and waits for the first global layout, when the view has
 * a real width. It then replaces the text with the output of wrapText, which inserts explicit line
 * breaks wherever the next character would overflow the content width.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextViewUtils {

    public interface TextChangeCallBack {
        void onTextChange(View views, String text);
    }

    /**
     * 按控件宽度自动换行处理
     */
    private static String wrapText(TextView textView) {

        // This must run after layout. Before that getWidth is 0, viewWidth is negative, and the
        // method returns an empty string.
        String oldText = textView.getText().toString();
        // 获取TextView的画笔对象
        TextPaint paint = textView.getPaint();
        // 控件的宽，因为是实现宽度填满，所以需要程序测量
        float viewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        String newText = "";

        // 文本为空或控件宽度不足一个字时直接返回
        if (TextUtils.isEmpty(oldText) || viewWidth < paint.measureText("途")) {

            // Callers treat this empty result as a signal to leave the current text unchanged.
            return newText;
        }

        // 滤掉回车符，再根据换行符分割成字符串数组
        String textSplit[] = oldText.replaceAll("\r", "").split("\n");
        StringBuilder textBuilder = new StringBuilder();
        for (String textLine : textSplit) {

            //如果该段落字数（像素）没有超过自定义控件的宽
            if (paint.measureText(textLine) <= viewWidth) {
                // 直接添加该段落
                textBuilder.append(textLine);
            } else {

                // 段落累计当前一行字的总宽度
                float lineWidthTemp = 0;
                // Example with viewWidth 100 and every character 30 wide: a, b and c sum to 90 and
                // are appended. d brings the sum to 120, so a newline is added, the sum is reset
                // and i steps back so d is measured again on the new line. The result is "abc\nd".
                for (int i = 0; i != textLine.length(); ++i) {
                    // 截取字符串一个个字符去测量，相加小于控件宽度时继续循环
                    char charTemp = textLine.charAt(i);
                    // 计算当前字符的宽度
                    float charWidth = paint.measureText(String.valueOf(charTemp));
                    // 如果超控件出宽就换行
                    lineWidthTemp += charWidth;
                    if (lineWidthTemp <= viewWidth) {
                        //当前字已经连接到行尾了
                        textBuilder.append(charTemp);
                    } else {

                        //如果当前字符的宽> viewWidth.则独占一行
                        if (charWidth > viewWidth) {
                            // A single character wider than the whole line is appended without a
                            // newline. This keeps the step-back from repeating forever on that
                            // character.
                            textBuilder.append(charTemp);
                        } else {
                            // 换行
                            textBuilder.append("\n");
                            lineWidthTemp = 0;
                            --i;
                        }
                    }
                }
            }
            // Every paragraph, wrapped or not, is followed by a newline, which restores the breaks
            // removed by split.
            textBuilder.append("\n");
        }

        // The newline after the last paragraph is dropped unless the original text ended with one.
        // Since split discards trailing empty strings, "ab\n" becomes "ab" plus one newline, so
        // the original single trailing newline is kept.
        if (!oldText.endsWith("\n")) {
            textBuilder.deleteCharAt(textBuilder.length() - 1);
        }
        return textBuilder.toString();
    }

    public static TextView createTextView(Context context, String text, int gravity, int minWidth, int textColor) {

        TextView textView = new TextView(context);

        // Width is CGlobal.pageLoadCount divided by four and height is 46dp converted to pixels,
        // centered in a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(CGlobal.pageLoadCount / 4, DensityUtils.dp2px(context, 46f));

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // setTextAndGravity runs right after and replaces the gravity and text color set here with
        // the caller's values.
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setEllipsize(TextUtils.TruncateAt.END);

        setTextAndGravity(textView, text, gravity, minWidth, textColor);

        return textView;
    }

    public static void setTextAndGravity(TextView textView, String text, int gravity, int minWidth, int textColor) {

        textView.setText(text);
        textView.setGravity(gravity);
        textView.setMinWidth(minWidth);
        textView.setTextColor(textColor);
    }

    /**
     * 根据截取的文案设置大小及颜色
     *
     * @param text         文案
     * @param actionText   要设置大小的文案
     * @param sizeSP       设置大小
     * @param defaultColor 默认字体颜色
     */
    public static SpannableStringBuilder applyColoredSizeSpan(
            String text,
            String actionText,
            float sizeSP,
            int defaultColor
    ) {

        // The size span is applied first, then a color span over the same first occurrence of
        // actionText. indexOf is computed again here and gives the same position.
        SpannableStringBuilder style = applySizeSpan(text, actionText, sizeSP);

        int start = text.indexOf(actionText);

        if (start != -1) {

            int end = start + actionText.length();

            style.setSpan(
                    new ForegroundColorSpan(defaultColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }

    /**
     * Only the first occurrence is resized. sizeSP is converted to pixels by DensityUtils.sp2px
     * because the one-argument AbsoluteSizeSpan takes a pixel size.
     */
    public static SpannableStringBuilder applySizeSpan(
            String text,
            String actionText,
            float sizeSP
    ) {

        SpannableStringBuilder style = new SpannableStringBuilder(text);

        int start = text.indexOf(actionText);

        if (start != -1) {

            int end = start + actionText.length();

            style.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(sizeSP)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }

    /**
     * Uses the view's current paint, so the result reflects its present text size and typeface.
     * Returns 0 for a null view or empty text.
     */
    public static float measureTextWidth(String text, TextView textView) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        return textView.getPaint().measureText(text);
    }

    /**
     * 使文字在一行内显示完全并且尽可能地显示大
     * 只适用于单行显示的TextView
     *
     * @param tv      TextView对象
     * @param maxSize TextView当前宽度
     * @param text    TextView当前显示的文本对象
     */
    public static void shrinkTextToFit(TextView tv, int maxSize, String text) {

        // Example: maxSize 200 with 10px padding on each side leaves 200 − 20 − 15 = 165px of
        // usable width. At zero or less, the text size is left unchanged.
        int width = maxSize - tv.getPaddingLeft() - tv.getPaddingRight() - 15;
        if (width <= 0)
            return;
        // The paint is copied so that trial sizes do not touch the view until the final size is
        // chosen.
        TextPaint textPaint = new TextPaint(tv.getPaint());
        float textSize = textPaint.getTextSize();
        float textWidth = textPaint.measureText(text);
        // The size drops by one pixel per step until the text fits. The paint's text size is in
        // pixels, hence COMPLEX_UNIT_PX below.
        while (textWidth > width) {
            textPaint.setTextSize(--textSize);
            textWidth = textPaint.measureText(text);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 设置文本，并在布局完成、拿到TextView宽度后按宽度重新换行
     */
    public static void setTextWhenLaidOut(final TextView textView, String text) {
        // Empty text returns without setting anything, so the view keeps its previous text and no
        // listener is added.
        if (TextUtils.isEmpty(text))
            return;
        textView.setText(text);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so it runs only once. Otherwise the layout caused
                // by setText below would call it again.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String newText = wrapText(textView);
                if (!TextUtils.isEmpty(newText)) {
                    textView.setText(newText);
                }
            }
        });
    }
}
