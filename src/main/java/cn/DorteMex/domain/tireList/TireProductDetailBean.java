/*
 * Holds one tire product as Gson reads it from JSON, and is passed around as a Serializable object
 * with a getter and setter for each value. Most getters return the stored field as is, but a few
 * derive their result. getImage builds and caches an image holder from the single productImage
 * URL, the three pattern getters prefer the nested TirePattern object over the flat pattern
 * strings, getSalesQuantity reads through productStatistics, and isStockOut combines a boolean
 * with a status code. Fields annotated with both a primary and an alternate name accept either
 * JSON key, so one class can read payloads with capitalised or camel-case keys.
 */
package cn.DorteMex.domain.tireList;

import android.text.TextUtils;

import cn.DorteMex.domain.tireInfo.DetailCommentBean;
import cn.DorteMex.domain.tireInfo.DiscountInfoBean;
import cn.DorteMex.domain.tireInfo.ProductCoupon;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.VideoInfoBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this bean writes every non-null field, so each held type
 * (DetailCommentBean, PriceInfoBean, TirePattern and the rest) must itself be Serializable, or
 * writing the object throws NotSerializableException.
 */
public class TireProductDetailBean implements Serializable {
    /**
     * With only one name in the annotation, just the capitalised key "BeijingPrice" fills this
     * field; a camel-case "beijingPrice" key is not read into it.
     */
    @SerializedName("BeijingPrice")
    private double beijingPrice;
    @SerializedName(value = "Brand", alternate = "brand")
    private String brand;
    /**
     * Fields without SerializedName are matched by their Java name under Gson's default naming, so
     * the JSON key must be spelled exactly "buyedLabel", "comment", "couponList" and so on.
     */
    private String buyedLabel;
    @SerializedName(value = "CanUseCoupon", alternate = "canUseCoupon")
    private boolean canUseCoupon;
    @SerializedName(value = "Category", alternate = "category")
    private String category;
    private DetailCommentBean comment;
    private String commentRate;
    private List<ProductCoupon> couponList;
    @SerializedName(value = "DefinitionName", alternate = "definitionName")
    private String definitionName;
    @SerializedName("DeliveredPriceTab")
    private DeliveredPriceTabBean deliveredPriceTab;
    private DiscountInfoBean discountInfo;
    @SerializedName(value = "DisplayCount", alternate = "displayCount")
    private int displayCount;
    @SerializedName(value = "DisplayName", alternate = "displayName")
    private String displayName;
    private boolean expanded;
    /**
     * Filled by "FlashSaleID" or by "activityId", a key that looks nothing like the field name, so
     * searching payloads for the field name alone will miss the second form.
     */
    @SerializedName(value = "FlashSaleID", alternate = "activityId")
    private String flashSaleID;
    private String giveAwayLimitLabel;

    /**
     * The JSON key "CouponPrice" is stored under the Java name godCouponPrice and read back
     * through getGodCouponPrice.
     */
    @SerializedName("CouponPrice")
    private double godCouponPrice;

    @SerializedName(value = "HasVideo", alternate = "hasVideo")
    private boolean hasVideo;

    @SerializedName("Image")
    private TireImageBean image;

    private List<String> images;

