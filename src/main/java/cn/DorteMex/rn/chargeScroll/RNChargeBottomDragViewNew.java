/*
 * Implements a React bottom sheet that rests at one of three vertical positions (top, center,
 * bottom) and moves itself by calling layout() with new bounds. A gesture flows through three
 * methods. dispatchTouchEvent records the raw down Y. onInterceptTouchEvent decides whether to
 * take vertical moves away from the nested scroll child. onTouchEvent follows the finger and, on
 * release, calls decideReach, which picks a target from fling speed or position thresholds and
 * animates there. onMeasure fixes topPoint and the minimum top from screen height, setPoints
 * supplies center and bottom, and a post after attach places the view according to setViewState.
 * An EventBus collapse event forces the bottom position, and the listener receives "top", "center"
 * or "bottom" after each snap.
 */
package cn.DorteMex.rn.chargeScroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.util.ScreenUtil;

import com.facebook.react.views.view.ReactViewGroup;
import com.dortemex.rn.packages.ReactNestedScrollView.ReactNestedScrollView;
import com.dortemex.rn.packages.baidumap.baidumap.event.ChargeBottomCollapseEvent;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可拖拽的View，可设置三个位置
 * <p>
 * 上下滑动手指跟随
 * 抬起以后，有速度就自动到指定位置，没有速度就根据位置自动定位到哪个位置
 * <p>
 * 上拉收起和全屏是scrollview显示
 */
public class RNChargeBottomDragViewNew extends ReactViewGroup {
    /**
     * Holds the most recent snap animation; onDetachedFromWindow cancels it.
     */
    public ValueAnimator objectAnimator;
    //按下时是否在scrollView区域内
    public boolean touchInScrollView = false;
    //点击或放下的Y坐标
    private float mDownY;
    private float mDownX;
    //上一个Y坐标
    private int mLastY;
    /**
     * Cached first ReactNestedScrollView found under this view; filled lazily by touchInScrollView
     * and refreshed by canChildScrollUp.
     */
    private View mScrollView;
    //view的位置   顶部
    public int topPoint;
    //view的位置   中间
    public int centerPoint;
    //view的位置   底部
    public int bottomPoint;
    //view的状态
    private DRAG_STATE drag_state;

    //速度跟踪检测
    private VelocityTracker velocityTracker;
    //监听  view位置状态改变的接口
    private ChargeBottomViewStateChangeListener bottomViewStateChangeListener;
    //计算速度时允许的最大速度
    private float maximumVelocity;


    //view的状态   底部
    private final int VIEW_BOTTOM_STATE = 0;
    //view的状态   中间
    private final int VIEW_CENTER_STATE = 1;
    //view的状态   顶部
    private final int VIEW_TOP_STATE = 2;
    /**
     * Starting position chosen by setViewState; read only in initPosition, so it takes effect only
     * when the post from onAttachedToWindow runs.
     */
    private int VIEW_STATE = VIEW_CENTER_STATE;

    //自动滚动的最小速度
    private float limitVelocity = 1000;

    //拖拽的比例  值域  0.0~1.0
    private float dragScale = 0.4f;

    //view最小的top
    private int initTop = 0;
    //top为initTop时对应的bottom
    private int initBottom = 0;

    /**
     * Fraction of the gap between two neighbouring positions that a slow release must cover to
     * snap to the neighbour; see decideReach.
     */
    public void setDragScale(float dragScale) {
        this.dragScale = dragScale;
    }

    /**
     * Speed in px/s that a release must exceed to count as a fling.
     */
    public void setLimitVelocity(float limitVelocity) {
        this.limitVelocity = limitVelocity;
    }

    /**
     * Derived from where the view sits relative to the current state's position, not from the
     * finger's motion.
     */
    public enum DRAG_DIRECTION {
        UP,
        DOWN,
        NONE
    }

    public enum DRAG_STATE {
        TOP,
        CENTER,
        BOTTOM
    }

    /**
     * The fling velocity cap bounds what getYVelocity can return; the bus registration lets
     * onMapScroll receive collapse events.
     */
    public RNChargeBottomDragViewNew(Context context, ChargeBottomViewStateChangeListener bottomViewStateChangeListener) {
        super(context);
        this.bottomViewStateChangeListener = bottomViewStateChangeListener;
        maximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        EventBus.getDefault().register(this);
    }

    /**
     * 动画到三个位置
     */

