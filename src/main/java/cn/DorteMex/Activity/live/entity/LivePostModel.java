/*
 * Gathers request parameters for the live feature in one mutable bean: app and user identifiers, a
 * signature with its validity time, a timestamp, a room id, a platform, a password, user info, and
 * the index, cnt and count strings. Every field is set and read through plain accessors with no
 * checks or conversion, and no field is derived from another.
 */
package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

public class LivePostModel implements Serializable {

    /**
     * SDKAppID
     */
    private String sdkAppID;

    /**
     * Separate from count below; nothing here keeps the two in step, so setting one leaves the
     * other unchanged.
     */
    private String cnt;

    private String index;

    /**
     * 平台
     */
    private String platform;

    /**
     * 时间戳
     */
    private long timestamp;

    private String roomID;

    /**
     * 有效时间
     */
    private int expires;

    /**
     * UserSig
     */
    private String userSig;

    /**
     * 用户信息
     */
    private String userInfo;

    /**
     * Distinct from userID: the names differ only in letter case, each has its own accessor pair
     * (getUserid and setUserid versus getUserID and setUserID), and writing one never changes the
     * other.
     */
    private String userid;

    /**
     * 密码
     */
    private String password;

    /**
     * 用户ID
     */
    private String userID;

    /**
     * Independent of cnt; both are plain strings with no parsing or range check.
     */
    private String count;

    public String getCnt() {
        return cnt;
    }

    public String getCount() {
        return count;
    }

    /**
     * Returns 0 until setExpires is called, since an int field starts at zero.
     */
    public int getExpires() {
        return expires;
    }

    public String getIndex() {
        return index;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getSdkAppID() {
        return sdkAppID;
    }

    /**
     * Returns 0 if setTimestamp was never called, as a long field defaults to zero.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getUserid() {
        return userid;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setSdkAppID(String sdkAppID) {
        this.sdkAppID = sdkAppID;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
