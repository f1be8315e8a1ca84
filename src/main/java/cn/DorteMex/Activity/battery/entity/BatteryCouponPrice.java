/*
 * Holds the per-product coupon prices found under the JSON key "ProductPrice".
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatteryCouponPrice extends BaseBean {
    @SerializedName("ProductPrice")
    private List<CouponPrice> priceList;

    public List<CouponPrice> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<CouponPrice> priceList) {
        this.priceList = priceList;
    }

    @Override
    public String toString() {
        // Prints each CouponPrice with its own toString, or "priceList=null" when unset.
        return "BatteryCouponPrice{" +
                "priceList=" + priceList +
                '}';
    }
}
