/*
 * Receives scroll events from layout helpers: parent height, a running scrolled total, the
 * per-step delta, and scroll-state changes.
 */
package com.dortemex.ui.component.container.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ScrollListener {
    void onScrolled(RecyclerView recyclerView, int parentHeight, int scrolled, int dy);

    /**
     * 滑动状态变化通知
     */
    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
