/*
 * Shows the default-praise block of a comment section when the Comments data reports a positive
 * default good count, and hides it otherwise; footer visibility depends on item type.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import app.shared.util.helper.ApiHelper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;

public class TireCommentNoneViewHolder extends CommonViewHolder {

    private TextView countView;
    private TextView footerView;
    private LinearLayout defaultLayout;

    public TireCommentNoneViewHolder(View itemView) {
        super(itemView);
        countView = (TextView) getView(R.id.tv_count);
        footerView = (TextView) getView(R.id.tv_footer_view);
        defaultLayout = (LinearLayout) getView(R.id.ll_default);
    }

    public void bindTireCommentNone(Comments comments, int itemType) {
        if (comments != null) {
            int defaultGoodCount = comments.getDefaultGoodCount();
            if (defaultGoodCount > 0) {
                defaultLayout.setVisibility(View.VISIBLE);
                ApiHelper.setCountText(defaultGoodCount, "", countView);
                // Item type 1 uses INVISIBLE rather than GONE, so the footer still takes up its
                // space; every other type shows it.
                if (itemType == 1) {
                    footerView.setVisibility(View.INVISIBLE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                }
            } else {
                // A count of zero or less hides the block without touching the footer.
                defaultLayout.setVisibility(View.GONE);
            }
        }
    }
}
