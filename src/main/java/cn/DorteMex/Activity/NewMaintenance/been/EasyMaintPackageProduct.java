/*
 * Holds one product inside a package: its id, image, two type strings, a count and three prices.
 * All values are plain fields with no calculation, so nothing here multiplies count by price or
 * compares the prices. The doubles default to 0.0 and the strings to null until set.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * 包含的商品数据
 */
public class EasyMaintPackageProduct implements Serializable {

    /**
     * Defaults to 0 and accepts any int, including negative values.
     */
    private int count;
    private String imageUrl;
    private String maintenanceType;
    /**
     * The three prices are separate doubles. None of them is computed from another, and nothing
     * checks their order.
     */
    private double marketingPrice;
    private double originalPrice;
    /**
     * The type strings are free text, with no allowed values enforced here.
     */
    private String packageType;
    private double price;
    private String productId;

    public int getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMaintenanceType() {
        return maintenanceType;
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getPackageType() {
        return packageType;
    }

    public double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
