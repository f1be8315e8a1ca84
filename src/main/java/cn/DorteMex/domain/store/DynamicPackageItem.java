/*
 * Describes one dynamic package entry in the store's service list: display fields (name, images,
 * advertisement, router URL), the packages that make it up, the gifts bundled with it, tags and
 * price. It implements ServiceBaseItem, whose getItemViewType tells this entry apart from the
 * other item classes; here it returns the constant 9. The nested PriceInfo, PackageGifts and Tag
 * classes are plain serializable holders. Every accessor simply stores or returns the field, so
 * the lists are shared with the caller, not copied.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.List;

public class DynamicPackageItem implements ServiceBaseItem {
    private DynamicPackageActivityInfo activityInfo;
    private String advertisement;
    private String dynamicPackageName;
    private String imageUrl;
    private List<PackageGifts> packageGifts;//套餐内赠品
    /**
     * Each element is a full DynamicPackage tree, so serializing this item also writes every
     * package, item and product below it.
     */
    private List<DynamicPackage> packages;//组成套餐的所有部分
    private String pid;
    /**
     * This field's type is the nested DynamicPackageItem.PriceInfo, not the top-level PriceInfo in
     * the same package. Inside this file the member class name shadows the package-level class, so
     * the other one can only be reached by its fully qualified name.
     */
    private PriceInfo priceInfo;
    private String productBannerImage;
    private String routerUrl;
    private List<Tag> tags;

    public DynamicPackageActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public String getDynamicPackageName() {
        return dynamicPackageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<PackageGifts> getPackageGifts() {
        return packageGifts;
    }

    public List<DynamicPackage> getPackages() {
        return packages;
    }

    public String getPid() {
        return pid;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setActivityInfo(DynamicPackageActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public void setDynamicPackageName(String dynamicPackageName) {
        this.dynamicPackageName = dynamicPackageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPackageGifts(List<PackageGifts> packageGifts) {
        this.packageGifts = packageGifts;
    }

    public void setPackages(List<DynamicPackage> packages) {
        this.packages = packages;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setProductBannerImage(String productBannerImage) {
        this.productBannerImage = productBannerImage;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }


    /**
     * Both fields are primitive doubles and read 0.0 until set. Unlike the top-level PriceInfo,
     * this class has no serialized-name annotations.
     */
    public static class PriceInfo implements Serializable {
        private double payAmount;//实付价格
        private double referencePrice;//参考价格

        public double getPayAmount() {
            return payAmount;
        }

        public double getReferencePrice() {
            return referencePrice;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public void setReferencePrice(double referencePrice) {
            this.referencePrice = referencePrice;
        }
    }

    /**
     * Each class returns a fixed number: 9 here, 11 in RefundTips and 14 in MaintainCouponBean.
     * These numbers keep the item types apart only while each class returns a different one.
     */
    @Override
    public int getItemViewType() {
        return 9;
    }

    /**
     * One gift bundled with the package. Rule id, type and quantity are ints and the price is a
     * double, so all default to zero; isRetrieve defaults to false.
     */
    public static class PackageGifts implements Serializable {
        private String description;//描述
        private String giftPid;//礼品pid
        private String giftProductName;//礼品名称
        private int giftRuleId;//礼品规则id
        private int giftType;//礼品类型
        private double marketingPrice;//市场价
        private int quantity;//礼品数量
        private boolean isRetrieve;

        public String getDescription() {
            return description;
        }

        public String getGiftPid() {
            return giftPid;
        }

        public String getGiftProductName() {
            return giftProductName;
        }

        public int getGiftRuleId() {
            return giftRuleId;
        }

        public int getGiftType() {
            return giftType;
        }

        public double getMarketingPrice() {
            return marketingPrice;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * The accessors follow the boolean bean pattern, isRetrieve() and setRetrieve(). The bean
         * property name is therefore retrieve, even though the field is named isRetrieve.
         */
        public boolean isRetrieve() {
            return isRetrieve;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGiftPid(String giftPid) {
            this.giftPid = giftPid;
        }

        public void setGiftProductName(String giftProductName) {
            this.giftProductName = giftProductName;
        }

        public void setGiftRuleId(int giftRuleId) {
            this.giftRuleId = giftRuleId;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public void setMarketingPrice(double marketingPrice) {
            this.marketingPrice = marketingPrice;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setRetrieve(boolean retrieve) {
            isRetrieve = retrieve;
        }
    }

    /**
     * A label on the item: its text, a color string and a type string, each stored as given.
     */
    public static class Tag implements Serializable {
        private String tag;
        private String tagColor;
        private String type;

        public String getTag() {
            return tag;
        }

        public String getTagColor() {
            return tagColor;
        }

        public String getType() {
            return type;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagColor(String tagColor) {
            this.tagColor = tagColor;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
