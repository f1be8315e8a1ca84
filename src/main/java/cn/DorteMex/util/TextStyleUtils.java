/*
 * Builds colored SpannableStringBuilder text for display. Every highlight method ends in
 * highlightTexts, which colors the first occurrence of up to two substrings using color resource
 * ids. highlightText and highlightTextWithColor pass an empty first substring, so only one span is
 * applied. buildMemberTexts instead joins a list of beans end to end and colors each whole piece
 * with its own hex color string.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.TextsBean;

import com.core.android.R;

import java.util.List;

public class TextStyleUtils {

    /**
     * 高亮文本
     */
    public static SpannableStringBuilder highlightText(
            Context context,
            String text,
            String highlightText
    ) {

        String firstText = "";

        String secondText = highlightText;

        return highlightTwoTexts(context, text, firstText, secondText);
    }

    public static SpannableStringBuilder highlightTextWithColor(
            Context context,
            String text,
            String highlightText,
            int color
    ) {

        String secondText = highlightText;

        // The empty first substring skips the first span, so R.color.head_colors is never resolved
        // here. The color argument must be a color resource id, because highlightTexts passes it
        // to getColor rather than using it as an ARGB value.
        return highlightTexts(context,
                text,
                "",
                R.color.head_colors,
                secondText,
                color);
    }

    /**
     * 高亮文本
     */
    public static SpannableStringBuilder highlightTwoTexts(
            Context context,
            String text,
            String firstText,
            String secondText
    ) {

        return highlightTexts(context,
                text,
                firstText,
                R.color.head_colors,
                secondText,
                R.color.bottom_fragment_text);
    }

    /**
     * Only the first occurrence of each substring is colored. For text "Total 12 items" and
     * secondText "12", indexOf gives 6 and the span covers 6 to 8. A substring that is not found
     * leaves the text unstyled for that part.
     */
    public static SpannableStringBuilder highlightTexts(
            Context context,
            String text,
            String firstText,
            int firstColor,
            String secondText,
            int secondColor
    ) {

        try {

            SpannableStringBuilder style = new SpannableStringBuilder(text);

            if (!TextUtils.isEmpty(firstText)) {

                int start = text.indexOf(firstText);

                if (start != -1) {

                    int end = start + firstText.length();

                    // EXCLUSIVE_INCLUSIVE lets text later inserted right after the first substring
                    // take its color too, while the second span below uses EXCLUSIVE_EXCLUSIVE and
                    // does not extend.
                    style.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(firstColor)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            // The second span is looked up on the original text, so whether it is applied does not
            // depend on whether the first substring was found.
            if (!TextUtils.isEmpty(secondText)) {

                int start = text.indexOf(secondText);

                if (start != -1) {

                    int end = start + secondText.length();

                    style.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(secondColor)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return style;
        } catch (Exception e) {

            // Any failure, such as a null text or an unknown color resource, yields an empty
            // builder instead of an exception.
            e.printStackTrace();
            return new SpannableStringBuilder("");
        }
    }

    /**
     * Pieces are appended in list order. A bean is skipped when it is null, when it carries an
     * image URL, or when it resolves to empty text. Plus members get memberPlusText when it is
     * non-empty, and text otherwise.
     */
    public static SpannableStringBuilder buildMemberTexts(List<TextsBean> textsBeans) {

        if (textsBeans == null || textsBeans.size() == 0) {

            return new SpannableStringBuilder();
        }

        SpannableStringBuilder totalStylePrice = new SpannableStringBuilder();

        for (TextsBean bean : textsBeans) {

            if (bean == null) {

                continue;
            }

            String text;

            if (UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(bean.getMemberPlusText())) {

                text = bean.getMemberPlusText();
            } else {

                text = bean.getText();
            }

            if (!TextUtils.isEmpty(bean.getImageUrl()) ||
                    TextUtils.isEmpty(text)) {

                continue;
            }

            String textColor;

            // A missing color falls back to #333333. ColorUtil.parseColor also receives
            // R.color.gray_33 as its second argument.
            if (TextUtils.isEmpty(bean.getTextColor())) {

                textColor = "#333333";
            } else {

                textColor = bean.getTextColor();
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Each piece is colored over its full length before it is appended, so its span keeps
            // the right offsets inside the combined builder.
            builder.setSpan(
                    new ForegroundColorSpan(ColorUtil.parseColor(textColor, R.color.gray_33)),
                    0,
                    text.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            totalStylePrice.append(builder);
        }

        return totalStylePrice;
    }
}
