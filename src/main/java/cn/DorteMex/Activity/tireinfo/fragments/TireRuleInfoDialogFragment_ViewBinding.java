/*
 * Wires the dialog fragment's annotated list view and close-click handler to the inflated layout,
 * and undoes that wiring on unbind.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.core.android.R;

import butterknife.internal.Utils;

public class TireRuleInfoDialogFragment_ViewBinding implements Unbinder {
    public TireRuleInfoDialogFragment target;

    public View closeView;

    @UiThread
    public TireRuleInfoDialogFragment_ViewBinding(final TireRuleInfoDialogFragment target, View source) {
        this.target = target;

        View view;
        target.rvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rvRules'", RecyclerView.class);
        // A missing rv_rules or tv_close view throws at bind time, and the quoted label names the
        // field or method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TireRuleInfoDialogFragment target = this.target;
        // A second unbind fails loudly, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvRules = null;

        // The listener is detached so the close view no longer holds a reference to the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
