/*
 * A row holder for the "relevant" header view: it keeps the inflated view, and bindHeader does
 * nothing.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

public class TopicRelevantHeaderViewHolder extends BaseViewHolder {

    private LinearLayout headerLayout;

    public TopicRelevantHeaderViewHolder(View itemView) {
        super(itemView);

    }


    public void bindHeader() {

    }

}