    private void decideReach() {
        // Worked example with topPoint 100, centerPoint 500, bottomPoint 900 and dragScale 0.4:
        // when moving DOWN the thresholds are 260 and 660, otherwise 340 and 740. Dragging up from
        // 500 to 340 (160 of 400, i.e. 40%) therefore snaps to top, and dragging down from 500 to
        // 660 snaps to bottom. NONE uses the non-DOWN factors.
        int topThreshold = (int) (topPoint + (centerPoint - topPoint) * (getScrollDirection() == DRAG_DIRECTION.DOWN ? dragScale : (1f - dragScale)));
        int bottomThreshold = (int) (bottomPoint - (bottomPoint - centerPoint) * (getScrollDirection() == DRAG_DIRECTION.DOWN ? (1f - dragScale) : dragScale));

        // The velocity magnitude is compared, so a fling in either direction above limitVelocity
        // takes this branch; slower releases fall through to the position thresholds.
        if (Math.abs(getYVelocity()) > limitVelocity) {
            // A fling moves exactly one step from the current state in the positional direction,
            // however far the view was dragged. With direction NONE the state is kept and the
            // animation distance is zero.
            DRAG_STATE nextState = getNextDragState(drag_state, getScrollDirection());
            startReachAnimation(getDragViewTopByDragState(nextState) - getTop());
            drag_state = nextState;
        } else if (getTop() <= topThreshold) {
            reachTop();
        } else if (getTop() >= bottomThreshold) {
            reachBottom();
        } else {
            reachCenter();
        }
        // The listener is notified even when the state did not change.
        viewStateChanged(drag_state);
    }

    private int getDragViewTopByDragState(DRAG_STATE dragState) {
        switch (dragState) {
            case TOP:
                return topPoint;
            case BOTTOM:
                return bottomPoint;
            case CENTER:
            default:
                return centerPoint;
        }
    }

    /**
     * TOP plus UP or NONE stays TOP, BOTTOM plus DOWN or NONE stays BOTTOM, and CENTER plus NONE
     * stays CENTER.
     */
    private DRAG_STATE getNextDragState(DRAG_STATE curState, DRAG_DIRECTION scrollDirection) {
        DRAG_STATE nextDragState = curState;
        switch (curState) {
            case TOP:
                if (scrollDirection == DRAG_DIRECTION.DOWN) {
                    nextDragState = DRAG_STATE.CENTER;
                } else {
                    nextDragState = DRAG_STATE.TOP;
                }
                break;
            case CENTER:
                if (scrollDirection == DRAG_DIRECTION.DOWN) {
                    nextDragState = DRAG_STATE.BOTTOM;
                } else if (scrollDirection == DRAG_DIRECTION.UP) {
                    nextDragState = DRAG_STATE.TOP;
                }
                break;
            case BOTTOM:
                if (scrollDirection == DRAG_DIRECTION.UP) {
                    nextDragState = DRAG_STATE.CENTER;
                } else {
                    nextDragState = DRAG_STATE.BOTTOM;
                }
                break;
        }
        return nextDragState;
    }

    private DRAG_DIRECTION getScrollDirection() {
        // Example: state CENTER at 500 with the view top at 560 gives +60, so the view counts as
        // moving DOWN.
        int top = getTop() - getDragViewTopByDragState(drag_state);
        if (top > 0) {
            return DRAG_DIRECTION.DOWN;
        } else if (top == 0) {
            return DRAG_DIRECTION.NONE;
        } else {
            return DRAG_DIRECTION.UP;
        }
    }

    /**
     * 获得y方向的速度(px/s)
     */
    private float getYVelocity() {
        // Without a tracker the velocity is 0, so decideReach falls through to the position
        // thresholds.
        if (null == velocityTracker) {
            return 0f;
        }
        // Units of 1000 give pixels per second, clamped to the system maximum fling velocity.
        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
        return velocityTracker.getYVelocity();
    }

    /**
     * 设置中间和底部位置，顶部位置由测量结果决定
     */
    public void setPoints(int top, int center, int bottom) {
        // Values are compared with getTop(), so they are tops in the parent's coordinates; they
        // must be set before the attach post runs initPosition.
        this.bottomPoint = bottom;
        this.centerPoint = center;
    }


    public void setViewState(String currentState) {
        // Unrecognised strings leave the previous state in place.
        if (TextUtils.equals(currentState, "bottom")) {
            VIEW_STATE = VIEW_BOTTOM_STATE;
        } else if (TextUtils.equals(currentState, "center")) {
            VIEW_STATE = VIEW_CENTER_STATE;
        } else if (TextUtils.equals(currentState, "top")) {
            VIEW_STATE = VIEW_TOP_STATE;
        }

    }

