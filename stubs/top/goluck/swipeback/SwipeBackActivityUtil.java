package top.goluck.swipeback;

import android.app.Activity;

/**
 * Stand-in for SwipeBack (top.goluck)'s SwipeBackActivityUtil: an edge-swipe helper that finishes a page when swiped from the left edge. The project only registers the finish listener (the base class that creates and wires this helper is not in the tree), so this holds the listener; the project calls it by minified names.
 */
public class SwipeBackActivityUtil {
    /** Called when a swipe-back is about to finish the page. */
    public interface IonFinish {
        void a();
    }

    private final Activity activity;
    private IonFinish onFinish;

    public SwipeBackActivityUtil(Activity activity) {
        this.activity = activity;
    }

    /** Sets the listener called before a swipe-back finishes the page. */
    public void a(IonFinish listener) {
        this.onFinish = listener;
    }
}
