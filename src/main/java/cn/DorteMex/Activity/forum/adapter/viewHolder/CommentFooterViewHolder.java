/*
 * Renders the bold footer row under a comment list that invites the reader to see every answer or
 * comment. On tap it forwards a fixed request to the item listener, then records the click for
 * analytics.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommentFooterViewHolder extends RecyclerView.ViewHolder {

    private TextView footerText;

    public CommentFooterViewHolder(ViewGroup parent) {
        super(StringUtils.inflateView(parent, R.layout.item_view_footview, parent, false));
        footerText = getView(R.id.text_footer);
        footerText.getPaint().setFakeBoldText(true);
    }

    protected <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    public void bindFooter(int commentTypeId, int mTotalSize, ItemActionListener listener) {
        // Type 2 picks 条回答 and any other type picks 条评论. A total of 0 drops the number, so the
        // text reads only 查看全部 plus the noun.
        StringUtils.setTextJoined("查看全部", mTotalSize != 0 ? StringUtils.concatIntString(mTotalSize, "") : "", commentTypeId == 2 ? "条回答" : "条评论", footerText);
        footerText.setOnClickListener(v -> {//查看评论更多
            listener.onRangeChanged(14, -1, "", -1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
