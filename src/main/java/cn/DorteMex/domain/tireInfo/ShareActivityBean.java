/*
 * Maps a share-activity payload from JSON through Gson: a flag for whether sharing applies, a
 * text, two URLs, an int Integral value, and share and description strings, with plain accessors
 * and a toString that prints every field.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareActivityBean implements Serializable {

    /**
     * Gson reads the JSON key IsShareActivity into this field; a missing key leaves it false.
     */
    @SerializedName("IsShareActivity")
    private boolean shareActivity;
    @SerializedName("ShareActivityText")
    private String  shareActivityText;
    @SerializedName("ShareActivityUrlNew")
    private String  shareActivityUrlNew;
    /**
     * Bound to the key ShareActivityUrl, not to the Java name, so searching the JSON for
     * shareActivityUrlForTire finds nothing.
     */
    @SerializedName("ShareActivityUrl")
    private String  shareActivityUrlForTire;
    /**
     * Stays 0 when the JSON has no Integral key, the same as an explicit 0.
     */
    @SerializedName("Integral")
    private int     integral;
    @SerializedName("Share")
    private String  share;
    @SerializedName("ShareDescribe")
    private String  shareDescribe;

    public int getIntegral() {
        return integral;
    }

    public String getShare() {
        return share;
    }

    public String getShareActivityText() {
        return shareActivityText;
    }

    public String getShareActivityUrlForTire() {
        return shareActivityUrlForTire;
    }

    public String getShareActivityUrlNew() {
        return shareActivityUrlNew;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public boolean isShareActivity() {
        return shareActivity;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setShareActivity(boolean shareActivity) {
        this.shareActivity = shareActivity;
    }

    public void setShareActivityText(String shareActivityText) {
        this.shareActivityText = shareActivityText;
    }

    public void setShareActivityUrlForTire(String shareActivityUrlForTire) {
        this.shareActivityUrlForTire = shareActivityUrlForTire;
    }

    public void setShareActivityUrlNew(String shareActivityUrlNew) {
        this.shareActivityUrlNew = shareActivityUrlNew;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null string prints as null inside the quotes,
        // e.g. share='null', and the Java field names are printed rather than the JSON keys.
        return "ShareActivityBean{" +
                "shareActivity=" + shareActivity +
                ", shareActivityText='" + shareActivityText + '\'' +
                ", shareActivityUrlNew='" + shareActivityUrlNew + '\'' +
                ", shareActivityUrlForTire='" + shareActivityUrlForTire + '\'' +
                ", integral=" + integral +
                ", share='" + share + '\'' +
                ", shareDescribe='" + shareDescribe + '\'' +
                '}';
    }
}
