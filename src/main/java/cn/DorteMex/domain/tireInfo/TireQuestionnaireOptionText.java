/*
 * Holds the title and text shown for an option, together with the questionId it belongs to.
 * TireQuestionOptionsBean links to it.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireQuestionnaireOptionText implements Serializable {

	private String optionText;
	private String optionTitle;
	private String questionId;

	public String getOptionText() {
		return optionText;
	}

	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}

	public String getOptionTitle() {
		return optionTitle;
	}

	public void setOptionTitle(String optionTitle) {
		this.optionTitle = optionTitle;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}


}
