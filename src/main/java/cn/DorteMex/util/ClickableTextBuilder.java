/*
 * Builds styled text from up to three trimmed pieces and makes one range of it a red, clickable
 * link that opens url through LoginChecker. The layout depends on whether pre is empty. The link
 * range is found by searching the built text for the joined keyword, so the span covers its last
 * occurrence.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import login.LoginChecker;

public class ClickableTextBuilder {

    public static SpannableStringBuilder buildClickableText(final Context context,
                                                            String pre, String keyword, String suf, final String url) {
        StringBuilder sbStrings = new StringBuilder();
        // pre keeps a null or empty value, but keyword and suf are turned into empty strings, so
        // the joins below never append the text null.
        if (!TextUtils.isEmpty(pre)) pre = pre.trim();
        if (!TextUtils.isEmpty(keyword)) keyword = keyword.trim();
        else keyword = "";
        if (!TextUtils.isEmpty(suf)) suf = suf.trim();
        else suf = "";

        int start, end;
        if (!TextUtils.isEmpty(pre)) {
            // With a prefix, suf moves in front of the keyword and both become the link: pre
            // "Read", keyword "terms" and suf "now" give "Read now terms", with the span from 5 to
            // 14.
            keyword = suf + " " + keyword;
            sbStrings.append(pre).append(" ").append(keyword);
            start = sbStrings.lastIndexOf(keyword);
            end = start + keyword.length();
        } else {
            // Without a prefix the text is suf, a space, then keyword: suf "Agree" and keyword
            // "terms" give "Agree terms", with the span from 6 to 11.
            sbStrings.append(suf).append(" ").append(keyword);
            if (!TextUtils.isEmpty(keyword)) {
                start = sbStrings.lastIndexOf(keyword);
            } else {
                // An empty keyword leaves start and end at 0, which the check below treats as
                // having no link, so only the plain text is returned.
                start = 0;
            }
            end = start + keyword.length();
        }
        SpannableStringBuilder style = new SpannableStringBuilder(sbStrings.toString());

        if (start != 0 || end != 0) {  //包含点击字符串
            if (start < 0 || end < 0) {
            } else {
                // The underline flag is true only when url is non-empty, but a click still calls
                // open with url either way.
                ClickableLinkSpan clickableSpan = new ClickableLinkSpan(!TextUtils.isEmpty(url)) {
                    @Override
                    public void onClick(View widget) {
                        LoginChecker.getInstance().open(context, url);
                    }
                };

                // Both spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge
                // does not become part of the link.
                style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#df3348")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    /**
     * Draws in the paint's link color and underlines only when underline is set; onClick does
     * nothing unless overridden, as the anonymous subclass above does.
     */
    public static class ClickableLinkSpan extends ClickableSpan {

        public boolean underline;

        public ClickableLinkSpan(boolean underside) {
            this.underline = underside;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // link color
            ds.setColor(ds.linkColor);
            if (underline) {
                ds.setUnderlineText(true);
            } else {
                ds.setUnderlineText(false);
            }
        }
    }
}
