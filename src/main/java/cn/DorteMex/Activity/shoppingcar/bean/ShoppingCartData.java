/*
 * Wraps one cart response: the list of cart entries, the product and valid-item counts, the limit
 * on how many items may be ticked, the price totals and the shipping note. Gson fills it field by
 * field, and every setter simply stores its value.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartData implements Serializable {
    /**
     * Stays null when the response has no items key, so callers must check it before iterating.
     */
    private List<UnifyCartEntity> items;
    /**
     * This and the other int counts become 0 when their keys are missing.
     */
    private int productCount;
    private int validCartItemCount; //购物车内有效商品数量
    private int maxSelectedCount;   //购物车勾选数量上限
    /**
     * Null when the response carries no price block; a chained getPriceDetail().getTotalPrice()
     * would then throw NullPointerException.
     */
    private PriceDetail priceDetail;

    private String shippingDesc; //运费说明

    public List<UnifyCartEntity> getItems() {
        return items;
    }

    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    public PriceDetail getPriceDetail() {
        return priceDetail;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getShippingDesc() {
        return shippingDesc;
    }

    public int getValidCartItemCount() {
        return validCartItemCount;
    }

    public void setItems(List<UnifyCartEntity> items) {
        this.items = items;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    public void setPriceDetail(PriceDetail priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setShippingDesc(String shippingDesc) {
        this.shippingDesc = shippingDesc;
    }

    public void setValidCartItemCount(int validCartItemCount) {
        this.validCartItemCount = validCartItemCount;
    }
}
