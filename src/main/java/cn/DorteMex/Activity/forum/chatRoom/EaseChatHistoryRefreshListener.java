/*
 * Loads older chat-room history when the user pulls to refresh. It passes the fragment's time
 * cursor to BBSDao and lets EaseChatHistoryOlderPageCallback handle the reply.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.util.NotifyMsgHelper;

class EaseChatHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EaseChatHistoryFragment fragment;

    EaseChatHistoryRefreshListener(EaseChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // An empty messageBuffer means the first page produced no messages, so the spinner is
        // stopped and a "no more messages" notice is shown without sending a request.
        if (this.fragment.messageBuffer.size() == 0) {
            this.fragment.swipeRefreshLayout.setRefreshing(false);
            NotifyMsgHelper.show(this.fragment.getContext(), "没有更多消息了", false);
            return;
        }
        new BBSDao(this.fragment.getContext()).getChatRoomHistory("" + this.fragment.conversationId, this.fragment.lastMessageTime, new EaseChatHistoryOlderPageCallback(this));
    }
}
