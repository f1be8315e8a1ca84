/*
 * Throttles repeated actions per view: each accepted action pushes its time onto that view's
 * stack, and later calls are rejected until the period has passed since the last accepted one.
 */
package cn.DorteMex.util;

import android.view.View;

import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

public class ClickThrottle {

    /**
     * Keys are held weakly, so a view's history can go once the view is unreachable; both methods
     * here lock this map.
     */
    public static final Map<View, Stack<Long>> TIMESTAMPS_BY_VIEW = new WeakHashMap<>();

    public static void clearView(View view) {
        synchronized (TIMESTAMPS_BY_VIEW) {
            TIMESTAMPS_BY_VIEW.remove(view);
        }
    }

    public static boolean isClickTooFast(View view) {
        return isActionTooFast(view, 1000L);
    }

    public static boolean isActionTooFast(View view, long period) {
        // A null view or negative period counts as too fast, after dropping any stored history.
        if (view == null || period < 0) {
            clearView(view);
            return true;
        }

        long currentTimeStamp = System.currentTimeMillis();
        synchronized (TIMESTAMPS_BY_VIEW) {
            Stack<Long> timestamps = TIMESTAMPS_BY_VIEW.get(view);
            if (timestamps == null) {
                timestamps = new Stack<>();
                TIMESTAMPS_BY_VIEW.put(view, timestamps);
            }
            // Example: period 1000, last accepted at 5000; a call at 5999 is rejected and not
            // recorded, while one at 6000 is accepted.
            if (timestamps.isEmpty() || currentTimeStamp - timestamps.peek() >= period) {
                timestamps.push(currentTimeStamp);
                return false;
            }
        }
        return true;
    }

}
