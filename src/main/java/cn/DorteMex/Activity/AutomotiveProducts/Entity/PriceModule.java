package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * The price block of a product detail: the price to pay after discounts (takePrice) with its
 * label, the reference (market) price, the price level (0 = high price), whether prices are shown
 * as "from", the coupon rule the price relies on and a prompt to show to the user.
 */
public class PriceModule implements Serializable {

    private String takePrice;
    private String takePriceDesc;
    private String referencePrice;
    private int priceLevel;
    private boolean showStart;
    private String couponRuleGuId;
    private String pricePromptText;

    public String getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(String takePrice) {
        this.takePrice = takePrice;
    }

    public String getTakePriceDesc() {
        return takePriceDesc;
    }

    public void setTakePriceDesc(String takePriceDesc) {
        this.takePriceDesc = takePriceDesc;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public boolean isShowStart() {
        return showStart;
    }

    public void setShowStart(boolean showStart) {
        this.showStart = showStart;
    }

    public String getCouponRuleGuId() {
        return couponRuleGuId;
    }

    public void setCouponRuleGuId(String couponRuleGuId) {
        this.couponRuleGuId = couponRuleGuId;
    }

    public String getPricePromptText() {
        return pricePromptText;
    }

    public void setPricePromptText(String pricePromptText) {
        this.pricePromptText = pricePromptText;
    }
}
