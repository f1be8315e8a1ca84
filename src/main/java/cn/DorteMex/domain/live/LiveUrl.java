package cn.DorteMex.domain.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 门店直播的播放信息：播放地址、门店名称与图片、可选机位
 */
public class LiveUrl implements Serializable {

    @SerializedName("PlayUrl")
    private String playUrl;
    @SerializedName("ShopName")
    private String shopName;
    @SerializedName("ShopImage")
    private String shopImage;
    @SerializedName("Channels")
    private List<String> channels;
    @SerializedName("Data")
    private DramerioLiveBean data;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public DramerioLiveBean getData() {
        return data;
    }

    public void setData(DramerioLiveBean data) {
        this.data = data;
    }
}
