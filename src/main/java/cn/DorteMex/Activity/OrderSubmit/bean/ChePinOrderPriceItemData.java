package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * One product or service price line of a car-product order price detail: name, unit price and
 * quantity, shown as a row such as "¥99 x2".
 */
public class ChePinOrderPriceItemData implements Serializable {
    private String productName;
    private String price;
    private int count;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
