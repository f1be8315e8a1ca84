/*
 * Holds one product record from the wheel listing, mapped by Gson. Each field's @SerializedName
 * gives the exact JSON key, which differs from the Java name in spelling or case in several
 * places. Gson writes the fields directly, so a field whose key is absent keeps its Java default:
 * null for strings and nested beans, false for booleans, 0 for int and 0.0 for double. The getters
 * and setters only read and write those fields. toString prints every field, and newObject
 * supplies blank instances to satisfy ListItem.
 */
package cn.DorteMex.domain.hubList;

import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.domain.tireList.ProductStatisticBean;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 轮毂 ProductBean
 */
public class HubProductBean implements ListItem {
    /**
     * Rim and the four values after it are kept as raw text, and nothing in this class parses
     * them. Any numeric comparison must convert first, and a malformed value only fails at that
     * conversion.
     */
    @SerializedName("Rim")
    private String rim;

    @SerializedName("CB")
    private String cb;

    @SerializedName("ET")
    private String et;

    @SerializedName("H")
    private String h;

    @SerializedName("PCD")
    private String pcd;


    //  ADDITIONAL_PROPERTIES(轮毂属性)
    @SerializedName("stand")
    private String Stand;

    @SerializedName("Width")
    private String width;

    @SerializedName("Color")
    private String color;

    /**
     * Held as one string, and this class does no splitting or parsing of it.
     */
    @SerializedName("AdditionalProperties")
    private String additionalProperties;

    @SerializedName("ProductService")
    private String productService;

    /**
     * The key carries an "Is" prefix, but the value is stored as a String, not a boolean. Callers
     * therefore test its text rather than a true/false flag.
     */
    @SerializedName("IsActivityID")
    private String activityID;

    /**
     * FlashSaleID and VariantID stay null when their keys are absent.
     */
    @SerializedName("FlashSaleID")
    private String flashSaleID;

    @SerializedName("VariantID")
    private String variantID;


    //  ProductStatistics
    @SerializedName("ProductStatistics")
    private ProductStatisticBean ProductStatistics;

    @SerializedName("ShuXing1")
    private String shuXing1;

    @SerializedName("ShuXing5")
    private String shuXing5;

    @SerializedName("shuXing3")
    private String shuXing3;

    @SerializedName("shuXing2")
    private String shuXing2;

    @SerializedName("shuXing4")
    private String shuXing4;

    /**
     * Both CP_ keys keep their underscore and upper case, and the Java names keep the underscore
     * too, which gives accessors such as getCp_tab.
     */
    @SerializedName("CP_Tab")
    private String cp_tab;

    @SerializedName("CP_Remark")
    private String cp_remark;

    /**
     * These flags are primitives, so a missing key reads as false, and callers cannot tell an
     * absent flag from an explicit false.
     */
    @SerializedName("IsUsedInAdaptation")
    private boolean usedInAdaptation;

    @SerializedName("IsShow")
    private boolean show;

    @SerializedName("NextDayArrival")
    private boolean nextDayArrival;

    /**
     * Tabs and ImageTabs are plain strings, not lists. Nothing here splits them.
     */
    @SerializedName("Tabs")
    private String tabs;

    @SerializedName("ImageTabs")
    private String imageTabs;

    @SerializedName("RootCategoryName")
    private String rootCategoryName;

    /**
     * The coupon price is a String while Price and MarketingPrice are doubles. It must be parsed
     * before any arithmetic and is null when the key is absent.
     */
    @SerializedName("CouponPrice")
    private String couponPrice;///券后价格

    @SerializedName("ActivityInfo")
    private String activityInfo;///活动名称

    @SerializedName("Advertisement")
    private String advertisement;///广告语

    /**
     * A missing DisplayCount leaves 0, which looks the same as an explicit zero.
     */
    @SerializedName("DisplayCount")
    private int displayCount;


    @SerializedName("NodeNo")
    private String nodeNo;

    /**
     * Oid is an int, while ProductID and Pid are separate String keys. The class stores all three
     * independently and never links or compares them.
     */
    @SerializedName("Oid")
    private int oid;

    @SerializedName("ProductID")
    private String productID;

    @SerializedName("Pid")
    private String pid;

    @SerializedName("Category")
    private String category;

    @SerializedName("DefinitionName")
    private String definitionName;

