package me.everything.android.ui.overscroll;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for OverScroll decor (me.everything)'s OverScrollDecoratorHelper: over-scroll bounce on a RecyclerView edge. It gives the platform over-scroll effect (edge glow), not the library bounce.
 */
public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /** Turns on the platform over-scroll effect (edge glow) instead of the library\'s bounce. */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
