/*
 * Wires the popup's layout into its fields and click handling, as ButterKnife.bind does for the
 * annotated class. The constructor finds each required view in source and stores it on the target.
 * It wraps the cancel, detail-title and buy views in debouncing listeners that all call
 * target.onClick, which switches on the view id. unbind reverses this once: it clears the target's
 * view fields and the three listeners, and a second call throws.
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

public class MaintenanceOrderPricePopupWindow_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as cleared.
     */
    private MaintenanceOrderPricePopupWindow target;

    /**
     * Kept only so unbind can remove the click listeners; the detail-title and buy views have no
     * field on the target.
     */
    private View orderConfirmGroupCancelView;
    private View detailTitleView;
    private View orderBuyView;

    /**
     * findRequiredViewAsType and findRequiredView throw when an id is missing from source or the
     * view has the wrong type. So the layout must contain every bound id, including the two ids
     * that are bound only for clicks.
     */
    @UiThread
    public MaintenanceOrderPricePopupWindow_ViewBinding(MaintenanceOrderPricePopupWindow target, View source) {
        this.target = target;

        target.order_confirm_warp = Utils.findRequiredViewAsType(source,R.id.order_confirm_warp,"field 'order_confirm_warp'", LinearLayout.class);
        target.explain_receive_title=Utils.findRequiredViewAsType(source,R.id.explain_receive_title,"field 'explain_receive_title'", TextView.class);
        target.confirm_head_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_head_parent, "field 'confirm_head_parent'", LinearLayout.class);
        target.order_confirm_top_warp = Utils.findRequiredViewAsType(source, R.id.order_confirm_top_warp, "field 'order_confirm_top_warp'", FrameLayout.class);
        target.order_confirm_bottom_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_wrap, "field 'order_confirm_bottom_wrap'", LinearLayout.class);

        // The cancel view is both a field and a click target, so it is fetched once, cast for the
        // field and given the listener.
        View view = Utils.findRequiredView(source, R.id.order_confirm_group_cancel, "field 'order_confirm_group_cancel' and method 'onClick'");
        target.order_confirm_group_cancel = Utils.castView(view, R.id.order_confirm_group_cancel, "field 'order_confirm_group_cancel'", FrameLayout.class);
        orderConfirmGroupCancelView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, then forwards to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.recyclerView=Utils.findRequiredViewAsType(source,R.id.confirm_price_detail_recyclerView,"field 'recyclerView'", RecyclerView.class);
        target.tv_confirm_price_detail_preferential_prices=Utils.findRequiredViewAsType(source,R.id.confirm_price_detail_preferential_prices,"field 'tv_confirm_price_detail_preferential_prices'", TextView.class);
        target.confirm_price_detail_wrap=Utils.findRequiredViewAsType(source,R.id.confirm_price_detail_wrap,"field 'confirm_price_detail_wrap'", LinearLayout.class);
        target.tv_confirm_price_detail_total_prices=Utils.findRequiredViewAsType(source,R.id.confirm_price_detail_total_prices,"field 'tv_confirm_price_detail_total_prices'", PriceTextView.class);

        // Only the click is bound for the detail title, because the popup has no field for it.
        View view2 = Utils.findRequiredView(source, R.id.order_confirm_bottom_detail_title, "method 'onClick'");
        detailTitleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "method 'onClick'");
        orderBuyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


    }

    @CallSuper
    @Override
    public void unbind() {
        // Clears the target reference, then the view fields, then the listeners and stored views.
        // After that the popup holds no inflated views and the views no longer call back into it.
        MaintenanceOrderPricePopupWindow target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.order_confirm_warp = null;
        target.explain_receive_title=null;
        target.confirm_head_parent = null;
        target.order_confirm_top_warp = null;
        target.order_confirm_bottom_wrap = null;
        target.order_confirm_group_cancel = null;
        target.recyclerView=null ;
        target.tv_confirm_price_detail_preferential_prices = null;
        target.confirm_price_detail_wrap=null ;
        target.tv_confirm_price_detail_total_prices=null;
        orderConfirmGroupCancelView.setOnClickListener(null);
        orderConfirmGroupCancelView = null;
        detailTitleView.setOnClickListener(null);
        detailTitleView = null;
        orderBuyView.setOnClickListener(null);
        orderBuyView = null;

    }
}
