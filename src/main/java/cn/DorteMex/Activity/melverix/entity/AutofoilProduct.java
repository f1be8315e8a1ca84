/*
 * Holds one film product entry parsed from JSON, with Gson filling each field from the key named
 * in its SerializedName annotation, and serves it as a ListItem. Every field keeps the raw string
 * from the payload; only the unit price is turned into a number, and only when it is read.
 */
package cn.DorteMex.Activity.melverix.entity;

import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class AutofoilProduct implements ListItem{

    /**
     * pid : 4201025
     * productId : PROD195212880003
     * variantId :
     * displayName :
     * unitPirce : 0.00
     * images :
     */

    @SerializedName("pid")
    private String pid;
    @SerializedName("productId")
    private String productId;
    /**
     * 规格id
     */
    @SerializedName("variantId")
    private String variantID;
    @SerializedName("displayName")
    private String displayName;
    /**
     * Gson fills this field only from a payload key spelled exactly "unitPirce"; changing the
     * annotation value changes which key is read.
     */
    @SerializedName("unitPirce")
    private String unitPirce;

    /**
     * 图片
     */
    @SerializedName("images")
    private String images;
    public String getPid() {
        return pid;
    }

  
    public void setPid(String pid) {
        this.pid = pid;
    }
    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
  
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Parses the stored string through TextUtil.parseDoubleSafe on each call, so the sample value
     * "0.00" comes back as 0.0.
     */
    public double getUnitPirce() {
        return TextUtil.parseDoubleSafe(unitPirce);
    }

    public void setUnitPirce(String unitPirce) {
        this.unitPirce = unitPirce;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }


    @Override
    public AutofoilProduct newObject() {
        return new AutofoilProduct();
    }


    /**
     * Leaves the object unchanged; the fields get their values from Gson or the setters.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {

    }
}
