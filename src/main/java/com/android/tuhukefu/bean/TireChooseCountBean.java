package com.android.tuhukefu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of the tire quantity dialog: title, description, bottom tip and the choices.
 */
public class TireChooseCountBean implements Serializable {

    private String title;
    private String desc;
    private String tipsInfo;
    private List<TireChooseCountListBean> btns;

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

    public String getTipsInfo() {
        return tipsInfo;
    }

    public void setTipsInfo(String tipsInfo) {
        this.tipsInfo = tipsInfo;
    }

    public List<TireChooseCountListBean> getBtns() {
        return btns;
    }

    public void setBtns(List<TireChooseCountListBean> btns) {
        this.btns = btns;
    }
}
