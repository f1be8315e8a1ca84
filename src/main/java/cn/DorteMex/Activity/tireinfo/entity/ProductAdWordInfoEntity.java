/*
 * Holds one product's activity and advertisement text together with a security block made of a
 * display flag, title, description and link. praseFromJson reads all of them from one JSON object
 * through JsonWrapper. Each field has a plain getter and setter, and newObject gives a fresh empty
 * instance.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class ProductAdWordInfoEntity implements ListItem {
    /**
     * Most field names copy their JSON key exactly, including the capital first letter, so PId is
     * read from "PId".
     */
    private String PId;
    private String ActivityInfo;
    private String ActivityId;
    private String Advertisement;
    /**
     * Unlike its neighbours, this key starts with a lower-case letter, "activityUrl", and
     * praseFromJson reads it that way.
     */
    private String activityUrl;
    /**
     * The only non-string field, read with getBoolean; the three Security strings below are read
     * whatever its value.
     */
    private boolean SecurityDisplay;
    private String SecurityTitle;
    private String SecurityDescription;
    private String SecurityUrl;

    public ProductAdWordInfoEntity() {
    }

    public String getActivityId() {
        return this.ActivityId;
    }

    public String getActivityInfo() {
        return this.ActivityInfo;
    }

    public String getActivityUrl() {
        return this.activityUrl;
    }

    public String getAdvertisement() {
        return this.Advertisement;
    }

    public String getPId() {
        return this.PId;
    }

    public String getSecurityDescription() {
        return this.SecurityDescription;
    }

    public String getSecurityTitle() {
        return this.SecurityTitle;
    }

    public String getSecurityUrl() {
        return this.SecurityUrl;
    }

    public boolean isSecurityDisplay() {
        return this.SecurityDisplay;
    }

    @Override
    public ProductAdWordInfoEntity newObject() {
        return new ProductAdWordInfoEntity();
    }

    @Override
    public void praseFromJson(JsonWrapper jsonWrapper) {
        // Keys are matched as written, so case matters: this class reads "PId", while
        // ProductAndServiceTag reads "PID" for its id.
        setPId(jsonWrapper.getString("PId"));
        setActivityInfo(jsonWrapper.getString("ActivityInfo"));
        setActivityId(jsonWrapper.getString("ActivityId"));
        setAdvertisement(jsonWrapper.getString("Advertisement"));
        setActivityUrl(jsonWrapper.getString("activityUrl"));
        setSecurityDisplay(jsonWrapper.getBoolean("SecurityDisplay"));
        setSecurityTitle(jsonWrapper.getString("SecurityTitle"));
        setSecurityDescription(jsonWrapper.getString("SecurityDescription"));
        setSecurityUrl(jsonWrapper.getString("SecurityUrl"));
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public void setActivityInfo(String ActivityInfo) {
        this.ActivityInfo = ActivityInfo;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAdvertisement(String Advertisement) {
        this.Advertisement = Advertisement;
    }

    public void setPId(String PId) {
        this.PId = PId;
    }

    public void setSecurityDescription(String SecurityDescription) {
        this.SecurityDescription = SecurityDescription;
    }

    public void setSecurityDisplay(boolean SecurityDisplay) {
        this.SecurityDisplay = SecurityDisplay;
    }

    public void setSecurityTitle(String SecurityTitle) {
        this.SecurityTitle = SecurityTitle;
    }

    public void setSecurityUrl(String SecurityUrl) {
        this.SecurityUrl = SecurityUrl;
    }
}
