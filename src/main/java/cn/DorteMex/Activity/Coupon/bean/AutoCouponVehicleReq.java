/*
 * Describes the vehicle part of an automatic coupon request: model, displacement, mileage, on-road
 * and production dates, a list of PropertyList entries and two identifiers. It is a plain setter
 * and getter bean with no checks, and callers reach it through AutoCouponRequest.getVehicle().
 */
package cn.DorteMex.Activity.Coupon.bean;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import java.io.Serializable;
import java.util.List;

public class AutoCouponVehicleReq implements Serializable {

    /**
     * 车型id
     */
    private String carId;

    /**
     * 排量
     */
    private String displacement;

    /**
     * 行驶公里数
     */
    private int distance;

    /**
     * 上路时间
     */
    private String onRoadTime;

    /***
     * 生产年份
     */
    private String productionYear;

    /**
     * 偏差值
     */
    private List<PropertyList> properties;

    /**
     * 轮胎id
     */
    private String tid;

    /**
     * 车辆识别id
     */
    private String vehicleId;

    public String getCarId() {
        return carId;
    }

    public String getDisplacement() {
        return displacement;
    }

    /**
     * Mileage is kept as an int, so a missing value reads as 0 and cannot be told apart from a
     * real reading of 0.
     */
    public int getDistance() {
        return distance;
    }

    /**
     * Dates here are plain strings, so their format is whatever the caller puts in; this class
     * does no parsing or range check.
     */
    public String getOnRoadTime() {
        return onRoadTime;
    }

    public String getProductionYear() {
        return productionYear;
    }

    /**
     * Returns the list reference passed to setProperties, or null if it was never set, so code
     * that iterates over it must handle null.
     */
    public List<PropertyList> getProperties() {
        return properties;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setOnRoadTime(String onRoadTime) {
        this.onRoadTime = onRoadTime;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setProperties(List<PropertyList> properties) {
        this.properties = properties;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

}
