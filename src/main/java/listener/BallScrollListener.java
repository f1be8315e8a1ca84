package listener;

import android.view.ViewGroup;

/**
 * Supplies the scrolling container the floating ball of a scene follows (a RecyclerView or a
 * NestedScrollView).
 */
public interface BallScrollListener {

    ViewGroup getScrollView();
}
