package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷提交的一道题：题目 id 与所选答案
 */
public class QuestionnaireSubmits implements Serializable {

    private String questionId;
    private List<String> answers;

    public QuestionnaireSubmits() {
    }

    public QuestionnaireSubmits(String questionId, List<String> answers) {
        this.questionId = questionId;
        this.answers = answers;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }
}
