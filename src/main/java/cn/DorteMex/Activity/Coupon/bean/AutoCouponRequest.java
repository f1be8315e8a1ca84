/*
 * Carries the inputs for an automatic coupon request: an activity, a module count and module
 * codes, a map-selected area and a position, an order channel and a tracking path, plus a nested
 * AutoCouponVehicleReq for the car. Values go in through setters and come back out through
 * matching getters. The class does no validation and sets no defaults beyond Java's own, so an
 * unset reference stays null and count stays 0.
 */
package cn.DorteMex.Activity.Coupon.bean;

import cn.DorteMex.domain.GpsAreaInfo;
import cn.DorteMex.domain.PositionBean;

import java.io.Serializable;
import java.util.List;

/**
 * The GpsAreaInfo, PositionBean and AutoCouponVehicleReq values are stored by reference, so a
 * setter keeps the caller's own object, and later changes to that object show through the getters.
 */
public class AutoCouponRequest implements Serializable {

    /***
     * 活动id
     */
    private String activityId;

    /**
     * 模块数量
     */
    private int count;

    /**
     * 地图定位信息
     */
    private GpsAreaInfo mapSelectionAreaInfo;

    /**
     * 当前模块唯一识别code
     */
    private List<String> moduleIdHashSet;

    /**
     * 完善订单渠道信息
     */
    private String orderChannel;

    /**
     * 产品id
     */
    private String pid;

    /**
     * 定位信息
     */
    private PositionBean position;

    /**
     * 埋点事件
     */
    private String sourcePath;

    /**
     * 车辆数据
     */
    private AutoCouponVehicleReq vehicle;

    public String getActivityId() {
        return activityId;
    }

    /**
     * count is a primitive int, so a request that never sets it carries 0 rather than null, and
     * nothing here checks it against the size of moduleIdHashSet.
     */
    public int getCount() {
        return count;
    }

    public GpsAreaInfo getMapSelectionAreaInfo() {
        return mapSelectionAreaInfo;
    }

    /**
     * The field is held as a List, so it keeps the order it was given in and can hold the same
     * code twice; nothing in this class removes duplicates.
     */
    public List<String> getModuleIdHashSet() {
        return moduleIdHashSet;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getPid() {
        return pid;
    }

    public PositionBean getPosition() {
        return position;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public AutoCouponVehicleReq getVehicle() {
        return vehicle;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMapSelectionAreaInfo(GpsAreaInfo mapSelectionAreaInfo) {
        this.mapSelectionAreaInfo = mapSelectionAreaInfo;
    }

    public void setModuleIdHashSet(List<String> moduleIdHashSet) {
        this.moduleIdHashSet = moduleIdHashSet;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setVehicle(AutoCouponVehicleReq vehicle) {
        this.vehicle = vehicle;
    }

}
