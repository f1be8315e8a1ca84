/*
 * Describes one line item of an order detail: identifiers, name, image, price, quantity and type,
 * plus route strings, insurance and presale records, nested package contents and a list of service
 * orders. Several boolean flags sit beside the order data. Every member reads or writes exactly
 * one field with no checks or derived values, and object fields and lists are stored and returned
 * by reference. Numeric defaults are 0 and boolean defaults false, so an unset value looks the
 * same as an explicit zero or false.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so changing the field set changes the derived id
 * and breaks reading older serialized items. Nested records and list elements must be serializable
 * when non-null, or writing fails.
 */
public class OrderDetailProductItemData implements Serializable {
    private String activityId;
    private String category;
    private String extCol;
    private String fuelCardId;
    /**
     * The is-prefixed booleans keep the prefix in the field name while their accessors drop it;
     * for example, setTireInsurance writes isTireInsurance. All of them start false.
     */
    private boolean isButtonInsurance;
    private boolean isMaintenanceInsurance;
    private boolean isOpenExtendInfo;
    private boolean isTireInsurance;
    private boolean isUnfold;
    /**
     * The item-level insurance record uses the Data suffix in its field and accessor names, unlike
     * the order-level maintainInsuranceInfo. It is set on its own, and nothing ties it to the
     * order's record.
     */
    private MaintainInsuranceInfoData maintainInsuranceInfoData;
    /**
     * An int quantity that defaults to 0; setNum accepts any int, including zero or negative
     * values, unchanged.
     */
    private int num;
    private String orderListId;
    /**
     * Nested products and services for this item; null until set, so readers must check before
     * walking its lists.
     */
    private OrderDetailPackageItemData packageItems;
    private String pid;
    private PresalePriceProtectionInfoData presalePriceProtectionInfo;
    /**
     * Price stays a String; nothing here parses it or multiplies it by num, so any line total is
     * computed elsewhere.
     */
    private String price;
    private String productImageUrl;
    private String productName;
    /**
     * An int, unlike the String type fields on the order; it defaults to 0, so an unset type
     * cannot be told apart from 0.
     */
    private int productType;
    /**
     * router, routerButton, serviceFlowRouter and tireDepositReportRouter are separate strings
     * stored as given; this class neither builds nor checks them.
     */
    private String router;
    private String routerButton;
    private String serviceFlowRouter;
    private String serviceIdType;
    private String serviceName;
    /**
     * Service order records for this item, held by reference and null until set.
     */
    private List<OrderDetailServiceOrderInfoData> serviceOrderInfo;
    private String serviceProductOrderId;
    private String specialProductFlg;
    /**
     * The one boolean whose field name lacks the is prefix; its accessors are isTempProduct and
     * setTempProduct.
     */
    private boolean tempProduct;
    private String tireDepositReportRouter;
    /**
     * Item-level tire insurance record, independent of the order-level tireInsuranceInfo, with no
     * syncing between the two.
     */
    private TireInsuranceInfoData tireInsuranceInfoData;

    public String getActivityId() {
        return this.activityId;
    }

    public String getCategory() {
        return this.category;
    }

    public String getExtCol() {
        return this.extCol;
    }

    public String getFuelCardId() {
        return this.fuelCardId;
    }

    public MaintainInsuranceInfoData getMaintainInsuranceInfoData() {
        return this.maintainInsuranceInfoData;
    }

    public int getNum() {
        return this.num;
    }

    public String getOrderListId() {
        return this.orderListId;
    }

    public OrderDetailPackageItemData getPackageItems() {
        return this.packageItems;
    }

    public String getPid() {
        return this.pid;
    }

