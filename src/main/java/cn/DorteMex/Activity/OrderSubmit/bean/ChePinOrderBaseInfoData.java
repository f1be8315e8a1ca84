/*
 * Holds the base context of a product order: the buyer's province and city, a starting latitude
 * and longitude, the order channel code and the default install type. All accessors store or
 * return their fields unchanged.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class ChePinOrderBaseInfoData implements Serializable {
    private String city;//所在的市
    /**
     * An int defaults to 0 when the field is absent from the data, which is neither of the two
     * listed values.
     */
    private int installType;////默认安装方式 1：到店安装，2：上门安装
    /**
     * Coordinates are strings; no parsing or range check happens here.
     */
    private String latBegin;////纬度-起点
    private String lngBegin;////经度起点
    private String orderChannel;//下单渠道编码
    private String province;//所在的省

    public String getCity() {
        return city;
    }

    public int getInstallType() {
        return installType;
    }

    public String getLatBegin() {
        return latBegin;
    }

    public String getLngBegin() {
        return lngBegin;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public void setLatBegin(String latBegin) {
        this.latBegin = latBegin;
    }

    public void setLngBegin(String lngBegin) {
        this.lngBegin = lngBegin;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
