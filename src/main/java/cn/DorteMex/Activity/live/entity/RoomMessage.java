/*
 * Holds five image URL strings for a live room and hands them out through getters. The cover and
 * poster getters turn null or empty values into an empty string, so callers can use them without a
 * null check; the other three getters return the field exactly as stored.
 */
package cn.DorteMex.Activity.live.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 直播间信息:roomBackgroundUrl:背景图
 * roomCoverUrl : //直播间封面
 * sharePosterUrl://分享的海报图
 * shareCoverUrl://分享的封面图
 * shareMplcodeUrl://分享的小程序码
 */
public class RoomMessage implements Serializable {

    private String roomBackgroundUrl;
    private String roomCoverUrl;
    private String shareCoverUrl;
    private String shareMplcodeUrl;
    private String sharePosterUrl;

    public String getRoomBackgroundUrl() {
        return roomBackgroundUrl;
    }

    public String getRoomCoverUrl() {
        // Both null and "" come back as "", so the result is never null; an unset cover yields "".
        return TextUtils.isEmpty(roomCoverUrl) ? "" : roomCoverUrl;
    }

    public String getShareCoverUrl() {
        // Unlike the cover and poster getters, this getter, along with the background and
        // mini-program code getters, returns null when the value is unset.
        return shareCoverUrl;
    }

    public String getShareMplcodeUrl() {
        return shareMplcodeUrl;
    }

    public String getSharePosterUrl() {
        return TextUtils.isEmpty(sharePosterUrl) ? "" : sharePosterUrl;
    }

    public void setRoomBackgroundUrl(String roomBackgroundUrl) {
        this.roomBackgroundUrl = roomBackgroundUrl;
    }

    public void setRoomCoverUrl(String roomCoverUrl) {
        this.roomCoverUrl = roomCoverUrl;
    }

    public void setShareCoverUrl(String shareCoverUrl) {
        this.shareCoverUrl = shareCoverUrl;
    }

    public void setShareMplcodeUrl(String shareMplcodeUrl) {
        this.shareMplcodeUrl = shareMplcodeUrl;
    }

    public void setSharePosterUrl(String sharePosterUrl) {
        this.sharePosterUrl = sharePosterUrl;
    }
}
