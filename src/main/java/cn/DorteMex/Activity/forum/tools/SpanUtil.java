/*
 * Colors parts of a TextView's text: the first occurrences of up to two keywords in
 * R.color.ensure, every match of a regular expression in a given color, or two strings as red and
 * gray HTML font runs.
 */
package cn.DorteMex.Activity.forum.tools;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import cn.DorteMex.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtil {
    /**
     * keY must be non-null because indexOf runs on it unconditionally; keN is skipped when null or
     * empty. Spans are exclusive-inclusive, so text typed right after a keyword also gets the
     * color.
     */
    public static void highlightKeywords(TextView textView, String content, String keY, String keN) {
        int posY = content.indexOf(keY);
        int posN = content.indexOf(keY) + keY.length();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        if (!"".equals(keN) && keN != null) {
            int posKeyN = content.indexOf(keN);
            int endKeyN = content.indexOf(keN) + keN.length();
            if (posKeyN != -1) {
                style.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.ensure)), posKeyN, endKeyN, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (posY != -1) {
            style.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.ensure)), posY, posN, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(style);
    }

    public static void colorizeMatches(TextView textView, @ColorInt int color, String text, String match) {
        final SpannableString value = new SpannableString(text);
        // match is compiled as a regular expression, so characters such as '.' or '(' act as
        // syntax and an invalid pattern throws.
        final Pattern pattern = Pattern.compile(match);
        final Matcher matcher = pattern.matcher(value);
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            value.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(value);
    }

    /**
     * 替换红色加灰色字体
     */
    public static void setRedAndGrayText(TextView tvName, String stringRed, String stringGray) {
        // The strings go into the markup unescaped, so a '<' or '&' in them is parsed as HTML.
        tvName.setText(Html.fromHtml("<font color='#df3348'>" + stringRed + "</font><font color='#999999'>  " + stringGray
                + "</font>"));
    }
}
