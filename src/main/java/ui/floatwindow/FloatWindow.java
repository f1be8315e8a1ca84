/*
 * Base class for a small view that floats in its own window over an activity and can be dragged
 * and snapped to a screen edge. The constructor reads the screen size, computes default positions
 * and asks the subclass for the content view. show adds that view through the activity's
 * WindowManager, using the subclass's layout params or the defaults. onTouch moves the window once
 * a gesture passes the touch slop. On release it optionally animates the window to the nearer side
 * edge, clamped vertically. dismiss removes the view and clears the window manager, params and
 * activity references.
 */
package ui.floatwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.DorteMex.ui.DTReportAPI;

import floatwindow.FloatWindowBase;

/**
 * 透明全局悬浮窗内容布局、点击效果管理、拖拽、贴边的通用基础类
 */
public abstract class FloatWindow<Data> implements View.OnTouchListener {

    private static final String TAG = FloatWindowBase.class.getSimpleName();

    private static final int EDGE_LEFT = 1;

    private static final int EDGE_RIGHT = 2;

    /**********************************初始化大小相关**********************************/
    /**
     * 设备屏幕宽度和高度
     */
    private int screenWidth = 0, screenHeight = 0;

    /**
     * view的宽和高
     */
    private int viewWidth = 0, viewHeight = 0;


    /**********************************触摸事件相关**********************************/
    /**
     * 判定为拖拽动作的触摸阀值，当手指按下和移动的坐标差不小于此值判定为拖拽
     */
    private int touchSlop = 0;
    /**
     * 手指按下的坐标
     */
    private int touchDownX = 0, touchDownY = 0;
    /**
     * 用于判断是否是拖拽的标志
     */
    private boolean isDragging = false;
    /**
     * 是否自动贴边
     */
    private boolean autoEdge = false;
    /**
     * 是否可以触摸拖动
     */
    private boolean touchEnabled = true;
    /**
     * 手机边缘泊靠位移
     */
    private int edgeMargin = 10;


    /**********************************窗口属性相关**********************************/
    /**
     * 初始Y坐标
     */
    private int initialY2 = 0;
    /**
     * Y坐标离底部高度底部距离 px值
     */
    private int bottomLimit = 0;
    /**
     * 是否显示状态
     */
    private boolean isShowing = false;
    /**
     * 悬浮窗动画移动时长
     */
    private long animDuration = 0;
    /**
     * 窗口管理器
     */
    private WindowManager windowManager;
    /**
     * 窗口布局属性
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * 屏幕宽高
     */
    private DisplayMetrics displayMetrics;


    /**********************************组件相关**********************************/
    /**
     * Activity实例
     */
    private Activity activity;

    /**
     * 悬浮窗内容布局
     */
    private View rootView;

    /**
     * 属性动画
     */
    private ValueAnimator snapAnimator;


    /**
     * Display metrics are read first because dpToPx, getAvailableHeight and getBottomLimit all
     * depend on them. createContentView and the overridable getters run inside this superclass
     * constructor, so a subclass's own fields are still unset when they are called.
     */
    public FloatWindow(Activity activity, int viewWidth, int viewHeight) {
        this.activity = activity;

        /*获取屏幕高度*/
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        this.displayMetrics = dm;
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;

        /*悬浮窗的尺寸大小*/
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        // The default y puts the window flush with the bottom; for example, screenHeight 2340 and
        // viewHeight 240 give 2100.
        this.initialY2 = getAvailableHeight();

        this.animDuration = getDefaultAnimDuration();

        // With the same sizes at density 3 this gives 2340 - 240 - 180 = 1920; snapToEdge clamps y
        // to this value.
        this.bottomLimit = getBottomLimit();

        this.autoEdge = isAutoEdgeByDefault();

        this.touchEnabled = isTouchEnabledByDefault();


        // 4dp, which is 12px at density 3; moving at least this far on either axis turns the
        // gesture into a drag.
        touchSlop = dpToPx(4);

        this.rootView = createContentView();
        if (rootView == null) {
            throw new IllegalArgumentException("No content view was found!");
        }
        rootView.setOnTouchListener(this);
    }

    /**
     * 是否启用拖动功能
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * 设置自动贴边动画
     */
    public void setAutoEdge(boolean autoEdge) {
        this.autoEdge = autoEdge;
    }

