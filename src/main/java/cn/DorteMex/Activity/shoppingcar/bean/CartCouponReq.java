/*
 * Serializable request naming a coupon rule by id, the page the request comes from, and a list of
 * cart goods. The constructor sets only the rule id and source page, so product stays null until
 * setProduct is called.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;
import java.util.List;

public class CartCouponReq implements Serializable{

    public CartCouponReq(String couponRuleGuId, String sourcePage) {
        this.couponRuleGuId = couponRuleGuId;
        this.sourcePage = sourcePage;
    }

    private String couponRuleGuId;
    private String sourcePage;
    /**
     * Left null by the constructor; callers that need goods attached must set it before sending.
     */
    private List<CartGoodsReq> product;

    public String getCouponRuleGuId() {
        return couponRuleGuId;
    }

    public void setCouponRuleGuId(String couponRuleGuId) {
        this.couponRuleGuId = couponRuleGuId;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public List<CartGoodsReq> getProduct() {
        return product;
    }

    public void setProduct(List<CartGoodsReq> product) {
        this.product = product;
    }
}
