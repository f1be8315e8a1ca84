/*
 * Connects PreSaleHolder's view fields to views found by id in the inflated layout, and routes
 * taps on the title row into onViewClicked. unbind clears the fields and the listener again. A
 * view missing from the layout makes the constructor throw, and a second unbind throws as well.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class PreSaleHolder_ViewBinding implements Unbinder {
    private PreSaleHolder target;

    private View rlPreSaleTitleView;

    @UiThread
    public PreSaleHolder_ViewBinding(final PreSaleHolder target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);

        View view = Utils.findRequiredView(source, R.id.rl_presale_title, "field 'rlPreSaleTitle' and method 'onViewClicked'");
        target.rlPreSaleTitle = Utils.castView(view, R.id.rl_presale_title, "field 'rlPreSaleTitle'", RelativeLayout.class);
        // Kept so that unbind can detach the click listener from this same view.
        rlPreSaleTitleView = view;
        // The debouncing listener drops a click that arrives too soon after the previous one
        // before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rvRules'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreSaleHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.llRoot = null;
        target.rlPreSaleTitle = null;
        target.rvRules = null;

        rlPreSaleTitleView.setOnClickListener(null);
        rlPreSaleTitleView = null;
    }
}
