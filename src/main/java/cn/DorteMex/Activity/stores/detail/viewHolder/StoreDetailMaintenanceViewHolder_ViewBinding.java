/*
 * Connects the seven @BindView fields of StoreDetailMaintenanceViewHolder to views in its row,
 * looked up by ID. The constructor fails if a view is missing or is of the wrong type. unbind
 * clears the fields once and throws on a second call.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

public class StoreDetailMaintenanceViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private StoreDetailMaintenanceViewHolder target;

    @UiThread
    public StoreDetailMaintenanceViewHolder_ViewBinding(
            StoreDetailMaintenanceViewHolder target,
            View source) {
        this.target = target;

        target.product_image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'product_image'", ImageView.class);
        target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
        target.product_list = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'product_list'", TextView.class);
        target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", PriceTextView.class);
        target.discount_percentage = Utils.findRequiredViewAsType(source, R.id.discount_percentage, "field 'discount_percentage'", TextView.class);
        target.origin_price = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'origin_price'", TextView.class);
        // The store_detail_click_buy ID is bound to the field click_buy.
        target.click_buy = Utils.findRequiredViewAsType(source, R.id.store_detail_click_buy, "field 'click_buy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDetailMaintenanceViewHolder target = this.target;
        // A second unbind throws; the target is cleared before the fields, so every later call
        // takes this branch.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.product_image = null;
            target.product_title = null;
            target.product_list = null;
            target.product_price = null;
            target.discount_percentage = null;
            target.origin_price = null;
            target.click_buy = null;
        }
    }
}
