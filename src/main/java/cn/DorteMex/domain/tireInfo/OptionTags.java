package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * 问卷选项标签：标签 id 与文字
 */
public class OptionTags implements Serializable {

    private String tagId;
    private String tagValue;

    public OptionTags() {
    }

    public OptionTags(String tagId, String tagValue) {
        this.tagId = tagId;
        this.tagValue = tagValue;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
