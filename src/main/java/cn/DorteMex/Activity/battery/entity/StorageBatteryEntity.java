/*
 * Holds one battery product record as Gson reads it from JSON: each @SerializedName field takes
 * the value of that JSON key, and the unannotated fields act as flags that other code sets after
 * parsing. No method validates, converts or derives anything, so every getter returns exactly what
 * the JSON or the last setter call stored. The type is Serializable, so a whole record, including
 * its two nested lists, can be passed on in serialized form. toString builds a debug string from
 * most, but not all, of the fields.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.battery.BatterySellingPoint;
import cn.DorteMex.domain.battery.FastDeliveryService;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has no declared constructor, so the implicit no-argument one is used and every field starts at
 * its Java default. When a JSON key is absent, Gson leaves that field at the default: null for
 * String and List, 0 for int and double, false for boolean. Nothing in the class is transient, so
 * Java serialization and Gson output both include the flag fields as well as the parsed ones.
 */
public class StorageBatteryEntity implements Serializable {

    /**
     * 是否已选中
     */
    private boolean isSelected;
    /**
     * 是否展开提示语(逻辑字段)
     */
    private boolean expandTips;

    private boolean isRecommended;

    /**
     * Each annotation fixes the JSON key, so a Java field can be renamed without changing the wire
     * format, but the string in the annotation must stay as the server sends it.
     */
    @SerializedName("PCABrand")
    private String pcaBrand;

    /**
     * Takes the value of the JSON key ServiceRemark even though the field and its accessors are
     * named batteryDelivery, so search by the key when tracing where the text comes from.
     */
    @SerializedName("ServiceRemark")
    private String batteryDelivery;

    @SerializedName("Pid")
    private String pid;

    @SerializedName("PartName")
    private String partName;

    /**
     * Stored as an int, so a JSON value that is not an integer makes Gson throw during parsing
     * instead of filling this field.
     */
    @SerializedName("Oid")
    private int oid;

    @SerializedName("ProductId")
    private String productID;

    @SerializedName("VariantId")
    private String variantID;

    @SerializedName("DisplayName")
    private String batteryName;

    @SerializedName("CatalogName")
    private String catalogName;

    @SerializedName("PrimaryParentCategory")
    private String primaryParentCategory;

    @SerializedName("Image")
    private String batteryIcon;

    /**
     * The only price held as a number; Gson reads it into a double, and it is 0.0 when the key is
     * missing.
     */
    @SerializedName("Price")
    private double batteryPrice;

    @SerializedName("Brand")
    private String brand;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Color")
    private String color;

    @SerializedName("YColor")
    private String yColor;

    @SerializedName("PartNo")
    private String partNo;

    @SerializedName("Remark")
    private String remark;

    /**
     * The keys ShuXing1 to ShuXing5 fill attribute1 to attribute5 in order, and each one is kept
     * as a plain string.
     */
    @SerializedName("ShuXing1")
    private String attribute1;

    @SerializedName("ShuXing2")
    private String attribute2;

    @SerializedName("ShuXing3")
    private String attribute3;

    @SerializedName("ShuXing4")
    private String attribute4;

    @SerializedName("ShuXing5")
    private String attribute5;

    /**
     * Gson fills the count fields as plain ints, with 0 when a key is missing, so 0 cannot tell an
     * absent key apart from a real zero.
     */
    @SerializedName("AvailableStockQuantity")
    private int availableStockQuantity;

    @SerializedName("RateNumber")
    private String rateNumber;

    @SerializedName("OrderQuantity")
    private int orderQuantity;

    @SerializedName("SalesQuantity")
    private int salesQuantity;
    @SerializedName("CommentTimes")
    private int commentTimes;

    @SerializedName("CPTab")
    private String cpTab;
    @SerializedName("CP_ShuXing5")
    private String cpAttribute5;
    @SerializedName("OePartCode")
    private String oePartCode;
    /**
     * The JSON key isOE fills isOriginal, which is read through isOriginal() and written through
     * setOriginal(). Accessor names have no effect on Gson, which works on fields directly.
     */
    @SerializedName("isOE")
    private boolean isOriginal;

    /**
     * Gson builds this list from the JSON array under FastDeliveryServices, and it stays null if
     * the key is absent. Java serialization of this entity also writes every element, so the
     * element type must be Serializable or writeObject throws NotSerializableException.
     */
    @SerializedName("FastDeliveryServices")
    private List<FastDeliveryService> fastDeliveryServiceList;
    /**
     * 是否无优惠券
     */
    private boolean isNonCoupon;

