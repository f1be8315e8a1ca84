package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * An install service of an easy-maintenance package: the service product, its package type, count
 * and price.
 */
public class EasyMaintInstallService implements Serializable {

    private String PackageType;
    private String ProductId;
    private int Count;
    private double Price;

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
}
