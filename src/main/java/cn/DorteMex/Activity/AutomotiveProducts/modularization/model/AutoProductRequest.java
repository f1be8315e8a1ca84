/*
 * Holds the fields of an automotive-product request as a Serializable bean with one getter and one
 * setter per field. It carries a nested address, position and vehicle alongside string ids, a
 * count and a shop id.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import cn.DorteMex.domain.PositionBean;

import java.io.Serializable;
import java.util.List;

public class AutoProductRequest implements Serializable {

    /**
     * Every setter stores the value as given, with no copy, trimming or check, so null and empty
     * strings pass through.
     */
    private String activityId;
    private AddressBean address;
    /**
     * An unset count stays 0, the int default.
     */
    private int count;
    private String invokedEvent;
    /**
     * Despite the name, the ids are kept in a List, so order is kept and duplicates are not
     * removed.
     */
    private List<String> moduleIdHashSet;
    private String orderChannel;
    private String pid;
    private String pinTuanGroupId;
    /**
     * Java serialization of this object fails at runtime unless the nested address, position and
     * vehicle objects are also serializable.
     */
    private PositionBean position;
    private String serviceId;
    /**
     * An unset shop id reads as 0, which cannot be told apart from a shop whose id is 0.
     */
    private int shopId;
    private String sourcePath;
    /**
     * The price is kept as text and is never parsed or checked here.
     */
    private String sourcePrice;
    private VehicleBean vehicle;


    public String getActivityId() {
        return activityId;
    }

    public AddressBean getAddress() {
        return address;
    }

    public int getCount() {
        return count;
    }

    /**
     * The returned list is the stored instance, so changes made by the caller show up in this
     * request.
     */
    public List<String> getModuleIdHashSet() {
        return moduleIdHashSet;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getPid() {
        return pid;
    }

    public String getPinTuanGroupId() {
        return pinTuanGroupId;
    }

    public PositionBean getPosition() {
        return position;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getSourcePrice() {
        return sourcePrice;
    }

    public VehicleBean getVehicle() {
        return vehicle;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getInvokedEvent() {
        return invokedEvent;
    }

    public void setInvokedEvent(String invokedEvent) {
        this.invokedEvent = invokedEvent;
    }

    public void setModuleIdHashSet(List<String> moduleIdHashSet) {
        this.moduleIdHashSet = moduleIdHashSet;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPinTuanGroupId(String pinTuanGroupId) {
        this.pinTuanGroupId = pinTuanGroupId;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setSourcePrice(String sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public void setVehicle(VehicleBean vehicle) {
        this.vehicle = vehicle;
    }
}
