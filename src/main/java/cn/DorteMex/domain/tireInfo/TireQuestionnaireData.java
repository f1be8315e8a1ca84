/*
 * Gathers four questionnaire slots: bottom, outer, main and satisfaction. The main and
 * satisfaction slots share the TireQuestionnaireBean type, so the same reading code serves both.
 * Any slot may be null when it was never set.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireQuestionnaireData implements Serializable {

	private TireBottomQuestionnaire tireBottomQuestionnaire;
	private TireOuterQuestionnaireBean tireOuterQuestionnaire;
	private TireQuestionnaireBean tireQuestionnaire;
	/**
	 * The name is spelled tireSatisfieQuestionnaire in the field and in both accessors; Gson maps
	 * by field name, so the JSON key must use that exact spelling.
	 */
	private TireQuestionnaireBean tireSatisfieQuestionnaire;//满意度问卷

	public TireBottomQuestionnaire getTireBottomQuestionnaire() {
		return tireBottomQuestionnaire;
	}

	public void setTireBottomQuestionnaire(TireBottomQuestionnaire tireBottomQuestionnaire) {
		this.tireBottomQuestionnaire = tireBottomQuestionnaire;
	}

	public TireOuterQuestionnaireBean getTireOuterQuestionnaire() {
		return tireOuterQuestionnaire;
	}

	public void setTireOuterQuestionnaire(TireOuterQuestionnaireBean tireOuterQuestionnaire) {
		this.tireOuterQuestionnaire = tireOuterQuestionnaire;
	}

	public TireQuestionnaireBean getTireQuestionnaire() {
		return tireQuestionnaire;
	}

	public void setTireQuestionnaire(TireQuestionnaireBean tireQuestionnaire) {
		this.tireQuestionnaire = tireQuestionnaire;
	}

	public TireQuestionnaireBean getTireSatisfieQuestionnaire() {
		return tireSatisfieQuestionnaire;
	}

	public void setTireSatisfieQuestionnaire(TireQuestionnaireBean tireSatisfieQuestionnaire) {
		this.tireSatisfieQuestionnaire = tireSatisfieQuestionnaire;
	}
}
