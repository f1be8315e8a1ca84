/*
 * Attaches a PurchaseDialogFragment to the views of its purchase dialog layout. The constructor
 * looks up each needed view under the given root by resource id and writes it into a field of the
 * fragment. For sixteen of those views it also installs a debounced click listener that forwards
 * the tapped view to the fragment's single onViewClicked method. Each clickable view is kept in a
 * private field of this binder so that unbind can detach its listener. The constructor must run on
 * the UI thread after the layout is inflated, and unbind is meant to be called once, after which
 * the fragment's bound fields and this binder's references are null.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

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
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.view.BlackCardTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Implements Unbinder so the fragment can hold this object and release all of its bindings through
 * one unbind call when its view is torn down.
 */
public class PurchaseDialogFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is non-null from construction until unbind, and its null value
     * is what marks the bindings as already cleared.
     */
    private PurchaseDialogFragment target;

    /**
     * These sixteen fields hold the views that received a click listener, typed only as View
     * because unbind just needs to clear the listener. Most are the same objects as typed fields
     * on the fragment, but the presale go button exists only here.
     */
    private View llPurchaseCloseView;
    private View minusCountView;
    private View addCountView;
    private View stageQuestionView;
    private View threeStagesView;
    private View sixStagesView;
    private View twelveStagesView;
    private View timelinessDesView;
    private View storeQuestionView;
    private View goView;
    private View sureView;
    private View installNowHintView;
    private View shopJumpView;
    private View moreShopView;
    private View shopSwitchDescView;
    private View presaleGoView;

    /**
     * source must be the inflated root containing every id looked up below, because each lookup is
     * required. A single missing or mistyped view aborts the constructor with an
     * IllegalStateException, and the fields assigned before it stay assigned.
     */
    @UiThread
    public PurchaseDialogFragment_ViewBinding(final PurchaseDialogFragment target, View source) {
        this.target = target;

        // The quoted string is used only in the exception message. For example, if the layout
        // lacked widget_img_tire_cover, the failure would name field 'widgetImgTireCover', so the
        // missing id can be traced to the fragment field.
        target.widgetImgTireCover = Utils.findRequiredViewAsType(source, R.id.widget_img_tire_cover, "field 'widgetImgTireCover'", ImageView.class);
        target.widgetTvTireTitle = Utils.findRequiredViewAsType(source, R.id.widget_tv_tire_title, "field 'widgetTvTireTitle'", TextView.class);
        // The close icon is bound as a plain field with no listener; taps on close are taken by
        // the container llPurchaseClose bound just below.
        target.widgetPurchaseClose = Utils.findRequiredViewAsType(source, R.id.widget_purchase_close, "field 'widgetPurchaseClose'", IconFontTextView.class);
        // A reused scratch variable for every view that needs a typed field plus a listener, or
        // only a listener.
        View view;
        // Lookup and cast are split here. The untyped View is needed for the listener and the
        // binder field, while castView separately checks that it is a RelativeLayout before it
        // goes into the fragment field.
        view = Utils.findRequiredView(source, R.id.ll_purchase_close, "field 'llPurchaseClose' and method 'onViewClicked'");
        target.llPurchaseClose = Utils.castView(view, R.id.ll_purchase_close, "field 'llPurchaseClose'", RelativeLayout.class);
        llPurchaseCloseView = view;
        // Every listener forwards the tapped view to the same onViewClicked, so the fragment must
        // tell the sources apart from that view. The debouncing base class drops a tap that
        // arrives before the re-enable, posted after an accepted tap, has run, so a quick double
        // tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The minus and add count buttons share the one handler with every other clickable view.
        view = Utils.findRequiredView(source, R.id.widget_purchase_minus_count, "field 'widgetPurchaseMinusCount' and method 'onViewClicked'");
        target.widgetPurchaseMinusCount = Utils.castView(view, R.id.widget_purchase_minus_count, "field 'widgetPurchaseMinusCount'", ImageView.class);
        minusCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The displayed count is a plain TextView field; this binder never reads or writes its
        // text.
        target.widgetPurchaseDisplayBuyCount = Utils.findRequiredViewAsType(source, R.id.widget_purchase_display_buy_count, "field 'widgetPurchaseDisplayBuyCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.widget_purchase_add_count, "field 'widgetPurchaseAddCount' and method 'onViewClicked'");
        target.widgetPurchaseAddCount = Utils.castView(view, R.id.widget_purchase_add_count, "field 'widgetPurchaseAddCount'", ImageView.class);
        addCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.widgetPurchaseTireBuyNum = Utils.findRequiredViewAsType(source, R.id.widget_purchase_tire_buy_num, "field 'widgetPurchaseTireBuyNum'", LinearLayout.class);
        target.widgetPurchaseTimeLimitedCount = Utils.findRequiredViewAsType(source, R.id.widget_purchase_time_limited_count, "field 'widgetPurchaseTimeLimitedCount'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        // The question icon beside the stage section is clickable, while the stage hint text bound
        // later is not.
        view = Utils.findRequiredView(source, R.id.widget_purchase_stage_question, "field 'widgetPurchaseStageQuestion' and method 'onViewClicked'");
        target.widgetPurchaseStageQuestion = Utils.castView(view, R.id.widget_purchase_stage_question, "field 'widgetPurchaseStageQuestion'", IconFontTextView.class);
        stageQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each instalment option is bound as a label, a fee text and a clickable RelativeLayout
        // row. The three-, six- and twelve-stage blocks repeat this same triple, and only the row,
        // not the label or fee text, receives clicks.
        target.tvThreeStages = Utils.findRequiredViewAsType(source, R.id.tv_three_stages, "field 'tvThreeStages'", TextView.class);
        target.tvThreeStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_three_stages_fee, "field 'tvThreeStagesFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_three_stages, "field 'rlThreeStages' and method 'onViewClicked'");
        target.rlThreeStages = Utils.castView(view, R.id.rl_three_stages, "field 'rlThreeStages'", RelativeLayout.class);
        threeStagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSixStages = Utils.findRequiredViewAsType(source, R.id.tv_six_stages, "field 'tvSixStages'", TextView.class);
        target.tvSixStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_six_stages_fee, "field 'tvSixStagesFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_six_stages, "field 'rlSixStages' and method 'onViewClicked'");
        target.rlSixStages = Utils.castView(view, R.id.rl_six_stages, "field 'rlSixStages'", RelativeLayout.class);
        sixStagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTwelveStages = Utils.findRequiredViewAsType(source, R.id.tv_twelve_stages, "field 'tvTwelveStages'", TextView.class);
        target.tvTwelveStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_twelve_stages_fee, "field 'tvTwelveStagesFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_twelve_stages, "field 'rlTwelveStages' and method 'onViewClicked'");
        target.rlTwelveStages = Utils.castView(view, R.id.rl_twelve_stages, "field 'rlTwelveStages'", RelativeLayout.class);
        twelveStagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The timeliness icon is only a field; the description text beside it is the clickable
        // part.
        target.widgetPurchaseTimeliness = Utils.findRequiredViewAsType(source, R.id.widget_purchase_timeliness, "field 'widgetPurchaseTimeliness'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.widget_purchase_timeliness_des, "field 'widgetPurchaseTimelinessDes' and method 'onViewClicked'");
        target.widgetPurchaseTimelinessDes = Utils.castView(view, R.id.widget_purchase_timeliness_des, "field 'widgetPurchaseTimelinessDes'", TextView.class);
        timelinessDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.widget_purchase_store_question, "field 'widgetPurchaseStoreQuestion' and method 'onViewClicked'");
        target.widgetPurchaseStoreQuestion = Utils.castView(view, R.id.widget_purchase_store_question, "field 'widgetPurchaseStoreQuestion'", IconFontTextView.class);
        storeQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Shop cover, name, distance and address are display-only fields. Within the store block,
        // only the question icon and the go icon receive clicks.
        target.widgetPurchaseShopCover = Utils.findRequiredViewAsType(source, R.id.widget_purchase_shop_cover, "field 'widgetPurchaseShopCover'", ImageView.class);
        target.widgetPurchaseStoreName = Utils.findRequiredViewAsType(source, R.id.widget_purchase_store_name, "field 'widgetPurchaseStoreName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.widget_purchase_go, "field 'widgetPurchaseGo' and method 'onViewClicked'");
        target.widgetPurchaseGo = Utils.castView(view, R.id.widget_purchase_go, "field 'widgetPurchaseGo'", IconFontTextView.class);
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.widgetPurchaseStoreDistance = Utils.findRequiredViewAsType(source, R.id.widget_purchase_store_distance, "field 'widgetPurchaseStoreDistance'", TextView.class);
        target.widgetPurchaseStoreAddress = Utils.findRequiredViewAsType(source, R.id.widget_purchase_store_address, "field 'widgetPurchaseStoreAddress'", TextView.class);
        // The confirm control is a LinearLayout, so the cast checks for that type. Its label
        // widgetPurchaseSureText is bound separately as a non-clickable field.
        view = Utils.findRequiredView(source, R.id.widget_purchase_sure, "field 'widgetPurchaseSure' and method 'onViewClicked'");
        target.widgetPurchaseSure = Utils.castView(view, R.id.widget_purchase_sure, "field 'widgetPurchaseSure'", LinearLayout.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.widgetPurchaseSureText = Utils.findRequiredViewAsType(source, R.id.widget_purchase_sure_text, "field 'widgetPurchaseSureText'", TextView.class);
        target.widgetPurchaseStageRoot = Utils.findRequiredViewAsType(source, R.id.widget_purchase_stage_root, "field 'widgetPurchaseStageRoot'", LinearLayout.class);
        target.widgetPurchaseStoreRoot = Utils.findRequiredViewAsType(source, R.id.widget_purchase_store_root, "field 'widgetPurchaseStoreRoot'", LinearLayout.class);
        target.widgetPurchaseTimelinessRoot = Utils.findRequiredViewAsType(source, R.id.widget_purchase_timeliness_root, "field 'widgetPurchaseTimelinessRoot'", RelativeLayout.class);
        // From here up to the install hint, the views are display-only: price texts, the rules and
        // deposit RecyclerViews and their containers. No listener or adapter is set on them here.
        target.rlPreSaleRoot = Utils.findRequiredViewAsType(source, R.id.rl_presale_root, "field 'rlPreSaleRoot'", LinearLayout.class);
        target.rvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rvRules'", RecyclerView.class);
        target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
        target.llTirePriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_tire_price_info, "field 'llTirePriceInfo'", LinearLayout.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvTakePrice = Utils.findRequiredViewAsType(source, R.id.tv_take_price, "field 'tvTakePrice'", TextView.class);
        target.tvMarketingPrice = Utils.findRequiredViewAsType(source, R.id.tv_marketing_price, "field 'tvMarketingPrice'", TextView.class);
        // The type check is against BlackCardTextView, so the layout must declare that custom view
        // class, or a subclass, at this id.
        target.tvTireBlackPrice = Utils.findRequiredViewAsType(source, R.id.tv_tire_black_price, "field 'tvTireBlackPrice'", BlackCardTextView.class);
        target.widgetRvDepositService = Utils.findRequiredViewAsType(source, R.id.widget_rv_deposit_service, "field 'widgetRvDepositService'", RecyclerView.class);
        target.widgetDepositService = Utils.findRequiredViewAsType(source, R.id.widget_deposit_service, "field 'widgetDepositService'", LinearLayout.class);
        // The install-now hint, shop jump, more-shop and shop-switch texts are clickable, and each
        // is kept in a binder field so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_install_now_hint, "field 'tvInstallNowHint' and method 'onViewClicked'");
        target.tvInstallNowHint = Utils.castView(view, R.id.tv_install_now_hint, "field 'tvInstallNowHint'", TextView.class);
        installNowHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_jump, "field 'llShopJump' and method 'onViewClicked'");
        target.llShopJump = Utils.castView(view, R.id.ll_shop_jump, "field 'llShopJump'", LinearLayout.class);
        shopJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recommended-shop list is bound without a listener; only the more-shop text below it
        // gets a click listener here.
        target.rvRecommendShop = Utils.findRequiredViewAsType(source, R.id.rv_recommend_shop, "field 'rvRecommendShop'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_shop, "field 'tvMoreShop' and method 'onViewClicked'");
        target.tvMoreShop = Utils.castView(view, R.id.tv_more_shop, "field 'tvMoreShop'", TextView.class);
        moreShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_switch_desc, "field 'tvShopSwitchDesc' and method 'onViewClicked'");
        target.tvShopSwitchDesc = Utils.castView(view, R.id.tv_shop_switch_desc, "field 'tvShopSwitchDesc'", TextView.class);
        shopSwitchDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The hint, title, price and deposit-choice views bound in this run are display-only. None
        // is kept by the binder, and unbind just nulls them on the fragment.
        target.tvCountHint = Utils.findRequiredViewAsType(source, R.id.tv_count_hint, "field 'tvCountHint'", TextView.class);
        target.tvStagesHint = Utils.findRequiredViewAsType(source, R.id.tv_stages_hint, "field 'tvStagesHint'", TextView.class);
        target.tvShopHint = Utils.findRequiredViewAsType(source, R.id.tv_shop_hint, "field 'tvShopHint'", TextView.class);
        target.tvPresaleHint = Utils.findRequiredViewAsType(source, R.id.tv_presale_hint, "field 'tvPresaleHint'", TextView.class);
        target.tvDepositTitle = Utils.findRequiredViewAsType(source, R.id.tv_deposit_title, "field 'tvDepositTitle'", TextView.class);
        target.tvDepositHint = Utils.findRequiredViewAsType(source, R.id.tv_deposit_hint, "field 'tvDepositHint'", TextView.class);
        target.widgetDepositServiceQuestion = Utils.findRequiredViewAsType(source, R.id.widget_deposit_service_question, "field 'widgetDepositServiceQuestion'", TextView.class);
        target.widgetImgBlackPrice = Utils.findRequiredViewAsType(source, R.id.widget_img_black_price, "field 'widgetImgBlackPrice'", ImageView.class);
        target.rlPriceTopDesc = Utils.findRequiredViewAsType(source, R.id.rl_price_top_desc, "field 'rlPriceTopDesc'", RelativeLayout.class);
        target.tvPriceTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_top_desc, "field 'tvPriceTopDesc'", TextView.class);
        target.imgPriceTopArrow = Utils.findRequiredViewAsType(source, R.id.img_price_top_arrow, "field 'imgPriceTopArrow'", ImageView.class);
        target.tvBuyUnit = Utils.findRequiredViewAsType(source, R.id.tv_buy_unit, "field 'tvBuyUnit'", TextView.class);
        target.tvTireChangeHint = Utils.findRequiredViewAsType(source, R.id.tv_tire_change_hint, "field 'tvTireChangeHint'", TextView.class);
        // dialogDepositServiceChoose is a RelativeLayout bound only as a field, and no listener is
        // installed on it here.
        target.dialogDepositServiceChoose = Utils.findRequiredViewAsType(source, R.id.dialog_deposit_service_choose, "field 'dialogDepositServiceChoose'", RelativeLayout.class);
        target.tvDepositChooseHint = Utils.findRequiredViewAsType(source, R.id.tv_deposit_choose_hint, "field 'tvDepositChooseHint'", TextView.class);
        target.llTireAfterCouponPrice = Utils.findRequiredViewAsType(source, R.id.ll_tire_after_coupon_price, "field 'llTireAfterCouponPrice'", LinearLayout.class);
        target.tvAfterCouponPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon_price_title, "field 'tvAfterCouponPriceTitle'", TextView.class);
        target.tvAfterCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon_price, "field 'tvAfterCouponPrice'", TextView.class);
        target.tvTopPriceFlash = Utils.findRequiredViewAsType(source, R.id.tv_top_price_flash, "field 'tvTopPriceFlash'", TextView.class);
        // The presale go button is wired for clicks only and has no fragment field, so
        // presaleGoView is the only reference this binder keeps to it.
        view = Utils.findRequiredView(source, R.id.tv_presale_go, "method 'onViewClicked'");
        presaleGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseDialogFragment target = this.target;
        // target is read into a local and this.target is nulled first, so a second unbind throws
        // instead of dereferencing listener views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the dialog's views, so the
        // fragment no longer holds the view tree after unbind.
        target.widgetImgTireCover = null;
        target.widgetTvTireTitle = null;
        target.widgetPurchaseClose = null;
        target.llPurchaseClose = null;
        target.widgetPurchaseMinusCount = null;
        target.widgetPurchaseDisplayBuyCount = null;
        target.widgetPurchaseAddCount = null;
        target.widgetPurchaseTireBuyNum = null;
        target.widgetPurchaseTimeLimitedCount = null;
        target.tip = null;
        target.widgetPurchaseStageQuestion = null;
        target.tvThreeStages = null;
        target.tvThreeStagesFee = null;
        target.rlThreeStages = null;
        target.tvSixStages = null;
        target.tvSixStagesFee = null;
        target.rlSixStages = null;
        target.tvTwelveStages = null;
        target.tvTwelveStagesFee = null;
        target.rlTwelveStages = null;
        target.widgetPurchaseTimeliness = null;
        target.widgetPurchaseTimelinessDes = null;
        target.widgetPurchaseStoreQuestion = null;
        target.widgetPurchaseShopCover = null;
        target.widgetPurchaseStoreName = null;
        target.widgetPurchaseGo = null;
        target.widgetPurchaseStoreDistance = null;
        target.widgetPurchaseStoreAddress = null;
        target.widgetPurchaseSure = null;
        target.widgetPurchaseSureText = null;
        target.widgetPurchaseStageRoot = null;
        target.widgetPurchaseStoreRoot = null;
        target.widgetPurchaseTimelinessRoot = null;
        target.rlPreSaleRoot = null;
        target.rvRules = null;
        target.tvDeliveryFee = null;
        target.llTirePriceInfo = null;
        target.tvDescription = null;
        target.tvTakePrice = null;
        target.tvMarketingPrice = null;
        target.tvTireBlackPrice = null;
        target.widgetRvDepositService = null;
        target.widgetDepositService = null;
        target.tvInstallNowHint = null;
        target.llShopJump = null;
        target.rvRecommendShop = null;
        target.tvMoreShop = null;
        target.tvShopSwitchDesc = null;
        target.tvCountHint = null;
        target.tvStagesHint = null;
        target.tvShopHint = null;
        target.tvPresaleHint = null;
        target.tvDepositTitle = null;
        target.tvDepositHint = null;
        target.widgetDepositServiceQuestion = null;
        target.widgetImgBlackPrice = null;
        target.rlPriceTopDesc = null;
        target.tvPriceTopDesc = null;
        target.imgPriceTopArrow = null;
        target.tvBuyUnit = null;
        target.tvTireChangeHint = null;
        target.dialogDepositServiceChoose = null;
        target.tvDepositChooseHint = null;
        target.llTireAfterCouponPrice = null;
        target.tvAfterCouponPriceTitle = null;
        target.tvAfterCouponPrice = null;
        target.tvTopPriceFlash = null;

        // Listeners are removed because each anonymous listener captured target. Leaving them
        // would let any view still alive keep the fragment reachable and still able to receive
        // onViewClicked.
        llPurchaseCloseView.setOnClickListener(null);
        llPurchaseCloseView = null;
        minusCountView.setOnClickListener(null);
        minusCountView = null;
        addCountView.setOnClickListener(null);
        addCountView = null;
        stageQuestionView.setOnClickListener(null);
        stageQuestionView = null;
        threeStagesView.setOnClickListener(null);
        threeStagesView = null;
        sixStagesView.setOnClickListener(null);
        sixStagesView = null;
        twelveStagesView.setOnClickListener(null);
        twelveStagesView = null;
        timelinessDesView.setOnClickListener(null);
        timelinessDesView = null;
        storeQuestionView.setOnClickListener(null);
        storeQuestionView = null;
        goView.setOnClickListener(null);
        goView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        installNowHintView.setOnClickListener(null);
        installNowHintView = null;
        shopJumpView.setOnClickListener(null);
        shopJumpView = null;
        moreShopView.setOnClickListener(null);
        moreShopView = null;
        shopSwitchDescView.setOnClickListener(null);
        shopSwitchDescView = null;
        // presaleGoView is cleared here too even though the fragment has no field for it, since
        // this binder holds the only bound reference to it.
        presaleGoView.setOnClickListener(null);
        presaleGoView = null;
    }
}
