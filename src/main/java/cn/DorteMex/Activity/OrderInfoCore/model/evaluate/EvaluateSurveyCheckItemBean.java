/*
 * Models one survey check item with two EvaluateSurveyCheckItemBtnBean answers plus required and
 * shown flags. Its only members are getters and setters.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import com.android.tuhukefu.bean.BaseBean;

public class EvaluateSurveyCheckItemBean extends BaseBean {
    /**
     * Either button can be null when the data omits it; nothing here requires both.
     */
    private EvaluateSurveyCheckItemBtnBean button1;
    private EvaluateSurveyCheckItemBtnBean button2;
    private boolean required;
    /**
     * Both flags start false, so required and isShow read false unless the data sets them.
     */
    private boolean isShow;

    public EvaluateSurveyCheckItemBtnBean getButton1() {
        return button1;
    }

    public EvaluateSurveyCheckItemBtnBean getButton2() {
        return button2;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setButton1(EvaluateSurveyCheckItemBtnBean button1) {
        this.button1 = button1;
    }

    public void setButton2(EvaluateSurveyCheckItemBtnBean button2) {
        this.button2 = button2;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Setter named setShow for the isShow field, pairing with the isShow getter.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
