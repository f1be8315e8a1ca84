/*
 * Carries an activity's description, image and name as a Serializable bean whose fields map to
 * JSON keys through Gson.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscountInfo implements Serializable {
    /**
     * Gson matches the capitalized keys ActivityDes, ActivityImage and ActivityName to these
     * fields; renaming a field is harmless, but the annotation values must match the JSON.
     */
    @SerializedName("ActivityDes")
    private String activityDes;

    @SerializedName("ActivityImage")
    private String activityImage;

    @SerializedName("ActivityName")
    private String activityName;

    public String getActivityDes() {
        return activityDes;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityDes(String activityDes) {
        this.activityDes = activityDes;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
