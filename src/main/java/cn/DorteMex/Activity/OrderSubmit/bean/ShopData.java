/*
 * Holds one shop's name, address parts, payment and status fields as a serializable bean with
 * plain accessors and no logic.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so field changes alter the derived ID and break loading of
 * earlier serialized copies.
 */
public class ShopData implements Serializable {
    private String shopName;
    private String address;
    private String shopTip;
    private String payType;
    /**
     * Distance is stored as text rather than a number, so sorting shops by it needs parsing first,
     * and nothing here checks the format.
     */
    private String distance;
    private String province;
    private String city;
    private String district;
    private String shopId;
    /**
     * The only int field; it reads 0 until setStatus is called, so an unset status cannot be told
     * apart from a status of 0.
     */
    private int status;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public String getPayType() {
        return payType;
    }

    public String getProvince() {
        return province;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTip() {
        return shopTip;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTip(String shopTip) {
        this.shopTip = shopTip;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
