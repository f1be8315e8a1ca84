/*
 * Groups the service, shop and vehicle request objects into one serializable value; each part is
 * stored and returned as given and stays null until its setter runs.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class ExtInfoReq implements Serializable {

    private ServiceInfoReq serviceInfo;
    private ShopInfoReq shopInfo;
    private VehicleInfoReq vehicleInfo;

    public ServiceInfoReq getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfoReq serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public ShopInfoReq getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfoReq shopInfo) {
        this.shopInfo = shopInfo;
    }

    public VehicleInfoReq getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfoReq vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
