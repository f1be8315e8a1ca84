/*
 * Gson model of battery service pricing and order page data. Annotated fields read the named JSON
 * keys; the rest are read by their Java field names under Gson's default naming, so renaming such
 * a field changes what it reads. Amounts are a mix of Strings, kept exactly as received, and
 * doubles, which default to 0.0 when absent. Nested models cover the time config, gift delivery
 * data, contact address, excitation copy, coupon and retain popup.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponBean;

import com.google.gson.annotations.SerializedName;

public class BatteryServiceInfoData extends BaseBean {
    /**
     * Reads the "UserExpectedTimeConfig" key into the same config type, so isEnable on it maps
     * that section's result.
     */
    @SerializedName("UserExpectedTimeConfig")
    private BatteryServiceInfoConfig timeConfig;

    public BatteryServiceInfoConfig getTimeConfig() {
        return timeConfig;
    }

    public void setTimeConfig(BatteryServiceInfoConfig timeConfig) {
        this.timeConfig = timeConfig;
    }

    /**
     * Kept as a string; the class does not parse it into a number.
     */
    @SerializedName("ProductPrice")
    private String productPrice;

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * A missing key leaves 0.0, which looks the same as a real zero charge.
     */
    @SerializedName("ServiceCharge")
    private double serviceCharge;
    //原始安装费
    @SerializedName("originalServiceCharge")
    private double originalServiceCharge;


    /**
     * Has no annotation, so it is read from the key "proofPromotionCharge".
     */
    private String proofPromotionCharge;
    @SerializedName("deliveryFee")
    private double deliveryFee;//快递管理费

    /**
     * Read from "OriginalGiftPrice"; defaults to 0.0 when absent.
     */
    @SerializedName("OriginalGiftPrice")
    private double originalGiftPrice;

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setOriginalGiftPrice(double originalGiftPrice) {
        this.originalGiftPrice = originalGiftPrice;
    }

    public double getOriginalGiftPrice() {
        return originalGiftPrice;
    }

    public String getProofPromotionCharge() {
        return proofPromotionCharge;
    }

    public void setProofPromotionCharge(String proofPromotionCharge) {
        this.proofPromotionCharge = proofPromotionCharge;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getOriginalServiceCharge() {
        return originalServiceCharge;
    }

    public void setOriginalServiceCharge(double originalServiceCharge) {
        this.originalServiceCharge = originalServiceCharge;
    }

    /**
     * Kept as a string and read from the key "takeTotalPrice".
     */
    private String takeTotalPrice;

    public String getTakeTotalPrice() {
        return takeTotalPrice;
    }

    public void setTakeTotalPrice(String takeTotalPrice) {
        this.takeTotalPrice = takeTotalPrice;
    }

    private String promotionTotalPrice;

    public String getPromotionTotalPrice() {
        return promotionTotalPrice;
    }

    public void setPromotionTotalPrice(String promotionTotalPrice) {
        this.promotionTotalPrice = promotionTotalPrice;
    }

    /**
     * The capitalised field name is also its JSON key, "DefaultedContactPerson".
     */
    private Address DefaultedContactPerson;

    public Address getDefaultedContactPerson() {
        return DefaultedContactPerson;
    }

    public void setDefaultedContactPerson(Address DefaultedContactPerson) {
        this.DefaultedContactPerson = DefaultedContactPerson;
    }

    /**
     * Key "Data" with a capital D; Gson matches names case-sensitively, unlike the lowercase
     * "data" in BatteryServiceData.
     */
    @SerializedName("Data")
    private ServiceGiftDeliveryData data;

    public ServiceGiftDeliveryData getData() {
        return data;
    }

    public void setData(ServiceGiftDeliveryData data) {
        this.data = data;
    }

    /**
     * Read from the key "PurchaseImage".
     */
    private String PurchaseImage;

    public String getPurchaseImage() {
        return PurchaseImage;
    }

    public void setPurchaseImage(String purchaseImage) {
        PurchaseImage = purchaseImage;
    }
    // 会员标识
    private String memberTypeWriting;

    public String getMemberTypeWriting() {
        return memberTypeWriting;
    }

    public void setMemberTypeWriting(String memberTypeWriting) {
        this.memberTypeWriting = memberTypeWriting;
    }
    // 会员费用
    private double memberCharge;

    public double getMemberCharge() {
        return memberCharge;
    }

    public void setMemberCharge(double memberCharge) {
        this.memberCharge = memberCharge;
    }
    //工时费大字号文案
    private String ManHourFeeCopywriting;

    public String getManHourFeeCopywriting() {
        return ManHourFeeCopywriting;
    }

    public void setManHourFeeCopywriting(String manHourFeeCopywriting) {
        ManHourFeeCopywriting = manHourFeeCopywriting;
    }

    //工时费大字号文案 - 前缀
    private String ManHourFeeCopywritingPrefix;
    //工时费大字号文案 - 后缀
    private String ManHourFeeCopywritingSuffix;

    public String getManHourFeeCopywritingPrefix() {
        return ManHourFeeCopywritingPrefix;
    }

    public void setManHourFeeCopywritingPrefix(String manHourFeeCopywritingPrefix) {
        ManHourFeeCopywritingPrefix = manHourFeeCopywritingPrefix;
    }

    public String getManHourFeeCopywritingSuffix() {
        return ManHourFeeCopywritingSuffix;
    }

    public void setManHourFeeCopywritingSuffix(String manHourFeeCopywritingSuffix) {
        ManHourFeeCopywritingSuffix = manHourFeeCopywritingSuffix;
    }
    //工时费激励副航文案
    private ExcitationWordsBean ExcitationWords;

    public ExcitationWordsBean getExcitationWords() {
        return ExcitationWords;
    }

    public void setExcitationWords(ExcitationWordsBean excitationWords) {
        ExcitationWords = excitationWords;
    }

    /**
     * An int read from "orderingRoute"; 0 when absent. No meaning for its values is given in this
     * class.
     */
    private int orderingRoute;

    public int getOrderingRoute() {
        return orderingRoute;
    }

    public void setOrderingRoute(int orderingRoute) {
        this.orderingRoute = orderingRoute;
    }

    //保存配券对象
    private CouponBean promotionInfoModel;

    public CouponBean getPromotionInfoModel() {
        return promotionInfoModel;
    }

    public void setPromotionInfoModel(CouponBean promotionInfoModel) {
        this.promotionInfoModel = promotionInfoModel;
    }

    /**
     * Read from the capitalised key "RetainPopupModule".
     */
    private RetainPopupInfoData RetainPopupModule;

    public RetainPopupInfoData getRetainPopupModule() {
        return RetainPopupModule;
    }

    public void setRetainPopupModule(RetainPopupInfoData retainPopupModule) {
        RetainPopupModule = retainPopupModule;
    }

    /**
     * Covers only the pricing fields, data and timeConfig. The contact, image, member,
     * copywriting, route, coupon and popup fields are left out.
     */
    @Override
    public String toString() {
        return "BatteryServiceInfoData{" +
                "data=" + data +
                ", serviceCharge=" + serviceCharge +
                ", originalGiftPrice=" + originalGiftPrice +
                ", originalServiceCharge=" + originalServiceCharge +
                ", deliveryFee=" + deliveryFee +
                ", productPrice='" + productPrice + '\'' +
                ", timeConfig=" + timeConfig +
                ", takeTotalPrice=" + takeTotalPrice +
                ", promotionTotalPrice=" + promotionTotalPrice +
                ", proofPromotionCharge=" + proofPromotionCharge +
                '}';
    }
}
