package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Super-member entrance of the personal center: membership state and code, banner lines, saving amount, images and link.
 */
public class SuperMemberBean implements Serializable {

    private String id;
    private String membership;
    private String membershipCode;
    private List<String> bannerList;
    private String savingMoney;
    private int configType;
    private String appLinkUrl;
    private String backendImgUrl;
    private String buttonImgUrl;
    private String rightsImgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public String getMembershipCode() {
        return membershipCode;
    }

    public void setMembershipCode(String membershipCode) {
        this.membershipCode = membershipCode;
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    public String getSavingMoney() {
        return savingMoney;
    }

    public void setSavingMoney(String savingMoney) {
        this.savingMoney = savingMoney;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public String getAppLinkUrl() {
        return appLinkUrl;
    }

    public void setAppLinkUrl(String appLinkUrl) {
        this.appLinkUrl = appLinkUrl;
    }

    public String getBackendImgUrl() {
        return backendImgUrl;
    }

    public void setBackendImgUrl(String backendImgUrl) {
        this.backendImgUrl = backendImgUrl;
    }

    public String getButtonImgUrl() {
        return buttonImgUrl;
    }

    public void setButtonImgUrl(String buttonImgUrl) {
        this.buttonImgUrl = buttonImgUrl;
    }

    public String getRightsImgUrl() {
        return rightsImgUrl;
    }

    public void setRightsImgUrl(String rightsImgUrl) {
        this.rightsImgUrl = rightsImgUrl;
    }
}
