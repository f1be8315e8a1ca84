/*
 * Holds one coupon rule as six plain strings, with a getter and a setter for each and no logic or
 * checks between them.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Every field starts null and is never parsed here, so callers that need numbers from
 * purchaseAbove or reduce must convert the strings themselves and handle null or non-numeric text.
 */
public class CouponRule implements Serializable {
    private String guid;
    private String iconUrl;
    private  String purchaseAbove;
    private String reduce;
    private String rule;
    private String toast;

    public String getGuid() {
        return guid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPurchaseAbove() {
        return purchaseAbove;
    }

    public String getReduce() {
        return reduce;
    }

    public String getRule() {
        return rule;
    }

    public String getToast() {
        return toast;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPurchaseAbove(String purchaseAbove) {
        this.purchaseAbove = purchaseAbove;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
