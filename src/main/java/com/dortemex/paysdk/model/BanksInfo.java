/*
 * Holds one bank channel entry as plain fields with getters and setters, plus an isChecked flag
 * that starts false and marks the entry as selected in a list.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * 内容描述：银行卡列表
 */
public class BanksInfo implements Serializable{
    private boolean isChecked;
    private String iconLink;
    private String channelDesc;
    private String channel;
    private String mobileNo;

    public String getChannel() {
        return channel;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    /**
     * Writes the isChecked field; the setter name drops the is prefix, following the JavaBean
     * convention for booleans.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
