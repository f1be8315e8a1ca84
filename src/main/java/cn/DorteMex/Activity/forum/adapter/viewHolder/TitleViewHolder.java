package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Title block of a topic body. A question (topic type 2) shows the ask icon before the title, which
 * then starts with five spaces, as the topic screen's own title row does.
 */
public class TitleViewHolder extends BaseViewHolder {

    private ImageView askIcon;
    private THDesignTextView text;

    public TitleViewHolder(View itemView) {
        super(itemView);
        askIcon = getView(R.id.icon_topic_title_ask);
        text = getView(R.id.text);
        text.getPaint().setFakeBoldText(true);
    }

    public void setData(BodyOriginal item, int type) {
        String title = item == null ? null : item.getContent();
        if (TextUtils.isEmpty(title) && item != null) {
            title = item.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            setVisible(false);
            return;
        }
        setVisible(true);
        if (type == 2) {
            askIcon.setVisibility(View.VISIBLE);
            text.setText(new StringBuilder("     ").append(title).toString());
        } else {
            askIcon.setVisibility(View.GONE);
            text.setText(title);
        }
    }
}
