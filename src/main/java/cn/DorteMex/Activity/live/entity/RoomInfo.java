/*
 * Serializable data holder for a live room's state: an audience count, lists of audience members
 * and pushers as UserData, creator, id, name, info and custom strings, and a mixed play URL.
 * Getters hand back fields exactly as stored, with no defaults, so any string or list may be null
 * when it was never set.
 */
package cn.DorteMex.Activity.live.entity;

import cn.DorteMex.Activity.login.entity.UserData;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if every UserData in both lists is itself
 * serializable.
 */
public class RoomInfo implements Serializable {

    /**
     * Kept apart from audiences; nothing here keeps it equal to audiences.size(), so the two can
     * disagree.
     */
    private int audienceCount;
    private List<UserData> audiences;
    private String custom;
    private String mixedPlayURL;
    private List<UserData> pushers;
    private String roomCreator;
    private String roomID;
    private String roomInfo;
    private String roomName;

    public int getAudienceCount() {
        return audienceCount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object
     * as well.
     */
    public List<UserData> getAudiences() {
        return audiences;
    }

    public String getCustom() {
        return custom;
    }

    public String getMixedPlayURL() {
        return mixedPlayURL;
    }

    public List<UserData> getPushers() {
        return pushers;
    }

    public String getRoomCreator() {
        return roomCreator;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setAudiences(List<UserData> audiences) {
        this.audiences = audiences;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setMixedPlayURL(String mixedPlayURL) {
        this.mixedPlayURL = mixedPlayURL;
    }

    public void setPushers(List<UserData> pushers) {
        this.pushers = pushers;
    }

    public void setRoomCreator(String roomCreator) {
        this.roomCreator = roomCreator;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }


}
