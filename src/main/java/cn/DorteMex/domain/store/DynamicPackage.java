/*
 * Holds one package as a serializable tree: a name and a type, a list of install services, and a
 * list of items that each group products under a maintenance type. No method here checks, copies
 * or derives anything. The getters return the same list objects the setters received, so a change
 * made through either side is seen by both. Each nested class is static and Serializable, so Java
 * serialization can write the whole tree along with the outer object.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.List;

public class DynamicPackage implements Serializable {
    private List<InstallServices> installServices;
    private List<Item> items;
    private String packageName;
    private String packageType;

    public List<InstallServices> getInstallServices() {
        return installServices;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setInstallServices(List<InstallServices> installServices) {
        this.installServices = installServices;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * One install service in the package. count is a primitive int and reads 0 when never set.
     * price is a boxed Double and stays null until set, so a caller that unboxes it must check for
     * null first.
     */
    public static class InstallServices implements Serializable {
        private int count;
        /**
         * Stored and returned as given, and null until set.
         */
        private List<String> deductedServiceIds;
        private String pid;
        private Double price;
        private String productName;

        public int getCount() {
            return count;
        }

        public List<String> getDeductedServiceIds() {
            return deductedServiceIds;
        }

        public String getPid() {
            return pid;
        }

        public Double getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDeductedServiceIds(List<String> deductedServiceIds) {
            this.deductedServiceIds = deductedServiceIds;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * Groups the products that share one maintenance type. The package keeps these in its items
     * list.
     */
    public static class Item implements Serializable {
        private String maintenanceType;
        private List<Product> products;

        public String getMaintenanceType() {
            return maintenanceType;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setMaintenanceType(String maintenanceType) {
            this.maintenanceType = maintenanceType;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }
    }

    /**
     * One product line inside an item, with its own count, unit and price. As in InstallServices,
     * price may be null while count defaults to 0.
     */
    public static class Product implements Serializable {
        private int count;
        private String currentInstallType;
        private String pid;
        private Double price;
        private String productName;
        private String unit;

        public int getCount() {
            return count;
        }

        public String getCurrentInstallType() {
            return currentInstallType;
        }

        public String getPid() {
            return pid;
        }

        public Double getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnit() {
            return unit;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCurrentInstallType(String currentInstallType) {
            this.currentInstallType = currentInstallType;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }


}