    /**
     * Filled from the JSON array under AdWords, and null when that key is missing. Like the list
     * above, its elements are written when this entity is serialized.
     */
    @SerializedName("AdWords")
    private List<BatterySellingPoint> sellingPointList;

    /**
     * Kept as text, unlike batteryPrice, so any number formatting or parsing is left to the
     * caller, and a missing key gives null rather than 0.
     */
    @SerializedName("DiscountPrice")
    private String discountPrice;

    /**
     * Start and end times stay as the raw strings from JSON; nothing here parses them or checks
     * that the start comes before the end.
     */
    @SerializedName("ServiceStartTime")
    private String serviceStartTime;

    @SerializedName("ServiceEndTime")
    private String serviceEndTime;
    /**
     * 是否可升级至目标规格
     */
    @SerializedName("CanBeLevelUp")
    private boolean canLevelUp;
    /**
     * 是否已升级至目标规格（逻辑字段）
     */
    private boolean leveledUp;
    /**
     * 是否展示升级文案（逻辑字段）
     */
    private boolean displayLevelUp;

    private String displayAd;

    /**
     * Text like discountPrice, so it is null when the key is absent and no conversion happens
     * here.
     */
    @SerializedName("BlackCardPrice")
    private String blackCardPrice;
    public String getAttribute1() {
        return attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public String getAttribute5() {
        return attribute5;
    }

    public int getAvailableStockQuantity() {
        return availableStockQuantity;
    }

    public String getBatteryDelivery() {
        return batteryDelivery;
    }

    public String getBatteryIcon() {
        return batteryIcon;
    }

    public String getBatteryName() {
        return batteryName;
    }

    public double getBatteryPrice() {
        return batteryPrice;
    }

    public String getBlackCardPrice() {
        return blackCardPrice;
    }

    public String getBrand() {
        return brand;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getColor() {
        return color;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public String getCpAttribute5() {
        return cpAttribute5;
    }

    public String getCpTab() {
        return cpTab;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDisplayAd() {
        return displayAd;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * entity's list too.
     */
    public List<FastDeliveryService> getFastDeliveryServiceList() {
        return fastDeliveryServiceList;
    }

    public String getOePartCode() {
        return oePartCode;
    }

    public int getOid() {
        return oid;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public String getPartName() {
        return partName;
    }

    public String getPartNo() {
        return partNo;
    }

    public String getPcaBrand() {
        return pcaBrand;
    }

    public String getPid() {
        return pid;
    }

    public String getPrimaryParentCategory() {
        return primaryParentCategory;
    }

    public String getProductID() {
        return productID;
    }

    public String getRateNumber() {
        return rateNumber;
    }

    public String getRemark() {
        return remark;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    /**
     * Returns the stored list reference directly, so callers share it with this entity, and the
     * result is null when the JSON had no AdWords key.
     */
    public List<BatterySellingPoint> getSellingPointList() {
        return sellingPointList;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getUnit() {
        return unit;
    }

    public String getVariantID() {
        return variantID;
    }

    public String getyColor() {
        return yColor;
    }

    public boolean isCanLevelUp() {
        return canLevelUp;
    }

    public boolean isDisplayLevelUp() {
        return displayLevelUp;
    }

    public boolean isExpandTips() {
        return expandTips;
    }

    public boolean isLeveledUp() {
        return leveledUp;
    }

    /**
     * The getter is named isNonCoupon and the setter setNonCoupon, after the boolean accessor
     * pattern; the field keeps the is prefix.
     */
    public boolean isNonCoupon() {
        return isNonCoupon;
    }

    /**
     * Reports the value Gson read from the JSON key isOE.
     */
    public boolean isOriginal() {
        return isOriginal;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    public void setAvailableStockQuantity(int availableStockQuantity) {
        this.availableStockQuantity = availableStockQuantity;
    }

    public void setBatteryDelivery(String batteryDelivery) {
        this.batteryDelivery = batteryDelivery;
    }

    public void setBatteryIcon(String batteryIcon) {
        this.batteryIcon = batteryIcon;
    }

    public void setBatteryName(String batteryName) {
        this.batteryName = batteryName;
    }

    public void setBatteryPrice(double batteryPrice) {
        this.batteryPrice = batteryPrice;
    }

    public void setBlackCardPrice(String blackCardPrice) {
        this.blackCardPrice = blackCardPrice;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCanLevelUp(boolean canLevelUp) {
        this.canLevelUp = canLevelUp;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCpAttribute5(String cpAttribute5) {
        this.cpAttribute5 = cpAttribute5;
    }

    public void setCpTab(String cpTab) {
        this.cpTab = cpTab;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDisplayAd(String displayAd) {
        this.displayAd = displayAd;
    }

    /**
     * Stores its argument, named display, straight into displayLevelUp.
     */
    public void setDisplayLevelUp(boolean display) {
        this.displayLevelUp = display;
    }

    public void setExpandTips(boolean expandTips) {
        this.expandTips = expandTips;
    }

    /**
     * Replaces the reference without copying, so later changes the caller makes to the passed list
     * show up here.
     */
    public void setFastDeliveryServiceList(List<FastDeliveryService> fastDeliveryServiceList) {
        this.fastDeliveryServiceList = fastDeliveryServiceList;
    }

    public void setLeveledUp(boolean leveledUp) {
        this.leveledUp = leveledUp;
    }

    /**
     * Assigns the field without this., which works because the parameter is named nonCoupon and
     * does not shadow isNonCoupon.
     */
    public void setNonCoupon(boolean nonCoupon) {
        isNonCoupon = nonCoupon;
    }

    public void setOePartCode(String oePartCode) {
        this.oePartCode = oePartCode;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    /**
     * The parameter original does not shadow isOriginal, so the plain assignment reaches the
     * field.
     */
    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public void setPcaBrand(String pcaBrand) {
        this.pcaBrand = pcaBrand;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrimaryParentCategory(String primaryParentCategory) {
        this.primaryParentCategory = primaryParentCategory;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setRateNumber(String rateNumber) {
        this.rateNumber = rateNumber;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSellingPointList(List<BatterySellingPoint> sellingPointList) {
        this.sellingPointList = sellingPointList;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public void setyColor(String yColor) {
        this.yColor = yColor;
    }

    /**
     * Leaves out expandTips, isNonCoupon, leveledUp, discountPrice and sellingPointList, so those
     * values never appear in the output. Any field added to the class has to be added here by hand
     * to show up.
     */
    @Override
    public String toString() {
        // Each String field is wrapped in single quotes and numbers or booleans are not, so a null
        // String prints as 'null' while the list prints through its own toString. For example, pid
        // "A1" and oid 7 print as pid='A1', oid=7.
        return "StorageBatteryEntity{" +
                "isSelected=" + isSelected +
                ", isRecommended=" + isRecommended +
                ", pcaBrand='" + pcaBrand + '\'' +
                ", batteryDelivery='" + batteryDelivery + '\'' +
                ", pid='" + pid + '\'' +
                ", partName='" + partName + '\'' +
                ", oid=" + oid +
                ", productID='" + productID + '\'' +
                ", variantID='" + variantID + '\'' +
                ", batteryName='" + batteryName + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", primaryParentCategory='" + primaryParentCategory + '\'' +
                ", batteryIcon='" + batteryIcon + '\'' +
                ", batteryPrice=" + batteryPrice +
                ", brand='" + brand + '\'' +
                ", unit='" + unit + '\'' +
                ", color='" + color + '\'' +
                ", yColor='" + yColor + '\'' +
                ", partNo='" + partNo + '\'' +
                ", remark='" + remark + '\'' +
                ", attribute1='" + attribute1 + '\'' +
                ", attribute2='" + attribute2 + '\'' +
                ", attribute3='" + attribute3 + '\'' +
                ", attribute4='" + attribute4 + '\'' +
                ", attribute5='" + attribute5 + '\'' +
                ", availableStockQuantity=" + availableStockQuantity +
                ", rateNumber='" + rateNumber + '\'' +
                ", orderQuantity=" + orderQuantity +
                ", salesQuantity=" + salesQuantity +
                ", commentTimes=" + commentTimes +
                ", cpTab='" + cpTab + '\'' +
                ", cpAttribute5='" + cpAttribute5 + '\'' +
                ", oePartCode='" + oePartCode + '\'' +
                ", isOriginal=" + isOriginal +
                ", fastDeliveryServiceList=" + fastDeliveryServiceList +
                ", serviceStartTime='" + serviceStartTime + '\'' +
                ", serviceEndTime='" + serviceEndTime + '\'' +
                ", canLevelUp=" + canLevelUp +
                ", displayLevelUp=" + displayLevelUp +
                ", displayAd='" + displayAd + '\'' +
                ", blackCatdPrice='" + blackCardPrice + '\'' +
                '}';
    }
}
