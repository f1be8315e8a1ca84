/*
 * Holds one shop offered for tire installation or delivery: distance, shop details, service ids
 * and services, delivery fee, tags, message, estimated install time, and selection and range
 * flags. It is a Serializable holder with one getter and one setter per field and no logic, so its
 * values are whatever the caller sets. Java serialization of an instance also serializes the
 * TireShopInfoBean, ShopTag, TireShopService and InstallEstimatedTimeData objects it holds, and
 * throws NotSerializableException if any of them is not serializable.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireDefaultShopData implements Serializable {

    private String distance;
    private TireShopInfoBean shopInfo;
    private List<String> serviceIds;
    private String tag;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int shopType;
    /**
     * Boxed Double, so an absent fee stays null rather than 0.0, and callers that unbox it must
     * check for null first.
     */
    private Double deliveryFee;
    private String message;
    private ShopTag shopTag;
    private List<TireShopService> tireServices;
    private InstallEstimatedTimeData estimatedTimeData;
    private boolean selected;
    /**
     * Starts as true, so an instance whose setter is never called reports delivery. Its accessors
     * are isDelivery and setDelivery, not isIsDelivery.
     */
    private boolean isDelivery = true;//是否配送
    /**
     * 非设计用户是否在门店指定范围内.  true表示不在.
     */
    private boolean designated = false;

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public String getDistance() {
        return distance;
    }

    public InstallEstimatedTimeData getEstimatedTimeData() {
        return estimatedTimeData;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public TireShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public ShopTag getShopTag() {
        return shopTag;
    }

    public int getShopType() {
        return shopType;
    }

    public String getTag() {
        return tag;
    }

    public List<TireShopService> getTireServices() {
        return tireServices;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    public boolean isDesignated() {
        return designated;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDesignated(boolean designated) {
        this.designated = designated;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEstimatedTimeData(InstallEstimatedTimeData estimatedTimeData) {
        this.estimatedTimeData = estimatedTimeData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setShopInfo(TireShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setShopTag(ShopTag shopTag) {
        this.shopTag = shopTag;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTireServices(List<TireShopService> tireServices) {
        this.tireServices = tireServices;
    }
}
