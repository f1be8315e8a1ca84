/*
 * Describes one coupon offered by a popup action, with the discount, rule identifiers, a link, a
 * minimum amount and names all kept as strings. Amounts such as discount and minMoney stay as
 * text, so arithmetic on them needs parsing first.
 */
package cn.DorteMex.domain.popup;

import java.io.Serializable;

public class PopupCouponInfo implements Serializable {

    private String discount;
    /**
     * These field names begin with "get", so their accessors are getGetRuleGUID and getGetRuleID.
     * Renaming a field would change its JSON key under default field-name mapping.
     */
    private String getRuleGUID;
    private String getRuleID;
    private String linkUrl;
    private String minMoney;
    private String promotionName;
    private String ruleName;

    public String getDiscount() {
        return discount;
    }

    public String getGetRuleGUID() {
        return getRuleGUID;
    }

    public String getGetRuleID() {
        return getRuleID;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGetRuleGUID(String getRuleGUID) {
        this.getRuleGUID = getRuleGUID;
    }

    public void setGetRuleID(String getRuleID) {
        this.getRuleID = getRuleID;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