    /**
     * 设置 点击监听
     *
     * @param onClickListener 点击监听
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.rootView.setOnClickListener(onClickListener);
    }

    /**
     * 设置 悬浮窗内容 可见性
     *
     * @param isVisible 是否可见
     */
    public void setContentVisible(boolean isVisible) {
        this.rootView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 创建悬浮窗内容布局实例
     */
    protected abstract View createContentView();

    /**
     * 绑定数据
     *
     * @param data data
     */
    protected abstract void bindData(Data data);

    /**
     * 布局手动传递的默认干预布局宽高
     *
     * @return 返回int数组
     */
    protected abstract int[] getContentSize();

    /**
     * 窗口控制
     */
    public void show() {
        // isShowing prevents adding the same view twice, which WindowManager rejects with an
        // exception.
        if (!isShowing) {
            WindowManager manager = activity.getWindowManager();
            //自定义布局管理器
            WindowManager.LayoutParams lp = createLayoutParams();
            // Handles subclasses whose createLayoutParams returns null; the base implementation
            // already returns the defaults.
            if (lp == null) {
                //默认布局管理器
                lp = defaultLayoutParams();
            }
            this.windowManager = manager;
            this.layoutParams = lp;
            // The stored layoutParams is the same object that onTouch and the snap animation
            // mutate and push back with updateViewLayout.
            manager.addView(rootView, lp);
            isShowing = true;
        }
    }

    public void dismiss() {
        // The finally block clears state even when removal throws. After dismiss, onTouch ignores
        // events because layoutParams is null, and getActivity returns null.
        try {
            if (isShowing) {
                isShowing = false;
                rootView.setVisibility(View.GONE);
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
                layoutParams = null;
                activity = null;
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.getMessage();
        } finally {
            isShowing = false;
            windowManager = null;
            layoutParams = null;
            activity = null;
        }
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) rootView.findViewById(viewId);
    }


    public int dpToPx(float value) {
        // Rounds to the nearest pixel for positive values: 4dp at density 2.625 gives 10.5 + 0.5,
        // truncated to 11.
        return (int) (value * displayMetrics.density + 0.5f);
    }


    public boolean isTouchEnabledByDefault() {
        return true;
    }

    public boolean isAutoEdgeByDefault() {
        return false;
    }

    protected long getDefaultAnimDuration() {
        return 500;
    }


    protected WindowManager.LayoutParams createLayoutParams() {
        return defaultLayoutParams();
    }


    public Activity getActivity() {
        return activity;
    }


    public View getContentView() {
        return rootView;
    }


    public int getViewWidth() {
        return viewWidth;
    }


    public int getViewHeight() {
        return viewHeight;
    }


    public int getScreenWidth() {
        return screenWidth;
    }


    public int getScreenHeight() {
        return screenHeight;
    }


    protected int getBottomLimit() {
        return screenHeight - viewHeight - dpToPx(60);
    }


    public int getAvailableHeight() {
        return screenHeight - viewHeight;
    }


    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }


    protected void onTapped() {
    }


    protected WindowManager getWindowManager() {
        return windowManager;
    }


    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Before show and after dismiss, layoutParams is null, so every event is left to the view
        // itself.
        if (!touchEnabled || layoutParams == null) {
            return false;
        }
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = rawX;
                touchDownY = rawY;
                isDragging = false;

                // A new press stops a running snap, so the animator does not move the window
                // against the finger.
                if (snapAnimator != null && snapAnimator.isRunning()) {
                    snapAnimator.cancel();
                }
                // Returning false on DOWN lets the view's own touch handling see the press, which
                // a click listener set through setOnClickListener needs in order to fire on a tap.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {

                if (!isDragging && (Math.abs(rawX - touchDownX) >= touchSlop || Math.abs(rawY - touchDownY) >= touchSlop)) {
                    isDragging = true;
                }
                if (isDragging) {
                    // The window is placed so the finger sits at three quarters of its width and
                    // height, not at the original grab point. For example, viewWidth 200 and rawX
                    // 500 give x = 350.
                    layoutParams.x = rawX - (viewWidth * 3 / 4);
                    layoutParams.y = rawY - (viewHeight * 3 / 4);
                    windowManager.updateViewLayout(rootView, layoutParams);
                }
                // MOVE is always consumed, even while still below the slop.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Returning true on a drag's UP keeps the view from treating the gesture as a
                // click. A tap calls onTapped and returns false, so the click listener still runs.
                if (isDragging) {
                    if (autoEdge) {
                        snapToEdge(layoutParams.x, layoutParams.y);
                    }
                    isDragging = false;
                } else {
                    onTapped();
                    return false;
                }
                return true;
            }
        }
        return false;
    }


    private WindowManager.LayoutParams defaultLayoutParams() {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        wmParams.width = viewWidth;
        wmParams.height = viewHeight;
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the activity window, and NOT_TOUCH_MODAL lets
        // touches outside the view reach the windows behind it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //开启左上角定位,设置XY值
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = screenWidth - viewWidth;
        wmParams.y = this.initialY2;
        return wmParams;
    }

    private void snapToEdge(final int initialX, final int
            initialY) {
        // The side is chosen by comparing the view's horizontal centre with half the screen width.
        // With screenWidth 1080, viewWidth 200 and x 300, the centre 400 is below 540, so the
        // window goes left to dpToPx(10) = 30px at density 3. On the right side it would go to
        // 1080 - 200 - 30 = 850.
        int edge = (initialX + viewWidth * 0.5 < screenWidth / 2) ? EDGE_LEFT : EDGE_RIGHT;
        final int targetX = (edge == EDGE_LEFT) ? dpToPx(edgeMargin) : screenWidth - viewWidth - dpToPx(edgeMargin);


        // Vertically, a y above 44dp snaps to 44dp, a y below bottomLimit snaps to bottomLimit,
        // and any other y is kept.
        boolean isTop = initialY < dpToPx(44);


        boolean isBottom = initialY > bottomLimit;

        final int targetY = isTop ? dpToPx(44) : isBottom ? bottomLimit : initialY;

        // Animates a 0 to 1 fraction and interpolates both axes between start and target; each
        // release replaces the animator held in the field.
        snapAnimator = ValueAnimator.ofFloat(0f, 1f);
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Ticks that arrive after dismiss are ignored, since there is no window to update.
                if (!isShowing || layoutParams == null) {
                    return;
                }
                float fraction = (float) animation.getAnimatedValue();
                layoutParams.x = (int) (initialX + (targetX - initialX) * fraction);
                layoutParams.y = (int) (initialY + (targetY - initialY) * fraction);
                windowManager.updateViewLayout(rootView, layoutParams);
            }
        });
        snapAnimator.setDuration(animDuration);
        snapAnimator.start();
    }
}
