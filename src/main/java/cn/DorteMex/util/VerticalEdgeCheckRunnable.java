/*
 * Vertical counterpart of the horizontal check. When no finger is down and the view rests within
 * edgeOffset of the top or bottom, it asks the listener to scroll back.
 */
package cn.DorteMex.util;

public class VerticalEdgeCheckRunnable implements Runnable {
    private final VerticalEdgeListener listener;

    public VerticalEdgeCheckRunnable(VerticalEdgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final int scrollY = listener.view.getScrollY();
        // Distance left to the bottom. For example, child bottom 2000, scrollY 1190 and height 800
        // give 10.
        final int maxScrollY = listener.view.getChildAt(0).getBottom() -
                scrollY - listener.view.getMeasuredHeight();
        if (scrollY <= listener.edgeOffset && !listener.userTouching) {
            listener.scrollToStart();
        } else if (maxScrollY <= listener.edgeOffset && !listener.userTouching) {
            listener.scrollToEnd();
        }
    }
}
