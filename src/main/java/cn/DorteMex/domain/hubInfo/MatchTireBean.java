/*
 * Describes one tire size matched to a hub, read from JSON through @SerializedName keys: hub
 * width, tire width, aspect ratio, rim, speed, a percentage and a best-match flag. All sizes and
 * the percentage are kept as strings, so no numeric parsing or range check happens here.
 */
package cn.DorteMex.domain.hubInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchTireBean implements Serializable {

    @SerializedName("HubWidth")
    private String hubWidth;
    /**
     * The accessors are getIsBest() and setIsBest() rather than isBest(). The JSON key is "IsBest"
     * either way, and a missing key gives false.
     */
    @SerializedName("IsBest")
    private boolean isBest;
    /**
     * Stored as text exactly as received; for example, a JSON number 85 becomes the string "85",
     * so any arithmetic needs a parse first.
     */
    @SerializedName("Percentage")
    private String percentage;
    @SerializedName("Speed")
    private String speed;
    @SerializedName("TireAspectRatio")
    private String tireAspectRatio;
    @SerializedName("TireRim")
    private String tireRim;
    @SerializedName("TireWidth")
    private String tireWidth;

    public String getHubWidth() {
        return hubWidth;
    }

    public boolean getIsBest() {
        return isBest;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTireAspectRatio() {
        return tireAspectRatio;
    }

    public String getTireRim() {
        return tireRim;
    }

    public String getTireWidth() {
        return tireWidth;
    }

    public void setHubWidth(String hubWidth) {
        this.hubWidth = hubWidth;
    }

    public void setIsBest(boolean isBest) {
        this.isBest = isBest;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTireAspectRatio(String tireAspectRatio) {
        this.tireAspectRatio = tireAspectRatio;
    }

    public void setTireRim(String tireRim) {
        this.tireRim = tireRim;
    }

    public void setTireWidth(String tireWidth) {
        this.tireWidth = tireWidth;
    }
}
