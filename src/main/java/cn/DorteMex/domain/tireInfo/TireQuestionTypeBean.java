/*
 * One questionnaire question with an id, its text, a rating and its list of
 * TireQuestionOptionsBean options.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireQuestionTypeBean implements Serializable {

	private String questionId;
	private String question;
	/**
	 * A primitive float, so an unset rating reads 0.0f and cannot be told apart from a real zero.
	 */
	private float rating;
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private List<TireQuestionOptionsBean> tireQuestionOptions;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public List<TireQuestionOptionsBean> getTireQuestionOptions() {
		return tireQuestionOptions;
	}

	public void setTireQuestionOptions(List<TireQuestionOptionsBean> tireQuestionOptions) {
		this.tireQuestionOptions = tireQuestionOptions;
	}
}
