/*
 * Holds one hub product as a flat set of JSON-bound fields. Gson copies each key named by
 * @SerializedName into its field, including a nested HubImageBean under "Image" and a
 * ProductStatisticBean under "ProductStatistics"; every other member is a plain getter or setter.
 * The class also implements ListItem, but its newObject returns null and praseFromJson does
 * nothing, so the annotated fields and the setters are its only ways to receive data. Missing keys
 * leave strings and nested objects null, numbers 0 and booleans false.
 */
package cn.DorteMex.domain.hubInfo;

import cn.DorteMex.domain.hubList.HubImageBean;
import cn.DorteMex.domain.tireList.ProductStatisticBean;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class HubProductBean implements ListItem<HubProductBean> {

    @SerializedName("ActivityInfo")
    private String activityInfo;
    @SerializedName("AdditionalProperties")
    private String additionalProperties;
    @SerializedName("Advertisement")
    private String advertisement;
    /**
     * Prices here are double, so a missing key reads as 0.0, which cannot be told apart from a
     * real zero price. Gson's double reader still accepts a quoted numeric string such as "12.5".
     */
    @SerializedName("BeijingPrice")
    private double beijingPrice;
    @SerializedName("Brand")
    private String brand;
    @SerializedName("CanUseCoupon")
    private boolean canUseCoupon;
    /**
     * Stored as a raw string under the exact key "CB"; no parsing or validation happens in this
     * class.
     */
    @SerializedName("CB")
    private String cb;
    @SerializedName("Category")
    private String category;
    /**
     * "Color" and "ProductColor" are separate keys bound to separate fields, and setting one never
     * updates the other.
     */
    @SerializedName("Color")
    private String color;
    @SerializedName("CouponPrice")
    private double couponPrice;
    @SerializedName("CP_Remark")
    private String cpRemark;
    /**
     * cpRemark and cpTab hold exactly what the keys "CP_Remark" and "CP_Tab" deliver; the
     * underscore exists only in the JSON key, not in the field name.
     */
    @SerializedName("CP_Tab")
    private String cpTab;
    @SerializedName("DefinitionName")
    private String definitionName;
    @SerializedName("DiscountBannerImage")
    private String discountBannerImage;
    /**
     * displayCount and limitCount are int, so a fractional JSON value like 2.5 makes Gson fail the
     * whole parse instead of truncating it, while a missing key gives 0.
     */
    @SerializedName("DisplayCount")
    private int displayCount;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ET")
    private String et;
    @SerializedName("FlashSaleID")
    private String flashSaleID;
    @SerializedName("H")
    private String h;
    /**
     * Parsed from a nested JSON object into HubImageBean. It is null if the key is absent or its
     * value is JSON null.
     */
    @SerializedName("Image")
    private HubImageBean image;
    @SerializedName("ImageTabs")
    private String imageTabs;
    @SerializedName("IsActivityID")
    private String isActivityID;
    /**
     * isOE and isPackage keep their "is" prefix in the field name, so the accessors are
     * isOE()/setOE() and isPackage()/setPackage(). The JSON keys remain "IsOE" and "IsPackage".
     */
    @SerializedName("IsOE")
    private boolean isOE;
    @SerializedName("IsPackage")
    private boolean isPackage;
    @SerializedName("LimitCount")
    private int limitCount;
    @SerializedName("MarketingPrice")
    private double marketingPrice;
    /**
     * Unlike the other prices this one is a String, so it is kept as raw text, and a JSON number
     * is turned into its text form instead of being parsed.
     */
    @SerializedName("MemberPlusPrice")
    private String memberPlusPrice;
    /**
     * nextDayArrival and todayArrival are separate flags, both false by default, and nothing in
     * this class stops both from being true.
     */
    @SerializedName("NextDayArrival")
    private boolean nextDayArrival;
    @SerializedName("NodeNo")
    private String nodeNo;
    @SerializedName("Oid")
    private int oid;
    @SerializedName("OilTabs")
    private String oilTabs;
    @SerializedName("Onsale")
    private boolean onsale;
    /**
     * Kept as plain text; the class does not split it or parse it into numbers.
     */
    @SerializedName("PCD")
    private String pcd;
    @SerializedName("Pid")
    private String pid;
    @SerializedName("Place")
    private String place;
    /**
     * price, couponPrice, marketingPrice and beijingPrice are independent. Nothing here derives
     * one from another or checks their order.
     */
    @SerializedName("Price")
    private double price;
    @SerializedName("ProductBannerImage")
    private String productBannerImage;

    @SerializedName("ProductCode")
    private String productCode;

    @SerializedName("ProductColor")
    private String productColor;

    @SerializedName("ProductID")
    private String productID;

    @SerializedName("ProductRefer")
    private int productRefer;

    @SerializedName("ProductSize")
    private String productSize;

    /**
     * Nested object read from "ProductStatistics". Like Image, it is null when the key is absent,
     * so results of getProductStatistics need a null check.
     */
    @SerializedName("ProductStatistics")
    private ProductStatisticBean productStatistics;
    @SerializedName("RecommendImage")
    private String recommendImage;
    @SerializedName("Rim")
    private String rim;
    @SerializedName("RootCategoryName")
    private String rootCategoryName;
    /**
     * The five ShuXing keys are independent strings, and an absent one stays null, so readers must
     * not assume all five are set.
     */
    @SerializedName("ShuXing1")
    private String shuXing1;
    @SerializedName("ShuXing2")
    private String shuXing2;
    @SerializedName("ShuXing3")
    private String shuXing3;
    @SerializedName("ShuXing4")
    private String shuXing4;
    @SerializedName("ShuXing5")
    private String shuXing5;
    @SerializedName("Stand")
    private String stand;
    /**
     * The key is "Stockout" with a lowercase o, which Gson treats as different from the "StockOut"
     * key used by HubDetailTag.
     */
    @SerializedName("Stockout")
    private boolean stockout;
    @SerializedName("Tabs")
    private String tabs;
    @SerializedName("TodayArrival")
    private boolean todayArrival;
    @SerializedName("Unit")
    private String unit;
    @SerializedName("VariantID")
    private String variantID;
    @SerializedName("Weight")
    private String weight;
    @SerializedName("Width")
    private String width;

    /**
     * Every getter returns the field as stored, with no defaulting, copying or formatting. For the
     * nested beans the same instance held here is returned, so changes made to it are seen by this
     * object.
     */
    public String getActivityInfo() {
        return activityInfo;
    }

    public String getAdditionalProperties() {
        return additionalProperties;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public double getBeijingPrice() {
        return beijingPrice;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getCb() {
        return cb;
    }

    public String getColor() {
        return color;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public String getCpRemark() {
        return cpRemark;
    }

    public String getCpTab() {
        return cpTab;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public String getDiscountBannerImage() {
        return discountBannerImage;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEt() {
        return et;
    }

    public String getFlashSaleID() {
        return flashSaleID;
    }

    public String getH() {
        return h;
    }

    public HubImageBean getImage() {
        return image;
    }

    public String getImageTabs() {
        return imageTabs;
    }

    public String getIsActivityID() {
        return isActivityID;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public String getNodeNo() {
        return nodeNo;
    }

    public int getOid() {
        return oid;
    }

    public String getOilTabs() {
        return oilTabs;
    }

    public String getPcd() {
        return pcd;
    }

    public String getPid() {
        return pid;
    }

    public String getPlace() {
        return place;
    }

    public double getPrice() {
        return price;
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductColor() {
        return productColor;
    }

    public String getProductID() {
        return productID;
    }

    public int getProductRefer() {
        return productRefer;
    }

    public String getProductSize() {
        return productSize;
    }

    public ProductStatisticBean getProductStatistics() {
        return productStatistics;
    }

    public String getRecommendImage() {
        return recommendImage;
    }

    public String getRim() {
        return rim;
    }

    public String getRootCategoryName() {
        return rootCategoryName;
    }

    public String getShuXing1() {
        return shuXing1;
    }

    public String getShuXing2() {
        return shuXing2;
    }

    public String getShuXing3() {
        return shuXing3;
    }

    public String getShuXing4() {
        return shuXing4;
    }

    public String getShuXing5() {
        return shuXing5;
    }

    public String getStand() {
        return stand;
    }

    public String getTabs() {
        return tabs;
    }

    public String getUnit() {
        return unit;
    }

    public String getVariantID() {
        return variantID;
    }

    public String getWeight() {
        return weight;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Boolean getters use the is- prefix while the int, double and String ones use get-, which
     * matters to anything that finds properties by JavaBeans naming.
     */
    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public boolean isOE() {
        return isOE;
    }

    public boolean isOnsale() {
        return onsale;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public boolean isStockout() {
        return stockout;
    }

    public boolean isTodayArrival() {
        return todayArrival;
    }

    /**
     * Setters assign without checks, so null, negative prices or empty strings are stored as
     * given.
     */
    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setAdditionalProperties(String additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public void setBeijingPrice(double beijingPrice) {
        this.beijingPrice = beijingPrice;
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

    public void setCb(String cb) {
        this.cb = cb;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCpRemark(String cpRemark) {
        this.cpRemark = cpRemark;
    }

    public void setCpTab(String cpTab) {
        this.cpTab = cpTab;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public void setDiscountBannerImage(String discountBannerImage) {
        this.discountBannerImage = discountBannerImage;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setFlashSaleID(String flashSaleID) {
        this.flashSaleID = flashSaleID;
    }

    public void setH(String h) {
        this.h = h;
    }

    /**
     * Stores the reference passed in rather than a copy, so later edits to that HubImageBean show
     * through getImage.
     */
    public void setImage(HubImageBean image) {
        this.image = image;
    }

    public void setImageTabs(String imageTabs) {
        this.imageTabs = imageTabs;
    }

    public void setIsActivityID(String isActivityID) {
        this.isActivityID = isActivityID;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public void setNodeNo(String nodeNo) {
        this.nodeNo = nodeNo;
    }

    public void setOE(boolean OE) {
        isOE = OE;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setOilTabs(String oilTabs) {
        this.oilTabs = oilTabs;
    }

    public void setOnsale(boolean onsale) {
        this.onsale = onsale;
    }

    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public void setPcd(String pcd) {
        this.pcd = pcd;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductBannerImage(String productBannerImage) {
        this.productBannerImage = productBannerImage;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductRefer(int productRefer) {
        this.productRefer = productRefer;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public void setProductStatistics(ProductStatisticBean productStatistics) {
        this.productStatistics = productStatistics;
    }

    public void setRecommendImage(String recommendImage) {
        this.recommendImage = recommendImage;
    }

    public void setRim(String rim) {
        this.rim = rim;
    }

    public void setRootCategoryName(String rootCategoryName) {
        this.rootCategoryName = rootCategoryName;
    }

    public void setShuXing1(String shuXing1) {
        this.shuXing1 = shuXing1;
    }

    public void setShuXing2(String shuXing2) {
        this.shuXing2 = shuXing2;
    }

    public void setShuXing3(String shuXing3) {
        this.shuXing3 = shuXing3;
    }

    public void setShuXing4(String shuXing4) {
        this.shuXing4 = shuXing4;
    }

    public void setShuXing5(String shuXing5) {
        this.shuXing5 = shuXing5;
    }

    public void setStand(String stand) {
        this.stand = stand;
    }

    public void setStockout(boolean stockout) {
        this.stockout = stockout;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public void setTodayArrival(boolean todayArrival) {
        this.todayArrival = todayArrival;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Always returns null whatever T is requested, so code that obtains instances through ListItem
     * gets no object from this class and must check for null before use.
     */
    @Override
    public <T extends ListItem> T newObject() {
        return null;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {

    }
}
