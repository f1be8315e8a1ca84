package com.android.tuhukefu.bean;

/**
 * A two-button choice of a survey.
 */
public class SurveyCheckItemBean implements java.io.Serializable {

    private SurveyCheckButton button1;
    private SurveyCheckButton button2;
    private boolean required;
    private boolean show;

    public SurveyCheckButton getButton1() {
        return button1;
    }

    public void setButton1(SurveyCheckButton button1) {
        this.button1 = button1;
    }

    public SurveyCheckButton getButton2() {
        return button2;
    }

    public void setButton2(SurveyCheckButton button2) {
        this.button2 = button2;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
