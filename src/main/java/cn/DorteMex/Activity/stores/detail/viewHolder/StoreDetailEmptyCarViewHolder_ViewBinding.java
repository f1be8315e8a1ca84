/*
 * Fills the holder's three view fields from the row layout and clears them again. The constructor
 * looks up each id with findRequiredView, which fails if the view is absent. unbind nulls the
 * fields and may run only once per binding.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class StoreDetailEmptyCarViewHolder_ViewBinding implements Unbinder {
    private StoreDetailEmptyCarViewHolder target;

    @UiThread
    public StoreDetailEmptyCarViewHolder_ViewBinding(StoreDetailEmptyCarViewHolder target, View source) {
        this.target = target;

        // Also checks that the found view is an ImageView.
        target.banner = Utils.findRequiredViewAsType(
            source, R.id.empty_car_banner, "field 'banner'", ImageView.class);
        target.btnAddCar = Utils.findRequiredView(source, R.id.click_add_car, "field 'btnAddCar'");
        target.btnSeeDetail = Utils.findRequiredView(source, R.id.click_see_detail, "field 'btnSeeDetail'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDetailEmptyCarViewHolder target = this.target;
        // target is nulled on the first call, so a second unbind lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.banner = null;
        target.btnAddCar = null;
        target.btnSeeDetail = null;
    }
}
