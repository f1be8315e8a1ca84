/*
 * Gson-mapped presale record of an order: sent flag, presale text, expected delivery time,
 * price-protection flag, and the province, city and county, each as an id and a name. Its JSON
 * keys start with capital letters, and since Gson matches keys by exact case, it will not read the
 * lowercase showSent or presaleInfo used by OrderSonPreSale. Every getter returns the raw field
 * with no null guard.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreSaleOrderInfo implements Serializable {
    /**
     * The getter is isSent and the setter setSent, following the JavaBean boolean pattern rather
     * than the field name; a missing IsSent key leaves false.
     */
    @SerializedName("IsSent")
    public boolean isSent;
    @SerializedName("PresaleInfo")
    public String preSaleInfo;
    /**
     * Kept as the raw string from ExpectDeliveryTime; no date parsing happens here.
     */
    @SerializedName("ExpectDeliveryTime")
    public String expectDeliveryTime;
    @SerializedName("ShowPriceProtection")
    public boolean showPriceProtection;
    /**
     * Each region comes as an id and a name read separately; nothing keeps the two consistent, and
     * an absent id stays 0 while its name stays null.
     */
    @SerializedName("ProvinceId")
    public int provinceId;
    @SerializedName("ProvinceName")
    public String provinceName;
    @SerializedName("CityId")
    public int cityId;
    @SerializedName("CityName")
    public String cityName;
    @SerializedName("CountyId")
    public int countyId;
    @SerializedName("CountyName")
    public String countyName;




    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    /**
     * Unlike OrderSonPreSale.getPreSaleInfo, this can return null.
     */
    public String getPreSaleInfo() {
        return preSaleInfo;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public boolean isSent() {
        return isSent;
    }

    public boolean isShowPriceProtection() {
        return showPriceProtection;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setExpectDeliveryTime(String expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
    }

    public void setPreSaleInfo(String preSaleInfo) {
        this.preSaleInfo = preSaleInfo;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public void setShowPriceProtection(boolean showPriceProtection) {
        this.showPriceProtection = showPriceProtection;
    }

    @Override
    public String toString() {
        return "PreSaleOrderInfo{" +
                "isSent=" + isSent +
                ", preSaleInfo='" + preSaleInfo + '\'' +
                ", expectDeliveryTime='" + expectDeliveryTime + '\'' +
                ", showPriceProtection=" + showPriceProtection +
                ", provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", countyId=" + countyId +
                ", countyName='" + countyName + '\'' +
                '}';
    }
}
