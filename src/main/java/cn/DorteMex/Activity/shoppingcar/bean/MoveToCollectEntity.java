/*
 * Holds the flag and ids used when moving a cart product to the collection list.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class MoveToCollectEntity implements Serializable {
    public MoveToCollectEntity() {
    }

    /**
     * Sets only the flag; flashSaleId and productId stay null until their setters are called.
     */
    public MoveToCollectEntity(String isCollection) {
        IsCollection = isCollection;
    }

    /**
     * The capitalised field name is also Gson's default JSON key, so the payload uses
     * "IsCollection".
     */
    private String IsCollection;
    private String flashSaleId;
    private String productId;

    public String getFlashSaleId() {
        return flashSaleId;
    }

    public String getIsCollection() {
        return IsCollection;
    }

    public String getProductId() {
        return productId;
    }

    public void setFlashSaleId(String flashSaleId) {
        this.flashSaleId = flashSaleId;
    }

    public void setIsCollection(String isCollection) {
        IsCollection = isCollection;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
