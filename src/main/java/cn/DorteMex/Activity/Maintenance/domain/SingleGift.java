/*
 * Holds one gift product: its pid, display name, package type, description and a nested
 * MaintenanceTag. Gson can fill it through the annotations, or JsonHelper through praseFromJson.
 * There, the tag is read with getItem, given a fresh MaintenanceTag as the object to fill. equals
 * is not overridden, so two gifts compare by identity, unlike MaintenanceTag.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 单独赠品的domain
 */

public class SingleGift implements ListItem {

    @SerializedName(value = "PackageType", alternate = "packageType")
    private String PackageType;
    @SerializedName(value = "Pid", alternate = "pid")
    private String Pid;//产品pid
    @SerializedName(value = "DisplayName", alternate = "displayName")
    private String DisplayName;//产品名称
    /**
     * The nested tag is mapped by Gson with the same capitalised-or-camelCase rule as the string
     * fields.
     */
    @SerializedName(value = "Tag", alternate = "tag")
    private MaintenanceTag Tag;//标签
    @SerializedName(value = "Description", alternate = "description")
    private String Description;//描述

    public String getDescription() {
        return Description;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getPackageType() {
        return PackageType;
    }

    public String getPid() {
        return Pid;
    }

    public MaintenanceTag getTag() {
        return Tag;
    }

    /**
     * Reads only the capitalised keys, and the tag is parsed as a nested item instead of a string.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setDescription(jsonHelper.getString("Description"));
        setTag(jsonHelper.getItem("Tag", new MaintenanceTag()));
        setDisplayName(jsonHelper.getString("DisplayName"));
        setPid(jsonHelper.getString("Pid"));
        setPackageType(jsonHelper.getString("PackageType"));
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public void setPackageType(String PackageType) {
        this.PackageType = PackageType;
    }

    public void setPid(String Pid) {
        this.Pid = Pid;
    }

    public void setTag(MaintenanceTag Tag) {
        this.Tag = Tag;
    }

    /**
     * Prints only the tag and the description; pid, name and package type are left out.
     */
    @Override
    public String toString() {
        return "SingleGift{" +
                "Tag=" + Tag +
                ", Description='" + Description + '\'' +
                '}';
    }

    /**
     * Returns a new empty gift with no tag set.
     */
    @Override
    public SingleGift newObject() {
        return new SingleGift();
    }
}
