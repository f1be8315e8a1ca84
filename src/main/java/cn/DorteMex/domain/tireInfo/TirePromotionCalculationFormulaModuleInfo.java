/*
 * Describes one settlement group of a price breakdown: its identity type, its per-row detail list,
 * a comparison sign, a unit count, a unit description and a take price with its description.
 * TirePromotionModuleContent holds one of these. Only getters and setters are present.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TirePromotionCalculationFormulaModuleInfo implements Serializable {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int identityType;
    /**
     * The setter stores the list reference as given and the getter returns that same list, so
     * changes made through either are seen by both.
     */
    private List<TirePromotionCalculationFormulaDetailInfos> calculationFormulaDetailInfos;//具体各轮胎价格
    /**
     * Starts null here, unlike the empty-string default in the detail row class, so comparisons
     * must handle null.
     */
    private String calculationSign; // 作用域 ＜、＞
    private int quantity;//结算组 单元数
    private String unitDesc;
    /**
     * A boxed Double that is null until set; unboxing a null into a double throws
     * NullPointerException.
     */
    private Double takePrice;
    private String takePriceDesc;

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public List<TirePromotionCalculationFormulaDetailInfos> getCalculationFormulaDetailInfos() {
        return calculationFormulaDetailInfos;
    }

    public void setCalculationFormulaDetailInfos(List<TirePromotionCalculationFormulaDetailInfos> calculationFormulaDetailInfos) {
        this.calculationFormulaDetailInfos = calculationFormulaDetailInfos;
    }

    public String getCalculationSign() {
        return calculationSign;
    }

    public void setCalculationSign(String calculationSign) {
        this.calculationSign = calculationSign;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public Double getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(Double takePrice) {
        this.takePrice = takePrice;
    }

    public String getTakePriceDesc() {
        return takePriceDesc;
    }

    public void setTakePriceDesc(String takePriceDesc) {
        this.takePriceDesc = takePriceDesc;
    }
}
