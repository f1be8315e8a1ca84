package cn.DorteMex.util.share.entity;

import java.util.List;

/**
 * 拼团分享面板的数据 (share/getFissionActivityShare): style, title, colours, count-down,
 * mini-program id, one ShareInfo per channel and the friends to recommend.
 */
public class PinTuanShareData implements java.io.Serializable {

    private String title;
    private String sharingStyles;
    private String backgroundColor;
    private String backgroundImageUrl;
    private Long countDown;
    private String miniGramId;
    private List<ShareInfo> shareInfos;
    private List<PinTuanRecommendFriend> recommendFriends;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSharingStyles() {
        return sharingStyles;
    }

    public void setSharingStyles(String sharingStyles) {
        this.sharingStyles = sharingStyles;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public Long getCountDown() {
        return countDown;
    }

    public void setCountDown(Long countDown) {
        this.countDown = countDown;
    }

    public String getMiniGramId() {
        return miniGramId;
    }

    public void setMiniGramId(String miniGramId) {
        this.miniGramId = miniGramId;
    }

    public List<ShareInfo> getShareInfos() {
        return shareInfos;
    }

    public void setShareInfos(List<ShareInfo> shareInfos) {
        this.shareInfos = shareInfos;
    }

    public List<PinTuanRecommendFriend> getRecommendFriends() {
        return recommendFriends;
    }

    public void setRecommendFriends(List<PinTuanRecommendFriend> recommendFriends) {
        this.recommendFriends = recommendFriends;
    }
}
