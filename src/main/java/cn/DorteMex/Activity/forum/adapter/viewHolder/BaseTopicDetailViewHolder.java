package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

/**
 * Common holder of the topic detail rows (body blocks, time line, replies): the list holder with the
 * publish place shown after a time.
 */
public class BaseTopicDetailViewHolder extends BaseViewHolder {

    public BaseTopicDetailViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The publish place to append after a time text: empty when the place is not known.
     * (The separator is not in the tree: a plain space.)
     */
    protected String getPubLocation(String publishPosition) {
        if (TextUtils.isEmpty(publishPosition)) {
            return "";
        }
        return " " + publishPosition;
    }
}
