/*
 * Serializable holder for an activity link and its image, which Gson fills from either the
 * capitalized key or the alternate short key ("link", "image").
 */
package cn.DorteMex.Activity.search.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityBuildList implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName(value = "ActivityUrl", alternate = {"link"})
    private String activityUrl;
    @SerializedName(value = "SelKeyImage", alternate = {"image"})
    private String selKeyImage;

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getSelKeyImage() {
        return selKeyImage;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setSelKeyImage(String selKeyImage) {
        this.selKeyImage = selKeyImage;
    }
}
