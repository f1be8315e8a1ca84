/*
 * Binds the four views of a members-only coupon row into its holder and clears them on unbind. The
 * buy button id comes from a different R class than the other three, matching the holder's
 * annotations. unbind can run once, after which target is null and a repeat throws.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class MembersOnlyCouponItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MembersOnlyCouponItemAdapter.ViewHolder target;

    @UiThread
    public MembersOnlyCouponItemAdapter$ViewHolder_ViewBinding(MembersOnlyCouponItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.clickBuy = Utils.findRequiredViewAsType(source, R.id.coupon_click_buy, "field 'clickBuy'", TextView.class);
        // Each lookup fails with the quoted field name if the id is missing or the view is of the
        // wrong type.
        target.priceView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.member_coupon_price, "field 'priceView'", PriceTextView.class);
        target.couponName = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.member_coupon_name, "field 'couponName'", TextView.class);
        target.exclusiveGrade = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.members_exclusive_grade, "field 'exclusiveGrade'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MembersOnlyCouponItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clickBuy = null;
        target.priceView = null;
        target.couponName = null;
        target.exclusiveGrade = null;
    }
}
