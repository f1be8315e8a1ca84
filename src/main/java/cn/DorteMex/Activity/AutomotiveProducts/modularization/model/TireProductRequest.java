package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import cn.DorteMex.domain.home.AreaInfo3;
import cn.DorteMex.domain.tireInfo.Location;

import java.io.Serializable;

/**
 * Request body for the tire detail and its purchase bottom: the area, the product and the shop.
 */
public class TireProductRequest implements Serializable {

    private AreaInfo3 areaInfo;
    private TireProductBeanReq product;
    /**
     * An int, so an unset shop is sent as 0, not as null.
     */
    private int shopId;
    /**
     * Keys of the fields below are the field names, as the tire requests of the tree send them
     * (TireShopReq, TireDetailReq: "isPositionMatchRegion", "location").
     */
    private boolean isPositionMatchRegion;
    private TireDetailExtraInfoParamReq detailExtraInfoParam;
    private TireVehicleInfoReq vehicleInfo;
    private TireUserVehicleInfoReq userVehicleInfo;
    private PeltaVikReq peltaVikParam;
    private Location location;

    public AreaInfo3 getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo3 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public TireProductBeanReq getProduct() {
        return product;
    }

    public void setProduct(TireProductBeanReq product) {
        this.product = product;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public boolean isPositionMatchRegion() {
        return isPositionMatchRegion;
    }

    public void setPositionMatchRegion(boolean positionMatchRegion) {
        isPositionMatchRegion = positionMatchRegion;
    }

    public TireDetailExtraInfoParamReq getDetailExtraInfoParam() {
        return detailExtraInfoParam;
    }

    public void setDetailExtraInfoParam(TireDetailExtraInfoParamReq detailExtraInfoParam) {
        this.detailExtraInfoParam = detailExtraInfoParam;
    }

    public TireVehicleInfoReq getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(TireVehicleInfoReq vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public TireUserVehicleInfoReq getUserVehicleInfo() {
        return userVehicleInfo;
    }

    public void setUserVehicleInfo(TireUserVehicleInfoReq userVehicleInfo) {
        this.userVehicleInfo = userVehicleInfo;
    }

    public PeltaVikReq getPeltaVikParam() {
        return peltaVikParam;
    }

    public void setPeltaVikParam(PeltaVikReq peltaVikParam) {
        this.peltaVikParam = peltaVikParam;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
