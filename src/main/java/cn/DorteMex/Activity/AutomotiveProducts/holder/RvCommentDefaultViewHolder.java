/*
 * Shows the placeholder row of a review list. With a positive default good count it shows the
 * default block with its text and hides the no-comments block and the count; otherwise it hides
 * the default block.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.kf.R;

public class RvCommentDefaultViewHolder extends BaseViewHolder {

        private LinearLayout llDefault;
        private TextView tvCount;
        private LinearLayout llNoComments;
        private TextView tvText;

        public RvCommentDefaultViewHolder(View view) {
            super(view);
            llDefault = getView(R.id.ll_default);
            tvCount = getView(R.id.tv_count);
            llNoComments = getView(cn.DorteMex.android.R.id.ll_no_comments);
            tvText = getView(R.id.tv_text);
        }

        /**
         * A null model changes nothing. The else branch leaves llNoComments as it was, so its
         * visibility then comes from the layout or an earlier bind.
         */
        public void setDataAndShow(Comments commentNoComments) {
            if (commentNoComments != null){
                if(commentNoComments.getDefaultGoodCount() > 0){
                    llNoComments.setVisibility(View.GONE);
                    llDefault.setVisibility(View.VISIBLE);
                    tvText.setText(TextUtil.nullToEmpty(commentNoComments.getDefaultText()));
                    tvCount.setVisibility(View.GONE);
                }else{
                    llDefault.setVisibility(View.GONE);
                }
            }
        }
    }
