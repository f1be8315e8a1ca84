/*
 * Groups optional extras for a cart entry: flagship store, shop, vehicle, service and gifts. Each
 * part can be read or replaced on its own.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ExtInfo implements Serializable{

    private FlagshipStoreInfo flagshipStoreInfo;

    @Expose
    private ShopInfo shopInfo;

    @Expose
    private VehicleInfo vehicleInfo;

    @Expose
    private ServiceInfo serviceInfo;

    private List<CartGiftsEntity> gifts;

    public FlagshipStoreInfo getFlagshipStoreInfo() {
        return flagshipStoreInfo;
    }

    public List<CartGiftsEntity> getGifts() {
        return gifts;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public void setFlagshipStoreInfo(FlagshipStoreInfo flagshipStoreInfo) {
        this.flagshipStoreInfo = flagshipStoreInfo;
    }

    public void setGifts(List<CartGiftsEntity> gifts) {
        this.gifts = gifts;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
