package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that lets touches reach the content view while the END drawer is open, instead of
 * closing the drawer.
 */
public class ExternalClickableDrawerLayout extends DrawerLayout {

    public ExternalClickableDrawerLayout(Context context) {
        super(context);
    }

    public ExternalClickableDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExternalClickableDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View findChildAt(int x, int y) {
        // Find the topmost child that contains the touched point.
        int childCount = this.getChildCount();
        // Children are scanned from last to first, so the topmost child in drawing order wins.
        // Right and bottom edges are exclusive.
        for(int i=childCount-1; i>=0; i--){
            View child = this.getChildAt(i);
            if (x>=child.getLeft() && x<child.getRight()
                    && y>=child.getTop() && y<child.getBottom()){
                return child;
            }
        }
        return null;
    }

    boolean isContentView(View child) {
        // Content views have NO_GRAVITY in DrawerLayout; drawers carry START or END gravity.
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // ... Prepare to stop Drawer closure
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                View child = findChildAt((int) x, (int) y);
                if (child == null) { break; }
                // If this isn't content view that was touched then we don't control touch
                if (isContentView(child)) {
                    if (isDrawerOpen(Gravity.END)) {
                        // Drawer is open and the content view was touched:
                        // don't intercept, so the drawer does not close on this touch
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // If the gesture let go of content is within its touch slop, this could be a click.
                if (Math.abs(ev.getX() - 0) < Math.abs(ev.getY() - 0)) {
                    if (Math.abs(ev.getX() - 0) > 0 && Math.abs(ev.getX() - 0) < 50) {
                        return true;
                    }
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
