package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One answer of the order NPS survey: the question id with either the chosen answer (an option
 * code or the text typed) or the codes of the checked options.
 */
public class AnswerListItem implements Serializable {

    private String questionId;
    private String answer;
    private List<String> options;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
