package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s V2TIMUserFullInfo: no IM service here: calls answer "not available" through their callbacks. A plain value.
 */
public class V2TIMUserFullInfo extends V2TIMUserInfo {
    private String selfNickName;
    private String selfFaceUrl;

    public void setNickname(String nickName) {
        this.selfNickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.selfFaceUrl = faceUrl;
    }
}
