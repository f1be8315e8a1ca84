/*
 * Groups one seller's part of the cart: the seller's id and name, a total price, and the list of
 * ThreeGroupsBean groups sold by that seller.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;
import java.util.List;

public class ThreeSellersBean implements Serializable {

    /**
     * Kept by reference and null until setGroups is called.
     */
    private List<ThreeGroupsBean> groups;

    private String sellerId;

    private String sellerName;

    /**
     * Stored as given and not computed from groups here, so it can differ from the sum of their
     * items if the source data does.
     */
    private double totalPrice;

    public List<ThreeGroupsBean> getGroups() {
        return groups;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setGroups(List<ThreeGroupsBean> groups) {
        this.groups = groups;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