    /**
     * DisplayName and DefinitionName come from separate keys, and neither falls back to the other
     * when null.
     */
    @SerializedName("DisplayName")
    private String displayName;


    //  属性
    @SerializedName("IsOE")
    private boolean oe;

    /**
     * Primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("ProductRefer")
    private int productRefer;

    @SerializedName("Invoice")
    private boolean invoice;

    /**
     * Held as a double, so prices carry binary floating-point rounding. For example, adding 0.1
     * and 0.2 yields 0.30000000000000004, so totals need rounding before display.
     */
    @SerializedName("Price")
    private double price;

    /**
     * Kept as text, unlike the neighbouring Price and MarketingPrice doubles.
     */
    @SerializedName("BeijingPrice")
    private String beijingPrice;

    @SerializedName("MarketingPrice")
    private double marketingPrice;

    @SerializedName("Brand")
    private String brand;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Place")
    private String place;

    /**
     * Onsale and Stockout are independent flags. Nothing here keeps them consistent, so both can
     * be true at once.
     */
    @SerializedName("Onsale")
    private boolean onsale;

    @SerializedName("Stockout")
    private boolean stockout;

    /**
     * ProductCode, ProductColor and ProductSize are free text and stay null when their keys are
     * missing.
     */
    @SerializedName("ProductCode")
    private String productCode;

    @SerializedName("ProductColor")
    private String productColor;

    @SerializedName("ProductSize")
    private String productSize;

    /**
     * Nested image bean. It is null when the payload has no Image object, so check it before
     * dereferencing.
     */
    @SerializedName("Image")
    private HubImageBean image;

    public String getRim() {
        return rim;
    }

