package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.tuhukefu.adapter.KeFuMessageAdapter;
import com.android.tuhukefu.bean.KeFuMessage;

import java.util.List;

import listener.ChatItemClickListener;

/**
 * Message list of the chat page: a pull-to-refresh ListView (pulling loads older history) backed
 * by {@link KeFuMessageAdapter}. The refresh calls post to the page's handler, which redraws and
 * scrolls the list.
 */
public class KeFuChatMessageList extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private KeFuMessageAdapter messageAdapter;

    public KeFuChatMessageList(Context context) {
        this(context, null);
    }

    public KeFuChatMessageList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeFuChatMessageList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(android.R.color.transparent);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
    }

    /** Creates the adapter; the handler receives the adapter's refresh/select/seek messages. */
    public void init(Handler handler) {
        messageAdapter = new KeFuMessageAdapter(getContext(), handler);
        listView.setAdapter(messageAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (AbsListView.OnScrollListener l : messageAdapter.getOnScrollListenerList()) {
                    l.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
                for (AbsListView.OnScrollListener l : messageAdapter.getOnScrollListenerList()) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(ChatItemClickListener listener) {
        if (messageAdapter != null) {
            messageAdapter.setItemClickListener(listener);
        }
    }

    public void setMessages(List<KeFuMessage> messages) {
        if (messageAdapter != null && messages != null) {
            messageAdapter.setMessages(messages);
        }
    }

    public void notifyDataSetChanged() {
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.refreshSelectLast();
        }
    }

    public void refreshSeekTo(int position) {
        if (messageAdapter != null) {
            messageAdapter.refreshSeekTo(position);
        }
    }

    /** Rebuilds every row, e.g. after a configuration change; the position is kept. */
    public void reset() {
        if (messageAdapter != null) {
            int position = listView.getFirstVisiblePosition();
            listView.setAdapter(messageAdapter);
            listView.setSelection(position);
        }
    }
}
