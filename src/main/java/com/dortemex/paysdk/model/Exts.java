/*
 * Carries extras both per pay way and at cashier level: bank channel and supported bank lists,
 * Huabei options, copy texts, pay modes and JSAPI routes for WeChat and Alipay, fold and tag
 * hints, a jump url and AB codes. Every value except the three lists and huabeiInfo is a string,
 * so flags are compared as text. The list getters return the stored list itself, so changes made
 * through them reach this object.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容描述：通过获取拓展信息，区分类型
 */
public class Exts implements Serializable {
    private String showImg;
    /**
     * Bank entries of type BanksInfo; each entry carries its own isChecked flag, so selection
     * state is shared with whoever holds this list.
     */
    private ArrayList<BanksInfo> dcChannel;
    private ArrayList<SupportBank> supportBank;
    /**
     * Huabei installment options; only on the Huabei pay way.
     */
    private HuabeiInfo huabeiInfo;
    /**
     * Pay-way texts and modes sent back with the pay request; flags are kept as strings ("true", "1").
     */
    private String showCopywriting;
    private String contractPayCopywriting;
    private String payMode;
    /**
     * PayInfo has fields with the same names that its constructors leave unset; values reach them
     * only through PayInfo's setters.
     */
    private String wxPayMode;
    private String wxJSAPIRoute;
    private String aliPayMode;
    private String alipayJSAPIRoute;
    private String unSupportCombined;
    private String unSupportCombinedReason;
    private String unInstalledDesc;
    /**
     * Returned by reference, and null when never set, so callers must check it before iterating.
     */
    private List<String> payTag;
    /**
     * Compare with the literal on the left, as in "1".equals(getIsFold()), so that a null value
     * reads as false instead of throwing.
     */
    private String isFold;
    private String jumpUrl;
    private String abCodes;

    /**
     * Returns the stored ArrayList, not a copy, or null when no channels were set.
     */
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

    public HuabeiInfo getHuabeiInfo() {
        return huabeiInfo;
    }

    /**
     * Replaces the reference; the previous HuabeiInfo object is not modified.
     */
    public void setHuabeiInfo(HuabeiInfo huabeiInfo) {
        this.huabeiInfo = huabeiInfo;
    }

    public String getShowCopywriting() {
        return showCopywriting;
    }

    public void setShowCopywriting(String showCopywriting) {
        this.showCopywriting = showCopywriting;
    }

    public String getContractPayCopywriting() {
        return contractPayCopywriting;
    }

    public void setContractPayCopywriting(String contractPayCopywriting) {
        this.contractPayCopywriting = contractPayCopywriting;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getWxPayMode() {
        return wxPayMode;
    }

    public void setWxPayMode(String wxPayMode) {
        this.wxPayMode = wxPayMode;
    }

    public String getWxJSAPIRoute() {
        return wxJSAPIRoute;
    }

    public void setWxJSAPIRoute(String wxJSAPIRoute) {
        this.wxJSAPIRoute = wxJSAPIRoute;
    }

    public String getAliPayMode() {
        return aliPayMode;
    }

    public void setAliPayMode(String aliPayMode) {
        this.aliPayMode = aliPayMode;
    }

    public String getAlipayJSAPIRoute() {
        return alipayJSAPIRoute;
    }

    public void setAlipayJSAPIRoute(String alipayJSAPIRoute) {
        this.alipayJSAPIRoute = alipayJSAPIRoute;
    }

    public String getUnSupportCombined() {
        return unSupportCombined;
    }

    public void setUnSupportCombined(String unSupportCombined) {
        this.unSupportCombined = unSupportCombined;
    }

    public String getUnSupportCombinedReason() {
        return unSupportCombinedReason;
    }

    public void setUnSupportCombinedReason(String unSupportCombinedReason) {
        this.unSupportCombinedReason = unSupportCombinedReason;
    }

    public String getUnInstalledDesc() {
        return unInstalledDesc;
    }

    public void setUnInstalledDesc(String unInstalledDesc) {
        this.unInstalledDesc = unInstalledDesc;
    }

    public List<String> getPayTag() {
        return payTag;
    }

    /**
     * Stores the given list itself, so later edits by the caller show through getPayTag().
     */
    public void setPayTag(List<String> payTag) {
        this.payTag = payTag;
    }

    public String getIsFold() {
        return isFold;
    }

    public void setIsFold(String isFold) {
        this.isFold = isFold;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getAbCodes() {
        return abCodes;
    }
}
