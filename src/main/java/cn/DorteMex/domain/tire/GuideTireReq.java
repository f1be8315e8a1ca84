/*
 * Assembles a tire guide request from several parts: A/B test name and channel strings, an order
 * channel and order type, an AreaInfo2 area, a GuideTireVehicle, and a GuideTireFilter holding the
 * size strings. Every field starts null or 0 and is set one at a time through its setter, so a
 * caller must fill each part it needs before the object is used.
 */
package cn.DorteMex.domain.tire;

import cn.DorteMex.domain.home.AreaInfo2;

import java.io.Serializable;

public class GuideTireReq implements Serializable {

    private String abTestName;

    private AreaInfo2 areaInfo;

    private String channel;

    /**
     * 其他信息
     */
    private String orderChannel;

    /**
     * A plain int with no allowed set of values in the code; it stays 0 unless setOrderType is
     * called.
     */
    private int orderType;

    /**
     * VehicleInfo
     */
    private GuideTireVehicle vehicle;

    /**
     * FilterItem
     */
    private GuideTireFilter filter;

    public String getAbTestName() {
        return abTestName;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public String getChannel() {
        return channel;
    }

    public GuideTireFilter getFilter() {
        return filter;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public int getOrderType() {
        return orderType;
    }

    public GuideTireVehicle getVehicle() {
        return vehicle;
    }

    public void setAbTestName(String abTestName) {
        this.abTestName = abTestName;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFilter(GuideTireFilter filter) {
        this.filter = filter;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setVehicle(GuideTireVehicle vehicle) {
        this.vehicle = vehicle;
    }
}
