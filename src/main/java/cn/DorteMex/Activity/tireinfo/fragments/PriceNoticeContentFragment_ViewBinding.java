/*
 * Binds PriceNoticeContentFragment's views. The constructor looks up rv_contents into rvContents
 * and attaches a debounced click listener on tv_close that calls onViewClicked, and unbind
 * reverses both.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.tire.R;

import butterknife.internal.Utils;

public class PriceNoticeContentFragment_ViewBinding implements Unbinder {
    public PriceNoticeContentFragment target;

    /**
     * Kept so that unbind can detach the click listener from the close view.
     */
    public View closeView;

    @UiThread
    public PriceNoticeContentFragment_ViewBinding(final PriceNoticeContentFragment target, View source) {
        this.target = target;

        // The required lookups throw when the id is missing from the source view, naming the field
        // or method in the message.
        target.rvContents = Utils.findRequiredViewAsType(source, R.id.rv_contents, "field 'rvContents'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PriceNoticeContentFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContents = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
