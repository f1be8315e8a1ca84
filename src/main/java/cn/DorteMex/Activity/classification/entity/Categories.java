/*
 * Serializable model for one category entry as Gson reads it from JSON: titles, a jump link,
 * display flags, tracking strings and a nested list of SubCategories items. Every member is a
 * plain getter or setter pair with no validation, so whatever the JSON holds, including null, is
 * handed back as it is.
 */
package cn.DorteMex.Activity.classification.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Categories implements Serializable {
    private String channelDescription;

    private String channelJumpUrl;
    /**
     * Gson fills this field from the key "maintTagID" or from the alternate key "maintID", so
     * either spelling from the server sets it.
     */
    @SerializedName(value = "maintTagID", alternate = "maintID")
    private String maintTagID;
    private String maintitle;

    /**
     * Both int flags stay 0 when the JSON omits them, because the field default is never
     * overwritten.
     */
    private int showChannelState;

    private int showState;

    private String statistics;

    /**
     * Null when the JSON has no subCategories array, so callers must check before iterating.
     */
    private List<SubCategories> subCategories;
    private String trackRightTitleItemInfo;

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelJumpUrl() {
        return channelJumpUrl;
    }

    public String getMaintTagID() {
        return maintTagID;
    }

    public String getMaintitle() {
        return maintitle;
    }

    public int getShowChannelState() {
        return showChannelState;
    }

    public int getShowState() {
        return showState;
    }

    public String getStatistics() {
        return statistics;
    }

    public List<SubCategories> getSubCategories() {
        return subCategories;
    }

    public String getTrackRightTitleItemInfo() {
        return trackRightTitleItemInfo;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public void setChannelJumpUrl(String channelJumpUrl) {
        this.channelJumpUrl = channelJumpUrl;
    }

    public void setMaintTagID(String maintTagID) {
        this.maintTagID = maintTagID;
    }

    public void setMaintitle(String maintitle) {
        this.maintitle = maintitle;
    }

    public void setShowChannelState(int showChannelState) {
        this.showChannelState = showChannelState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }

    public void setSubCategories(List<SubCategories> subCategories) {
        this.subCategories = subCategories;
    }

    public void setTrackRightTitleItemInfo(String trackRightTitleItemInfo) {
        this.trackRightTitleItemInfo = trackRightTitleItemInfo;
    }
}
