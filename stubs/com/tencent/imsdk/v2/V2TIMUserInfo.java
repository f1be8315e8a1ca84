package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s V2TIMUserInfo: no IM service here: calls answer "not available" through their callbacks. A plain value.
 */
public class V2TIMUserInfo {
    private String userID;
    private String nickName;
    private String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
