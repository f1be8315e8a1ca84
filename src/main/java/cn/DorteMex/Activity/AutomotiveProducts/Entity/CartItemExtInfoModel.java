package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * Extra information of a product added to the cart: the car it is bought for, the install service
 * and the install shop. Fields left unset are sent as null.
 */
public class CartItemExtInfoModel implements Serializable {

    private String vehicleId;
    private String vehicleName;
    private String brand;
    private String tid;
    private String liYangId;
    private String salesName;
    private String displacement;
    private String year;
    private String serviceId;
    private String serviceName;
    private int installShopId;
    private String installShopName;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getLiYangId() {
        return liYangId;
    }

    public void setLiYangId(String liYangId) {
        this.liYangId = liYangId;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getInstallShopId() {
        return installShopId;
    }

    public void setInstallShopId(int installShopId) {
        this.installShopId = installShopId;
    }

    public String getInstallShopName() {
        return installShopName;
    }

    public void setInstallShopName(String installShopName) {
        this.installShopName = installShopName;
    }
}
