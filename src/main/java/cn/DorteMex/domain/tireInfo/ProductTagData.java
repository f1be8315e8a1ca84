/*
 * Gathers tag and display data for one product: a list of ProductAndServiceTagBean entries, OE and
 * stock flags, a stock-out code, several image and icon strings, and a nested TireExtendInfoBean.
 * It extends BaseBean and is filled by Gson from the @SerializedName keys. Setters store values
 * without checks, and toString prints every field.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireList.TireExtendInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductTagData extends BaseBean {
    /**
     * Each element carries its own ServiceTag, separate from the top-level serviceTag field below,
     * and nothing here reconciles the two.
     */
    @SerializedName("ProductTags")
    private List<ProductAndServiceTagBean> productTags;

    /**
     * The key IsOE maps to a field named oe, so the accessors are isOe() and setOe().
     */
    @SerializedName("IsOE")
    private boolean oe;

    @SerializedName("ProductRefer")
    private int productRefer;

    @SerializedName("TireBackgroundIcon")
    private String tireBackgroundIcon;

    @SerializedName("ServiceTag")
    private String serviceTag;

    /**
     * A boolean and an int code for stock are read from different keys, and nothing here keeps
     * them in agreement, so code should read the one it needs.
     */
    @SerializedName("StockOut")
    private boolean stockOut;

    @SerializedName("StockOutStatus")
    private int stockOutStatus;

    @SerializedName("ProductBannerImage")
    private String productBannerImage;

    @SerializedName("ProductDetailImage")
    private String productDetailImage;

    /**
     * Stored beside tireBackgroundIcon under a different key; both strings are kept, and this
     * class does not choose between them.
     */
    @SerializedName("NewTireBackgroundIcon")
    private String newTireBackgroundIcon;

    /**
     * Comes from the tireList package, unlike ProductAndServiceTagBean, which sits in this
     * package.
     */
    @SerializedName("TireExtendInfo")
    private TireExtendInfoBean tireExtendInfo;

    public String getNewTireBackgroundIcon() {
        return newTireBackgroundIcon;
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    public String getProductDetailImage() {
        return productDetailImage;
    }

    public int getProductRefer() {
        return productRefer;
    }

    public List<ProductAndServiceTagBean> getProductTags() {
        return productTags;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public int getStockOutStatus() {
        return stockOutStatus;
    }

    public String getTireBackgroundIcon() {
        return tireBackgroundIcon;
    }

    public TireExtendInfoBean getTireExtendInfo() {
        return tireExtendInfo;
    }

    public boolean isOe() {
        return oe;
    }

    public boolean isStockOut() {
        return stockOut;
    }

    public void setNewTireBackgroundIcon(String newTireBackgroundIcon) {
        this.newTireBackgroundIcon = newTireBackgroundIcon;
    }

    public void setOe(boolean oe) {
        this.oe = oe;
    }

    public void setProductBannerImage(String productBannerImage) {
        this.productBannerImage = productBannerImage;
    }

    public void setProductDetailImage(String productDetailImage) {
        this.productDetailImage = productDetailImage;
    }

    public void setProductRefer(int productRefer) {
        this.productRefer = productRefer;
    }

    public void setProductTags(List<ProductAndServiceTagBean> productTags) {
        this.productTags = productTags;
    }

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    public void setStockOut(boolean stockOut) {
        this.stockOut = stockOut;
    }

    public void setStockOutStatus(int stockOutStatus) {
        this.stockOutStatus = stockOutStatus;
    }

    public void setTireBackgroundIcon(String tireBackgroundIcon) {
        this.tireBackgroundIcon = tireBackgroundIcon;
    }

    public void setTireExtendInfo(TireExtendInfoBean tireExtendInfo) {
        this.tireExtendInfo = tireExtendInfo;
    }

    @Override
    public String toString() {
        return "ProductTagData{" +
                "productTags=" + productTags +
                ", oe=" + oe +
                ", productRefer=" + productRefer +
                ", tireBackgroundIcon='" + tireBackgroundIcon + '\'' +
                ", serviceTag='" + serviceTag + '\'' +
                ", stockOut=" + stockOut +
                '\'' + ", stockOutStatus=" + stockOutStatus + '\'' +
                ", productBannerImage='" + productBannerImage + '\'' +
                ", productDetailImage='" + productDetailImage + '\'' +
                ", newTireBackgroundIcon='" + newTireBackgroundIcon + '\'' +
                ", tireExtendInfo=" + tireExtendInfo +
                '}';
    }
}
