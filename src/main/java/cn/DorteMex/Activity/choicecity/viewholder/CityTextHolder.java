/*
 * Binds a Cities entry to a single TextView that is both its label and its click target.
 */
package cn.DorteMex.Activity.choicecity.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.listener.CityClickListener;
import cn.DorteMex.Activity.choicecity.listener.CityOnClickListener;
import cn.DorteMex.android.R;

public class CityTextHolder extends BaseViewHolder {
    private TextView textView;

    public CityTextHolder(View itemView) {
        super(itemView);
        textView= (TextView) getView(R.id.item_choice_text);
    }

    public void bind(CityClickListener listener, Cities info) {
        textView.setText(info.getDistrict());
        // This listener is replaced on each bind, so a recycled view forwards the entry it
        // currently shows to the CityClickListener.
        textView.setOnClickListener(new CityOnClickListener(info,listener));
    }
}
