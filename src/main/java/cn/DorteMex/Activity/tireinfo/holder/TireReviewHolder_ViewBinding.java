/*
 * Binds TireReviewHolder's container, review list, more button and two shadow views, and sends
 * container clicks to onViewClicked. Only the container gets a click listener, so it is the only
 * view stored for unbind. unbind nulls all five fields and may run only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class TireReviewHolder_ViewBinding implements Unbinder {
    private TireReviewHolder target;
    /**
     * Kept only so unbind can remove the container's click listener.
     */
    private View rlTireReviewView;

    @UiThread
    public TireReviewHolder_ViewBinding(final TireReviewHolder holder, View source) {
        target = holder;
        // Every id here must exist in the inflated layout, or the lookup throws with the quoted
        // field text.
        View view = Utils.findRequiredView(source, R.id.rl_tire_review, "field 'rlTireReview' and method 'onViewClicked'");
        holder.rlTireReview = Utils.castView(view, R.id.rl_tire_review, "field 'rlTireReview'", LinearLayout.class);
        rlTireReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onViewClicked(v);
            }
        });
        holder.rvReview = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rvReview'", RecyclerView.class);
        holder.tvGoMore = Utils.findRequiredViewAsType(source, R.id.tv_go_more, "field 'tvGoMore'", TextView.class);
        // These are plain View lookups with no cast, because the shadow fields are typed as View.
        holder.viewShadowLeft = Utils.findRequiredView(source, R.id.view_shadow_left, "field 'viewShadowLeft'");
        holder.viewShadowRight = Utils.findRequiredView(source, R.id.view_shadow_right, "field 'viewShadowRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TireReviewHolder target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlTireReview = null;
        target.rvReview = null;
        target.tvGoMore = null;
        target.viewShadowLeft = null;
        target.viewShadowRight = null;
        // Removing the listener drops the container's hold on the holder through the anonymous
        // class.
        rlTireReviewView.setOnClickListener(null);
        rlTireReviewView = null;
    }
}
