/*
 * Binds the three text views of a MemberLifePermissionAdapter.ViewHolder from an item view, and
 * unbind clears them again. The coupon name view's id comes from the cn.DorteMex.android resource
 * class, while the other two ids come from cn.dortemex.kf.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.view.textview.DinTextView;
import cn.dortemex.kf.R;

public class MemberLifePermissionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings have already been
     * cleared.
     */
    private MemberLifePermissionAdapter.ViewHolder target;

    @UiThread
    public MemberLifePermissionAdapter$ViewHolder_ViewBinding(MemberLifePermissionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType looks up each view and checks its type; the string names the field in any
        // resulting error.
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", DinTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberLifePermissionAdapter.ViewHolder target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDiscount = null;
        target.tvDescription = null;
        target.tvCouponName = null;
    }
}
