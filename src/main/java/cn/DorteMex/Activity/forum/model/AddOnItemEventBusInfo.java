/*
 * Holds a product id, unit price, quantity and promotion flag as a serializable value object.
 * Equality and hashing use only the id and the price, so two instances that differ only in amount
 * or promotion flag count as the same item in hash-based collections.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class AddOnItemEventBusInfo implements Serializable {

    private String productId;

    private float productPrice;

    private int amount;

    private boolean promotionTag;

    public AddOnItemEventBusInfo(String productId, float productPrice, int amount, boolean promotionTag) {
        super();
        this.productId = productId;
        this.productPrice = productPrice;
        this.amount = amount;
        this.promotionTag = promotionTag;
    }

    /**
     * Private no-argument constructor: code outside the class cannot create an instance without
     * passing a product id.
     */
    private AddOnItemEventBusInfo() {
        super();
    }

    /**
     * Price stays 0.0f, amount 0 and promotionTag false until set.
     */
    public AddOnItemEventBusInfo(String productId) {
        super();
        this.productId = productId;
    }

    public AddOnItemEventBusInfo(String productId, float productPrice) {
        super();
        this.productId = productId;
        this.productPrice = productPrice;
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId
     *         the productId to set
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the productPrice
     */
    public float getProductPrice() {
        return productPrice;
    }

    /**
     * @param productPrice
     *         the productPrice to set
     */
    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * @return the amount
     */
    public int getAmount() {
        return amount;
    }

    /**
     * @param amount
     *         the amount to set
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * 是否参加促销
     *
     * @return
     */
    public boolean isPromotionTag() {
        return promotionTag;
    }

    /**
     * 是否参加促销
     *
     * @param promotionTag
     */
    public void setPromotionTag(boolean promotionTag) {
        this.promotionTag = promotionTag;
    }

    @Override
    public int hashCode() {
        // Adds the float price to the id's string hash and truncates to int; e.g. an id hashing to
        // 100 with price 9.9f gives 109.9, cast to 109. Equal objects share id and price, so they
        // hash alike; changing either while the object sits in a hash set changes its hash.
        return (int) (productId.hashCode() + productPrice);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AddOnItemEventBusInfo other = (AddOnItemEventBusInfo) obj;
        // Price is compared by exact float value, and amount and promotionTag are never compared.
        if (productPrice != other.productPrice) {
            return false;
        } else if (productId == null ? other.productId != null : !productId.equals(other.productId)) {
            return false;
        }
        return true;
    }
}
