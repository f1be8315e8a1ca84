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
    // JSON keys not given in the tree: PascalCase like TagId/TagValue.
    @SerializedName("TagCode")
    private String tagCode;
    @SerializedName("QuestionId")
    private String questionId;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
