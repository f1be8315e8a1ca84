/*
 * Serializable data holder for one refund-related task entry: a task id, its order id, a task
 * type, a product image and the corner-badge text. Each value is a String with a plain getter and
 * setter and no checks, so any of them may be null until it is set.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

public class RefundCustomerSalesVer2 implements Serializable {
    private String id;//任务id
    private String orderId;//订单id
    private String taskType;//任务类型
    private String productImage;//商品主图
    private String statusRemark;//角标内容

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
