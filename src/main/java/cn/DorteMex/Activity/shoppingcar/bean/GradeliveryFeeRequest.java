/*
 * Request body for a delivery-fee query, holding product type, install-or-deliver mode, province,
 * city and district, a source tag and product pids. It is usually built whole through the
 * constructor, setters allow later changes, and toString turns it into JSON using the annotated
 * key names.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GradeliveryFeeRequest implements Serializable {
    /**
     * 产品类型代码
     */
    @SerializedName("productType")
    private int productType;
    /**
     * 配送方式，true:安装；false:配送
     */
    @SerializedName("isShopInstall")
    private boolean isShopInstall;
    @SerializedName("province")
    private String province;// 省
    @SerializedName("city")
    private String city;// 市
    @SerializedName("district")
    private String district;// 区
    @SerializedName("source")
    private String source;// 来源
    @SerializedName("pids")
    private List<String> pids;// 产品pid集合

    /**
     * Arguments go in field order; province, city, district and source are all strings, so
     * swapping two of them still compiles and sends wrong values.
     */
    public GradeliveryFeeRequest(int productType, boolean isShopInstall, String province, String city, String district, String source, List<String> pids) {
        this.productType = productType;
        this.isShopInstall = isShopInstall;
        this.province = province;
        this.city = city;
        this.district = district;
        this.source = source;
        // The caller's list is stored as is, so later changes to it show up in this request.
        this.pids = pids;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public boolean getIsShopInstall() {
        return isShopInstall;
    }

    public List<String> getPids() {
        return pids;
    }

    public int getProductType() {
        return productType;
    }

    public String getProvince() {
        return province;
    }

    public String getSource() {
        return source;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIsShopInstall(boolean isShopInstall) {
        this.isShopInstall = isShopInstall;
    }

    public void setPids(List<String> pids) {
        this.pids = pids;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    @NonNull
    public String toString() {
        // A fresh default Gson is built on every call; it leaves out null fields, so a null city
        // is omitted rather than written as null, while the int and boolean always appear.
        return new Gson().toJson(this);
    }
}
