/*
 * Supplies a linear layout manager whose smooth scrolls run at a fixed slower speed per pixel.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TireSmoothScrollLayoutManager extends LinearLayoutManager {

    public TireSmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel: 400 / densityDpi. At 400 dpi that is 1
                        // ms per pixel, so 1000 pixels take about one second, sixteen times slower
                        // than the scroller's default of 25 per inch.
                        return 400f / displayMetrics.densityDpi;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
