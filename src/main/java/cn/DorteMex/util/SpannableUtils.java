/*
 * Builds display text from lists of TextsBean segments and colours keywords inside a string.
 * joinPlainText and buildStyledText use one selection rule: they skip null entries, entries with
 * an image URL and entries with empty text, and for black-card users a non-empty member-plus text
 * replaces the normal text. buildStyledText also colours each segment. The keyword helpers all
 * lead into buildTwoColorSpan, which colours the first occurrence of up to two keywords with
 * colour resources.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.TextsBean;

import com.core.android.R;

import java.util.List;

public class SpannableUtils {

    public static String joinPlainText(List<TextsBean> textList) {
        if (textList == null || textList.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (TextsBean textEntity : textList) {
            if (textEntity == null) {
                continue;
            }
            String text;
            //黑卡 黑卡文案不为空时，用黑卡文案
            if (UserUtil.getInstance().isBlackCard()
                    && !TextUtils.isEmpty(textEntity.getMemberPlusText())) {
                text = textEntity.getMemberPlusText();
            } else {
                text = textEntity.getText();
            }
            // An image URL excludes the segment even when the segment also carries text.
            if (!TextUtils.isEmpty(textEntity.getImageUrl())) {
                continue;
            }
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            builder.append(text);
        }
        return builder.toString();
    }

    public static SpannableStringBuilder buildHighlightText(Context context, String content, String keyWord) {
        // The empty first keyword leaves keyWord as the only highlight, in the
        // bottom_fragment_text colour.
        return SpannableUtils.buildDualHighlight(context, content, "", keyWord);
    }

    public static SpannableStringBuilder buildHighlightTextWithColor(Context context, String content, String keyWord, int keyWordColor) {
        // keyWordColor is passed to getColor, so it must be a colour resource id, not an ARGB
        // value.
        return SpannableUtils.buildTwoColorSpan(context, content, "", R.color.head_colors, keyWord, keyWordColor);
    }

    public static SpannableStringBuilder buildTwoColorSpan(Context context, String content, String keyWord1, int color1, String keyWord2, int color2) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            if (!TextUtils.isEmpty(keyWord1)) {
                // Only the first occurrence is coloured. With EXCLUSIVE_INCLUSIVE, text inserted
                // later right after this keyword takes its colour, while the second span uses
                // EXCLUSIVE_EXCLUSIVE and does not grow.
                int index = content.indexOf(keyWord1);
                if (index != -1) {
                    int end = index + keyWord1.length();
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color1)), index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(keyWord2)) {
                int index = content.indexOf(keyWord2);
                if (index != -1) {
                    int end = index + keyWord2.length();
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color2)), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder("");
        }
    }

    public static SpannableStringBuilder buildDualHighlight(Context context, String title, String firstKeyWord, String secondKeyWord) {
        return SpannableUtils.buildTwoColorSpan(context, title, firstKeyWord, R.color.head_colors, secondKeyWord, R.color.bottom_fragment_text);
    }

    public static SpannableStringBuilder buildStyledText(List<TextsBean> textList) {
        if (textList == null || textList.size() == 0) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TextsBean textEntity : textList) {
            if (textEntity == null) {
                continue;
            }

            String text;
            //黑卡 黑卡文案不为空时，用黑卡文案
            if (UserUtil.getInstance().isBlackCard()
                    && !TextUtils.isEmpty(textEntity.getMemberPlusText())) {
                text = textEntity.getMemberPlusText();
            } else {
                text = textEntity.getText();
            }

            if (!TextUtils.isEmpty(textEntity.getImageUrl()))
                continue;

            if (TextUtils.isEmpty(text)) {
                continue;
            }
            // A segment without its own colour defaults to #333333, and R.color.gray_33 is passed
            // to ColorUtil as the fallback argument.
            String textColor = TextUtils.isEmpty(textEntity.getTextColor()) ? "#333333" : textEntity.getTextColor();

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            // Each segment gets its own span over its full length before it is appended, so each
            // segment keeps its own colour.
            stringBuilder.setSpan(new ForegroundColorSpan(ColorUtil.parseColorWithDefault(textColor, R.color.gray_33)),
                    0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(stringBuilder);
        }
        return builder;
    }
}
