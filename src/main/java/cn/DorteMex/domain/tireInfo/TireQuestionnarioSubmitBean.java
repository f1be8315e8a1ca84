/*
 * A submission payload made of a questionnaire id and a list of QuestionnaireSubmits. References
 * must keep the class name's spelling, Questionnario.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireQuestionnarioSubmitBean implements Serializable {
	private String questionnaireId;
	/**
	 * Null until set; the setter stores the caller's list reference.
	 */
	private List<QuestionnaireSubmits> questionnaireSubmits;

	public String getQuestionnaireId() {
		return questionnaireId;
	}

	public void setQuestionnaireId(String questionnaireId) {
		this.questionnaireId = questionnaireId;
	}

	public List<QuestionnaireSubmits> getQuestionnaireSubmits() {
		return questionnaireSubmits;
	}

	public void setQuestionnaireSubmits(List<QuestionnaireSubmits> questionnaireSubmits) {
		this.questionnaireSubmits = questionnaireSubmits;
	}
}
