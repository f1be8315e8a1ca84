/*
 * Called after a message is sent. It asks the fragment to save the message to the server only when
 * its txt_type attribute is 0 or absent, since 0 is the default read.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import com.hyphenate.chat.EMMessage;

class EaseChatHistorySendSuccessListener implements MessageList.OnChatSendSuccess {
    final EaseChatHistoryFragment fragment;

    EaseChatHistorySendSuccessListener(EaseChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(EMMessage message) {
        if (message.getIntAttribute("txt_type", 0) == 0) {
            this.fragment.saveMessageToServer(message);
        }
    }
}
