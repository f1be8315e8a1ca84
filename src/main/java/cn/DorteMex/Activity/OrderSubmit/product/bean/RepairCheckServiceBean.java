/*
 * Groups a list of ConfirmInstallProduct services with a package type string and a
 * quotationPackage flag. The flag defaults to false and the list to null when unset, and no field
 * has JSON annotations.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;

import java.io.Serializable;
import java.util.List;

public class RepairCheckServiceBean implements Serializable {

    private List<ConfirmInstallProduct> services;
    private String packageType;
    /**
     * The accessor is isQuotationPackage rather than get, following the JavaBean form for a
     * primitive boolean.
     */
    private boolean quotationPackage;

    public String getPackageType() {
        return packageType;
    }

    public List<ConfirmInstallProduct> getServices() {
        return services;
    }

    public boolean isQuotationPackage() {
        return quotationPackage;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setQuotationPackage(boolean quotationPackage) {
        this.quotationPackage = quotationPackage;
    }

    public void setServices(List<ConfirmInstallProduct> services) {
        this.services = services;
    }
}
