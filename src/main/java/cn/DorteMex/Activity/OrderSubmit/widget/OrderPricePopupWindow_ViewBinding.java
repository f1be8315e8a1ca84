/*
 * Connects OrderPricePopupWindow to its inflated layout. The constructor looks up each bound id in
 * source, casts the view and stores it in the target's public fields, throwing when a required
 * view is missing or has the wrong type. Three views (cancel, detail title and buy) also get click
 * listeners that forward to target.onClick, and they are kept so unbind can detach them. unbind
 * clears every field and listener and may run only once.
 */
package cn.DorteMex.Activity.OrderSubmit.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

/**
 * ButterKnife.bind(this, view) in initCreateView locates this class by its name and calls the
 * two-argument constructor.
 */
public class OrderPricePopupWindow_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private OrderPricePopupWindow target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewGroupCancel;
    private View viewDetailTitle;
    private View viewOrderBuy;

    @UiThread
    public OrderPricePopupWindow_ViewBinding(final OrderPricePopupWindow target, View source) {
        this.target = target;

        // The description string goes into the exception message when the id is absent or the view
        // is not of the requested type.
        target.order_confirm_warp = Utils.findRequiredViewAsType(source, R.id.order_confirm_warp, "field 'order_confirm_warp'", LinearLayout.class);
        target.explain_receive_title = Utils.findRequiredViewAsType(source, R.id.explain_receive_title, "field 'explain_receive_title'", TextView.class);
        target.confirm_head_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_head_parent, "field 'confirm_head_parent'", LinearLayout.class);
        target.order_confirm_top_warp = Utils.findRequiredViewAsType(source, R.id.order_confirm_top_warp, "field 'order_confirm_top_warp'", FrameLayout.class);
        target.order_confirm_bottom_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_wrap, "field 'order_confirm_bottom_wrap'", LinearLayout.class);
        View view;
        // The cancel view is both a field and a click target, so it is looked up once, then cast
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.order_confirm_group_cancel, "field 'order_confirm_group_cancel' and method 'onClick'");
        target.order_confirm_group_cancel = Utils.castView(view, R.id.order_confirm_group_cancel, "field 'order_confirm_group_cancel'", FrameLayout.class);
        viewGroupCancel = view;
        // ButterKnife's debouncing listener ignores further clicks until its shared flag is reset
        // on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.confirm_price_detail_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_confirm_price_detail_preferential_prices = Utils.findRequiredViewAsType(source, R.id.confirm_price_detail_preferential_prices, "field 'tv_confirm_price_detail_preferential_prices'", TextView.class);
        target.confirm_price_detail_wrap = Utils.findRequiredViewAsType(source, R.id.confirm_price_detail_wrap, "field 'confirm_price_detail_wrap'", LinearLayout.class);
        target.tv_confirm_price_detail_total_prices = Utils.findRequiredViewAsType(source, R.id.confirm_price_detail_total_prices, "field 'tv_confirm_price_detail_total_prices'", PriceTextView.class);
        View view1;
        // The detail title and buy views have no fields; they are bound only for clicks.
        view1 = Utils.findRequiredView(source, R.id.order_confirm_bottom_detail_title, "method 'onClick'");
        viewDetailTitle = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2;
        view2 = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "method 'onClick'");
        viewOrderBuy = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPricePopupWindow target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_confirm_warp = null;
        target.explain_receive_title = null;
        target.confirm_head_parent = null;
        target.order_confirm_top_warp = null;
        target.order_confirm_bottom_wrap = null;
        target.order_confirm_group_cancel = null;
        target.recyclerView = null;
        target.tv_confirm_price_detail_preferential_prices = null;
        target.confirm_price_detail_wrap = null;
        target.tv_confirm_price_detail_total_prices = null;

        // Removing the listeners drops the references that the views' anonymous listeners hold to
        // the popup.
        viewGroupCancel.setOnClickListener(null);
        viewGroupCancel = null;
        viewDetailTitle.setOnClickListener(null);
        viewDetailTitle = null;
        viewOrderBuy.setOnClickListener(null);
        viewOrderBuy = null;
    }
}
