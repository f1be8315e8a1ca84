/*
 * Serializable request naming one shop, one vehicle and a list of product ids; the constructor
 * sets all three, and the setters can replace them afterwards.
 */
package cn.DorteMex.Activity.beauty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 美容年卡请求
 */
public class BeautyAnnualCardRequest implements Serializable {

    private String ShopId;

    private String VehicleId;

    /**
     * The accessors are getPid and setPid, so a field-based serializer such as Gson writes the key
     * "Pids", while a property-based one would see "Pid".
     */
    private List<String> Pids;

    public BeautyAnnualCardRequest(String shopId, String vehicleId, List<String> pids) {
        ShopId = shopId;
        VehicleId = vehicleId;
        Pids = pids;
    }

    public List<String> getPid() {
        return Pids;
    }

    public void setPid(List<String> pid) {
        Pids = pid;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }
}
