/*
 * Stops the list from intercepting gestures that are mainly horizontal, so swipes reach the item
 * views instead of scrolling the list. The start point is saved on the down event, and each move
 * event compares its offset from that point against a distance of 5 dp.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.DensityUtil;

public class MyRecyclerView extends RecyclerView {

    private final int touchSlop;

    private float downX;
    private float downY;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The 5 dp distance is converted to pixels once here, so the check below works the same on
        // screens of any density.
        touchSlop = DensityUtil.dp2px(context, 5.0F);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
            float moveX = e.getX() - downX;
            float moveY = e.getY() - downY;
            // Let horizontal swipes pass through to the child views
            if (Math.abs(moveX) > touchSlop && Math.abs(moveX) >= Math.abs(moveY)) {
                return false;
            }
            break;
            case MotionEvent.ACTION_DOWN:
            // Down still reaches super, so the list keeps tracking the gesture for its own
            // scrolling.
            downX = e.getX();
            downY = e.getY();
            break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
