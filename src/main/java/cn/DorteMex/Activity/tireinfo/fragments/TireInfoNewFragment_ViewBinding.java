/*
 * Fills TireInfoNewFragment's view fields from a root view by resource id. It also sends clicks on
 * nine views to the fragment's onViewClicked, each through a debouncing listener. The constructor
 * does every lookup in one pass, and unbind reverses it by nulling every field and detaching the
 * nine listeners. References to the clicked views are kept here only so unbind can reach them, and
 * fragmentTarget shows whether the binding is still live; unbind may run only once.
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

import cn.DorteMex.Activity.AutomotiveProducts.View.FlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.Activity.tireinfo.widget.TireBannerFrameLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.DeliveredPriceTextView;
import cn.DorteMex.widget.DetailsScrollView;

import pageindicator.indicator.GoodsDetialsIndicaor;
import pageindicator.view.TireBanner;

/**
 * Implements Unbinder, so whoever holds this object calls unbind() to release the fragment's
 * views.
 */
public class TireInfoNewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind takes null to mean the binding is already
     * cleared, and throws.
     */
    private TireInfoNewFragment fragmentTarget;

    /**
     * These nine hold the views that got click listeners, so unbind can clear those listeners
     * after the fragment's own fields are nulled; yuanjiaTextView has no matching fragment field
     * at all.
     */
    private View rlTireInsuranceView;
    private View tvTireTitleMsView;
    private View rlTireInsuranceMsView;
    private View llBlackCardView;
    private View rlAttributeGoView;
    private View rlAttributeGoMsView;
    private View imgTirePlusView;
    private View imgTirePlusMsView;
    private View yuanjiaTextView;

    /**
     * Must run on the UI thread. Each findRequired or cast call throws IllegalStateException when
     * the id is missing from source or the view has another class, and the description string
     * names the field in that message. A throw stops binding part way, with earlier fields set and
     * later ones untouched.
     */
    @UiThread
    public TireInfoNewFragment_ViewBinding(TireInfoNewFragment fragmentTarget, View source) {
        // The listeners below capture the constructor parameter of this name, not the field, so
        // nulling the field later does not reach them.
        this.fragmentTarget = fragmentTarget;
        // mTireBanner must be a TireBanner and mIndicator a GoodsDetialsIndicaor; a plain view
        // under either id fails the cast.
        fragmentTarget.mTireBanner = Utils.findRequiredViewAsType(source, R.id.banner_circle, "field 'mTireBanner'", TireBanner.class);
        fragmentTarget.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_round_rectangle, "field 'mIndicator'", GoodsDetialsIndicaor.class);
        fragmentTarget.scrollviewRoot = Utils.findRequiredViewAsType(source, R.id.scrollview_root, "field 'scrollviewRoot'", DetailsScrollView.class);
        fragmentTarget.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_tire_price, "field 'mTvSalePrice'", TextView.class);
        fragmentTarget.tvPromotionTag = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tag, "field 'tvPromotionTag'", TextView.class);
        fragmentTarget.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
        fragmentTarget.mLlMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'mLlMarketPrice'", LinearLayout.class);
        fragmentTarget.mLlTireInfoPriceRoot = Utils.findRequiredViewAsType(source, R.id.ll_tire_info_price_root, "field 'mLlTireInfoPriceRoot'", LinearLayout.class);
        fragmentTarget.imgDiscountGift = Utils.findRequiredViewAsType(source, R.id.img_discount_gift, "field 'imgDiscountGift'", ImageView.class);
        fragmentTarget.llDiscountGift = Utils.findRequiredViewAsType(source, R.id.ll_discount_gift, "field 'llDiscountGift'", LinearLayout.class);
        fragmentTarget.tvTireTitle = Utils.findRequiredViewAsType(source, R.id.tv_tire_title, "field 'tvTireTitle'", TextView.class);
        fragmentTarget.tvTireInfoAdvertisement = Utils.findRequiredViewAsType(source, R.id.tv_tire_info_advertisement, "field 'tvTireInfoAdvertisement'", TextView.class);
        fragmentTarget.tvTireInfoActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_tire_info_activityInfo, "field 'tvTireInfoActivityInfo'", TextView.class);
        fragmentTarget.tvTireInsurance = Utils.findRequiredViewAsType(source, R.id.tv_tire_insurance, "field 'tvTireInsurance'", TextView.class);
        // Clickable views are found untyped first and then cast, so the same View can be stored in
        // the fragment field and also kept here for unbind.
        View view = Utils.findRequiredView(source, R.id.rl_tire_insurance, "field 'rlTireInsurance' and method 'onViewClicked'");
        fragmentTarget.rlTireInsurance = Utils.castView(view, R.id.rl_tire_insurance, "field 'rlTireInsurance'", RelativeLayout.class);
        rlTireInsuranceView = view;
        // A click on any debounced view that arrives before the posted re-enable has run on the
        // main thread is dropped, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same onViewClicked, so the passed view p0 is the
                // only thing that tells the sources apart.
                fragmentTarget.onViewClicked(p0);
            }
        });
        // Plain fields are found and cast in one call; a view of another class under this id makes
        // the call throw.
        fragmentTarget.mHolderContainer = Utils.findRequiredViewAsType(source, R.id.ll_tire_info_holder_container, "field 'mHolderContainer'", LinearLayout.class);
        fragmentTarget.llFragmentTireInfoTabs = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_tabs, "field 'llFragmentTireInfoTabs'", LinearLayout.class);
        fragmentTarget.tireBannerFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_banner, "field 'tireBannerFrameLayout'", TireBannerFrameLayout.class);
        fragmentTarget.llHeaderRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_root, "field 'llHeaderRoot'", LinearLayout.class);
        fragmentTarget.llSecondKillRoot = Utils.findRequiredViewAsType(source, R.id.ll_second_kill_root, "field 'llSecondKillRoot'", LinearLayout.class);
        fragmentTarget.llBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'llBasicInfo'", LinearLayout.class);
        fragmentTarget.llBasicInfoMs = Utils.findRequiredViewAsType(source, R.id.ll_basic_info_ms, "field 'llBasicInfoMs'", LinearLayout.class);
        fragmentTarget.mSecKillLayout = Utils.findRequiredViewAsType(source, R.id.miaosha_layout, "field 'mSecKillLayout'", SecKillLayout.class);
        // The _ms title, insurance, attribute and plus views mirror the unsuffixed ones and get
        // the same click wiring.
        view = Utils.findRequiredView(source, R.id.tv_tire_title_ms, "field 'tvTireTitleMs' and method 'onViewClicked'");
        fragmentTarget.tvTireTitleMs = Utils.castView(view, R.id.tv_tire_title_ms, "field 'tvTireTitleMs'", TextView.class);
        tvTireTitleMsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragmentTarget.onViewClicked(p0);
            }
        });
        fragmentTarget.tvTireInfoAdvertisementMs = Utils.findRequiredViewAsType(source, R.id.tv_tire_info_advertisement_ms, "field 'tvTireInfoAdvertisementMs'", TextView.class);
        fragmentTarget.tvTireInfoActivityInfoMs = Utils.findRequiredViewAsType(source, R.id.tv_tire_info_activityInfo_ms, "field 'tvTireInfoActivityInfoMs'", TextView.class);
        fragmentTarget.tvTireInsuranceMs = Utils.findRequiredViewAsType(source, R.id.tv_tire_insurance_ms, "field 'tvTireInsuranceMs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_tire_insurance_ms, "field 'rlTireInsuranceMs' and method 'onViewClicked'");
        fragmentTarget.rlTireInsuranceMs = Utils.castView(view, R.id.rl_tire_insurance_ms, "field 'rlTireInsuranceMs'", RelativeLayout.class);
        rlTireInsuranceMsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragmentTarget.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_card, "field 'llBlackCard' and method 'onViewClicked'");
        fragmentTarget.llBlackCard = Utils.castView(view, R.id.ll_black_card, "field 'llBlackCard'", LinearLayout.class);
        llBlackCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragmentTarget.onViewClicked(p0);
            }
        });
        fragmentTarget.tvBlackPrice = Utils.findRequiredViewAsType(source, R.id.tv_black_price, "field 'tvBlackPrice'", TextView.class);
        // The layout must hold a DeliveredPriceTextView here, not just any TextView, or the cast
        // fails.
        fragmentTarget.tvDeliveredPrice = Utils.findRequiredViewAsType(source, R.id.delivered_price, "field 'tvDeliveredPrice'", DeliveredPriceTextView.class);
        fragmentTarget.tvRMB = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRMB'", TextView.class);
        fragmentTarget.rlTireBillboard = Utils.findRequiredViewAsType(source, R.id.rl_tire_billboard, "field 'rlTireBillboard'", RelativeLayout.class);
        fragmentTarget.tvTireBillboard = Utils.findRequiredViewAsType(source, R.id.tv_tire_billboard, "field 'tvTireBillboard'", TextView.class);
        fragmentTarget.rlTireBillboardMs = Utils.findRequiredViewAsType(source, R.id.rl_tire_billboard_ms, "field 'rlTireBillboardMs'", RelativeLayout.class);
        fragmentTarget.tvTireBillboardMs = Utils.findRequiredViewAsType(source, R.id.tv_tire_billboard_ms, "field 'tvTireBillboardMs'", TextView.class);
        fragmentTarget.llSameVehicle = Utils.findRequiredViewAsType(source, R.id.ll_same_vehicle, "field 'llSameVehicle'", LinearLayout.class);
        fragmentTarget.tvProfitRecommend = Utils.findRequiredViewAsType(source, R.id.tv_profit_recommend, "field 'tvProfitRecommend'", TextView.class);
        fragmentTarget.llSameVehicleMs = Utils.findRequiredViewAsType(source, R.id.ll_same_vehicle_ms, "field 'llSameVehicleMs'", LinearLayout.class);
        fragmentTarget.tvProfitRecommendMs = Utils.findRequiredViewAsType(source, R.id.tv_profit_recommend_ms, "field 'tvProfitRecommendMs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_attribute_go, "field 'rlAttributeGo' and method 'onViewClicked'");
        fragmentTarget.rlAttributeGo = Utils.castView(view, R.id.rl_attribute_go, "field 'rlAttributeGo'", RelativeLayout.class);
        rlAttributeGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragmentTarget.onViewClicked(p0);
            }
        });
        fragmentTarget.tvAttributeHint = Utils.findRequiredViewAsType(source, R.id.tv_attribute_hint, "field 'tvAttributeHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_attribute_go_ms, "field 'rlAttributeGoMs' and method 'onViewClicked'");
        fragmentTarget.rlAttributeGoMs = Utils.castView(view, R.id.rl_attribute_go_ms, "field 'rlAttributeGoMs'", RelativeLayout.class);
        rlAttributeGoMsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragmentTarget.onViewClicked(p0);
            }
        });
        fragmentTarget.tvAttributeHintMs = Utils.findRequiredViewAsType(source, R.id.tv_attribute_hint_ms, "field 'tvAttributeHintMs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_tire_plus, "field 'imgTirePlus' and method 'onViewClicked'");
        fragmentTarget.imgTirePlus = Utils.castView(view, R.id.img_tire_plus, "field 'imgTirePlus'", ImageView.class);
        imgTirePlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragmentTarget.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_tire_plus_ms, "field 'imgTirePlusMs' and method 'onViewClicked'");
        fragmentTarget.imgTirePlusMs = Utils.castView(view, R.id.img_tire_plus_ms, "field 'imgTirePlusMs'", ImageView.class);
        imgTirePlusMsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragmentTarget.onViewClicked(p0);
            }
        });
        fragmentTarget.rlPreSale = Utils.findRequiredViewAsType(source, R.id.rl_pre_sale, "field 'rlPreSale'", PreSaleLayout.class);
        // Both sale point lists must be RecyclerViews; no adapter or layout manager is set on them
        // here.
        fragmentTarget.rvSalePoint = Utils.findRequiredViewAsType(source, R.id.rv_sale_point, "field 'rvSalePoint'", RecyclerView.class);
        fragmentTarget.rvSalePointMs = Utils.findRequiredViewAsType(source, R.id.rv_sale_point_ms, "field 'rvSalePointMs'", RecyclerView.class);
        // rlFlashSale must be a FlashSaleLayout. It is the last field bound, so every fragment
        // field is set once the constructor returns.
        fragmentTarget.rlFlashSale = Utils.findRequiredViewAsType(source, R.id.rl_flash_sale, "field 'rlFlashSale'", FlashSaleLayout.class);
        // yuanjia_text is looked up only for its click; no fragment field is assigned, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.yuanjia_text, "method 'onViewClicked'");
        yuanjiaTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragmentTarget.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TireInfoNewFragment fragment = this.fragmentTarget;
        // A second unbind throws here instead of quietly repeating the clearing.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are, so from this point on the binding reads as
        // cleared.
        this.fragmentTarget = null;
        // Nulling each field lets these views be collected with the discarded layout while the
        // fragment lives on; the fragment must not use them after unbind.
        fragment.mTireBanner = null;
        fragment.mIndicator = null;
        fragment.scrollviewRoot = null;
        fragment.mTvSalePrice = null;
        fragment.tvPromotionTag = null;
        fragment.mTvMarketPrice = null;
        fragment.mLlMarketPrice = null;
        fragment.mLlTireInfoPriceRoot = null;
        fragment.imgDiscountGift = null;
        fragment.llDiscountGift = null;
        fragment.tvTireTitle = null;
        fragment.tvTireInfoAdvertisement = null;
        fragment.tvTireInfoActivityInfo = null;
        fragment.tvTireInsurance = null;
        fragment.rlTireInsurance = null;
        fragment.mHolderContainer = null;
        fragment.llFragmentTireInfoTabs = null;
        fragment.tireBannerFrameLayout = null;
        fragment.llHeaderRoot = null;
        fragment.llSecondKillRoot = null;
        fragment.llBasicInfo = null;
        fragment.llBasicInfoMs = null;
        fragment.mSecKillLayout = null;
        fragment.tvTireTitleMs = null;
        fragment.tvTireInfoAdvertisementMs = null;
        fragment.tvTireInfoActivityInfoMs = null;
        fragment.tvTireInsuranceMs = null;
        fragment.rlTireInsuranceMs = null;
        fragment.llBlackCard = null;
        fragment.tvBlackPrice = null;
        fragment.tvDeliveredPrice = null;
        fragment.tvRMB = null;
        fragment.rlTireBillboard = null;
        fragment.tvTireBillboard = null;
        fragment.rlTireBillboardMs = null;
        fragment.tvTireBillboardMs = null;
        fragment.llSameVehicle = null;
        fragment.tvProfitRecommend = null;
        fragment.llSameVehicleMs = null;
        fragment.tvProfitRecommendMs = null;
        fragment.rlAttributeGo = null;
        fragment.tvAttributeHint = null;
        fragment.rlAttributeGoMs = null;
        fragment.tvAttributeHintMs = null;
        fragment.imgTirePlus = null;
        fragment.imgTirePlusMs = null;
        fragment.rlPreSale = null;
        fragment.rvSalePoint = null;
        fragment.rvSalePointMs = null;
        fragment.rlFlashSale = null;
        // Listeners are detached last. Each one captured the fragment through the constructor
        // parameter, so while attached it keeps the fragment reachable from its view; removing it
        // and dropping the view reference releases both.
        rlTireInsuranceView.setOnClickListener(null);
        rlTireInsuranceView = null;
        tvTireTitleMsView.setOnClickListener(null);
        tvTireTitleMsView = null;
        rlTireInsuranceMsView.setOnClickListener(null);
        rlTireInsuranceMsView = null;
        llBlackCardView.setOnClickListener(null);
        llBlackCardView = null;
        rlAttributeGoView.setOnClickListener(null);
        rlAttributeGoView = null;
        rlAttributeGoMsView.setOnClickListener(null);
        rlAttributeGoMsView = null;
        imgTirePlusView.setOnClickListener(null);
        imgTirePlusView = null;
        imgTirePlusMsView.setOnClickListener(null);
        imgTirePlusMsView = null;
        // yuanja_text has no fragment field, so this is the only place its listener is removed.
        yuanjiaTextView.setOnClickListener(null);
        yuanjiaTextView = null;
    }
}
