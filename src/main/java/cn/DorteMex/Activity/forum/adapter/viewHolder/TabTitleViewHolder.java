/*
 * Shows a section title row whose heading text is chosen from two codes passed to bindTitle.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.dortemex.thcrashreporter.R;

public class TabTitleViewHolder extends BaseViewHolder {

    private TextView titleView;

    public TabTitleViewHolder(View itemView) {
        super(itemView);
        this.titleView = getView(R.id.tv_title);
    }

    /**
     * Topic type 34 gives the answers heading when item type is 2 and the comments heading
     * otherwise. Topic type 35 gives the related-recommendations heading. Any other topic type
     * leaves the text from an earlier bind.
     */
    public void bindTitle(int topicType,int itemType) {
        if (topicType == 34) {
            if (itemType == 2) {
                titleView.setText("全部回答");
            } else {
                titleView.setText("全部评论");
            }
        }else if (topicType==35){
            titleView.setText("相关推荐");
        }
    }
}
