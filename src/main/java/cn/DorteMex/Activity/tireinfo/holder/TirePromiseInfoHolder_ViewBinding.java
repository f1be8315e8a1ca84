/*
 * Binds TirePromiseInfoHolder's root layout and promise list and sends root clicks to its
 * onViewClicked. unbind nulls both fields and removes the listener, and it may run only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class TirePromiseInfoHolder_ViewBinding implements Unbinder {
    private TirePromiseInfoHolder target;
    /**
     * Kept only so unbind can detach the root's click listener.
     */
    private View llRootView;

    @UiThread
    public TirePromiseInfoHolder_ViewBinding(final TirePromiseInfoHolder holder, View source) {
        target = holder;
        // Both ids must exist in the inflated layout, or the lookup throws with the quoted field
        // text.
        View view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
        holder.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        llRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onViewClicked(v);
            }
        });
        holder.rvPromise = Utils.findRequiredViewAsType(source, R.id.rv_promise, "field 'rvPromise'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TirePromiseInfoHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llRoot = null;
        target.rvPromise = null;
        // Removing the listener drops the view's hold on the holder through the anonymous class.
        llRootView.setOnClickListener(null);
        llRootView = null;
    }
}
