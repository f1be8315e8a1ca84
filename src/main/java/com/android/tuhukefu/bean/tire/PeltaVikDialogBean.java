package com.android.tuhukefu.bean.tire;

import java.util.List;

/**
 * Content of the tire-size choosing dialog: title, hint, the size buttons and the extend param\nsent back with the choice.
 */
public class PeltaVikDialogBean implements java.io.Serializable {

    private String title;
    private String desc;
    private List<com.android.tuhukefu.bean.DynamicBtnBean> buttonList;
    private String extendParam;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<com.android.tuhukefu.bean.DynamicBtnBean> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<com.android.tuhukefu.bean.DynamicBtnBean> buttonList) {
        this.buttonList = buttonList;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }
}
