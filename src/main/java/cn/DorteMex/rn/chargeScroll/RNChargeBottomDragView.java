/*
 * A React Native container that lets its single child be dragged vertically between three resting
 * positions (top, center and bottom) with a ViewDragHelper. On a layout that changes bounds, it
 * takes the first child as the drag view, derives the center and bottom offsets from its own
 * height and optional dp points, and places the child at the state chosen through setViewState.
 * The touch handlers feed events to a VelocityTracker and the helper, whose callback clamps the
 * child between 0 and collapseHeight and, on release, picks a state by fling speed or position and
 * settles there while computeScroll drives the animation. Each resulting state goes to the
 * listener as "top", "center" or "bottom". An EventBus collapse event slides the child to the
 * bottom, and a nested ReactNestedScrollView decides whether a downward move scrolls the list or
 * drags the panel.
 */
package cn.DorteMex.rn.chargeScroll;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import cn.DorteMex.annotation.KeepNotProguard;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;
import com.facebook.react.views.view.ReactViewGroup;
import com.dortemex.rn.packages.ReactNestedScrollView.ReactNestedScrollView;
import com.dortemex.rn.packages.baidumap.baidumap.event.ChargeBottomCollapseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNChargeBottomDragView extends ReactViewGroup {

    /**
     * Current resting state; isDown and fling handling measure from its top, and it is first set
     * when the child is laid out in initHeight.
     */
    private DRAG_STATE drag_state;
    /**
     * Offsets in dp from this view's bottom, stored by setPoints; they override the computed
     * heights only when both are positive.
     */
    public int topPoint, bottomPoint, centerPoint;

    public enum DRAG_STATE {
        TOP,
        CENTER,
        BOTTOM
    }

    private ViewDragHelper mDragHelper;

    private View mDragView;
    private View mScrollView;

    private boolean mMenuIsOpen = false;

    /**
     * Child top in the BOTTOM state; the defaults here are replaced at layout, where
     * collapseHeight becomes the view height minus initHeight.
     */
    public int collapseHeight = 500;
    public int initHeight = 300;
    public int halfHeight = 300;

    private final int VIEW_BOTTOM_STATE = 0;
    private final int VIEW_CENTER_STATE = 1;
    private final int VIEW_TOP_STATE = 2;
    /**
     * Starting position, read only when initHeight places the child, so setViewState affects only
     * the next layout with changed bounds.
     */
    private int VIEW_STATE = VIEW_CENTER_STATE;

    //scrollView 滚动的偏移量
    private int scrollViewScrollY = 0;

    /**
     * Cleared on every ACTION_DOWN, so the velocity read on release covers only the current
     * gesture.
     */
    private VelocityTracker velocityTracker;

    private float maximumVelocity;
    private float mDownY;

    //切换页面的限制速度
    private float limitVelocity = 1000;

    //拖动视图切换高度比例
    private float dragScale = 0.4f;

    /**
     * Holds the layout listener each time it fires, so onDetachedFromWindow can remove it from the
     * tree observer.
     */
    private List<ViewTreeObserver.OnGlobalLayoutListener> globalLayoutListenerList = new ArrayList<>();

    /**
     * Captured at ACTION_DOWN and reused for the MOVE events that follow, because later positions
     * may leave the child or the list.
     */
    public boolean touchInScrollView = false;
    public boolean touchInChild = false;
    public boolean ignoreEvents = false;

    //监听视图状态的改变
    private ChargeBottomViewStateChangeListener bottomViewStateChangeListener;

    /**
     * Builds the drag helper, reads the device's maximum fling velocity for capping, and starts
     * watching layouts for the nested scroll view.
     */
    public RNChargeBottomDragView(Context context, ChargeBottomViewStateChangeListener bottomViewStateChangeListener) {
        super(context);
        this.bottomViewStateChangeListener = bottomViewStateChangeListener;
        mDragHelper = ViewDragHelper.create(this, mDragHelperCallback);
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        maximumVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Re-searched after every layout so mScrollView follows a list that React mounts
                // after construction.
                View scrollView = RNChargeBottomDragView.this.findScrollingChild(RNChargeBottomDragView.this);
                if (scrollView != null) {
                    mScrollView = scrollView;
                }
                globalLayoutListenerList.add(this);
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects a second registration of the same subscriber, so re-attaching registers
        // only when the constructor's registration was dropped by an earlier detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener : globalLayoutListenerList) {
            getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Depth-first search in child order that returns the first ReactNestedScrollView, including
     * the given view itself, or null when none exists.
     */
    @VisibleForTesting
    @Nullable
    public View findScrollingChild(View view) {
        if (view instanceof ReactNestedScrollView) {
            return view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only changed bounds re-run init, because init moves the child back to its VIEW_STATE
        // position and would undo a drag on every ordinary layout pass.
        if (changed) {
            init(left, top, right, bottom);
        }
    }


    private ViewDragHelper.Callback mDragHelperCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the first child found by init can be dragged; touches on anything else are not
            // captured.
            return mDragView == child;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the child between the TOP offset 0 and the BOTTOM offset collapseHeight.
            if (top <= 0) {
                top = 0;
            }
            if (top >= collapseHeight) {
                top = collapseHeight;
            }
            return top;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = mDragView.getTop();
            int height = collapseHeight;
            int centerTop = halfHeight;
            float velocity = getYVelocity();

            int dragViewTop = 0;
            if (releasedChild == mDragView) {
                float yvel2 = getYVelocity();
                // A fast fling moves one step in the fling direction from the current state
                // instead of using the drop position; a positive velocity means downward.
                if (Math.abs(yvel2) > limitVelocity) {
                    if (yvel2 > 0) {
                        DRAG_STATE next_state = getNextDragState(drag_state, true);
                        dragViewTop = getDragViewTopByDragState(next_state);
                        mMenuIsOpen = true;
                        drag_state = next_state;
                    } else if (yvel2 < 0) {
                        DRAG_STATE next_state = drag_state;
                        next_state = getNextDragState(next_state, false);
                        dragViewTop = getDragViewTopByDragState(next_state);
                        if (next_state == DRAG_STATE.TOP) {
                            mMenuIsOpen = false;
                        } else {
                            mMenuIsOpen = true;
                        }
                        drag_state = next_state;
                    }
                } else {
                    // Drop thresholds use dragScale when moving down and 1 - dragScale when moving
                    // up. With halfHeight 450, collapseHeight 1200 and scale 0.4, moving down from
                    // CENTER reaches BOTTOM at 450 + 750*0.4 = 750, while moving up from BOTTOM
                    // must stay at or above 450 + 750*0.6 = 900 to remain there.
                    if (mDragView.getTop() >= halfHeight + (collapseHeight - halfHeight) * (isDown(mDragView.getTop()) ? dragScale : (1 - dragScale))) {
                        //大于 半高+（总高度-半高）*比例 ，底部页面
                        dragViewTop = collapseHeight;
                        mMenuIsOpen = true;
                        drag_state = DRAG_STATE.BOTTOM;
                    } else if (mDragView.getTop() < halfHeight + (collapseHeight - halfHeight) * (isDown(mDragView.getTop()) ? dragScale : (1 - dragScale))) {
                        // Between TOP and CENTER the same scale applies to halfHeight: with 450
                        // and 0.4 a downward drop below 180 returns to TOP, and an upward drop at
                        // 270 or less reaches TOP.
                        if (mDragView.getTop() > halfHeight * (isDown(mDragView.getTop()) ? dragScale : (1 - dragScale))) {
                            //大于 半高*比例 中间页面
                            dragViewTop = halfHeight;
                            mMenuIsOpen = true;
                            drag_state = DRAG_STATE.CENTER;
                        } else {
                            //否则 顶部页面
                            dragViewTop = 0;
                            mMenuIsOpen = false;
                            drag_state = DRAG_STATE.TOP;
                        }
                    } else {
                        dragViewTop = 0;
                        mMenuIsOpen = false;
                        drag_state = DRAG_STATE.TOP;
                    }
                }
                // Starts the settle animation; computeScroll keeps advancing it on later frames.
                if (mDragHelper.settleCapturedViewAt(0, dragViewTop)) {
                    ViewCompat.postInvalidateOnAnimation(RNChargeBottomDragView.this);
                }
                // Reported on every release, even when the state did not change.
                viewStateChanged(drag_state);
            }
        }
    };

    private float getYVelocity() {
        if (velocityTracker == null) {
            return 0f;
        }
        // Units of 1000 give pixels per second, capped at the scaled maximum fling velocity so
        // they compare with limitVelocity.
        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
        return velocityTracker.getYVelocity();
    }

    private void recyclerVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Returns without moving when there is no drag view yet, so collapse events before the first
     * layout do nothing.
     */
    private void goSpecificDragState(DRAG_STATE dragState) {
        int dragViewTop = getDragViewTopByDragState(dragState);
        if (dragViewTop == -1 || mDragView == null) {
            return;
        }
        if (mDragHelper.smoothSlideViewTo(mDragView, 0, dragViewTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
            this.drag_state = DRAG_STATE.BOTTOM;
            mMenuIsOpen = true;
            viewStateChanged(drag_state);
        }
    }

    /**
     * True when the child is below the top of the current state, meaning the drag went downward
     * from it.
     */
    private boolean isDown(float top) {
        return top > getDragViewTopByDragState(drag_state);
    }

    private int getDragViewTopByDragState(DRAG_STATE dragState) {
        // Stays -1 only when no case matches, which goSpecificDragState treats as no target.
        int top = -1;
        switch (dragState) {
            case TOP:
                top = 0;
                break;
            case CENTER:
                top = halfHeight;
                break;
            case BOTTOM:
                top = collapseHeight;
                break;
            default:
                break;
        }
        return top;
    }

    /**
     * Steps one position: TOP down to CENTER, CENTER down to BOTTOM or up to TOP, BOTTOM up to
     * CENTER; moving past either end keeps the state.
     */
    private DRAG_STATE getNextDragState(DRAG_STATE dragState, boolean isDown) {
        switch (dragState) {
            case TOP:
                dragState = isDown ? DRAG_STATE.CENTER : DRAG_STATE.TOP;
                break;
            case CENTER:
                dragState = isDown ? DRAG_STATE.BOTTOM : DRAG_STATE.TOP;
                break;
            case BOTTOM:
                dragState = isDown ? DRAG_STATE.BOTTOM : DRAG_STATE.CENTER;
                break;
            default:
                break;
        }
        return dragState;
    }

    private void init(int left, int top, int right, int bottom) {
        // Set up only with exactly one child, since drag and hit tests assume that child.
        if (getChildCount() == 1) {
            mDragView = getChildAt(0);
            initHeight(left, top, right, bottom);
            setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * 初始化配置拖动高度、位置
     */
    private void initHeight(int left, int top, int right, int bottom) {
        // Example: height 1500 and initHeight 300 give collapseHeight 1200 and halfHeight (1200 -
        // 300) / 2 = 450.
        collapseHeight = getMeasuredHeight() - initHeight;
        halfHeight = (collapseHeight - initHeight) / 2;
        // When both dp points are set, initHeight and halfHeight are measured from this view's
        // bottom edge, after collapseHeight has already been computed.
        if (bottomPoint > 0 && centerPoint > 0) {
            initHeight = getBottom() - DisplayUtil.dpToPx(getContext(), bottomPoint);
            halfHeight = getBottom() - DisplayUtil.dpToPx(getContext(), centerPoint);
        }

        int top_ = halfHeight;
        // Chooses the starting top and matching drag state; CENTER keeps top_ at halfHeight.
        switch (VIEW_STATE) {
            case VIEW_BOTTOM_STATE:
                top_ = collapseHeight;
                mMenuIsOpen = true;
                drag_state = DRAG_STATE.BOTTOM;
                break;
            case VIEW_CENTER_STATE:
                mMenuIsOpen = true;
                drag_state = DRAG_STATE.CENTER;
                break;
            case VIEW_TOP_STATE:
                top_ = 0;
                drag_state = DRAG_STATE.TOP;
                break;
            default:
                break;
        }

        // Positions the child directly so it starts at the chosen state before any drag.
        mDragView.layout(left, top_, right, top_ + bottom);
    }

    public void setPoints(int top, int center, int bottom) {
        this.bottomPoint = bottom;
        this.centerPoint = center;
    }


    @Override
    public void computeScroll() {
        // Advances the settling animation one frame and asks for another until the helper reports
        // it has finished.
        if (mDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside the child fall back to the default handling and are not tracked.
        if (!inChild((int) ev.getX(), (int) ev.getY())) {
            return super.onInterceptTouchEvent(ev);
        }

        boolean value = false;
        // A new gesture starts a fresh tracker so velocity from the previous gesture does not leak
        // into this one.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        // While the panel is at CENTER or BOTTOM, every touch inside the child is taken for
        // dragging, so its content does not receive them.
        if (mMenuIsOpen) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Gives the helper the down event so it can capture the child if this gesture is
                // later intercepted.
                mDragHelper.processTouchEvent(ev);
                touchInScrollView = touchInScrollView((int) ev.getX(), (int) ev.getY());
                touchInChild = inChild((int) ev.getX(), (int) ev.getY());
                ignoreEvents = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // At TOP only a downward move is taken: always outside the list, and inside it
                // only when the list is already scrolled to its top.
                final float yDiff = ev.getY() - mDownY;
                if (yDiff > 0 && touchInChild) {
                    if (!touchInScrollView) {
                        value = true;
                    } else {
                        // If the list can still scroll toward its top, the move scrolls the list
                        // and the panel stays put.
                        value = !canChildScrollUp((int) ev.getX(), (int) ev.getY());
                    }
                }
                break;
        }
        return value;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInScrollView = touchInScrollView((int) ev.getX(), (int) ev.getY());
                touchInChild = inChild((int) ev.getX(), (int) ev.getY());
                // Claims the gesture only when it started on the child, so later MOVE and UP
                // events arrive here.
                if (touchInChild) {
                    mDragHelper.processTouchEvent(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchInChild) {
                    // Stops ancestors from stealing the drag while the child is being moved.
                    requestDisallowInterceptTouchEvent(true);
                    mDragHelper.processTouchEvent(ev);
                    return true;
                } else {
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lets the helper release the child, which triggers onViewReleased and the state
                // decision.
                mDragHelper.processTouchEvent(ev);
                break;
        }
        return false;
    }

    public boolean canChildScrollUp(int x, int y) {
        if (mScrollView == null) {
            return false;
        }
        View scrollView = findScrollingChild(this);
        if (scrollView == null) {
            return false;
        } else {
            mScrollView = scrollView;
        }
        // A direction of -1 asks whether the content can still scroll up, meaning it is not at its
        // top.
        return mScrollView.canScrollVertically(-1);
    }

    private boolean inChild(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Hit test against the first child's bounds in this view's coordinates; it is false
            // when there are no children.
            return y >= child.getTop() && y < child.getBottom() && x >= child.getLeft() && x < child.getRight();
        }
        return false;
    }

    private boolean touchInScrollView(int x, int y) {
        if (mScrollView == null) {
            // Finds the list lazily if no layout callback has found it yet.
            mScrollView = findScrollingChild(this);
        }
        return mScrollView != null && y >= mScrollView.getTop() && y < mScrollView.getBottom() && x >= mScrollView.getLeft() && x < mScrollView.getRight();
    }


    public void setDragScale(float dragScale) {
        this.dragScale = dragScale;
    }

    /**
     * Unknown strings leave the current value unchanged.
     */
    public void setViewState(String state) {
        if (TextUtils.equals(state, "bottom")) {
            VIEW_STATE = 0;
        } else if (TextUtils.equals(state, "center")) {
            VIEW_STATE = 1;
        } else if (TextUtils.equals(state, "top")) {
            VIEW_STATE = 2;
        }
    }

    public void setLimitVelocity(final float limitVelocity) {
        this.limitVelocity = limitVelocity;
    }


    /**
     * Maps the state to the string form; CENTER uses the default "center".
     */
    private void viewStateChanged(DRAG_STATE dragState) {
        String state = "center";
        switch (dragState) {
            case BOTTOM:
                state = "bottom";
                break;
            case TOP:
                state = "top";
                break;
        }
        if (bottomViewStateChangeListener != null) {
            this.bottomViewStateChangeListener.bottomViewStateChanged(this, state);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onMapScroll(ChargeBottomCollapseEvent event) {
        // Collapses to the bottom on a map scroll unless the panel is already there.
        if (this.drag_state != DRAG_STATE.BOTTOM) {
            goSpecificDragState(DRAG_STATE.BOTTOM);
        }
    }
}
