/*
 * Binds TireBillBoardDialogFragment's views. The constructor assigns rlTitle, tvTitle, tvClose and
 * pb from the source view and attaches a debounced listener on tv_close that calls the fragment's
 * no-argument onClick. unbind clears all four fields and the listener, and throws if it is called
 * again.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class TireBillBoardDialogFragment_ViewBinding implements Unbinder {
    public TireBillBoardDialogFragment target;

    /**
     * Held so that unbind can remove the close listener.
     */
    public View closeView;

    @UiThread
    public TireBillBoardDialogFragment_ViewBinding(final TireBillBoardDialogFragment target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_close is looked up once and used both as the tvClose field, after a type-checked
        // cast, and as the click source.
        View view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The progress bar id comes from cn.DorteMex.android.R, while every other id here comes
        // from cn.dortemex.kf.R.
        target.pb = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TireBillBoardDialogFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvTitle = null;
        target.tvClose = null;
        target.pb = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
