package com.hyphenate.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;
import java.util.List;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s EaseChatRoomListener: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. An adapter of the served EMChatRoomChangeListener with empty callbacks, as the old EaseUI had it.
 */
public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {
    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    @Override
    public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
    }

    @Override
    public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {
    }

    @Override
    public void onMuteListRemoved(String chatRoomId, List<String> mutes) {
    }

    @Override
    public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {
    }

    @Override
    public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {
    }

    @Override
    public void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
    }

    @Override
    public void onAdminAdded(String chatRoomId, String admin) {
    }

    @Override
    public void onAdminRemoved(String chatRoomId, String admin) {
    }

    @Override
    public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
    }

    @Override
    public void onAnnouncementChanged(String chatRoomId, String announcement) {
    }
}
