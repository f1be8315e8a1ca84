/*
 * Serializable service entry. Through SerializedName alternates, Gson fills its fields from either
 * PascalCase or camelCase JSON keys. The price is kept as the raw string and is turned into a
 * number only when read, through TextUtil's safe parse. getServicePrice then formats that number
 * to two decimals.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CPServices implements Serializable {

    /**
     * Gson writes the value name when serializing; when deserializing it accepts either the value
     * name or the alternate. The same pattern applies to each field below.
     */
    @SerializedName(value = "DisplayName", alternate = "displayName")
    private String displayName;
    @SerializedName(value = "InstallServicePID", alternate = "installServicePid")
    private String installServicePID;
    @SerializedName(value = "ProductPID", alternate = "productPid")
    private String productPID;
    @SerializedName(value = "ServicePrice", alternate = "servicePrice")
    private String servicePrice;
    @SerializedName(value = "Sort", alternate = "sort")
    private String sort;

    public String getDisplayName() {
        return displayName;
    }

    public String getInstallServicePID() {
        return installServicePID;
    }

    public String getProductPID() {
        return productPID;
    }

    /**
     * The stored string is never altered. Both price getters parse it again on each call, so any
     * change to the parsing in TextUtil affects both.
     */
    public String getServicePrice() {
        return TextUtil.formatTwoDecimalsSafe(TextUtil.parseDoubleSafe(servicePrice));
    }

    public double getServicePriceNum() {
        return TextUtil.parseDoubleSafe(servicePrice);
    }

    public String getSort() {
        return sort;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setInstallServicePID(String installServicePID) {
        this.installServicePID = installServicePID;
    }

    public void setProductPID(String productPID) {
        this.productPID = productPID;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
