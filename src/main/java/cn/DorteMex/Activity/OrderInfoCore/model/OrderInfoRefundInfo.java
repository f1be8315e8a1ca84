/*
 * Holds one refund record for an order: title, order number, reason, paid and refunded amounts
 * kept as text, refund type, and a list of tracking log entries. It can be filled in two ways.
 * Gson maps the camelCase keys named in the annotations. praseFromJson instead reads a
 * JsonListUtils wrapper by PascalCase keys and a "Log" array. Both paths write the same fields,
 * which the getters and setters expose directly.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoRefundInfo implements ListItem {

    @SerializedName(value = "title")
    private String Title;
    @SerializedName(value = "orderNo")
    private String OrderNo;
    @SerializedName(value = "reason")
    private String Reason;
    /**
     * Gson fills this from the "paidAmount" key, so it stores the paid amount as text, with no
     * number parsing.
     */
    @SerializedName(value = "paidAmount")
    private String ProductPrice;
    @SerializedName(value = "refundAmount")
    private String RefundPrice;
    /**
     * Gson accepts either "refundType" or "refundTypeText" for this field; serialising writes only
     * "refundType".
     */
    @SerializedName(value = "refundType", alternate = "refundTypeText")
    private String RefundType;
    /**
     * Starts as an empty list, so an object built by the no-arg constructor, or by Gson from JSON
     * without "logs", returns a list rather than null until setTrackingLog replaces it.
     */
    @SerializedName(value = "logs")
    private List<OrderExpressTrackingLog> TrackingLog = new ArrayList<>(0);

    /**
     * Each of the six string fields is set to "" when its key is absent, otherwise to what
     * utils.getString returns. The log list is read without a has check: it takes whatever
     * parseList builds from the "Log" array, with an empty OrderExpressTrackingLog passed
     * alongside.
     */
    @Override
    public void praseFromJson(JsonListUtils utils) {
        setTitle(utils.has("Title") ? utils.getString("Title") : "");
        setOrderNo(utils.has("OrderNo") ? utils.getString("OrderNo") : "");
        setReason(utils.has("Reason") ? utils.getString("Reason") : "");
        setRefundType(utils.has("RefundType") ? utils.getString("RefundType") : "");
        setProductPrice(utils.has("ProductPrice") ? utils.getString("ProductPrice") : "");
        setRefundPrice(utils.has("RefundPrice") ? utils.getString("RefundPrice") : "");
        setTrackingLog(JsonListUtils.parseList(utils.getJsonArray("Log"), new OrderExpressTrackingLog()));
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(final String title) {
        Title = title;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(final String orderNo) {
        OrderNo = orderNo;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(final String reason) {
        Reason = reason;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(final String productPrice) {
        ProductPrice = productPrice;
    }

    public String getRefundPrice() {
        return RefundPrice;
    }

    public void setRefundPrice(final String refundPrice) {
        RefundPrice = refundPrice;
    }

    public String getRefundType() {
        return RefundType;
    }

    public void setRefundType(final String refundType) {
        RefundType = refundType;
    }

    public List<OrderExpressTrackingLog> getTrackingLog() {
        return TrackingLog;
    }

    public void setTrackingLog(final List<OrderExpressTrackingLog> trackingLog) {
        TrackingLog = trackingLog;
    }

    /**
     * Prints every field, including each nested log entry through its own toString.
     */
    @Override
    public String toString() {
        return "OrderinfoRefundInfo{" +
                "Title='" + Title + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                ", Reason='" + Reason + '\'' +
                ", ProductPrice='" + ProductPrice + '\'' +
                ", RefundPrice='" + RefundPrice + '\'' +
                ", RefundType='" + RefundType + '\'' +
                ", TrackingLog=" + TrackingLog +
                '}';
    }

    /**
     * Returns a fresh blank instance with the field defaults, including the empty log list;
     * nothing is copied from this object.
     */
    @Override
    public OrderInfoRefundInfo newObject() {
        return new OrderInfoRefundInfo();
    }
}
