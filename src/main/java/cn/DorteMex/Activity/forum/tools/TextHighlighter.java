/*
 * Colours parts of TextView text with ForegroundColorSpans. highlightText colours the first
 * occurrence of a keyword and of a user name with R.color.ensure. colorMatches colours every match
 * of a regular expression with a given colour. setHtmlColored shows two strings as two HTML font
 * runs in fixed colours.
 */
package cn.DorteMex.Activity.forum.tools;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.dortemex.kf.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示搜索结果
 * desc: 文字高亮 显示搜索结果的工具类
 */

public class TextHighlighter {

    public static void highlightText(TextView tvContent, String content, String keyword, String userName) {
        // 根据搜索文字，查询文章内容中关键字位置和长度
        int keywordIndex = content.indexOf(keyword);
        int keywordLength = keyword.length();
        int keywordEnd = keywordIndex + keywordLength;
        // 生成SpannableStringBuilder对象
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // An empty or null userName skips the name highlight, and the keyword highlight still
        // applies.
        if (!"".equals(userName) && userName != null) {
            int nameIndex = content.indexOf(userName);
            int nameLength = userName.length();
            int nameEnd = nameIndex + nameLength;
            // -1 means not found. Example: in content "hi tom", userName "tom" gives index 3 and
            // end 6.
            if (nameIndex != -1) {
                style.setSpan(new ForegroundColorSpan(
                                tvContent.getContext().getResources().getColor(R.color.ensure)),
                        nameIndex, nameEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (keywordIndex != -1) {
            // 设置字体颜色
            style.setSpan(new ForegroundColorSpan(
                            tvContent.getContext().getResources().getColor(R.color.ensure)),
                    keywordIndex, keywordEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvContent.setText(style);
    }

    public static void colorMatches(TextView text, int color, String content, String other) {
        SpannableString spanTxt = new SpannableString(content);
        // other is compiled as a regular expression, so characters such as "." or "(" act as regex
        // syntax, and an invalid pattern throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(other);
        Matcher matcher = pattern.matcher(spanTxt);
        // Each non-overlapping match gets its own span.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spanTxt.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setText(spanTxt);
    }
    public static void setHtmlColored(TextView tv, String value,String content) {
        // value and content are concatenated into the markup as is, so any tags they contain are
        // parsed as HTML.
        tv.setText(Html.fromHtml("<font color='#df3348'>"+value+"</font>"+
                "<font color='#999999'>  "+content+"</font>"));
    }
}
