/*
 * Serializable holder for a user's account name, instant-messaging login data (username, nickname,
 * password, token, app key), a user id and an SDK type string. Each field is a string with a plain
 * getter and setter. Each one is null until set, and no value is checked.
 */
package com.android.tuhukefu.bean;

import java.io.Serializable;

public class ImUserInfo implements Serializable {

    private String tuhuUserName;
    private String imUsername;
    private String imNickname;
    private String appKey;
    private String imPassword;
    private String imUuidToken;
    private String userId;
    private String sdkType;

    public String getAppKey() {
        return appKey;
    }

    public String getImNickname() {
        return imNickname;
    }

    public String getImPassword() {
        return imPassword;
    }

    public String getImUsername() {
        return imUsername;
    }

    public String getImUuidToken() {
        return imUuidToken;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getTuhuUserName() {
        return tuhuUserName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setImNickname(String imNickname) {
        this.imNickname = imNickname;
    }

    /**
     * The password sits in a plain String field and is written out with the rest of the object
     * when it is serialized.
     */
    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public void setImUuidToken(String imUuidToken) {
        this.imUuidToken = imUuidToken;
    }

    /**
     * Any string is accepted; nothing here limits it to a fixed set.
     */
    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public void setTuhuUserName(String tuhuUserName) {
        this.tuhuUserName = tuhuUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    



}
