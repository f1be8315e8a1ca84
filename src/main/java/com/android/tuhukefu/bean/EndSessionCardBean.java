/*
 * Carries a message and two button descriptions, cancel and confirm, as plain get/set fields. No
 * method checks or combines them, so any of the three may be null.
 */
package com.android.tuhukefu.bean;

public class EndSessionCardBean extends BaseBean {

    private String msg;

    private DynamicBtnBean cancelBtn;

    private DynamicBtnBean confirmBtn;

    public DynamicBtnBean getCancelBtn() {
        return cancelBtn;
    }

    public DynamicBtnBean getConfirmBtn() {
        return confirmBtn;
    }

    public String getMsg() {
        return msg;
    }

    public void setCancelBtn(DynamicBtnBean cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public void setConfirmBtn(DynamicBtnBean confirmBtn) {
        this.confirmBtn = confirmBtn;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
