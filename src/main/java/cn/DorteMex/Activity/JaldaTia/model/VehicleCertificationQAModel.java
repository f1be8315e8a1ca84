package cn.DorteMex.Activity.JaldaTia.model;

import cn.DorteMex.domain.ListItem;
import cn.DorteMex.util.JsonUtil;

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
    public void praseFromJson(JsonUtil jsonUtil) {
        // A missing key leaves that field null, so callers displaying the text should expect null.
        setAnswer(jsonUtil.i("Answer"));
        setQuestion(jsonUtil.i("Question"));
    }
}
