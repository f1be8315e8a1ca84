package cn.DorteMex.domain.hubInfo;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Hub product detail reply: the product, its optional video and flash sale, and the server's current
 * time (used so the flash sale countdown runs on server time).
 */
public class HubDetailData extends BaseBean implements Serializable {

    @SerializedName(value = "Product", alternate = "product")
    private HubProductBean product;
    @SerializedName(value = "Video", alternate = "video")
    private HubVideoBean video;
    @SerializedName(value = "FlashSale", alternate = "flashSale")
    private FlashSaleBean flashSale;
    @SerializedName(value = "NowTime", alternate = "nowTime")
    private long nowTime;

    public HubProductBean getProduct() {
        return product;
    }

    public void setProduct(HubProductBean product) {
        this.product = product;
    }

    public HubVideoBean getVideo() {
        return video;
    }

    public void setVideo(HubVideoBean video) {
        this.video = video;
    }

    public FlashSaleBean getFlashSale() {
        return flashSale;
    }

    public void setFlashSale(FlashSaleBean flashSale) {
        this.flashSale = flashSale;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
}
