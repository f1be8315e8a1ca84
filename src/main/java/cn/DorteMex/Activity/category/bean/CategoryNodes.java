/*
 * Serializable record of one category node: its id and parent id, display name, key and value
 * pairs for Android and for iOS, type, description, visibility flag, sort order, icon, category
 * code, creation time, an adapter flag and an H5 URL. GridAdapter reads only the display name and
 * the icon. Each accessor reads or writes one field with no checks.
 */
package cn.DorteMex.Activity.category.bean;

import java.io.Serializable;

public class CategoryNodes implements Serializable{

    /**
     * Ints and booleans default to 0 and false when never set, so an unset Id or ParentId reads as
     * 0.
     */
    private int Id;
    private int ParentId;
    private String DisplayName;
    private String AppKeyForAndroid;
    private String AppValueForAndroid;
    private String AppKeyForIOS;
    private String AppValueForIOS;
    private String Type;
    private String Description;
    /**
     * The accessors are getIsShow and setIsShow, not isShow; callers must use those exact names.
     */
    private boolean IsShow;
    /**
     * Stored only; nothing here orders nodes by this value.
     */
    private int Sort;
    private String Icon;
    private String CategoryCode;
    /**
     * Kept as a plain String and never parsed here.
     */
    private String CreateTime;
    /**
     * The accessors are isNeedAdpter and setNeedAdpter, spelled as they stand.
     */
    private boolean IsNeedAdpter;
    private String H5Url;

    public int getId() {
        return Id;
    }


    public int getParentId() {
        return ParentId;
    }


    public String getDisplayName() {
        return DisplayName;
    }


    public String getAppKeyForAndroid() {
        return AppKeyForAndroid;
    }


    public String getAppValueForAndroid() {
        return AppValueForAndroid;
    }


    public String getAppKeyForIOS() {
        return AppKeyForIOS;
    }


    public String getAppValueForIOS() {
        return AppValueForIOS;
    }


    public String getType() {
        return Type;
    }


    public String getDescription() {
        return Description;
    }


    public boolean getIsShow() {
        return IsShow;
    }


    public int getSort() {
        return Sort;
    }

    public String getIcon() {
        return Icon;
    }


    public String getCategoryCode() {
        return CategoryCode;
    }

    public String getCreateTime() {
        return CreateTime;
    }


    public boolean isNeedAdpter() {
        return IsNeedAdpter;
    }


    public String getH5Url() {
        return H5Url;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }


    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }


    public void setAppKeyForAndroid(String appKeyForAndroid) {
        AppKeyForAndroid = appKeyForAndroid;
    }


    public void setAppValueForAndroid(String appValueForAndroid) {
        AppValueForAndroid = appValueForAndroid;
    }

    public void setAppKeyForIOS(String appKeyForIOS) {
        AppKeyForIOS = appKeyForIOS;
    }


    public void setAppValueForIOS(String appValueForIOS) {
        AppValueForIOS = appValueForIOS;
    }


    public void setType(String type) {
        Type = type;
    }


    public void setDescription(String description) {
        Description = description;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }


    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }


    public void setNeedAdpter(boolean needAdpter) {
        IsNeedAdpter = needAdpter;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }
}
