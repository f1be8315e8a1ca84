/*
 * Describes one image by code, id, plain URL and AE URL. Like the other models here, Gson reads
 * capitalized or lower-camel keys and writes the capitalized ones.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImagesBean implements Serializable {
    /**
     * ItemMaterialsInfo picks images by an exact, case-sensitive match on this code, such as
     * "ICON" or "BACKGROUND"; a null code never matches.
     */
    @SerializedName(value = "Code", alternate = "code")
    private String code;
    @SerializedName(value = "Id", alternate = "id")
    private String id;
    @SerializedName(value = "ImageAeUrl", alternate = "imageAeUrl")
    private String imageAeUrl;
    @SerializedName(value = "ImageUrl", alternate = "imageUrl")
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getImageAeUrl() {
        return imageAeUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageAeUrl(String imageAeUrl) {
        this.imageAeUrl = imageAeUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
