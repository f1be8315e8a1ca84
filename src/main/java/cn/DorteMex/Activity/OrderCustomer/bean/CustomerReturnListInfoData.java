/*
 * One after-sales record in the badge data, filled field by field from Gson keys such as TousuId,
 * Status and ProductInfo; ProductInfo is parsed into a nested CustomerRefundProducts. Each field
 * is public and also has a getter and setter that read and write that same field. The ListItem
 * hooks do nothing here, and toString prints all eleven fields.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

/**
 * <p>类描述：售后列表角标数据实体类的Data</p>
 */

public class CustomerReturnListInfoData implements ListItem<CustomerReturnListInfoData> {

    /**
     * TousuId and OrderId are primitives, so absent keys read as 0, and callers cannot tell a
     * missing id from an id of 0.
     */
    @SerializedName("TousuId")
    public int tousuId;
    @SerializedName("OrderId")
    public int orderId;
    /**
     * Status keeps the raw string from the response; nothing here parses it or maps it to states.
     */
    @SerializedName("Status")
    public String status;
    @SerializedName("Remark")
    public String remark;
    @SerializedName("RejectReason")
    public String rejectReason;
    @SerializedName("TousuType1")
    public String tousuType1;
    @SerializedName("TousuType2")
    public String tousuType2;
    @SerializedName("Subject")
    public String subject;
    @SerializedName("Description")
    public String description;
    /**
     * An absent IsReturnTousu key leaves false; the field gets the boolean-style accessors
     * isReturnTousu() and setReturnTousu().
     */
    @SerializedName("IsReturnTousu")
    public boolean isReturnTousu;
    /**
     * Stays null when the response has no ProductInfo, so callers of getProductInfo must handle
     * null.
     */
    @SerializedName("ProductInfo")
    public CustomerRefundProducts productInfo;

    @Override
    public void praseFromJson(JsonUtil jsonUtil) {

    }

    @Override
    public <T extends ListItem> T newObject() {
        return null;
    }

    public int getTousuId() {
        return tousuId;
    }

    public void setTousuId(int tousuId) {
        this.tousuId = tousuId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getTousuType1() {
        return tousuType1;
    }

    public void setTousuType1(String tousuType1) {
        this.tousuType1 = tousuType1;
    }

    public String getTousuType2() {
        return tousuType2;
    }

    public void setTousuType2(String tousuType2) {
        this.tousuType2 = tousuType2;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isReturnTousu() {
        return isReturnTousu;
    }

    public void setReturnTousu(boolean returnTousu) {
        isReturnTousu = returnTousu;
    }

    public CustomerRefundProducts getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(CustomerRefundProducts productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * String fields are wrapped in single quotes, so a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "CustomerReturnListInfoData{" +
                "tousuId=" + tousuId +
                ", orderId=" + orderId +
                ", status='" + status + '\'' +
                ", remark='" + remark + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", tousuType1='" + tousuType1 + '\'' +
                ", tousuType2='" + tousuType2 + '\'' +
                ", subject='" + subject + '\'' +
                ", description='" + description + '\'' +
                ", isReturnTousu=" + isReturnTousu +
                ", productInfo=" + productInfo +
                '}';
    }
}
