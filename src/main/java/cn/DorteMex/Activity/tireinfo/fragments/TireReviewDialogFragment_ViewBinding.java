/*
 * Connects TireReviewDialogFragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's package-level fields, and sends clicks on the header and the close
 * button to onViewClicked. unbind clears those fields and listeners and may be called only once.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class TireReviewDialogFragment_ViewBinding implements Unbinder {
    private TireReviewDialogFragment target;

    private View rlReviewView;
    private View closeView;

    @UiThread
    public TireReviewDialogFragment_ViewBinding(final TireReviewDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.rl_review, "field 'rlReview' and method 'onViewClicked'");
        target.rlReview = Utils.castView(view, R.id.rl_review, "field 'rlReview'", RelativeLayout.class);
        // The header view is kept here so unbind can remove its listener.
        rlReviewView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgReviewIcon = Utils.findRequiredViewAsType(source, R.id.img_review_icon, "field 'imgReviewIcon'", ImageView.class);
        target.tvReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_review_title, "field 'tvReviewTitle'", TextView.class);
        target.widgetRvReview = Utils.findRequiredViewAsType(source, R.id.widget_rv_review, "field 'widgetRvReview'", RecyclerView.class);
        // The close button has no field on the fragment; it is only wired to the click handler.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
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
        TireReviewDialogFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlReview = null;
        target.imgReviewIcon = null;
        target.tvReviewTitle = null;
        target.widgetRvReview = null;

        // Removing the listeners stops the views from holding a reference to the fragment.
        rlReviewView.setOnClickListener(null);
        rlReviewView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
