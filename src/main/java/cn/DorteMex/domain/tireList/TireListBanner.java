/*
 * Wraps the banner items shown on the tire list page as a single list.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

/**
 * 轮胎列表页banner合集
 */
public class TireListBanner implements Serializable {

    /**
     * Null until set. Callers must handle both a null list and an empty one.
     */
    private List<TireListBannerItem> tireListBannerItems;

    public List<TireListBannerItem> getTireListBannerItems() {
        return tireListBannerItems;
    }

    public void setTireListBannerItems(List<TireListBannerItem> tireListBannerItems) {
        this.tireListBannerItems = tireListBannerItems;
    }

}
