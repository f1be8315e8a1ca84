/*
 * Holds the detail record of one order, built by a single pass of praseFromJson over a JsonHelper.
 * Scalar values are copied as strings, including amounts, counts and times. The nested invoice and
 * car objects go through the helper's getItem, each with a fresh prototype, and the Items array
 * goes through Gson into OrderInfoItems beans. Apart from that pass, the class has only getters,
 * setters, newObject and toString, and no field is derived from another. praseFromJson assigns
 * every one of the 38 fields, so parsing into a reused instance replaces all earlier values.
 */
package cn.DorteMex.domain;

import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;

import java.util.List;

public class OrderInfomtiomorderDetial implements ListItem {
    private String OrderNo;// 订单号
    private String OrderId;// 订单ID
    /**
     * Status and OrderStatus are separate fields. Status comes from the key "Status", and
     * OrderStatus comes from "OrderInfoStatus".
     */
    private String Status;// 订单状态
    private String OrderStatus;// 订单状态
    private String OrderDatetime;// 下单时间
    private String BookDatetime;// 用户下单时间
    /**
     * The count is kept as a string like the amounts below, so any arithmetic on it needs the
     * caller to parse it.
     */
    private String SumNum;// 商品总数量
    private String InstallType;// 安装方式
    private String PayStatus;
    private String PayMothed;
    private String PayMothedName;
    private String DeliveryType;
    private String DeliveryTypeName;
    private String InstallStatus;
    private String OrderType;
    private String OrderChannel;
    private String CommentStatus;// 是否评价
    private String ProductPrice;
    private String DeliveryStatus;// 是否送达
    /**
     * Despite its name, this field holds the value of the JSON key "PayStatusName".
     */
    private String telTypeCode;

    /**
     * Can be null instead of an empty list after parsing, so callers must null-check before
     * iterating.
     */
    private List<OrderInfoItems> Items;// 商品、保养等具体条目
    private OrderInfoInvoiceData Invoice;// 发票


    /**
     * SumMoney and TotalProduct carry the same inline note but are read from different keys
     * ("SumMoney" and "TotalProduct"), so their values can differ.
     */
    private String SumMoney; // 商品总金额
    private String TotalProduct; // 商品总金额
    private String ShippingMoney; // 运费
    private String PromotionMoney; // 促销金额
    private String TotalService;//服务项目总金额
    private String EstimatedTime;//预计送达

    private String serviceCodeStartTime;//服务码开始时间
    private String serviceCodeEndTime;//服务码结束时间
    private String serviceCodeDescribe;//服务码描述
    /**
     * Filled from the JSON object under the key "OrderCar", not "car".
     */
    private PriviRaDetailModel car;//车型信息

    /**
     * ServiceCode, its start and end times and its description are four separate plain strings,
     * and nothing here checks that the times form a valid range.
     */
    private String ServiceCode;//服务码
    private String QRCodeString;//二维码
    private String UserName;//用户名
    private String UserTel;//用户电话
    private String InvoiceShopProvide;
    private String StockOutRemark;//缺货备注



    /**
     * Everything from here to praseFromJson is a plain getter with no defaulting, so a key absent
     * from the payload surfaces as whatever the helper returned for it.
     */
    public String getBookDatetime() {
        return BookDatetime;
    }

    public PriviRaDetailModel getCar() {
        return car;
    }

    public String getCommentStatus() {
        return CommentStatus;
    }

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public String getDeliveryType() {
        return DeliveryType;
    }

    public String getDeliveryTypeName() {
        return DeliveryTypeName;
    }

    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public String getInstallStatus() {
        return InstallStatus;
    }

    public String getInstallType() {
        return InstallType;
    }

    public OrderInfoInvoiceData getInvoice() {
        return Invoice;
    }

    public String getInvoiceShopProvide() {
        return InvoiceShopProvide;
    }

    public List<OrderInfoItems> getItems() {
        return Items;
    }

    public String getOrderChannel() {
        return OrderChannel;
    }

