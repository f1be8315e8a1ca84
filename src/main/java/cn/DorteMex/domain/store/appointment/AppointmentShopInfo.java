/*
 * Describes one shop for an appointment view: its id, name, address, phone, image link, working
 * hours, coordinates and a numeric type. It is a serializable bean whose getters and setters pass
 * values through unchanged, with no checks or conversions.
 */
package cn.DorteMex.domain.store.appointment;

import java.io.Serializable;

/**
 * 门店信息
 */

public class AppointmentShopInfo implements Serializable {

    // 门店ID
    private String shopId;

    // 门店名称
    private String carparName;

    // 门店地址
    private String shopAddress;

    // 门店电话
    private String shopTel;

    // 图片链接
    private String imageUrl;

    // 工作时间
    private String workTime;

    // 门店所在纬度
    private Double latBegin;

    // 门店所在经度
    private Double lngBegin;

    // 门店类型
    private int shopType;

    public String getCarparName() {
        return carparName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Latitude is a boxed Double and is null until set, so unboxing it straight into a double
     * would throw NullPointerException.
     */
    public Double getLatBegin() {
        return latBegin;
    }

    /**
     * Longitude has the same null rule as latitude, and the two are set independently, so one can
     * be present without the other.
     */
    public Double getLngBegin() {
        return lngBegin;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopTel() {
        return shopTel;
    }

    /**
     * Being a primitive int, the type reads 0 when never set, so an unset type cannot be told
     * apart from a type of 0.
     */
    public int getShopType() {
        return shopType;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setCarparName(String carparName) {
        this.carparName = carparName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Accepts null, which clears the latitude again.
     */
    public void setLatBegin(Double latBegin) {
        this.latBegin = latBegin;
    }

    public void setLngBegin(Double lngBegin) {
        this.lngBegin = lngBegin;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
