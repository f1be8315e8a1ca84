/*
 * Serializable holder that pairs an order's id and number with its list of
 * OrderDetailOperateListData entries. Setters store references as given, and nothing here checks
 * that the list is non-null or that the id and number match.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailOperateInfoData implements Serializable {
    private List<OrderDetailOperateListData> operateList;
    private String orderId;
    private String orderNo;

    public List<OrderDetailOperateListData> getOperateList() {
        return operateList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOperateList(List<OrderDetailOperateListData> operateList) {
        this.operateList = operateList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
