/*
 * Fills the four views of a CouponsItemAdapter.ViewHolder from one coupon item layout and clears
 * them on unbind. Each lookup is required, so construction throws unless the layout holds all four
 * ids with the declared types. unbind can run only once: it nulls the target, and a second call
 * finds null and throws.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class CouponsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CouponsItemAdapter.ViewHolder target;

    @UiThread
    public CouponsItemAdapter$ViewHolder_ViewBinding(CouponsItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_coupon_value = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tv_coupon_value'", TextView.class);
        target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
        target.tv_to_use = Utils.findRequiredViewAsType(source, R.id.tv_to_use, "field 'tv_to_use'", TextView.class);
        // couponContainer must be a LinearLayout, because the adapter gives it
        // LinearLayout.LayoutParams.
        target.couponContainer = Utils.findRequiredViewAsType(source, R.id.coupon_container, "field 'couponContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_coupon_value = null;
        target.tv_coupon_name = null;
        target.tv_to_use = null;
        target.couponContainer = null;
    }
}
