/*
 * Holds one black-card offer: its product id, price, card name and jump target, with plain getters
 * and setters. Because it implements Serializable, any field added later must also be
 * serializable.
 */
package cn.DorteMex.Activity.beauty.entity;

import java.io.Serializable;

public class BlackCardInfo implements Serializable {

    private String beautyBlackCardPid;
    /**
     * The price is kept as a double, so any arithmetic on it is floating-point.
     */
    private double productPrice;
    private String cardName;
    private String jumpUrl;

    public String getBeautyBlackCardPid() {
        return beautyBlackCardPid;
    }

    public void setBeautyBlackCardPid(String beautyBlackCardPid) {
        this.beautyBlackCardPid = beautyBlackCardPid;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
