/*
 * Implements a pull-down-to-refresh container by moving a header's top margin. init inflates the
 * header, adds it as child 0 with a negative margin equal to its 55dp height, and so hides it.
 * onInterceptTouchEvent takes over a gesture once the finger moves down more than 6px while child
 * 1 is at its top. onTouchEvent then feeds each move to doMovement, which shifts the margin and
 * passes pull progress to the ring drawable, and the drawable reports back through
 * notifyTextChange whether the pull is far enough. On release, fling either parks the header at
 * margin 0 and calls RefreshListener.onRefresh or slides it back, and finishRefresh must follow a
 * refresh to hide it again.
 */
package cn.DorteMex.view.maintencerefresh;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.maintenanceView.FullyLinearLayoutManager;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;

public class MyRefreshableView extends LinearLayout implements MyRefreshDrawable.Notify {
    private static final String TAG = "LILITH";
    private Context mContext;
    private View refreshView;
    // 刷新箭头
    private ImageView refreshImg;
    private Scroller scroller;
    // 刷新View的默认位置
    private int refreshTargetTop = -110;
    private boolean isDragging = false;
    // 刷新监听器
    private RefreshListener refreshListener;
    // 监听Touch事件
    private int lastX;
    private int lastY;
    private int firstY;
    private boolean isRefreshEnabled = true;
    // 是否正在刷新
    private boolean isRefreshing = false;
    /**
     * Drag distance in px that counts as full progress 1.0; with a 1920px screen it is 640, so a
     * 320px drag reports 0.5.
     */
    private float maxScrollHeight;
    private static final int DEFAULT_HEADER_HEIGHT = 55;
    private TextView downTextView;
    private String downTextString;
    private String releaseTextString;
    MyRefreshDrawable mRefreshDrawable;
    private TextView refreshing_text;
    private LinearLayout text_layout;
    /**
     * Set only through notifyTextChange by the drawable; true once progress reached 1, and fling
     * requires it before starting a refresh.
     */
    private boolean isCanChange = false;
    private int[] mColorSchemeColors;

    public MyRefreshableView(Context context) {
        super(context);
        mContext = context;
    }

    public MyRefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    // 初始化组件
    private void init() {
        scroller = new Scroller(mContext);
        refreshView = LayoutInflater.from(mContext).inflate(R.layout.my_refresh_able_head, null);
        // 初始化加载进度条
        refreshImg = (ImageView) refreshView.findViewById(R.id.my_re_img);
        initImg();
        downTextView = (TextView) refreshView.findViewById(R.id.my_c_txt);
        refreshing_text = (TextView) refreshView.findViewById(R.id.refreshing_text);
        text_layout = (LinearLayout) refreshView.findViewById(R.id.text_layout);
        // At density 3, 55dp is 165px, so the header is 165px tall and starts at topMargin -165,
        // fully out of view.
        refreshTargetTop = dp2px(DEFAULT_HEADER_HEIGHT) * (-1);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, -refreshTargetTop);
        lp.topMargin = refreshTargetTop;
        lp.gravity = Gravity.CENTER;