    @SerializedName("InstallImmediately")
    private boolean installImmediately;
    private boolean isLocalData;
    @SerializedName(value = "IsNewProduct", alternate = "isNewProduct")
    private boolean isNewProduct;
    private boolean isNewQuestionnaire;
    @SerializedName(value = "IsOE", alternate = "isOe")
    private boolean isOE;
    @SerializedName(value = "LimitCount", alternate = "limitCount")
    private int limitCount;
    private String lowestPriceLabel;
    private String lumbarTitle;
    private int lumbarType;
    @SerializedName("MarketingPrice")
    private double marketingPrice;
    @SerializedName("MemberPlusPrice")
    private String memberPlusPrice;
    @SerializedName("NextDayArrival")
    private boolean nextDayArrival;
    private String noAcLabel;
    @SerializedName(value = "Onsale", alternate = "onSale")
    private boolean onSale;
    private String originalLabel;
    private int originalSetTopType;
    @SerializedName(value = "Pattern", alternate = "pattern")
    private String pattern;
    @SerializedName(value = "Pid", alternate = "pid")
    private String pid;
    /**
     * Gson matches key names case-sensitively, so lowercase "price" lands here and is parsed as a
     * PriceInfoBean object, while capital "Price" goes to salePrice as a double. A payload with
     * "price": 199.0 would fail to parse, because an object is expected at this key.
     */
    @SerializedName(value = "priceInfo", alternate = "price")
    private PriceInfoBean priceInfo;
    @SerializedName(value = "ProductID", alternate = "productId")
    private String productID;
    private String productImage;
    private String productImageLabelUrl;
    @SerializedName("ProductRefer")
    private int productRefer;
    @SerializedName(value = "ProductStatistics", alternate = "tireProductStatistics")
    private ProductStatisticBean productStatistics;
    private boolean promotionTire;
    private String replaceTip;
    @SerializedName(value = "RootCategoryName", alternate = "rootCategoryName")
    private String rootCategoryName;
    private int saleOutQuantity;
    /**
     * Capital "Price" is the plain number; the lowercase "price" object belongs to priceInfo.
     */
    @SerializedName("Price")
    private double salePrice;
    private boolean selected;
    /**
     * Only one of the inputs to isStockOut, which also reports out of stock from stockOutStatus.
     * Callers should read isStockOut rather than this flag alone.
     */
    @SerializedName("Stockout")
    private boolean stockOut;
    // 0：正常，1：售罄
    @SerializedName(value = "StockOutStatus", alternate = "stockOutStatus")
    private int stockOutStatus;
    private int stockQuantity;
    private String threeDimensionUrl;
    @SerializedName("TireExtendInfo")
    private TireExtendInfoBean tireExtendInfo;
    private List<TireListFilterBean> tireFilter;
    /**
     * When non-null, this nested object overrides pattern, tirePattern_CN and tirePattern_EN in
     * their getters, even if its own text values are null.
     */
    private TirePattern tirePattern;
    /**
     * These flat strings are returned only while tirePattern is null.
     */
    @SerializedName("TirePattern_CN")
    private String tirePattern_CN;
    @SerializedName("TirePattern_EN")
    private String tirePattern_EN;
    @SerializedName(value = "TireProductTag", alternate = "tireProductTag")
    private TireProductTagBean tireProductTag;
    private List<TireProductTagBean> tireProductTags;
    private TireQuestionnaireBean tireQuestionnaire;
    private List<TireListFilterBean> tireSlogans;
    @SerializedName("TodayArrival")
    private boolean todayArrival;
    private int totalQuantity;
    @SerializedName(value = "VariantID", alternate = "variantId")
    private String variantID;
    private VideoInfoBean video;

    public double getBeijingPrice() {
        return beijingPrice;
    }

    public String getBrand() {
        return brand;
    }

    public String getBuyedLabel() {
        return buyedLabel;
    }

    public String getCategory() {
        return category;
    }

    public DetailCommentBean getComment() {
        return comment;
    }

    public String getCommentRate() {
        return commentRate;
    }