    public String getOrderDatetime() {
        return OrderDatetime;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getOrderType() {
        return OrderType;
    }

    public String getPayMothed() {
        return PayMothed;
    }

    public String getPayMothedName() {
        return PayMothedName;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public String getPromotionMoney() {
        return PromotionMoney;
    }

    public String getQRCodeString() {
        return QRCodeString;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public String getServiceCodeDescribe() {
        return serviceCodeDescribe;
    }

    public String getServiceCodeEndTime() {
        return serviceCodeEndTime;
    }

    public String getServiceCodeStartTime() {
        return serviceCodeStartTime;
    }

    public String getShippingMoney() {
        return ShippingMoney;
    }

    public String getStatus() {
        return Status;
    }

    public String getStockOutRemark() {
        return StockOutRemark;
    }

    public String getSumMoney() {
        return SumMoney;
    }

    public String getSumNum() {
        return SumNum;
    }

    public String getTelTypeCode() {
        return telTypeCode;
    }

    public String getTotalProduct() {
        return TotalProduct;
    }

    public String getTotalService() {
        return TotalService;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserTel() {
        return UserTel;
    }

    @Override
    public void praseFromJson(JsonHelper helper) {
        // Each setter call maps one JSON key to one field. Most keys match their field names, but
        // OrderStatus, telTypeCode and car use the keys "OrderInfoStatus", "PayStatusName" and
        // "OrderCar". Renaming a field therefore does not change which key is read.
        setOrderNo(helper.getString("OrderNo"));
        setOrderId(helper.getString("OrderId"));
        setStatus(helper.getString("Status"));
        // The key read here is "OrderInfoStatus", not "OrderStatus".
        setOrderStatus(helper.getString("OrderInfoStatus"));

        setOrderDatetime(helper.getString("OrderDatetime"));
        setBookDatetime(helper.getString("BookDatetime"));
        setSumNum(helper.getString("SumNum"));

        setSumMoney(helper.getString("SumMoney"));
        setShippingMoney(helper.getString("ShippingMoney"));
        setPromotionMoney(helper.getString("PromotionMoney"));

        setInstallType(helper.getString("InstallType"));

        setPayStatus(helper.getString("PayStatus"));
        setPayMothed(helper.getString("PayMothed"));
        setPayMothedName(helper.getString("PayMothedName"));
        setDeliveryType(helper.getString("DeliveryType"));
        setDeliveryTypeName(helper.getString("DeliveryTypeName"));
        setInstallStatus(helper.getString("InstallStatus"));
        setOrderType(helper.getString("OrderType"));
        setOrderChannel(helper.getString("OrderChannel"));
        setCommentStatus(helper.getString("CommentStatus"));

        setProductPrice(helper.getString("ProductPrice"));

        setDeliveryStatus(helper.getString("DeliveryStatus"));

        // Nested rows are the Gson bean OrderInfoItems (its @SerializedName keys); a missing or
        // empty array gives null, as JsonHelper.parseItemList does.
        org.json.JSONArray itemsArray = helper.getJsonArray("Items");
        // The null test must stay before length(), since || short-circuits and keeps a missing
        // array from being dereferenced. The array is turned back into text so that Gson can apply
        // the OrderInfoItems key mapping.
        setItems(itemsArray == null || itemsArray.length() == 0 ? null : GsonUtil.fromJsonList(itemsArray.toString(), OrderInfoItems.class));
        // getItem receives a new prototype on each call, so the invoice is a fresh object and
        // never one shared with an earlier parse.
        setInvoice(helper.getItem("Invoice", new OrderInfoInvoiceData()));
        setTotalProduct(helper.getString("TotalProduct"));
        setTotalService(helper.getString("TotalService"));
        setServiceCode(helper.getString("ServiceCode"));
        // Maps "PayStatusName" into telTypeCode. The same key name does not appear anywhere else
        // in this method.
        setTelTypeCode(helper.getString("PayStatusName"));
        setQRCodeString(helper.getString("QRCodeString"));
        setUserTel(helper.getString("UserTel"));
        setUserName(helper.getString("UserName"));
        setEstimatedTime(helper.getString("EstimatedTime"));

        setServiceCodeStartTime(helper.getString("ServiceCodeStartTime"));
        setServiceCodeEndTime(helper.getString("ServiceCodeEndTime"));
        setServiceCodeDescribe(helper.getString("ServiceCodeDescribe"));

        setInvoiceShopProvide(helper.getString("InvoiceShopProvide"));

        setStockOutRemark(helper.getString("StockOutRemark"));

        // The car object is read from "OrderCar" with a fresh PriviRaDetailModel prototype, and it
        // is the last field assigned.
        setCar(helper.getItem("OrderCar", new PriviRaDetailModel()));
    }

    /**
     * Setters from here on store the given reference or string as is. Nulls are accepted, and
     * nothing is validated or copied.
     */
    public void setBookDatetime(String bookDatetime) {
        BookDatetime = bookDatetime;
    }

    public void setCar(PriviRaDetailModel car) {
        this.car = car;
    }

    public void setCommentStatus(String commentStatus) {
        CommentStatus = commentStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        DeliveryStatus = deliveryStatus;
    }

    public void setDeliveryType(String deliveryType) {
        DeliveryType = deliveryType;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        DeliveryTypeName = deliveryTypeName;
    }

    public void setEstimatedTime(String estimatedTime) {
        EstimatedTime = estimatedTime;
    }

    public void setInstallStatus(String installStatus) {
        InstallStatus = installStatus;
    }

    public void setInstallType(String installType) {
        InstallType = installType;
    }

    public void setInvoice(OrderInfoInvoiceData invoice) {
        Invoice = invoice;
    }

    public void setInvoiceShopProvide(String invoiceShopProvide) {
        InvoiceShopProvide = invoiceShopProvide;
    }

    public void setItems(List<OrderInfoItems> items) {
        Items = items;
    }

    public void setOrderChannel(String orderChannel) {
        OrderChannel = orderChannel;
    }

    public void setOrderDatetime(String orderDatetime) {
        OrderDatetime = orderDatetime;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public void setPayMothed(String payMothed) {
        PayMothed = payMothed;
    }

    public void setPayMothedName(String payMothedName) {
        PayMothedName = payMothedName;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public void setPromotionMoney(String promotionMoney) {
        PromotionMoney = promotionMoney;
    }

    public void setQRCodeString(String QRCodeString) {
        this.QRCodeString = QRCodeString;
    }

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }

    public void setServiceCodeDescribe(String serviceCodeDescribe) {
        this.serviceCodeDescribe = serviceCodeDescribe;
    }

    public void setServiceCodeEndTime(String serviceCodeEndTime) {
        this.serviceCodeEndTime = serviceCodeEndTime;
    }

    public void setServiceCodeStartTime(String serviceCodeStartTime) {
        this.serviceCodeStartTime = serviceCodeStartTime;
    }

    public void setShippingMoney(String shippingMoney) {
        ShippingMoney = shippingMoney;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setStockOutRemark(String stockOutRemark) {
        StockOutRemark = stockOutRemark;
    }

    public void setSumMoney(String sumMoney) {
        SumMoney = sumMoney;
    }

    public void setSumNum(String sumNum) {
        SumNum = sumNum;
    }

    public void setTelTypeCode(String telTypeCode) {
        this.telTypeCode = telTypeCode;
    }

    public void setTotalProduct(String totalProduct) {
        TotalProduct = totalProduct;
    }

    public void setTotalService(String totalService) {
        TotalService = totalService;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserTel(String userTel) {
        UserTel = userTel;
    }

    @Override
    public OrderInfomtiomorderDetial newObject() {
        return new OrderInfomtiomorderDetial();
    }

    @Override
    public String toString() {
        // OrderStatus is printed under the label OrderInfoStatus, which matches its JSON key
        // rather than its field name. Items and Invoice are printed through their own toString.
        return "OrderInfomtiomorderDetial{" +
                "OrderNo='" + OrderNo + '\'' +
                ", OrderId='" + OrderId + '\'' +
                ", Status='" + Status + '\'' +
                ", OrderInfoStatus='" + OrderStatus + '\'' +
                ", OrderDatetime='" + OrderDatetime + '\'' +
                ", BookDatetime='" + BookDatetime + '\'' +
                ", SumNum='" + SumNum + '\'' +
                ", InstallType='" + InstallType + '\'' +
                ", PayStatus='" + PayStatus + '\'' +
                ", PayMothed='" + PayMothed + '\'' +
                ", PayMothedName='" + PayMothedName + '\'' +
                ", DeliveryType='" + DeliveryType + '\'' +
                ", DeliveryTypeName='" + DeliveryTypeName + '\'' +
                ", InstallStatus='" + InstallStatus + '\'' +
                ", OrderType='" + OrderType + '\'' +
                ", OrderChannel='" + OrderChannel + '\'' +
                ", CommentStatus='" + CommentStatus + '\'' +
                ", ProductPrice='" + ProductPrice + '\'' +
                ", DeliveryStatus='" + DeliveryStatus + '\'' +
                ", telTypeCode='" + telTypeCode + '\'' +
                ", SumMoney='" + SumMoney + '\'' +
                ", TotalProduct='" + TotalProduct + '\'' +
                ", ShippingMoney='" + ShippingMoney + '\'' +
                ", PromotionMoney='" + PromotionMoney + '\'' +
                ", TotalService='" + TotalService + '\'' +
                ", EstimatedTime='" + EstimatedTime + '\'' +
                ", ServiceCode='" + ServiceCode + '\'' +
                ", UserTel='" + UserTel + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Items=" + Items +
                ", Invoice=" + Invoice +
                ", serviceCodeStartTime='" + serviceCodeStartTime + '\'' +
                ", serviceCodeEndTime='" + serviceCodeEndTime + '\'' +
                ", serviceCodeDescribe='" + serviceCodeDescribe + '\'' +
                ", QRCodeString='" + QRCodeString + '\'' +
                ", InvoiceShopProvide='" + InvoiceShopProvide + '\'' +
                ", StockOutRemark='" + StockOutRemark + '\'' +
                ", car=" + car +
                '}';
    }
}
