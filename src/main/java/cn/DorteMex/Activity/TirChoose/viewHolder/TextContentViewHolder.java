/*
 * Binds a single text row, setting its content in bold.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;

public class TextContentViewHolder extends CommonViewHolder {
    public TextContentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Null content leaves the previous text in place, while an empty string clears it.
     */
    public void bindContent(String content) {
        if (content != null) {
            setText(R.id.tv_content,content);
            ((TextView) getView(R.id.tv_content)).getPaint().setFakeBoldText(true);
        }
    }
}
