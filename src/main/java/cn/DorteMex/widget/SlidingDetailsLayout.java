package cn.DorteMex.widget;

/**
 * Two-part details layout; only its scroll-edge contract is used here, by DetailsScrollView.
 */
public final class SlidingDetailsLayout {

    private SlidingDetailsLayout() {
    }

    /**
     * A scrollable part that can be moved to, and reports reaching, its top and bottom edges.
     */
    public interface ScrollEdgeListener {
        void scrollToTop();

        void scrollToBottom();

        boolean isScrollTop();

        boolean isScrollBottom();
    }
}
