/*
 * Holds one question linked to a tag: its text, its id, and a list of TireQuestionOptions answers,
 * all set and read through plain accessors.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class RelatedTagQuestion implements Serializable {
    /**
     * 关联标签问题
     */
    private String question;
    /**
     * 问题ID
     */
    private String questionId;
    /**
     * 问题选项
     */
    private List<TireQuestionOptions> tireQuestionOptions;

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean; it
     * is null until set.
     */
    public List<TireQuestionOptions> getTireQuestionOptions() {
        return tireQuestionOptions;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTireQuestionOptions(List<TireQuestionOptions> tireQuestionOptions) {
        this.tireQuestionOptions = tireQuestionOptions;
    }
}
