/*
 * Forwards clicks on the chat message list to the fragment's optional chatFragmentHelper. Every
 * handler checks the helper for null first, so with no helper the clicks do nothing.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

class EaseChatHistoryMessageClickListener implements EaseChatMessageList.MessageListItemClickListener {
    final EaseChatHistoryFragment fragment;

    EaseChatHistoryMessageClickListener(EaseChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onUserAvatarClick(String username, String nick) {
        if (this.fragment.chatFragmentHelper != null) this.fragment.chatFragmentHelper.onAvatarClick(username);
    }

    public void onUserAvatarLongClick(String username) {
        if (this.fragment.chatFragmentHelper != null) this.fragment.chatFragmentHelper.onAvatarLongClick(username);
    }

    public void onBubbleLongClick(EMMessage message) {
        // The long-pressed message is stored on the fragment even when there is no helper, so
        // later actions can find it.
        this.fragment.pendingMessage = message;
        if (this.fragment.chatFragmentHelper != null) this.fragment.chatFragmentHelper.onMessageBubbleLongClick(message);
    }

    public boolean onBubbleClick(EMMessage message) {
        // Without a helper the click reports false, meaning not handled.
        if (this.fragment.chatFragmentHelper == null) return false;
        return this.fragment.chatFragmentHelper.onMessageBubbleClick(message);
    }
}
