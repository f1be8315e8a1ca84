/*
 * Collects a request from a product pid, an activity id, a vehicle, two peltaVik strings and area
 * info, plus two channel strings that start with fixed values. Callers fill the other fields
 * through setters, and nothing here checks that they were set.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireVehicle;

import java.io.Serializable;

public class ShowFloatLayerReq implements Serializable {

    private String pid;
    private String activityId;
    private GuideTireVehicle vehicle;
    private String peltaVik;
    private String specialPeltaVik;
    private AreaInfo2 areaInfo;
    /**
     * orderChannel and channel are assigned when the object is constructed, so every new instance
     * carries these values until a setter replaces them. Passing null to that setter clears them.
     */
    private String orderChannel="8手机";
    private String channel="APP";



    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public GuideTireVehicle getVehicle() {
        return vehicle;
    }

    /**
     * Stores the vehicle object by reference, so edits made to it after this call show up in the
     * request.
     */
    public void setVehicle(GuideTireVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


}
