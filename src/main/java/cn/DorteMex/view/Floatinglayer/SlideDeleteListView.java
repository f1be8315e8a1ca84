/*
 * Turns each ListView row into a swipe-to-reveal row. Dragging a row left slides its content
 * (child 0 of the row) by up to a fifth of the screen width, fading a check view out and a delete
 * view (child 1 of the row) in. dispatchTouchEvent picks the touched row's views on ACTION_DOWN
 * and decides on ACTION_MOVE whether the gesture is a horizontal slide. onTouchEvent then moves
 * the content by hand and, on release, opens or closes the row by fling speed or by distance. The
 * chosen snap runs through the Scroller and is animated in computeScroll, which also settles
 * visibility and notifies the RemoveListener; touching another row first closes the previously
 * touched one.
 */
package cn.DorteMex.view.Floatinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

public class SlideDeleteListView extends ListView {
    private VelocityTracker velocityTracker;// 速度追踪器
    private static final int SNAP_VELOCITY = 600;// 最小速度
    private boolean isSlide = false;// 是否正在滑动
    /**
     * Views of the row under the last ACTION_DOWN: the sliding content, its second child and the
     * row's second child; they stay set after the gesture so Reset and the next touch can close
     * that row.
     */
    private View itemView, checkView, delete;
    private Context context;
    /**
     * Adapter position of the row last touched, or INVALID_POSITION when the press missed every
     * row.
     */
    private int slidePosition;
    /**
     * downX is moved to the current x on each sliding move so onTouchEvent works with per-event
     * deltas; downY keeps the press point for the vertical slop test.
     */
    private int downX, downY;
    private Scroller scroller;
    private int screenWidth;
    private RemoveListener mRemoveListener;
    private RemoveDirection removeDirection;//移除方向
    private int mTouchSlop;

    public SlideDeleteListView(Context context) {
        this(context, null);
    }

