/*
 * Serializable holder for an install shop's id and name and a car, with no JSON annotations, so
 * Gson would use the field names as keys. Java serialization of an instance also writes Car, which
 * then needs OrderInfoCar to be serializable whenever it is non-null.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import java.io.Serializable;

public class OrderInfomtionExtCol implements Serializable {
    private String InstallShopId, InstallShop;
    private OrderInfoCar Car;

    public String getInstallShopId() {
        return InstallShopId;
    }

    public void setInstallShopId(final String installShopId) {
        InstallShopId = installShopId;
    }

    public String getInstallShop() {
        return InstallShop;
    }

    public void setInstallShop(final String installShop) {
        InstallShop = installShop;
    }

    public OrderInfoCar getCar() {
        return Car;
    }

    public void setCar(final OrderInfoCar car) {
        Car = car;
    }

    @Override
    public String toString() {
        return "OrderInfomtionExtCol{" +
                "InstallShopId='" + InstallShopId + '\'' +
                ", InstallShop='" + InstallShop + '\'' +
                ", Car=" + Car +
                '}';
    }
}
