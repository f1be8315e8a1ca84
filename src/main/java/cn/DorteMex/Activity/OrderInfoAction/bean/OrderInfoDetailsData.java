/*
 * Models the detail of a single order as Gson decodes it. Order, payment, delivery, install and
 * service-code values are scalar strings, and there are nested objects for the invoice, pickup
 * shop, extended info and presale info, plus lists of items and service ids. Most getters return
 * their field unchanged. Only the product price, promotion money and shipping money getters return
 * "0.00" when MyCenterUtil.K returns true for the stored value, so display code gets a figure
 * while the field itself stays as received. Setters are plain assignments with no checks.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.bean.PreSaleOrderInfo;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike OrderExtendInfo and OrderFlagshipStore, which it holds, this class does not implement
 * Serializable, so passing an instance through Java serialization throws NotSerializableException.
 * All amounts and counts are Strings, so any arithmetic on them needs parsing by the caller.
 */
public class OrderInfoDetailsData {

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key spelled exactly
     * "priviRaDetailModel". It is otherwise set through its setter.
     */
    private PriviRaDetailModel priviRaDetailModel;

    /**
     * 服务类型/安装类型
     */
    @SerializedName("OrderType")
    private String orderType;
    /**
     * 订单No
     */
    @SerializedName("OrderNo")
    private String orderNo;
    /**
     * 订单ID
     */
    @SerializedName("OrderId")
    private String orderId;
    /**
     * 订单状态码值
     */
    @SerializedName(value = "OrderInfoStatus", alternate = "OrderStatus")
    private String orderStatus;
    /**
     * 订单状态码值
     */
    @SerializedName("Status")
    private String status;
    /**
     * 下单时间
     */
    @SerializedName("OrderDatetime")
    private String orderDatetime;
    /**
     * 预约时间
     */
    @SerializedName("BookDatetime")
    private String bookDatetime;
    /**
     * 购买件数
     */
    @SerializedName("SumNum")
    private String sumNum;
    /**
     * 商品总金额
     */
    @SerializedName("SumMoney")
    private String sumMoney;
    /**
     * 物流费用
     */
    @SerializedName("ShippingMoney")
    private String shippingMoney;
    /**
     * 折扣
     */
    @SerializedName("PromotionMoney")
    private String promotionMoney;
    /**
     * 安装类型
     */
    @SerializedName("InstallType")
    private String installType;
    /**
     * 支付状态
     */
    @SerializedName("PayStatus")
    private String payStatus;
    /**
     * 支付方式代码
     */
    @SerializedName("PayMothed")
    private String payMothed;
    /**
     * 支付方式文本描述
     */
    @SerializedName("PayMothedName")
    private String payMothedName;
    /**
     * 联系人手机类型
     */
    @SerializedName("telTypeCode")
    private String telTypeCode;
    /**
     * 配送方式
     */
    @SerializedName("DeliveryType")
    private String deliveryType;
    /**
     * 配送方式文本描述
     */
    @SerializedName("DeliveryTypeName")
    private String deliveryTypeName;
    /**
     * 安装状态
     */
    @SerializedName("InstallStatus")
    private String installStatus;
    /**
     * 订单来源
     */
    @SerializedName("OrderChannel")
    private String orderChannel;
    /**
     * 评论状态
     */
    @SerializedName("CommentStatus")
    private String commentStatus;
    /**
     * 商品金额
     */
    @SerializedName("ProductPrice")
    private String productPrice;
    /**
     * 配送状态文本描述
     */
    @SerializedName("DeliveryStatus")
    private String deliveryStatus;
    /**
     * 共 {0}商品
     */
    @SerializedName("TotalProduct")
    private String totalProduct;
    /**
     * 共 {0}服务
     */
    @SerializedName("TotalService")
    private String totalService;
    /**
     * 支付状态文本描述
     */
    @SerializedName("PayStatusName")
    private String payStatusName;
    /**
     * 发票
     */
    @SerializedName("Invoice")
    private OrderInfoInvoiceData invoiceData;
    /**
     * 手机号
     */
    @SerializedName("UserTel")
    private String userTel;
    /**
     * 姓名
     */
    @SerializedName("UserName")
    private String userName;
    /**
     * 服务项
     */
    @SerializedName("ServiceIds")
    private List<String> serviceList;
    /**
     * 货品
     */
    @SerializedName("Items")
    private List<OrderInfoItems> itemsList;
    /**
     * 网点
     */
    @SerializedName("ShopReceive")
    private OrderShopReceive shopReceive;
    /**
     * 二维码
     */
    @SerializedName("QRCodeString")
    private String codeQRString;
    /**
     * is_有效发票,Y_有效
     */
    @SerializedName("InvoiceShopProvide")
    private String invoiceShopProvide;
    /**
     * 服务到店时间
     */
    @SerializedName("EstimatedTime")
    private String estimatedTime;
    /**
     * 服务Code
     */
    @SerializedName("ServiceCode")
    private String serviceCode;
    /**
     * 服务Code生效时间
     */
    @SerializedName("ServiceCodeStartTime")
    private String serviceCodeStartTime;
    /**
     * 服务Code失效时间
     */
    @SerializedName("ServiceCodeEndTime")
    private String serviceCodeEndTime;
    /**
     * 服务Code描述信息(已过期/已使用)
     */
    @SerializedName("ServiceCodeDescribe")
    private String serviceCodeDescribe;
    /**
     * 出库失败备注
     */
    @SerializedName("StockOutRemark")
    private String stockOutRemark;
    /**
     * 扩展信息
     */
    @SerializedName("OrderExtendInfo")
    private OrderExtendInfo orderExtendInfo;

