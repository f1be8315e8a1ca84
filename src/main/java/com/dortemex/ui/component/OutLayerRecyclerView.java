/*
 * Runs an outer RecyclerView that coordinates with an inner scrolling list through the
 * ScrollCallback interface. The inner list calls setOuterIntercept to decide whether this list may
 * steal vertical drags, and reads this list's on-screen top through getScreenY. While the gesture
 * moves, interception is decided by a stored flag rather than by RecyclerView's own logic.
 */
package com.dortemex.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class OutLayerRecyclerView extends RecyclerView implements PageInnerRecyclerView.ScrollCallback {
    private float downX,downY;
    private boolean intercepting=false;
    boolean enabled=false;

    public OutLayerRecyclerView(Context context) {
        super(context);
    }

    public OutLayerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OutLayerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns one of the chars 'l', 'r', 't', 'b' widened to int, and a tie between |mx| and |my|
     * counts as vertical; for example mx=-30, my=10 gives 'l'.
     */
    private int resolveDirection(float mx, float my){
        // 绝对横向移动
        if(Math.abs(mx) > Math.abs(my)) {
            return mx > 0? 'r' : 'l';
        }
        // 绝对纵向移动
        return my > 0? 'b' : 't';
    }


    @Override
    public int getScreenY() {
        int[] l=new int[2];
        this.getLocationOnScreen(l);
        return l[1];
    }

    @Override
    public void setOuterIntercept(boolean intercepting) {
        // The flag is inverted: when the inner list passes true it keeps the gesture, so this list
        // stops intercepting, and false lets this list intercept.
        setIntercepting(!intercepting);
    }

    public void setIntercepting(boolean intercepting) {
        this.intercepting = intercepting;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Only DOWN records the origin, and the event still falls through to super so
                // RecyclerView tracks the start of the gesture.
                downX=x;
                downY=y;
                break;

            case MotionEvent.ACTION_MOVE:
                int currentDirection = resolveDirection(x - downX, y - downY);
                switch(currentDirection) {
                    case 'l':
                        this.setIntercepting(false);
                        break;
                    case 'r':
                        this.setIntercepting(false);
                        break;
                    case 't':
                        break;
                    case 'b':
                        break;
                }
                // Every MOVE returns the stored flag instead of super's decision; horizontal moves
                // clear it, and vertical moves leave whatever the inner list last set.
                return intercepting;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
