/*
 * Fills one specification row with a title and a description, blank values becoming empty text. A
 * highlighted flag picks between two text colour pairs and hides the tag image. When highlighted,
 * it also zeroes the left margins of both texts.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.domain.tireInfo.RuleInfoBean;
import cn.DorteMex.util.CarTextUtils;

/**
 * 规格指标RV Holder
 */
public class RuleInfoViewHolder extends BaseViewHolder{

    public RuleInfoViewHolder(View v){
        super(v);
    }

    /**
     * Colours are parsed from fixed hex strings. Non-highlighted rows show img_rule_tag, and
     * highlighted rows hide it.
     */
    public void bind(RuleInfoBean item, boolean highlighted){
        if (item != null){
            setText(com.core.android.R.id.tv_title, CarTextUtils.emptyIfBlank(item.getTitle()));
            setText(com.core.android.R.id.tv_describe, CarTextUtils.emptyIfBlank(item.getDesc()));
            setTextColor(com.core.android.R.id.tv_title, Color.parseColor(highlighted ? "#050912" : "#333333"));
            setTextColor(com.core.android.R.id.tv_describe, Color.parseColor(highlighted ? "#4B5466" : "#666666"));
            setViewVisibility(com.core.android.R.id.img_rule_tag, highlighted ? View.GONE : View.VISIBLE);

            // Margins are only changed in the highlighted case; otherwise the layout's current
            // margins are left as they are.
            if (highlighted) {
                // The cast requires tv_title's parent to be a LinearLayout; tv_describe below has
                // the same requirement.
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) getView(com.core.android.R.id.tv_title).getLayoutParams();
                llp.leftMargin = 0;
                getView(com.core.android.R.id.tv_title).setLayoutParams(llp);

                LinearLayout.LayoutParams dllp = (LinearLayout.LayoutParams) getView(com.core.android.R.id.tv_describe).getLayoutParams();
                dllp.leftMargin = 0;
                getView(com.core.android.R.id.tv_describe).setLayoutParams(dllp);
            }
        }
    }
}
