package cn.DorteMex.util.share.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 分享链接转换后的短链接
 */
public class ShortUrlData implements Serializable {

    @SerializedName("ShortUrl")
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
