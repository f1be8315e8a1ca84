/*
 * Binds a Cities entry to a text row whose whole LinearLayout acts as the click target.
 */
package cn.DorteMex.Activity.choicecity.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.listener.CityClickListener;
import cn.DorteMex.Activity.choicecity.listener.CityOnClickListener;
import cn.DorteMex.android.R;

public class CityLayoutHolder extends BaseViewHolder {
    private TextView textView;
    private LinearLayout layout;

    public CityLayoutHolder(View itemView) {
        super(itemView);
        textView= (TextView) getView(R.id.item_choice_text);
        layout= (LinearLayout) getView(R.id.item_choice_layout);
    }

    /**
     * A new CityOnClickListener is attached on every bind, so a recycled row reports the entry it
     * shows now rather than one it showed earlier.
     */
    public void bind(CityClickListener listener, Cities info) {
        textView.setText(info.getDistrict());
        layout.setOnClickListener(new CityOnClickListener(info,listener));
    }
}
