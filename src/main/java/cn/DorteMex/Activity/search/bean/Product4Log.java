/*
 * Product row for logging that the JsonUtil-based list parser fills: newObject supplies fresh
 * instances, and praseFromJson fills each one.
 */
package cn.DorteMex.Activity.search.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class Product4Log implements ListItem {
    private String ProductID;
    private String VariantID;
    private String sellPrice;
    private String originalPrice;
    /**
     * Stays 0 unless set through its setter.
     */
    private int hasAfterCouponPrice;

    public int getHasAfterCouponPrice() {
        return hasAfterCouponPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getVariantID() {
        return VariantID;
    }

    /**
     * Reads only the product and variant ids; the price fields and coupon value are never read
     * from JSON here and keep their defaults unless a setter is called.
     */
    @Override
    public void praseFromJson(JsonUtil jsonUtil) {
        setProductID(jsonUtil.getString("ProductID"));
        setVariantID(jsonUtil.getString("VariantID"));
    }

    public void setHasAfterCouponPrice(int hasAfterCouponPrice) {
        this.hasAfterCouponPrice = hasAfterCouponPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }

    @Override
    public Product4Log newObject() {
        return new Product4Log();
    }
}
