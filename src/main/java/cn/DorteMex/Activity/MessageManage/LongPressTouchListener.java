/*
 * Detects long presses on RecyclerView items. A down on a child posts a delayed runnable, and any
 * later event cancels it except a move that stays within the touch slop on both axes.
 * onInterceptTouchEvent records the down point, marks a MessageBigMultipleViewHolder card as
 * pressed and arms the single reused LongPressRunnable. When it fires, the runnable reports the
 * item position and down coordinates to the listener and clears the card's pressed look. After it
 * fires, later intercept calls return true until the next down.
 */
package cn.DorteMex.Activity.MessageManage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MessageManage.viewholder.MessageBigMultipleViewHolder;

public class LongPressTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Distance in pixels from the down point; a move farther than this on either axis cancels the
     * pending press.
     */
    private int touchSlop;
    private int downX;
    private int downY;

    private LongPressListener listener;
    /**
     * Captured from the first intercepted event and used later to post and remove the runnable.
     */
    private RecyclerView recyclerView;
    private LongPressRunnable longPressRunnable;
    private RecyclerView.ViewHolder pressedViewHolder;
    private boolean longPressTriggered;

    public void setListener(LongPressListener listener) {
        this.listener = listener;
    }

    public LongPressTouchListener(Context context) {
        super();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void startLongPressTimer(int position, float x, float y) {
        longPressTriggered = false;
        if (longPressRunnable == null) {
            longPressRunnable = new LongPressRunnable();
        }
        longPressRunnable.setDownPosition(x, y);
        longPressRunnable.setPosition(position);
        // The runnable fires only if the RecyclerView's pressed state at timeout matches this
        // snapshot.
        longPressRunnable.capturePressState();
        longPressRunnable.setActive(true);
        recyclerView.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            recyclerView = rv;
        }
        // any event other than a move within the slop on both axes cancels the pending long press
        boolean flag = true;
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            longPressTriggered = false;
            // A down during a scroll or fling arms no timer, so the touch that stops a fling never
            // becomes a long press.
            if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return false;
            }
            downX = x;
            downY = y;
            float fx = x;
            float fy = y;
            View child = rv.findChildViewUnder(fx, fy);
            if (child != null) {
                pressedViewHolder = rv.getChildViewHolder(child);
                if (pressedViewHolder != null) {
                    if (pressedViewHolder instanceof MessageBigMultipleViewHolder) {
                        ((MessageBigMultipleViewHolder) pressedViewHolder).setCardPressed(true);
                    }
                }
                // Layout position, which can differ from the adapter position while adapter
                // changes are pending.
                int position = rv.getChildLayoutPosition(child);
                startLongPressTimer(position, fx, fy);
            }
        } else {
            // With slop 8 and a down at (100,200), a move to (105,207) keeps the timer, while a
            // move to (110,200) or an up cancels it.
            if (e.getAction() == MotionEvent.ACTION_MOVE
                    && (Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop)) {
                flag = false;
            }
            if (longPressRunnable != null) {
                // Inactive means a run that is already due does nothing even if removal comes too
                // late.
                longPressRunnable.setActive(!flag);
            }
            if (flag) {
                recyclerView.removeCallbacks(longPressRunnable);
                if (pressedViewHolder != null) {
                    if (pressedViewHolder instanceof MessageBigMultipleViewHolder) {
                        ((MessageBigMultipleViewHolder) pressedViewHolder).setCardPressed(false);
                    }
                }
            }
        }
        return longPressTriggered;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private final class LongPressRunnable implements Runnable {

        private boolean active = true;
        private float x;
        private float y;
        /**
         * Stays -1 until the first timer is armed.
         */
        private int position = -1;
        private boolean wasPressed;

        public void setPosition(int position) {
            this.position = position;
        }

        public void capturePressState() {
            wasPressed = recyclerView.isPressed();
        }

        public void setDownPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void run() {
            // All three must hold, so a cancelled press or a changed pressed state yields no
            // callback.
            if (recyclerView != null
                    && wasPressed == recyclerView.isPressed()
                    && active) {
                if (listener != null) {
                    listener.onItemLongPress(recyclerView, position, x, y);
                }
                if (pressedViewHolder != null) {
                    if (pressedViewHolder instanceof MessageBigMultipleViewHolder) {
                        ((MessageBigMultipleViewHolder) pressedViewHolder).setCardPressed(false);
                    }
                }
                // Makes onInterceptTouchEvent return true for the rest of this gesture.
                longPressTriggered = true;
            }
        }

    }


    public interface LongPressListener {
        /**
         * itemView receives the RecyclerView itself, not the pressed child view.
         */
        void onItemLongPress(View itemView, int position, float x, float y);
    }

}
