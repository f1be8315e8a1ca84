package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.DorteMex.view.recyclerview.XRecyclerView;

/**
 * Pull-to-refresh container for one scrolling child. Pulling the child down past the header height
 * and letting go shows the header drawable spinning and calls the OnRefreshListener; setRefreshing
 * (false) moves the child back.
 */
public class PullRefreshLayout extends ViewGroup {

    /** Header styles: the drawable drawn above the child. */
    public static final int STYLE_PULL = 0;
    public static final int STYLE_RING = 1;
    public static final int STYLE_ARC = 2;
    public static final int STYLE_TIGER = 4;
    public static final int STYLE_MAINTENANCE = 5;

    private static final int DRAG_MAX_DISTANCE_DP = 64;
    private static final float DRAG_RATE = .5f;
    private static final float DECELERATE_INTERPOLATION_FACTOR = 2f;
    private static final int INVALID_POINTER = -1;
    private static final int DURATION_TO_START = 200;
    private static final int DURATION_TO_CORRECT = 300;

    private View target;
    private final ImageView refreshView;
    private final Interpolator decelerateInterpolator;
    private final int touchSlop;
    private final int finalOffset;
    private RefreshDrawable refreshDrawable;
    private int currentOffsetTop;
    private boolean refreshing;
    private int activePointerId = INVALID_POINTER;
    private boolean beingDragged;
    private float initialMotionY;
    private int from;
    private boolean notify;
    private OnRefreshListener listener;
    private int[] colorSchemeColors;
    private int refreshStyle = STYLE_PULL;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        decelerateInterpolator = new DecelerateInterpolator(DECELERATE_INTERPOLATION_FACTOR);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        finalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DRAG_MAX_DISTANCE_DP,
                context.getResources().getDisplayMetrics());
        refreshView = new ImageView(context);
        setRefreshStyle(STYLE_PULL);
        refreshView.setVisibility(View.GONE);
        addView(refreshView, 0);
        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(true);
    }

    /** Picks the header drawable, one of the STYLE_ constants. */
    public void setRefreshStyle(int style) {
        setRefreshing(false);
        refreshStyle = style;
        switch (style) {
            case STYLE_RING:
                setRefreshDrawable(new RingDrawable(getContext(), this));
                break;
            case STYLE_ARC:
                setRefreshDrawable(new RefreshArcDrawable(getContext(), this));
                break;
            case STYLE_TIGER:
                setRefreshDrawable(new TigerRefreshDrawable(getContext(), this));
                break;
            case STYLE_MAINTENANCE:
                setRefreshDrawable(new MaintenanceDrawable(getContext(), this));
                break;
            default:
                setRefreshDrawable(new PullRefreshDrawable(getContext(), this));
                break;
        }
    }

    public int getRefreshStyle() {
        return refreshStyle;
    }

    public void setRefreshDrawable(RefreshDrawable drawable) {
        setRefreshing(false);
        refreshDrawable = drawable;
        refreshDrawable.setColorSchemeColors(colorSchemeColors);
        refreshView.setImageDrawable(refreshDrawable);
    }

    public void setColorSchemeColors(int... colors) {
        colorSchemeColors = colors;
        refreshDrawable.setColorSchemeColors(colors);
    }

    /** Distance in px the child must be pulled to refresh; the child rests there while refreshing. */
    public int getFinalOffset() {
        return finalOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (target == null) {
            return;
        }
        int width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        target.measure(widthMeasureSpec, heightMeasureSpec);
        refreshView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    private void ensureTarget() {
        if (target != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView) {
                target = child;
                break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || target == null || (canChildScrollUp() && !refreshing) || !childAllowsPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!refreshing) {
                    setTargetOffsetTop(0, true);
                }
                activePointerId = ev.getPointerId(0);
                beingDragged = false;
                float initialY = getMotionEventY(ev, activePointerId);
                if (initialY == -1) {
                    return false;
                }
                initialMotionY = initialY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }
                float y = getMotionEventY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                float yDiff = y - initialMotionY;
                if (refreshing) {
                    // While refreshing the child rests at finalOffset; pushing it up hands the
                    // gesture back to the child.
                    beingDragged = !(yDiff < 0 && currentOffsetTop <= 0);
                } else if (yDiff > touchSlop && !beingDragged) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!beingDragged) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                float y = ev.getY(pointerIndex);
                float yDiff = y - initialMotionY;
                int targetY;
                if (refreshing) {
                    targetY = (int) (finalOffset + yDiff);
                    if (canChildScrollUp()) {
                        targetY = -1;
                        initialMotionY = y;
                        beingDragged = false;
                    }
                    if (targetY < 0) {
                        targetY = 0;
                    } else if (targetY > finalOffset) {
                        targetY = finalOffset;
                    }
                } else {
                    float scrollTop = yDiff * DRAG_RATE;
                    float originalDragPercent = scrollTop / finalOffset;
                    if (originalDragPercent < 0) {
                        return false;
                    }
                    float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
                    float extraOS = Math.abs(scrollTop) - finalOffset;
                    float slingshotDist = finalOffset;
                    float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                    float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow(tensionSlingshotPercent / 4, 2)) * 2f;
                    float extraMove = slingshotDist * tensionPercent * 2;
                    targetY = (int) ((slingshotDist * dragPercent) + extraMove);
                    if (refreshView.getVisibility() != View.VISIBLE) {
                        refreshView.setVisibility(View.VISIBLE);
                    }
                    if (scrollTop < finalOffset) {
                        refreshDrawable.setPercent(dragPercent);
                    }
                }
                setTargetOffsetTop(targetY - currentOffsetTop, true);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = ev.getPointerId(ev.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }
                if (refreshing) {
                    break;
                }
                int pointerIndex = ev.findPointerIndex(activePointerId);
                float y = pointerIndex < 0 ? initialMotionY : ev.getY(pointerIndex);
                float overScrollTop = (y - initialMotionY) * DRAG_RATE;
                beingDragged = false;
                if (overScrollTop > finalOffset) {
                    setRefreshing(true, true);
                } else {
                    refreshing = false;
                    animateOffsetToStartPosition();
                }
                activePointerId = INVALID_POINTER;
                return false;
            }
        }
        return true;
    }

    /** Shows or hides the refresh state without calling the listener. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            setRefreshing(refreshing, false);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.notify = notify;
        ensureTarget();
        this.refreshing = refreshing;
        if (refreshing) {
            refreshView.setVisibility(View.VISIBLE);
            refreshDrawable.setPercent(1f);
            animateOffsetToCorrectPosition();
        } else {
            animateOffsetToStartPosition();
        }
    }

    private void animateOffsetToStartPosition() {
        from = currentOffsetTop;
        animateToStartPosition.reset();
        animateToStartPosition.setDuration(DURATION_TO_START);
        animateToStartPosition.setInterpolator(decelerateInterpolator);
        animateToStartPosition.setAnimationListener(toStartListener);
        refreshView.clearAnimation();
        refreshView.startAnimation(animateToStartPosition);
    }

    private void animateOffsetToCorrectPosition() {
        from = currentOffsetTop;
        animateToCorrectPosition.reset();
        animateToCorrectPosition.setDuration(DURATION_TO_CORRECT);
        animateToCorrectPosition.setInterpolator(decelerateInterpolator);
        refreshView.clearAnimation();
        refreshView.startAnimation(animateToCorrectPosition);
        if (refreshing) {
            refreshDrawable.start();
            if (notify && listener != null) {
                listener.onRefresh();
            }
        } else {
            refreshDrawable.stop();
            refreshView.setVisibility(View.GONE);
            animateOffsetToStartPosition();
        }
    }

    private final Animation animateToStartPosition = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            moveToStart(interpolatedTime);
        }
    };

    private final Animation animateToCorrectPosition = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int endTarget = finalOffset;
            int targetTop = (from + (int) ((endTarget - from) * interpolatedTime));
            int offset = targetTop - target.getTop();
            setTargetOffsetTop(offset, false);
        }
    };

    private void moveToStart(float interpolatedTime) {
        int targetTop = from - (int) (from * interpolatedTime);
        int offset = targetTop - target.getTop();
        setTargetOffsetTop(offset, false);
    }

    private final Animation.AnimationListener toStartListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            refreshDrawable.stop();
            refreshView.setVisibility(View.GONE);
            currentOffsetTop = target.getTop() - getPaddingTop();
        }
    };

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private float getMotionEventY(MotionEvent ev, int pointerId) {
        int index = ev.findPointerIndex(pointerId);
        if (index < 0) {
            return -1;
        }
        return ev.getY(index);
    }

    private void setTargetOffsetTop(int offset, boolean requiresUpdate) {
        target.offsetTopAndBottom(offset);
        refreshDrawable.offsetTopAndBottom(offset);
        currentOffsetTop = target.getTop() - getPaddingTop();
        if (requiresUpdate) {
            invalidate();
        }
    }

    private boolean canChildScrollUp() {
        if (target instanceof AbsListView) {
            AbsListView absListView = (AbsListView) target;
            return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0
                    || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
        }
        return target.canScrollVertically(-1);
    }

    /** An XRecyclerView child may switch pulling off with setPullRefreshEnabled(false). */
    private boolean childAllowsPull() {
        return !(target instanceof XRecyclerView) || ((XRecyclerView) target).isPullRefreshEnabled();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        if (target == null) {
            return;
        }
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        target.layout(left, top + currentOffsetTop, left + width - right, top + height - bottom + currentOffsetTop);
        refreshView.layout(left, top, left + width - right, top + height - bottom);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
