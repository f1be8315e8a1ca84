package callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll callbacks of a layout helper: the scroll state of its RecyclerView and the offset of the
 * helper's content as the list scrolls.
 */
public interface LayoutCallback {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    /**
     * @param contentHeight height of the helper's content
     * @param offset        how far the content has scrolled
     * @param dy            the last scroll step, positive when the content moves down
     */
    void onScrolled(RecyclerView recyclerView, int contentHeight, int offset, int dy);

    /** Called by the layout helpers on each scroll step; hands the step to {@link #onScrolled}. */
    default void onOffsetChanged(RecyclerView recyclerView, int contentHeight, int offset, int dy) {
        onScrolled(recyclerView, contentHeight, offset, dy);
    }
}
