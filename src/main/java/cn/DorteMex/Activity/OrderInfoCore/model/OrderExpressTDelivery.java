/*
 * ListItem for one shipment: company, delivery code, estimated time, a battery flag, and two
 * nested lists of products and tracking entries. praseFromJson reads the scalar keys directly. For
 * each nested array it hands a blank OrderExpressTProducts or OrderExpressTDeliveries to
 * JsonListUtils.getList and stores the list that comes back. Setters store the given references
 * without copying.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;

import java.util.ArrayList;
import java.util.List;

public class OrderExpressTDelivery implements ListItem {
    private String CompanyName;
    private String DeliveryCode;
    private String EstimatedTime;
    private boolean BatteryOrder;
    /**
     * Both lists start empty rather than null, so the getters return an empty list before any
     * parse. A setter or praseFromJson replaces them with whatever it is given.
     */
    private List<OrderExpressTProducts> Products = new ArrayList<>(0);
    private List<OrderExpressTDeliveries> Deliveries = new ArrayList<>(0);

    public String getCompanyName() {
        return CompanyName;
    }

    public List<OrderExpressTDeliveries> getDeliveries() {
        return Deliveries;
    }

    public String getDeliveryCode() {
        return DeliveryCode;
    }

    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public List<OrderExpressTProducts> getProducts() {
        return Products;
    }

    public boolean isBatteryOrder() {
        return BatteryOrder;
    }

    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonListUtils json) {
        this.setCompanyName(json.getString("CompanyName"));
        this.setDeliveryCode(json.getString("DeliveryCode"));
        this.setEstimatedTime(json.getString("EstimatedTime"));
        this.setBatteryOrder(json.getBoolean("BatteryOrder"));
        this.setProducts(json.getList("Products", new OrderExpressTProducts()));
        this.setDeliveries(json.getList("Deliveries", new OrderExpressTDeliveries()));
    }

    public void setBatteryOrder(boolean BatteryOrder) {
        this.BatteryOrder = BatteryOrder;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setDeliveries(List<OrderExpressTDeliveries> Deliveries) {
        // Stores the caller's list itself, so later changes made through that list show through
        // getDeliveries.
        this.Deliveries = Deliveries;
    }

    public void setDeliveryCode(String DeliveryCode) {
        this.DeliveryCode = DeliveryCode;
    }

    public void setEstimatedTime(String EstimatedTime) {
        this.EstimatedTime = EstimatedTime;
    }

    public void setProducts(List<OrderExpressTProducts> Products) {
        this.Products = Products;
    }

    @Override
    public String toString() {
        // Nested lists print through List.toString. Neither element class overrides toString, so
        // each element appears as its class name and hash code.
        return "OrderExpressTDelivery{" +
                "CompanyName='" + CompanyName + '\'' +
                ", DeliveryCode='" + DeliveryCode + '\'' +
                ", EstimatedTime='" + EstimatedTime + '\'' +
                ", BatteryOrder=" + BatteryOrder +
                ", Products=" + Products +
                ", Deliveries=" + Deliveries +
                '}';
    }

    @Override
    public OrderExpressTDelivery newObject() {
        return new OrderExpressTDelivery();
    }
}
