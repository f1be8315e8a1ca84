/*
 * Forwards a long press on a search suggestion row to its owning SearchSuggestAdapter, together
 * with the row position captured when the listener was built.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.view.View;

/**
 * 长按事件
 */

public final class SearchKeyLongClickListener implements View.OnLongClickListener {
    public final SearchSuggestAdapter owner;
    public final int position;

    public SearchKeyLongClickListener(SearchSuggestAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

    @Override
    public final boolean onLongClick(View view) {
        this.owner.onLongPress(this.position, view);
        return true;
    }
}
