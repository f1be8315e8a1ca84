/*
 * Groups the products of one maintenance type inside a MaintenanceEasyPackage. It is filled by
 * Gson from lower- or upper-case keys, and both fields stay null when their keys are missing.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintenanceEasyPackageItems implements ListItem {
    /**
     * Holds the type as a string exactly as received.
     */
    @SerializedName(value = "maintenanceType",alternate = {"MaintenanceType"})
    private String maintenanceType;
    @SerializedName(value = "products",alternate = {"Products"})
    private List<NewOrderProduct> products;

    public String getMaintenanceType() {
        return maintenanceType;
    }

    public List<NewOrderProduct> getProducts() {
        return products;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setProducts(List<NewOrderProduct> products) {
        this.products = products;
    }

    /**
     * Reading through JsonHelper leaves both fields null.
     */
    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper helper) {

    }

    @Override
    public MaintenanceEasyPackageItems newObject() {
        return new MaintenanceEasyPackageItems();
    }

    @Override
    public String toString() {
        return "MaintenanceEasyPackageItems{" +
                "maintenanceType='" + maintenanceType + '\'' +
                ", products=" + products +
                '}';
    }
}
