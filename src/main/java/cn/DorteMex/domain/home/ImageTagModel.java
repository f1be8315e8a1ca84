/*
 * Carries an image tag's description and tag type as text. Gson writes the capitalized keys "Desc"
 * and "ImageTagType" and reads either those or their lower-camel alternates.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageTagModel implements Serializable {
    @SerializedName(value = "Desc", alternate = "desc")
    private String desc;
    @SerializedName(value = "ImageTagType", alternate = "imageTagType")
    private String imageTagType;

    public String getDesc() {
        return desc;
    }

    public String getImageTagType() {
        return imageTagType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageTagType(String imageTagType) {
        this.imageTagType = imageTagType;
    }
}
