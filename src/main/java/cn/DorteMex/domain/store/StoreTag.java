/*
 * Describes one store tag with image, description and type strings, which Gson maps from either
 * the capitalised or the lower-camel JSON key.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreTag implements Serializable {

    /**
     * ShopTagDec : 本店支持养车卡支付
     * ShopTagType : 认证
     */

    @SerializedName(value = "ShopTagImg", alternate = "shopTagImg")
    private String tagImg;
    /**
     * Gson reads "ShopTagDec" or the alternate "shopTagDec" into this field, and writes it out
     * under "ShopTagDec" only.
     */
    @SerializedName(value = "ShopTagDec", alternate = "shopTagDec")
    private String tagDec;
    @SerializedName(value = "ShopTagType", alternate = "shopTagType")
    private String tagType;

    public String getTagDec() {
        return tagDec;
    }

    public String getTagImg() {
        return tagImg;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagDec(String tagDec) {
        this.tagDec = tagDec;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    /**
     * Unlike tagImg and tagDec, tagType is printed without surrounding quotes.
     */
    @Override
    public String toString() {
        return "StoreTag{" +
                "tagType=" + tagType +
                ", tagImg='" + tagImg + '\'' +
                ", tagDec='" + tagDec + '\'' +
                '}';
    }
}
