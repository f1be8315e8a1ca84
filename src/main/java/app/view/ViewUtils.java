/*
 * Offers static helpers for a view's centre from its layout bounds and for an arc's angle in
 * degrees.
 */
package app.view;

import android.view.View;

public class ViewUtils {
    public static int getCenterX(View view) {
        int left = view.getLeft();
        // The shift halves the sum: left 10 and right 31 give 20.
        return (view.getRight() + left) >> 1;
    }

    public static int getCenterY(View view) {
        int top = view.getTop();
        return (view.getBottom() + top) >> 1;
    }

    public static double computeAngle(int offset, float radius) {
        return 180 * (double) offset / (Math.PI * radius);
    }
}
