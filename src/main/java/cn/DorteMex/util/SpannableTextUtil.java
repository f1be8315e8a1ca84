/*
 * Turns lists of TextsBean into plain or coloured text, and colours substrings of a given text.
 * For each bean, the member-plus text is preferred when UserUtil reports isBlackCard and that text
 * is non-empty; otherwise getText is used. Null beans, beans with an image URL and beans with
 * empty text are skipped. The highlight methods all funnel into applyColorSpans, which colours the
 * first occurrence of up to two substrings using color resource ids.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.TextsBean;
import cn.DorteMex.ui.DTReportAPI;

import com.core.android.R;

import java.util.List;

public class SpannableTextUtil {

    /**
     * 拼接成文本，例如 商品取货时间：3小时前
     *
     * @param textsBeans
     * @return
     */
    public static String joinPlainText(List<TextsBean> textsBeans) {
        if (textsBeans == null || textsBeans.size() == 0) {
            return "";
        }

        StringBuilder plainText = new StringBuilder();

        for (TextsBean textsBean : textsBeans) {
            if (null == textsBean) {
                continue;
            }
            String textContent;
            // isBlackCard is read again for every bean, so the choice follows the user state at
            // the moment of the call.
            boolean isBlackCard = UserUtil.getInstance().isBlackCard();
            if (isBlackCard && !TextUtils.isEmpty(textsBean.getMemberPlusText())) {
                textContent = textsBean.getMemberPlusText();
            } else {
                textContent = textsBean.getText();
            }
            // Beans with an image URL contribute nothing, even when they carry text.
            if (TextUtils.isEmpty(textsBean.getImageUrl()) && !TextUtils.isEmpty(textContent)) {
                plainText.append(textContent);
            }
        }

        return plainText.toString();
    }

    /**
     * 高亮一个文本
     *
     * @param context
     * @param fullText      例如 ”商品取货时间：3小时前“
     * @param highlightText 例如 “3小时前”
     * @return
     */
    public static SpannableStringBuilder highlightText(Context context, String fullText, String highlightText) {
        // With an empty first text only highlightText is coloured, using the bottom_fragment_text
        // color.
        return highlightTwoTexts(context, fullText, "", highlightText);
    }

    /**
     * 高亮一个文本，自定义颜色
     *
     * @param context
     * @param fullText
     * @param highlightText
     * @param color         高亮颜色
     * @return
     */
    public static SpannableStringBuilder highlightTextWithColor(Context context, String fullText, String highlightText, int color) {
        // color is resolved through getResources().getColor, so it must be a color resource id,
        // not an ARGB value.
        return applyColorSpans(context, fullText, "", R.color.head_colors, highlightText, color);
    }
    
    /**
     * 高亮两个文本，例如 商品取货时间：3小时前(v3小时前这是红色)
     *
     * @param context
     * @param fullText
     * @param text1
     * @param text2
     * @return
     */
    public static SpannableStringBuilder highlightTwoTexts(Context context, String fullText, String text1, String text2) {
        return applyColorSpans(context, fullText, text1, R.color.head_colors, text2, R.color.bottom_fragment_text);
    }

    /**
     * 上色
     *
     * @param context
     * @param fullText
     * @param text1
     * @param color1
     * @param text2
     * @param color2
     * @return
     */
    public static SpannableStringBuilder applyColorSpans(Context context, String fullText, String text1, int color1, String text2, int color2) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
            if (!TextUtils.isEmpty(text1)) {
                // indexOf finds only the first occurrence, and a substring that is not found is
                // left uncoloured.
                int index1 = fullText.indexOf(text1);
                if (index1 != -1) {
                    // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the first span
                    // take its colour; the second span uses EXCLUSIVE_EXCLUSIVE and does not grow.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color1)), index1, index1 + text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(text2)) {
                int index2 = fullText.indexOf(text2);
                if (index2 != -1) {
                    // Example: for fullText 商品取货时间：3小时前 and text2 3小时前, index2 is 7 and the span
                    // covers 7 to 11.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color2)), index2, index2 + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        } catch (Exception e) {
            // A null fullText or a missing color resource ends up here and yields an empty builder
            // instead of an exception.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            return new SpannableStringBuilder("");
        }
    }

    /**
     * 从TextsBean构建带颜色的字符串
     * @param textsBeans
     * @return
     */
    public static SpannableStringBuilder buildColoredText(List<TextsBean> textsBeans) {
        if (textsBeans == null || textsBeans.size() == 0) {
            return new SpannableStringBuilder();
        }

        SpannableStringBuilder append = new SpannableStringBuilder();

        for (TextsBean textsBean : textsBeans) {
            if (textsBean == null) {
                continue;
            }

            String textContent;
            if (UserUtil.getInstance().isBlackCard() && !TextUtils.isEmpty(textsBean.getMemberPlusText())) {
                textContent = textsBean.getMemberPlusText();
            } else {
                textContent = textsBean.getText();
            }

            if (TextUtils.isEmpty(textsBean.getImageUrl()) && !TextUtils.isEmpty(textContent)) {
                // An empty text colour falls back to #333333, and R.color.gray_33 is passed as the
                // second argument of ColorUtil.parseColor.
                String textColor = TextUtils.isEmpty(textsBean.getTextColor()) ?
                        "#333333" : textsBean.getTextColor();

                SpannableStringBuilder spannableString = new SpannableStringBuilder(textContent);
                int endIndex = textContent.length();
                // Each piece is coloured on its own before it is appended, so every piece keeps
                // its own colour in the result.
                spannableString.setSpan(
                        new ForegroundColorSpan(ColorUtil.parseColor(textColor, R.color.gray_33)),
                        0, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                append.append(spannableString);
            }
        }

        return append;
    }

    /**
     * 构建除最后一项外的带颜色字符串
     * @param textsBeans
     * @return
     */
    public static SpannableStringBuilder buildColoredTextExceptLast(List<TextsBean> textsBeans) {
        if (textsBeans == null || textsBeans.size() == 0) {
            return new SpannableStringBuilder();
        }

        SpannableStringBuilder append = new SpannableStringBuilder();

        // 迭代，排除最后一个元素
        for (int i = 0; i < textsBeans.size() - 1; i++) {
            TextsBean textsBean = textsBeans.get(i);
            if (textsBean == null) {
                continue;
            }

            String textContent;
            if ((UserUtil.getInstance().isBlackCard()) && !TextUtils.isEmpty(textsBean.getMemberPlusText())) {
                textContent = textsBean.getMemberPlusText();
            } else {
                textContent = textsBean.getText();
            }

            if (TextUtils.isEmpty(textsBean.getImageUrl()) && !TextUtils.isEmpty(textContent)) {
                String textColor = TextUtils.isEmpty(textsBean.getTextColor()) ?
                        "#333333" : textsBean.getTextColor();
                SpannableStringBuilder spannableString = new SpannableStringBuilder(textContent);
                int endIndex = textContent.length();
                spannableString.setSpan(new ForegroundColorSpan(ColorUtil.parseColor(textColor, R.color.gray_33)),
                        0, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                append.append(spannableString);
            }
        }

        return append;
    }
}
