/*
 * Holds one question and its answer, filled by praseFromJson from the JSON keys Question and
 * Answer.
 */
package cn.DorteMex.Activity.JaldaTia.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class VehicleCertificationQAModel implements ListItem {

    private String Question;
    private String Answer;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    @Override
    public VehicleCertificationQAModel newObject() {
        return new VehicleCertificationQAModel();
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        // The order of the two reads has no effect, since each setter touches only its own field.
        setAnswer(jsonUtil.getString("Answer"));
        setQuestion(jsonUtil.getString("Question"));
    }
}
