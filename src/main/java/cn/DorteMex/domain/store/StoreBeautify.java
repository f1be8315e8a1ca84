/*
 * Holds one beauty-service product as read from JSON through Gson and kept in memory for display
 * and selection, with nested types for product labels and mobile description entries. Annotated
 * fields accept either a PascalCase or a camelCase key on input and are written out under the
 * annotation's first name. Unannotated fields bind only to a key spelled exactly like the field.
 * Callers read values through getters and change them, including the local checked flag, through
 * setters. The bean does no validation or computation of its own.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreBeautify implements Serializable {

    /**
     * Fixes the Java serialization identity of the class, so changing it makes streams written
     * with the old value fail to deserialize with InvalidClassException; Gson skips it because
     * static fields are excluded by default.
     */
    private static final long serialVersionUID = 3233229217712140359L;

    /**
     * One entry of the product's mobile description: type 0 text, 1 image, 2 video (content is the
     * text or the media url, poster the video cover), shown in ascending sort order. JSON keys follow
     * the PascalCase of this bean's neighbours, with the camelCase spelling as alternate.
     */
    public static class MobileDescribe implements Serializable {
        /**
         * MobileDescribe has no setters, so its fields are filled only by Gson's reflective
         * binding; a missing Type or Sort key leaves the int at 0 and a missing string key leaves
         * null.
         */
        @SerializedName(value = "Type", alternate = "type")
        private int type;
        @SerializedName(value = "Content", alternate = "content")
        private String content;
        @SerializedName(value = "Poster", alternate = "poster")
        private String poster;
        @SerializedName(value = "Sort", alternate = "sort")
        private int sort;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getPoster() {
            return poster;
        }

        public int getSort() {
            return sort;
        }
    }

    /**
     * Display tag of a product, with colours and type kept as raw strings; with no SerializedName
     * annotations it binds only the exact keys backGroundColor, text, textColor and type, and with
     * no toString of its own a list of labels prints in Object's default form.
     */
    public static class ProductLabel implements Serializable {
        private String backGroundColor;
        private String text;
        private String textColor;
        private String type;

        public String getBackGroundColor() {
            return backGroundColor;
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
     * Amounts in this group are strings the class never parses, whereas price, defaultPrice and
     * discountPercentage are doubles; an absent string amount stays null and an absent double
     * stays 0.0. Like the other unannotated fields, this one binds only the exact key
     * activityDiscountAmount.
     */
    private String activityDiscountAmount;
    @SerializedName(value = "ActivityId", alternate = "activityId")
    private String activityId;
    @SerializedName(value = "ActivityName", alternate = "activityName")
    private String activityName;
    /**
     * Unannotated, so read only from the key beautyAnnualCard; the object Gson builds for it is
     * held by reference and printed through its own toString.
     */
    private BeautyAnnualCard beautyAnnualCard;
    @SerializedName(value = "BigImageUrl", alternate = "bigImageUrl")
    private String bigImageUrl;
    private boolean bookable;
    @SerializedName(value = "CategoryId", alternate = "categoryId")
    private String categoryId;
    @SerializedName(value = "CategoryName", alternate = "categoryName")
    private String categoryName;
    /**
     * The capitalized field name is itself the JSON key CouponPrice, since Gson uses the field
     * name when no annotation is present; renaming the field to camelCase would change the key it
     * binds.
     */
    private String CouponPrice;
    /**
     * Unlike most fields here, the camelCase key is primary, so output JSON uses defaultPrice
     * while input still accepts DefaultPrice; productCommentRate, shopId, smallImageUrl and
     * todaySurplus follow the same order.
     */
    @SerializedName(value = "defaultPrice", alternate = "DefaultPrice")
    private double defaultPrice;
    @SerializedName(value = "Description", alternate = "description")
    private String description;
    @SerializedName(value = "DiscountPercentage", alternate = "discountPercentage")
    private double discountPercentage;
    /**
     * Local selection flag, though a JSON key isChecked can also set it; setChecked and isChecked
     * are its accessors, and records without that key start unchecked.
     */
    private boolean isChecked;
    private String originalPrice;
    @SerializedName(value = "PID", alternate = "pid")
    private String pid;
    private String platformDiscountAmount;
    @SerializedName(value = "Price", alternate = "price")
    private double price;
    @SerializedName(value = "productCommentRate", alternate = "ProductCommentRate")
    private double productCommentRate;
    /**
     * Holds whatever list is set or deserialized, and getProductLabels returns that same
     * reference, so edits through it change this bean; it stays null when the key is absent.
     */
    private List<ProductLabel> productLabels;
    @SerializedName(value = "ProductName", alternate = "productName")
    private String productName;
    /**
     * The field name is capitalized but annotated, so its keys come from the annotation,
     * PromotionCode or promotionCode, not from the field name.
     */
    @SerializedName(value = "PromotionCode", alternate = "promotionCode")
    private String PromotionCode;
    @SerializedName(value = "SalesStrategyType", alternate = "salesStrategyType")
    private String salesStrategyType;
    @SerializedName(value = "shopId", alternate = "ShopId")
    private String shopId;
    @SerializedName(value = "smallImageUrl", alternate = "SmallImageUrl")
    private String smallImageUrl;
    @SerializedName(value = "SoldCountDescription", alternate = "soldCountDescription")
    private String soldCountDescription;
    /**
     * An absent key leaves 0, which cannot be told apart here from a reported count of zero.
     */
    @SerializedName(value = "todaySurplus", alternate = "TodaySurplus")
    private int todaySurplus;

    public String getActivityDiscountAmount() {
        return activityDiscountAmount;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public BeautyAnnualCard getBeautyAnnualCard() {
        return beautyAnnualCard;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCouponPrice() {
        return CouponPrice;
    }

    public double getDefaultPrice() {
        return defaultPrice;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPid() {
        return pid;
    }

    public String getPlatformDiscountAmount() {
        return platformDiscountAmount;
    }

    public double getPrice() {
        return price;
    }

    public double getProductCommentRate() {
        return productCommentRate;
    }

    public List<ProductLabel> getProductLabels() {
        return productLabels;
    }

    public String getProductName() {
        return productName;
    }

    public String getPromotionCode() {
        return PromotionCode;
    }

    public String getSalesStrategyType() {
        return salesStrategyType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getSoldCountDescription() {
        return soldCountDescription;
    }

    public int getTodaySurplus() {
        return todaySurplus;
    }

    public boolean isBookable() {
        return bookable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setActivityDiscountAmount(String activityDiscountAmount) {
        this.activityDiscountAmount = activityDiscountAmount;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setBeautyAnnualCard(BeautyAnnualCard beautyAnnualCard) {
        this.beautyAnnualCard = beautyAnnualCard;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCouponPrice(String couponPrice) {
        CouponPrice = couponPrice;
    }

    public void setDefaultPrice(double defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatformDiscountAmount(String platformDiscountAmount) {
        this.platformDiscountAmount = platformDiscountAmount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductCommentRate(double productCommentRate) {
        this.productCommentRate = productCommentRate;
    }

    public void setProductLabels(List<ProductLabel> productLabels) {
        this.productLabels = productLabels;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPromotionCode(String promotionCode) {
        PromotionCode = promotionCode;
    }

    public void setSalesStrategyType(String salesStrategyType) {
        this.salesStrategyType = salesStrategyType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setSoldCountDescription(String soldCountDescription) {
        this.soldCountDescription = soldCountDescription;
    }

    public void setTodaySurplus(int todaySurplus) {
        this.todaySurplus = todaySurplus;
    }

    @Override
    public String toString() {
        // Lists 24 of the 26 instance fields, leaving out activityDiscountAmount and
        // platformDiscountAmount; originalPrice and PromotionCode are strings printed without
        // quotes, so a null shows as null there but as 'null' in quoted fields such as pid.
        return "StoreBeautify{" +
                "isChecked=" + isChecked +
                ", pid='" + pid + '\'' +
                ", productName='" + productName + '\'' +
                ", description='" + description + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", salesStrategyType='" + salesStrategyType + '\'' +
                ", activityName='" + activityName + '\'' +
                ", activityId='" + activityId + '\'' +
                ", price=" + price +
                ", shopId='" + shopId + '\'' +
                ", todaySurplus=" + todaySurplus +
                ", productCommentRate=" + productCommentRate +
                ", bigImageUrl='" + bigImageUrl + '\'' +
                ", smallImageUrl='" + smallImageUrl + '\'' +
                ", defaultPrice=" + defaultPrice +
                ", originalPrice=" + originalPrice +
                ", discountPercentage=" + discountPercentage +
                ", CouponPrice='" + CouponPrice + '\'' +
                ", PromotionCode=" + PromotionCode +
                ", soldCountDescription='" + soldCountDescription + '\'' +
                ", bookable=" + bookable +
                ", beautyAnnualCard=" + beautyAnnualCard +
                ", productLabels=" + productLabels +
                '}';
    }

    /**
     * Static accessor for the constant above; it returns the same value for every instance, and
     * Java serialization reads the field, not this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
