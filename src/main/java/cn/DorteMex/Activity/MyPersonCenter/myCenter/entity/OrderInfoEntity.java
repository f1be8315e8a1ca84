/*
 * Holds order counts and tire insurance text for the personal center. The four counts are stored
 * as strings and handed out as ints, parsed by StringUtils.parseInt on every getter call, so each
 * setter and its getter use different types. The insurance tip and the two links are plain strings
 * passed through untouched.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.entity;

import cn.DorteMex.util.StringUtils;

import java.io.Serializable;

public class OrderInfoEntity implements Serializable {
    /**
     * 待付款订单数量
     */
    private String waitPayCount;
    /**
     * 待收货订单数量
     */
    private String waitReceiveCount;
    /**
     * 待安装订单数量
     */
    private String waitInstallCount;
    /**
     * 待评论订单数量
     */
    private String waitCommentCount;

    /**
     * Kept apart from tireInsuranceLink, and each has its own getter and setter.
     */
    private String appletsTireInsuranceLink;

    private String tireInsuranceTip;

    private String tireInsuranceLink;

    public String getAppletsTireInsuranceLink() {
        return appletsTireInsuranceLink;
    }

    public String getTireInsuranceLink() {
        return tireInsuranceLink;
    }

    public String getTireInsuranceTip() {
        return tireInsuranceTip;
    }

    public void setAppletsTireInsuranceLink(String appletsTireInsuranceLink) {
        this.appletsTireInsuranceLink = appletsTireInsuranceLink;
    }

    public void setTireInsuranceLink(String tireInsuranceLink) {
        this.tireInsuranceLink = tireInsuranceLink;
    }

    public void setTireInsuranceTip(String tireInsuranceTip) {
        this.tireInsuranceTip = tireInsuranceTip;
    }

    public void setWaitCommentCount(String waitCommentCount) {
        this.waitCommentCount = waitCommentCount;
    }

    public void setWaitInstallCount(String waitInstallCount) {
        this.waitInstallCount = waitInstallCount;
    }

    public void setWaitPayCount(String waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public void setWaitReceiveCount(String waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    /**
     * Parses on each call, so a changed string shows up at the next read.
     */
    public int getWaitCommentCount() {
        return StringUtils.parseInt(waitCommentCount);
    }

    public int getWaitInstallCount() {
        return StringUtils.parseInt(waitInstallCount);
    }

    public int getWaitPayCount() {
        return StringUtils.parseInt(waitPayCount);
    }

    public int getWaitReceiveCount() {
        return StringUtils.parseInt(waitReceiveCount);
    }
}