    /**
     * 记录初始的top和bottom，并定位到初始位置
     */
    private void init(int l, int t, int r, int b) {
        // While the view has not been laid out (b is 0), the screen-based values from onMeasure
        // are kept.
        if (b > 0) {
            initTop = t;
            initBottom = b;
        }
        initPosition(l, t, r, b);
    }


    /**
     * 根据VIEW_STATE确定初始位置
     */
    private void initPosition(int l, int t, int r, int b) {
        // triggerY shifts the current bounds; with t equal to initTop, say 300, and centerPoint
        // 800, the center case moves the top to 800. The top case leaves the view where it was
        // laid out.
        int triggerY = 0;
        switch (VIEW_STATE) {
            case VIEW_BOTTOM_STATE:
                triggerY = bottomPoint - initTop;
                //view的位置
                drag_state = DRAG_STATE.BOTTOM;
                break;
            case VIEW_CENTER_STATE:
                triggerY = centerPoint - initTop;
                //view的位置
                drag_state = DRAG_STATE.CENTER;
                break;
            case VIEW_TOP_STATE:
                //view的位置
                drag_state = DRAG_STATE.TOP;
                break;
        }
        layoutPosition(l, t + triggerY, r, b + triggerY);
    }

    /**
     * 根据給定的值修改view的位置
     */
    private void layoutPosition(int l, int t, int r, int b) {
        //判断是否越界，top不小于initTop，不大于bottomPoint
        if (t < initTop) {
            t = initTop;
            b = initBottom;
        }
        // Clamps at bottomPoint while keeping the measured height; the upper clamp instead
        // restores the initial bounds.
        if (t > bottomPoint) {
            t = bottomPoint;
            b = bottomPoint + getMeasuredHeight();
        }
        layout(l, t, r, b);
    }

    /**
     * top
     */
    private void reachTop() {
        startReachAnimation(topPoint - getTop());
        drag_state = DRAG_STATE.TOP;
    }

    /**
     * center
     */
    private void reachCenter() {
        startReachAnimation(centerPoint - getTop());
        drag_state = DRAG_STATE.CENTER;
    }

    /**
     * bottom
     */
    private void reachBottom() {
        startReachAnimation(bottomPoint - getTop());
        drag_state = DRAG_STATE.BOTTOM;
    }

