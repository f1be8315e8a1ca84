/*
 * Binds TireReducePriceUI's view fields to the views of its layout, and sends clicks on the minus,
 * add and notify views to target.onClick through debouncing listeners. The constructor looks up
 * each view by id and fails if a required one is missing or has the wrong type. unbind nulls the
 * target's fields and detaches the three listeners. A second unbind call throws, because the first
 * has already cleared the target reference.
 */
package cn.DorteMex.Activity.tireinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class TireReducePriceUI_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null marks the binding as cleared.
     */
    private TireReducePriceUI target;

    /**
     * Kept so that unbind can still reach these views to remove their click listeners.
     */
    private View viewMinusCount, viewAddCount, viewNotify;

    @UiThread
    public TireReducePriceUI_ViewBinding(TireReducePriceUI target) {
        // Looks views up from the window's decor view, so the target's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TireReducePriceUI_ViewBinding(final TireReducePriceUI target, View source) {
        this.target = target;

        target.tvReduceHint = Utils.findRequiredViewAsType(source, R.id.tv_reduce_hint, "field 'tvReduceHint'", TextView.class);
        // One lookup serves both the field and the click handler, which is why the error
        // description names both.
        View view = Utils.findRequiredView(source, R.id.img_minus_count, "field 'imgMinusCount' and method 'onClick'");
        target.imgMinusCount = Utils.castView(view, R.id.img_minus_count, "field 'imgMinusCount'", ImageView.class);
        viewMinusCount = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views call the same target.onClick, which has to tell them
                // apart by the view it receives.
                target.onClick(v);
            }
        });
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_add_count, "field 'imgAddCount' and method 'onClick'");
        target.imgAddCount = Utils.castView(view, R.id.img_add_count, "field 'imgAddCount'", ImageView.class);
        viewAddCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_notify, "field 'llNotify' and method 'onClick'");
        target.llNotify = Utils.castView(view, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
        viewNotify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied to a local before the field is cleared, so the rest of the
        // method can still reach the target.
        TireReducePriceUI target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvReduceHint = null;
        target.imgMinusCount = null;
        target.tvBuyCount = null;
        target.imgAddCount = null;
        target.llCount = null;
        target.tvCount = null;
        target.tvPriceTitle = null;
        target.tvPrice = null;
        target.rlTime = null;
        target.tvTime = null;
        target.llNotify = null;
        target.tvNotify = null;

        // The anonymous listeners capture target, so leaving them attached would keep it reachable
        // through these views.
        viewMinusCount.setOnClickListener(null);
        viewMinusCount = null;
        viewAddCount.setOnClickListener(null);
        viewAddCount = null;
        viewNotify.setOnClickListener(null);
        viewNotify = null;
    }
}
