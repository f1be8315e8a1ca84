/*
 * Holds the body of a tire-order confirm reply. It has three ConfirmProducts groups for products,
 * services and gifts, each a line list with its own totals, plus order-wide totals, a delivery
 * fee, flags, an insurance tag and order tags. Keys bind in lower camel case with capitalised
 * alternates, except orderTags, which binds from that one key only.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmTireOrderProduct extends BaseBean {

    /**
     * The three groups are public and also have accessors. Any of them is null when its key is
     * absent.
     */
    @SerializedName(value = "products", alternate = {"Products"})
    public  ConfirmProducts     products;
    @SerializedName(value = "services", alternate = {"Services"})
    public  ConfirmProducts     services;
    @SerializedName(value = "gifts", alternate = {"Gifts"})
    public  ConfirmProducts     gifts;
    @SerializedName(value = "isFreeInstall", alternate = {"IsFreeInstall"})
    protected    boolean isFreeInstall;
    @SerializedName(value = "deliveryFee", alternate = {"DeliveryFee"})
    protected    double  deliveryFee;
    /**
     * Whether the product can be delivered to the chosen region. Wire key not in the tree: named
     * as the field, like its neighbours.
     */
    @SerializedName(value = "isDelivery", alternate = {"IsDelivery"})
    public  boolean isDelivery;
    /**
     * tireInsurance reads the key tireInsuranceTag, so a key named tireInsurance does not bind to
     * it.
     */
    @SerializedName(value = "tireInsuranceTag", alternate = {"TireInsuranceTag"})
    public  String    tireInsurance;
    /**
     * The order-wide totals are stored as the reply gives them. Nothing here sums the groups'
     * totalPriceInfo values into them.
     */
    @SerializedName(value = "orderTotalMarketingPrice", alternate = {"OrderTotalMarketingPrice"})
    protected    double  orderTotalMarketingPrice;
    @SerializedName(value = "orderTotalPrice", alternate = {"OrderTotalPrice"})
    protected    double  orderTotalPrice;
    /**
     * orderTags binds only from that exact key, so a missing or capitalised key leaves the list
     * null.
     */
    @SerializedName("orderTags")
    public  List<ConfirmOrderTags> orderTagsList;

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public ConfirmProducts getGifts() {
        return gifts;
    }

    public List<ConfirmOrderTags> getOrderTagsList() {
        return orderTagsList;
    }

    public double getOrderTotalMarketingPrice() {
        return orderTotalMarketingPrice;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public ConfirmProducts getProducts() {
        return products;
    }

    public ConfirmProducts getServices() {
        return services;
    }

    public String getTireInsurance() {
        return tireInsurance;
    }

    /**
     * isFreeInstall() and setFreeInstall(boolean) name a property freeInstall, while the JSON key
     * keeps the is prefix.
     */
    public boolean isFreeInstall() {
        return isFreeInstall;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setFreeInstall(boolean freeInstall) {
        isFreeInstall = freeInstall;
    }

    public void setGifts(ConfirmProducts gifts) {
        this.gifts = gifts;
    }

    public void setOrderTagsList(List<ConfirmOrderTags> orderTagsList) {
        this.orderTagsList = orderTagsList;
    }

    public void setOrderTotalMarketingPrice(double orderTotalMarketingPrice) {
        this.orderTotalMarketingPrice = orderTotalMarketingPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setProducts(ConfirmProducts products) {
        this.products = products;
    }

    public void setServices(ConfirmProducts services) {
        this.services = services;
    }

    public void setTireInsurance(String tireInsurance) {
        this.tireInsurance = tireInsurance;
    }


    /**
     * Leaves out isDelivery, which has no accessors either, so a logged instance does not show it
     * and the value is reached only through the public field.
     */
    @Override
    public String toString() {
        return "ConfirmTireOrderProduct{" +
                "products=" + products +
                ", services=" + services +
                ", gifts=" + gifts +
                ", isFreeInstall=" + isFreeInstall +
                ", deliveryFee=" + deliveryFee +
                ", tireInsurance='" + tireInsurance + '\'' +
                ", orderTotalMarketingPrice=" + orderTotalMarketingPrice +
                ", orderTotalPrice=" + orderTotalPrice +
                ", orderTagsList=" + orderTagsList +
                '}';
    }
}
