/*
 * Carries a ranking-list tag as a serializable bean: the list id, a tag type string, and a display
 * key and value each held as TagNameInfoBean, with a plain getter and setter per field.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * 排行榜标签
 */
public class RankingListTagsBean implements Serializable {

    /**
     * 排行榜ID
     */
    private String             listId;
    /**
     * 前端展示的Key
     */
    private TagNameInfoBean    tagNameInfo;
    /**
     * 标签类型
     */
    private String             tagType;
    /**
     * Display value paired with tagNameInfo; it has the same type as the key, and the two are set
     * separately.
     */
    private TagNameInfoBean    tagValueInfo;

    public String getListId() {
        return listId;
    }

    public TagNameInfoBean getTagNameInfo() {
        return tagNameInfo;
    }

    public String getTagType() {
        return tagType;
    }

    public TagNameInfoBean getTagValueInfo() {
        return tagValueInfo;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setTagNameInfo(TagNameInfoBean tagNameInfo) {
        this.tagNameInfo = tagNameInfo;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setTagValueInfo(TagNameInfoBean tagValueInfo) {
        this.tagValueInfo = tagValueInfo;
    }
}
