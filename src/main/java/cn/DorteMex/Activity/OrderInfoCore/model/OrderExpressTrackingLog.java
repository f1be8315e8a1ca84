/*
 * Model of an order's logistics state: status, time, description, order ids, logistics task state
 * and a list of OrderExpressTDelivery shipments. It can be filled in two ways. Gson maps JSON keys
 * through the @SerializedName annotations, while praseFromJson reads a different set of keys
 * through JsonListUtils. getOrderExpress returns a deep copy made by Java serialization, or null
 * if that fails. praseFromJson never touches isDeliveryShow or DeliveryStatusis.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class OrderExpressTrackingLog implements ListItem {
    /**
     * For Gson, Type is read from "status", Time from "time" and Description from "description".
     * All three start as empty strings, which praseFromJson overwrites with whatever getString
     * returns.
     */
    @SerializedName("status")
    private String Type = "";
    @SerializedName("time")
    private String Time = "";
    @SerializedName("description")
    private String Description = "";
    @SerializedName("OrderId")
    private String OrderId;
    @SerializedName("OrderStatus")
    private String OrderStatus;
    /**
     * Fields without an annotation use their own names as keys under Gson's default naming.
     */
    private String CreateTime;
    private String LogisticTaskStatus;
    private int IsOver;
    private String DeliveryStatus;
    private String DeliveryStatusis = "";
    /**
     * Gson accepts either capitalisation of the key. If the key is absent, the initial empty list
     * is kept.
     */
    @SerializedName(value = "DeliveryInfos", alternate = {"deliveryInfos"})
    private List<OrderExpressTDelivery> DeliveryInfos = new ArrayList<>(0);

    private boolean isDeliveryShow;

    public String getCreateTime() {
        return CreateTime;
    }

    public List<OrderExpressTDelivery> getDeliveryInfos() {
        return DeliveryInfos;
    }

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public String getDeliveryStatusis() {
        return DeliveryStatusis;
    }

    public String getDescription() {
        return Description;
    }

    public int getIsOver() {
        return IsOver;
    }

    public String getLogisticTaskStatus() {
        return LogisticTaskStatus;
    }

    /**
     * @return 深复制
     */
    public OrderExpressTrackingLog getOrderExpress() {
        // Writes this object and everything it references into an in-memory byte array, then reads
        // a new object graph back, so the copy shares no lists or deliveries with the original.
        try {
            // 写入字节流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            // 从字节流读出新对象
            ObjectInputStream ois = new ObjectInputStream(bais);
            return (OrderExpressTrackingLog) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getTime() {
        return Time;
    }

    public String getType() {
        return Type;
    }

    public boolean isDeliveryShow() {
        return isDeliveryShow;
    }

    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonListUtils json) {
        // Type and Time come from the keys "Type" and "Time" here, not from the Gson names
        // "status" and "time".
        this.setType(json.getString("Type"));
        this.setTime(json.getString("Time"));
        this.setCreateTime(json.getString("CreateTime"));
        // Reads "OrderInfoStatus", whereas Gson fills the same field from "OrderStatus".
        this.setOrderStatus(json.getString("OrderInfoStatus"));
        this.setOrderId(json.getString("OrderId"));
        this.setDescription(json.getString("Description"));
        this.setLogisticTaskStatus(json.getString("LogisticTaskStatus"));
        this.setIsOver(json.getInt("IsOver"));
        this.setDeliveryStatus(json.getString("DeliveryStatus"));
        // A blank OrderExpressTDelivery is the element template, the same pattern
        // OrderExpressTDelivery uses for its products and tracking entries.
        this.setDeliveryInfos(json.getList("DeliveryInfos", new OrderExpressTDelivery()));
    }

    public void setCreateTime(String mCreateTime) {
        this.CreateTime = mCreateTime;
    }

    public void setDeliveryInfos(List<OrderExpressTDelivery> DeliveryInfos) {
        this.DeliveryInfos = DeliveryInfos;
    }

    public void setDeliveryShow(boolean deliveryShow) {
        isDeliveryShow = deliveryShow;
    }

    public void setDeliveryStatus(String DeliveryStatus) {
        this.DeliveryStatus = DeliveryStatus;
    }

    public void setDeliveryStatusis(String deliveryStatusis) {
        this.DeliveryStatusis = deliveryStatusis;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setIsOver(int IsOver) {
        this.IsOver = IsOver;
    }

    public void setLogisticTaskStatus(String LogisticTaskStatus) {
        this.LogisticTaskStatus = LogisticTaskStatus;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    @Override
    public OrderExpressTrackingLog newObject() {
        return new OrderExpressTrackingLog();
    }
}
