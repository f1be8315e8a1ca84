package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import java.io.Serializable;

/**
 * Request body for the default (or a designated) install shop of tyre pid, with the quantity,
 * price and activity of the purchase and the user's location, area and car.
 */
public class TireShopReq implements Serializable {
    private String pid;
    private Integer shopId;
    private String activityId;
    private int quantity;
    private double price;
    private boolean designated;
    private Location location;
    private AreaInfo2 areaInfo;
    private GuideTireVehicle vehicleInfo;
    private boolean isPositionMatchRegion;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isDesignated() {
        return designated;
    }

    public void setDesignated(boolean designated) {
        this.designated = designated;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public GuideTireVehicle getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(GuideTireVehicle vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public boolean isPositionMatchRegion() {
        return isPositionMatchRegion;
    }

    public void setPositionMatchRegion(boolean positionMatchRegion) {
        isPositionMatchRegion = positionMatchRegion;
    }
}
