/*
 * Holds one product tag as four strings: colour, text, type and image URL. Gson fills the fields
 * through their annotations, and JsonHelper fills them through praseFromJson. equals and hashCode
 * both use all four fields, so two tags with the same values count as one in hash-based
 * collections.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 保养产品标签Domain
 */

public class MaintenanceTag implements ListItem {

    /**
     * Gson reads either the capitalised name or the camelCase alternate, and writes the
     * capitalised one.
     */
    @SerializedName(value = "TagColor", alternate = "tagColor")
    private String TagColor;
    @SerializedName(value = "Tag", alternate = "tag")
    private String Tag;//标签
    @SerializedName(value = "Type", alternate = "type")
    private String Type;
    @SerializedName(value = "ImgUrl", alternate = "imgUrl")
    private String ImgUrl;

    /**
     * Compares all four fields with null-safe equality, and the exact class must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaintenanceTag that = (MaintenanceTag) o;
        return Objects.equals(TagColor, that.TagColor) &&
                Objects.equals(Tag, that.Tag) &&
                Objects.equals(Type, that.Type) &&
                Objects.equals(ImgUrl, that.ImgUrl);
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getTag() {
        return Tag;
    }

    public String getTagColor() {
        return TagColor;
    }

    public String getType() {
        return Type;
    }

    /**
     * Uses the same four fields as equals, so equal tags always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(TagColor, Tag, Type, ImgUrl);
    }

    /**
     * Reads only the capitalised keys, unlike the Gson mapping, which also accepts camelCase.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setTag(jsonHelper.getString("Tag"));
        setType(jsonHelper.getString("Type"));
        setTagColor(jsonHelper.getString("TagColor"));
        setImgUrl(jsonHelper.getString("ImgUrl"));
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setTagColor(String TagColor) {
        this.TagColor = TagColor;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    @Override
    public String toString() {
        return "MaintenanceTag{" +
                "TagColor='" + TagColor + '\'' +
                ", Tag='" + Tag + '\'' +
                ", Type='" + Type + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                '}';
    }

    /**
     * Returns a new empty tag and copies nothing from this one.
     */
    @Override
    public MaintenanceTag newObject() {
        return new MaintenanceTag();
    }
}
