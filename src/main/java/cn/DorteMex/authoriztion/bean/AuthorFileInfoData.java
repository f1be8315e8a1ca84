/*
 * Serializable holder for a media file's links as Gson reads them: a path, a first frame, a low
 * link, three quality links and a duration, all kept as strings. Each field accepts two JSON keys,
 * so either spelling in a response fills the same field. When serialized, each field is written
 * under its value key. Getters return the stored value, which stays null when neither key was
 * present.
 */
package cn.DorteMex.authoriztion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthorFileInfoData implements Serializable {

    /**
     * A response may send Path or PathUrl and both land here; Gson writes it back out as Path.
     */
    @SerializedName(value = "Path",alternate = {"PathUrl"})
    private String PathUrl;

    @SerializedName(value = "Frame",alternate = {"FrameUrl"})
    private String FrameUrl;

    /**
     * The alternate key is given as a single string instead of an array, which Gson treats the
     * same as a one-element list.
     */
    @SerializedName(value = "Low",alternate = "LowUrl")
    private String LowUrl;

    @SerializedName(value = "standard",alternate = "Standard")
    private String standard;

    @SerializedName(value = "high",alternate = "High")
    private String high;

    @SerializedName(value = "ultra",alternate = "Ultra")
    private String ultra;

    /**
     * The duration stays text here, unlike the int in AuthorPathLinks, so any numeric use needs
     * parsing first.
     */
    @SerializedName(value = "duration",alternate = "Duration")
    private String duration;

    @Override
    public String toString() {
        return "AuthorFileInfoData{" +
                "PathUrl='" + PathUrl + '\'' +
                ", FrameUrl='" + FrameUrl + '\'' +
                ", duration='" + duration + '\'' +
                ", LowUrl='" + LowUrl + '\'' +
                ", standard='" + standard + '\'' +
                ", high='" + high + '\'' +
                ", ultra='" + ultra + '\'' +
                '}';
    }

    public void setPathUrl(String pathUrl) {
        PathUrl = pathUrl;
    }

    public void setFrameUrl(String frameUrl) {
        FrameUrl = frameUrl;
    }

    public void setLowUrl(String lowUrl) {
        LowUrl = lowUrl;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setUltra(String ultra) {
        this.ultra = ultra;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPathUrl() {
        return PathUrl;
    }

    public String getFrameUrl() {
        return FrameUrl;
    }

    public String getLowUrl() {
        return LowUrl;
    }

    public String getStandard() {
        return standard;
    }

    public String getHigh() {
        return high;
    }

    public String getUltra() {
        return ultra;
    }

    public String getDuration() {
        return duration;
    }
}
