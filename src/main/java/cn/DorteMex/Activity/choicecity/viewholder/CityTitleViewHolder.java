/*
 * Renders a section title row with an optional divider. The same holder also serves as the
 * floating header that SuspendCityView rebinds through bindHeader while the list scrolls.
 */
package cn.DorteMex.Activity.choicecity.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

public class CityTitleViewHolder extends BaseViewHolder {
    private String locationLabel="定位城市";
    private String hotLabel="热门城市";
    private TextView textView;
    private View divider;

    public CityTitleViewHolder(View itemView) {
        super(itemView);
        textView= (TextView) getView(R.id.item_choice_text);
        divider=getView(R.id.item_choice_viewh);
    }

    public void bindTitle(String info) {
        textView.setText(info);
        // Both branches set the divider, so a recycled holder gets it back after showing a row
        // without one. Only rows matching locationLabel or hotLabel stay without a divider.
        if (locationLabel.equals(info)||hotLabel.equals(info)){
            setDividerVisible(false);
        }else{
            setDividerVisible(true);
        }
    }

    public void bindHeader(String info) {
        itemView.setBackgroundColor(Color.WHITE);
        textView.setText(info);
    }

    public void setDividerVisible(boolean b) {
        divider.setVisibility(b?View.VISIBLE:View.GONE);
    }
}
