/*
 * Shows a comment-list footer in one of three states: a default-comment count, a no-comments
 * block, or neither, and hides the footer label when index is 1.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Comments;

public class DefaultCommentFooterHolder extends BaseViewHolder {

    private TextView countText;
    private TextView footerText;
    private LinearLayout defaultLayout;
    private ViewGroup noCommentsLayout;

    public DefaultCommentFooterHolder(View itemView) {
        super(itemView);

        countText = getView(R.id.tv_count);
        footerText = getView(R.id.tv_footer_view);
        defaultLayout = getView(R.id.ll_default);
        noCommentsLayout = getView(R.id.ll_no_comments);
    }

    /**
     * Takes the default-count branch whenever getDefaultGoodCount() is positive, whatever
     * totalCount says; index only decides whether footerText is INVISIBLE, which keeps its space.
     */
    public void bindFooter(Comments data, int index,String totalCount) {
        // Null data returns early, so every view keeps the visibility it had before.
        if (data == null) {
            return;
        }

        int defaultCommentCount =  data.getDefaultGoodCount();

        if (defaultCommentCount > 0) {
            noCommentsLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.VISIBLE);
            StringUtils.setNumberText(defaultCommentCount, "", countText);
            if (index == 1) {
                footerText.setVisibility(View.INVISIBLE);
            } else {
                footerText.setVisibility(View.VISIBLE);
            }

        } else {
            defaultLayout.setVisibility(View.GONE);
            // totalCount is checked as text, so "00" counts as nonzero; with totalCount "12" and
            // no default comments, both layouts stay hidden.
            if(TextUtils.isEmpty(totalCount) || "0".equals(totalCount)){
                footerText.setVisibility(View.INVISIBLE);
                noCommentsLayout.setVisibility(View.VISIBLE);
            }else {
                noCommentsLayout.setVisibility(View.GONE);
                if (index == 1) {
                    footerText.setVisibility(View.INVISIBLE);
                } else {
                    footerText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
