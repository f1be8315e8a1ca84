/*
 * Gson-mapped search result package with descriptive text, prices kept as raw strings, and its
 * list of contained products. Most keys accept both a capitalized and a lower-camel name, but
 * ProductType and Pid accept only the capitalized form. avatarUrl has no annotation, so Gson
 * matches it by its field name.
 */
package cn.DorteMex.Activity.search.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchEasyMaintenanceBean implements Serializable {
    @SerializedName(value = "PackageType", alternate = "packageType")
    private String packageType;
    @SerializedName(value = "HeadPicUrl", alternate = "headPicUrl")
    private String headPicUrl;
    /**
     * Compared against "baoyang" by isEasyMaintenance.
     */
    @SerializedName(value = "ProductType")
    private String productType; // 商品类型
    @SerializedName(value = "Description", alternate = "description")
    private String description;
    @SerializedName(value = "PackageId", alternate = "packageId")
    private String packageId;
    @SerializedName(value = "SellPrice", alternate = "sellPrice")
    private String sellPrice; // 具体价格
    @SerializedName(value = "OriginPrice", alternate = "originPrice")
    private String originPrice; // 原价
    /**
     * Matched by Gson through the plain field name "avatarUrl".
     */
    private String avatarUrl;
    @SerializedName(value = "Pid")
    private String pid;
    @SerializedName(value = "PackageProducts", alternate = "packageProducts")
    private List<SearchEasyMaintenanceProduct> productList;
    @SerializedName(value = "Title", alternate = "title")
    private String title;
    @SerializedName(value = "Discount", alternate = "discount")
    private String discount;// 折扣
    @SerializedName(value = "MarketPrice", alternate = "marketPrice")
    private String marketPrice; // 市场价

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPid() {
        return pid;
    }

    public List<SearchEasyMaintenanceProduct> getProductList() {
        return productList;
    }

    public String getProductType() {
        return productType;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEasyMaintenance() {
        // Exact, case-sensitive match that is null-safe through TextUtils.equals, so a missing
        // product type gives false.
        return TextUtils.equals(productType, "baoyang");
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductList(List<SearchEasyMaintenanceProduct> productList) {
        this.productList = productList;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
