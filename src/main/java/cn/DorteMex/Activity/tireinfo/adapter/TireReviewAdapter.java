/*
 * Fills review indicator rows from TireReviewIndicatorsBean items, always using the
 * widget_item_tire_review layout and a WidgetReviewHolder.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.WidgetReviewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireReviewIndicatorsBean;

public class TireReviewAdapter extends BaseAdapter2<TireReviewIndicatorsBean> {

    /**
     * No list is passed, so the data must reach BaseAdapter2 by some other path.
     */
    public TireReviewAdapter(Context context) {
        super(context, R.layout.widget_item_tire_review);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, TireReviewIndicatorsBean indicatorsBean, BindOptions options) {
        WidgetReviewHolder holder = new WidgetReviewHolder(viewHolder.itemView);
        holder.bindIndicator(indicatorsBean);
    }

}
