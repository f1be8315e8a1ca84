/*
 * Groups the service, shop and vehicle details of one cart item.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class ThreeExtInfoBean implements Serializable {


    /**
     * Each of the three parts is null when the JSON lacks it, so callers check each one
     * separately.
     */
    private ThreeServiceInfoBean serviceInfo;
    private ShopInfo shopInfo;
    private ThreeVehicleInfoBean vehicleInfo;

    public ThreeServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public ThreeVehicleInfoBean getVehicleInfo() {
        return vehicleInfo;
    }

    public void setServiceInfo(ThreeServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setVehicleInfo(ThreeVehicleInfoBean vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
