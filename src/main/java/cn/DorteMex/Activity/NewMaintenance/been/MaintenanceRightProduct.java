/*
 * Models one row of a product list: an int viewType, a selected flag and up to three payloads, a
 * category, a MaintenanceProduct and a category item. The class does not tie viewType to which
 * payload is filled, so code building rows must set the matching payload and code reading them
 * must check for null. MaintenanceProduct in turn pairs a product with its maintenance item.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class MaintenanceRightProduct implements Serializable {
    private int viewType;
    private NewMaintenanceCategory newMaintenanceCategory;
    private MaintenanceProduct maintenanceProduct;
    private NewCategoryItem newCategoryItem;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;

    public MaintenanceProduct getMaintenanceProduct() {
        return maintenanceProduct;
    }

    public NewCategoryItem getNewCategoryItem() {
        return newCategoryItem;
    }

    public NewMaintenanceCategory getNewMaintenanceCategory() {
        return newMaintenanceCategory;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setMaintenanceProduct(MaintenanceProduct maintenanceProduct) {
        this.maintenanceProduct = maintenanceProduct;
    }

    public void setNewCategoryItem(NewCategoryItem newCategoryItem) {
        this.newCategoryItem = newCategoryItem;
    }

    public void setNewMaintenanceCategory(NewMaintenanceCategory newMaintenanceCategory) {
        this.newMaintenanceCategory = newMaintenanceCategory;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    /**
     * Static nested, so it can be built and serialized without a MaintenanceRightProduct instance;
     * its two references are set independently and either may be null.
     */
    public static class MaintenanceProduct implements Serializable {
        private NewProduct newProduct;
        private NewMaintenanceItem newMaintenanceItem;

        public NewMaintenanceItem getNewMaintenanceItem() {
            return newMaintenanceItem;
        }

        public NewProduct getNewProduct() {
            return newProduct;
        }

        public void setNewMaintenanceItem(NewMaintenanceItem newMaintenanceItem) {
            this.newMaintenanceItem = newMaintenanceItem;
        }

        public void setNewProduct(NewProduct newProduct) {
            this.newProduct = newProduct;
        }
    }
}
