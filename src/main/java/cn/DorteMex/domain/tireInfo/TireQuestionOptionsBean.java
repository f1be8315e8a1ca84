/*
 * One option of a tire questionnaire question, held in TireQuestionTypeBean's option list. It
 * carries its selection state as a string, a related tag question, a list of tags, an option text
 * object and a list of default commit questions. Every reference field is null until set, and the
 * list setters store the given lists without copying them.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireQuestionOptionsBean implements Serializable {

	private String optionId;
	private String optionValue;
	/**
	 * The selection state is a String rather than a boolean, so callers compare text, and its
	 * getter is named getIsSelected.
	 */
	private String isSelected;
	private RelatedTagQuestion relatedTagQuestion;
	/**
	 * Null until set rather than empty, so iterate only after a null check.
	 */
	private List<TireQuestionOptionTagsBean> tireQuestionOptionTags;
	/**
	 * A single text object whose questionId field names the question it belongs to.
	 */
	private TireQuestionnaireOptionText tireQuestionnaireOptionText;
	/**
	 * Another list that stays null until set.
	 */
	private List<TireDefaultCommitQuestion> tireDefaultCommitQuestions;

	public List<TireDefaultCommitQuestion> getTireDefaultCommitQuestions() {
		return tireDefaultCommitQuestions;
	}

	public void setTireDefaultCommitQuestions(List<TireDefaultCommitQuestion> tireDefaultCommitQuestions) {
		this.tireDefaultCommitQuestions = tireDefaultCommitQuestions;
	}

	public TireQuestionnaireOptionText getTireQuestionnaireOptionText() {
		return tireQuestionnaireOptionText;
	}

	public void setTireQuestionnaireOptionText(TireQuestionnaireOptionText tireQuestionnaireOptionText) {
		this.tireQuestionnaireOptionText = tireQuestionnaireOptionText;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public String getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	public RelatedTagQuestion getRelatedTagQuestion() {
		return relatedTagQuestion;
	}

	public void setRelatedTagQuestion(RelatedTagQuestion relatedTagQuestion) {
		this.relatedTagQuestion = relatedTagQuestion;
	}

	public List<TireQuestionOptionTagsBean> getTireQuestionOptionTags() {
		return tireQuestionOptionTags;
	}

	public void setTireQuestionOptionTags(List<TireQuestionOptionTagsBean> tireQuestionOptionTags) {
		this.tireQuestionOptionTags = tireQuestionOptionTags;
	}

}
