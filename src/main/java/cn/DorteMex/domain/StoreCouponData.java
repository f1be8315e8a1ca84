/*
 * Wraps the StoreCoupon list that Gson reads from the PromotionCodeList key, on top of whatever
 * BaseBean declares.
 */
package cn.DorteMex.domain;

import cn.DorteMex.domain.store.StoreCoupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCouponData extends BaseBean{

    @SerializedName("PromotionCodeList")
    private List<StoreCoupon> couponList;

    public List<StoreCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<StoreCoupon> couponList) {
        this.couponList = couponList;
    }

    @Override
    public String toString() {
        // Uses the list's own toString, so an unset list prints StoreCouponData{couponList=null}.
        return "StoreCouponData{" +
                "couponList=" + couponList +
                '}';
    }
}
