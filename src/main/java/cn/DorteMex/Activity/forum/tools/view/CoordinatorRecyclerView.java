/*
 * A RecyclerView that, once a listener is set, reports vertical drags, flings and taps to an
 * OnCoordinatorListener so an outer view can move with it. It can also grow its own height by
 * screenWidth for the length of a gesture. Without a listener it behaves as a plain RecyclerView.
 * With coordinateEnabled true every move is reported and the view may expand; with it false, drags
 * are reported only once the list is at its top. pendingOffset is set from outside and tells it
 * how far the outer view has moved. While that offset is strictly between 0 and screenWidth, move
 * events are kept from scrolling the list.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CoordinatorRecyclerView extends RecyclerView {

    private OnCoordinatorListener listener;

    /**
     * -1 means not read yet; it is read lazily on the first handled touch.
     */
    private int touchSlop = -1;

    /**
     * Used both as the height step for expand/collapse and as the full range of pendingOffset;
     * setScreenWidth can override it.
     */
    private int screenWidth;

    // 滑动过程中决定是否伸展视图
    private boolean canExpand = true;

    private boolean coordinateEnabled = true;

    /**
     * resetTouchState sets it to 0 in coordinated mode and to screenWidth otherwise. Both values
     * fail the 0 < offset < screenWidth check until the caller updates it.
     */
    private int pendingOffset = 0;
    // 上一次的 rawY 值
    private float lastRawY = 0;
    // y 轴偏移量
    private float deltaY = 0;
    private boolean overscrolling = false;
    private float downRawY = 0;

    // 在滑动过程中计算速度
    private VelocityTracker velocityTracker = VelocityTracker.obtain();

    public CoordinatorRecyclerView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CoordinatorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setCoordinatorListener(OnCoordinatorListener listener) {
        this.listener = listener;
    }

    /**
     * 重置一些滑动标记
     */
    private void resetTouchState() {

        canExpand = true;
        pendingOffset = coordinateEnabled ? 0 : screenWidth;

        overscrolling = false;
    }

    /**
     * 如果需要，可以展开 recycler view 的高度
     */
    private void expandHeight(float rawY) {
        // Runs only when the finger is at or above the view's top edge, and at most once per
        // gesture because canExpand is cleared. Example: height 800, screenWidth 1080 → 1880.
        if (rawY <= 0 && canExpand) {
            if (getHeight() >= screenWidth) {
                return;
            }
            if (coordinateEnabled) {
                canExpand = false;

                android.view.ViewGroup.LayoutParams lps = getLayoutParams();
                lps.height = getHeight() + screenWidth;

                requestLayout();
            }
        }
    }

    /**
     * Undoes an expansion only when the view is taller than screenWidth and canExpand is true
     * again. Example: 1880 → 800.
     */
    public void collapseHeight() {
        if (getHeight() > screenWidth) {
            if (coordinateEnabled && canExpand) {
                android.view.ViewGroup.LayoutParams lps = getLayoutParams();
                lps.height = getHeight() - screenWidth;

                requestLayout();
            }
        }
    }

    public void setCoordinateEnabled(boolean coordinateEnabled) {
        this.coordinateEnabled = coordinateEnabled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the tracker lets ACTION_DOWN know it must obtain a fresh one after reattach.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (listener == null) {
            return super.onTouchEvent(e);
        }

        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Despite the name this is the view-local y, which is negative once the finger
                // goes above the view's top.
                float rawY = e.getY();
                expandHeight(rawY);

                // 0 marks "no previous move", as set by UP/CANCEL, so the first move yields a
                // delta of 0. A positive deltaY means the finger moved up.
                if (lastRawY == 0) {
                    lastRawY = e.getRawY();
                }
                deltaY = lastRawY - e.getRawY();

                if (coordinateEnabled) {
                    listener.onDrag(rawY, deltaY, screenWidth);
                } else {
                    // At the top of the list (cannot scroll up) drags start being forwarded, and
                    // only non-zero ones are sent.
                    if (!overscrolling && !this.canScrollVertically(-1)) {
                        overscrolling = true;
                    }

                    if (overscrolling && deltaY != 0) {
                        listener.onDrag(rawY, deltaY, screenWidth);
                    }
                }

                // 至少往上滑一段距离
                overscrolling = pendingOffset > 0;
                // 止步于伸展高度
                overscrolling &= pendingOffset < screenWidth;

                velocityTracker.addMovement(e);
                lastRawY = e.getRawY();

                // Returning without super keeps the list from scrolling while the finger is above
                // the view or the outer view is mid-way.
                if (rawY < 0 || overscrolling) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                resetTouchState();

                lastRawY = e.getRawY();
                downRawY = e.getRawY();

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(e);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetTouchState();

                lastRawY = 0;
                velocityTracker.addMovement(e);
                velocityTracker.computeCurrentVelocity(1000);
                int v = (int) Math.abs(velocityTracker.getYVelocity());
                // Velocity is in px/s, and its sign follows the last move. Example: deltaY 12,
                // speed 3000 → onFling(-3000).
                listener.onFling(deltaY > 0 ? -v : v);
                deltaY = 0;

                rawY = e.getY();

                // Counts as a tap when total vertical travel since DOWN is under touch slop;
                // horizontal travel is not checked.
                if ((int) Math.abs(e.getRawY() - downRawY) < touchSlop) {
                    listener.onTap((int) e.getRawX(), (int) e.getRawY());
                }

                if (rawY < 0) {
                    return false;
                }
                break;
        }

        return super.onTouchEvent(e);
    }

    public void setPendingOffset(int pendingOffset) {
        this.pendingOffset = pendingOffset;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public interface OnCoordinatorListener {

        void onDrag(float rawY, float distance, int screenWidth);

        void onFling(int velocity);

        void onTap(int rawX, int rawY);

    }

}
