/*
 * Records one product or service entry inside a package: identifiers, name, image, category, count
 * and type. Accessors read and write the fields directly with no checks; the two int fields
 * default to 0 and the strings to null.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class OrderDetailProductsData implements Serializable {
    private String category;
    /**
     * num accepts any int as set, including zero or negative values, and is never checked against
     * other data.
     */
    private int num;
    /**
     * Carries its own orderId, which this class does not compare with the id of any enclosing
     * order.
     */
    private String orderId;
    private String orderListId;
    private String pid;
    private String productImageUrl;
    private String productName;
    /**
     * An int, matching the int productType on OrderDetailProductItemData; it defaults to 0 when
     * never set.
     */
    private int productType;

    public String getCategory() {
        return this.category;
    }

    public int getNum() {
        return this.num;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderListId() {
        return this.orderListId;
    }

    public String getPid() {
        return this.pid;
    }

    public String getProductImageUrl() {
        return this.productImageUrl;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getProductType() {
        return this.productType;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public void setNum(int value) {
        this.num = value;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public void setOrderListId(String value) {
        this.orderListId = value;
    }

    public void setPid(String value) {
        this.pid = value;
    }

    public void setProductImageUrl(String value) {
        this.productImageUrl = value;
    }

    public void setProductName(String value) {
        this.productName = value;
    }

    public void setProductType(int value) {
        this.productType = value;
    }
}
