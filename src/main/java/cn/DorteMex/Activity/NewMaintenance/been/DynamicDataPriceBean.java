/*
 * Holds the overall price totals for a maintenance order as seven doubles with plain getters and
 * setters. No total is computed from the others: callers fill and read each one on its own. Every
 * field starts at 0.0, so a zero and an unset total cannot be told apart.
 */
package cn.DorteMex.Activity.NewMaintenance.been;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney;

import java.io.Serializable;

/**
 * 动态新增结构，
 * 价格信息模块（动态）
 */
public class DynamicDataPriceBean implements Serializable {

    /**
     * This amount, product money and the install-service amount are stored on their own. The bean
     * does not check that they add up to totalPrice.
     */
    private double canUseCouponProductMoney;
    private double preInstallServiceMoney;
    private double productMoney;
    private double totalPreferentialMoney;
    /**
     * Nothing here derives this from the other fields. It is just the value last passed to
     * setTotalPrice.
     */
    private double totalPrice;
    private double totalPromotionPrice;
    private double totalReferencePrice;

    public double getCanUseCouponProductMoney() {
        return canUseCouponProductMoney;
    }

    public double getPreInstallServiceMoney() {
        return preInstallServiceMoney;
    }

    public double getProductMoney() {
        return productMoney;
    }

    public double getTotalPreferentialMoney() {
        return totalPreferentialMoney;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalPromotionPrice() {
        return totalPromotionPrice;
    }

    public double getTotalReferencePrice() {
        return totalReferencePrice;
    }

    /**
     * Any double is accepted, including negative numbers and NaN.
     */
    public void setCanUseCouponProductMoney(double canUseCouponProductMoney) {
        this.canUseCouponProductMoney = canUseCouponProductMoney;
    }

    public void setPreInstallServiceMoney(double preInstallServiceMoney) {
        this.preInstallServiceMoney = preInstallServiceMoney;
    }

    public void setProductMoney(double productMoney) {
        this.productMoney = productMoney;
    }

    public void setTotalPreferentialMoney(double totalPreferentialMoney) {
        this.totalPreferentialMoney = totalPreferentialMoney;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPromotionPrice(double totalPromotionPrice) {
        this.totalPromotionPrice = totalPromotionPrice;
    }

    public void setTotalReferencePrice(double totalReferencePrice) {
        this.totalReferencePrice = totalReferencePrice;
    }
}
