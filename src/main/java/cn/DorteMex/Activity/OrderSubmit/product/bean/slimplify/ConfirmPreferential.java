/*
 * Stores a set of preferential money amounts, one double for each kind of reduction: package,
 * activity, coupon, card, black card, super member, single-item member discount, maintenance
 * package and redemption card. It also stores a text form of the maintenance package figure. Most
 * amounts accept a camelCase or PascalCase key. cardPreferentialMoney,
 * maintenancePackagePreferentialShow and redemptionCardPreferentialMoney have no annotation and,
 * with default Gson settings, match only their own names. The class only holds values: it neither
 * sums them nor checks them against each other, so any total must be computed by the caller from
 * the getters.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmPreferential implements Serializable{
    /**
     * Each annotated amount defaults to 0.0 when both its keys are absent, so a zero may mean
     * either no reduction or a value that was not sent.
     */
    @SerializedName(value = "packagePreferentialMoney",alternate = "PackagePreferentialMoney")
    public double packagePreferentialMoney;
    @SerializedName(value = "activityPreferentialMoney",alternate = "ActivityPreferentialMoney")
    public double activityPreferentialMoney;
    @SerializedName(value = "couponPreferentialMoney",alternate = "CouponPreferentialMoney")
    public double couponPreferentialMoney;
    /**
     * Unannotated, so a PascalCase CardPreferentialMoney key leaves this field at 0.0.
     */
    public double cardPreferentialMoney;
    @SerializedName(value = "blackCardPreferentialMoney",alternate = "BlackCardPreferentialMoney")
    public double blackCardPreferentialMoney;
    @SerializedName(value = "superMemberPreferentialMoney",alternate = "SuperMemberPreferentialMoney")
    public double superMemberPreferentialMoney;
    @SerializedName(value = "singleDiscountPreferentialMoney",alternate = "SingleDiscountPreferentialMoney")
    public double singleDiscountPreferentialMoney;  // 会员单品折扣金额
	@SerializedName(value = "maintenancePackagePreferentialMoney",alternate = "MaintenancePackagePreferentialMoney")
	public double maintenancePackagePreferentialMoney;
	/**
	 * A String, unlike the double amount above it, and nothing in this class keeps the two in
	 * step. Setting one does not update the other.
	 */
	public String maintenancePackagePreferentialShow;
    /**
     * Private, but Gson still fills it by field reflection. Only the key
     * redemptionCardPreferentialMoney matches, and the amount is read and written through the
     * getter and setter below.
     */
    private double redemptionCardPreferentialMoney;

    public double getPackagePreferentialMoney() {
        return packagePreferentialMoney;
    }

    public double getActivityPreferentialMoney() {
        return activityPreferentialMoney;
    }

    public double getCouponPreferentialMoney() {
        return couponPreferentialMoney;
    }

    public double getCardPreferentialMoney() {
        return cardPreferentialMoney;
    }

    public double getBlackCardPreferentialMoney() {
        return blackCardPreferentialMoney;
    }

    public double getRedemptionCardPreferentialMoney() {
        return redemptionCardPreferentialMoney;
    }

    public void setPackagePreferentialMoney(double packagePreferentialMoney) {
        this.packagePreferentialMoney = packagePreferentialMoney;
    }

    public void setActivityPreferentialMoney(double activityPreferentialMoney) {
        this.activityPreferentialMoney = activityPreferentialMoney;
    }

    public void setCouponPreferentialMoney(double couponPreferentialMoney) {
        this.couponPreferentialMoney = couponPreferentialMoney;
    }

    public void setCardPreferentialMoney(double cardPreferentialMoney) {
        this.cardPreferentialMoney = cardPreferentialMoney;
    }

    public void setBlackCardPreferentialMoney(double blackCardPreferentialMoney) {
        this.blackCardPreferentialMoney = blackCardPreferentialMoney;
    }

    public void setRedemptionCardPreferentialMoney(double redemptionCardPreferentialMoney) {
        this.redemptionCardPreferentialMoney = redemptionCardPreferentialMoney;
    }

    public double getSuperMemberPreferentialMoney() {
        return superMemberPreferentialMoney;
    }

    public void setSuperMemberPreferentialMoney(double superMemberPreferentialMoney) {
        this.superMemberPreferentialMoney = superMemberPreferentialMoney;
    }

    public double getSingleDiscountPreferentialMoney() {
        return singleDiscountPreferentialMoney;
    }

    public void setSingleDiscountPreferentialMoney(double singleDiscountPreferentialMoney) {
        this.singleDiscountPreferentialMoney = singleDiscountPreferentialMoney;
    }

    public double getMaintenancePackagePreferentialMoney() {
        return maintenancePackagePreferentialMoney;
    }

    public void setMaintenancePackagePreferentialMoney(double maintenancePackagePreferentialMoney) {
        this.maintenancePackagePreferentialMoney = maintenancePackagePreferentialMoney;
    }

    public String getMaintenancePackagePreferentialShow() {
        return maintenancePackagePreferentialShow;
    }

    public void setMaintenancePackagePreferentialShow(String maintenancePackagePreferentialShow) {
        this.maintenancePackagePreferentialShow = maintenancePackagePreferentialShow;
    }

    @Override
    public String toString() {
        // Lists only the package, activity and coupon amounts. The other six amounts and the text
        // field must be read through their getters when inspecting an instance.
        return "ConfirmPreferential{" +
                "packagePreferentialMoney=" + packagePreferentialMoney +
                ", activityPreferentialMoney=" + activityPreferentialMoney +
                ", couponPreferentialMoney=" + couponPreferentialMoney +
                '}';
    }
}
