/*
 * Long-click handler that forwards a suggestion's position, fixed when the handler is created, to
 * SuggestListAdapter and consumes the press.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.View;

public final class SuggestLongClickListener implements View.OnLongClickListener {
    public final SuggestListAdapter adapter;
    public final int position;

    public SuggestLongClickListener(SuggestListAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is stored once, so it stays the value given at creation even if the list
        // later changes.
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.onSuggestLongClick(position, view);
        return true;
    }
}
