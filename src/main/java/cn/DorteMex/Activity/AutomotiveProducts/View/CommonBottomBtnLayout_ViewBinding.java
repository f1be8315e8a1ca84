/*
 * Binds the child views of a CommonBottomBtnLayout to its fields and clears them again, following
 * the Butter Knife binder pattern. The two-argument constructor looks up each required child under
 * a root view, casts it to the field's type and assigns it. It also wires two of the views to the
 * layout's onClick through debouncing listeners. unbind then nulls every field and removes those
 * two listeners; target doubles as the "still bound" flag, so each binding can be released only
 * once.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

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

import cn.DorteMex.android.R;
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public class CommonBottomBtnLayout_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can remove the click listener set on rl_car_produce_collection.
     */
    private View collectionView;
    /**
     * The bound layout; it is null after unbind, which makes a second unbind throw.
     */
    private CommonBottomBtnLayout target;
    /**
     * Kept for the same reason as collectionView, for the rl_car_produce_ke_fu view.
     */
    private View keFuView;

    /**
     * Form for a layout that is itself the root, so its own children are searched.
     */
    @UiThread
    public CommonBottomBtnLayout_ViewBinding(CommonBottomBtnLayout commonBottomBtnLayout) {
        this(commonBottomBtnLayout, commonBottomBtnLayout);
    }

    /**
     * Marked CallSuper, so a subclass that overrides it must call through.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CommonBottomBtnLayout commonBottomBtnLayout = this.target;
        if (commonBottomBtnLayout == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so the binding counts as released before the fields are
            // nulled.
            this.target = null;
            commonBottomBtnLayout.rlCarProduceKeFu = null;
            commonBottomBtnLayout.deepSeek_ke_fu = null;
            commonBottomBtnLayout.imageView_ke_fu = null;
            commonBottomBtnLayout.timerView = null;
            commonBottomBtnLayout.tvBtnTitle = null;
            commonBottomBtnLayout.llBtnLayout = null;
            commonBottomBtnLayout.ll_main_btn_layout = null;
            commonBottomBtnLayout.llBuyAndCartContainer = null;
            commonBottomBtnLayout.rlSpikeTip = null;
            commonBottomBtnLayout.tvSpikeTip = null;
            commonBottomBtnLayout.iftSpikeTip = null;
            commonBottomBtnLayout.flBottom = null;
            commonBottomBtnLayout.layoutChooseTag = null;
            commonBottomBtnLayout.commonBottomBtnPinTuanItemLayout = null;
            commonBottomBtnLayout.th_price_layout_take_price = null;
            commonBottomBtnLayout.tv_spike_btn_text = null;
            commonBottomBtnLayout.rlCarProduceCollection = null;
            commonBottomBtnLayout.iftvCollection = null;
            commonBottomBtnLayout.tvCollection = null;
            // The click listeners capture the target in their closures; removing them drops that
            // reference from the views.
            this.keFuView.setOnClickListener(null);
            this.keFuView = null;
            this.collectionView.setOnClickListener(null);
            this.collectionView = null;
        }
    }

    /**
     * Every lookup is required: if an id is missing under view, or a view has the wrong class,
     * Butter Knife throws an exception whose message uses the quoted description naming the field.
     */
    @UiThread
    public CommonBottomBtnLayout_ViewBinding(final CommonBottomBtnLayout commonBottomBtnLayout, View view) {
        this.target = commonBottomBtnLayout;
        // findRequiredView plus castView is used here instead of findRequiredViewAsType because
        // the untyped View is also needed to attach the click listener.
        View keFuLayout = Utils.findRequiredView(view, R.id.rl_car_produce_ke_fu, "field 'rlCarProduceKeFu' and method 'onClick'");
        commonBottomBtnLayout.rlCarProduceKeFu = Utils.castView(keFuLayout, R.id.rl_car_produce_ke_fu, "field 'rlCarProduceKeFu'", RelativeLayout.class);
        this.keFuView = keFuLayout;
        // Debounced so rapid repeated taps are not all delivered; doClick passes the clicked view
        // through to the layout's onClick.
        keFuLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                commonBottomBtnLayout.onClick(clickedView);
            }
        });
        commonBottomBtnLayout.deepSeek_ke_fu = Utils.findRequiredViewAsType(view, R.id.deepSeek_ke_fu, "field 'deepSeek_ke_fu'", ImageView.class);
        commonBottomBtnLayout.imageView_ke_fu = Utils.findRequiredViewAsType(view, R.id.imageView_ke_fu, "field 'imageView_ke_fu'", IconFontTextView.class);
        commonBottomBtnLayout.timerView = Utils.findRequiredViewAsType(view, R.id.timer, "field 'timerView'", CountdownView.class);
        // This id comes from a different generated R class than the other lookups.
        commonBottomBtnLayout.tvBtnTitle = Utils.findRequiredViewAsType(view, cn.dortemex.kf.R.id.tv_btn_title, "field 'tvBtnTitle'", TuhuBoldTextView.class);
        commonBottomBtnLayout.llBtnLayout = Utils.findRequiredViewAsType(view, R.id.ll_btn_layout, "field 'llBtnLayout'", LinearLayout.class);
        commonBottomBtnLayout.ll_main_btn_layout = Utils.findRequiredViewAsType(view, R.id.ll_main_btn_layout, "field 'll_main_btn_layout'", LinearLayout.class);
        commonBottomBtnLayout.llBuyAndCartContainer = Utils.findRequiredViewAsType(view, R.id.ll_buy_and_cart_container, "field 'llBuyAndCartContainer'", LinearLayout.class);
        commonBottomBtnLayout.rlSpikeTip = Utils.findRequiredViewAsType(view, R.id.rl_spike_tip, "field 'rlSpikeTip'", RelativeLayout.class);
        commonBottomBtnLayout.tvSpikeTip = Utils.findRequiredViewAsType(view, R.id.tv_spike_tip, "field 'tvSpikeTip'", TextView.class);
        commonBottomBtnLayout.iftSpikeTip = Utils.findRequiredViewAsType(view, R.id.ift_spike_tip, "field 'iftSpikeTip'", IconFontTextView.class);
        commonBottomBtnLayout.flBottom = Utils.findRequiredViewAsType(view, R.id.fl_bottom, "field 'flBottom'", LinearLayout.class);
        commonBottomBtnLayout.layoutChooseTag = Utils.findRequiredViewAsType(view, R.id.layout_choose_tag, "field 'layoutChooseTag'", TuHuFlowLayout.class);
        commonBottomBtnLayout.commonBottomBtnPinTuanItemLayout = Utils.findRequiredViewAsType(view, R.id.common_bottom_btn_pin_tuan_item, "field 'commonBottomBtnPinTuanItemLayout'", CommonBottomBtnPinTuanItemLayout.class);
        commonBottomBtnLayout.th_price_layout_take_price = Utils.findRequiredViewAsType(view, R.id.th_price_layout_take_price, "field 'th_price_layout_take_price'", THDesignPriceLayoutView.class);
        commonBottomBtnLayout.tv_spike_btn_text = Utils.findRequiredViewAsType(view, R.id.tv_spike_btn_text, "field 'tv_spike_btn_text'", THDesignTextView.class);
        // Second clickable view, bound the same way as rl_car_produce_ke_fu and routed to the same
        // onClick.
        View collectionLayout = Utils.findRequiredView(view, R.id.rl_car_produce_collection, "field 'rlCarProduceCollection' and method 'onClick'");
        commonBottomBtnLayout.rlCarProduceCollection = Utils.castView(collectionLayout, R.id.rl_car_produce_collection, "field 'rlCarProduceCollection'", RelativeLayout.class);
        this.collectionView = collectionLayout;
        collectionLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                commonBottomBtnLayout.onClick(clickedView);
            }
        });
        commonBottomBtnLayout.iftvCollection = Utils.findRequiredViewAsType(view, R.id.iftv_collection, "field 'iftvCollection'", IconFontTextView.class);
        commonBottomBtnLayout.tvCollection = Utils.findRequiredViewAsType(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    }
}
