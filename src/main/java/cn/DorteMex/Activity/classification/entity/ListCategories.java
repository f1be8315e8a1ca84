/*
 * Serializable model for one group in the category list, holding its own list of Categories
 * entries, the group id, title and tracking strings, plus a selection flag.
 */
package cn.DorteMex.Activity.classification.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListCategories implements Serializable {
    private List<Categories> categories;
    /**
     * Each of the three annotated fields accepts both the capitalised and the lower-case JSON key,
     * so either spelling from the server fills it.
     */
    @SerializedName(value = "MaintID", alternate = "maintID")
    private String MaintID;
    @SerializedName(value = "Maintitle", alternate = "maintitle")
    private String Maintitle;
    @SerializedName(value = "Statistics", alternate = "statistics")
    private String Statistics;
    private String trackLeftItemInfo;
    /**
     * Public selection state with no accessor that starts false; it is not transient, so Gson and
     * Java serialization also write it.
     */
    public boolean ischeck = false;

    public List<Categories> getCategories() {
        return categories;
    }

    public String getMaintID() {
        return MaintID;
    }

    public String getMaintitle() {
        return Maintitle;
    }

    public String getStatistics() {
        return Statistics;
    }

    public String getTrackLeftItemInfo() {
        return trackLeftItemInfo;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    public void setMaintID(String maintID) {
        MaintID = maintID;
    }

    public void setMaintitle(String maintitle) {
        Maintitle = maintitle;
    }

    public void setStatistics(String statistics) {
        Statistics = statistics;
    }

    public void setTrackLeftItemInfo(String trackLeftItemInfo) {
        this.trackLeftItemInfo = trackLeftItemInfo;
    }
}
