package cn.DorteMex.Activity.search.adapter;

import android.content.Context;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.Activity.search.bean.SearchKey;

/**
 * 搜索首页历史搜索标签：编辑、删除和点击同 SearchHistoryTagAdapter，回调带标签位置；
 * setShowCount 限制展示的标签数（默认一行），-1 展示全部。
 */
public class HistoryTagAdapter extends SearchHistoryTagAdapter {

    public HistoryTagAdapter(Context context, OnSearchTagClickListener clickListener) {
        this(context, new Forwarder(clickListener));
    }

    private HistoryTagAdapter(Context context, Forwarder forwarder) {
        super(context, forwarder);
        forwarder.adapter = this;
    }

    /**
     * Shows the first count tags; -1 (or any count outside 1..size) shows all.
     */
    public void setShowCount(int count) {
        setSelectedPosition(count);
    }

    public void clearData() {
        clear();
    }

    /**
     * Passes the tag callbacks on to the page's listener, adding the position of a clicked tag.
     */
    private static class Forwarder implements SearchTagClickListener {
        private final OnSearchTagClickListener listener;
        private HistoryTagAdapter adapter;

        Forwarder(OnSearchTagClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void clickHistoryTag(SearchKey item) {
            if (listener != null) {
                int position = adapter != null ? adapter.getItems().indexOf(item) : -1;
                listener.clickHistoryTag(item, position);
            }
        }

        @Override
        public void clickHotTag(HotWord item, int position) {
            // history tags carry no hot words
        }

        @Override
        public void removeHistoryTag(SearchKey item, int position) {
            if (listener != null) {
                listener.removeHistoryTag(item, position);
            }
        }
    }
}
