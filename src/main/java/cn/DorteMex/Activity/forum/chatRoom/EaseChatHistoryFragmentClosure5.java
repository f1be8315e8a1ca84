package cn.DorteMex.Activity.forum.chatRoom;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Listens for sent chat rows and forwards messages whose "txt_type" is 0, or which lack it, to the
 * fragment.
 */
class EaseChatHistoryFragmentClosure5 implements EaseChatRow.chatMsgListener {
    final EaseChatHistoryFragment fragment;

    EaseChatHistoryFragmentClosure5(EaseChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onMsgSendSuccess(EMMessage message) {
        if (message.getIntAttribute("txt_type", 0) == 0) {
            EaseChatHistoryFragment.access$8900(this.fragment, message);
        }
    }
}
