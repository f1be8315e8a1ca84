/*
 * Holds the fields of a shop recommendation request: a product pid, an optional shopId, a
 * quantity, a Location, the vehicle, an area and promotion fields, each read and written through
 * plain accessors with no checks. Integer fields stay null when unset, while quantity and
 * isPositionMatchRegion fall back to 0 and false.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.home.AreaInfo3;
import cn.DorteMex.domain.tire.GuideTireVehicle;

import java.io.Serializable;

public class TireRecommendShopReq implements Serializable {
    private String pid;
    /**
     * Integer rather than int, so an absent shop is null and stays distinct from shop id 0.
     */
    private Integer shopId;
    private int quantity;
    private Location location;
    private GuideTireVehicle vehicleInfo;
    private AreaInfo3 areaInfo;
    /**
     * The field keeps the is prefix, but its accessors are isPositionMatchRegion and
     * setPositionMatchRegion, so bean-introspection tools see a property named
     * positionMatchRegion.
     */
    private boolean isPositionMatchRegion;
    private String promoId;
    private Integer promoType;

    public AreaInfo3 getAreaInfo() {
        return areaInfo;
    }

    public Location getLocation() {
        return location;
    }

    public String getPid() {
        return pid;
    }

    public String getPromoId() {
        return promoId;
    }

    public Integer getPromoType() {
        return promoType;
    }

    public int getQuantity() {
        return quantity;
    }

    public Integer getShopId() {
        return shopId;
    }

    public GuideTireVehicle getVehicleInfo() {
        return vehicleInfo;
    }

    public boolean isPositionMatchRegion() {
        return isPositionMatchRegion;
    }

    public void setAreaInfo(AreaInfo3 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPositionMatchRegion(boolean positionMatchRegion) {
        isPositionMatchRegion = positionMatchRegion;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public void setPromoType(Integer promoType) {
        this.promoType = promoType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setVehicleInfo(GuideTireVehicle vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
