package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Driving licence authorisation: starting it gives the page to open (certJumpUrl) and the
 * business number that identifies the authorisation (bizInfoNo); submitting the identity gives the
 * application number (appBizNo) under which the licences are then queried.
 */
public class AuthorizationInfoBean implements Serializable {

    private String certJumpUrl;
    private String bizInfoNo;
    private String appBizNo;

    public String getCertJumpUrl() {
        return certJumpUrl;
    }

    public void setCertJumpUrl(String certJumpUrl) {
        this.certJumpUrl = certJumpUrl;
    }

    public String getBizInfoNo() {
        return bizInfoNo;
    }

    public void setBizInfoNo(String bizInfoNo) {
        this.bizInfoNo = bizInfoNo;
    }

    public String getAppBizNo() {
        return appBizNo;
    }

    public void setAppBizNo(String appBizNo) {
        this.appBizNo = appBizNo;
    }
}
