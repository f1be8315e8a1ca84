package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品详情的视频：播放地址与封面图
 */
public class VideoInfoBean implements Serializable {

    @SerializedName("Url")
    public String url;
    @SerializedName("Image")
    private String image;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
