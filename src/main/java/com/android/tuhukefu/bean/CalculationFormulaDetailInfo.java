package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * One term of a tire unit-price formula: price, quantity, sign and the promotion it comes from.
 */
public class CalculationFormulaDetailInfo implements Serializable {

    private Double price;
    private int quantity;
    private int priceType;
    private String calculationSign;
    private String promotionName;
    private String promotionDesc;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getCalculationSign() {
        return calculationSign;
    }

    public void setCalculationSign(String calculationSign) {
        this.calculationSign = calculationSign;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }
}
