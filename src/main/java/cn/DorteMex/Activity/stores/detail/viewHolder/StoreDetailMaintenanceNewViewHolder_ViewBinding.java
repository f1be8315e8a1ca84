/*
 * Connects the new holder's @BindView fields to the views in its row, looked up by ID, and clears
 * them again in unbind. The constructor runs when ButterKnife.bind is called in the holder's
 * constructor. unbind sets every field back to null, and that is what lets updateCountDown ignore
 * countdown ticks that arrive late.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.textview.PriceTextView;

public class StoreDetailMaintenanceNewViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards, which marks the bindings as cleared.
     */
    private StoreDetailMaintenanceNewViewHolder target;

    @UiThread
    public StoreDetailMaintenanceNewViewHolder_ViewBinding(
            StoreDetailMaintenanceNewViewHolder target,
            View source) {
        this.target = target;

        // Each lookup requires the view to exist and to be of the given type, and fails at bind
        // time otherwise; the quoted text names the field in that error.
        target.product_image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'product_image'", ImageView.class);
        target.product_image_tag = Utils.findRequiredViewAsType(source, R.id.product_image_tag, "field 'product_image_tag'", ImageView.class);
        target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
        target.product_advertisement = Utils.findRequiredViewAsType(source, R.id.product_advertisement, "field 'product_advertisement'", TextView.class);
        target.product_tags = Utils.findRequiredViewAsType(source, R.id.product_tags, "field 'product_tags'", FlowLayout.class);
        target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
        target.activity_hint = Utils.findRequiredViewAsType(source, R.id.activity_hint, "field 'activity_hint'", TextView.class);
        target.count_h = Utils.findRequiredViewAsType(source, R.id.count_h, "field 'count_h'", TextView.class);
        target.count_m = Utils.findRequiredViewAsType(source, R.id.count_m, "field 'count_m'", TextView.class);
        target.count_s = Utils.findRequiredViewAsType(source, R.id.count_s, "field 'count_s'", TextView.class);
        target.count_split_h = Utils.findRequiredViewAsType(source, R.id.count_split_h, "field 'count_split_h'", LinearLayout.class);
        target.count_split_m = Utils.findRequiredViewAsType(source, R.id.count_split_m, "field 'count_split_m'", LinearLayout.class);
        target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", PriceTextView.class);
        target.origin_price = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'origin_price'", TextView.class);
        // The store_detail_click_buy ID is bound to the field click_buy, so the ID and the field
        // name differ here.
        target.click_buy = Utils.findRequiredViewAsType(source, R.id.store_detail_click_buy, "field 'click_buy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDetailMaintenanceNewViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so any later call takes the exception
            // branch.
            this.target = null;
            target.product_image = null;
            target.product_image_tag = null;
            target.product_title = null;
            target.product_advertisement = null;
            target.product_tags = null;
            target.ll_count = null;
            target.activity_hint = null;
            target.count_h = null;
            target.count_m = null;
            target.count_s = null;
            target.count_split_h = null;
            target.count_split_m = null;
            target.product_price = null;
            target.origin_price = null;
            target.click_buy = null;
        }
    }
}
