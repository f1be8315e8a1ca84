/*
 * Wires the dialog's fields and close handler to views looked up by resource ID, and undoes this
 * when unbound. The constructor fills rvSlogan and tvAttributeTitle and sets a listener on the
 * close view; unbind clears all of these. Required lookups fail if an ID is missing from the
 * inflated layout.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class TireAttributeDialogFragment_ViewBinding implements Unbinder {
    private TireAttributeDialogFragment target;

    /**
     * Kept so that unbind can detach the listener it set.
     */
    private View closeView;

    @UiThread
    public TireAttributeDialogFragment_ViewBinding(final TireAttributeDialogFragment target, View source) {
        this.target = target;
        target.rvSlogan = Utils.findRequiredViewAsType(source, R.id.rv_slogan, "field 'rvSlogan'", RecyclerView.class);
        target.tvAttributeTitle = Utils.findRequiredViewAsType(source, R.id.tv_attribute_title, "field 'tvAttributeTitle'", TextView.class);
        closeView = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls
        // onViewClicked only once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared next; a null field means unbind has
        // already run, so a second call throws.
        TireAttributeDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvSlogan = null;
        target.tvAttributeTitle = null;

        // Removing the listener drops the anonymous class's reference to target.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
