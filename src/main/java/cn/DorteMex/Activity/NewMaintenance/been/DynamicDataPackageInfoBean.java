/*
 * Holds the dynamic pricing and content data for one top-level maintenance package as plain fields
 * with getters and setters. There is no logic, validation or derived value: each setter stores its
 * argument and each getter returns it unchanged. Some prices are numeric (double) and others are
 * text (String), so a caller has to know which form a field uses before doing arithmetic. Line
 * items are kept in the nested ProductInfoBean list, which can nest through childProducts, and
 * per-part totals are kept in the nested PartInfo list.
 */
package cn.DorteMex.Activity.NewMaintenance.been;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;

import java.io.Serializable;
import java.util.List;

/**
 * 一级包信息接口（动态）
 */
public class DynamicDataPackageInfoBean implements Serializable {

    /**
     * Every double field starts at 0.0 and stays there until its setter runs, so a real zero price
     * looks the same as a price that was never filled.
     */
    private double packageAddOnPrice;
    /**
     * The four install-service prices are kept as text, unlike most package prices, so a caller
     * must parse them before comparing or adding. They stay null until set, and nothing here
     * checks that they hold a number.
     */
    private String packageInstallServiceFacePrice;
    private String packageInstallServiceOriginPrice;
    private String packageInstallServicePrice;
    private String packageInstallServiceReferencePrice;
    /**
     * A double starting at 0.0. It is separate from the text install-service prices above, and no
     * code here keeps it consistent with them.
     */
    private double packageInstallServicesPreferentialMoney;
    private double packagePreCouponPrice;
    private double packagePriceV2;
    private double packagePreferentialMoney;
    /**
     * packagePrice is text while packagePriceV2 just below is a double. Each has its own setter
     * and neither updates the other, so the two can disagree.
     */
    private String packagePrice;
    private double packageProductPrice;
    private double packageReferencePrice;
    private double packageShowPrice;
    private double packageTakePrice;
    /**
     * Kept as a free string, with no set of allowed values enforced here.
     */
    private String packageType;
    private double packageUnitShowPrice;
    private double packageUnitTakePrice;
    private double preCouponAnnualCardPrice;
    private double preCouponPreferentialMoney;
    /**
     * The two tag strings are null until set, and they are independent of the tag lists below.
     */
    private String tagOfCoupon;
    private String tagOfPromotion;
    /**
     * Every list field is null until its setter runs. A reader should treat null and an empty list
     * as separate cases.
     */
    private List<MaintenanceTag> commonTags;
    private List<PartInfo> partInfo;
    /**
     * Four separate PreferentialMoney lists: two for before the coupon is applied and two for
     * after. Nothing links their sizes or contents.
     */
    private List<PreferentialMoney> preCouponPreferentialLabelList;
    private List<PreferentialMoney> preCouponPreferentialMoneyList;
    private List<PreferentialMoney> preferentialLabelList;
    private List<PreferentialMoney> preferentialMoneyList;
    private List<ProductInfoBean> productInfo;
    /**
     * Starts as false when no value is set.
     */
    private boolean showInstallServiceReductionTag;
    /**
     * Null until setPackagePriceTag is called.
     */
    private PriceTagModel packagePriceTag;

    /**
     * Per-part price summary kept in the partInfo list. Being static, it holds no reference to an
     * enclosing package, so it can be built and serialized on its own.
     */
    public static class PartInfo implements Serializable{
        private double partShowPrice;
        private String partType;
        /**
         * A numeric face-price sum. It is not computed from any ProductInfoBean, whose facePrice
         * is text, so the two are filled and kept in step outside this class.
         */
        private double productSumFacePrice;

        public double getPartShowPrice() {
            return partShowPrice;
        }

        public String getPartType() {
            return partType;
        }

        public double getProductSumFacePrice() {
            return productSumFacePrice;
        }

        public void setPartShowPrice(double partShowPrice) {
            this.partShowPrice = partShowPrice;
        }

        public void setPartType(String partType) {
            this.partType = partType;
        }

        public void setProductSumFacePrice(double productSumFacePrice) {
            this.productSumFacePrice = productSumFacePrice;
        }
    }

    /**
     * One line item in the package. It is recursive through childProducts, so a product can carry
     * sub-products of the same type.
     */
    public static class ProductInfoBean implements Serializable{

