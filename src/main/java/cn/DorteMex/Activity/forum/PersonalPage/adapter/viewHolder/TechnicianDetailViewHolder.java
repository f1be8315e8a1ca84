/*
 * Shows a technician's total answer count and total like count as two labelled text views. The
 * constructor finds both views once, and `bind` only rewrites their text, so it can be called
 * again with new counts.
 */
package cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

public class TechnicianDetailViewHolder extends BaseViewHolder {

    private TextView responseText;

    private TextView favoriteText;

    public TechnicianDetailViewHolder(View view) {
        super(view);

        responseText = this.findChildView(view, R.id.tv_activity_technician_detail_total_response);
        favoriteText = this.findChildView(view, R.id.tv_activity_technician_detail_favorite);
    }

    /**
     * Each count is appended as decimal text after its label and a space; for example,
     * `replyCount` 12 ends with " 12".
     */
    public void bind(int replyCount, int favoriteCount) {
        responseText.setText("累计回答 " + replyCount);
        favoriteText.setText("获赞 " + favoriteCount);
    }
}
