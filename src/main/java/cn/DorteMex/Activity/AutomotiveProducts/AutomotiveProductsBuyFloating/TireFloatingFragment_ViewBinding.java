/*
 * Binds the tire floating fragment's views from an inflated layout and later releases them. The
 * constructor looks up each required view in the source hierarchy and stores it in a field of the
 * target fragment. For sixteen clickable views it also keeps the view in a field of this binder
 * and sets a debounced listener that forwards the click to the fragment's onViewClicked. unbind
 * reverses this: it clears the fragment's view fields, then removes each stored listener. It works
 * once per binder, and a second call throws.
 */
package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the owner can release these bindings through that
 * interface; target is non-null from construction until the first unbind.
 */
public class TireFloatingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; it becomes null after unbind, which is how unbind detects
     * a second call.
     */
    public TireFloatingFragment target;
    /**
     * Each of these sixteen fields holds a view that was given a click listener, kept only so
     * unbind can reach the view again and remove that listener; llPurchaseCloseView and
     * tvInstallNowHintView have no matching field on the fragment.
     */
    public View widgetImgTireCoverView;
    public View rlNumOneView;
    public View rlNumTwoView;
    public View rlNumThreeView;
    public View rlNumFourView;
    public View rlThreeStagesNewView;
    public View rlSixStagesNewView;
    public View rlTwelveStagesNewView;
    public View tvMoreShopView;
    public View tvShopSwitchDescView;
    public View tvOpenLocationView;
    public View tvLocationCloseView;
    public View llShopNoLocationView;
    public View widgetPurchaseSureView;
    public View llPurchaseCloseView;
    public View tvInstallNowHintView;

    /**
     * Must run on the main thread. Every lookup is required: if an id is absent from source,
     * ButterKnife throws IllegalStateException built from the quoted description, so a layout
     * missing one view fails the whole binding rather than leaving a null field. Lookups run in
     * the order written, so the first missing view in that order is the one reported.
     */
    @UiThread
    public TireFloatingFragment_ViewBinding(final TireFloatingFragment target, View source) {
        this.target = target;
        // Ids come from three resource classes: the local R, cn.DorteMex.android.R and
        // cn.DorteMex.android.tire.R. All are searched in the same source tree, so every one of
        // these views must be inflated into this single layout.
        target.rlCarInfo = Utils.findRequiredViewAsType(source, R.id.rl_car_info_tire, "field 'rlCarInfo'", RelativeLayout.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info_tire, "field 'tvCarInfo'", TextView.class);
        target.rlCarAdapter = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_car_adapter_tire, "field 'rlCarAdapter'", RelativeLayout.class);
        target.tvCarAdapter = Utils.findRequiredViewAsType(source, R.id.tv_car_adapter_hint_tire, "field 'tvCarAdapter'", TextView.class);
        target.tvCarAdapterText = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_adapter_text_tire, "field 'tvCarAdapterText'", TextView.class);
        target.tvArrowRight = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_arrow_right_tire, "field 'tvArrowRight'", IconFontTextView.class);
        // Clickable views take two steps: findRequiredView gets the plain View, then castView
        // checks its type. For example, if widget_img_tire_cover were inflated as a TextView,
        // castView would throw with a message built from "field 'widgetImgTireCover'" rather than
        // a bare ClassCastException. The uncast View is what gets stored here and given the
        // listener.
        View tireCover = Utils.findRequiredView(source, R.id.widget_img_tire_cover, "field 'widgetImgTireCover' and method 'onViewClicked'");
        target.widgetImgTireCover = Utils.castView(tireCover, R.id.widget_img_tire_cover, "field 'widgetImgTireCover'", ImageView.class);
        this.widgetImgTireCoverView = tireCover;
        // DebouncingOnClickListener drops a further click that arrives before the re-enable it
        // posts to the main thread after a handled click, so a quick double tap reaches
        // onViewClicked once. The anonymous class captures the final target parameter, which is
        // why unbind must clear these listeners.
        tireCover.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // Every listener in this constructor calls this same method with the clicked view,
                // so onViewClicked has to tell all sixteen sources apart from v alone.
                target.onViewClicked(v);
            }
        });
        target.widgetTvTireTitle = Utils.findRequiredViewAsType(source, R.id.widget_tv_tire_title, "field 'widgetTvTireTitle'", TextView.class);
        // The price layout is a custom THDesignPriceLayoutView, so the view at
        // th_price_layout_view must be that class or a subclass, or the cast inside
        // findRequiredViewAsType throws.
        target.thDesignPriceLayoutView = Utils.findRequiredViewAsType(source, R.id.th_price_layout_view, "field 'thDesignPriceLayoutView'", THDesignPriceLayoutView.class);
        target.fl_tire_promotion_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fl_tire_promotion_tag, "field 'fl_tire_promotion_tag'", LinearLayout.class);
        target.ll_number_choose_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_number_choose_new, "field 'll_number_choose_new'", LinearLayout.class);
        target.tv_number_content = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_number_content, "field 'tv_number_content'", THDesignTextView.class);
        // The four quantity rows, rl_num_one to rl_num_four, follow one pattern: a clickable
        // container with a listener, followed by its text, tag and arrow children, which get no
        // listener.
        View numOne = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_num_one, "field 'rl_num_one' and method 'onViewClicked'");
        target.rl_num_one = Utils.castView(numOne, cn.DorteMex.android.R.id.rl_num_one, "field 'rl_num_one'", RelativeLayout.class);
        this.rlNumOneView = numOne;
        numOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call with a field-only
        // description, so these children fail the same way on a missing id or wrong type but never
        // get a listener.
        target.tv_num_one = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_one, "field 'tv_num_one'", THDesignTextView.class);
        target.tv_num_one_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_one_tag, "field 'tv_num_one_tag'", THDesignTextView.class);
        target.tv_num_one_arrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_one_arrow, "field 'tv_num_one_arrow'", ImageView.class);
        View numTwo = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_num_two, "field 'rl_num_two' and method 'onViewClicked'");
        target.rl_num_two = Utils.castView(numTwo, cn.DorteMex.android.R.id.rl_num_two, "field 'rl_num_two'", RelativeLayout.class);
        this.rlNumTwoView = numTwo;
        numTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_num_two = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_two, "field 'tv_num_two'", THDesignTextView.class);
        target.tv_num_two_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_two_tag, "field 'tv_num_two_tag'", THDesignTextView.class);
        target.tv_num_two_arrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_two_arrow, "field 'tv_num_two_arrow'", ImageView.class);
        View numThree = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_num_three, "field 'rl_num_three' and method 'onViewClicked'");
        target.rl_num_three = Utils.castView(numThree, cn.DorteMex.android.R.id.rl_num_three, "field 'rl_num_three'", RelativeLayout.class);
        this.rlNumThreeView = numThree;
        numThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_num_three = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_three, "field 'tv_num_three'", THDesignTextView.class);
        target.tv_num_three_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_three_tag, "field 'tv_num_three_tag'", THDesignTextView.class);
        target.tv_num_three_arrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_three_arrow, "field 'tv_num_three_arrow'", ImageView.class);
        View numFour = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_num_four, "field 'rl_num_four' and method 'onViewClicked'");
        target.rl_num_four = Utils.castView(numFour, cn.DorteMex.android.R.id.rl_num_four, "field 'rl_num_four'", RelativeLayout.class);
        this.rlNumFourView = numFour;
        numFour.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_num_four = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_four, "field 'tv_num_four'", THDesignTextView.class);
        target.tv_num_four_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_four_tag, "field 'tv_num_four_tag'", THDesignTextView.class);
        target.tv_num_four_arrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_four_arrow, "field 'tv_num_four_arrow'", ImageView.class);
        target.tv_number_choose_tip = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_number_choose_tip, "field 'tv_number_choose_tip'", THDesignTextView.class);
        // Both llStageNew and llStageOld are required, so the layout must contain both stage
        // containers for binding to succeed.
        target.widgetPurchaseStageRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_purchase_stage_root, "field 'widgetPurchaseStageRoot'", LinearLayout.class);
        target.llStageNew = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_stage_new, "field 'llStageNew'", LinearLayout.class);
        target.llStageOld = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_stage_old, "field 'llStageOld'", LinearLayout.class);
        // The three-, six- and twelve-stage rows each bind a clickable container with a listener,
        // plus a separate background layout and three text views that are bound without one.
        View threeStages = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_three_stages_new, "field 'rl_three_stages_new' and method 'onViewClicked'");
        target.rl_three_stages_new = Utils.castView(threeStages, cn.DorteMex.android.R.id.rl_three_stages_new, "field 'rl_three_stages_new'", RelativeLayout.class);
        this.rlThreeStagesNewView = threeStages;
        threeStages.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_three_stages_new_bg = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_three_stages_new_bg, "field 'rl_three_stages_new_bg'", RelativeLayout.class);
        target.tv_three_stages_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_new, "field 'tv_three_stages_new'", THDesignTextView.class);
        target.tv_three_stages_fee_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_fee_new, "field 'tv_three_stages_fee_new'", THDesignTextView.class);
        target.tv_three_stages_fee_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_fee_tag, "field 'tv_three_stages_fee_tag'", THDesignTextView.class);
        View sixStages = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_six_stages_new, "field 'rl_six_stages_new' and method 'onViewClicked'");
        target.rl_six_stages_new = Utils.castView(sixStages, cn.DorteMex.android.R.id.rl_six_stages_new, "field 'rl_six_stages_new'", RelativeLayout.class);
        this.rlSixStagesNewView = sixStages;
        sixStages.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_six_stages_new_bg = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_six_stages_new_bg, "field 'rl_six_stages_new_bg'", RelativeLayout.class);
        target.tv_six_stages_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_new, "field 'tv_six_stages_new'", THDesignTextView.class);
        target.tv_six_stages_fee_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_fee_new, "field 'tv_six_stages_fee_new'", THDesignTextView.class);
        target.tv_six_stages_fee_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_fee_tag, "field 'tv_six_stages_fee_tag'", THDesignTextView.class);
        View twelveStages = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_twelve_stages_new, "field 'rl_twelve_stages_new' and method 'onViewClicked'");
        target.rl_twelve_stages_new = Utils.castView(twelveStages, cn.DorteMex.android.R.id.rl_twelve_stages_new, "field 'rl_twelve_stages_new'", RelativeLayout.class);
        this.rlTwelveStagesNewView = twelveStages;
        twelveStages.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_twelve_stages_new_bg = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_twelve_stages_new_bg, "field 'rl_twelve_stages_new_bg'", RelativeLayout.class);
        target.tv_twelve_stages_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_new, "field 'tv_twelve_stages_new'", THDesignTextView.class);
        target.tv_twelve_stages_fee_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_fee_new, "field 'tv_twelve_stages_fee_new'", THDesignTextView.class);
        target.tv_twelve_stages_fee_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_fee_tag, "field 'tv_twelve_stages_fee_tag'", THDesignTextView.class);
        // The store, presale and deposit-service sections below are bound only as containers or
        // lists; no listener is attached to them here.
        target.widgetPurchaseStoreRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_purchase_store_root, "field 'widgetPurchaseStoreRoot'", LinearLayout.class);
        // rlPreSaleRoot is cast to LinearLayout despite its rl prefix, so the view at
        // rl_presale_root must be a LinearLayout or subclass, or castView throws.
        target.rlPreSaleRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_presale_root, "field 'rlPreSaleRoot'", LinearLayout.class);
        // rvRules, widgetRvDepositService and rvRecommendShop are bound as RecyclerView with no
        // listener, so clicks on their items are not routed through this binder.
        target.rvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rvRules'", RecyclerView.class);
        target.widgetRvDepositService = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_rv_deposit_service, "field 'widgetRvDepositService'", RecyclerView.class);
        target.widgetDepositService = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_deposit_service, "field 'widgetDepositService'", LinearLayout.class);
        target.rvRecommendShop = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_recommend_shop, "field 'rvRecommendShop'", RecyclerView.class);
        View moreShop = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_more_shop, "field 'tvMoreShop' and method 'onViewClicked'");
        target.tvMoreShop = Utils.castView(moreShop, cn.DorteMex.android.R.id.tv_more_shop, "field 'tvMoreShop'", TextView.class);
        this.tvMoreShopView = moreShop;
        moreShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shop switch description follows the same field-plus-listener pattern as tvMoreShop,
        // so both shop-area taps end up in the same onViewClicked.
        View shopSwitchDesc = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_shop_switch_desc, "field 'tvShopSwitchDesc' and method 'onViewClicked'");
        target.tvShopSwitchDesc = Utils.castView(shopSwitchDesc, cn.DorteMex.android.R.id.tv_shop_switch_desc, "field 'tvShopSwitchDesc'", TextView.class);
        this.tvShopSwitchDescView = shopSwitchDesc;
        shopSwitchDesc.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDepositHint = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_deposit_hint, "field 'tvDepositHint'", TextView.class);
        target.widgetDepositServiceQuestion = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_deposit_service_question, "field 'widgetDepositServiceQuestion'", TextView.class);
        target.dialogDepositServiceChoose = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.dialog_deposit_service_choose, "field 'dialogDepositServiceChoose'", RelativeLayout.class);
        target.tvDepositChooseHint = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_deposit_choose_hint, "field 'tvDepositChooseHint'", TextView.class);
        target.rlOpenLocation = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_open_location, "field 'rlOpenLocation'", RelativeLayout.class);
        // tv_open_location and tv_location_close come from the tire module's resource class. Their
        // fields expect TuhuBoldTextView and IconFontTextView, so a plain TextView at either id
        // fails the cast.
        View openLocation = Utils.findRequiredView(source, cn.DorteMex.android.tire.R.id.tv_open_location, "field 'tvOpenLocation' and method 'onViewClicked'");
        target.tvOpenLocation = Utils.castView(openLocation, cn.DorteMex.android.tire.R.id.tv_open_location, "field 'tvOpenLocation'", TuhuBoldTextView.class);
        this.tvOpenLocationView = openLocation;
        openLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View locationClose = Utils.findRequiredView(source, cn.DorteMex.android.tire.R.id.tv_location_close, "field 'tvLocationClose' and method 'onViewClicked'");
        target.tvLocationClose = Utils.castView(locationClose, cn.DorteMex.android.tire.R.id.tv_location_close, "field 'tvLocationClose'", IconFontTextView.class);
        this.tvLocationCloseView = locationClose;
        locationClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The no-location shop row is a clickable LinearLayout; its listener is installed on the
        // uncast view, the same object stored in llShopNoLocationView.
        View shopNoLocation = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_shop_no_location, "field 'llShopNoLocation' and method 'onViewClicked'");
        target.llShopNoLocation = Utils.castView(shopNoLocation, cn.DorteMex.android.R.id.ll_shop_no_location, "field 'llShopNoLocation'", LinearLayout.class);
        this.llShopNoLocationView = shopNoLocation;
        shopNoLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // widget_purchase_sure comes from the local R class, like the tire cover, title and rules
        // list.
        View purchaseSure = Utils.findRequiredView(source, R.id.widget_purchase_sure, "field 'widgetPurchaseSure' and method 'onViewClicked'");
        target.widgetPurchaseSure = Utils.castView(purchaseSure, R.id.widget_purchase_sure, "field 'widgetPurchaseSure'", LinearLayout.class);
        this.widgetPurchaseSureView = purchaseSure;
        purchaseSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.widgetPurchaseSureText = Utils.findRequiredViewAsType(source, R.id.widget_purchase_sure_text, "field 'widgetPurchaseSureText'", TextView.class);
        // The close row and the install hint bind only a listener: their description names just
        // the method, and no fragment field receives them. This binder's fields are the only
        // references kept so unbind can clear those listeners.
        View purchaseClose = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_purchase_close, "method 'onViewClicked'");
        this.llPurchaseCloseView = purchaseClose;
        purchaseClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View installNowHint = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_install_now_hint, "method 'onViewClicked'");
        this.tvInstallNowHintView = installNowHint;
        installNowHint.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Reads target into a local and nulls the field before any clearing, so a second unbind
        // hits the null check and throws instead of repeating; the local keeps the fragment
        // reachable for the resets below.
        TireFloatingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls every fragment view field set by the constructor, so the fragment no longer points
        // into the old view tree; the two listener-only views are absent here because the fragment
        // never held them.
        target.rlCarInfo = null;
        target.tvCarInfo = null;
        target.rlCarAdapter = null;
        target.tvCarAdapter = null;
        target.tvCarAdapterText = null;
        target.tvArrowRight = null;
        target.widgetImgTireCover = null;
        target.widgetTvTireTitle = null;
        target.thDesignPriceLayoutView = null;
        target.fl_tire_promotion_tag = null;
        target.ll_number_choose_new = null;
        target.tv_number_content = null;
        target.rl_num_one = null;
        target.tv_num_one = null;
        target.tv_num_one_tag = null;
        target.tv_num_one_arrow = null;
        target.rl_num_two = null;
        target.tv_num_two = null;
        target.tv_num_two_tag = null;
        target.tv_num_two_arrow = null;
        target.rl_num_three = null;
        target.tv_num_three = null;
        target.tv_num_three_tag = null;
        target.tv_num_three_arrow = null;
        target.rl_num_four = null;
        target.tv_num_four = null;
        target.tv_num_four_tag = null;
        target.tv_num_four_arrow = null;
        target.tv_number_choose_tip = null;
        target.widgetPurchaseStageRoot = null;
        target.llStageNew = null;
        target.llStageOld = null;
        target.rl_three_stages_new = null;
        target.rl_three_stages_new_bg = null;
        target.tv_three_stages_new = null;
        target.tv_three_stages_fee_new = null;
        target.tv_three_stages_fee_tag = null;
        target.rl_six_stages_new = null;
        target.rl_six_stages_new_bg = null;
        target.tv_six_stages_new = null;
        target.tv_six_stages_fee_new = null;
        target.tv_six_stages_fee_tag = null;
        target.rl_twelve_stages_new = null;
        target.rl_twelve_stages_new_bg = null;
        target.tv_twelve_stages_new = null;
        target.tv_twelve_stages_fee_new = null;
        target.tv_twelve_stages_fee_tag = null;
        target.widgetPurchaseStoreRoot = null;
        target.rlPreSaleRoot = null;
        target.rvRules = null;
        target.widgetRvDepositService = null;
        target.widgetDepositService = null;
        target.rvRecommendShop = null;
        target.tvMoreShop = null;
        target.tvShopSwitchDesc = null;
        target.tvDepositHint = null;
        target.widgetDepositServiceQuestion = null;
        target.dialogDepositServiceChoose = null;
        target.tvDepositChooseHint = null;
        target.rlOpenLocation = null;
        target.tvOpenLocation = null;
        target.tvLocationClose = null;
        target.llShopNoLocation = null;
        target.widgetPurchaseSure = null;
        target.widgetPurchaseSureText = null;
        // Removes each listener before dropping the binder's own reference, because each listener
        // holds the fragment through the captured target. All sixteen stored fields are non-null
        // here, since the constructor either assigns every one or throws before a binder exists.
        this.widgetImgTireCoverView.setOnClickListener(null);
        this.widgetImgTireCoverView = null;
        this.rlNumOneView.setOnClickListener(null);
        this.rlNumOneView = null;
        this.rlNumTwoView.setOnClickListener(null);
        this.rlNumTwoView = null;
        this.rlNumThreeView.setOnClickListener(null);
        this.rlNumThreeView = null;
        this.rlNumFourView.setOnClickListener(null);
        this.rlNumFourView = null;
        this.rlThreeStagesNewView.setOnClickListener(null);
        this.rlThreeStagesNewView = null;
        this.rlSixStagesNewView.setOnClickListener(null);
        this.rlSixStagesNewView = null;
        this.rlTwelveStagesNewView.setOnClickListener(null);
        this.rlTwelveStagesNewView = null;
        this.tvMoreShopView.setOnClickListener(null);
        this.tvMoreShopView = null;
        this.tvShopSwitchDescView.setOnClickListener(null);
        this.tvShopSwitchDescView = null;
        this.tvOpenLocationView.setOnClickListener(null);
        this.tvOpenLocationView = null;
        this.tvLocationCloseView.setOnClickListener(null);
        this.tvLocationCloseView = null;
        this.llShopNoLocationView.setOnClickListener(null);
        this.llShopNoLocationView = null;
        this.widgetPurchaseSureView.setOnClickListener(null);
        this.widgetPurchaseSureView = null;
        // The listener-only views are released the same way as the rest; this is the only reason
        // they were kept in fields at all.
        this.llPurchaseCloseView.setOnClickListener(null);
        this.llPurchaseCloseView = null;
        this.tvInstallNowHintView.setOnClickListener(null);
        this.tvInstallNowHintView = null;
    }
}
