/*
 * Sizes scrolling content under an app bar. The behavior resizes its child, each time the
 * dependency view changes, to the parent's height below the dependency's bottom edge before the
 * standard scrolling-view handling runs. ScrollingHeightListener is a one-shot global-layout
 * listener that sets a view's height to the distance from its on-screen top to the bottom of the
 * default display.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ViewPagerScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    public ViewPagerScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        ViewGroup.LayoutParams lp = child.getLayoutParams();

        // For example, a parent 2000 px tall with the app bar bottom at 600 gives the child 1400
        // px.
        lp.height = parent.getHeight() - dependency.getBottom();
        child.setLayoutParams(lp);

        return super.onDependentViewChanged(parent,child, dependency);
    }
    // 首次布局后把view的高度设为从其在屏幕上的位置到屏幕底部的距离
    public static class ScrollingHeightListener implements ViewTreeObserver.OnGlobalLayoutListener{
        private Activity activity;
        private View view;
        public ScrollingHeightListener(Activity activity,View view){
            this.activity = activity;
            this.view = view;
        }
        private void applyHeight(int screen_Height,int[] locations){
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // locations[1] is the view's top on screen, so a display height of 1920 and a top of
            // 500 give 1420.
            lp.height = screen_Height - locations[1];
            view.setLayoutParams(lp);
            view.requestLayout();
        }

        @Override
        public void onGlobalLayout() {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point out = new Point();
            display.getSize(out);
            int height = out.y;
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            // The height and location are captured now, but the resize is posted so it runs after
            // the current layout pass finishes.
            view.post(() -> applyHeight(height,locations));
            // Removing the listener makes it fire once; otherwise the resize's own relayout would
            // call it again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
