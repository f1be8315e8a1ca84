package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One life permission (a member coupon) shown in the member centre's life permission list.
 * The tree gives no JSON keys for it: they follow the PascalCase of MembersOnlyCoupon, its neighbour.
 */
public class LifePermissionBean implements Serializable {

    @SerializedName("CouponName")
    private String couponName;
    @SerializedName("Description")
    private String description;
    @SerializedName("Discount")
    private double discount;
    // JSON key not given by the tree: PascalCase as its neighbours.
    @SerializedName("Link")
    private String link;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
