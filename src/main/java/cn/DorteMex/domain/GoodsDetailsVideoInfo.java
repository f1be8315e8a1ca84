/*
 * Holds a video URL and a first-frame image string, filled either by Gson through the
 * SerializedName keys or by praseFromJson.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonObjectWrapper;

import com.google.gson.annotations.SerializedName;

public class GoodsDetailsVideoInfo implements ListItem {

    @SerializedName("Url")
    private String url;
    /**
     * image is read from the JSON key VideoFirstFrame, both by Gson and by praseFromJson, so the
     * two paths agree.
     */
    @SerializedName("VideoFirstFrame")
    private String image;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void praseFromJson(JsonObjectWrapper jsonObject) {
        setUrl(jsonObject.getString("Url"));
        setImage(jsonObject.getString("VideoFirstFrame"));
    }

    @Override
    public GoodsDetailsVideoInfo newObject() {
        return new GoodsDetailsVideoInfo();
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
