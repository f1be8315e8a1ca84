/*
 * Holds forum-wide configuration as a Serializable object. It carries a level list, an icons
 * holder and several deprecated board, cover and notice fields. No JSON parsing method exists
 * here, so values arrive through the setters or Java serialization.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSWholeConfig implements Serializable {
    @Deprecated
    private BBSBoardConfig home;
    @Deprecated
    private String binding_wx_cover;
    @Deprecated
    private List<BBSBoardConfig> tabs;
    /**
     * 聊天室通知
     */
    @Deprecated
    private String chatroom_notice;

    /**
     * The list of level bands. Each BBSLevelBean carries a min and max bound, images and
     * descriptions.
     */
    private List<BBSLevelBean> level;

    /**
     * Holds the "excellent" icon string.
     */
    private Icons icons;

    public String getBinding_wx_cover() {
        return binding_wx_cover;
    }

    public String getChatroom_notice() {
        return chatroom_notice;
    }

    public BBSBoardConfig getHome() {
        return home;
    }

    public Icons getIcons() {
        return icons;
    }

    public List<BBSLevelBean> getLevel() {
        return level;
    }

    public List<BBSBoardConfig> getTabs() {
        return tabs;
    }

    public void setBinding_wx_cover(String binding_wx_cover) {
        this.binding_wx_cover = binding_wx_cover;
    }

    public void setChatroom_notice(String chatroom_notice) {
        this.chatroom_notice = chatroom_notice;
    }

    public void setHome(BBSBoardConfig home) {
        this.home = home;
    }

    public void setIcons(Icons icons) {
        this.icons = icons;
    }

    public void setLevel(List<BBSLevelBean> level) {
        this.level = level;
    }

    public void setTabs(List<BBSBoardConfig> tabs) {
        this.tabs = tabs;
    }

    /**
     * A non-static inner class, so each Icons keeps a hidden reference to its BBSWholeConfig.
     * Serializing an Icons instance therefore also writes that enclosing config.
     */
    public class Icons implements Serializable {
        private String excellent;

        public String getExcellent() {
            return excellent;
        }

        public void setExcellent(String excellent) {
            this.excellent = excellent;
        }
    }
}
