/*
 * Carries extra flags and text notes attached to an order detail: two booleans and three strings,
 * each read and written through a plain accessor with no checks. The booleans default to false and
 * the strings to null when never set.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class OrderDetailExtraInfoData implements Serializable {
    private String arrivedBookDateInfo;
    private String carWashServiceType;
    private boolean containsHighFailureSkuId;
    private String depositTimeRemark;
    /**
     * A boolean here, unlike the String freeInstall on OrderDeatilMessageData; the two values are
     * independent.
     */
    private boolean freeInstall;

    public String getArrivedBookDateInfo() {
        return this.arrivedBookDateInfo;
    }

    public String getCarWashServiceType() {
        return this.carWashServiceType;
    }

    public String getDepositTimeRemark() {
        return this.depositTimeRemark;
    }

    public boolean isContainsHighFailureSkuId() {
        return this.containsHighFailureSkuId;
    }

    public boolean isFreeInstall() {
        return this.freeInstall;
    }

    public void setArrivedBookDateInfo(String value) {
        this.arrivedBookDateInfo = value;
    }

    public void setCarWashServiceType(String value) {
        this.carWashServiceType = value;
    }

    public void setContainsHighFailureSkuId(boolean value) {
        this.containsHighFailureSkuId = value;
    }

    public void setDepositTimeRemark(String value) {
        this.depositTimeRemark = value;
    }

    public void setFreeInstall(boolean value) {
        this.freeInstall = value;
    }
}
