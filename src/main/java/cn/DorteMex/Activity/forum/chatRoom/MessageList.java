package cn.DorteMex.Activity.forum.chatRoom;

import com.hyphenate.chat.EMMessage;

/**
 * Callbacks of the chat room's message list (EaseChatMessageList.setChatSendSuccess).
 */
public final class MessageList {

    private MessageList() {
    }

    /**
     * Told when a message of the list was sent, so the room can keep it in its history.
     */
    public interface OnChatSendSuccess {
        void onSuccess(EMMessage message);
    }
}
