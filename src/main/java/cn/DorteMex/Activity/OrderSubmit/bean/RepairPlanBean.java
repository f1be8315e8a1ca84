/*
 * Models a repair package as a serializable tree: the package holds lists of install services and
 * part checks, a list of parts that each own their product list, and one price block. Prices are
 * doubles inside PartCheckPriceInfo, which the package, each PartCheck and each
 * RepairPlanPartProduct reuse, and product entries may point to an activity through
 * RepairPlanProductActivityInfo. Every type is a plain holder with getters and setters and no
 * validation or derived values.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so each class's derived ID
 * changes when its fields change and older serialized data stops loading.
 */
public class RepairPlanBean implements Serializable {

    /**
     * Typed as a PartCheck list just like partChecks, so an install service entry has the same
     * count, image, price, name and SKU shape as a part check.
     */
    private List<PartCheck> installServices;
    private String packageName;
    private String packageType;
    private List<PartCheck> partChecks;
    /**
     * Each RepairPlanPart carries its own products list, giving a two-level structure: parts, then
     * each part's products.
     */
    private List<RepairPlanPart> parts;
    private PartCheckPriceInfo priceInfo;
    /**
     * Both flags default to false until set; nothing here relates them to packageType.
     */
    private boolean quotationPackage;
    private boolean virtualPackage;

    public List<PartCheck> getInstallServices() {
        return installServices;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public List<PartCheck> getPartChecks() {
        return partChecks;
    }

    public List<RepairPlanPart> getParts() {
        return parts;
    }

    public PartCheckPriceInfo getPriceInfo() {
        return priceInfo;
    }

    public boolean isQuotationPackage() {
        return quotationPackage;
    }

    public boolean isVirtualPackage() {
        return virtualPackage;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to that
     * list show through getInstallServices; the same holds for the other list setters in this
     * file.
     */
    public void setInstallServices(List<PartCheck> installServices) {
        this.installServices = installServices;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPartChecks(List<PartCheck> partChecks) {
        this.partChecks = partChecks;
    }

    public void setParts(List<RepairPlanPart> parts) {
        this.parts = parts;
    }

    public void setPriceInfo(PartCheckPriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setQuotationPackage(boolean quotationPackage) {
        this.quotationPackage = quotationPackage;
    }

    public void setVirtualPackage(boolean virtualPackage) {
        this.virtualPackage = virtualPackage;
    }

    /**
     * Declared static, so a PartCheck holds no hidden link to an enclosing RepairPlanBean and can
     * be created and serialized on its own; the other nested classes are static too.
     */
    public static class PartCheck implements Serializable {
        /**
         * An int, unlike the string count in ProductInfo; it reads 0 when never set.
         */
        private int count;
        private String image;
        private PartCheckPriceInfo priceInfo;
        private String productName;
        private String skuId;

        public int getCount() {
            return count;
        }

        public String getImage() {
            return image;
        }

        public PartCheckPriceInfo getPriceInfo() {
            return priceInfo;
        }

        public String getProductName() {
            return productName;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPriceInfo(PartCheckPriceInfo priceInfo) {
            this.priceInfo = priceInfo;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }

    /**
     * Three doubles that read 0.0 until set, so a missing price and a price of zero look alike to
     * callers. Being double, a sum such as 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3, so
     * callers that show totals need to round.
     */
    public static class PartCheckPriceInfo implements Serializable {
        private double displayPrice;
        private double scribingPrice;
        private double takePrice;

        public double getDisplayPrice() {
            return displayPrice;
        }

        public double getScribingPrice() {
            return scribingPrice;
        }

        public double getTakePrice() {
            return takePrice;
        }

        public void setDisplayPrice(double displayPrice) {
            this.displayPrice = displayPrice;
        }

        public void setScribingPrice(double scribingPrice) {
            this.scribingPrice = scribingPrice;
        }

        public void setTakePrice(double takePrice) {
            this.takePrice = takePrice;
        }
    }

    public static class RepairPlanPart implements Serializable {
        private String partName;
        private String partType;
        private List<RepairPlanPartProduct> products;

        public String getPartName() {
            return partName;
        }

        public String getPartType() {
            return partType;
        }

        public List<RepairPlanPartProduct> getProducts() {
            return products;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public void setPartType(String partType) {
            this.partType = partType;
        }

        public void setProducts(List<RepairPlanPartProduct> products) {
            this.products = products;
        }
    }

    public static class RepairPlanPartProduct implements Serializable {

        /**
         * Null until set; callers reading its id or type must check for null first.
         */
        private RepairPlanProductActivityInfo activityInfo;
        private int count;
        private String image;
        private PartCheckPriceInfo priceInfo;
        private String productName;
        private String skuId;
        /**
         * Unit text is kept apart from count, which stays an int.
         */
        private String unit;

        public RepairPlanProductActivityInfo getActivityInfo() {
            return activityInfo;
        }

        public int getCount() {
            return count;
        }

        public String getImage() {
            return image;
        }

        public PartCheckPriceInfo getPriceInfo() {
            return priceInfo;
        }

        public String getProductName() {
            return productName;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getUnit() {
            return unit;
        }

        public void setActivityInfo(RepairPlanProductActivityInfo activityInfo) {
            this.activityInfo = activityInfo;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPriceInfo(PartCheckPriceInfo priceInfo) {
            this.priceInfo = priceInfo;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Only two string fields; it is the one nested type here with no price or count.
     */
    public static class RepairPlanProductActivityInfo implements Serializable {

        private String activityId;
        private String activityType;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }
    }

}
