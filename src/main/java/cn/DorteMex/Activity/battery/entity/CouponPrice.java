/*
 * Carries the coupon price, member price and coupon eligibility for one product pid, filled by
 * Gson from the server keys named in @SerializedName.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.util.CarTextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponPrice implements Serializable {
    /**
     * The server's CouponPrice key is stored as discountPrice and returned unchanged by
     * getDiscountPrice.
     */
    @SerializedName("CouponPrice")
    private String discountPrice;
    @SerializedName("Pid")
    private String pid;

    @SerializedName("MemberPlusPrice")
    private String memberPlusPrice;

    /**
     * Stays true when the JSON leaves CanUseCoupon out, so a product counts as coupon-eligible
     * unless the response says otherwise.
     */
    @SerializedName("CanUseCoupon")
    private boolean canUseCoupon = true;
    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getMemberPlusPrice() {
        // Unlike the other getters, this one passes the raw value through
        // CarTextUtils.emptyIfBlank before returning it.
        return CarTextUtils.emptyIfBlank(memberPlusPrice);
    }

    public String getPid() {
        return pid;
    }

    /**
     * Reads canUseCoupon inverted: true only when the product was marked as not usable with
     * coupons.
     */
    public boolean isNonCoupon() {
        return !canUseCoupon;
    }

    /**
     * Sets the positive flag that isNonCoupon reports in inverted form.
     */
    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }
    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "CouponPrice{" +
                "pid='" + pid + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                ", memberPlusPrice='" + memberPlusPrice + '\'' +
                ", canUseCoupon=" + canUseCoupon +
                '}';
    }
}
