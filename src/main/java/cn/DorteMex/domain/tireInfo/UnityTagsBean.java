/*
 * Links a product pid to a tag made of a name part and a value part, both of type TagNameInfoBean,
 * plus a tag type; every field is null until set.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * 活动/优惠/预售等标签相关
 */
public class UnityTagsBean implements Serializable {
    private String pid;
    private TagNameInfoBean tagNameInfo;
    /**
     * tagType is text, so comparing it with int codes needs Integer.parseInt, which throws
     * NumberFormatException for null or non-numeric input.
     */
    private String tagType;
    private TagNameInfoBean tagValueInfo;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public TagNameInfoBean getTagNameInfo() {
        return tagNameInfo;
    }

    public void setTagNameInfo(TagNameInfoBean tagNameInfo) {
        this.tagNameInfo = tagNameInfo;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public TagNameInfoBean getTagValueInfo() {
        return tagValueInfo;
    }

    public void setTagValueInfo(TagNameInfoBean tagValueInfo) {
        this.tagValueInfo = tagValueInfo;
    }

}
