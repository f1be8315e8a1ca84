/*
 * Shows a list header whose title depends on a type code: 2 gives the answers heading and any
 * other value gives the comments heading. The two layout blocks are looked up from the item view
 * and hidden when the holder is built. bindTitleWithTag adds an optional tag after the heading.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.dortemex.thcrashreporter.R;

public class TabHeaderViewHolder extends BaseViewHolder {
    private TextView titleView;
    private RelativeLayout hotLayout;
    private RelativeLayout newLayout;

    public TabHeaderViewHolder(View itemView) {
        super(itemView);
        this.titleView = getView(R.id.tv_title);

        this.hotLayout = getView(cn.DorteMex.android.R.id.lyt_hot);
        this.newLayout = getView(cn.DorteMex.android.R.id.lyt_new);

        // Both blocks are hidden once per holder, so a bound row never shows them unless other
        // code makes them visible again.
        hotLayout.setVisibility(View.GONE);
        newLayout.setVisibility(View.GONE);
    }

    public void bindTitle(String title,int type) {
        if (type == 2) {
            titleView.setText("全部回答");
        } else {
            titleView.setText("全部评论");
        }
    }

    /**
     * A null or empty tag adds nothing. For example, type 2 with tag "(12)" gives the answers
     * heading followed directly by "(12)".
     */
    public void bindTitleWithTag(String title, int type, String tag) {
        if (type == 2) {
            titleView.setText(new StringBuilder().append("全部回答")
                    .append(TextUtils.isEmpty(tag) ? "" : tag)
                    .toString());
        } else {
            titleView.setText(new StringBuilder().append("全部评论")
                    .append(TextUtils.isEmpty(tag) ? "" : tag)
                    .toString());
        }
    }
}
