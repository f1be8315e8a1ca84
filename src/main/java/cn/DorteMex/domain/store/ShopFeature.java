/*
 * Holds three feature strings. Gson reads them from the JSON keys 1, 2 and 3 into xing, hu and zhi
 * in that order, and toString prints all three.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description: 门店特色
 */
public class ShopFeature implements Serializable {

    /**
     * The keys are numeric strings. If the JSON keys change, these annotations must change;
     * renaming the fields alone does not affect the mapping.
     */
    @SerializedName("1")
    private String xing;

    @SerializedName("2")
    private String hu;

    @SerializedName("3")
    private String zhi;

    public String getHu() {
        return hu;
    }

    public String getXing() {
        return xing;
    }

    public String getZhi() {
        return zhi;
    }

    public void setHu(String hu) {
        this.hu = hu;
    }

    public void setXing(String xing) {
        this.xing = xing;
    }

    public void setZhi(String zhi) {
        this.zhi = zhi;
    }

    @Override
    public String toString() {
        return "ShopFeature{" +
                "xing='" + xing + '\'' +
                ", hu='" + hu + '\'' +
                ", zhi='" + zhi + '\'' +
                '}';
    }

}
