/*
 * Holds the result of a placed or paid order: status and type, consignee and shop details, a
 * button, three ad slots, display flags and several nested modules. Gson fills it. Each annotated
 * field accepts either a lower camel or a capitalized key, while unannotated fields match only
 * their exact Java names. Every member is a plain accessor with no validation, so absent objects
 * stay null, absent flags stay false and lists are shared by reference with callers.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.Activity.OrderInfoAction.bean.WeChatWelfareInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsuranceData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 注释：get dto by json
 *
 * MaintenanceInsuranceData : 保养险数据模型
 * IsShowTireInsurance : 是否展示 轮胎险
 * ContainsHighFailureSkuId :工单里含有高失败率商品时
 */
public class OrderInfoSuccessDao implements Serializable {

    /**
     * Strings stay null when the key is missing; nothing here substitutes empty text.
     */
    @SerializedName(value = "address",
            alternate = {"Address"})
    private String address;
    @SerializedName(value = "userTel",
            alternate = {"UserTel"})
    private String userTel;
    @SerializedName(value = "userName",
            alternate = {"UserName"})
    private String userName;
    /**
     * Kept as the raw string from the response; this class does not check it against any set of
     * codes.
     */
    @SerializedName(value = "orderStatus",
            alternate = {"OrderStatus"})
    private String orderStatus;
    /**
     * A raw string like orderStatus, with no parsing or validation here.
     */
    @SerializedName(value = "orderType",
            alternate = {"OrderType"})
    private String orderType;
    /**
     * buttonText and buttonUrl are stored independently; nothing ties a URL to its text or checks
     * it.
     */
    @SerializedName(value = "buttonText",
            alternate = {"ButtonText"})
    private String buttonText;
    @SerializedName(value = "buttonUrl",
            alternate = {"ButtonUrl"})
    private String buttonUrl;
    @SerializedName(value = "remark",
            alternate = {"Remark"})
    private String remark;
    /**
     * The three slots share the OrderInfoSuccessAds type. Gson fills only its annotated and
     * exact-named fields, so that type's fallbacks to imageUrl and route decide what its slot
     * getters return.
     */
    @SerializedName(value = "textAds",
            alternate = {"TextAds"})
    private OrderInfoSuccessAds textAds;
    @SerializedName(value = "imageAds",
            alternate = {"ImageAds"})
    private OrderInfoSuccessAds imageAds;
    @SerializedName(value = "popUpAds",
            alternate = {"PopUpAds"})
    private OrderInfoSuccessAds popUpAds;
    /**
     * Primitive booleans: a missing key leaves false, so an absent value cannot be told apart from
     * an explicit false.
     */
    @SerializedName(value = "isShowTireInsurance",//是否展示 轮胎险
            alternate = {"IsShowTireInsurance"})
    private boolean isShowTireInsurance;
    @SerializedName(value = "isShowButton",
            alternate = {"IsShowButton"})
    private boolean isShowButton;
    @SerializedName(value = "isShowAddress",
            alternate = {"IsShowAddress"})
    private boolean isShowAddress;
    @SerializedName(value = "isShowShop",
            alternate = {"IsShowShop"})
    private boolean isShowShop;
    @SerializedName(value = "isShowConsigneeInfo",
            alternate = {"IsShowConsigneeInfo"})
    private boolean isShowConsigneeInfo;
    /**
     * Null when absent; the getter hands out this same list, so a caller's changes show here.
     */
    @SerializedName(value = "pids",
            alternate = {"Pids"})
    private List<String> pids;
    /**
     * This field and shopReverse have no SerializedName, so only the exact keys
     * containsHighFailureSkuId and shopReverse match; a capitalized key leaves false or null.
     */
    private boolean containsHighFailureSkuId;
    private ShopReverseData shopReverse;
    /**
     * Annotated again, so ShopName also matches.
     */
    @SerializedName(value = "shopName",
            alternate = {"ShopName"})
    private String shopName;

    /**
     * carId, paymentPageConfigInfo and the four fields after maintenanceInsuranceData are
     * unannotated and match only their exact names.
     */
    private String carId;
    /**
     * Carries its own button, remark, ad slots and two flags under the same names as fields here;
     * nothing in this class merges the two copies or prefers either one.
     */
    private PaymentPageConfigInfoData paymentPageConfigInfo;
    /**
     * The JSON key is maintInsurance or MaintInsurance, not the Java field name.
     */
    @SerializedName(value = "maintInsurance",
            alternate = {"MaintInsurance"})
    private MaintenanceInsuranceData maintenanceInsuranceData;
    private MaintenanceValueCardMessage maintenanceValueCardNoticeModule;
    private List<OrderSuccessGuaranteeItemInfo> guaranteeItemInfos;//补贴车主集合
    private OrderSuccessGeneralTipsInfo generalTipsInfo;//通用提示信息
    private WeChatWelfareInfo welfareInfo;

