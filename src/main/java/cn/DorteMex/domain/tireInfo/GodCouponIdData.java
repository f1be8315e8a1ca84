/*
 * Reads a single integer promotion code from the PromotionCode key into godCouponId.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class GodCouponIdData extends BaseBean{
    /**
     * This is a primitive int, so an absent key leaves 0, and a non-numeric string value makes
     * Gson fail the parse.
     */
    @SerializedName(value = "PromotionCode")
    private int godCouponId;

    public int getGodCouponId() {
        return godCouponId;
    }

    public void setGodCouponId(int godCouponId) {
        this.godCouponId = godCouponId;
    }

    @Override
    public String toString() {
        return "GodCouponIdData{" +
                "godCouponId=" + godCouponId +
                '}';
    }
}