    /**
     * Gson fills fields by reflection and does not call these setters. Validation or side effects
     * added to a setter would not run during parsing.
     */
    public void setRim(String rim) {
        this.rim = rim;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getPcd() {
        return pcd;
    }

    public void setPcd(String pcd) {
        this.pcd = pcd;
    }

    /**
     * Reads the field mapped from the lowercase key "stand". A payload using "Stand" would leave
     * it null, because the annotated name is matched exactly.
     */
    public String getStand() {
        return Stand;
    }

    public void setStand(String stand) {
        Stand = stand;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperties(String additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public String getProductService() {
        return productService;
    }

    public void setProductService(String productService) {
        this.productService = productService;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getFlashSaleID() {
        return flashSaleID;
    }

    public void setFlashSaleID(String flashSaleID) {
        this.flashSaleID = flashSaleID;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    /**
     * Returns null when the response had no ProductStatistics object.
     */
    public ProductStatisticBean getProductStatistics() {
        return ProductStatistics;
    }

    public void setProductStatistics(ProductStatisticBean productStatistics) {
        ProductStatistics = productStatistics;
    }

    public String getShuXing1() {
        return shuXing1;
    }

    public void setShuXing1(String shuXing1) {
        this.shuXing1 = shuXing1;
    }

    public String getShuXing5() {
        return shuXing5;
    }

    public void setShuXing5(String shuXing5) {
        this.shuXing5 = shuXing5;
    }

    public String getShuXing3() {
        return shuXing3;
    }

    public void setShuXing3(String shuXing3) {
        this.shuXing3 = shuXing3;
    }

    public String getShuXing2() {
        return shuXing2;
    }

    public void setShuXing2(String shuXing2) {
        this.shuXing2 = shuXing2;
    }

    public String getShuXing4() {
        return shuXing4;
    }

    public void setShuXing4(String shuXing4) {
        this.shuXing4 = shuXing4;
    }

    public String getCp_tab() {
        return cp_tab;
    }

    public void setCp_tab(String cp_tab) {
        this.cp_tab = cp_tab;
    }

    public String getCp_remark() {
        return cp_remark;
    }

    public void setCp_remark(String cp_remark) {
        this.cp_remark = cp_remark;
    }

    /**
     * Boolean getters use the is- prefix and return the primitive value, so they never return
     * null.
     */
    public boolean isUsedInAdaptation() {
        return usedInAdaptation;
    }

    public void setUsedInAdaptation(boolean usedInAdaptation) {
        this.usedInAdaptation = usedInAdaptation;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public String getTabs() {
        return tabs;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public String getImageTabs() {
        return imageTabs;
    }

    public void setImageTabs(String imageTabs) {
        this.imageTabs = imageTabs;
    }

    public String getRootCategoryName() {
        return rootCategoryName;
    }

    public void setRootCategoryName(String rootCategoryName) {
        this.rootCategoryName = rootCategoryName;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public String getNodeNo() {
        return nodeNo;
    }

    public void setNodeNo(String nodeNo) {
        this.nodeNo = nodeNo;
    }

    /**
     * Returns 0 when the Oid key was absent.
     */
    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isOe() {
        return oe;
    }

    public void setOe(boolean oe) {
        this.oe = oe;
    }

    public int getProductRefer() {
        return productRefer;
    }

    public void setProductRefer(int productRefer) {
        this.productRefer = productRefer;
    }

    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public double getPrice() {
        return price;
    }

    /**
     * No range check: negative values, zero and NaN are all stored as given.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getBeijingPrice() {
        return beijingPrice;
    }

    public void setBeijingPrice(String beijingPrice) {
        this.beijingPrice = beijingPrice;
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public boolean isOnsale() {
        return onsale;
    }

    public void setOnsale(boolean onsale) {
        this.onsale = onsale;
    }

    public boolean isStockout() {
        return stockout;
    }

    public void setStockout(boolean stockout) {
        this.stockout = stockout;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public HubImageBean getImage() {
        return image;
    }

    public void setImage(HubImageBean image) {
        this.image = image;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    /**
     * Builds one line holding every field. Strings are quoted, so a null rim prints as rim='null'.
     * Numbers and booleans print unquoted, for example price=0.0. The two nested beans print
     * through their own toString, or as null.
     */
    @Override
    public String toString() {
        return "HubProductBean{" +
                "rim='" + rim + '\'' +
                ", cb='" + cb + '\'' +
                ", et='" + et + '\'' +
                ", h='" + h + '\'' +
                ", pcd='" + pcd + '\'' +
                ", Stand='" + Stand + '\'' +
                ", width='" + width + '\'' +
                ", color='" + color + '\'' +
                ", additionalProperties='" + additionalProperties + '\'' +
                ", productService='" + productService + '\'' +
                ", activityID='" + activityID + '\'' +
                ", flashSaleID='" + flashSaleID + '\'' +
                ", variantID='" + variantID + '\'' +
                ", ProductStatistics=" + ProductStatistics +
                ", shuXing1='" + shuXing1 + '\'' +
                ", shuXing5='" + shuXing5 + '\'' +
                ", shuXing3='" + shuXing3 + '\'' +
                ", shuXing2='" + shuXing2 + '\'' +
                ", shuXing4='" + shuXing4 + '\'' +
                ", cp_tab='" + cp_tab + '\'' +
                ", cp_remark='" + cp_remark + '\'' +
                ", usedInAdaptation=" + usedInAdaptation +
                ", show=" + show +
                ", nextDayArrival=" + nextDayArrival +
                ", tabs='" + tabs + '\'' +
                ", imageTabs='" + imageTabs + '\'' +
                ", rootCategoryName='" + rootCategoryName + '\'' +
                ", couponPrice='" + couponPrice + '\'' +
                ", activityInfo='" + activityInfo + '\'' +
                ", advertisement='" + advertisement + '\'' +
                ", nodeNo='" + nodeNo + '\'' +
                ", oid=" + oid +
                ", productID='" + productID + '\'' +
                ", pid='" + pid + '\'' +
                ", category='" + category + '\'' +
                ", definitionName='" + definitionName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", oe=" + oe +
                ", productRefer=" + productRefer +
                ", invoice=" + invoice +
                ", price=" + price +
                ", beijingPrice='" + beijingPrice + '\'' +
                ", marketingPrice=" + marketingPrice +
                ", brand='" + brand + '\'' +
                ", unit='" + unit + '\'' +
                ", place='" + place + '\'' +
                ", onsale=" + onsale +
                ", stockout=" + stockout +
                ", productCode='" + productCode + '\'' +
                ", productColor='" + productColor + '\'' +
                ", productSize='" + productSize + '\'' +
                ", image=" + image +
                ", displayCount=" + displayCount +
                '}';
    }

    /**
     * Returns a new blank instance with every field at its Java default. It does not copy this
     * object's values.
     */
    @Override
    public HubProductBean newObject() {
        return new HubProductBean();
    }

    @Override
    public void praseFromJson(JsonHelper json) {

    }
}
