/*
 * Holds one group of products inside a package: a maintenance type, the products in it, a zhName
 * label, a part category, a part service type and a check-service flag. maintenanceType and
 * products accept camelCase or PascalCase keys, and zhName accepts only that exact key. The
 * remaining fields have no annotation and, with default Gson settings, match only their own names.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfirmPackageItems implements Serializable {
    @SerializedName(value = "maintenanceType", alternate = "MaintenanceType")
    public String maintenanceType;
    @SerializedName(value = "products", alternate = "Products")
    public List<ConfirmInstallProduct> products;
    @SerializedName("zhName")
    public String zhName;
    /**
     * No annotation, so only the key partCategory fills this field.
     */
    public String partCategory;

    public String getMaintenanceType() {
        return maintenanceType;
    }

    public List<ConfirmInstallProduct> getProducts() {
        // Returns the list as stored, so it is null when the products key was absent.
        return products;
    }


    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setProducts(List<ConfirmInstallProduct> products) {
        this.products = products;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public String getPartCategory() {
        return partCategory;
    }

    public void setPartCategory(String partCategory) {
        this.partCategory = partCategory;
    }

    private String partServiceType;
    /**
     * With default Gson settings the JSON key is the field name isCheckService, not the
     * checkService that the accessor names suggest.
     */
    private boolean isCheckService;

    public String getPartServiceType() {
        return partServiceType;
    }

    public boolean isCheckService() {
        return isCheckService;
    }

    public void setPartServiceType(String partServiceType) {
        this.partServiceType = partServiceType;
    }

    public void setCheckService(boolean checkService) {
        isCheckService = checkService;
    }

    @Override
    public String toString() {
        return "ConfirmPackageItems{" +
                "maintenanceType='" + maintenanceType + '\'' +
                ", products=" + products +
                '}';
    }
}
