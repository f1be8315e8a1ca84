/*
 * Reacts to the result of joining a chat room. On success it hands the room to
 * EaseChatHistoryRoomTitleRunnable on the UI thread to set the title; on failure it logs the error
 * code and closes the host activity.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import android.app.Activity;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.util.EMLog;

class EaseChatHistoryJoinRoomCallback implements EMValueCallBack {
    final EaseChatHistoryFragment fragment;

    EaseChatHistoryJoinRoomCallback(EaseChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value is cast to EMChatRoom, so the callback expects that type.
     */
    public void onSuccess(Object value) {
        EMChatRoom room = (EMChatRoom) value;
        runRoomTitleUpdate(room);
    }

    private void runRoomTitleUpdate(EMChatRoom room) {
        Activity activity = this.fragment.getActivity();
        // A detached fragment has no activity to post to, so the title update is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new EaseChatHistoryRoomTitleRunnable(this, room));
    }

    public void onError(int errorCode, String errorMessage) {
        EMLog.d("EaseChatFragment", "join room failure : " + errorCode);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
