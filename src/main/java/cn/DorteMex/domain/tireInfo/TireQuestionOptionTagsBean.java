package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 问卷题目的可选标签，select 记录是否选中
 */
public class TireQuestionOptionTagsBean implements Serializable {

    @SerializedName("TagId")
    private String tagId;
    @SerializedName("TagValue")
    private String tagValue;
    private boolean isSelect;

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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
