/*
 * Holds the data part of the maintenance confirm-order response: contact address, order packages,
 * prices, coupon, delivery and service fees, install and pay options, insurances, shop, arrival
 * time, tips and several display flags. Fields with @SerializedName accept a lowerCamel or
 * UpperCamel JSON key, and the others declare no alternate spelling. Some getters hand back a
 * fresh empty object or list when their field is null, so callers can chain calls without checks.
 * The remaining getters return the raw field, which may be null. getInstallTypeCode builds on
 * getInstallTypes to pick a default install code.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePreferentialBannerInfoBean;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.FulfillmentProcessModelEntity;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.scene.ShowSchemeData;

import com.google.gson.annotations.SerializedName;
import com.dortemex.android.cashier.entity.PaymentInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmMaintenanceOrderData implements Serializable {

    // {'Contact', 'contact'}
    @SerializedName(value = "contact", alternate = {"Contact"})
    public ConfirmContactAddress address;

    // {'CommonInstallServices', 'commonInstallServices'}
    @SerializedName(value = "commonInstallServices", alternate = {"CommonInstallServices"})
    public List<ConfirmInstallProduct> commonInstallServicesList;

    // {'OrderPackages', 'orderPackages'}
    @SerializedName(value = "orderPackages", alternate = {"OrderPackages"})
    public List<ConfirmOrderPackages> confirmPackages;

    // {'PriceInfo', 'priceInfo'}
    @SerializedName(value = "priceInfo", alternate = {"PriceInfo"})
    public ConfirmPriceInfo confirmPriceInfo;

    // {'Coupon', 'coupon'}
    @SerializedName(value = "coupon", alternate = {"Coupon"})
    private CouponBean coupon;

    // {'DeliveryFeeInfo', 'deliveryFeeInfo'}
    @SerializedName(value = "deliveryFeeInfo", alternate = {"DeliveryFeeInfo"})
    public ConfirmDeliveryFeeInfo deliveryFeeInfo;

    // {'DeliveryFeeRule', 'deliveryFeeRule'}
    @SerializedName(value = "deliveryFeeRule", alternate = {"DeliveryFeeRule"})
    public ConformDeliveryFeeRule deliveryFeeRule;

    // {'InstallTypes', 'installTypes'}
    @SerializedName(value = "installTypes", alternate = {"InstallTypes"})
    public List<ConfirmInstallType> installTypes;

    // {'Integral', 'integral'}
    @SerializedName(value = "integral", alternate = {"Integral"})
    public ConfirmIntegral integral;

    /**
     * Read through getInsurances, which swaps null for a new list each call. That list is never
     * stored, so adding to it leaves this object unchanged.
     */
    @SerializedName(value = "insurances", alternate = {"Insurances"})
    public List<ConfirmInsurances> insurances;

    // {'Shop', 'shop'}
    @SerializedName(value = "shop", alternate = {"Shop"})
    public Shop shop;

    // {'ArrivalTimeInfo', 'arrivalTimeInfo'}
    @SerializedName(value = "arrivalTimeInfo", alternate = {"ArrivalTimeInfo"})
    public ConfirmArrivalTimeInfo timeInfo;

    // {'Tip', 'tip'}
    @SerializedName(value = "tip", alternate = {"Tip"})
    public String tip;

    // {'PayMotheds', 'payMotheds'}
    @SerializedName(value = "payMotheds", alternate = {"PayMotheds"})
    public List<ConfirmPayMots> payMots;

    /**
     * Unlike the annotated fields above, this one declares no alternate key spelling. getRetrieved
     * returns it as stored, which may be null.
     */
    public MaintRetrievedData retrieved;

    /**
     * getOptionals returns this list as stored, so it may be null, unlike the list getters that
     * substitute an empty list.
     */
    public List<MaintenanceOptionalData> optionals;

    // {'ServiceFeeInfo', 'serviceFeeInfo'}
    @SerializedName(value = "serviceFeeInfo", alternate = {"ServiceFeeInfo"})
    public ConfirmServiceFeeInfo serviceFeeInfo;

    /**
     * None of these private fields has an annotation or an alternate key. Each getter returns the
     * stored value, so the object fields may be null. The two booleans default to false when
     * absent.
     */
    private MaintenanceActivityReward activityReward;
    private MaintenanceActivityRewardInfo activityRewardInfo;
    private ShowSchemeData mlpCouponModel;
    private boolean satisfactionFlag;
    private MaintenanceRecommendMultiShop recommendShop;
    private FulfillmentProcessModelEntity fulfillmentProcessModel;
    private QuotationInfoData quotationInfo;
    private MaintenanceInvoiceData invoiceInfo;
    private MaintenancePreferentialBannerInfoBean preferentialBannerInfo;
    private MaintenanceOptionalExtendInfo optionalExtendInfo;
    private boolean showDeliveredHome;

    /**
     * No null fallback here, unlike getDeliveryFeeInfo, so callers must check for null before
     * reading price or content.
     */
    public ConformDeliveryFeeRule getDeliveryFeeRule() {
        return deliveryFeeRule;
    }

    public void setDeliveryFeeRule(ConformDeliveryFeeRule deliveryFeeRule) {
        this.deliveryFeeRule = deliveryFeeRule;
    }

    public void setInsurances(List<ConfirmInsurances> insurances) {
        this.insurances = insurances;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public ConfirmContactAddress getAddress() {
        return address;
    }

    public void setAddress(ConfirmContactAddress address) {
        this.address = address;
    }

    /**
     * A null shop yields a new Shop on every call, and that Shop is not stored. Values set on it
     * are lost; call setShop to keep one.
     */
    public Shop getShop() {
        return shop == null ? new Shop() : shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public MaintenanceActivityReward getActivityReward() {
        return activityReward;
    }

    public void setActivityReward(MaintenanceActivityReward activityReward) {
        this.activityReward = activityReward;
    }

    public MaintenanceActivityRewardInfo getActivityRewardInfo() {
        return activityRewardInfo;
    }

    public void setActivityRewardInfo(MaintenanceActivityRewardInfo activityRewardInfo) {
        this.activityRewardInfo = activityRewardInfo;
    }

    public ShowSchemeData getMlpCouponModel() {
        return mlpCouponModel;
    }

    public void setMlpCouponModel(ShowSchemeData mlpCouponModel) {
        this.mlpCouponModel = mlpCouponModel;
    }

    public boolean isSatisfactionFlag() {
        return satisfactionFlag;
    }

    public void setSatisfactionFlag(boolean satisfactionFlag) {
        this.satisfactionFlag = satisfactionFlag;
    }

    public MaintenanceRecommendMultiShop getRecommendShop() {
        return recommendShop;
    }

    public void setRecommendShop(MaintenanceRecommendMultiShop recommendShop) {
        this.recommendShop = recommendShop;
    }

    public FulfillmentProcessModelEntity getFulfillmentProcessModel() {
        return fulfillmentProcessModel;
    }

    public void setFulfillmentProcessModel(FulfillmentProcessModelEntity fulfillmentProcessModel) {
        this.fulfillmentProcessModel = fulfillmentProcessModel;
    }

    public ConfirmArrivalTimeInfo getTimeInfo() {
        // Same fallback as getShop: a missing arrival-time block gives a new, unstored
        // ConfirmArrivalTimeInfo each call.
        return timeInfo == null ? new ConfirmArrivalTimeInfo() : timeInfo;
    }

    public void setTimeInfo(ConfirmArrivalTimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setConfirmPriceInfo(ConfirmPriceInfo confirmPriceInfo) {
        this.confirmPriceInfo = confirmPriceInfo;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public PaymentInfoEntity getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfoEntity paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public ConfirmPriceInfo getConfirmPriceInfo() {
        // A missing price block yields a new empty ConfirmPriceInfo, so callers read its defaults
        // instead of hitting null.
        return confirmPriceInfo == null ? new ConfirmPriceInfo() : confirmPriceInfo;
    }

    public List<ConfirmInstallProduct> getCommonInstallServicesList() {
        // Returned as stored without a fallback, so a response without commonInstallServices gives
        // null here.
        return commonInstallServicesList;
    }

    public void setCommonInstallServicesList(List<ConfirmInstallProduct> commonInstallServicesList) {
        this.commonInstallServicesList = commonInstallServicesList;
    }

    public List<ConfirmOrderPackages> getConfirmPackages() {
        // A null package list becomes a fresh empty ArrayList. Callers can loop over it directly,
        // but anything they add is not kept.
        return confirmPackages == null ? new ArrayList<>() : confirmPackages;
    }

    public void setConfirmPackages(List<ConfirmOrderPackages> confirmPackages) {
        this.confirmPackages = confirmPackages;
    }

    /**
     * Declared after its accessors, which Java allows for fields. It has no annotation and no null
     * fallback in getPaymentInfo.
     */
    private PaymentInfoEntity paymentInfo;

    private String postOrderJumpLink;
    /**
     * popupTip and toastTip share the MaintenancePopupTipData type but are separate fields, each
     * returned raw by its getter.
     */
    private MaintenancePopupTipData popupTip;
    private MaintenancePopupTipData toastTip;
    /**
     * A list of HindModulesData, each holding only a moduleType string. getHideModules returns it
     * without a null fallback.
     */
    private List<HindModulesData> hideModules;

    public List<ConfirmInsurances> getInsurances() {
        return insurances == null ? new ArrayList<>() : insurances;
    }

    public ConfirmDeliveryFeeInfo getDeliveryFeeInfo() {
        return deliveryFeeInfo == null ? new ConfirmDeliveryFeeInfo() : deliveryFeeInfo;
    }

    public void setDeliveryFeeInfo(ConfirmDeliveryFeeInfo deliveryFeeInfo) {
        this.deliveryFeeInfo = deliveryFeeInfo;
    }

    public List<ConfirmInstallType> getInstallTypes() {
        // Never returns null: a missing list becomes a new empty one, which is not stored.
        return installTypes == null ? new ArrayList<>() : installTypes;
    }

    public void setInstallTypes(List<ConfirmInstallType> installTypes) {
        this.installTypes = installTypes;
    }

    public ConfirmIntegral getIntegral() {
        // A missing integral block gives a new ConfirmIntegral with default values on each call.
        return integral == null ? new ConfirmIntegral() : integral;
    }

    public void setIntegral(ConfirmIntegral integral) {
        this.integral = integral;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<ConfirmPayMots> getPayMots() {
        // Same empty-list fallback as the other list getters, so looping over pay options needs no
        // null check.
        return payMots == null ? new ArrayList<>() : payMots;
    }

    public void setPayMots(List<ConfirmPayMots> payMots) {
        this.payMots = payMots;
    }

    public void setPostOrderJumpLink(String postOrderJumpLink) {
        this.postOrderJumpLink = postOrderJumpLink;
    }

    public String getPostOrderJumpLink() {
        return postOrderJumpLink;
    }

    public MaintenancePopupTipData getPopupTip() {
        return popupTip;
    }

    public void setPopupTip(MaintenancePopupTipData popupTip) {
        this.popupTip = popupTip;
    }

    public MaintenancePopupTipData getToastTip() {
        return toastTip;
    }

    public void setToastTip(MaintenancePopupTipData toastTip) {
        this.toastTip = toastTip;
    }

    /** 第一个安装方式的代码，没有时为 0 */
    public int getInstallTypeCode() {
        // Returns the code of the first install type. With install types of code 2 then code 5 it
        // returns 2, and a null or empty list gives 0. When the field is null, each
        // getInstallTypes call here builds its own empty list.
        return getInstallTypes() != null && !getInstallTypes().isEmpty()
                ? getInstallTypes().get(0).getCode() : 0;
    }

    public void setOptionals(List<MaintenanceOptionalData> optionals) {
        this.optionals = optionals;
    }

    public List<MaintenanceOptionalData> getOptionals() {
        return optionals;
    }

    public MaintenanceInvoiceData getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(MaintenanceInvoiceData invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setQuotationInfo(QuotationInfoData quotationInfo) {
        this.quotationInfo = quotationInfo;
    }

    public QuotationInfoData getQuotationInfo() {
        return quotationInfo;
    }

    public void setPreferentialBannerInfo(MaintenancePreferentialBannerInfoBean preferentialBannerInfo) {
        this.preferentialBannerInfo = preferentialBannerInfo;
    }

    public MaintenancePreferentialBannerInfoBean getPreferentialBannerInfo() {
        return preferentialBannerInfo;
    }

    public MaintRetrievedData getRetrieved() {
        return retrieved;
    }

    public void setRetrieved(MaintRetrievedData retrieved) {
        this.retrieved = retrieved;
    }

    public void setShowDeliveredHome(boolean showDeliveredHome) {
        this.showDeliveredHome = showDeliveredHome;
    }

    public boolean isShowDeliveredHome() {
        return showDeliveredHome;
    }

    public void setHideModules(List<HindModulesData> hideModules) {
        this.hideModules = hideModules;
    }

    public List<HindModulesData> getHideModules() {
        return hideModules;
    }

    public void setOptionalExtendInfo(MaintenanceOptionalExtendInfo optionalExtendInfo) {
        this.optionalExtendInfo = optionalExtendInfo;
    }

    public MaintenanceOptionalExtendInfo getOptionalExtendInfo() {
        return optionalExtendInfo;
    }

    /**
     * Returned raw, so a response without serviceFeeInfo gives null, unlike the fee getter that
     * substitutes a new object.
     */
    public ConfirmServiceFeeInfo getServiceFeeInfo() {
        return serviceFeeInfo;
    }

    public void setServiceFeeInfo(ConfirmServiceFeeInfo serviceFeeInfo) {
        this.serviceFeeInfo = serviceFeeInfo;
    }
}
