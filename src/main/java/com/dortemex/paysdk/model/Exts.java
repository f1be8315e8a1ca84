package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 内容描述：通过获取拓展信息，区分类型
 */
public class Exts implements Serializable {
    /**
     * A display value kept as received.
     */
    private String showImg;
    /**
     * Per-way extra data; either list may be null depending on the pay way.
     */
    private ArrayList<BanksInfo> dcChannel;
    private ArrayList<SupportBank> supportBank;

    public ArrayList<BanksInfo> getDcChannel() {
        return dcChannel;
    }

    public String getShowImg() {
        return showImg;
    }

    public ArrayList<SupportBank> getSupportBank() {
        return supportBank;
    }

    public void setDcChannel(ArrayList<BanksInfo> dcChannel) {
        this.dcChannel = dcChannel;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public void setSupportBank(ArrayList<SupportBank> supportBank) {
        this.supportBank = supportBank;
    }
}
