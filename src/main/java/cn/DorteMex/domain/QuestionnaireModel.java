/*
 * One questionnaire question as Gson maps it. It holds the question text, its answer options as
 * QuestionnaireItemModel entries, the id of the paper instance it belongs to, and its own question
 * id.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问卷
 */
public class QuestionnaireModel extends BaseBean {

    /**
     * 题目的描述
     */
    @SerializedName("content")
    private String content;

    /**
     * 题目对应的选项集合
     */
    @SerializedName("itemModelList")
    private List<QuestionnaireItemModel> itemModelList;

    /**
     * 问卷实例表id
     */
    @SerializedName("paperArchiveId")
    private String paperArchiveId;

    /**
     * 问题id
     */
    @SerializedName("questionsId")
    private String questionsId;

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself. It is null when the JSON had no itemModelList key, so
     * callers must handle null as well as an empty list.
     */
    public List<QuestionnaireItemModel> getItemModelList() {
        return itemModelList;
    }

    public String getPaperArchiveId() {
        return paperArchiveId;
    }

    public String getQuestionsId() {
        return questionsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemModelList(List<QuestionnaireItemModel> itemModelList) {
        this.itemModelList = itemModelList;
    }

    public void setPaperArchiveId(String paperArchiveId) {
        this.paperArchiveId = paperArchiveId;
    }

    public void setQuestionsId(String questionsId) {
        this.questionsId = questionsId;
    }
}
