/*
 * Stacks its first two children as a header and a body. onLayout gives both the full height and
 * then pushes the body down by the header's measured height (headerHeight). Dragging either child
 * moves it by a third of the finger movement, and syncViewsToDrag shifts the other child so the
 * body stays headerHeight below the header. On release, settleView picks a target top from the
 * fling velocity, the drag distance and the header position recorded at touch down.
 * smoothScrollOut instead moves both children up by a full header through a Scroller that
 * computeScroll advances frame by frame.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import cn.DorteMex.util.LogUtil;

@SuppressLint("NewApi")
public class CoreLayout extends ViewGroup {
    private final ViewDragHelper dragHelper
            = ViewDragHelper.create(this, 10f, new DragCallback());
    private GestureDetectorCompat gestureDetector;
    private Scroller scroller = new Scroller(getContext(), new LinearInterpolator());

    private View bottomView;
    private View topView;

    private int headerHeight;
    /**
     * Header top captured at each ACTION_DOWN, so settleView knows where the gesture began. It is
     * 0 when the header started fully in place and -headerHeight when it started fully pushed out.
     */
    private int dragOffset;

    private static final int SNAP_THRESHOLD = 100;
    private static final int FLING_THRESHOLD = 100;
    private OnPullListener pullListener;

    public CoreLayout(Context context) {
        this(context, null);
    }

    public CoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoreLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper.a(8);
        gestureDetector = new GestureDetectorCompat(context, new VerticalGestureListener());
    }

    private class DragCallback extends ViewDragHelper.a_2 {
        @Override
        public int a(View capturedChild) {
            return 1;
        }

        @Override
        public void a(View releasedChild, float xvel, float yvel) {
            settleView(releasedChild, yvel);
        }

        @Override
        public int a(View child, int top, int dy) {
            // The header may only move up (top at most 0) and the body only down (top at least 0).
            // Example: a body at top 0 asked for 60 gets 0 + 60/3 = 20, and a header at -30 asked
            // for -60 gets -30 + (-30)/3 = -40.
            if (child == topView) {
                top = top > 0 ? 0 : top;
            } else if (child == bottomView) {
                top = top < 0 ? 0 : top;
            }

            // damped drag: only a third of the finger movement is applied
            return child.getTop() + (top - child.getTop()) / 3;
        }

        @Override
        public boolean a(View child, int pointerId) {
            return true;
        }

        @Override
        public void a(View changedView, int left, int top, int dx,
                                    int dy) {

            // The body counts as state 2 and any other child as state 1, so syncViewsToDrag moves
            // whichever child is not under the finger.
            int dragState = (changedView == bottomView) ? 2 : 1;

            syncViewsToDrag(dragState, top);
        }

        @Override
        public int b(View child, int left, int dx) {
            return super.b(child, left, dx);
        }

        @Override
        public int b(View child) {
            int i = CoreLayout.this.getMeasuredWidth() - child.getMeasuredWidth();
            return i;
        }

        @Override
        public void b(int state, int pointerId) {
            super.b(state, pointerId);
        }

        @Override
        public void a(int state) {
            super.a(state);
        }

        @Override
        public void b(View capturedChild, int activePointerId) {
            super.b(capturedChild, activePointerId);
        }

        @Override
        public void a(int edgeFlags, int pointerId) {
            super.a(edgeFlags, pointerId);
        }
    }

    /**
     * Offset already applied by the running Scroller animation. computeScroll applies only the
     * difference from the scroller's current position and resets this to 0 once the scroller
     * finishes.
     */
    int scrollOffset;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        bottomView = getChildAt(1);
    }

    /**
     * EXACTLY gives the spec size, and UNSPECIFIED gives size. AT_MOST gives size, or the spec
     * size flagged MEASURED_STATE_TOO_SMALL when the spec is smaller. Child state bits are merged
     * in, so size 1000 with AT_MOST 800 gives 800 plus the too-small flag.
     */
    public static int resolveMeasureSpec(int size, int measureSpec,
                                             int childState) {
        final int mode = View.MeasureSpec.getMode(measureSpec);
        final int specSize = View.MeasureSpec.getSize(measureSpec);
        int result = size;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result | (childState & MEASURED_STATE_MASK);
    }

    public interface OnPullListener {
        void onPullDown();
    }

    public void smoothScrollOut(int duration) {
        // Scrolls from 0 to minus the header height, so both children end one header higher; the
        // listener is told at the start, not when the animation ends.
        scroller.startScroll(0, 0, 0, -topView.getMeasuredHeight(), duration);
        if (pullListener != null) {
            pullListener.onPullDown();
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Moves the children only by the step since the last frame: with the scroller at -200
            // and scrollOffset at -150, both move by -50 and scrollOffset becomes -200.
            int oldOff = scrollOffset;
            int newOff = scroller.getCurrY();
            offsetViews(newOff - oldOff);
        } else {
            scrollOffset = 0;
        }

        if (dragHelper.a(true)) {
            ViewCompat.d(CoreLayout.this);
        }
    }

    private void offsetViews(int offy) {
        topView.offsetTopAndBottom(offy);
        bottomView.offsetTopAndBottom(offy);
        scrollOffset += offy;
        ViewCompat.d(CoreLayout.this);
    }

    private void syncViewsToDrag(int dragState, int top) {
        if (dragState == 1) {
            // Places the body exactly headerHeight below the header: with headerHeight 500, header
            // top -120 and body top 500 the offset is -120, leaving the body at 380.
            int frameView2OffsetY = headerHeight + topView.getTop() - bottomView.getTop();
            bottomView.offsetTopAndBottom(frameView2OffsetY);

            LogUtil.log("frameView2.offsetTopAndBottom" + frameView2OffsetY);

        } else if (dragState == 2) {
            int frameViewOffsetY = bottomView.getTop() - headerHeight - topView.getTop();
            topView.offsetTopAndBottom(frameViewOffsetY);

            LogUtil.log("frameView1.offsetTopAndBottom" + frameViewOffsetY);
        }
        invalidate();
    }

    private void settleView(View releasedView, float yvel) {
        int top = 0;
        if (releasedView == topView) {
            // The header snaps to -headerHeight, and the listener is told, on an upward fling
            // faster than 100 or, when the gesture began with the header fully shown, after a drag
            // more than 100 px up; otherwise it returns to 0.
            if (yvel < -SNAP_THRESHOLD || (dragOffset == 0
                                                   && topView.getTop() < -SNAP_THRESHOLD)) {
                top = -headerHeight;
                if (pullListener != null) {
                    pullListener.onPullDown();
                }
            }
        } else {
            // The body snaps back to headerHeight on a downward fling faster than 100 or, when the
            // gesture began with the header fully out, after a drag more than 100 px down;
            // otherwise it goes to top 0.
            if (yvel > SNAP_THRESHOLD || (dragOffset == -headerHeight
                                                  && releasedView.getTop() > SNAP_THRESHOLD)) {
                top = headerHeight;
            }
        }

        if (dragHelper.a(releasedView, 0, top)) {
            ViewCompat.d(CoreLayout.this);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isGestureVertical = false;
        boolean interceptTouch = false;

        // While the header is only partly on screen, touches are not intercepted, and neither the
        // gesture detector nor the drag helper sees them.
        if (topView.getBottom() > 0 && topView.getTop() < 0) {
            return interceptTouch;
        }

        isGestureVertical = gestureDetector.a(event);
        interceptTouch = dragHelper.a(event);

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragHelper.b(event);
            dragOffset = topView.getTop();
        }

        // Intercepts only when the drag helper and the gesture detector both return true for this
        // event.
        return interceptTouch && isGestureVertical;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.b(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                                        int bottom) {
        // layout() places both children absolutely, so every layout pass drops any drag or scroll
        // offsets before the body is pushed back below the header.
        topView.layout(left, 0, right, bottom - top);
        bottomView.layout(left, 0, right, bottom - top);
        headerHeight = topView.getMeasuredHeight();
        bottomView.offsetTopAndBottom(headerHeight);

        LogUtil.log("onLayout_frameView2.offsetTopAndBottom" + headerHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(resolveMeasureSpec(width, widthMeasureSpec, 0),
                             resolveMeasureSpec(height, heightMeasureSpec, 0));
    }

    public void setPullListener(OnPullListener listener) {
        pullListener = listener;
    }

    class VerticalGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                final float distanceX,
                                final float distanceY) {

            // True only when a scroll step is more vertical than horizontal; equal components
            // count as not vertical.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

}
