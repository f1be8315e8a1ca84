/*
 * Holds a question id with an option title and option text, all stored as given. The id is text,
 * so comparing two ids needs equals rather than ==.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireDefaultCommitQuestion implements Serializable {
    private String optionText;
    private String optionTitle;
    private String questionId;

    public String getOptionText() {
        return optionText;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
