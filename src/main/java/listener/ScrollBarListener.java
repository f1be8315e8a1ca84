package listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears the scrolling of the RecyclerView a scroll bar is attached to (RecyclerViewScrollBar passes
 * on the RecyclerView's own scroll callbacks).
 */
public interface ScrollBarListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
