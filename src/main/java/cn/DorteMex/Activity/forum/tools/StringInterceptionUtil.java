/*
 * Colours parts of a TextView's text. highlightKeywords marks the first occurrence of a keyword,
 * and of an optional second string, in the ensure colour. highlightRegex marks every regex match
 * in a given colour. setTwoColorHtml joins two strings as HTML in two fixed font colours.
 */
package cn.DorteMex.Activity.forum.tools;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringInterceptionUtil {

    public static void highlightKeywords(TextView textView, String str, String keywords, String drawalSearchs) {
        int start = str.indexOf(keywords);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        // Both null and "" skip the second string; like the keyword it is matched only at its
        // first occurrence, e.g. "ab ab" with "ab" colours indices 0 to 2.
        if (!"".equals(drawalSearchs) && drawalSearchs != null) {
            int subjectStart = str.indexOf(drawalSearchs);
            int subjectEnd = subjectStart + drawalSearchs.length();
            if (subjectStart != -1) {
                stringBuilder.setSpan(
                        new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.ensure)),
                        subjectStart,
                        subjectEnd,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        int end = start + keywords.length();
        // indexOf gives -1 when keywords does not occur, and the check skips the span rather than
        // passing -1 as its start.
        if (start != -1) {
            stringBuilder.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.ensure)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(stringBuilder);
    }

    /**
     * 通过正则表达式来查找内容并设置高亮
     *
     * @param textView 需要设置高亮的 textView
     * @param color    需要高亮设置的颜色,获取颜色参见 getColor
     * @param text     全部文字
     * @param regex    规则
     */
    public static void highlightRegex(TextView textView, int color, String text, String regex) {
        SpannableString spStr = new SpannableString(text);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spStr);
        // find resumes after each match, so every non-overlapping match gets its own span.
        while (matcher.find()) {
            int startIndex = matcher.start();
            int endEndex = matcher.end();
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spStr.setSpan(span, startIndex, endEndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spStr);
    }

    public static void setTwoColorHtml(TextView textView,String content,String unit) {
        // Two spaces separate content from unit inside the second font tag.
        String text = "<font color='#df3448'>"+content+"</font>"
                + "<font color='#999999'>"+"  "+unit+"</font>";
        textView.setText(Html.fromHtml(text));
    }
}