    /**
     * 回弹动画
     */
    private void startReachAnimation(int translationY) {
        // Start bounds are captured once, so each frame lays out at start plus the animated
        // offset, moving linearly over 200 ms with layoutPosition's clamps applied.
        final int preTop = getTop();
        final int preBottom = getBottom();
        objectAnimator = ValueAnimator.ofInt(0, translationY);
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int translationY = (int) animation.getAnimatedValue();
                layoutPosition(getLeft(), preTop + translationY, getRight(), preBottom + translationY);
            }
        });
        objectAnimator.start();
    }

    /**
     * 根据屏幕高度和测量高度计算最小top和顶部位置
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Screen height minus measured height is the top at which the view's bottom meets the
        // screen bottom; it also becomes topPoint, so TOP shows the whole view.
        initTop = ScreenUtil.getScreenHeight(getContext()) - getMeasuredHeight();
        initBottom = ScreenUtil.getScreenHeight(getContext());
        topPoint = initTop;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The view stays hidden until the posted runnable has read its bounds and moved it to the
        // chosen position.
        setVisibility(View.GONE);
        // 数据加载完成之前 影藏掉view 完成之后最展示出来
        // 仅当 数据加载完成之后才能一次性展示正确的view  列表上方总会有一个跳动效果
        post(() -> {
            int l = getLeft();
            int t = getTop();
            int r = getRight();
            int b = getBottom();
            init(l, t, r, b);
            setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Unregisters from the bus (registered in the constructor and again on attach), so onMapScroll stops
        // firing after detach.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        event.getY();
        event.getAction();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts a fresh tracker, so the velocity covers only this gesture.
            recyclerVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        float moveY = event.getY();
        float moveX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = moveY;
                mDownX = moveX;
                // Remembered for the whole gesture and used when the sheet is fully open.
                touchInScrollView = touchInScrollView((int) mDownX, (int) mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                float diffY = Math.abs(moveY - mDownY);
                float diffX = Math.abs(moveX - mDownX);

                //水平滑动大于垂直滑动  不拦截
                if (diffY <= diffX && Math.abs(moveY - mDownY) < 20)
                    return false;
                //非完全展示时  永远拦截
                boolean isShowScroll = drag_state == DRAG_STATE.CENTER || drag_state == DRAG_STATE.BOTTOM;

                // In center and bottom any qualifying vertical move is taken, so the scroll child
                // never scrolls in these states.
                if (isShowScroll)
                    return true;

                //完全展示时的处理
                //当前的Y 大于 按下时的Y  是向下滑动
                boolean isDown = moveY - mDownY > 0;
                //向下滑动时，不在scrollView区域内或scrollView已在顶端  拦截
                if (isDown && (!touchInScrollView || !canChildScrollUp((int) moveX, (int) moveY))) {
                    return true;
                }
                break;

        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 事件由上往下传
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Recorded even when a child consumes the down, so after an intercept the first
                // move delta in onTouchEvent is measured from the down point.
                mLastY = (int) event.getRawY();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // Raw screen Y is used because the view moves under the finger, which would shift
        // view-relative coordinates.
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                //记录滑动的距离
                int dy = rawY - mLastY;
                // 向下拖动且未超过底部位置，或向上拖动且未超过顶部位置时，view跟随手指移动
                if ((dy > 0 && getTop() <= bottomPoint) || (dy < 0 && getTop() >= topPoint)) {
                    int l = getLeft();
                    int t = getTop() + dy;
                    // Top and bottom are clamped separately against the initial bounds.
                    if (t < initTop) {
                        t = initTop;
                    }
                    int r = getRight();
                    int b = getBottom() + dy;
                    if (b < initBottom) {
                        b = initBottom;
                    }
                    //根据偏移的方式进行滑动
                    layoutPosition(l, t, r, b);
                    mLastY = rawY;
                    //表示消耗事件
                    return true;
                }
                // Updated even when the view does not move, so a later move inside the range does
                // not jump by the skipped distance.
                mLastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is handled like ACTION_UP, so a cancelled drag still snaps to a
                // position.
                decideReach();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当前ScrollerView 是否可以向上滑动
     */
    public boolean canChildScrollUp(int x, int y) {
        // Returns false until touchInScrollView has cached a scroll child; x and y are not used.
        if (mScrollView == null)
            return false;
        View child = findScrollingChild(this);
        if (child == null)
            return false;
        if (child != mScrollView) {
            mScrollView = child;
        }
        // Direction -1 asks whether content can still scroll toward its top, i.e. the list is not
        // at its start.
        return child.canScrollVertically(-1);
    }

    // 滑动事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onMapScroll(ChargeBottomCollapseEvent chargeBottomCollapseEvent) {
        // Collapse request from the bus; ignored when already at the bottom.
        if (drag_state != DRAG_STATE.BOTTOM) {
            reachBottom();
            viewStateChanged(drag_state);
        }
    }

    /**
     * 获得要滚动的ScrollView
     */
    @Nullable
    @VisibleForTesting
    public View findScrollingChild(View view) {
        // Depth-first search in child order, returning the first ReactNestedScrollView, including
        // this view itself.
        if (view instanceof ReactNestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                View scrollingChild = findScrollingChild(child);
                if (null != scrollingChild)
                    return scrollingChild;
            }
        }
        return null;
    }

    //辅助判断  当前点击的区域是不是scrollView区域
    private boolean touchInScrollView(int x, int y) {
        // Lazily finds and caches the scroll child on the first down.
        if (mScrollView == null) {
            mScrollView = findScrollingChild(this);
            if (mScrollView == null) {
                return false;
            }
        }
        View scrollView = mScrollView;
        return y >= scrollView.getTop() && y < scrollView.getBottom() &&
                x >= scrollView.getLeft() && x < scrollView.getRight();
    }

    /**
     * 回收速度检测工具
     */
    private void recyclerVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void viewStateChanged(DRAG_STATE currentState) {
        // These strings match those accepted by setViewState.
        String dragState = "center";
        switch (currentState) {
            case TOP:
                dragState = "top";
                break;
            case CENTER:
                dragState = "center";
                break;
            case BOTTOM:
                dragState = "bottom";
                break;
        }
        if (bottomViewStateChangeListener != null) {
            bottomViewStateChangeListener.bottomViewStateChangedNew(this, dragState);
        }
    }

    /**
     * Static entry point so outside code can position the view with the same clamping as dragging.
     */
    public static void layoutDragView(RNChargeBottomDragViewNew chargeBottomDragView, int l, int t, int r, int b) {
        chargeBottomDragView.layoutPosition(l, t, r, b);
    }
}
