/*
 * Feed tab description filled by Gson: an id, name, title, tab code, tab type and its name, three
 * separately keyed activity label names, and an ActivityLabelInfoModels list. The accessors store
 * and return values without checks.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserFeedsTabBean implements Serializable {

    /**
     * Id and TabType read as 0 when their keys are missing, so a 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Title")
    private String title;
    @SerializedName("TabCode")
    private String tabCode;
    @SerializedName("TabType")
    private int tabType;
    @SerializedName("TabTypeName")
    private String tabTypeName;
    /**
     * The three label names are separate fields with fixed keys, not entries of a list, so a
     * fourth label would need a new field, annotation and accessors.
     */
    @SerializedName("ActivityLabel1Name")
    private String activityLabel1Name;
    @SerializedName("ActivityLabel2Name")
    private String activityLabel2Name;
    @SerializedName("ActivityLabel3Name")
    private String activityLabel3Name;

    /**
     * Returns the stored list itself, which is null when the key was absent.
     */
    public List<ActivityLabelInfoModel> getActivityLabelInfoModels() {
        return activityLabelInfoModels;
    }

    public void setActivityLabelInfoModels(List<ActivityLabelInfoModel> activityLabelInfoModels) {
        this.activityLabelInfoModels = activityLabelInfoModels;
    }

    /**
     * Declared after its accessors, which Java and Gson both allow. It has no access modifier, so
     * other classes in this package can read or replace it without going through the setter.
     */
    @SerializedName("ActivityLabelInfoModels")
    List<ActivityLabelInfoModel> activityLabelInfoModels;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabCode() {
        return tabCode;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getTabTypeName() {
        return tabTypeName;
    }

    public void setTabTypeName(String tabTypeName) {
        this.tabTypeName = tabTypeName;
    }

    public String getActivityLabel1Name() {
        return activityLabel1Name;
    }

    public void setActivityLabel1Name(String activityLabel1Name) {
        this.activityLabel1Name = activityLabel1Name;
    }

    public String getActivityLabel2Name() {
        return activityLabel2Name;
    }

    public void setActivityLabel2Name(String activityLabel2Name) {
        this.activityLabel2Name = activityLabel2Name;
    }

    public String getActivityLabel3Name() {
        return activityLabel3Name;
    }

    public void setActivityLabel3Name(String activityLabel3Name) {
        this.activityLabel3Name = activityLabel3Name;
    }
}
