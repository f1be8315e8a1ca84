/*
 * ButterKnife view binding for StoreDetailTireViewHolder: the constructor assigns the nine product
 * views found in the item view to the holder's public fields, and unbind releases them.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class StoreDetailTireViewHolder_ViewBinding implements Unbinder {
    public StoreDetailTireViewHolder target;

    /**
     * Must run on the UI thread. Each lookup requires the id to exist in source and the view to
     * match the field's type; otherwise findRequiredViewAsType throws and names the field from its
     * description string.
     */
    @UiThread
    public StoreDetailTireViewHolder_ViewBinding(StoreDetailTireViewHolder target, View source) {
        this.target = target;

        target.tireImage = Utils.findRequiredViewAsType(source, R.id.product_image , "field 'tireImage'", ImageView.class);
        target.tirePsoriasis = Utils.findRequiredViewAsType(source, R.id.product_image_psoriasis, "field 'tirePsoriasis'", ImageView.class);
        target.tireName = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'tireName'", TextView.class);
        target.tireDetail = Utils.findRequiredViewAsType(source, R.id.tire_size, "field 'tireDetail'", TextView.class);
        target.tirePrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'tirePrice'", TextView.class);
        target.tireMarketPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'tireMarketPrice'", TextView.class);
        target.tireLogisticsTag = Utils.findRequiredViewAsType(source, R.id.tire_logistics_tag, "field 'tireLogisticsTag'", ImageView.class);
        target.click_buy = Utils.findRequiredViewAsType(source, R.id.store_detail_click_buy, "field 'click_buy'", TextView.class);
        target.take_price_des = Utils.findRequiredViewAsType(source, R.id.take_price_des, "field 'take_price_des'", TextView.class);

    }

    /**
     * Clears target first, so a repeated call fails with IllegalStateException rather than acting
     * on an already released holder; all nine fields are then set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        StoreDetailTireViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tireImage = null;
        target.tirePsoriasis = null;
        target.tireName = null;
        target.tireDetail = null;
        target.tirePrice = null;
        target.tireMarketPrice = null;
        target.tireLogisticsTag = null;
        target.click_buy = null;
        target.take_price_des = null;
    }
}
