/*
 * Holds the presale part of an order's details as a plain serializable bean: an expected delivery
 * time, an expected city info object, a presale text, a list of service ids and two display flags.
 * Accessors store and return values with no checks, so unset objects read as null and flags as
 * false. DeliverInfoActivity reads the nested city info to fill its notice and the shop search.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

public class PresaleOrderInfoData implements Serializable {
    // 订单预计送达日期
    private String expectDeliveryTime;
    private PresaleExpectCityInfoData presaleExpectCityInfo;
    private String presaleInfo;
    /**
     * The setter keeps the caller's list reference, so changing that list later changes what this
     * bean returns.
     */
    private List<String> serviceIds;
    private boolean showPriceProtection;
    private boolean showSent;

    public String getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    public PresaleExpectCityInfoData getPresaleExpectCityInfo() {
        return presaleExpectCityInfo;
    }

    public String getPresaleInfo() {
        return presaleInfo;
    }

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public boolean isShowPriceProtection() {
        return showPriceProtection;
    }

    public boolean isShowSent() {
        return showSent;
    }

    public void setExpectDeliveryTime(String expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
    }

    public void setPresaleExpectCityInfo(PresaleExpectCityInfoData presaleExpectCityInfo) {
        this.presaleExpectCityInfo = presaleExpectCityInfo;
    }

    public void setPresaleInfo(String presaleInfo) {
        this.presaleInfo = presaleInfo;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setShowPriceProtection(boolean showPriceProtection) {
        this.showPriceProtection = showPriceProtection;
    }

    public void setShowSent(boolean showSent) {
        this.showSent = showSent;
    }
}
