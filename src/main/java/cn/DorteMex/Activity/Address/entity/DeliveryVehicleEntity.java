/*
 * Holds the choices for one booking as a serializable bean: a take-car address and time, and a
 * shop with a send-car address and time. Each field is set and read through plain accessors with
 * no checks.
 */
package cn.DorteMex.Activity.Address.entity;

import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.widget.dialogfragment.entity.AvailableTimeEntity;

import java.io.Serializable;

/**
 * The class is Serializable, so each field type (Address, AvailableTimeEntity, Shop) must also be
 * serializable before the object can be written out. A null field is simply written as null.
 */
public class DeliveryVehicleEntity implements Serializable {
    /**
     * 取车
     */
    private Address takeCarAddress;
    private AvailableTimeEntity takeCarTime;

    /**
     * 送车
     */
    private Shop shop;
    private Address sendCarAddress;
    private AvailableTimeEntity sendCarTime;

    public Address getSendCarAddress() {
        return sendCarAddress;
    }

    public AvailableTimeEntity getSendCarTime() {
        return sendCarTime;
    }

    public Shop getShop() {
        return shop;
    }

    public Address getTakeCarAddress() {
        return takeCarAddress;
    }

    public AvailableTimeEntity getTakeCarTime() {
        return takeCarTime;
    }

    public void setSendCarAddress(Address sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    public void setSendCarTime(AvailableTimeEntity sendCarTime) {
        this.sendCarTime = sendCarTime;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setTakeCarAddress(Address takeCarAddress) {
        this.takeCarAddress = takeCarAddress;
    }

    public void setTakeCarTime(AvailableTimeEntity takeCarTime) {
        this.takeCarTime = takeCarTime;
    }
}