    public PresalePriceProtectionInfoData getPresalePriceProtectionInfo() {
        return this.presalePriceProtectionInfo;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProductImageUrl() {
        return this.productImageUrl;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getProductType() {
        return this.productType;
    }

    public String getRouter() {
        return this.router;
    }

    public String getRouterButton() {
        return this.routerButton;
    }

    public String getServiceFlowRouter() {
        return this.serviceFlowRouter;
    }

    public String getServiceIdType() {
        return this.serviceIdType;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this item's service
     * orders.
     */
    public List<OrderDetailServiceOrderInfoData> getServiceOrderInfo() {
        return this.serviceOrderInfo;
    }

    public String getServiceProductOrderId() {
        return this.serviceProductOrderId;
    }

    public String getSpecialProductFlg() {
        return this.specialProductFlg;
    }

    public String getTireDepositReportRouter() {
        return this.tireDepositReportRouter;
    }

    public TireInsuranceInfoData getTireInsuranceInfoData() {
        return this.tireInsuranceInfoData;
    }

    public boolean isButtonInsurance() {
        return this.isButtonInsurance;
    }

    public boolean isMaintenanceInsurance() {
        return this.isMaintenanceInsurance;
    }

    public boolean isOpenExtendInfo() {
        return this.isOpenExtendInfo;
    }

    public boolean isTempProduct() {
        return this.tempProduct;
    }

    public boolean isTireInsurance() {
        return this.isTireInsurance;
    }

    public boolean isUnfold() {
        return this.isUnfold;
    }

    public void setActivityId(String value) {
        this.activityId = value;
    }

    public void setButtonInsurance(boolean value) {
        this.isButtonInsurance = value;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public void setExtCol(String value) {
        this.extCol = value;
    }

    public void setFuelCardId(String value) {
        this.fuelCardId = value;
    }

    public void setMaintainInsuranceInfoData(MaintainInsuranceInfoData data) {
        this.maintainInsuranceInfoData = data;
    }

    public void setMaintenanceInsurance(boolean value) {
        this.isMaintenanceInsurance = value;
    }

    public void setNum(int value) {
        this.num = value;
    }

    public void setOpenExtendInfo(boolean value) {
        this.isOpenExtendInfo = value;
    }

    public void setOrderListId(String value) {
        this.orderListId = value;
    }

    public void setPackageItems(OrderDetailPackageItemData data) {
        this.packageItems = data;
    }

    public void setPid(String value) {
        this.pid = value;
    }

    public void setPresalePriceProtectionInfo(PresalePriceProtectionInfoData data) {
        this.presalePriceProtectionInfo = data;
    }

    public void setPrice(String value) {
        this.price = value;
    }

    public void setProductImageUrl(String value) {
        this.productImageUrl = value;
    }

    public void setProductName(String value) {
        this.productName = value;
    }

    public void setProductType(int value) {
        this.productType = value;
    }

    public void setRouter(String value) {
        this.router = value;
    }

    public void setRouterButton(String value) {
        this.routerButton = value;
    }

    public void setServiceFlowRouter(String value) {
        this.serviceFlowRouter = value;
    }

    public void setServiceIdType(String value) {
        this.serviceIdType = value;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through
     * getServiceOrderInfo.
     */
    public void setServiceOrderInfo(List<OrderDetailServiceOrderInfoData> value) {
        this.serviceOrderInfo = value;
    }

    public void setServiceProductOrderId(String value) {
        this.serviceProductOrderId = value;
    }

    public void setSpecialProductFlg(String value) {
        this.specialProductFlg = value;
    }

    public void setTempProduct(boolean value) {
        this.tempProduct = value;
    }

    public void setTireDepositReportRouter(String value) {
        this.tireDepositReportRouter = value;
    }

    public void setTireInsurance(boolean value) {
        this.isTireInsurance = value;
    }

    public void setTireInsuranceInfoData(TireInsuranceInfoData data) {
        this.tireInsuranceInfoData = data;
    }

    /**
     * Writes the isUnfold flag, which starts false; like the other setters, it performs no check.
     */
    public void setUnfold(boolean value) {
        this.isUnfold = value;
    }
}