        addView(refreshView, lp);
        downTextString = "下拉恢复";
        releaseTextString = "松开恢复";
        getMaxScrollHeight();
    }

    private void getMaxScrollHeight() {

        // Integer division; when CGlobal holds no screen height yet (0), the window's display
        // height is used instead.
        maxScrollHeight = CGlobal.screenHeight / 3;
        if (maxScrollHeight == 0) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            maxScrollHeight = (height / 3);
        }
    }

    private void initImg() {
        getContext();
        mRefreshDrawable = new MyRingDrawable(this);
        mRefreshDrawable.notifyListener = this;
        mRefreshDrawable.setColorSchemeColors(mColorSchemeColors);
        refreshImg.setImageDrawable(mRefreshDrawable);
    }

    public int getFinalOffset() {
        return dp2px(DEFAULT_HEADER_HEIGHT);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources()
                .getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                firstY = y;
                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                fling();
                // Clearing firstY lets the next gesture tell on its first move that its down event
                // was not seen here.
                firstY = 0;
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                int dy = y - lastY;
                // When the down event went to a child and the gesture was intercepted later,
                // firstY is still 0, so the start falls back to the lastY recorded by
                // onInterceptTouchEvent.
                if (firstY == 0 && lastY != 0) {
                    firstY = lastY;
                }
                // Measured from the gesture start rather than per event, so progress reflects the
                // whole pull, e.g. 320px over a maxScrollHeight of 640 gives 0.5.
                float scroll = (y - firstY) / maxScrollHeight;
                if ((dy < 6 && dy >= 0) || !isDragging) {
                    doMovement(dy, scroll);
                }
                lastY = y;
                break;
            default:
                break;
        }
        // Consumes every event so the remaining moves of an intercepted gesture keep arriving
        // here.
        return true;
    }

    // 手指抬起后执行的动画
    private void fling() {
        int scrollTop = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
        // 判断回复到初始位置还是刷新的位置
        if (scrollTop > 0 && isCanChange) {
            refresh();
            mRefreshDrawable.start();
        } else {
            returnInitState();
            mRefreshDrawable.stop();
        }
    }

    // 返回初始位置
    private void returnInitState() {
        int scrollTop = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
        // The scroller only produces values; computeScroll copies each frame into the margin until
        // it is back at refreshTargetTop.
        scroller.startScroll(0, scrollTop, 0, refreshTargetTop - scrollTop);
        invalidate();
    }

    // 进入刷新状态
    private void refresh() {
        int scrollTop = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
        // Target margin 0 shows the whole header while the refresh runs.
        int dy = 0 - scrollTop;
        // 修改刷新View的marginTop的值
        scroller.startScroll(0, scrollTop, 0, dy);
        invalidate();
        if (refreshListener != null) {
            // The flag is set and the listener's onRefresh() is called when a listener exists.
            isRefreshing = true;
            refreshListener.onRefresh();
        }
        text_layout.setVisibility(View.GONE);
        refreshing_text.setVisibility(View.VISIBLE);
    }

    // 处理滚动
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            LayoutParams params = (LayoutParams) refreshView.getLayoutParams();
            // Clamped so no animation frame can push the header further up than its hidden
            // position.
            params.topMargin = Math.max(currY, refreshTargetTop);
            refreshView.setLayoutParams(params);
            refreshView.invalidate();
            invalidate();
        }
    }

    // 执行移动
    private void doMovement(int moveY, float scroll) {
        // The sweep is cleared and then set again from the total drag, so it follows the pull in
        // both directions.
        mRefreshDrawable.resetColors();
        mRefreshDrawable.setProgress(scroll);
        LayoutParams params = (LayoutParams) refreshView.getLayoutParams();
        if (moveY > 0) {
            // Downward moves are damped to 30%: a 10px move lowers the header 3px, so revealing a
            // 165px header takes about 550px of drag; upward moves follow at 90% and are ignored
            // if they would pass the hidden position.
            params.topMargin = (int) (params.topMargin + 0.3f * moveY);
            refreshView.setLayoutParams(params);
            refreshView.invalidate();
            invalidate();
        } else {
            int topMargin = (int) (params.topMargin + 0.9f * moveY);
            if (topMargin >= refreshTargetTop) {
                params.topMargin = topMargin;
                refreshView.setLayoutParams(params);
                refreshView.invalidate();
                invalidate();
            }
        }
        // Shows the release hint once full progress was reported, else the pull-down hint.
        if (isCanChange) {
            downTextView.setText(releaseTextString);

        } else {
            downTextView.setText(downTextString);
        }
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        isRefreshEnabled = refreshEnabled;
    }

    /**
     * 设置刷新监听器
     *
     * @param refreshListener
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 当刷新的操作完成后要执行的方法
     */
    public void finishRefresh() {
        // Must be called after onRefresh; it animates the header back above the view, restores the
        // hint text and stops the spinning ring.
        int scrollTop = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
        // 设置刷新View要移动的marginTop的值
        scroller.startScroll(0, scrollTop, 0, refreshTargetTop - scrollTop);
        invalidate();
        isRefreshing = false;
        text_layout.setVisibility(View.VISIBLE);
        refreshing_text.setVisibility(View.GONE);
        mRefreshDrawable.stop();
    }

    /**
     * 刷新监听器接口
     *
     */
    public interface RefreshListener {
        /**
         * 刷新时回调方法
         */
        void onRefresh();
    }

    /**
     * 判断是否拦截下拉事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int y = (int) ev.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 分别记录上次滑动的坐标
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = y - lastY;
                lastY = y;
                // 判断是否下拉
                if (dy > 6 && canScroll() && isRefreshEnabled) {
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean canScroll() {
        // Child 0 is the header added in init, so the content is expected at index 1; content of
        // other types never allows a pull.
        if (getChildCount() > 1) {
            View scrollView = getChildAt(1);
            if (scrollView instanceof ListView) {
                ListView childView = (ListView) scrollView;
                // Allows under 3px of slack against the list padding; an empty list counts as at
                // its top.
                if (childView.getChildCount() == 0
                        || Math.abs(childView.getChildAt(0).getTop() - childView.getListPaddingTop()) < 3
                        && childView.getFirstVisiblePosition() == 0) {
                    return true;
                }
            } else if (scrollView instanceof ScrollView) {
                ScrollView childView = (ScrollView) scrollView;
                // Inside a ScrollView, a RecyclerView with id maintence_recycle also needs
                // position 1 as first visible item with its top at 0; its layout manager must be a
                // FullyLinearLayoutManager or the cast fails.
                RecyclerView mRecyclerView = (RecyclerView) childView.findViewById(R.id.maintence_recycle);

                if (mRecyclerView != null) {
                    FullyLinearLayoutManager layoutManager = (FullyLinearLayoutManager) mRecyclerView.getLayoutManager();
                    if (childView.getScrollY() == 0 && layoutManager.findFirstVisibleItemPosition() == 1) {
                        View topChildView = layoutManager.findViewByPosition(layoutManager
                                .findFirstVisibleItemPosition());
                        int top = topChildView.getTop();
                        if (top == 0) {
                            return true;
                        }
                    }
                } else {
                    if (childView.getScrollY() == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void notifyTextChange(boolean isCanChange) {
        // Called from the drawable with true once the sweep reaches 345 degrees and with false
        // below it.
        this.isCanChange = isCanChange;
    }
}
