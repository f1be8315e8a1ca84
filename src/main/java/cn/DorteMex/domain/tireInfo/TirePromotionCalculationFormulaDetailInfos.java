/*
 * One row of a promotion price breakdown: a price with its type, a name and description, a unit
 * count, a comparison sign and the applied TirePromotionDetail.
 * TirePromotionCalculationFormulaModuleInfo keeps a list of these rows. There is no logic beyond
 * getters and setters.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TirePromotionCalculationFormulaDetailInfos implements Serializable {

    private double price;
    private int priceType;
    private String promotionDesc;
    /**
     * Null until set, so code reaching type or tag through this field must check it first.
     */
    private TirePromotionDetail promotionDetail;
    private int quantity;//结算组 单元数
    private String promotionName;
    /**
     * Starts as an empty string, so the getter returns "" rather than null unless the setter is
     * given null; the module-level field of the same name starts null instead.
     */
    private String calculationSign = ""; // 作用域 ＜、＞

    public String getCalculationSign() {
        return calculationSign;
    }

    public void setCalculationSign(String calculationSign) {
        this.calculationSign = calculationSign;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public TirePromotionDetail getPromotionDetail() {
        return promotionDetail;
    }

    public void setPromotionDetail(TirePromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }


    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
