/*
 * Holds one tire product record as plain fields, filled in one pass by praseFromJson from a
 * JsonObjectWrapper whose keys match the field names. Nearly every value, prices and counts
 * included, is stored as the text the wrapper returns. Only ImageUrls keeps a JSONArray, and only
 * OnSale and Stockout are booleans. Through ListItem, newObject hands out a blank instance, and
 * the getters and setters read and write the fields with no checks.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonObjectWrapper;

import org.json.JSONArray;

@Deprecated
public class TireInfo implements ListItem {
    /**
     * Each field name matches, case included, the JSON key read for it in praseFromJson, so keep
     * the two in step when adding or renaming a field.
     */
    private String ProductID;
    private String VariantID;
    private String DisplayName;
    /**
     * Prices, counts and rates are kept as raw text. Nothing here parses or validates them, so a
     * caller doing arithmetic must convert them and handle text that is not a number.
     */
    private String Price;
    /**
     * Stored as a string, so test it by comparing text rather than as a boolean.
     */
    private String IsOE;    //true/false
    private String ProductRefer;
    private String DisplayCount;
    private String MarketingPrice;
    private String OrderQuantity;
    private String SalesQuantity;
    private String CommentTimes;
    private String ShaiDanQuantity;
    private String CommentRate;
    private String Brand;   //轮胎品牌
    private String SpeedRating;
    private String LoadIndex;
    private String ROF;
    private String Type;    //轮胎类型
    private String Place;   //产地
    private String Pattern; //轮胎纹路
    private String Size;
    /**
     * Keeps the JSONArray object the wrapper returns, and getImageUrls hands back that same
     * reference, so changing the returned array changes this record.
     */
    private JSONArray ImageUrls;    //产品图片
    private String BeiJingPrice;

    /**
     * These are the only two boolean fields, and before praseFromJson runs they hold Java's
     * default of false.
     */
    private boolean OnSale;
    private boolean Stockout;
    private String ShuXing3;
    private String ShuXing5;
    private String CP_Tab;
    private String ServiceTab;  //服务内容

    public String getServiceTab() {
        return ServiceTab;
    }

    public void setServiceTab(String serviceTab) {
        ServiceTab = serviceTab;
    }

    public boolean isStockout() {
        return Stockout;
    }

    public void setStockout(boolean stockout) {
        Stockout = stockout;
    }

    public boolean isOnSale() {
        return OnSale;
    }

    public void setOnSale(boolean onSale) {
        OnSale = onSale;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getIsOE() {
        return IsOE;
    }

    public void setIsOE(String isOE) {
        IsOE = isOE;
    }


    public String getDisplayCount() {
        return DisplayCount;
    }

    public void setDisplayCount(String displayCount) {
        DisplayCount = displayCount;
    }

    public String getProductRefer() {
        return ProductRefer;
    }

    public void setProductRefer(String productRefer) {
        ProductRefer = productRefer;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public String getOrderQuantity() {
        return OrderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        OrderQuantity = orderQuantity;
    }

    public String getSalesQuantity() {
        return SalesQuantity;
    }

    public void setSalesQuantity(String salesQuantity) {
        SalesQuantity = salesQuantity;
    }

    public String getCommentTimes() {
        return CommentTimes;
    }

    public void setCommentTimes(String commentTimes) {
        CommentTimes = commentTimes;
    }

    public String getShaiDanQuantity() {
        return ShaiDanQuantity;
    }

    public void setShaiDanQuantity(String shaiDanQuantity) {
        ShaiDanQuantity = shaiDanQuantity;
    }

    public String getCommentRate() {
        return CommentRate;
    }

    public void setCommentRate(String commentRate) {
        CommentRate = commentRate;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getSpeedRating() {
        return SpeedRating;
    }

    public void setSpeedRating(String speedRating) {
        SpeedRating = speedRating;
    }

    public String getLoadIndex() {
        return LoadIndex;
    }

    public void setLoadIndex(String loadIndex) {
        LoadIndex = loadIndex;
    }

    public String getROF() {
        return ROF;
    }

    /**
     * The parameter shadows the field, so this. is needed; without it the line would assign the
     * parameter to itself and leave ROF unchanged.
     */
    public void setROF(String ROF) {
        this.ROF = ROF;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getPattern() {
        return Pattern;
    }

    public void setPattern(String pattern) {
        Pattern = pattern;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public JSONArray getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(JSONArray imageUrls) {
        ImageUrls = imageUrls;
    }

    public String getBeiJingPrice() {
        return BeiJingPrice;
    }

    public void setBeiJingPrice(String beiJingPrice) {
        BeiJingPrice = beiJingPrice;
    }

    /**
     * Returns a new, empty TireInfo rather than a copy, so no field of this instance is carried
     * over.
     */
    @Override
    public TireInfo newObject() {
        return new TireInfo();
    }

    /**
     * Overwrites every field from its same-named key in one pass with no early exit. Each setter
     * writes a distinct field, so the call order does not affect the result. When a key is absent,
     * the field takes whatever the wrapper's opt method returns for it.
     */
    @Override
    public void praseFromJson(JsonObjectWrapper json) {
        setProductID(json.optString("ProductID"));
        setVariantID(json.optString("VariantID"));
        setDisplayName(json.optString("DisplayName"));
        setPrice(json.optString("Price"));
        setIsOE(json.optString("IsOE"));
        setProductRefer(json.optString("ProductRefer"));
        setDisplayCount(json.optString("DisplayCount"));
        setMarketingPrice(json.optString("MarketingPrice"));
        setOrderQuantity(json.optString("OrderQuantity"));
        setSalesQuantity(json.optString("SalesQuantity"));
        setCommentTimes(json.optString("CommentTimes"));
        setShaiDanQuantity(json.optString("ShaiDanQuantity"));
        setCommentRate(json.optString("CommentRate"));
        setBrand(json.optString("Brand"));
        setSpeedRating(json.optString("SpeedRating"));
        setLoadIndex(json.optString("LoadIndex"));
        setROF(json.optString("ROF"));
        setType(json.optString("Type"));
        setPlace(json.optString("Place"));
        setPattern(json.optString("Pattern"));
        setSize(json.optString("Size"));
        // Image URLs arrive as an array, so optJSONArray is used instead of optString.
        setImageUrls(json.optJSONArray("ImageUrls"));
        // ShuXing3, ShuXing5 and CP_Tab are filled here even though their accessors are declared
        // after this method.
        setShuXing3(json.optString("ShuXing3"));
        setShuXing5(json.optString("ShuXing5"));
        setCP_Tab(json.optString("CP_Tab"));
        // Unlike the other text fields, this value is read with optValue and turned into text by
        // concatenation. A number therefore comes out in its default string form, and a null
        // result would be stored as the text null.
        setBeiJingPrice("" + json.optValue("BeiJingPrice"));
        // Read with optBoolean, so these two stay real booleans rather than text.
        setOnSale(json.optBoolean("OnSale"));
        setStockout(json.optBoolean("Stockout"));
        setServiceTab(json.optString("ServiceTab"));
    }

    public String getShuXing3() {
        return ShuXing3;
    }

    public void setShuXing3(String shuXing3) {
        ShuXing3 = shuXing3;
    }

    public String getShuXing5() {
        return ShuXing5;
    }

    public void setShuXing5(String shuXing5) {
        ShuXing5 = shuXing5;
    }

    public String getCP_Tab() {
        return CP_Tab;
    }

    /**
     * As in setROF, this. is required because the parameter has the field's name.
     */
    public void setCP_Tab(String CP_Tab) {
        this.CP_Tab = CP_Tab;
    }
}