    public SlideDeleteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDeleteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is read once here; the open distance is screenWidth / 5, e.g. 216 px on a 1080 px
        // display, with 108 px as the halfway mark used when settling.
        screenWidth = window.getDefaultDisplay().getWidth();
        scroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.context = context;
    }


    private void addVelocityTracker(MotionEvent event) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();

        velocityTracker.addMovement(event);
    }

    /**
     * 获取X方向的滑动速度,大于0向右滑动,反之向左
     */
    private int getScrollVelocity() {
        // 1000 gives pixels per second, comparable with SNAP_VELOCITY; a positive value means the
        // finger moved right, which closes the row.
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) velocityTracker.getXVelocity();
        return velocity;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void scrollByDistanceX() {
        // Settles a released row by its offset: with a 216 px open distance, scrollX 150 opens
        // fully, scrollX 60 or -120 animates back to 0, and 0 or offsets between -108 and 0 jump
        // straight to 0.
        if (itemView.getScrollX() >= screenWidth / 5 / 2) {//左滑
            scrollLeft();
        } else if (itemView.getScrollX() <= -screenWidth / 5 / 2) {//右滑
            scrollRight();
        } else if (itemView.getScrollX() <= screenWidth / 5 / 2 && itemView.getScrollX() > 0) {//右滑
            scrollRight();
        } else {
            itemView.scrollTo(0, 0);
        }
    }

    private void scrollLeft() {
        removeDirection = RemoveDirection.LEFT;
        // Distance still to go to the open position; the duration equals that distance in
        // milliseconds, so from scrollX 150 the row moves 66 px in 66 ms.
        final int delta = (screenWidth / 5 - itemView.getScrollX());
        scroller.startScroll(itemView.getScrollX(), 0, delta, 0,
                Math.abs(delta));
        // The redraw leads to computeScroll, which steps the animation started above.
        postInvalidate();

    }

    private void scrollRight() {
        removeDirection = RemoveDirection.RIGHT;
        // Scrolls by -scrollX to return to 0, again taking one millisecond per pixel.
        final int delta = (0 + itemView.getScrollX());
        scroller.startScroll(itemView.getScrollX(), 0, -delta, 0,
                Math.abs(delta));
        postInvalidate();

    }

    /**
     * Closes the last touched row at once without animation and gives the check view full
     * visibility and alpha; does nothing before any row was touched.
     */
    public void Reset() {
        if (itemView != null) {
            itemView.scrollTo(0, 0);
            checkView.setVisibility(VISIBLE);
            delete.setVisibility(GONE);
            checkView.setAlpha(1);
            delete.setAlpha(0);
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw while the Scroller is active; every step posts another invalidate so
        // the next frame advances again.
        if (scroller.computeScrollOffset()) {
            itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // Both alphas follow the offset linearly: at 108 of 216 px each view is at 0.5.
            checkView.setAlpha((float) (screenWidth / 5 - itemView.getScrollX()) / (screenWidth / 5));
            delete.setAlpha((float) (itemView.getScrollX()) / (screenWidth / 5));
            // When the animation ends, a fully open row hides the check view and a closed row
            // hides the delete view.
            if (scroller.isFinished()) {
                if (itemView.getScrollX() >= screenWidth / 5) {
                    checkView.setVisibility(INVISIBLE);
                    delete.setVisibility(VISIBLE);
                    checkView.setAlpha(0);
                    delete.setAlpha(1);
                }
                if (itemView.getScrollX() == 0) {
                    checkView.setVisibility(VISIBLE);
                    delete.setVisibility(GONE);
                    checkView.setAlpha(1);
                    delete.setAlpha(0);
                }
                // With a listener set, the row is put back to offset 0 and onRemove receives the
                // direction of the last snap and the row's position, whether that snap opened or
                // closed it.
                if (mRemoveListener != null) {
                    itemView.scrollTo(0, 0);
                    mRemoveListener.onRemove(removeDirection, slidePosition);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                addVelocityTracker(ev);
                // While a snap animation is still running, the press goes to the list unchanged
                // and the current row stays selected.
                if (!scroller.isFinished()) {
                    return super.dispatchTouchEvent(ev);
                }
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                //右滑和左滑之间只能存在一个，右滑展开后，点击其他条目先恢复原状
                if (slidePosition != pointToPosition(downX, downY)) {
                    if (itemView != null) {
                        itemView.scrollTo(0, 0);
                        checkView.setVisibility(VISIBLE);
                        delete.setVisibility(GONE);
                        checkView.setAlpha(1);
                        delete.setAlpha(0);
                    }
                }

                slidePosition = pointToPosition(downX, downY);
                if (slidePosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                // Adapter position minus the first visible position gives the child index, e.g.
                // position 12 with 10 first visible is child 2; the casts require the row and its
                // first child to be ViewGroups.
                itemView = ((ViewGroup) getChildAt(slidePosition - getFirstVisiblePosition())).getChildAt(0);
                checkView = ((ViewGroup) itemView).getChildAt(1);
                delete = ((ViewGroup) getChildAt(slidePosition - getFirstVisiblePosition())).getChildAt(1);

                break;
            case MotionEvent.ACTION_MOVE:
                // A slide starts on a sideways fling faster than 600 px/s, or when the finger has
                // moved past the touch slop horizontally while staying within it vertically.
                int velocity = getScrollVelocity();
                if (Math.abs(velocity) > SNAP_VELOCITY
                        || (Math.abs(ev.getX() - downX) > mTouchSlop && Math
                        .abs(ev.getY() - downY) < mTouchSlop)) {
                    isSlide = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_UP is dispatched first so onTouchEvent can still read the tracker's
                // velocity before it is recycled.
                boolean handled = super.dispatchTouchEvent(ev);
                recycleVelocityTracker();
                return handled;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled slide is settled by distance only, since no fling speed is checked
                // here.
                if (isSlide && slidePosition != AdapterView.INVALID_POSITION) {
                    scrollByDistanceX();
                }
                isSlide = false;
                boolean cancelled = super.dispatchTouchEvent(ev);
                recycleVelocityTracker();
                return cancelled;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlide && slidePosition != AdapterView.INVALID_POSITION) {
            // Keeps parent views from intercepting the rest of the slide.
            requestDisallowInterceptTouchEvent(true);
            addVelocityTracker(ev);
            final int action = ev.getAction();
            int x = (int) ev.getX();
            switch (action) {
                case MotionEvent.ACTION_MOVE:

                    // A copy of this move turned into ACTION_CANCEL is fed back into onTouchEvent;
                    // it matches no case in the switch, so it reaches ListView's own handling and
                    // clears the list's press and scroll state.
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (ev.getActionIndex() <<
                            MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    onTouchEvent(cancelEvent);

                    // deltaX is positive when the finger moves left: downX 500 and x 480 give 20,
                    // scrolling the content 20 px further open.
                    int deltaX = downX - x;

                    downX = x;

                    if (deltaX > 0) {
                        // Opening steps are applied only while the offset is below the open
                        // distance; reaching it swaps the check view for the delete view.
                        if (itemView.getScrollX() < screenWidth / 5) {
                            itemView.scrollBy(deltaX, 0);
                            float a = (float) (screenWidth / 5 - itemView.getScrollX()) / (screenWidth / 5);
                            checkView.setAlpha(a);
                            float deletea = (float) (itemView.getScrollX()) / (screenWidth / 5);
                            delete.setAlpha(deletea);
                            if (itemView.getScrollX() >= screenWidth / 5) {
                                checkView.setVisibility(INVISIBLE);
                                delete.setVisibility(VISIBLE);
                            }
                        }
                    }
                    // Closing steps are applied only while the offset lies between 0 and the open
                    // distance, and reaching 0 or less restores the check view.
                    if (deltaX < 0 && itemView.getScrollX() <= screenWidth / 5 && itemView.getScrollX() >= 0) {
                        itemView.scrollBy(deltaX, 0);
                        float a = (float) (screenWidth / 5 - itemView.getScrollX()) / (screenWidth / 5);
                        checkView.setAlpha(a);
                        float deletea = (float) (itemView.getScrollX()) / (screenWidth / 5);
                        delete.setAlpha(deletea);
                        if (itemView.getScrollX() <= 0) {
                            checkView.setVisibility(VISIBLE);
                            delete.setVisibility(GONE);
                        }
                    }
                    return true; // 拦截TouchEvent事件不让ListView滚动
                case MotionEvent.ACTION_UP:
                    // A rightward fling faster than 600 px/s closes the row, a leftward one opens
                    // it, and slower releases settle by distance.
                    int velocityX = getScrollVelocity();
                    if (velocityX > SNAP_VELOCITY) {
                        //向右甩
                        scrollRight();
                    } else if (velocityX < -SNAP_VELOCITY) {
                        //向左甩
                        scrollLeft();
                    } else {
                        scrollByDistanceX();
                    }

                    recycleVelocityTracker();
                    isSlide = false;
                    break;
            }
        }
        // Every event, including a handled ACTION_UP, still reaches ListView's own handling.
        return super.onTouchEvent(ev);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.mRemoveListener = removeListener;
    }

    public interface RemoveListener {
        void onRemove(RemoveDirection direction, int position);
    }

    public enum RemoveDirection {
        RIGHT, LEFT
    }

}
