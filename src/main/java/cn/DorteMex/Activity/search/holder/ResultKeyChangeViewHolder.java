/*
 * Sets the prompt line shown above search results when the query was empty or was rewritten.
 * bindKeyword picks one of several fixed Chinese templates based on the empty-prompt flags and a
 * type code, and inserts the keywords after shortKeyword has quoted and shortened them. It colors
 * each inserted keyword darker and, only for type 1, attaches a click listener that passes the
 * original and related keywords back to the adapter's KeywordClickListener.
 */
package cn.DorteMex.Activity.search.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.base.adapter.holder.BaseProductViewHolder;
import cn.DorteMex.Activity.search.adapter.SearchAdapter;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ResultKeyChangeViewHolder extends BaseProductViewHolder {

    @BindView(R.id.tv_keyword_change)
    TextView tvKeywordChange;

    public ResultKeyChangeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Decides visibility and text in one pass. The isShowEmptyPrompt flag takes priority over
     * type, and only types 1, 2 and 3 produce a visible prompt in the non-empty branch.
     */
    public void bindKeyword(String keyword, String relatedKeywords, String fitmentName, int type, boolean isShowEmptyPrompt, boolean isShowRelatedProducts, SearchAdapter.KeywordClickListener keywordClickListener) {
        // The listener is cleared first, so a reused holder that last showed a clickable type-1
        // prompt is not left clickable for other cases.
        tvKeywordChange.setOnClickListener(null);
        // In the empty-result case, the prompt appears only when related products will be listed;
        // otherwise the line is hidden.
        if (isShowEmptyPrompt) {
            if (!isShowRelatedProducts) {
                setVisible(false);
            } else {
                setVisible(true);
                // If the keyword is empty, shortKeyword returns "", so the template is used with
                // no quoted word and nothing is highlighted.
                String defaultText = "呜~没有找到" + shortKeyword(keyword) + "商品，猜你喜欢以下商品";
                if (TextUtils.isEmpty(shortKeyword(keyword))) {
                    tvKeywordChange.setText(defaultText);
                } else {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(defaultText);
                    // Because the keyword is non-empty and was just inserted, indexOf always finds
                    // it and the span range is valid.
                    int start = defaultText.indexOf(shortKeyword(keyword));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, start + shortKeyword(keyword).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvKeywordChange.setText(spannableString);
                }
            }
        } else {
            // Type 0 hides the line in this branch.
            if (type == 0) {
                setVisible(false);
            } else {
                String promptText = "";
                if (type == 1) {
                    promptText = "为您显示" + shortKeyword(relatedKeywords) + "相关的商品，仍然搜索" + shortKeyword(keyword);
                } else if (type == 2) {
                    promptText = "呜~没有找到" + shortKeyword(keyword) + "商品，为您推荐" + shortKeyword(relatedKeywords) + "下搜索结果";
                } else if (type == 3) {
                    promptText = "特别标注的为适配" + shortKeyword(fitmentName) + "的" + shortKeyword(relatedKeywords);
                }
                // Any type other than 1, 2 or 3 leaves promptText empty, so the line is hidden
                // before an empty span is built.
                if (type != 1 && type != 2 && type != 3) {
                    setVisible(false);
                    return;
                }
                setVisible(true);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(promptText);
                // Each highlight is guarded by contains(), which stops indexOf from returning -1
                // when a given keyword is not part of the chosen template. indexOf marks only the
                // first occurrence.
                if (!TextUtils.isEmpty(shortKeyword(keyword)) && promptText.contains(shortKeyword(keyword))) {
                    int start = promptText.indexOf(shortKeyword(keyword));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, start + shortKeyword(keyword).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(shortKeyword(relatedKeywords)) && promptText.contains(shortKeyword(relatedKeywords))) {
                    int start = promptText.indexOf(shortKeyword(relatedKeywords));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, start + shortKeyword(relatedKeywords).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The fitment name appears only in the type-3 template, and the type check keeps
                // it from being highlighted anywhere else.
                if (!TextUtils.isEmpty(shortKeyword(fitmentName)) && promptText.contains(shortKeyword(fitmentName)) && type == 3) {
                    int start = promptText.indexOf(shortKeyword(fitmentName));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, start + shortKeyword(fitmentName).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvKeywordChange.setText(spannableString);
                // Only the "shown related results, still search the original" prompt is clickable.
                // The click passes both keywords back, then reports the click to
                // SensorsDataAutoTrackHelper.
                if (type == 1) {
                    tvKeywordChange.setOnClickListener(view -> {
                        if (keywordClickListener != null)
                            keywordClickListener.onKeywordClick(keyword, relatedKeywords);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
            }
        }


    }

    // Wraps the keyword in quotes, cutting it to maxLength characters with an ellipsis
    private String ellipsizeKeyword(String keyword, int maxLength) {
        // A null or empty keyword, or a non-positive limit, yields "" with no quotes, so the
        // templates drop the keyword entirely.
        if (TextUtils.isEmpty(keyword) || maxLength <= 0) {
            return "";
        }
        if (keyword.length() <= maxLength) {
            return "\"" + keyword + "\"";
        }
        return "\"" + keyword.substring(0, maxLength) + "…\"";
    }

    /**
     * Caps keywords at 10 characters. For example, "oil" becomes "\"oil\"", while "abcdefghijklm"
     * becomes "\"abcdefghij…\"".
     */
    private String shortKeyword(String keyword) {
        return ellipsizeKeyword(keyword, 10);
    }
}
