/*
 * Connects the dialog fragment's title, close button and progress bar to an inflated layout, and
 * routes close-button taps to the fragment's no-argument onClick. The constructor throws when a
 * required view id is missing from the layout. Calling unbind undoes each binding and can run only
 * once.
 */
package cn.DorteMex.Activity.melverix.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class AutofoilBottomDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    public AutofoilBottomDialogFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    public View closeView;

    @UiThread
    public AutofoilBottomDialogFragment_ViewBinding(final AutofoilBottomDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        closeView = view;
        // A DebouncingOnClickListener ignores repeat taps that arrive before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // The progress bar's id comes from the app's R class, while the title and close ids come
        // from the kf R class.
        target.pb = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutofoilBottomDialogFragment target = this.target;
        // Throws when the bindings have already been cleared, so a second unbind fails rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvClose = null;
        target.pb = null;

        // Removing the listener stops the view from holding a reference to the fragment after
        // unbinding.
        closeView.setOnClickListener(null);
        closeView = null;

    }
}
