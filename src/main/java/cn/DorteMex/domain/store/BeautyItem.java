/*
 * Describes one listed beauty service entry: a BeautyItem wraps a ProductBean, an optional
 * CouponPackage, its own pid and pkid, and two boolean flags. ProductBean in turn carries pricing,
 * images, timing, counts, a list of ProductLabel entries and one ProductBuyInfo, so a complete
 * item is a small tree of beans filled field by field through setters. Both BeautyItem and
 * ProductBean implement ServiceBaseItem, reporting view-type codes 15 and 7, so a product can also
 * stand as an entry without a wrapping BeautyItem. Nothing here computes, validates or copies
 * values, and several same-named fields at different levels are held apart with nothing linking
 * them.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BeautyItem implements ServiceBaseItem {
    @Override
    public int getItemViewType() {
        // Fixed code 15 for every BeautyItem, whatever product or coupon package it holds; the
        // nested ProductBean reports 7 instead.
        return 15;
    }

    /**
     * Serializable bean for a coupon package offer; its fields are primitives and Strings only, so
     * default serialization needs nothing more.
     */
    public static class CouponPackage implements Serializable {
        /**
         * Stored as supplied; nothing here derives it from couponPrice and num, so couponPrice 90
         * with num 3 yields avgPrice 30 only if whoever fills the bean sets 30.
         */
        private double avgPrice;
        private String buttonLabel;
        private String buttonText;
        /**
         * The numeric saving and its display text canSaveText are independent fields; updating one
         * leaves the other as it was.
         */
        private double canSavePrice;
        private String canSaveText;
        private String couponLabelText;
        private String couponPackageId;
        private double couponPrice;
        private boolean highQuality;
        /**
         * num and numText are likewise independent; num reads 0 when never set.
         */
        private int num;
        private String numText;
        private String salePlanSkuId;
        private String sellTag;
        /**
         * showCouponLabel and couponLabelText are not linked here; the flag stays false by default
         * even when a label text has been set.
         */
        private boolean showCouponLabel;
        private double tuhuPrice;
        /**
         * An int here, while ProductLabel.type is a String; the two are separate values with no
         * mapping between them.
         */
        private int type;

        public double getAvgPrice() {
            return avgPrice;
        }

        public String getButtonLabel() {
            return buttonLabel;
        }

        public String getButtonText() {
            return buttonText;
        }

        public double getCanSavePrice() {
            return canSavePrice;
        }

        public String getCanSaveText() {
            return canSaveText;
        }

        public String getCouponLabelText() {
            return couponLabelText;
        }

        public String getCouponPackageId() {
            return couponPackageId;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public int getNum() {
            return num;
        }

        public String getNumText() {
            return numText;
        }

        public String getSalePlanSkuId() {
            return salePlanSkuId;
        }

        public String getSellTag() {
            return sellTag;
        }

        public double getTuhuPrice() {
            return tuhuPrice;
        }

        public int getType() {
            return type;
        }

        /**
         * Boolean getters use the is-prefix, so the bean properties are highQuality and
         * showCouponLabel.
         */
        public boolean isHighQuality() {
            return highQuality;
        }

        public boolean isShowCouponLabel() {
            return showCouponLabel;
        }

        public void setAvgPrice(double avgPrice) {
            this.avgPrice = avgPrice;
        }

        public void setButtonLabel(String buttonLabel) {
            this.buttonLabel = buttonLabel;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setCanSavePrice(double canSavePrice) {
            this.canSavePrice = canSavePrice;
        }

        public void setCanSaveText(String canSaveText) {
            this.canSaveText = canSaveText;
        }

        public void setCouponLabelText(String couponLabelText) {
            this.couponLabelText = couponLabelText;
        }

        public void setCouponPackageId(String couponPackageId) {
            this.couponPackageId = couponPackageId;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setHighQuality(boolean highQuality) {
            this.highQuality = highQuality;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setNumText(String numText) {
            this.numText = numText;
        }

        public void setSalePlanSkuId(String salePlanSkuId) {
            this.salePlanSkuId = salePlanSkuId;
        }

        public void setSellTag(String sellTag) {
            this.sellTag = sellTag;
        }

        public void setShowCouponLabel(boolean showCouponLabel) {
            this.showCouponLabel = showCouponLabel;
        }

        public void setTuhuPrice(double tuhuPrice) {
            this.tuhuPrice = tuhuPrice;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Product details for the entry; it implements ServiceBaseItem itself with code 7, so it can
     * be placed as an entry without a wrapping BeautyItem.
     */
    public static class ProductBean implements ServiceBaseItem {
        private String activityId;
        private String activityName;
        private String bigImageUrl;
        private boolean bookable;
        private int categoryId;
        private String categoryName;
        /**
         * Text, unlike the double price fields; nothing here parses it, so any arithmetic on it
         * needs a conversion by the caller.
         */
        private String cost;
        /**
         * defaultPrice, price and originalPrice are three separate doubles with no ordering
         * enforced; a price above originalPrice is accepted as is.
         */
        private double defaultPrice;
        private String description;
        /**
         * Integer held apart from the prices; it is not recomputed when price or originalPrice
         * change.
         */
        private int discountPercentage;
        /**
         * startTime and endTime are plain strings; neither is parsed nor checked for order here.
         */
        private String endTime;
        private boolean existVideo;
        /**
         * Open key-value map with Object values; callers must check and cast each value
         * themselves, and the map is null until set.
         */
        private Map<String, Object> extendInfo;
        private String giftActivityId;
        private String giftCover;
        private double originalPrice;
        private String pid;
        private int pkid;
        private String preferentialType;
        private double price;
        /**
         * ProductBuyInfo has its own price, originalPrice, reduceAmount and salesStrategyType,
         * separate from the same-named fields on ProductBean; no code here keeps the pairs equal.
         */
        private ProductBuyInfo productBuyInfo;
        private double       productCommentRate;
        private String       productImage;
        /**
         * Null until set; the setter stores the given list itself, so later changes to that list
         * are visible through getProductLabels.
         */
        private List<ProductLabel> productLabels;
        private String       productName;
        private String       proofId;
        /**
         * An int here but a double in ProductBuyInfo, so only the latter holds a fraction; a value
         * such as 5.5 has to be rounded or cut by the caller before setReduceAmount.
         */
        private int          reduceAmount;
        private String       rootCategoryId;
        private String rootCategoryName;
        private String salesStrategyType;
        private String       sceneName;
        private String       smallImageUrl;
        /**
         * soldCount and soldCountDescription are set separately; the description is not built from
         * the count.
         */
        private int          soldCount;
        private String soldCountDescription;
        private String startTime;
        /**
         * Reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int          todaySurplus;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCost() {
            return cost;
        }

        public double getDefaultPrice() {
            return defaultPrice;
        }

        public String getDescription() {
            return description;
        }

        public int getDiscountPercentage() {
            return discountPercentage;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns the stored map itself, so a caller that modifies it changes this bean's
         * extendInfo too.
         */
        public Map<String, Object> getExtendInfo() {
            return extendInfo;
        }

        public String getGiftActivityId() {
            return giftActivityId;
        }

        public String getGiftCover() {
            return giftCover;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public String getPid() {
            return pid;
        }

        public int getPkid() {
            return pkid;
        }

        public String getPreferentialType() {
            return preferentialType;
        }

        public double getPrice() {
            return price;
        }

        public ProductBuyInfo getProductBuyInfo() {
            return productBuyInfo;
        }

        public double getProductCommentRate() {
            return productCommentRate;
        }

        public String getProductImage() {
            return productImage;
        }

        public List<ProductLabel> getProductLabels() {
            return productLabels;
        }

        public String getProductName() {
            return productName;
        }

        public String getProofId() {
            return proofId;
        }

        public int getReduceAmount() {
            return reduceAmount;
        }

        public String getRootCategoryId() {
            return rootCategoryId;
        }

        public String getRootCategoryName() {
            return rootCategoryName;
        }

        public String getSalesStrategyType() {
            return salesStrategyType;
        }

        public String getSceneName() {
            return sceneName;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public String getSoldCountDescription() {
            return soldCountDescription;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTodaySurplus() {
            return todaySurplus;
        }

        public boolean isBookable() {
            return bookable;
        }

        public boolean isExistVideo() {
            return existVideo;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public void setBookable(boolean bookable) {
            this.bookable = bookable;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setDefaultPrice(double defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscountPercentage(int discountPercentage) {
            this.discountPercentage = discountPercentage;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExistVideo(boolean existVideo) {
            this.existVideo = existVideo;
        }

        public void setExtendInfo(Map<String, Object> extendInfo) {
            this.extendInfo = extendInfo;
        }

        public void setGiftActivityId(String giftActivityId) {
            this.giftActivityId = giftActivityId;
        }

        public void setGiftCover(String giftCover) {
            this.giftCover = giftCover;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPkid(int pkid) {
            this.pkid = pkid;
        }

        public void setPreferentialType(String preferentialType) {
            this.preferentialType = preferentialType;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setProductBuyInfo(ProductBuyInfo productBuyInfo) {
            this.productBuyInfo = productBuyInfo;
        }

        public void setProductCommentRate(double productCommentRate) {
            this.productCommentRate = productCommentRate;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductLabels(List<ProductLabel> productLabels) {
            this.productLabels = productLabels;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        // Intentionally ignores the value; proofId is only filled by deserialization
        public void setProofId(String proofId) {
        }

        public void setReduceAmount(int reduceAmount) {
            this.reduceAmount = reduceAmount;
        }

        public void setRootCategoryId(String rootCategoryId) {
            this.rootCategoryId = rootCategoryId;
        }

        public void setRootCategoryName(String rootCategoryName) {
            this.rootCategoryName = rootCategoryName;
        }

        public void setSalesStrategyType(String salesStrategyType) {
            this.salesStrategyType = salesStrategyType;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public void setSmallImageUrl(String smallImageUrl) {
            this.smallImageUrl = smallImageUrl;
        }

        public void setSoldCount(int soldCount) {
            this.soldCount = soldCount;
        }

        public void setSoldCountDescription(String soldCountDescription) {
            this.soldCountDescription = soldCountDescription;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTodaySurplus(int todaySurplus) {
            this.todaySurplus = todaySurplus;
        }

        /**
         * Code 7 for a ProductBean, independent of the 15 reported by any BeautyItem that wraps
         * it.
         */
        @Override
        public int getItemViewType() {
            return 7;
        }
    }

    /**
     * Display data for one label: colors, icon, text and a String type; all are stored unchecked,
     * so color values are not validated here.
     */
    public static class ProductLabel implements Serializable {
        private String backGroundColor;
        private String icon;
        private String text;
        private String textColor;
        private String type;

        /**
         * The capital G in BackGround makes the bean property backGroundColor, unlike
         * ProductBuyInfo, whose property is backgroundColor.
         */
        public String getBackGroundColor() {
            return backGroundColor;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getType() {
            return type;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Purchase-button block: button text and style, price and original price with their display
     * texts, quantity, and reduction amount with its image and text.
     */
    public static class ProductBuyInfo implements Serializable {
        private String backgroundColor;
        private String buttonText;
        private String buttonTextStyle;
        private double originalPrice;
        private String originalPriceText;
        private String payText;
        private double price;
        /**
         * Defaults to 0 when unset; no code here checks it for negative values or multiplies it
         * into a price.
         */
        private int    quantity;
        private double reduceAmount;
        private String reduceAmountImage;
        private String reduceAmountText;
        private String salesStrategyType;
        private String salesTypeIcon;
        private String salesTypeText;

        /**
         * Lower-case g here gives the property backgroundColor, not the backGroundColor of
         * ProductLabel.
         */
        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonTextStyle() {
            return buttonTextStyle;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public String getOriginalPriceText() {
            return originalPriceText;
        }

        public String getPayText() {
            return payText;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getReduceAmount() {
            return reduceAmount;
        }

        public String getReduceAmountImage() {
            return reduceAmountImage;
        }

        public String getReduceAmountText() {
            return reduceAmountText;
        }

        public String getSalesStrategyType() {
            return salesStrategyType;
        }

        public String getSalesTypeIcon() {
            return salesTypeIcon;
        }

        public String getSalesTypeText() {
            return salesTypeText;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setButtonTextStyle(String buttonTextStyle) {
            this.buttonTextStyle = buttonTextStyle;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setOriginalPriceText(String originalPriceText) {
            this.originalPriceText = originalPriceText;
        }

        public void setPayText(String payText) {
            this.payText = payText;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setReduceAmount(double reduceAmount) {
            this.reduceAmount = reduceAmount;
        }

        public void setReduceAmountImage(String reduceAmountImage) {
            this.reduceAmountImage = reduceAmountImage;
        }

        public void setReduceAmountText(String reduceAmountText) {
            this.reduceAmountText = reduceAmountText;
        }

        public void setSalesStrategyType(String salesStrategyType) {
            this.salesStrategyType = salesStrategyType;
        }

        public void setSalesTypeIcon(String salesTypeIcon) {
            this.salesTypeIcon = salesTypeIcon;
        }

        public void setSalesTypeText(String salesTypeText) {
            this.salesTypeText = salesTypeText;
        }
    }

    /**
     * Null when no coupon package was set; code reading getCouponPackage has to allow for that.
     */
    private CouponPackage couponPackage;
    /**
     * The item's own identifiers, stored apart from product.pid and product.pkid; setting one pair
     * does not touch the other.
     */
    private String        pid;
    private int           pkid;
    /**
     * Null until setProduct runs; getProduct then returns the same reference that was passed in.
     */
    private ProductBean   product;
    /**
     * False unless set; nothing in this class reads it.
     */
    private boolean       channelPageAbTest;
    /**
     * The field keeps its is-prefix while the accessor pair setHighlight/isHighlight exposes the
     * bean property as highlight; anything matching by field name sees isHighlight.
     */
    private boolean isHighlight;

    public CouponPackage getCouponPackage() {
        return couponPackage;
    }

    public String getPid() {
        return pid;
    }

    public int getPkid() {
        return pkid;
    }

    public ProductBean getProduct() {
        return product;
    }

    public boolean isChannelPageAbTest() {
        return channelPageAbTest;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public void setChannelPageAbTest(boolean channelPageAbTest) {
        this.channelPageAbTest = channelPageAbTest;
    }

    public void setCouponPackage(CouponPackage couponPackage) {
        this.couponPackage = couponPackage;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    /**
     * Stores the given ProductBean reference; later setter calls on that bean change what
     * getProduct returns.
     */
    public void setProduct(ProductBean product) {
        this.product = product;
    }
}
