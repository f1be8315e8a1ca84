/*
 * Binds one order tag, an integer type with a text description, from the tagType and tagDesc keys
 * only. Both fields are public, so code can set them without the setters.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ConfirmOrderTags extends BaseBean {

    /**
     * A missing tagType key leaves 0, so a tag type of 0 cannot be told apart from an absent one.
     */
    @SerializedName("tagType")
    public int    tagType;
    @SerializedName("tagDesc")
    public String tagDesc;

    public String getTagDesc() {
        return tagDesc;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    @Override
    public String toString() {
        return "ConfirmOrderTags{" +
                "tagType=" + tagType +
                ", tagDesc='" + tagDesc + '\'' +
                '}';
    }
}
