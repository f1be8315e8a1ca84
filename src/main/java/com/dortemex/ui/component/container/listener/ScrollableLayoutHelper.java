/*
 * Implemented by layout helpers that accept a ScrollListener to receive their scroll offsets and
 * state changes.
 */
package com.dortemex.ui.component.container.listener;

public interface ScrollableLayoutHelper {
    void setScrollListener(ScrollListener scrollListener);
}
