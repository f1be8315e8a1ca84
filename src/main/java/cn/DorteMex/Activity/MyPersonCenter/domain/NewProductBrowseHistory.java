/*
 * Holds one product entry decoded from JSON, with its identifier, images, several prices, stock
 * status and notification fields. Each field binds from either of two key spellings through the
 * SerializedName value and alternate names. The pid may pack a product id and a variant id joined
 * by a vertical bar, and getProductID and getVariantID split it again through splitPIdVid on every
 * call. Three prices are parsed to double in their getters while the rest stay strings, and
 * isSelected holds selection state outside any serialized form.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewProductBrowseHistory implements Serializable {

    /**
     * 无扩展Pid：6408298
     * 扩展Pid：6513610|2332514
     */
    @SerializedName(value = "Pid", alternate = "productId")
    private String pid;

    /**
     * 图片路径
     */
    @SerializedName(value = "ProductImages", alternate = "productImages")
    private String ProductImages;

    /**
     * 商品名称
     */
    @SerializedName(value = "DisplayName", alternate = "displayName")
    private String DisplayName;

    /**
     * 原价
     */
    @SerializedName(value = "OriginalPrice", alternate = "originalPrice")
    private String originalPrice;

    /**
     * 当前价格
     */
    @SerializedName(value = "Price", alternate = "price")
    private String Price;

    /**
     * 商品状态 0 有货 1 无货  缺货登记
     */
    @SerializedName(value = "Status", alternate = "status")
    private int status;

    /**
     * 缺货登记时间
     */
    @SerializedName(value = "UpdateTime", alternate = "createTime")
    private String browseTime;

    /**
     * 会员价
     */
    @SerializedName(value = "MemberPlusPrice", alternate = "memberPlusPrice")
    private String memberPrice;

    /**
     * 优惠金额
     */
    @SerializedName(value = "CouponPrice", alternate = "couponPrice")
    private String couponPrice;

    /**
     * 差异化价格
     */
    @SerializedName(value = "DifferencesPrice", alternate = "differencesPrice")
    private String differencesPrice;

    /**
     * 营销价
     */
    @SerializedName(value = "MarketingPrice", alternate = "marketingPrice")
    private String marketingPrice;

    /**
     * 降价通知次数
     */
    @SerializedName(value = "ReducePriroBex", alternate = "reducePriroBex")
    private String reducePriroBex;

    /**
     * 是否降价通知 0未通知 大于0已通知
     */
    @SerializedName(value = "ReducePriroBexID", alternate = "reducePriroBexId")
    private String reducePriroBexID;
    /**
     * 服务id
     */
    @SerializedName(value = "Pkid", alternate = "id")
    private int PKid;

    /**
     * 专题id
     */
    @SerializedName(value = "ActivityId", alternate = "activityId")
    private String FlashSaleID;

    /**
     * Filled from "Tabs" or "tabs"; when neither key is present the list stays null, so callers of
     * getTabs must handle null.
     */
    @SerializedName(value = "Tabs", alternate = "tabs")
    private List<Label> tabs;

    /**
     * Bound from "TakePrice" or "takePrice"; the accessors are named getGetTakePrice and
     * setGetTakePrice because the field name itself begins with "get".
     */
    @SerializedName(value = "TakePrice", alternate = "takePrice")
    private GetTakePrice getTakePrice;
    /**
     * 商品banner图片地址
     */
    private String productBannerImage;

    /**
     * true：该商品为选中状态，false:该商品为未选中状态
     */
    private transient boolean isSelected;

    /**
     * browseTime comes from "UpdateTime" or "createTime", so which time is returned depends on
     * which JSON shape was decoded.
     */
    public String getBrowseTime() {
        return browseTime;
    }

    /**
     * Reparses the stored text through TextUtil.parseDoubleSafe on each call, as
     * getDifferencesPrice and getPrice do; the setters store text, not a number.
     */
    public double getCouponPrice() {
        return TextUtil.parseDoubleSafe(couponPrice);
    }

    public double getDifferencesPrice() {
        return TextUtil.parseDoubleSafe(differencesPrice);
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getFlashSaleID() {
        return FlashSaleID;
    }

    public GetTakePrice getGetTakePrice() {
        return getTakePrice;
    }

    /**
     * Unlike getPrice, this getter, getMemberPrice and getOriginalPrice return raw strings, so
     * callers parse or format them themselves.
     */
    public String getMarketingPrice() {
        return marketingPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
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

    public double getPrice() {
        return TextUtil.parseDoubleSafe(Price);
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    /**
     * 获得productID
     */
    public String getProductID() {
        // Takes the part before the first bar. "123|45" and "123" both give "123", while "|45"
        // gives "". A null or empty pid also gives "", because splitting "" yields one empty
        // element.
        String[] pids = splitPIdVid(pid);
        return pids.length > 0 ? pids[0] : "";
    }

    public String getProductImages() {
        return ProductImages;
    }

    public String getReducePriroBex() {
        return reducePriroBex;
    }

    public String getReducePriroBexID() {
        return reducePriroBexID;
    }

    public int getStatus() {
        return status;
    }

    public List<Label> getTabs() {
        return tabs;
    }

    /**
     * 获得variantID
     */
    public String getVariantID() {
        // Takes the part after the first bar, or "" when there is none. "123|45" gives "45" and
        // "123" gives "". Because split drops trailing empty strings, "123|" also gives "", and
        // parts after a second bar are ignored.
        String[] pids = splitPIdVid(pid);
        return pids.length > 1 ? pids[1] : "";
    }

    /**
     * Only status 0 counts as on sale. soldOut is its exact complement, so any nonzero status, not
     * just 1, reads as sold out.
     */
    public boolean isOnSale(){
        return status == 0;
    }

    /**
     * isSelected is transient, so Java serialization and Gson's default settings skip it, and a
     * rebuilt object starts as false.
     */
    public boolean isSelected() {
        return isSelected;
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

    public void setGetTakePrice(GetTakePrice getTakePrice) {
        this.getTakePrice = getTakePrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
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
        Price = price;
    }

    public void setProductBannerImage(String productBannerImage) {
        this.productBannerImage = productBannerImage;
    }

    public void setProductImages(String productImages) {
        ProductImages = productImages;
    }

    public void setReducePriroBex(String reducePriroBex) {
        this.reducePriroBex = reducePriroBex;
    }

    public void setReducePriroBexID(String reducePriroBexID) {
        this.reducePriroBexID = reducePriroBexID;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTabs(List<Label> tabs) {
        this.tabs = tabs;
    }

    public boolean soldOut(){
        return status != 0;
    }

    /**
     * The bar is escaped because split takes a regular expression, where a bare "|" would match
     * the empty string and split between every character.
     */
    private String[] splitPIdVid(String pkID){
        // Null becomes "" so that split cannot throw and both callers get at least one element.
        if(pkID == null){
            pkID = "";
        }
        return pkID.split("\\|");
    }


}
