package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChildProduct;

import java.io.Serializable;
import java.util.List;

/**
 * A product inside a maintenance package: pid, name, image, price as text, count, the
 * maintenance type it belongs to and, for value cards, its child products.
 */
public class Products implements Serializable {

    private String pid;
    private String displayName;
    private String image;
    private String price;
    private int count;
    private String maintenanceType;
    private String maintenanceName;
    private List<ChildProduct> childProduct;
    private String currentInstallType;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getMaintenanceType() {
        return maintenanceType;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public String getMaintenanceName() {
        return maintenanceName;
    }

    public void setMaintenanceName(String maintenanceName) {
        this.maintenanceName = maintenanceName;
    }

    public List<ChildProduct> getChildProduct() {
        return childProduct;
    }

    public void setChildProduct(List<ChildProduct> childProduct) {
        this.childProduct = childProduct;
    }

    public String getCurrentInstallType() {
        return currentInstallType;
    }

    public void setCurrentInstallType(String currentInstallType) {
        this.currentInstallType = currentInstallType;
    }
}
