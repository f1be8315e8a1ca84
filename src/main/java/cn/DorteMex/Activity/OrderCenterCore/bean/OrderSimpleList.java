/*
 * Gson bean for one row of the order list, mapping upper-camel server keys to order identity,
 * product, money, status and display flags, plus optional nested group-buy, store-receipt and
 * presale objects. Most values, counts and money included, are kept as the server's strings, while
 * the flags from ShowStatus on are primitive booleans. recommendProduct and isShowElement have no
 * key annotation and are read by Gson under their field names. The class holds no logic beyond
 * accessors, and toString lists every field.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.draderex.RecommendProduct;

import com.google.gson.annotations.SerializedName;

public class OrderSimpleList extends BaseBean {

    /**
     * OrderType, OrderNo and OrderId are all Strings; the class treats none of them as a number,
     * so ids keep any leading zeros or letters the server sends.
     */
    @SerializedName("OrderType")
    private String orderType;
    @SerializedName("OrderNo")
    private String orderNo;
    @SerializedName("OrderId")
    private String orderId;
    @SerializedName("TirePid")
    private String tirePid;
    @SerializedName("Color")
    private String color;
    /**
     * Status and StatusName both arrive as text, so comparing a status means comparing strings,
     * and a missing key gives null rather than a default.
     */
    @SerializedName("Status")
    private String status;
    @SerializedName("StatusName")
    private String statusName;
    @SerializedName("ProductName")
    private String productName;
    @SerializedName("ProductImage")
    private String productImage;
    /**
     * SumNumber and SumMoney stay in the server's text form; callers must parse them before any
     * arithmetic and handle null or non-numeric text themselves.
     */
    @SerializedName("SumNumber")
    private String sumNumber;
    @SerializedName("SumMoney")
    private String sumMoney;
    /**
     * IsShopReply, DeliveryStatus, CommentStatus, IsCarProduct and ReceiveStatus are Strings even
     * where the name reads like a flag, so checks compare text and a missing key yields null, not
     * false.
     */
    @SerializedName("IsShopReply")
    private String isShopReply;
    @SerializedName("DeliveryStatus")
    private String deliveryStatus;
    @SerializedName("CommentStatus")
    private String commentStatus;
    @SerializedName("IsCarProduct")
    private String isCarProduct;
    @SerializedName("InstallShopId")
    private String installShopId;
    /**
     * Text here, whereas OrderShopReceive parses its own ReceiveStatus as an int.
     */
    @SerializedName("ReceiveStatus")
    private String receiveStatus;
    @SerializedName("ShowStatusText")
    private String showStatusText;
    /**
     * From here the flags are primitive booleans, so each missing key reads as false.
     */
    @SerializedName("ShowStatus")
    private boolean showStatus;
    /**
     * Field and key names differ: the value under IsContainsMfqcjc is read with isContains() and
     * written with setContains().
     */
    @SerializedName("IsContainsMfqcjc")
    private boolean isContains;
    /**
     * Accessors drop the is prefix of the field, as in isInvoiceApplied() with
     * setInvoiceApplied(), isValid() with setValid() and isTempProduct() with setTempProduct().
     */
    @SerializedName("IsInvoiceApplied")
    private boolean isInvoiceApplied;
    @SerializedName("IsValid")
    private boolean isValid;
    @SerializedName("IsTempProduct")
    private boolean isTempProduct;
    @SerializedName("ShowLogistics")
    private boolean showLogistics;
    /**
     * Router text for the row; null when the key is absent.
     */
    @SerializedName("AppRouter")
    private String appRouter;

    /**
     * Nested objects stay null when their keys are missing, so readers must check them before use;
     * each is parsed from its own JSON object.
     */
    @SerializedName("PinTuanOrder")
    private SimpleOrderListCollage simpleOrderListCollage;
    @SerializedName("ShopReceive")
    private OrderShopReceive shopReceive;
    @SerializedName("PresaleOrderInfo")
    private PreSaleOrderInfo preSaleOrderInfo;
    /**
     * No SerializedName, so Gson looks for the exact keys recommendProduct and isShowElement; when
     * those are absent, only the setters fill these fields, and isShowElement stays false.
     */
    private RecommendProduct recommendProduct;
    private boolean isShowElement;

    public String getAppRouter() {
        return appRouter;
    }

    public String getColor() {
        return color;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getInstallShopId() {
        return installShopId;
    }

    public String getIsCarProduct() {
        return isCarProduct;
    }

    public String getIsShopReply() {
        return isShopReply;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public PreSaleOrderInfo getPreSaleOrderInfo() {
        return preSaleOrderInfo;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public RecommendProduct getRecommendProduct() {
        return recommendProduct;
    }

    public OrderShopReceive getShopReceive() {
        return shopReceive;
    }

    public String getShowStatusText() {
        return showStatusText;
    }

    /**
     * Returns the value parsed from PinTuanOrder; the getter name follows the field, not the key.
     */
    public SimpleOrderListCollage getSimpleOrderListCollage() {
        return simpleOrderListCollage;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getSumNumber() {
        return sumNumber;
    }

    public String getTirePid() {
        return tirePid;
    }

    public boolean isContains() {
        return isContains;
    }

    public boolean isInvoiceApplied() {
        return isInvoiceApplied;
    }

    public boolean isShowElement() {
        return isShowElement;
    }

    public boolean isShowLogistics() {
        return showLogistics;
    }

    public boolean isShowStatus() {
        return showStatus;
    }

    public boolean isTempProduct() {
        return isTempProduct;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setAppRouter(String appRouter) {
        this.appRouter = appRouter;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContains(boolean contains) {
        isContains = contains;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setInstallShopId(String installShopId) {
        this.installShopId = installShopId;
    }

    public void setInvoiceApplied(boolean invoiceApplied) {
        isInvoiceApplied = invoiceApplied;
    }

    public void setIsCarProduct(String isCarProduct) {
        this.isCarProduct = isCarProduct;
    }

    public void setIsShopReply(String isShopReply) {
        this.isShopReply = isShopReply;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPreSaleOrderInfo(PreSaleOrderInfo preSaleOrderInfo) {
        this.preSaleOrderInfo = preSaleOrderInfo;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setRecommendProduct(RecommendProduct recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public void setShopReceive(OrderShopReceive shopReceive) {
        this.shopReceive = shopReceive;
    }

    /**
     * Lets callers mark the row after parsing; with no annotation, the value is written out under
     * isShowElement if Gson serializes this bean again.
     */
    public void setShowElement(boolean showElement) {
        isShowElement = showElement;
    }

    public void setShowLogistics(boolean showLogistics) {
        this.showLogistics = showLogistics;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public void setShowStatusText(String showStatusText) {
        this.showStatusText = showStatusText;
    }

    public void setSimpleOrderListCollage(SimpleOrderListCollage simpleOrderListCollage) {
        this.simpleOrderListCollage = simpleOrderListCollage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public void setSumNumber(String sumNumber) {
        this.sumNumber = sumNumber;
    }

    public void setTempProduct(boolean tempProduct) {
        isTempProduct = tempProduct;
    }

    public void setTirePid(String tirePid) {
        this.tirePid = tirePid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public String toString() {
        // Every field is listed, nested objects through their own toString; orderId is printed
        // without quotes although it is a String, while the other strings are quoted.
        return "OrderSimpleList{" +
                "orderType='" + orderType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderId=" + orderId +
                ", tirePid='" + tirePid + '\'' +
                ", color='" + color + '\'' +
                ", status='" + status + '\'' +
                ", statusName='" + statusName + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", sumNumber='" + sumNumber + '\'' +
                ", sumMoney='" + sumMoney + '\'' +
                ", isShopReply='" + isShopReply + '\'' +
                ", deliveryStatus='" + deliveryStatus + '\'' +
                ", commentStatus='" + commentStatus + '\'' +
                ", isCarProduct='" + isCarProduct + '\'' +
                ", installShopId='" + installShopId + '\'' +
                ", receiveStatus='" + receiveStatus + '\'' +
                ", showStatusText='" + showStatusText + '\'' +
                ", showStatus=" + showStatus +
                ", isContains=" + isContains +
                ", isInvoiceApplied=" + isInvoiceApplied +
                ", isValid=" + isValid +
                ", isTempProduct=" + isTempProduct +
                ", showLogistics=" + showLogistics +
                ", appRouter='" + appRouter + '\'' +
                ", simpleOrderListCollage=" + simpleOrderListCollage +
                ", shopReceive=" + shopReceive +
                ", preSaleOrderInfo=" + preSaleOrderInfo +
                ", recommendProduct=" + recommendProduct +
                ", isShowElement=" + isShowElement +
                '}';
    }
}
