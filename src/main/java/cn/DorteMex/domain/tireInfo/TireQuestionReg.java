/*
 * Names one answer by questionnaire id, question id and option id, along with a list of option
 * tags. Those three ids have the same names as the id fields of TireQuestionnaireBean,
 * TireQuestionTypeBean and TireQuestionOptionsBean.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireQuestionReg implements Serializable {

	private String questionnaireId;
	private String questionId;
	private String optionId;
	/**
	 * Null until set; the setter keeps the caller's list reference.
	 */
	private List<OptionTags> optionTags;

	public String getQuestionnaireId() {
		return questionnaireId;
	}

	public void setQuestionnaireId(String questionnaireId) {
		this.questionnaireId = questionnaireId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public List<OptionTags> getOptionTags() {
		return optionTags;
	}

	public void setOptionTags(List<OptionTags> optionTags) {
		this.optionTags = optionTags;
	}

}
