package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

/**
 * An install service in the order confirmation: the product, its name, type and image, the count and
 * the selling and marketing prices.
 */
public class ConfirmInstallServices implements Serializable {

    private String pid;
    private String productName;
    private String productType;
    private String imageUrl;
    private int count;
    private double price;
    private double marketingPrice;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }
}
