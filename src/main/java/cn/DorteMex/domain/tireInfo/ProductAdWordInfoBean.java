/*
 * Holds one product's ad-word and activity text plus a group of security-display fields, and it
 * can be filled in two ways. Gson reads the @SerializedName keys, while the ListItem path has list
 * code call newObject for a blank instance and then praseFromJson to copy each key through a
 * JsonHelper. Both paths use the same key strings, so a key that changes must change in the
 * annotation and in praseFromJson together. The setters only assign, and toString prints every
 * field for logging.
 */
package cn.DorteMex.domain.tireInfo;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAdWordInfoBean implements Serializable, ListItem {

    /** 产品编号 */
    @SerializedName("PId")
    private String pid;

    @SerializedName("ActivityInfo")
    private String activityInfo;

    /** 活动编号 */
    @SerializedName("ActivityId")
    private String activityId;

    /** 标语 */
    @SerializedName("Advertisement")
    private String advertisement;

    /**
     * Unlike the other keys, this one starts lower-case, and praseFromJson reads the same
     * lower-case key; changing the case in only one of the two places stops that path from finding
     * the value.
     */
    @SerializedName("activityUrl")
    private String activityUrl;

    /**
     * A primitive, so it reads false until a value is set, for instance when Gson finds no
     * SecurityDisplay key in the JSON.
     */
    @SerializedName("SecurityDisplay")
    private boolean securityDisplay;

    @SerializedName("SecurityTitle")
    private String securityTitle;

    @SerializedName("SecurityDescription")
    private String securityDescription;

    /** 跳转Url */
    @SerializedName("SecurityUrl")
    private String securityUrl;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public String getPid() {
        return pid;
    }

    public String getSecurityDescription() {
        return securityDescription;
    }

    public String getSecurityTitle() {
        return securityTitle;
    }

    public String getSecurityUrl() {
        return securityUrl;
    }

    public boolean isSecurityDisplay() {
        return securityDisplay;
    }

    @Override
    public ProductAdWordInfoBean newObject() {
        return new ProductAdWordInfoBean();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setPid(jsonHelper.getString("PId"));
        setActivityInfo(jsonHelper.getString("ActivityInfo"));
        setActivityId(jsonHelper.getString("ActivityId"));
        setAdvertisement(jsonHelper.getString("Advertisement"));
        setActivityUrl(jsonHelper.getString("activityUrl"));
        setSecurityDisplay(jsonHelper.getBoolean("SecurityDisplay"));
        setSecurityTitle(jsonHelper.getString("SecurityTitle"));
        setSecurityDescription(jsonHelper.getString("SecurityDescription"));
        setSecurityUrl(jsonHelper.getString("SecurityUrl"));
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSecurityDescription(String securityDescription) {
        this.securityDescription = securityDescription;
    }

    public void setSecurityDisplay(boolean securityDisplay) {
        this.securityDisplay = securityDisplay;
    }

    public void setSecurityTitle(String securityTitle) {
        this.securityTitle = securityTitle;
    }

    public void setSecurityUrl(String securityUrl) {
        this.securityUrl = securityUrl;
    }

    @Override
    public String toString() {
        return "ProductAdWordInfoBean{" +
                "pid='" + pid + '\'' +
                ", activityInfo='" + activityInfo + '\'' +
                ", activityId='" + activityId + '\'' +
                ", advertisement='" + advertisement + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", securityDisplay=" + securityDisplay +
                ", securityTitle='" + securityTitle + '\'' +
                ", securityDescription='" + securityDescription + '\'' +
                ", securityUrl='" + securityUrl + '\'' +
                '}';
    }
}