    public String getAddress() {
        return address;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getCarId() {
        return carId;
    }

    public OrderSuccessGeneralTipsInfo getGeneralTipsInfo() {
        return generalTipsInfo;
    }

    /**
     * Returns the stored list itself, or null when absent, so callers must null-check it and any
     * changes they make write through.
     */
    public List<OrderSuccessGuaranteeItemInfo> getGuaranteeItemInfos() {
        return guaranteeItemInfos;
    }

    /**
     * Returns the slot object itself, or null if the response had none.
     */
    public OrderInfoSuccessAds getImageAds() {
        return imageAds;
    }

    public MaintenanceInsuranceData getMaintenanceInsuranceData() {
        return maintenanceInsuranceData;
    }

    public MaintenanceValueCardMessage getMaintenanceValueCardNoticeModule() {
        return maintenanceValueCardNoticeModule;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public PaymentPageConfigInfoData getPaymentPageConfigInfo() {
        return paymentPageConfigInfo;
    }

    public List<String> getPids() {
        return pids;
    }

    public OrderInfoSuccessAds getPopUpAds() {
        return popUpAds;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopName() {
        return shopName;
    }

    public ShopReverseData getShopReverse() {
        return shopReverse;
    }

    public OrderInfoSuccessAds getTextAds() {
        return textAds;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public WeChatWelfareInfo getWelfareInfo() {
        return welfareInfo;
    }

    /**
     * False both when the response says so and when the key is missing.
     */
    public boolean isContainsHighFailureSkuId() {
        return containsHighFailureSkuId;
    }

    public boolean isShowAddress() {
        return isShowAddress;
    }

    public boolean isShowButton() {
        return isShowButton;
    }

    public boolean isShowConsigneeInfo() {
        return isShowConsigneeInfo;
    }

    public boolean isShowShop() {
        return isShowShop;
    }

    /**
     * Gson reads and writes the field directly, not these accessors.
     */
    public boolean isShowTireInsurance() {
        return isShowTireInsurance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setContainsHighFailureSkuId(boolean containsHighFailureSkuId) {
        this.containsHighFailureSkuId = containsHighFailureSkuId;
    }

    public void setGeneralTipsInfo(OrderSuccessGeneralTipsInfo generalTipsInfo) {
        this.generalTipsInfo = generalTipsInfo;
    }

    /**
     * Stores the caller's list without copying, so later changes to it are seen here.
     */
    public void setGuaranteeItemInfos(List<OrderSuccessGuaranteeItemInfo> guaranteeItemInfos) {
        this.guaranteeItemInfos = guaranteeItemInfos;
    }

    public void setImageAds(OrderInfoSuccessAds imageAds) {
        this.imageAds = imageAds;
    }

    public void setMaintenanceInsuranceData(MaintenanceInsuranceData maintenanceInsuranceData) {
        this.maintenanceInsuranceData = maintenanceInsuranceData;
    }

    public void setMaintenanceValueCardNoticeModule(MaintenanceValueCardMessage maintenanceValueCardNoticeModule) {
        this.maintenanceValueCardNoticeModule = maintenanceValueCardNoticeModule;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentPageConfigInfo(PaymentPageConfigInfoData paymentPageConfigInfo) {
        this.paymentPageConfigInfo = paymentPageConfigInfo;
    }

    public void setPids(List<String> pids) {
        this.pids = pids;
    }

    public void setPopUpAds(OrderInfoSuccessAds popUpAds) {
        this.popUpAds = popUpAds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopReverse(ShopReverseData shopReverse) {
        this.shopReverse = shopReverse;
    }

    /**
     * The setter name drops the field's is prefix, pairing with isShowAddress as the bean property
     * showAddress; the other flag setters follow the same pattern.
     */
    public void setShowAddress(boolean showAddress) {
        isShowAddress = showAddress;
    }

    public void setShowButton(boolean showButton) {
        isShowButton = showButton;
    }

    public void setShowConsigneeInfo(boolean showConsigneeInfo) {
        isShowConsigneeInfo = showConsigneeInfo;
    }

    public void setShowShop(boolean showShop) {
        isShowShop = showShop;
    }

    public void setShowTireInsurance(boolean showTireInsurance) {
        isShowTireInsurance = showTireInsurance;
    }

    public void setTextAds(OrderInfoSuccessAds textAds) {
        this.textAds = textAds;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public void setWelfareInfo(WeChatWelfareInfo welfareInfo) {
        this.welfareInfo = welfareInfo;
    }

    /**
     * Lists every field except carId, maintenanceValueCardNoticeModule and welfareInfo. Nested
     * objects print through their toString, so paymentPageConfigInfo and shopReverse, which define
     * none here, print as class name and hash.
     */
    @Override
    public String toString() {
        return "OrderInfoSuccessDao{" +
                "address='" + address + '\'' +
                ", maintenanceInsuranceData=" + maintenanceInsuranceData +
                ", paymentPageConfigInfo=" + paymentPageConfigInfo +
                ", shopReverse=" + shopReverse +
                ", shopName='" + shopName + '\'' +
                ", userTel='" + userTel + '\'' +
                ", userName='" + userName + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderType='" + orderType + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", buttonUrl='" + buttonUrl + '\'' +
                ", remark='" + remark + '\'' +
                ", textAds=" + textAds +
                ", imageAds=" + imageAds +
                ", popUpAds=" + popUpAds +
                ", isShowTireInsurance=" + isShowTireInsurance +
                ", isShowButton=" + isShowButton +
                ", isShowAddress=" + isShowAddress +
                ", isShowShop=" + isShowShop +
                ", isShowConsigneeInfo=" + isShowConsigneeInfo +
                ", pids=" + pids +
                ", containsHighFailureSkuId=" + containsHighFailureSkuId +
                ", generalTipsInfo=" + generalTipsInfo +
                ", guaranteeItemInfos=" + guaranteeItemInfos +
                '}';
    }
}
