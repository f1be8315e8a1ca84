/*
 * Models one order as Gson deserializes it: line items, date, status, totals and identifiers, plus
 * nested blocks for group, extra, invoice, shop-receive, presale and battery data. Callers read it
 * through getters. getExtraInfo, getInvoiceInfo and getOrderNo substitute a non-null value when
 * the JSON lacked the key, while every other getter returns the raw field, which may be null or
 * zero. Because the class is Serializable, every nested object it holds must also be serializable
 * for the whole order to serialize.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderSonResults implements Serializable {

    /**
     * May be null when the response has no items key; getItemsList returns it as is, so callers
     * must check before iterating.
     */
    @SerializedName("items")
    public List<OrderSonItems> itemsList;
    @SerializedName("orderDate")
    public String orderDate;
    @SerializedName("installType")
    public String installType;
    @SerializedName("groupOrderInfo")
    public OrderSonGroup groupOrderInfo;


    @SerializedName("extraInfo")
    public OrderSonExtraInfo extraInfo;
    @SerializedName("invoiceInfo")
    public OrderSonInvoice invoiceInfo;


    @SerializedName("shopReceiveInfo")
    public OrderSonShopReceive shopReceiveInfo;


    //预约预售
    @SerializedName("presaleOrderInfo")
    public OrderSonPreSale preSaleOrderInfo;


    @SerializedName("batteryReceiveInfo")
    //电瓶信息（可能为空）
    public BatteryReceiveInfoData batteryReceiveInfo;

    @SerializedName("statusName")
    public String statusName;
    @SerializedName("installShopId")
    public int installShopId;
    @SerializedName("orderType")
    public String orderType;
    /**
     * Private unlike its neighbours, yet Gson still fills it by reflection; other code reaches it
     * only through its getter and setter.
     */
    @SerializedName("orderProductType")
    private String orderProductType;
    @SerializedName("status")
    public int status;

    /**
     * Both totals are taken from the JSON as given and are never recomputed from itemsList, so
     * they can differ from the sum over the items.
     */
    @SerializedName("sumNumber")
    public int sumNumber;
    @SerializedName("sumMoney")
    public double sumMoney;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("orderId")
    public String orderId;
    /**
     * Has no SerializedName, so Gson matches it by its own field name.
     */
    public int sonItemType;


    public BatteryReceiveInfoData getBatteryReceiveInfo() {
        return batteryReceiveInfo;
    }


    /**
     * A missing extraInfo yields a new empty OrderSonExtraInfo that is not stored back, so each
     * such call returns a different object and any change made to it is lost.
     */
    public OrderSonExtraInfo getExtraInfo() {
        return extraInfo == null ? new OrderSonExtraInfo() : extraInfo;
    }

    public OrderSonGroup getGroupOrderInfo() {
        return groupOrderInfo;
    }

    public int getInstallShopId() {
        return installShopId;
    }

    public String getInstallType() {
        return installType;
    }

    /**
     * Same fallback as getExtraInfo: a null invoiceInfo produces a fresh OrderSonInvoice on every
     * call, leaving the field itself null.
     */
    public OrderSonInvoice getInvoiceInfo() {
        return invoiceInfo == null ? new OrderSonInvoice() : invoiceInfo;
    }

    public List<OrderSonItems> getItemsList() {
        return itemsList;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Unlike getOrderId, which can return null, this passes orderNo through
     * StringUtils.nullToEmpty, the same guard OrderSonPreSale uses for its presale text.
     */
    public String getOrderNo() {
        return StringUtils.nullToEmpty(orderNo);
    }


    public String getOrderProductType() {
        return orderProductType;
    }


    public String getOrderType() {
        return orderType;
    }

    /**
     * Returns the raw field with no fallback, so it is null when presaleOrderInfo is absent,
     * unlike the extra and invoice getters.
     */
    public OrderSonPreSale getPreSaleOrderInfo() {
        return preSaleOrderInfo;
    }

    public OrderSonShopReceive getShopReceiveInfo() {
        return shopReceiveInfo;
    }


    public int getSonItemType() {
        return sonItemType;
    }


    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public int getSumNumber() {
        return sumNumber;
    }

    public void setBatteryReceiveInfo(BatteryReceiveInfoData batteryReceiveInfo) {
        this.batteryReceiveInfo = batteryReceiveInfo;
    }

    public void setExtraInfo(OrderSonExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setGroupOrderInfo(OrderSonGroup groupOrderInfo) {
        this.groupOrderInfo = groupOrderInfo;
    }

    public void setInstallShopId(int installShopId) {
        this.installShopId = installShopId;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setInvoiceInfo(OrderSonInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setItemsList(List<OrderSonItems> itemsList) {
        this.itemsList = itemsList;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderProductType(String orderProductType) {
        this.orderProductType = orderProductType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPreSaleOrderInfo(OrderSonPreSale preSaleOrderInfo) {
        this.preSaleOrderInfo = preSaleOrderInfo;
    }

    public void setShopReceiveInfo(OrderSonShopReceive shopReceiveInfo) {
        this.shopReceiveInfo = shopReceiveInfo;
    }


    public void setSonItemType(int sonItemType) {
        this.sonItemType = sonItemType;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }


    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public void setSumNumber(int sumNumber) {
        this.sumNumber = sumNumber;
    }


    /**
     * String concatenation prints each nested object through its own toString and a null one as
     * the text null, so this works on a partly filled order.
     */
    @Override
    public String toString() {
        return "OrderSonResults{" +
                "sonItemType=" + sonItemType +
                ", itemsList=" + itemsList +
                ", orderDate='" + orderDate + '\'' +
                ", installType='" + installType + '\'' +
                ", groupOrderInfo=" + groupOrderInfo +
                ", extraInfo=" + extraInfo +
                ", invoiceInfo=" + invoiceInfo +
                ", shopReceiveInfo=" + shopReceiveInfo +
                ", preSaleOrderInfo=" + preSaleOrderInfo +
                ", statusName='" + statusName + '\'' +
                ", installShopId=" + installShopId +
                ", orderType='" + orderType + '\'' +
                ", orderProductType='" + orderProductType + '\'' +
                ", status=" + status +
                ", sumNumber=" + sumNumber +
                ", sumMoney=" + sumMoney +
                ", orderNo='" + orderNo + '\'' +
                ", orderId='" + orderId + '\'' +
                ", batteryReceiveInfo='" + batteryReceiveInfo + '\'' +
                '}';
    }
}
