/*
 * Gson-mapped response that holds the coupon prices under the ProductPrice key; isSuccessful comes
 * from the base class, and the presenter checks it before passing this list to the view.
 */
package cn.DorteMex.Activity.melverix.entity;

import cn.DorteMex.Activity.battery.entity.CouponPrice;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlassCouponPrice extends BaseBean {

    @SerializedName("ProductPrice")
    private List<CouponPrice> priceList;

    public List<CouponPrice> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<CouponPrice> priceList) {
        this.priceList = priceList;
    }
}
