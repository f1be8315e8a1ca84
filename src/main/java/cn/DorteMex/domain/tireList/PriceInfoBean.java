/*
 * Holds the price strings for one product together with two int codes and a list of PriceSelector
 * entries. The prices stay strings, so no method parses or compares them; the only logic is two
 * checks that read the int codes, isMemberPlus on priceLevel and isPsoriasisActivity on tagType.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.tireInfo.PriceSelector;

import java.io.Serializable;
import java.util.List;

/**
 * 商品价格信息
 */
public class PriceInfoBean implements Serializable {

    private String couponPrice;
    private String description;
    private int priceLevel;//商品等级 1 plus
    private String referencePrice;
    private String price;
    private int tagType;

    @Deprecated
    private String memberPlusPrice;//plus 会员价格

    /**
     * Market (list) price. The tree does not give its JSON key: it follows the neighbouring fields
     * (plain camelCase field name).
     */
    private String marketingPrice;

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public String getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(String takePrice) {
        this.takePrice = takePrice;
    }

    /**
     * Declared below its accessors; field order does not matter to Java, so takePrice behaves like
     * the other fields.
     */
    private String takePrice;

    /**
     * True only when priceLevel is exactly 1; with the default 0, or any other level such as 2, it
     * returns false.
     */
    public boolean isMemberPlus(){
        return priceLevel == 1;
    }

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }


    /**
     * Stored by reference through setPriceSelectors and may stay null when never set, so callers
     * iterating getPriceSelectors must allow for that.
     */
    private List<PriceSelector> priceSelectors;

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<PriceSelector> getPriceSelectors() {
        return priceSelectors;
    }

    public void setPriceSelectors(List<PriceSelector> priceSelectors) {
        this.priceSelectors = priceSelectors;
    }

    //当前标签类型是否属于活动类型
    public boolean isPsoriasisActivity(){
        // Checks tagType against a fixed set of ten codes (1, 2, 12 to 16, 24, 25, 26); for
        // example 13 returns true, while 3, 20 and the default 0 return false.
        int type = this.tagType;
        return 1 == type || 2 == type || 12 == type || 13 == type || 14 == type || 15 == type || 16 == type
                || 26 == type || 24 == type || 25 == type;
    }
}