        /**
         * An int that defaults to 0. Nothing here rejects negative values or multiplies it into
         * any price.
         */
        private int count;
        /**
         * Like the outer install-service prices, every price of a line item is text, even though
         * the package totals are doubles.
         */
        private String facePrice;
        private String maintenanceType;
        private String originalPrice;
        private String price;
        private String productId;
        private String promotionPrice;
        private String referencePrice;
        private String showPrice;
        /**
         * Defaults to false when the field is never set.
         */
        private boolean useCoupon;
        private List<MaintenanceTag> productTags;
        /**
         * The same type nests to any depth, and null ends a branch. Code that walks the tree must
         * stop on null and has no depth limit to rely on.
         */
        private List<ProductInfoBean> childProducts;

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this product's children.
         */
        public List<ProductInfoBean> getChildProducts() {
            return childProducts;
        }

        public int getCount() {
            return count;
        }

        public String getFacePrice() {
            return facePrice;
        }

        public String getMaintenanceType() {
            return maintenanceType;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public boolean isUseCoupon() {
            return useCoupon;
        }

        public List<MaintenanceTag> getProductTags() {
            return productTags;
        }

        /**
         * Stores the given reference, so later changes the caller makes to that list show up here.
         */
        public void setChildProducts(List<ProductInfoBean> childProducts) {
            this.childProducts = childProducts;
        }

        /**
         * Accepts any int, including zero and negatives.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public void setFacePrice(String facePrice) {
            this.facePrice = facePrice;
        }

        public void setMaintenanceType(String maintenanceType) {
            this.maintenanceType = maintenanceType;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public void setReferencePrice(String referencePrice) {
            this.referencePrice = referencePrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public void setUseCoupon(boolean useCoupon) {
            this.useCoupon = useCoupon;
        }

        public void setProductTags(List<MaintenanceTag> productTags) {
            this.productTags = productTags;
        }
    }

    /**
     * Like every list getter here, it returns the stored reference, which may be null.
     */
    public List<MaintenanceTag> getCommonTags() {
        return commonTags;
    }

    public double getPackageAddOnPrice() {
        return packageAddOnPrice;
    }

    public String getPackageInstallServiceFacePrice() {
        return packageInstallServiceFacePrice;
    }

    public String getPackageInstallServiceOriginPrice() {
        return packageInstallServiceOriginPrice;
    }

    public String getPackageInstallServicePrice() {
        return packageInstallServicePrice;
    }

    public String getPackageInstallServiceReferencePrice() {
        return packageInstallServiceReferencePrice;
    }

    public double getPackageInstallServicesPreferentialMoney() {
        return packageInstallServicesPreferentialMoney;
    }

    public double getPackagePreCouponPrice() {
        return packagePreCouponPrice;
    }

    public double getPackagePreferentialMoney() {
        return packagePreferentialMoney;
    }

    /**
     * Returns the text form of the package price. The numeric form is on getPackagePriceV2 and may
     * differ.
     */
    public String getPackagePrice() {
        return packagePrice;
    }

    public PriceTagModel getPackagePriceTag() {
        return packagePriceTag;
    }

    /**
     * Returns 0.0 both for a zero price and for a field that was never set.
     */
    public double getPackagePriceV2() {
        return packagePriceV2;
    }

    public double getPackageProductPrice() {
        return packageProductPrice;
    }

    public double getPackageReferencePrice() {
        return packageReferencePrice;
    }

    public double getPackageShowPrice() {
        return packageShowPrice;
    }

    public double getPackageTakePrice() {
        return packageTakePrice;
    }

    public String getPackageType() {
        return packageType;
    }

    public double getPackageUnitShowPrice() {
        return packageUnitShowPrice;
    }

    public double getPackageUnitTakePrice() {
        return packageUnitTakePrice;
    }

    /**
     * Returns null if setPartInfo was never called.
     */
    public List<PartInfo> getPartInfo() {
        return partInfo;
    }

    public double getPreCouponAnnualCardPrice() {
        return preCouponAnnualCardPrice;
    }

    public List<PreferentialMoney> getPreCouponPreferentialLabelList() {
        return preCouponPreferentialLabelList;
    }

    public double getPreCouponPreferentialMoney() {
        return preCouponPreferentialMoney;
    }

    public List<PreferentialMoney> getPreCouponPreferentialMoneyList() {
        return preCouponPreferentialMoneyList;
    }

    public List<PreferentialMoney> getPreferentialLabelList() {
        return preferentialLabelList;
    }

    public List<PreferentialMoney> getPreferentialMoneyList() {
        return preferentialMoneyList;
    }

    /**
     * Returns the top level only. Nested children have to be reached through each
     * ProductInfoBean's getChildProducts.
     */
    public List<ProductInfoBean> getProductInfo() {
        return productInfo;
    }

    public String getTagOfCoupon() {
        return tagOfCoupon;
    }

    public String getTagOfPromotion() {
        return tagOfPromotion;
    }

    /**
     * False both when it was set to false and when it was never set.
     */
    public boolean isShowInstallServiceReductionTag() {
        return showInstallServiceReductionTag;
    }

    /**
     * Setters store references without copying or null checks. Passing null clears the field.
     */
    public void setCommonTags(List<MaintenanceTag> commonTags) {
        this.commonTags = commonTags;
    }

    public void setPackageAddOnPrice(double packageAddOnPrice) {
        this.packageAddOnPrice = packageAddOnPrice;
    }

    public void setPackageInstallServiceFacePrice(String packageInstallServiceFacePrice) {
        this.packageInstallServiceFacePrice = packageInstallServiceFacePrice;
    }

    public void setPackageInstallServiceOriginPrice(String packageInstallServiceOriginPrice) {
        this.packageInstallServiceOriginPrice = packageInstallServiceOriginPrice;
    }

    public void setPackageInstallServicePrice(String packageInstallServicePrice) {
        this.packageInstallServicePrice = packageInstallServicePrice;
    }

    public void setPackageInstallServiceReferencePrice(String packageInstallServiceReferencePrice) {
        this.packageInstallServiceReferencePrice = packageInstallServiceReferencePrice;
    }

    public void setPackageInstallServicesPreferentialMoney(double packageInstallServicesPreferentialMoney) {
        this.packageInstallServicesPreferentialMoney = packageInstallServicesPreferentialMoney;
    }

    public void setPackagePreCouponPrice(double packagePreCouponPrice) {
        this.packagePreCouponPrice = packagePreCouponPrice;
    }

    public void setPackagePreferentialMoney(double packagePreferentialMoney) {
        this.packagePreferentialMoney = packagePreferentialMoney;
    }

    /**
     * Stores the text as given, with no parsing or format check.
     */
    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackagePriceTag(PriceTagModel packagePriceTag) {
        this.packagePriceTag = packagePriceTag;
    }

    public void setPackagePriceV2(double packagePriceV2) {
        this.packagePriceV2 = packagePriceV2;
    }

    public void setPackageProductPrice(double packageProductPrice) {
        this.packageProductPrice = packageProductPrice;
    }

    public void setPackageReferencePrice(double packageReferencePrice) {
        this.packageReferencePrice = packageReferencePrice;
    }

    public void setPackageShowPrice(double packageShowPrice) {
        this.packageShowPrice = packageShowPrice;
    }

    public void setPackageTakePrice(double packageTakePrice) {
        this.packageTakePrice = packageTakePrice;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackageUnitShowPrice(double packageUnitShowPrice) {
        this.packageUnitShowPrice = packageUnitShowPrice;
    }

    public void setPackageUnitTakePrice(double packageUnitTakePrice) {
        this.packageUnitTakePrice = packageUnitTakePrice;
    }

    public void setPartInfo(List<PartInfo> partInfo) {
        this.partInfo = partInfo;
    }

    public void setPreCouponAnnualCardPrice(double preCouponAnnualCardPrice) {
        this.preCouponAnnualCardPrice = preCouponAnnualCardPrice;
    }

    public void setPreCouponPreferentialLabelList(List<PreferentialMoney> preCouponPreferentialLabelList) {
        this.preCouponPreferentialLabelList = preCouponPreferentialLabelList;
    }

    public void setPreCouponPreferentialMoney(double preCouponPreferentialMoney) {
        this.preCouponPreferentialMoney = preCouponPreferentialMoney;
    }

    public void setPreCouponPreferentialMoneyList(List<PreferentialMoney> preCouponPreferentialMoneyList) {
        this.preCouponPreferentialMoneyList = preCouponPreferentialMoneyList;
    }

    public void setPreferentialLabelList(List<PreferentialMoney> preferentialLabelList) {
        this.preferentialLabelList = preferentialLabelList;
    }

    public void setPreferentialMoneyList(List<PreferentialMoney> preferentialMoneyList) {
        this.preferentialMoneyList = preferentialMoneyList;
    }

    /**
     * Replaces the whole product list. Any earlier list is dropped, not merged.
     */
    public void setProductInfo(List<ProductInfoBean> productInfo) {
        this.productInfo = productInfo;
    }

    public void setShowInstallServiceReductionTag(boolean showInstallServiceReductionTag) {
        this.showInstallServiceReductionTag = showInstallServiceReductionTag;
    }

    public void setTagOfCoupon(String tagOfCoupon) {
        this.tagOfCoupon = tagOfCoupon;
    }

    public void setTagOfPromotion(String tagOfPromotion) {
        this.tagOfPromotion = tagOfPromotion;
    }
}
