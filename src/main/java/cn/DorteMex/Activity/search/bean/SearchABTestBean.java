/*
 * Serializable carrier for three integer style choices in the search A/B test, each 0 until set.
 */
package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

/**
 * 搜索A/B 测试
 */
public class SearchABTestBean implements Serializable {
    private int headVehicleStyle;
    private int itemStyle;
    private int priceStyle;

    public int getHeadVehicleStyle() {
        return headVehicleStyle;
    }

    public int getItemStyle() {
        return itemStyle;
    }

    public int getPriceStyle() {
        return priceStyle;
    }

    public void setHeadVehicleStyle(int headVehicleStyle) {
        this.headVehicleStyle = headVehicleStyle;
    }

    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setPriceStyle(int priceStyle) {
        this.priceStyle = priceStyle;
    }
}
