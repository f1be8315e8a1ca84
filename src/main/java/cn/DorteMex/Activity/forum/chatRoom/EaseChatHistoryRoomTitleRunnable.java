/*
 * Runs on the UI thread after a successful room join. It sets the title bar to the room's name, or
 * to the conversation id when the room cannot be found locally.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

class EaseChatHistoryRoomTitleRunnable implements Runnable {
    final EaseChatHistoryJoinRoomCallback parent;
    final EMChatRoom room;

    EaseChatHistoryRoomTitleRunnable(EaseChatHistoryJoinRoomCallback parent, EMChatRoom room) {
        this.parent = parent;
        this.room = room;
    }

    @Override
	public void run() {
        // The update is dropped if the activity is finishing or the joined room is not the
        // fragment's current conversation.
        if (this.parent.fragment.getActivity().isFinishing() || !this.parent.fragment.conversationId.equals(this.room.getId())) {
            return;
        }
        // The name is read from the client's chat room manager by conversation id, not from the
        // room passed in.
        EMChatRoom chatRoom = EMClient.getInstance().chatroomManager().getChatRoom(this.parent.fragment.conversationId);
        if (chatRoom != null) {
            this.parent.fragment.titleBar.setTitle(chatRoom.getName());
            EMLog.d("EaseChatFragment", "join room success : " + chatRoom.getName());
        } else {
            this.parent.fragment.titleBar.setTitle(this.parent.fragment.conversationId);
        }
    }
}
