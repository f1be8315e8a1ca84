/*
 * Shared stateless long-press listener that passes the pressed view to a static
 * ProductGuideViewHolder helper and returns false, leaving the event unconsumed.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;

public final class ViewLongClickListener implements View.OnLongClickListener {

    public static final ViewLongClickListener INSTANCE = new ViewLongClickListener();

    private ViewLongClickListener() {
    }

    @Override
    public final boolean onLongClick(View view) {
        ProductGuideViewHolder.access$11000(view);
        return false;
    }
}
