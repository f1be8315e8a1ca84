/*
 * One answer option of a questionnaire question as a code/value pair, which Gson reads from the
 * keys optionCode and optionValue. It is Serializable and has plain getters and setters.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionnaireItemModel implements Serializable {

    /**
     * key
     */
    @SerializedName("optionCode")
    private String optionCode;

    /**
     * value
     */
    @SerializedName("optionValue")
    private String optionValue;

    public String getOptionCode() {
        return optionCode;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}
