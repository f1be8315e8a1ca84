/*
 * Bundles everything sent when coupons are queried or collected automatically: the user, channel,
 * region, membership flag, an extra block, the products with their prices, coupon parameters,
 * package types, the vehicle, and an activity with its amount. It is filled through setters and
 * read through getters, and has no checks or defaults of its own.
 */
package cn.DorteMex.Activity.Coupon.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class CouponPostBean implements Serializable {

    private String userId;
    private String channel;
    private RegionData region;
    /**
     * The getter is isMemberPlusUser() and the setter is setMemberPlusUser. A getter-based
     * serializer therefore names this property memberPlusUser, while a field-based one uses
     * isMemberPlusUser.
     */
    private boolean isMemberPlusUser;

    /**
     * 拉取优惠券类型 7 查询可用和不可用， 5 自动领取
     */
    private MaintenanceExtra extra;
    private List<CouponProductsBean> products;
    private List<MaintenanceCouponRequestParam> coupons;
    private List<String> packageTypes;
    /**
     * The vehicle is stored as a fastjson JSONObject, which maps string keys to values, so it goes
     * out with whatever keys the caller put in rather than in a fixed typed shape.
     */
    private JSONObject vehicle;

    private String activityId;
    /**
     * activityMoney is a double, unlike the string prices in CouponProductsBean; it is 0.0 when
     * never set.
     */
    private double activityMoney;


    public String getActivityId() {
        return activityId;
    }

    public double getActivityMoney() {
        return activityMoney;
    }

    public String getChannel() {
        return channel;
    }

    public List<MaintenanceCouponRequestParam> getCoupons() {
        return coupons;
    }

    public MaintenanceExtra getExtra() {
        return extra;
    }

    public List<String> getPackageTypes() {
        return packageTypes;
    }

    public List<CouponProductsBean> getProducts() {
        return products;
    }

    public RegionData getRegion() {
        return region;
    }

    public String getUserId() {
        return userId;
    }

    public JSONObject getVehicle() {
        return vehicle;
    }

    public boolean isMemberPlusUser() {
        return isMemberPlusUser;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityMoney(double activityMoney) {
        this.activityMoney = activityMoney;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCoupons(List<MaintenanceCouponRequestParam> coupons) {
        this.coupons = coupons;
    }

    public void setExtra(MaintenanceExtra extra) {
        this.extra = extra;
    }

    public void setMemberPlusUser(boolean memberPlusUser) {
        isMemberPlusUser = memberPlusUser;
    }

    public void setPackageTypes(List<String> packageTypes) {
        this.packageTypes = packageTypes;
    }

    public void setProducts(List<CouponProductsBean> products) {
        this.products = products;
    }

    public void setRegion(RegionData region) {
        this.region = region;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicle(JSONObject vehicle) {
        this.vehicle = vehicle;
    }
}