    //预售单信息
    @SerializedName("PresaleOrderInfo")
    private PreSaleOrderInfo preSaleOrderInfo;

    /**
     * Booking and order times are kept as the server's strings; no parsing or time zone handling
     * happens here.
     */
    public String getBookDatetime() {
        return bookDatetime;
    }

    public PriviRaDetailModel getPriviRaDetailModel() {
        return priviRaDetailModel;
    }

    /**
     * The field is named codeQRString but the JSON key is QRCodeString, so only the annotation
     * links them. Renaming the field is harmless to decoding, but changing the annotation string
     * is not.
     */
    public String getCodeQRString() {
        return codeQRString;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public String getInstallStatus() {
        return installStatus;
    }

    public String getInstallType() {
        return installType;
    }

    /**
     * Returns the nested object Gson built from the Invoice key, or null if that key was missing,
     * so check it before reading its fields.
     */
    public OrderInfoInvoiceData getInvoiceData() {
        return invoiceData;
    }

    public String getInvoiceShopProvide() {
        return invoiceShopProvide;
    }

    /**
     * Returns the list Gson built for the Items key, or null when the key is absent. The stored
     * list itself is handed out, so changes made through it change this object.
     */
    public List<OrderInfoItems> getItemsList() {
        return itemsList;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    /**
     * Returns the object decoded from OrderExtendInfo, or null when that key was missing. Inside
     * it, supportModify is false when only its own key is absent.
     */
    public OrderExtendInfo getOrderExtendInfo() {
        return orderExtendInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Gson fills this from OrderInfoStatus or from the alternate OrderStatus key. If a payload
     * carries both, the one read last wins, and serializing writes the value back only under
     * OrderInfoStatus.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayMothed() {
        return payMothed;
    }

    public String getPayMothedName() {
        return payMothedName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    /**
     * Decoded from PresaleOrderInfo; null for orders whose payload omits that key.
     */
    public PreSaleOrderInfo getPreSaleOrderInfo() {
        return preSaleOrderInfo;
    }

    /**
     * If MyCenterUtil.K returns true for the stored price, this returns "0.00"; otherwise the
     * string passes through untouched. For example, a stored "128.50" for which K returns false
     * comes back as "128.50". The field is never rewritten, so the check runs again on every call.
     */
    public String getProductPrice() {
        return MyCenterUtil.K(productPrice) ? "0.00" : productPrice;
    }

    /**
     * Applies the same "0.00" substitution as getProductPrice, keyed on the promotion amount
     * alone.
     */
    public String getPromotionMoney() {
        return MyCenterUtil.K(promotionMoney) ? "0.00" : promotionMoney;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * Carries the server's wording for the code's state; nothing here checks it against the start
     * and end times.
     */
    public String getServiceCodeDescribe() {
        return serviceCodeDescribe;
    }

    public String getServiceCodeEndTime() {
        return serviceCodeEndTime;
    }

    public String getServiceCodeStartTime() {
        return serviceCodeStartTime;
    }

    public List<String> getServiceList() {
        return serviceList;
    }

    /**
     * Applies the same "0.00" substitution as getProductPrice; it is one of only three amount
     * getters here that do so.
     */
    public String getShippingMoney() {
        return MyCenterUtil.K(shippingMoney) ? "0.00" : shippingMoney;
    }

    /**
     * Decoded from ShopReceive; null when the payload has no such object.
     */
    public OrderShopReceive getShopReceive() {
        return shopReceive;
    }

    /**
     * Comes from the separate Status key and is independent of getOrderStatus. Neither is derived
     * from the other, so callers must pick the one their payload actually sends.
     */
    public String getStatus() {
        return status;
    }

    public String getStockOutRemark() {
        return stockOutRemark;
    }

    /**
     * Returns the raw SumMoney string without the MyCenterUtil.K check that the price, promotion
     * and shipping getters apply, so an absent key yields null here.
     */
    public String getSumMoney() {
        return sumMoney;
    }

    /**
     * The item count is a String, so it must be parsed before any arithmetic; an absent key gives
     * null, not 0.
     */
    public String getSumNum() {
        return sumNum;
    }

    /**
     * Bound to the lowercase key telTypeCode, unlike the capitalised keys of the other fields;
     * Gson matches keys by exact case.
     */
    public String getTelTypeCode() {
        return telTypeCode;
    }

    public String getTotalProduct() {
        return totalProduct;
    }

    public String getTotalService() {
        return totalService;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setBookDatetime(String bookDatetime) {
        this.bookDatetime = bookDatetime;
    }

    public void setPriviRaDetailModel(PriviRaDetailModel priviRaDetailModel) {
        this.priviRaDetailModel = priviRaDetailModel;
    }

    public void setCodeQRString(String codeQRString) {
        this.codeQRString = codeQRString;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setInstallStatus(String installStatus) {
        this.installStatus = installStatus;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setInvoiceData(OrderInfoInvoiceData invoiceData) {
        this.invoiceData = invoiceData;
    }

    public void setInvoiceShopProvide(String invoiceShopProvide) {
        this.invoiceShopProvide = invoiceShopProvide;
    }

    public void setItemsList(List<OrderInfoItems> itemsList) {
        this.itemsList = itemsList;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public void setOrderExtendInfo(OrderExtendInfo orderExtendInfo) {
        this.orderExtendInfo = orderExtendInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Setting this leaves status untouched, since status is a separate field read from another
     * key.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayMothed(String payMothed) {
        this.payMothed = payMothed;
    }

    public void setPayMothedName(String payMothedName) {
        this.payMothedName = payMothedName;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    public void setPreSaleOrderInfo(PreSaleOrderInfo preSaleOrderInfo) {
        this.preSaleOrderInfo = preSaleOrderInfo;
    }

    /**
     * Stores the value as given, including null or empty; the "0.00" default applies only when the
     * value is read through getProductPrice.
     */
    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setPromotionMoney(String promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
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

    public void setServiceList(List<String> serviceList) {
        this.serviceList = serviceList;
    }

    public void setShippingMoney(String shippingMoney) {
        this.shippingMoney = shippingMoney;
    }

    public void setShopReceive(OrderShopReceive shopReceive) {
        this.shopReceive = shopReceive;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockOutRemark(String stockOutRemark) {
        this.stockOutRemark = stockOutRemark;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public void setTelTypeCode(String telTypeCode) {
        this.telTypeCode = telTypeCode;
    }

    public void setTotalProduct(String totalProduct) {
        this.totalProduct = totalProduct;
    }

    public void setTotalService(String totalService) {
        this.totalService = totalService;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    /**
     * Lists every field, with nested objects printed through their own toString and lists through
     * the List's, so the output for a full order can be long.
     */
    @Override
    public String toString() {
        // Prints productPrice, promotionMoney and shippingMoney as stored rather than through
        // their getters, so the "0.00" substitution does not appear here. status is printed before
        // orderStatus, unlike the field order.
        return "OrderInfoDetailsData{" +
                "priviRaDetailModel=" + priviRaDetailModel +
                ", orderType='" + orderType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderId='" + orderId + '\'' +
                ", status='" + status + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderDatetime='" + orderDatetime + '\'' +
                ", bookDatetime='" + bookDatetime + '\'' +
                ", sumNum='" + sumNum + '\'' +
                ", sumMoney='" + sumMoney + '\'' +
                ", shippingMoney='" + shippingMoney + '\'' +
                ", promotionMoney='" + promotionMoney + '\'' +
                ", installType='" + installType + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", payMothed='" + payMothed + '\'' +
                ", payMothedName='" + payMothedName + '\'' +
                ", telTypeCode='" + telTypeCode + '\'' +
                ", deliveryType='" + deliveryType + '\'' +
                ", deliveryTypeName='" + deliveryTypeName + '\'' +
                ", installStatus='" + installStatus + '\'' +
                ", orderChannel='" + orderChannel + '\'' +
                ", commentStatus='" + commentStatus + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", deliveryStatus='" + deliveryStatus + '\'' +
                ", totalProduct='" + totalProduct + '\'' +
                ", totalService='" + totalService + '\'' +
                ", payStatusName='" + payStatusName + '\'' +
                ", codeQRString='" + codeQRString + '\'' +
                ", userTel='" + userTel + '\'' +
                ", userName='" + userName + '\'' +
                ", invoiceShopProvide='" + invoiceShopProvide + '\'' +
                ", estimatedTime='" + estimatedTime + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", serviceCodeStartTime='" + serviceCodeStartTime + '\'' +
                ", serviceCodeEndTime='" + serviceCodeEndTime + '\'' +
                ", serviceCodeDescribe='" + serviceCodeDescribe + '\'' +
                ", stockOutRemark='" + stockOutRemark + '\'' +
                ", itemsList=" + itemsList +
                ", invoiceData=" + invoiceData +
                ", shopReceive=" + shopReceive +
                ", orderExtendInfo=" + orderExtendInfo +
                ", preSaleOrderInfo=" + preSaleOrderInfo +
                ", serviceList=" + serviceList +
                '}';
    }
}
