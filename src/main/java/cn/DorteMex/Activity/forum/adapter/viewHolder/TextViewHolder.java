package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.BodyOriginalLimit;
import cn.DorteMex.Activity.forum.tools.ClickableLinkMovement;
import cn.DorteMex.Activity.forum.view.aligntext.SelectableTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Text block of a topic body (layout listitem_top_detail_item_textview). With a limit of n
 * characters (n > 0) a longer text is cut to its first n characters followed by "...".
 */
public class TextViewHolder extends BaseViewHolder {

    private SelectableTextView content;
    private ImageView askIcon;
    private TextView plainContent;
    private THDesignTextView title;

    public TextViewHolder(View itemView) {
        super(itemView);
        content = getView(R.id.ctv_content);
        askIcon = getView(R.id.icon_topic_title_ask);
        plainContent = getView(R.id.text_content);
        title = getView(R.id.title);
        content.setMovementMethod(ClickableLinkMovement.getInstanceWithDelay(context, true));
    }

    public void setData(BodyOriginal item, BodyOriginalLimit limit, int type) {
        String text = item == null ? "" : TextUtil.nullToEmpty(item.getContent());
        if (limit != null && limit.getStrLength() > 0 && text.length() > limit.getStrLength()) {
            text = text.substring(0, limit.getStrLength()) + "...";
        }
        askIcon.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        plainContent.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        content.setText(text);
    }
}
