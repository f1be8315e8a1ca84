/*
 * Carries the order summary shown on an after-sales card, namely a price label and a price, an
 * order status, and a product image and name, all as strings.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

public class TireAfterSalesCardOrderBean extends BaseBean{
    private String priceKey;
    /**
     * Held as a string, so it is shown as given and is never parsed or formatted into a number
     * here; the sample uses 1222.
     */
    private String price;
    private String orderStatus;
    private String productImg;
    private String productName;

    /**
     * Fills every field except productImg, which stays null, so code that uses the sample must
     * cope with a missing image.
     */
    public static TireAfterSalesCardOrderBean getTestItem(){
        TireAfterSalesCardOrderBean item = new TireAfterSalesCardOrderBean();
        item.setPriceKey("到手价");
        item.setPrice("1222");
        item.setOrderStatus("已完成");
        item.setProductName("德国马牌轮胎 Continental 黄金一代金标 TEchContact TCGold");
        return item;
    }


    public String getOrderStatus() {
        return orderStatus;
    }


    public String getPrice() {
        return price;
    }


    public String getPriceKey() {
        return priceKey;
    }


    public String getProductImg() {
        return productImg;
    }


    public String getProductName() {
        return productName;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceKey(String priceKey) {
        this.priceKey = priceKey;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
