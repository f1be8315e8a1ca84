/*
 * Records one shop's entry in an order's store list: shop id, position index, whether it can
 * install now or arrive the next day, a status string and a distance string. The only constructor
 * sets all six fields together. The fields are public, so the subclass OrderStoreTypeLog reads
 * them directly; the getters and setters give the same access.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;

public class OrderStoreLog implements Serializable {

    public String shopId;
    public int index;
    public boolean installNow;

    public boolean nextDayArrival;
    public String status;
    public String distance;

    /**
     * There is no no-arg constructor, so every instance must be built with all six values. index
     * and the two flags are primitives and cannot be null.
     */
    public OrderStoreLog(String shopId, int index, boolean installNow, boolean nextDayArrival, String status, String distance) {
        this.shopId = shopId;
        this.index = index;
        this.installNow = installNow;
        this.nextDayArrival = nextDayArrival;
        this.status = status;
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public int getIndex() {
        return index;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public boolean isInstallNow() {
        return installNow;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInstallNow(boolean installNow) {
        this.installNow = installNow;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "OrderStoreLog{" +
                ", shopId='" + shopId + '\'' +
                ", index=" + index +
                ", installNow=" + installNow +
                ", nextDayArrival=" + nextDayArrival +
                ", status='" + status + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }
}