    /**
     * Like the other list getters, returns the stored list itself rather than a copy, or null when
     * the JSON had no such key.
     */
    public List<ProductCoupon> getCouponList() {
        return couponList;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public DeliveredPriceTabBean getDeliveredPriceTab() {
        return deliveredPriceTab;
    }

    public DiscountInfoBean getDiscountInfo() {
        return discountInfo;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFlashSaleID() {
        return flashSaleID;
    }

    public String getGiveAwayLimitLabel() {
        return giveAwayLimitLabel;
    }

    public double getGodCouponPrice() {
        return godCouponPrice;
    }

    /**
     * When no image object came with the data but productImage holds a URL, wraps that URL in a
     * new TireImageBean with a one-element list. For example, productImage "a.jpg" yields an image
     * whose list is ["a.jpg"]. The result is stored back into image, so later calls return that
     * same instance, and a later setProductImage has no effect until setImage(null) clears it. If
     * both are absent, null is returned.
     */
    public TireImageBean getImage() {
        // TextUtils.isEmpty is true for both null and "", so neither form creates a holder.
        if (image == null && !TextUtils.isEmpty(productImage)) {
            image = new TireImageBean();
            ArrayList<String> dataList = new ArrayList<>();
            dataList.add(productImage);
            image.setImageUrlList(dataList);
        }
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public String getLowestPriceLabel() {
        return lowestPriceLabel;
    }

    public String getLumbarTitle() {
        return lumbarTitle;
    }

    public int getLumbarType() {
        return lumbarType;
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public String getNoAcLabel() {
        return noAcLabel;
    }

    public String getOriginalLabel() {
        return originalLabel;
    }

    public int getOriginalSetTopType() {
        return originalSetTopType;
    }

    /**
     * The object takes precedence as a whole: if tirePattern is set but its text is null, null is
     * returned and the flat pattern is not used as a fallback.
     */
    public String getPattern() {
        if (null != tirePattern)
            return tirePattern.text;
        return pattern;
    }

    public String getPid() {
        return pid;
    }

    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductImageLabelUrl() {
        return productImageLabelUrl;
    }

    public int getProductRefer() {
        return productRefer;
    }

    public ProductStatisticBean getProductStatistics() {
        return productStatistics;
    }

    public String getReplaceTip() {
        return replaceTip;
    }

    public String getRootCategoryName() {
        return rootCategoryName;
    }

    public int getSaleOutQuantity() {
        return saleOutQuantity;
    }

    public double getSalePrice() {
        return salePrice;
    }

    /**
     * Always yields a string. With no statistics object the result is "0"; otherwise the value is
     * concatenated with "" to get its text form, so a count of 1520 becomes "1520".
     */
    public String getSalesQuantity() {
        return productStatistics == null ? "0" : productStatistics.getSalesQuantity() + "";
    }

    /**
     * Declared among the methods but deserialized like any other field, from the key
     * "searchResultTip".
     */
    private SearchTireListResultTip searchResultTip;

    public SearchTireListResultTip getSearchResultTip() {
        return searchResultTip;
    }

    public int getStockOutStatus() {
        return stockOutStatus;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public String getThreeDimensionUrl() {
        return threeDimensionUrl;
    }

    public TireExtendInfoBean getTireExtendInfo() {
        return tireExtendInfo;
    }

    public List<TireListFilterBean> getTireFilter() {
        return tireFilter;
    }

    public TirePattern getTirePattern() {
        return tirePattern;
    }

    /**
     * Same precedence as getPattern: tirePattern.textCn wins whenever tirePattern exists, even if
     * that value is null.
     */
    public String getTirePattern_CN() {
        if (null != tirePattern)
            return tirePattern.textCn;
        return tirePattern_CN;
    }

    /**
     * Same precedence as getPattern, using tirePattern.textEn.
     */
    public String getTirePattern_EN() {
        if (null != tirePattern)
            return tirePattern.textEn;
        return tirePattern_EN;
    }

    public TireProductTagBean getTireProductTag() {
        return tireProductTag;
    }

    public List<TireProductTagBean> getTireProductTags() {
        return tireProductTags;
    }

    public TireQuestionnaireBean getTireQuestionnaire() {
        return tireQuestionnaire;
    }

    public List<TireListFilterBean> getTireSlogans() {
        return tireSlogans;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public String getVariantID() {
        return variantID;
    }

    public VideoInfoBean getVideo() {
        return video;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isInstallImmediately() {
        return installImmediately;
    }

    public boolean isLocalData() {
        return isLocalData;
    }

    public boolean isNewProduct() {
        return isNewProduct;
    }

    public boolean isNewQuestionnaire() {
        return isNewQuestionnaire;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public boolean isOE() {
        return isOE;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public boolean isPromotionTire() {
        return promotionTire;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * True if the stockOut flag is set, or if stockOutStatus is 1 or 3. For example, flag false
     * with status 3 gives true, while flag false with status 0 or 2 gives false.
     */
    public boolean isStockOut() {
        return stockOut || stockOutStatus == 1 || stockOutStatus == 3;
    }

    public boolean isTodayArrival() {
        return todayArrival;
    }

    public void setBeijingPrice(double beijingPrice) {
        this.beijingPrice = beijingPrice;
    }


    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuyedLabel(String buyedLabel) {
        this.buyedLabel = buyedLabel;
    }

    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setComment(DetailCommentBean comment) {
        this.comment = comment;
    }

    public void setCommentRate(String commentRate) {
        this.commentRate = commentRate;
    }

    public void setCouponList(List<ProductCoupon> couponList) {
        this.couponList = couponList;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public void setDeliveredPriceTab(DeliveredPriceTabBean deliveredPriceTab) {
        this.deliveredPriceTab = deliveredPriceTab;
    }

    public void setDiscountInfo(DiscountInfoBean discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setFlashSaleID(String flashSaleID) {
        this.flashSaleID = flashSaleID;
    }

    public void setGiveAwayLimitLabel(String giveAwayLimitLabel) {
        this.giveAwayLimitLabel = giveAwayLimitLabel;
    }

    public void setGodCouponPrice(double godCouponPrice) {
        this.godCouponPrice = godCouponPrice;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    /**
     * Setting null here lets the next getImage call rebuild the holder from productImage.
     */
    public void setImage(TireImageBean image) {
        this.image = image;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setInstallImmediately(boolean installImmediately) {
        this.installImmediately = installImmediately;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setLocalData(boolean localData) {
        isLocalData = localData;
    }

    public void setLowestPriceLabel(String lowestPriceLabel) {
        this.lowestPriceLabel = lowestPriceLabel;
    }

    public void setLumbarTitle(String lumbarTitle) {
        this.lumbarTitle = lumbarTitle;
    }

    public void setLumbarType(int lumbarType) {
        this.lumbarType = lumbarType;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public void setNewProduct(boolean newProduct) {
        isNewProduct = newProduct;
    }

    public void setNewQuestionnaire(boolean newQuestionnaire) {
        isNewQuestionnaire = newQuestionnaire;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public void setNoAcLabel(String noAcLabel) {
        this.noAcLabel = noAcLabel;
    }

    public void setOE(boolean OE) {
        isOE = OE;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setOriginalLabel(String originalLabel) {
        this.originalLabel = originalLabel;
    }

    public void setOriginalSetTopType(int originalSetTopType) {
        this.originalSetTopType = originalSetTopType;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * Changes the image getImage returns only while image is null; once a holder exists, it keeps
     * the old URL.
     */
    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductImageLabelUrl(String productImageLabelUrl) {
        this.productImageLabelUrl = productImageLabelUrl;
    }

    public void setProductRefer(int productRefer) {
        this.productRefer = productRefer;
    }

    public void setProductStatistics(ProductStatisticBean productStatistics) {
        this.productStatistics = productStatistics;
    }

    public void setPromotionTire(boolean promotionTire) {
        this.promotionTire = promotionTire;
    }

    public void setReplaceTip(String replaceTip) {
        this.replaceTip = replaceTip;
    }

    public void setRootCategoryName(String rootCategoryName) {
        this.rootCategoryName = rootCategoryName;
    }

    public void setSaleOutQuantity(int saleOutQuantity) {
        this.saleOutQuantity = saleOutQuantity;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSearchResultTip(SearchTireListResultTip searchResultTip) {
        this.searchResultTip = searchResultTip;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Clearing this flag does not make isStockOut false while stockOutStatus is 1 or 3.
     */
    public void setStockOut(boolean stockOut) {
        this.stockOut = stockOut;
    }

    /**
     * Values 1 and 3 make isStockOut report true regardless of the stockOut flag.
     */
    public void setStockOutStatus(int stockOutStatus) {
        this.stockOutStatus = stockOutStatus;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setThreeDimensionUrl(String threeDimensionUrl) {
        this.threeDimensionUrl = threeDimensionUrl;
    }

    public void setTireExtendInfo(TireExtendInfoBean tireExtendInfo) {
        this.tireExtendInfo = tireExtendInfo;
    }

    public void setTireFilter(List<TireListFilterBean> tireFilter) {
        this.tireFilter = tireFilter;
    }

    /**
     * A non-null value here makes getPattern, getTirePattern_CN and getTirePattern_EN ignore
     * whatever setPattern, setTirePattern_CN and setTirePattern_EN stored.
     */
    public void setTirePattern(TirePattern tirePattern) {
        this.tirePattern = tirePattern;
    }

    public void setTirePattern_CN(String tirePattern_CN) {
        this.tirePattern_CN = tirePattern_CN;
    }

    public void setTirePattern_EN(String tirePattern_EN) {
        this.tirePattern_EN = tirePattern_EN;
    }

    public void setTireProductTag(TireProductTagBean tireProductTag) {
        this.tireProductTag = tireProductTag;
    }

    public void setTireProductTags(List<TireProductTagBean> tireProductTags) {
        this.tireProductTags = tireProductTags;
    }

    public void setTireQuestionnaire(TireQuestionnaireBean tireQuestionnaire) {
        this.tireQuestionnaire = tireQuestionnaire;
    }

    public void setTireSlogans(List<TireListFilterBean> tireSlogans) {
        this.tireSlogans = tireSlogans;
    }

    public void setTodayArrival(boolean todayArrival) {
        this.todayArrival = todayArrival;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public void setVideo(VideoInfoBean video) {
        this.video = video;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing TireProductDetailBean,
     * and Java serialization of it also writes a reference to that outer bean. Its fields carry no
     * annotations, so the JSON keys are text, textCn, textEn and textShortName. The outer class's
     * getters read only the first three.
     */
    public class TirePattern implements Serializable {
        private String text;
        private String textCn;
        private String textEn;
        private String textShortName;

        public String getText() {
            return text;
        }

        public String getTextCn() {
            return textCn;
        }

        public String getTextEn() {
            return textEn;
        }

        public String getTextShortName() {
            return textShortName;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextCn(String textCn) {
            this.textCn = textCn;
        }

        public void setTextEn(String textEn) {
            this.textEn = textEn;
        }

        public void setTextShortName(String textShortName) {
            this.textShortName = textShortName;
        }
    }
}
