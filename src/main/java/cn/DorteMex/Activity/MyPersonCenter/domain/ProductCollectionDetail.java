/*
 * Holds one collected product parsed by Gson. Most annotated fields take a PascalCase key and also
 * accept a camelCase alternate when read. Prices are kept as strings: getCouponPrice and getPrice
 * turn theirs into doubles through StringUtils.parseDouble, while the other price getters return
 * the raw text. The pid string carries a product id and an optional variant id joined by '|',
 * which getProductID and getVariantID split apart on every call. The selection flag is transient,
 * so it lives only on the object in memory.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductCollectionDetail implements Serializable {
    /**
     * Gson reads either the value or the alternate name, and writes only the value name.
     */
    @SerializedName(value = "ReducePriroBexID",alternate = {"reducePriroBexId"})
    private String reducePriroBexID;
    @SerializedName(value = "ReducePriroBex",alternate = {"reducePriroBex"})
    private String reducePriroBex;

    @SerializedName(value = "CouponPrice",alternate = {"couponPrice"})
    private String couponPrice;

    @SerializedName(value = "MarketingPrice",alternate = {"marketingPrice"})
    private String marketingPrice;

    /**
     * The "ActivityId" key is stored in FlashSaleID, so the JSON key and the field name do not
     * match.
     */
    @SerializedName(value = "ActivityId",alternate = {"activityId"})
    private String FlashSaleID;

    /**
     * The "MemberPlusPrice" key is stored in memberPrice.
     */
    @SerializedName(value = "MemberPlusPrice",alternate = {"memberPlusPrice"})
    private String memberPrice;

    /**
     * This field has no annotation, so Gson matches the key "productBannerImage" exactly. It has
     * no setter, so only deserialization fills it.
     */
    private String productBannerImage;

    private String pricePrompt;

    @SerializedName(value = "ProductImages",alternate = {"productImages"})
    private String ProductImages;

    @SerializedName(value = "DisplayName",alternate = {"displayName"})
    private String DisplayName;

    @SerializedName(value = "Price",alternate = {"price"})
    private String Price;

    /**
     * Filled from "Pkid" or "id". It stays 0 when neither key is present.
     */
    @SerializedName(value = "Pkid",alternate = {"id"})
    private int PKid;

    /**
     * Holds "product|variant", for example "P1|V2", or a bare product id such as "P1".
     */
    @SerializedName(value = "Pid",alternate = {"productId"})
    private String pid;

    @SerializedName(value = "OriginalPrice",alternate = {"originalPrice"})
    private String originalPrice;

    /**
     * Transient, so Gson and Java serialization both skip it. It holds only the list selection
     * state.
     */
    private transient boolean isSelected;

    @SerializedName(value = "TakePrice",alternate = {"takePrice"})
    private GetTakePrice getTakePrice;

    /**
     * isOnSale treats 0 as on sale. A missing key leaves the default 0, so such an item counts as
     * on sale.
     */
    @SerializedName(value = "Status",alternate = {"status"})
    private int status;

    @SerializedName(value = "Tabs",alternate = {"tabs"})
    private List<Label> tabs;

    public List<Label> getTabs() {
        return tabs;
    }

    public void setTabs(List<Label> tabs) {
        this.tabs = tabs;
    }

    public void setCouponPrice(String couponPrice){
        this.couponPrice=couponPrice;
    }


    public String getFlashSaleID(){
        return FlashSaleID;
    }
    public void setFlashSaleID(String FlashSaleID){
        this.FlashSaleID=FlashSaleID;
    }
    /**
     * Starts as true when the object is built through its constructor.
     */
    private Boolean showPrice = true;

    /**
     * 券后价
     */
    public double getCouponPrice() {
        // The setter stores text and this getter parses it on each call, so the two use different
        // types.
        return StringUtils.parseDouble(couponPrice);
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        this.DisplayName = displayName;
    }

    public GetTakePrice getGetTakePrice() {
        return getTakePrice;
    }

    public void setGetTakePrice(GetTakePrice getTakePrice) {
        this.getTakePrice = getTakePrice;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPKid() {
        return PKid;
    }

    public void setPKid(int PKid) {
        this.PKid = PKid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public double getPrice() {
        // Parsed from the stored string on every call, like getCouponPrice.
        return StringUtils.parseDouble(Price);
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public String getPricePrompt() {
        return pricePrompt;
    }

    public void setPricePrompt(String pricePrompt) {
        this.pricePrompt = pricePrompt;
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    /**
     * "P1|V2" gives "P1". A null pid is split as "", which yields one empty element, so the result
     * is "".
     */
    public String getProductID() {
        String[] ids = splitPIdVid(pid);
        return ids.length > 0 ? ids[0] : "";
    }
    /**
     * 获取Vid
     */
    public String getVariantID(){
        // "P1|V2" gives "V2". Both "P1" and "P1|" give "", because split drops trailing empty
        // strings and leaves a single element.
        String[] ids = splitPIdVid(pid);
        return ids.length > 1 ? ids[1] : "";
    }

    private String[] splitPIdVid(String id) {
        if (id == null) id = "";
        // The bar is escaped because split takes a regex, and a bare '|' would match the empty
        // string everywhere.
        return id.split("\\|");
    }

    public String getProductImages() {
        return ProductImages;
    }

    public void setProductImages(String productImages) {
        ProductImages = productImages;
    }

    public String getReducePriroBex() {
        return reducePriroBex;
    }

    public void setReducePriroBex(String reducePriroBex) {
        this.reducePriroBex = reducePriroBex;
    }

    public String getReducePriroBexID() {
        return reducePriroBexID;
    }

    public void setReducePriroBexID(String reducePriroBexID) {
        this.reducePriroBexID = reducePriroBexID;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOnSale() {
        // Only status 0 counts as on sale. Any other value, negative ones included, returns false.
        return status == 0;
    }

    public Boolean getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(Boolean showPrice) {
        this.showPrice = showPrice;
    }




    /** Price drop since the item was collected (yuan); 0 when it did not drop. The key is PascalCase like its neighbours (the tree gives none); camelCase is accepted. */
    @SerializedName(value = "DifferencesPrice", alternate = {"differencesPrice"})
    private double differencesPrice;

    public double getDifferencesPrice() {
        return differencesPrice;
    }

    public void setDifferencesPrice(double differencesPrice) {
        this.differencesPrice = differencesPrice;
    }
}
