/*
 * Detects long presses on RecyclerView items without taking over ordinary taps or scrolls. On
 * ACTION_DOWN over an idle list it records the touch point, shows a MessageBigMultipleViewHolder
 * as pressed, and posts a CheckForLongPress runnable for the system long-press timeout. Any later
 * event other than a MOVE within touch slop cancels that runnable and clears the pressed look. If
 * the runnable fires still enabled, it calls the registered listener and sets handled. That makes
 * onInterceptTouchEvent return true, claiming the rest of the gesture for the empty onTouchEvent.
 */
package cn.DorteMex.Activity.MessageManage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MessageManage.viewholder.MessageBigMultipleViewHolder;

public class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
    private CheckForLongPress longPressChecker;
    private OnItemLongClickListener longClickListener;
    private RecyclerView recyclerView;
    private boolean handled;
    private int touchSlop;
    private int downX;
    private int downY;

    public RecyclerViewItemClickListener(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The RecyclerView is captured from the first event, before scheduleLongPress and the
        // runnable post to it and read it.
        if (recyclerView == null)
            recyclerView = rv;
        int x = (int) e.getX();
        int y = (int) e.getY();
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Clearing handled at each new gesture stops a previous long press from intercepting
            // this one.
            handled = false;
            // A touch that lands while the list is scrolling or flinging schedules no long press.
            if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return false;
            }
            downX = x;
            downY = y;
            View childView = rv.findChildViewUnder(x, y);
            if (null != childView) {
                pressedViewHolder = rv.getChildViewHolder(childView);
                if (null != pressedViewHolder && pressedViewHolder instanceof MessageBigMultipleViewHolder) {
                    ((MessageBigMultipleViewHolder) pressedViewHolder).setPressedState(true);
                }
                scheduleLongPress(rv.getChildLayoutPosition(childView), x, y);
            }
        } else {
            // UP and CANCEL also count as scrolling here, so lifting the finger before the timeout
            // cancels the long press. With a touch slop of 8, a move of 5 px keeps it armed, while
            // 9 px cancels it.
            boolean isScrolling = false;
            if (e.getAction() == MotionEvent.ACTION_MOVE &&
                    (Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop)) {
                isScrolling = false;
            } else {
                isScrolling = true;
            }
            // Disabling the runnable as well as removing it makes sure it does nothing should it
            // still run.
            if (null != longPressChecker)
                longPressChecker.setEnabled(!isScrolling);
            if (isScrolling) {
                recyclerView.removeCallbacks(longPressChecker);
                if (null != pressedViewHolder && pressedViewHolder instanceof MessageBigMultipleViewHolder) {
                    ((MessageBigMultipleViewHolder) pressedViewHolder).setPressedState(false);
                }
            }
        }
        return handled;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Set only when ACTION_DOWN lands on a child; it is not cleared between gestures and is shared
     * with CheckForLongPress.
     */
    private RecyclerView.ViewHolder pressedViewHolder;

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }


    public interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position, float x, float y);

    }

    /**
     * Every press reuses the one runnable, overwriting its position, coordinates and pressed
     * snapshot.
     */
    private void scheduleLongPress(int pressedPosition, float x, float y) {
        handled = false;

        if (longPressChecker == null) {
            longPressChecker = new CheckForLongPress();
        }

        longPressChecker.setCoordinates(x, y);
        longPressChecker.setPressedPosition(pressedPosition);
        // This snapshot of the list's pressed state is compared again when the timeout expires.
        longPressChecker.recordPressedState();
        longPressChecker.setEnabled(true);

        // The runnable is posted to the list's own message queue, so it runs on the UI thread
        // after the long-press timeout in milliseconds.
        recyclerView.postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
    }

    private final class CheckForLongPress implements Runnable {
        private float pressX;
        private float pressY;
        private boolean wasPressed;
        private boolean enabled = true;
        private int pressedPosition = RecyclerView.NO_POSITION;

        public void setCoordinates(float x, float y) {
            pressX = x;
            pressY = y;
        }

        @Override
        public void run() {
            if (null != recyclerView) {
                // The listener fires only if the list is known, its pressed state matches the
                // snapshot, and no move or release has disabled the runnable.
                if (wasPressed == recyclerView.isPressed()) {
                    if (enabled) {
                        if (null != longClickListener)
                            longClickListener.onItemLongClick(recyclerView, pressedPosition, pressX, pressY);
                        if (null != pressedViewHolder && pressedViewHolder instanceof MessageBigMultipleViewHolder) {
                            ((MessageBigMultipleViewHolder) pressedViewHolder).setPressedState(false);
                        }
                        // From here until the next ACTION_DOWN, onInterceptTouchEvent returns
                        // true.
                        handled = true;
                    }
                }
            }
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void recordPressedState() {
            wasPressed = recyclerView.isPressed();
        }

        public void setPressedPosition(int pressedPosition) {
            this.pressedPosition = pressedPosition;
        }

    }
}
