package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One after-sale or complaint record of an order: its id and task type, status texts, reason,
 * remark or complaint subject, refund count and products.
 * JSON keys follow the neighbours' style (field names; not given in the tree).
 */
public class RefundCustomerSales implements Serializable {

    private String afterSaleId;
    private String taskType;
    private String statusText;
    private String statusRemark;
    private String reason;
    private String remark;
    private String touSuSubject;
    private String refundNum;
    private List<RefundProductItem> productItemList;

    public String getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(String afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTouSuSubject() {
        return touSuSubject;
    }

    public void setTouSuSubject(String touSuSubject) {
        this.touSuSubject = touSuSubject;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public List<RefundProductItem> getProductItemList() {
        return productItemList;
    }

    public void setProductItemList(List<RefundProductItem> productItemList) {
        this.productItemList = productItemList;
    }
}
