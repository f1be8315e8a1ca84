/*
 * Shows either a count of default good reviews or a no-comments layout in a list row. The choice
 * depends on whether the bound comments carry a positive count. The three views are found once in
 * the constructor, and each bind changes only their visibility and text.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;

public class CommentCountViewHolder extends BaseViewHolder {

    private LinearLayout defaultLayout, noCommentsLayout;
    private TextView countText;

    public CommentCountViewHolder(View view) {
        super(view);
        defaultLayout = getView(R.id.ll_default);
        countText = getView(R.id.tv_count);
        noCommentsLayout = getView(R.id.ll_no_comments);
    }

    /**
     * A null argument returns without touching any view, so the row keeps its last state. For
     * example, a count of 12 shows the default layout with "12", while 0 or any negative count
     * shows only the no-comments layout.
     */
    public void bindDefaultGoodCount(Comments comments) {
        if(comments != null){
            int goodCount = comments.getDefaultGoodCount();
            if (goodCount > 0) {
                noCommentsLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
                countText.setText(goodCount + "");
            } else {
                defaultLayout.setVisibility(View.GONE);
                noCommentsLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
