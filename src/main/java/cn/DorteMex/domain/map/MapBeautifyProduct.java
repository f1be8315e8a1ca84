/*
 * Describes one entry of the "Products" list, with each field bound to a capitalised JSON key
 * through @SerializedName so that Gson can fill it when parsing. It keeps identifiers, category
 * and activity details, a daily limit and four price figures as plain values. The accessors read
 * and write them with no checks, and toString renders all seventeen fields in one string.
 */
package cn.DorteMex.domain.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapBeautifyProduct implements Serializable {

    /**
     * When a key is absent from the JSON, Gson leaves the field at its Java default: 0 for the
     * ints, false for self, 0.0 for the doubles and null for the strings.
     */
    @SerializedName("PKID")
    private int pkid;
    @SerializedName("PID")
    private String pid;
    /**
     * This is bound to "IsSelf", and its getter follows the boolean convention, so it is isSelf
     * rather than getSelf.
     */
    @SerializedName("IsSelf")
    private boolean self;
    @SerializedName("ProductName")
    private String productName;
    @SerializedName("Description")
    private String description;
    @SerializedName("RootCategoryId")
    private int rootCategoryId;
    /**
     * This takes its value from the "RootCategoryName" key, and the accessors keep the field's
     * spelling: getStringootCategoryName and setStringootCategoryName.
     */
    @SerializedName("RootCategoryName")
    private String stringootCategoryName;
    @SerializedName("CategoryId")
    private int categoryId;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("SalesStrategyType")
    private String salesStrategyType;
    @SerializedName("ActivityName")
    private String activityName;
    @SerializedName("ActivityId")
    private String activityId;
    /**
     * This is read as an int, so a missing key leaves it at 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("DayLimit")
    private int dayLimit;
    /**
     * Four separate double amounts follow. Nothing here derives one from another or enforces an
     * order between them, so each comes only from the payload or a setter.
     */
    @SerializedName("OriginalPrice")
    private double originalPrice;
    @SerializedName("DefaultPrice")
    private double defaultPrice;
    @SerializedName("Price")
    private double price;
    @SerializedName("Cost")
    private double cost;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public double getCost() {
        return cost;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public double getDefaultPrice() {
        return defaultPrice;
    }

    public String getDescription() {
        return description;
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

    public double getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public int getRootCategoryId() {
        return rootCategoryId;
    }

    public String getSalesStrategyType() {
        return salesStrategyType;
    }

    public String getStringootCategoryName() {
        return stringootCategoryName;
    }

    public boolean isSelf() {
        return self;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setDefaultPrice(double defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRootCategoryId(int rootCategoryId) {
        this.rootCategoryId = rootCategoryId;
    }

    public void setSalesStrategyType(String salesStrategyType) {
        this.salesStrategyType = salesStrategyType;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setStringootCategoryName(String stringootCategoryName) {
        this.stringootCategoryName = stringootCategoryName;
    }

    /**
     * The text is built by concatenation, with string fields in quotes and numbers in Java's
     * default format. A null name shows as productName='null' and a price of 12 shows as
     * price=12.0. For example, pkid 7 and pid "A1" start the output as MapBeautifyProduct{pkid=7,
     * pid='A1', and so on.
     */
    @Override
    public String toString() {
        return "MapBeautifyProduct{" +
                "pkid=" + pkid +
                ", pid='" + pid + '\'' +
                ", self=" + self +
                ", productName='" + productName + '\'' +
                ", description='" + description + '\'' +
                ", rootCategoryId=" + rootCategoryId +
                ", stringootCategoryName='" + stringootCategoryName + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", salesStrategyType='" + salesStrategyType + '\'' +
                ", activityName='" + activityName + '\'' +
                ", activityId='" + activityId + '\'' +
                ", dayLimit=" + dayLimit +
                ", originalPrice=" + originalPrice +
                ", defaultPrice=" + defaultPrice +
                ", price=" + price +
                ", cost=" + cost +
                '}';
    }
}
