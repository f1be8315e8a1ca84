/*
 * A second indicator adapter that uses the item_tire_review layout. It passes two adapter-wide
 * flags plus the row position and the total count to each TireReviewIndicatorViewHolder.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireReviewIndicatorViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireReviewIndicatorsBean;

public class TireReviewAdapter2 extends BaseAdapter2<TireReviewIndicatorsBean> {

    /**
     * Sent to the holder's setHighlighted, and showBar is sent to setSelected. Both are read fresh
     * on each bind.
     */
    private boolean showTitle;
    private boolean showBar;

    public TireReviewAdapter2(Context context) {
        super(context, R.layout.item_tire_review);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, TireReviewIndicatorsBean indicatorsBean, BindOptions options) {
        // The flags are applied before bind, so bind sees them already set. The item count lets
        // the holder treat the last row differently.
        TireReviewIndicatorViewHolder holder = new TireReviewIndicatorViewHolder(viewHolder.itemView);
        holder.setHighlighted(showTitle);
        holder.setSelected(showBar);
        holder.bind(indicatorsBean, viewHolder.getAdapterPosition(), getItemCount());
    }


    public boolean isShowBar() {
        return showBar;
    }

    /**
     * Neither setter rebinds, so rows already on screen change only after the caller notifies the
     * adapter.
     */
    public void setShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
