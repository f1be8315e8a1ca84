/*
 * A list-item model for an order's delivery and logistics status, parsed from JSON into eight
 * string fields, including the IsOver flag and the install status, with no conversion or checks.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderExpress implements ListItem {
    /**
     * 快递状态
     */
    private String DeliveryStatus;
    /**
     * 订单ID
     */
    private String OrderId;
    /**
     * 是否结束
     */
    private String IsOver;
    /**
     * 订单状态
     */
    private String OrderStatue;
    /**
     * 物流状态
     */
    private String LogisticTaskStatus;
    /**
     * 创建时间
     */
    private String CreateTime;

    private String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLogisticTaskStatus() {
        return LogisticTaskStatus;
    }

    public void setLogisticTaskStatus(String logisticTaskStatus) {
        LogisticTaskStatus = logisticTaskStatus;
    }

    public String getOrderStatue() {
        return OrderStatue;
    }

    public void setOrderStatue(String orderStatue) {
        OrderStatue = orderStatue;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        DeliveryStatus = deliveryStatus;
    }


    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getIsOver() {
        return IsOver;
    }

    public void setIsOver(String isOver) {
        IsOver = isOver;
    }

    @Override
    public OrderExpress newObject() {
        // Returns a new empty instance for a parser to fill.
        return new OrderExpress();
    }

    @Override
    public void praseFromJson(JsonHelper jp) {
        // InstallStatus is read first even though its field is declared at the end of the class;
        // the reads are independent, so their order has no effect.
        setInstallStatus(jp.getString("InstallStatus"));
        // IsOver stays a string, so callers compare its text rather than test a boolean.
        setIsOver(jp.getString("IsOver"));
        setOrderId(jp.getString("OrderId"));
        // The key is spelled OrderStatue, like the field; JSON that spells it another way leaves
        // this field at whatever getString returns for a missing key.
        setOrderStatue(jp.getString("OrderStatue"));
        setDeliveryStatus(jp.getString("DeliveryStatus"));
        setLogisticTaskStatus(jp.getString("LogisticTaskStatus"));
        setCreateTime(jp.getString("CreateTime"));
        setDescription(jp.getString("Description"));
    }

    public String getInstallStatus() {
        return InstallStatus;
    }

    public void setInstallStatus(String installStatus) {
        InstallStatus = installStatus;
    }

    private String InstallStatus;


}
