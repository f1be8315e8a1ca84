/*
 * Snaps a horizontal scroll view back from either end when it rests within edgeOffset pixels of
 * that end and no finger is down.
 */
package cn.DorteMex.util;

public class HorizontalEdgeCheckRunnable implements Runnable {
    private final HorizontalEdgeListener listener;

    public HorizontalEdgeCheckRunnable(HorizontalEdgeListener l) {
        listener = l;
    }

    @Override
    public void run() {
        int currentScrollX = listener.view.getScrollX();
        // Distance still scrollable to the right. For example, child right 1200, scrollX 780 and
        // width 400 give 20.
        int maxScrollX = listener.view.getChildAt(0).getRight() -
                currentScrollX - listener.view.getMeasuredWidth();
        if (currentScrollX <= listener.edgeOffset && !listener.userTouching) {
            listener.scrollToStart();
        } else if (maxScrollX <= listener.edgeOffset && !listener.userTouching) {
            listener.scrollToEnd();
        }
    }
}
