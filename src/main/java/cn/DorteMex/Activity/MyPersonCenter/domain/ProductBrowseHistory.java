/*
 * Holds one browsed-product record that Gson fills from JSON, with the SerializedName keys as the
 * wire names. Three price strings (coupon, difference and current price) are parsed to double on
 * read through CarTextUtils.parseDoubleSafe, while the marketing, member and original prices are
 * returned as the raw strings. The pid string packs a product ID and a variant ID separated by
 * "|", and getProductID and getVariantID split it apart on every call. The selection flag is
 * transient, so neither Java serialization nor Gson's default settings carry it, and it lives only
 * in memory.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.CarTextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品浏览记录
 */

public class ProductBrowseHistory implements Serializable {

    /**
     * Filled from the JSON key UpdateTime, so the field name and the wire key differ.
     */
    @SerializedName("UpdateTime")
    private String browseTime;
    @SerializedName("CouponPrice")
    private String couponPrice;
    @SerializedName("DifferencesPrice")
    private String differencesPrice;
    @SerializedName("DisplayName")
    private String DisplayName;//商品名称
    @SerializedName("ActivityId")
    private String FlashSaleID;//活动ID
    /**
     * A field despite its name; its accessor is therefore getGetTakePrice and its setter
     * setGetTakePrice.
     */
    @SerializedName("TakePrice")
    private TakePrice getTakePrice;
    @SerializedName("MarketingPrice")
    private String marketingPrice;
    @SerializedName("MemberPlusPrice")
    private String memberPlusPrice;//会员价
    @SerializedName("OriginalPrice")
    private String originalPrice;//原价
    /**
     * An int, so a record whose JSON lacks Pkid keeps the default 0.
     */
    @SerializedName("Pkid")
    private int PKid;
    @SerializedName("Pid")
    private String pid;
    @SerializedName("Price")
    private String Price;//当前价格
    @SerializedName("ProductImages")
    private String ProductImages;//商品图片
    @SerializedName("Status")
    private int status;//商品状态
    @SerializedName("Tabs")
    private List<Label> tabs;//标签


    /**
     * 是否选中状态
     */
    private transient boolean isSelected;

    public String getBrowseTime() {
        return browseTime;
    }

    /**
     * Returns the parsed double rather than the stored string, unlike getMarketingPrice or
     * getOriginalPrice.
     */
    public double getCouponPrice() {
        return CarTextUtils.parseDoubleSafe(couponPrice);
    }

    public double getDifferencesPrice() {
        return CarTextUtils.parseDoubleSafe(differencesPrice);
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getFlashSaleID() {
        return FlashSaleID;
    }

    public TakePrice getGetTakePrice() {
        return getTakePrice;
    }

    /**
     * Passed through as the raw string with no parsing.
     */
    public String getMarketingPrice() {
        return marketingPrice;
    }

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getPKid() {
        return PKid;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Parsed from the stored string on each call; setPrice takes the unparsed string form.
     */
    public double getPrice() {
        return CarTextUtils.parseDoubleSafe(Price);
    }

    public String getProductImages() {
        return ProductImages;
    }

    public int getStatus() {
        return status;
    }

    public List<Label> getTabs() {
        return tabs;
    }

    public void setBrowseTime(String browseTime) {
        this.browseTime = browseTime;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDifferencesPrice(String differencesPrice) {
        this.differencesPrice = differencesPrice;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setFlashSaleID(String flashSaleID) {
        FlashSaleID = flashSaleID;
    }

    public void setGetTakePrice(TakePrice getTakePrice) {
        this.getTakePrice = getTakePrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPKid(int PKid) {
        this.PKid = PKid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public void setProductImages(String productImages) {
        ProductImages = productImages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTabs(List<Label> tabs) {
        this.tabs = tabs;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A null pid becomes "", and splitting "" gives a one-element array holding "", so both ID
     * getters return "". The pipe is escaped because split takes a regex, where a bare "|" is an
     * empty alternation. Trailing empty pieces are dropped: "P1|" gives ["P1"], and "|" gives an
     * empty array.
     */
    private String[] splitPIdVid(String pid) {
        if (pid == null) pid = "";
        return pid.split("\\|");
    }

    public String getVariantID() {
        // Splits twice per call. For "P1|V9|X" the result is "V9", and later segments are ignored.
        // For "P1" or "P1|" the array has one element, so the result is "".
        return splitPIdVid(pid).length > 1 ? splitPIdVid(pid)[1] : "";
    }

    public String getProductID() {
        // The length check matters for the pid "|", which splits to an empty array and yields "".
        // For "P1|V9" the result is "P1".
        return splitPIdVid(pid).length > 0 ? splitPIdVid(pid)[0] : "";
    }

    /** 商品是否下架 */
    public boolean soldOut() {
        // Only 0 counts as on sale, so any other status, negative ones included, reports sold out.
        return this.status != 0;// 0上架，其他下架
    }
}
