/*
 * One questionnaire with an id, closed and submitted flags, and its single TireQuestionTypeBean.
 * Both flags default to false, and TireQuestionnaireData holds two instances of this class.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireQuestionnaireBean implements Serializable {
	private boolean closed;
	private String questionnaireId;
	private boolean submitted;
	/**
	 * Only one question object is held, not a list.
	 */
	private TireQuestionTypeBean tireQuestionType;

	public String getQuestionnaireId() {
		return questionnaireId;
	}

	public void setQuestionnaireId(String questionnaireId) {
		this.questionnaireId = questionnaireId;
	}

	public boolean isSubmitted() {
		return submitted;
	}

	public void setSubmitted(boolean submitted) {
		this.submitted = submitted;
	}


	public TireQuestionTypeBean getTireQuestionType() {
		return tireQuestionType;
	}

	public void setTireQuestionType(TireQuestionTypeBean tireQuestionType) {
		this.tireQuestionType = tireQuestionType;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}
}
