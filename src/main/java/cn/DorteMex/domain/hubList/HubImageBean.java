package cn.DorteMex.domain.hubList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 轮毂商品的图片地址列表
 */
public class HubImageBean implements Serializable {

    @SerializedName("ImageUrls")
    private List<String> imageUrls;

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        setImageUrls(imageUrlList);
    }
}
