/*
 * Shows one overall review indicator with an icon (pic_fail on load error), a name, a value and a
 * level bar. The bar's look depends on highlighted and selected flags that callers set through the
 * two setters. bind reads these flags, so they must be set before bind for a change to show. The
 * divider is hidden on the last item.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.Activity.TirChoose.view.TireReviewLevelView;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireReviewIndicatorsBean;
import cn.DorteMex.util.GlideImageLoader;

/**
 * 综合指标 RV Holder
 */
public class TireReviewIndicatorViewHolder extends BaseViewHolder{
    /**
     * Neither flag is reset by bind. Both keep their last value across reuse until a setter
     * changes them.
     */
    private boolean highlighted;
    private boolean selected;

    public TireReviewIndicatorViewHolder(View v){
        super(v);
    }

    public void bind(TireReviewIndicatorsBean item, int i, int itemCount){
        if (item != null){
            GlideImageLoader.with(itemView.getContext()).loadWithError(R.drawable.pic_fail, item.getIconUrl(), (ImageView) getView(R.id.img_review_icon));
            setText(R.id.tv_review_indicator, item.getIndicator());
            setText(R.id.tv_review_value, item.getValue());
            // Hidden only on the last position, shown on all others.
            getView(R.id.view_line).setVisibility(i == itemCount - 1 ? View.GONE : View.VISIBLE);
            TireReviewLevelView levelView = (TireReviewLevelView) getView(R.id.tire_review_level);
            // The level view gets the raw value string plus the two flags as they are at bind
            // time.
            levelView.setData(item.getValue(), highlighted, selected);
        }
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setHighlighted(boolean highlighted){
        this.highlighted = highlighted;
    }
}
