/*
 * Represents one row of an order list: order identifiers, status texts, a product summary, display
 * flags, an optional group-buy block and an optional recommendation. praseFromJson fills it from a
 * JsonHelper. Most JSON keys match the field names, but ProductImage feeds ProductImg,
 * ShowStatusText feeds ShowStatusName, and the nested PinTuanOrder object is parsed into a
 * SimpleOrderListCollage. Counts and money arrive as strings and stay strings. recommendProduct is
 * not touched by parsing and is set only through its setter. SimpleOrderModel builds its list of
 * these rows from the Orders array.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class SimpleOrderList implements ListItem {
    /**
     * OrderNo and OrderId are read from two separate keys and are never derived from each other;
     * code that needs one cannot fall back on the other.
     */
    private String OrderNo;
    private String Status;
    private String ProductImg;
    private String AppRouter;
    private String ProductName;
    /**
     * SumNumber and SumMoney hold the JSON text unchanged, with no numeric parsing. Any
     * formatting, such as the number of decimal places, is whatever that text already contains.
     */
    private String SumNumber;
    private String SumMoney;
    private String DeliveryStatus;
    private String StatusName;
    private String Color;
    private String CommentStatus;
    private boolean IsCarProduct;
    private String OrderType;
    private String InstallShopId;
    private String IsShopReply;
    /**
     * The false default holds only for instances that never pass through praseFromJson; parsing
     * always overwrites it with the value read for ShowStatus.
     */
    private boolean ShowStatus = false;
    private String ShowStatusName;
    private String OrderId;
    /**
     * As with ShowStatus, the empty-string defaults here and on TirePid are replaced by whatever
     * getString returns once praseFromJson runs.
     */
    private String ReceiveStatus = "";
    private boolean IsContainsMfqcjc = false;
    private String TirePid = "";
    /**
     * 是否已申请发票
     */
    private boolean IsInvoiceApplied;
    /**
     * 订单有效性
     */
    private boolean IsValid;

    /**
     * 是否展示 物流
     */
    private boolean ShowLogistics;

    /**
     * 是否临时商品
     */
    private boolean IsTempProduct;
    /**
     * Filled from the nested PinTuanOrder JSON object.
     */
    private SimpleOrderListCollage collage;
    //猜你喜欢
    private RecommendProduct recommendProduct;

    public String getAppRouter() {
        return AppRouter;
    }

    public SimpleOrderListCollage getCollage() {
        return collage;
    }

    public String getColor() {
        return Color;
    }

    public String getCommentStatus() {
        return CommentStatus;
    }

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public String getInstallShopId() {
        return InstallShopId;
    }

    public String getIsShopReply() {
        return IsShopReply;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getOrderType() {
        return OrderType;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getReceiveStatus() {
        return ReceiveStatus;
    }

    public RecommendProduct getRecommendProduct() {
        return recommendProduct;
    }

    public String getShowStatusName() {
        return ShowStatusName;
    }

    public String getStatus() {
        return Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getSumMoney() {
        return SumMoney;
    }

    public String getSumNumber() {
        return SumNumber;
    }

    public String getTirePid() {
        return TirePid;
    }

    public boolean isCarProduct() {
        return IsCarProduct;
    }

    public boolean isContainsMfqcjc() {
        return IsContainsMfqcjc;
    }

    public boolean isInvoiceApplied() {
        return IsInvoiceApplied;
    }

    public boolean isShowLogistics() {
        return ShowLogistics;
    }

    public boolean isShowStatus() {
        return ShowStatus;
    }

    public boolean isTempProduct() {
        return IsTempProduct;
    }

    public boolean isValid() {
        return IsValid;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setAppRouter(jsonHelper.getString("AppRouter"));
        setStatus(jsonHelper.getString("Status"));
        // The JSON key is ProductImage, while the field and its accessors use ProductImg.
        setProductImg(jsonHelper.getString("ProductImage"));
        setOrderNo(jsonHelper.getString("OrderNo"));
        setProductName(jsonHelper.getString("ProductName"));
        setSumNumber(jsonHelper.getString("SumNumber"));
        setSumMoney(jsonHelper.getString("SumMoney"));
        setIsShopReply(jsonHelper.getString("IsShopReply"));
        setOrderId(jsonHelper.getString("OrderId"));
        setDeliveryStatus(jsonHelper.getString("DeliveryStatus"));
        setStatusName(jsonHelper.getString("StatusName"));
        setCommentStatus(jsonHelper.getString("CommentStatus"));
        setIsCarProduct(jsonHelper.getBoolean("IsCarProduct"));
        setColor(jsonHelper.getString("Color"));
        setInstallShopId(jsonHelper.getString("InstallShopId"));
        setOrderType(jsonHelper.getString("OrderType"));
        setShowStatus(jsonHelper.getBoolean("ShowStatus"));
        setTirePid(jsonHelper.getString("TirePid"));
        setReceiveStatus(jsonHelper.getString("ReceiveStatus"));
        // The JSON key is ShowStatusText, but the value is stored in ShowStatusName.
        setShowStatusName(jsonHelper.getString("ShowStatusText"));
        setContainsMfqcjc(jsonHelper.getBoolean("IsContainsMfqcjc"));
        // Hands a fresh SimpleOrderListCollage to the helper as the object to fill from
        // PinTuanOrder. What is stored when that key is absent depends on JsonHelper.getItem.
        setCollage(jsonHelper.getItem("PinTuanOrder", new SimpleOrderListCollage()));
        setInvoiceApplied(jsonHelper.getBoolean("IsInvoiceApplied"));
        setValid(jsonHelper.getBoolean("IsValid"));
        setTempProduct(jsonHelper.getBoolean("IsTempProduct"));
        setShowLogistics(jsonHelper.getBoolean("ShowLogistics"));
    }

    public void setAppRouter(String appRouter) {
        AppRouter = appRouter;
    }

    /**
     * Has the same effect as setIsCarProduct, which praseFromJson uses; both write IsCarProduct.
     */
    public void setCarProduct(boolean carProduct) {
        IsCarProduct = carProduct;
    }

    public void setCollage(SimpleOrderListCollage collage) {
        this.collage = collage;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setCommentStatus(String commentStatus) {
        CommentStatus = commentStatus;
    }

    public void setContainsMfqcjc(boolean containsMfqcjc) {
        IsContainsMfqcjc = containsMfqcjc;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        DeliveryStatus = deliveryStatus;
    }

    public void setInstallShopId(String installShopId) {
        InstallShopId = installShopId;
    }

    public void setInvoiceApplied(boolean invoiceApplied) {
        IsInvoiceApplied = invoiceApplied;
    }

    public void setIsCarProduct(boolean carProduct) {
        IsCarProduct = carProduct;
    }

    public void setIsShopReply(String isShopReply) {
        IsShopReply = isShopReply;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public void setProductImg(String productImg) {
        ProductImg = productImg;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setReceiveStatus(String receiveStatus) {
        ReceiveStatus = receiveStatus;
    }

    /**
     * This setter is the only way recommendProduct gets a value. After parsing alone it stays
     * null.
     */
    public void setRecommendProduct(RecommendProduct recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public void setShowLogistics(boolean showLogistics) {
        ShowLogistics = showLogistics;
    }

    public void setShowStatus(boolean showStatus) {
        ShowStatus = showStatus;
    }

    public void setShowStatusName(String showStatusName) {
        ShowStatusName = showStatusName;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public void setSumMoney(String sumMoney) {
        SumMoney = sumMoney;
    }

    public void setSumNumber(String sumNumber) {
        SumNumber = sumNumber;
    }

    public void setTempProduct(boolean tempProduct) {
        IsTempProduct = tempProduct;
    }

    public void setTirePid(String tirePid) {
        TirePid = tirePid;
    }

    public void setValid(boolean valid) {
        IsValid = valid;
    }

    @Override
    public String toString() {
        // Prints every field, including the nested collage and recommendProduct through their own
        // toString, in the order the keys are parsed rather than the order the fields are
        // declared.
        return "SimpleOrderList{" +
                "AppRouter='" + AppRouter + '\'' +
                ", Status='" + Status + '\'' +
                ", ProductImg='" + ProductImg + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", SumNumber='" + SumNumber + '\'' +
                ", SumMoney='" + SumMoney + '\'' +
                ", DeliveryStatus='" + DeliveryStatus + '\'' +
                ", StatusName='" + StatusName + '\'' +
                ", Color='" + Color + '\'' +
                ", CommentStatus='" + CommentStatus + '\'' +
                ", IsCarProduct=" + IsCarProduct +
                ", OrderType='" + OrderType + '\'' +
                ", InstallShopId='" + InstallShopId + '\'' +
                ", IsShopReply='" + IsShopReply + '\'' +
                ", ShowStatus=" + ShowStatus +
                ", ShowStatusName='" + ShowStatusName + '\'' +
                ", OrderId='" + OrderId + '\'' +
                ", ReceiveStatus='" + ReceiveStatus + '\'' +
                ", IsContainsMfqcjc=" + IsContainsMfqcjc +
                ", TirePid='" + TirePid + '\'' +
                ", IsInvoiceApplied=" + IsInvoiceApplied +
                ", IsValid=" + IsValid +
                ", ShowLogistics=" + ShowLogistics +
                ", IsTempProduct=" + IsTempProduct +
                ", collage=" + collage +
                ", recommendProduct=" + recommendProduct +
                '}';
    }

    @Override
    public SimpleOrderList newObject() {
        // Returns a blank row. SimpleOrderModel passes one such instance to
        // JsonHelper.parseItemList as the template for the Orders array.
        return new SimpleOrderList();
    }
}
