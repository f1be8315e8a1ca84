/*
 * Wires a MemberTaskSPProductHeadAdapter.ViewHolder to its layout. The constructor looks up the
 * name label, indicator and container of each of the three tabs (coupon, lottery, exchange) in the
 * item view, stores them in the holder's fields, and sends clicks on each container to the
 * holder's onClick. unbind undoes this once: it nulls the holder's fields and detaches the three
 * click listeners, and a second call throws.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MemberTaskSPProductHeadAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private MemberTaskSPProductHeadAdapter.ViewHolder target;

    /**
     * Kept only so unbind can remove the click listener from the coupon container; the lottery and
     * exchange fields below serve the same role.
     */
    private View couponTabView;

    private View lotteryTabView;

    private View exchangeTabView;

    @UiThread
    public MemberTaskSPProductHeadAdapter$ViewHolder_ViewBinding(final MemberTaskSPProductHeadAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if source lacks the id, so a
        // layout missing any tab view fails at bind time rather than later.
        target.tvTabNameCoupon = Utils.findRequiredViewAsType(source, R.id.tv_tab_name_coupon, "field 'tvTabNameCoupon'", TextView.class);
        target.tvTabIndicatorCoupon = Utils.findRequiredView(source, R.id.tv_tab_indicator_coupon, "field 'tvTabIndicatorCoupon'");
        View view;
        // The container is looked up once as a plain View so the same reference can be cast into
        // the field, remembered for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.rl_tab_coupon, "field 'rlTabCoupon' and method 'onClick'");
        target.rlTabCoupon = Utils.castView(view, R.id.rl_tab_coupon, "field 'rlTabCoupon'", RelativeLayout.class);
        couponTabView = view;
        // The listener forwards to target.onClick, which tells the three tabs apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        target.tvTabNameLottery = Utils.findRequiredViewAsType(source, R.id.tv_tab_name_lottery, "field 'tvTabNameLottery'", TextView.class);
        target.tvTabIndicatorLottery = Utils.findRequiredView(source, R.id.tv_tab_indicator_lottery, "field 'tvTabIndicatorLottery'");
        view = Utils.findRequiredView(source, R.id.rl_tab_lottery, "field 'rlTabLottery' and method 'onClick'");
        target.rlTabLottery = Utils.castView(view, R.id.rl_tab_lottery, "field 'rlTabLottery'", RelativeLayout.class);
        lotteryTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        target.tvTabNameExchange = Utils.findRequiredViewAsType(source, R.id.tv_tab_name_exchange, "field 'tvTabNameExchange'", TextView.class);
        target.tvTabIndicatorExchange = Utils.findRequiredView(source, R.id.tv_tab_indicator_exchange, "field 'tvTabIndicatorExchange'");
        view = Utils.findRequiredView(source, R.id.rl_tab_exchange, "field 'rlTabExchange' and method 'onClick'");
        target.rlTabExchange = Utils.castView(view, R.id.rl_tab_exchange, "field 'rlTabExchange'", RelativeLayout.class);
        exchangeTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberTaskSPProductHeadAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTabNameCoupon = null;
        target.tvTabIndicatorCoupon = null;
        target.rlTabCoupon = null;
        target.tvTabNameLottery = null;
        target.tvTabIndicatorLottery = null;
        target.rlTabLottery = null;
        target.tvTabNameExchange = null;
        target.tvTabIndicatorExchange = null;
        target.rlTabExchange = null;

        // Listeners are cleared after the fields so the container views stop holding the anonymous
        // listeners, which capture target.
        couponTabView.setOnClickListener(null);
        couponTabView = null;
        lotteryTabView.setOnClickListener(null);
        lotteryTabView = null;
        exchangeTabView.setOnClickListener(null);
        exchangeTabView = null;
    }
}
