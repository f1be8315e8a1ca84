/*
 * One selectable option with an id, a code, a value and a selected flag that defaults to false.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireQuestionOptions implements Serializable {

	private String optionId;
	private String optionCode;
	private String optionValue;
	private boolean select;

	public String getOptionId() {
		return optionId;
	}

	public String getOptionCode() {
		return optionCode;
	}

	public String getOptionValue() {
		return optionValue;
	}

	/**
	 * The boolean field select is read through isSelect and written through setSelect.
	 */
	public boolean isSelect() {
		return select;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
