/*
 * Holds one shop's brand entry as four strings. They are filled either by Gson through the
 * SerializedName keys or by praseFromJson, which reads the same keys through JsonHelper. newObject
 * hands out a fresh empty instance, and toString prints all four fields.
 */
package cn.DorteMex.domain.store;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class PaintingBrand implements ListItem {

    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("BrandNo")
    private String brandNo;
    @SerializedName("BrandType")
    private String brandType;
    @SerializedName("ShopId")
    private String shopId;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandNo() {
        return brandNo;
    }

    public String getBrandType() {
        return brandType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Sets all four fields, one JsonHelper key per setter, replacing any earlier values. Each key
     * must stay equal to the annotation on its field so that both parsing paths agree.
     */
    @Override
    public void praseFromJson(JsonHelper json) {
        setBrandName(json.getString("BrandName"));
        setBrandNo(json.getString("BrandNo"));
        setBrandType(json.getString("BrandType"));
        setShopId(json.getString("ShopId"));
    }

    /**
     * Returns a new, unfilled PaintingBrand, not this.
     */
    @Override
    public PaintingBrand newObject() {
        return new PaintingBrand();
    }

    @Override
    public String toString() {
        return "PaintingBrand{" +
                "brandName='" + brandName + '\'' +
                ", brandNo='" + brandNo + '\'' +
                ", brandType='" + brandType + '\'' +
                ", shopId='" + shopId + '\'' +
                '}';
    }

}
