package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 轮胎商品的图片地址列表
 */
public class TireImageBean implements Serializable {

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

    public List<String> getImageUrlList() {
        return getImageUrls();
    }
}
