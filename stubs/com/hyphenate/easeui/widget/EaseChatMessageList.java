package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import java.util.List;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s EaseChatMessageList: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. A SwipeRefreshLayout with an empty ListView; it holds no messages.
 */
public class EaseChatMessageList extends RelativeLayout {
    /** Message-list callbacks. Implementers in the project use different subsets, so all default to nothing. */
    public interface MessageListItemClickListener {
        default void onResendClick(EMMessage message) {
        }

        default boolean onBubbleClick(EMMessage message) {
            return false;
        }

        default void onBubbleLongClick(EMMessage message) {
        }

        default void onUserAvatarClick(String username) {
        }

        default void onUserAvatarClick(String username, String nick) {
        }

        default void onUserAvatarLongClick(String username) {
        }
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the list to a conversation; no messages are loaded here. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider,
                     Object extra) {
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public ListView getListView() {
        return listView;
    }

    public void setShowUserNick(boolean showUserNick) {
    }

    public void setHideData(String hideRoles, String hideId) {
    }

    /** The number of messages of the conversation: none here. */
    public int getCount() {
        return 0;
    }

    /** The number of messages shown: none here. */
    public int getSize() {
        return 0;
    }

    public void refresh() {
    }

    public void refreshSelectLast() {
    }

    public void refreshSelectLast(int count) {
    }

    /** Shows these messages in place of the conversation's; this stand-in shows none. */
    public void setMessages(List<EMMessage> messages) {
    }

    /** Refreshes the list and scrolls to this position; there is nothing to scroll here. */
    public void refreshSeekTo(int position) {
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
    }

    /** The listener type is a project class (MessageList.OnChatSendSuccess); nothing is ever sent here. */
    public void setChatSendSuccess(Object listener) {
    }
}
