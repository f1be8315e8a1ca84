package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Request body (sent as JSON) for the default maintenance shop of a product: where the user is,
 * the car, the services and the product pids with their counts.
 */
public class MaintenanceShopReq implements Serializable {

    private String province;
    private String city;
    private float latBegin;
    private float lngBegin;
    private int shopId;
    private String vehicleId;
    private int productType;
    private List<String> serviceIds;
    private List<ChildrenProductPid> pids;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getLatBegin() {
        return latBegin;
    }

    public void setLatBegin(float latBegin) {
        this.latBegin = latBegin;
    }

    public float getLngBegin() {
        return lngBegin;
    }

    public void setLngBegin(float lngBegin) {
        this.lngBegin = lngBegin;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public List<ChildrenProductPid> getPids() {
        return pids;
    }

    public void setPids(List<ChildrenProductPid> pids) {
        this.pids = pids;
    }
}
