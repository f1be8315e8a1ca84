/*
 * Groups everything known about one shop: a nested base record, suspension details, labels and
 * statistics, plus a numeric distance, a display distance string, a list image and a praise rate.
 * Setters store the passed references as they are, so later changes to a list or nested object
 * given to a setter show through the getters. The nested types shown here also implement
 * Serializable, so Java serialization of the whole graph also depends on the List implementation
 * held in shopLabels.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 附近门店实体类
 */

public class ShopBean implements Serializable {
    private static final long serialVersionUID = 7446452692029130949L;
    /**
     * This is a boxed Double, so it can be null when no distance is known, where a primitive would
     * read 0.0. Unboxing a null value here throws NullPointerException.
     */
    private Double distance;
    private ShopBaseInfo shopBaseInfo;
    private ShopExtendInfo shopExtendInfo;
    private List<ShopLabel> shopLabels;
    private String shopListImage;
    private String showDistance;
    private ShopStatistics statistics;
    private String vehiclePraiseRate;

    public Double getDistance() {
        return distance;
    }

    public ShopBaseInfo getShopBaseInfo() {
        return shopBaseInfo;
    }

    public ShopExtendInfo getShopExtendInfo() {
        return shopExtendInfo;
    }

    public List<ShopLabel> getShopLabels() {
        return shopLabels;
    }

    public String getShopListImage() {
        return shopListImage;
    }

    public String getShowDistance() {
        return showDistance;
    }

    public ShopStatistics getStatistics() {
        return statistics;
    }

    public String getVehiclePraiseRate() {
        return vehiclePraiseRate;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setShopBaseInfo(ShopBaseInfo shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    public void setShopExtendInfo(ShopExtendInfo shopExtendInfo) {
        this.shopExtendInfo = shopExtendInfo;
    }

    public void setShopLabels(List<ShopLabel> shopLabels) {
        this.shopLabels = shopLabels;
    }

    public void setShopListImage(String shopListImage) {
        this.shopListImage = shopListImage;
    }

    public void setShowDistance(String showDistance) {
        this.showDistance = showDistance;
    }

    public void setStatistics(ShopStatistics statistics) {
        this.statistics = statistics;
    }

    public void setVehiclePraiseRate(String vehiclePraiseRate) {
        this.vehiclePraiseRate = vehiclePraiseRate;
    }
}
