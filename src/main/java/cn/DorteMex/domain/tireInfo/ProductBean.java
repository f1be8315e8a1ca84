/*
 * Carries the detail of one product: identity and category strings, descriptive strings, stock and
 * purchase-limit counters, sale and coupon flags, label texts, and nested discount, price, video
 * and comment beans plus an image list. It has no @SerializedName annotations and no parsing code
 * of its own. Any Gson mapping therefore goes by the field names as written, unless the Gson
 * instance applies a naming policy. Every setter stores its argument as given, with no check or
 * copy.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.tireList.PriceInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the nested beans and the images list, so each of
 * those that is non-null must itself be Serializable, or writeObject throws
 * NotSerializableException.
 */
public class ProductBean implements Serializable{

    /**
     * Kept as a String rather than a number, so whatever text the source sends is stored unchanged
     * and no parsing can fail in this class.
     */
    private String loadIndex;

    private String productId;

    private String pid;

    private String rootCategoryName;

    private String variantId;

    private String category;

    private String definitionName;

    /**
     * The field is named isPackage while its accessors are isPackage() and setPackage(); under
     * Gson's default naming the matching JSON key is isPackage, not package.
     */
    private boolean isPackage;

    private String displayName;

    private String brand;

    private String peltaVik;

    private String speedRating;

    private String pattern;

    private boolean rof;

    private String specialPeltaVik;

    private String commentRate;

    private boolean canUseCoupon;

    /**
     * These four counters are primitive ints, so an absent value reads as 0 rather than null, and
     * readers cannot tell a real zero from a missing one.
     */
    private int displayCount;

    private int totalQuantity;

    private int stockQuantity;

    private int limitCount;

    private boolean onSale;

    /**
     * Stored as a raw int code; this class gives the codes no names and checks no range.
     */
    private int stockOutStatus;

    private String noAcLabel;

    private String giveAwayLimitLabel;

    private String originalLabel;

    private DiscountInfoBean discountInfo;

    /**
     * PriceInfoBean is imported from the tireList package, while DiscountInfoBean, VideoInfoBean
     * and DetailCommentBean are used without an import and so sit in this same package.
     */
    private PriceInfoBean price;

    /**
     * setImages keeps the caller's list object itself, so later changes to that list show through
     * getImages.
     */
    private List<String> images;

    private VideoInfoBean video;

    private DetailCommentBean comment;

    public String getBrand() {
        return brand;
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

    public String getDefinitionName() {
        return definitionName;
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

    public String getGiveAwayLimitLabel() {
        return giveAwayLimitLabel;
    }

    public List<String> getImages() {
        return images;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public String getLoadIndex() {
        return loadIndex;
    }

    public String getNoAcLabel() {
        return noAcLabel;
    }

    public String getOriginalLabel() {
        return originalLabel;
    }

    public String getPattern() {
        return pattern;
    }

    public String getPid() {
        return pid;
    }

    public PriceInfoBean getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getRootCategoryName() {
        return rootCategoryName;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public int getStockOutStatus() {
        return stockOutStatus;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public String getVariantId() {
        return variantId;
    }

    public VideoInfoBean getVideo() {
        return video;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public boolean isRof() {
        return rof;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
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

    public void setGiveAwayLimitLabel(String giveAwayLimitLabel) {
        this.giveAwayLimitLabel = giveAwayLimitLabel;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setLoadIndex(String loadIndex) {
        this.loadIndex = loadIndex;
    }

    public void setNoAcLabel(String noAcLabel) {
        this.noAcLabel = noAcLabel;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setOriginalLabel(String originalLabel) {
        this.originalLabel = originalLabel;
    }

    /**
     * The parameter is named aPackage because package is a reserved word in Java.
     */
    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(PriceInfoBean price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRof(boolean rof) {
        this.rof = rof;
    }

    public void setRootCategoryName(String rootCategoryName) {
        this.rootCategoryName = rootCategoryName;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setSpeedRating(String speedRating) {
        this.speedRating = speedRating;
    }

    public void setStockOutStatus(int stockOutStatus) {
        this.stockOutStatus = stockOutStatus;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public void setVideo(VideoInfoBean video) {
        this.video = video;
    }
}
