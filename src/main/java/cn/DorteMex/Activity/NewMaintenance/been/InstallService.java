package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * An install service of a maintenance package: the service product, its name and count, and its
 * prices.
 */
public class InstallService implements Serializable {

    private String PackageType;
    private String ProductId;
    private String DisplayName;
    private int Count;
    private double Price;
    private double OriginalPrice;
    private double PromotionPrice;
    // Wire keys not in the tree: PascalCase of the fields, as their neighbours.
    private double TotalFacePrice;
    private double TotalReferencePrice;

    public double getTotalFacePrice() {
        return TotalFacePrice;
    }

    public void setTotalFacePrice(double totalFacePrice) {
        TotalFacePrice = totalFacePrice;
    }

    public double getTotalReferencePrice() {
        return TotalReferencePrice;
    }

    public void setTotalReferencePrice(double totalReferencePrice) {
        TotalReferencePrice = totalReferencePrice;
    }

    public String getPackageType() {
        return PackageType;
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public double getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        PromotionPrice = promotionPrice;
    }
}
