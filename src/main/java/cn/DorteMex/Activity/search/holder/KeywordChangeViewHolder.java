/*
 * Shows a one-line hint above search results that relates the typed keyword to the term the
 * results were built from, coloring each quoted term with spans. bindSearchTip picks a message
 * template from isHasSearch and the integer flag, and quotes and trims each term through
 * truncateQuotedKeyword. It hides the view for cases that have no message. Only flag 1 wires a
 * click, which hands the original and actual keywords back through KeyChangeListener.
 */
package cn.DorteMex.Activity.search.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.adapter.KeyChangeAdapter;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class KeywordChangeViewHolder extends BaseViewHolder {
    private TextView keywordChangeView;

    public KeywordChangeViewHolder(View itemView) {
        super(itemView);
        keywordChangeView = itemView.findViewById(R.id.tv_keyword_change);
    }

    /**
     * Applies the 10-character limit used by every message in this holder.
     */
    private String quoteDefaultKeyword(String keyword) {
        return truncateQuotedKeyword(keyword, 10);
    }

    /**
     * Wraps the keyword in double quotes and cuts it to maxLength characters plus an ellipsis when
     * it is longer. For example, a 12-character keyword keeps its first 10 characters inside the
     * quotes. Null or empty input, or a non-positive limit, gives "", which callers test for.
     */
    private String truncateQuotedKeyword(String keyword, int maxLength) {
        if (TextUtils.isEmpty(keyword) || maxLength <= 0) {
            return "";
        }
        if (keyword.length() <= maxLength) {
            return "\"" + keyword + "\"";
        }
        return "\"" + keyword.substring(0, maxLength) + "\u2026\"";
    }

    public void bindSearchTip(String keyWord, String reality, String brand, int flag, boolean isHasSearch, boolean needShow, KeyChangeAdapter.KeyChangeListener changeListener) {
        // Clears any listener from a previous bind, because only flag 1 installs one and the
        // holder may be reused.
        keywordChangeView.setOnClickListener(null);

        if (isHasSearch) {
            // When a search has already run, flag is ignored and needShow alone decides whether
            // the fixed message appears.
            if (!needShow) {
                setVisible(false);
            } else {
                setVisible(true);
                String keyWordText = quoteDefaultKeyword(keyWord);
                String keyword = "呜~没有找到" + keyWordText + "商品，猜你喜欢以下商品";
                if (TextUtils.isEmpty(keyWordText)) {
                    keywordChangeView.setText(keyword);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(keyword);
                    // indexOf returns the first occurrence of the quoted keyword, which is present
                    // because it was just inserted into the message; the span covers the quotes
                    // too.
                    int keyWordIndex = keyword.indexOf(keyWordText);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                            keyWordIndex, keyWordIndex + keyWordText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    keywordChangeView.setText(builder);
                }
            }
        } else {
            // flag 0 means no hint; values 1, 2 and 3 each select a template, and any other value
            // also hides the view.
            if (flag == 0) {
                setVisible(false);
            } else {
                String keyText = quoteDefaultKeyword(keyWord);
                String realityText = quoteDefaultKeyword(reality);
                String carModeText = quoteDefaultKeyword(brand);

                String keyword;
                if (flag == 1) {
                    //flag=1，近义词
                    keyword = "为您显示" + realityText + "相关的商品，仍然搜索" + keyText;
                } else if (flag == 2) {
                    //flag=2，切换关键词
                    keyword = "呜~没有找到" + keyText + "商品，为您推荐" + realityText + "下搜索结果";
                } else if (flag == 3) {
                    //flag=3，推荐车型
                    keyword = "特别标注的为适配" + carModeText + "的" + realityText;
                } else {
                    setVisible(false);
                    return;
                }
                setVisible(true);
                SpannableStringBuilder builder = new SpannableStringBuilder(keyword);
                // Each term is colored at its first occurrence only, and only when its quoted text
                // is non-empty and appears in the chosen template. If two terms quote to the same
                // text, both spans land on the same range.
                if (!TextUtils.isEmpty(keyText) && keyword.contains(keyText)) {
                    int keyWordIndex = keyword.indexOf(keyText);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                            keyWordIndex, keyWordIndex + keyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                }
                if (!TextUtils.isEmpty(realityText) && keyword.contains(realityText)) {
                    int index = keyword.indexOf(realityText);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                            index, realityText.length() + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The car model term appears only in the flag 3 template, so its span is limited
                // to that case.
                if (!TextUtils.isEmpty(carModeText) && keyword.contains(carModeText) && flag == 3) {
                    int index2 = keyword.indexOf(carModeText);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                            index2, index2 + carModeText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                }
                keywordChangeView.setText(builder);
                if (flag == 1) {
                    // The click passes the raw keyWord and reality, not the truncated quoted forms
                    // shown on screen. With a null listener the click is still tracked.
                    keywordChangeView.setOnClickListener(v -> {
                        if (changeListener != null) {
                            changeListener.onKeyChanged(keyWord, reality);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
        }
    }
}
