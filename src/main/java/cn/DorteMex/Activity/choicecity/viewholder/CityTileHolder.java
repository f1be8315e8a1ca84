/*
 * Binds a Cities entry to a fixed-size text tile and forwards taps to a CityClickListener.
 */
package cn.DorteMex.Activity.choicecity.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.listener.CityClickListener;
import cn.DorteMex.Activity.choicecity.listener.CityOnClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil2;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CityTileHolder extends BaseViewHolder {
    private TextView textView;

    public CityTileHolder(View itemView) {
        super(itemView);
        textView= (TextView) getView(R.id.item_choice_text);
        // Both sizes go from dp to pixels, so the tile keeps the same physical height on any
        // screen density.
        int height = DensityUtil.dp2px(36.0f);
        int width = DensityUtil.dp2px(75.0f);
        // four tiles share the screen width left after the side margins
        width = (ScreenUtil2.getScreenWidth(getActivity()) - width) / 4;
        // The size is set once here because it depends only on the screen and not on the bound
        // entry.
        textView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void bind(CityClickListener listener, Cities info) {
        textView.setText(info.getDistrict());
        textView.setOnClickListener(new CityOnClickListener(info,listener));
    }
}
