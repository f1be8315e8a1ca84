/*
 * Wires the row views of a grade-limit list item to the matching fields of its holder, then clears
 * them again. The constructor looks up each view by id in the inflated row and stores it in the
 * holder. unbind detaches the holder and nulls every field, so the row's views are no longer
 * reached through it. A binding can be unbound only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class IntegralExchangeGradeLimitAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks this binding as already released.
     */
    public IntegralExchangeGradeLimitAdapter.ViewHolder target;

    @UiThread
    public IntegralExchangeGradeLimitAdapter$ViewHolder_ViewBinding(IntegralExchangeGradeLimitAdapter.ViewHolder target, View source) {
        this.target = target;

        // The first three are bound as plain View with no type check; the rest are checked against
        // their widget type.
        target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
        target.viewDotTop = Utils.findRequiredView(source, R.id.view_dot_top, "field 'viewDotTop'");
        target.viewDotBottom = Utils.findRequiredView(source, R.id.view_dot_bottom, "field 'viewDotBottom'");
        target.tvItemDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_desc, "field 'tvItemDetailDesc'", TextView.class);
        target.tvItemDetailIntegral = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_integral, "field 'tvItemDetailIntegral'", TextView.class);
        target.ivItemDetailSelected = Utils.findRequiredViewAsType(source, R.id.iv_item_detail_selected, "field 'ivItemDetailSelected'", ImageView.class);
        target.rlItemDetail = Utils.findRequiredViewAsType(source, R.id.rl_item_detail, "field 'rlItemDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralExchangeGradeLimitAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewDot = null;
        target.viewDotTop = null;
        target.viewDotBottom = null;
        target.tvItemDetailDesc = null;
        target.tvItemDetailIntegral = null;
        target.ivItemDetailSelected = null;
        target.rlItemDetail = null;
    }
}
