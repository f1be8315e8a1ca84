/*
 * Holds one easy package's price together with its install services and package products, keyed by
 * easyPackageId. The price is kept as a String rather than a number, so callers must parse it
 * before any arithmetic, and either list is null until set.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class EasyPackageCouponPrice implements Serializable {
    private String easyPackageId;
    private List<EasyMaintInstallService> installServices;
    private List<EasyMaintPackageProduct> packageProducts;
    private String price;

    public String getEasyPackageId() {
        return easyPackageId;
    }

    public List<EasyMaintInstallService> getInstallServices() {
        return installServices;
    }

    public List<EasyMaintPackageProduct> getPackageProducts() {
        return packageProducts;
    }

    public String getPrice() {
        return price;
    }

    public void setEasyPackageId(String easyPackageId) {
        this.easyPackageId = easyPackageId;
    }

    public void setInstallServices(List<EasyMaintInstallService> installServices) {
        this.installServices = installServices;
    }

    public void setPackageProducts(List<EasyMaintPackageProduct> packageProducts) {
        this.packageProducts = packageProducts;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
