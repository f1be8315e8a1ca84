/*
 * Long-click handler for a search-history tag that holds the tag's key and views and hands them to
 * SearchHistoryAdapter's edit callback.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.search.bean.SearchKey;

public final class SearchLongClickListener implements View.OnLongClickListener {
    public final SearchHistoryAdapter owner;
    public final SearchKey key;
    public final View view;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View actionView;

    public SearchLongClickListener(SearchHistoryAdapter owner, SearchKey key, View view, TextView titleView, TextView subtitleView, View actionView) {
        this.owner = owner;
        this.key = key;
        this.view = view;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    @Override
    public final boolean onLongClick(View view) {
        // This passes both the tag view captured at construction and the view that actually
        // received the long press. Returning true consumes the press.
        owner.onTagLongClickEdit(key, this.view, titleView, subtitleView, actionView, view);
        return true;
    }
}
