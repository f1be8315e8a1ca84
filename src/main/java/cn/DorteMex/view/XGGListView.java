/*
 * Extends ListView with a pull-down refresh header and a switchable footer. initView inflates and
 * measures the header, hides it above the list with a negative top padding equal to its height,
 * builds the footer and the empty-data footer, and registers the view as its own touch listener.
 * It must run before any other method that touches these views. onTouch turns a vertical drag from
 * the top of the list into header padding and moves state from pull to release to refreshing,
 * calling OnRefreshListener on release. refreshFinished puts it back to DONE, and the footer
 * methods toggle visibility among three sections or swap which footer is attached.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XGGListView extends ListView implements View.OnTouchListener {

    /**
     * These are the values of state; state starts at 0, which matches none of them, until the
     * first drag sets it.
     */
    public static final int PULL_TO_REFRESH = 2;
    public static final int RELEASE_TO_REFRESH = 3;
    public static final int DONE = 1;
    public static final int ISREFRESHING = 4;
    /**
     * Last touch point and the summed travel on each axis since ACTION_DOWN; only
     * onInterceptTouchEvent uses them.
     */
    private float xLast;
    private float yLast;
    private float xDistance;
    private float yDistance;
    private int state;
    /**
     * isback is true while the arrow is turned by animation and still needs animationBack.
     * isAddFoot decides whether initView attaches footerView, so it must be set before initView.
     */
    private boolean isback, isAddFoot;
    /**
     * 更新刷新时间的句柄
     */
    private TextView textRefreshTime;
    /**
     * header布局
     */
    private LinearLayout headerView;
    /**
     * 空数据footer布局
     */
    private LinearLayout emptyFooterView;
    /**
     * footer布局
     */
    private LinearLayout footerView;
    /**
     * header旋转动画
     */
    private Animation animation;
    private Animation animationBack;
    private ImageView imgRefresh;// 刷新指标
    private TextView textStatus;// 刷新头文字
    private ProgressBar refreshProgress;// 刷新进度条
    /**
     * Measured header height in pixels. A top padding of minus this value hides the header, and
     * two thirds of it is the release threshold.
     */
    private int headerHeight;
    private int emptyContentHeight;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 刷新触发器
     */
    private OnRefreshListener refreshListener;
    /**
     * 更多触发器
     */
    private OnLoadMoreListener mListener;
    /**
     * 只加载初始化页面数据、不刷新标记
     */
    private boolean refreshEnable = false;
    /**
     * 点击底部刷新
     */
    private TextView mTextView;
    /**
     * Stays true until a down event at the top of the list records startY, and is reset on up or
     * cancel; drags are ignored while it is true.
     */
    private boolean isFirstGetY = true;
    private OnTouchChangedListener OnTouchChangeed;
    private LinearLayout footer1;
    private LinearLayout footer2;
    private LinearLayout footer3;
    private LinearLayout ll_default;
    private TextView tv_count;
    private TextView tv_bottom;
    private float startY;
    private TextView tipText; // 空数据页面错误提示
    private TextView footerStatus; // footer部分的刷新
    public XGGListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // The header is measured by hand because it is not attached yet, so its measured height
        // would otherwise still be 0.
        headerView = (LinearLayout) inflater.inflate(R.layout.myscroll_head,
                null);
        mesureView(headerView);
        headerView.invalidate();// 进行重绘
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        addHeaderView(headerView);
        imgRefresh = (ImageView) headerView.findViewById(R.id.refresh_img);
        imgRefresh.setVisibility(View.VISIBLE);
        textStatus = (TextView) headerView.findViewById(R.id.text_status);
        textRefreshTime = (TextView) headerView.findViewById(R.id.text_refreshtime);
        textRefreshTime.setText(getRefreshTime());
        refreshProgress = (ProgressBar) headerView.findViewById(R.id.refresh_progress);
        refreshProgress.setVisibility(GONE);
        footerView = (LinearLayout) inflater.inflate(R.layout.myscroll_foot, null);
        footer1 = (LinearLayout) footerView.findViewById(R.id.layout_foot);
        footer2 = (LinearLayout) footerView.findViewById(R.id.layout_foot2);
        footer3 = (LinearLayout) footerView.findViewById(R.id.layout_foot3);
        ll_default = (LinearLayout) footerView.findViewById(R.id.ll_default);
        tv_count = (TextView) footerView.findViewById(R.id.tv_count);
        tv_bottom = (TextView) footerView.findViewById(R.id.no_more_data);
        // The footer is attached here only if setIsAddFoot(true) ran first; otherwise foundAddFoot
        // or setAddFootView can attach it later.
        if (isAddFoot)
            addFooterView(footerView);
        emptyFooterView = (LinearLayout) inflater.inflate(R.layout.empty_message_bg_layout, null);
        tipText = (TextView) emptyFooterView.findViewById(R.id.tip_text);
        mesureView(emptyFooterView);
        emptyContentHeight = emptyFooterView.getMeasuredHeight();
        emptyFooterView.setEnabled(false);
        footerStatus = (TextView) footerView.findViewById(R.id.text_footer_status);
        // Two 250 ms linear rotations about the arrow's centre: 0 to -180 when the pull passes the
        // threshold, and -180 back to 0 when it falls below it. fillAfter keeps the arrow at the
        // end angle.
        animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250);
        animationBack = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationBack.setFillAfter(true);
        animationBack.setInterpolator(new LinearInterpolator());
        animationBack.setDuration(250);
        this.setOnTouchListener(this);
    }

    /**
     * 横向滑动距离大于纵向时不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The distances add up absolute moves over the whole gesture. A mostly sideways drag
        // returns false and is left to the child rows even if it wanders vertically; in all other
        // cases ListView decides as usual.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if (xDistance > yDistance) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setIsAddFoot(boolean isAddFoot) {
        this.isAddFoot = isAddFoot;
    }

    /**
     * Must follow initView, since it looks the button up inside footerView. Each click calls the
     * listener directly, then reports the click to the tracking helper.
     */
    public void initFooter2(OnLoadMoreListener listener) {
        this.mListener = listener;
        mTextView = (TextView) footerView.findViewById(R.id.load_data);
        mTextView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mListener.onLoadMore();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * When isCar is true the button text is cleared. Otherwise msg replaces the text only when it
     * is non-null and non-empty, and the old text stays. In both cases the text turns dark gray
     * and footer2 loses its background.
     */
    public void initFooter3(boolean isCar, String msg) {
        mTextView = (TextView) footerView.findViewById(R.id.load_data);
        if (isCar) {
            mTextView.setText("");
        } else {
            if (msg != null && msg != "" && msg.length() > 0) {
                mTextView.setText(msg);
            }
        }
        mTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        footer2.setBackgroundColor(Color.TRANSPARENT);
    }

    public void foundAddFoot(boolean isFound) {
        if (isFound)
            addFooterView(footerView);
    }

    /**
     * true shows footer1 and false shows footer2; footer3 is hidden in both cases.
     */
    public void changeFooter(boolean back2top) {
        footer1.setVisibility(back2top ? View.VISIBLE : View.GONE);
        footer2.setVisibility(back2top ? View.GONE : View.VISIBLE);
        footer3.setVisibility(View.GONE);
    }

    public void changeFooterNoMore() {
        footer1.setVisibility(View.GONE);
        footer2.setVisibility(View.GONE);
        footer3.setVisibility(View.VISIBLE);
    }

    /**
     * Same as changeFooterNoMore, but it also hides tv_bottom.
     */
    public void changeFooterNoMoreWithDefault() {
        footer1.setVisibility(View.GONE);
        footer2.setVisibility(View.GONE);
        tv_bottom.setVisibility(View.GONE);
        footer3.setVisibility(View.VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置监听
     *
     * @param onTouchChangeed 监听接口
     */
    public void setOnTouchChangeed(OnTouchChangedListener onTouchChangeed) {
        OnTouchChangeed = onTouchChangeed;
    }

    /**
     * 设置刷新开关状态
     *
     * @param refreshEnable 刷新开关
     */
    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    /**
     * 下拉刷新触摸处理
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The outside listener sees every event, even when refreshing is disabled, before any pull
        // handling runs.
        OnTouchChangedListener changeListener = this.OnTouchChangeed;
        if (changeListener != null) {
            changeListener.onTouchChanged(event);
        }
        float lastY = event.getY();
        if (refreshEnable)
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // startY is taken only when the list is already at its first row, so a drag
                    // that begins mid-list never starts a pull.
                    if (isFirstGetY && this.getFirstVisiblePosition() == 0) {
                        isFirstGetY = false;
                        startY = lastY;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves are ignored during a refresh, so the header keeps its refreshing
                    // offset until refreshFinished.
                    if (state == ISREFRESHING) {
                        break;
                    }
                    // 如果拉动的时候y坐标不大于第一次接触的坐标，不处理
                    if (lastY <= startY || isFirstGetY) {
                        break;
                    }
                    this.setSelection(0); // 将列表设置到第一条，防止出现listview在中间的时候没有拉动事件的产生
                    // The cast applies to the difference only, then integer math scales it to two
                    // fifths so the header trails the finger. Example: with headerHeight 150, a
                    // 300 px drag gives scrollY 120 and padding -30. That passes the threshold of
                    // 100 and becomes release-to-refresh, while a 200 px drag gives 80 and stays
                    // pull-to-refresh.
                    int scrollY = (int) (lastY - startY) * 2 / 5;
                    int paddingY = headerHeight * -1 + scrollY;
                    headerView.setPadding(0, paddingY, 0, 0);
                    if (scrollY > (headerHeight * 2 / 3)) {
                        // Release state is reached only from pull state, so a drag must pass
                        // through the lower band first. From the starting 0 or DONE state it stays
                        // put until the pull drops below the threshold.
                        if (state == PULL_TO_REFRESH) {
                            imgRefresh.clearAnimation();
                            imgRefresh.startAnimation(animation);
                            textStatus.setText(R.string.release_torefresh);
                            isback = true;
                            state = RELEASE_TO_REFRESH;
                        }
                    } else {
                        state = PULL_TO_REFRESH;
                        if (isback) {
                            imgRefresh.clearAnimation();
                            imgRefresh.startAnimation(animationBack);
                            textStatus.setText(R.string.drag_down_refresh);
                            isback = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 将标记设置为true
                    isFirstGetY = true;
                    // A short pull snaps the header back out of sight and fires no callback.
                    if (state == PULL_TO_REFRESH) {
                        headerView.setPadding(0, -1 * headerHeight, 0, 0);
                    }
                    if (state == RELEASE_TO_REFRESH) {
                        state = ISREFRESHING;
                        imgRefresh.clearAnimation();
                        imgRefresh.setVisibility(View.GONE);
                        textStatus.setText(R.string.refreshing);
                        refreshProgress.setVisibility(View.VISIBLE);
                        // While refreshing, the header sits at half its hidden offset instead of
                        // fully hidden.
                        headerView.setPadding(0, -1 * headerHeight / 2, 0, 0);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    break;
                default:
                    break;
            }
        // Because this object is its own OnTouchListener, ListView's onTouchEvent is called here
        // so normal scrolling keeps working, and its result becomes the listener's result.
        return super.onTouchEvent(event);
    }

    /**
     * 刷新完毕，恢复到初始状态
     */
    public void refreshFinished() {
        // Undoes the refreshing state set in onTouch and stamps the current time after a fixed
        // label. Call it once the OnRefreshListener work is done, or later drags stay ignored.
        state = DONE;
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        refreshProgress.setVisibility(View.GONE);
        imgRefresh.clearAnimation();
        imgRefresh.setVisibility(View.VISIBLE);
        StringUtils.setTextFromBuilderAppend(StringUtils.newBuilderString("更新于: "), getRefreshTime(), textRefreshTime);
    }

    /**
     * 重新footer文本
     *
     * @param resId 文本资源ID
     */
    public void setFooterText(int resId) {
        footerStatus.setText(resId);
    }

    /**
     * 重新footer文本
     *
     * @param resString 文本资源string
     */
    public void setFooterText(String resString) {
        footerStatus.setText(resString);
    }

    /**
     * 获取刷新时间
     *
     * @return String
     */
    private String getRefreshTime() {
        // The pattern is month, the app's month string, day, the app's day string and 24-hour
        // time. It is formatted for the current moment in the default locale.
        SimpleDateFormat dateformat = new SimpleDateFormat(StringUtils.newBuilderString("M").append(context.getString(R.string.mouth))
                .append("d").append(context.getString(R.string.day)).append(" HH:mm").toString());
        String refreshTime = dateformat.format((new Date(System
                .currentTimeMillis())));
        return refreshTime;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 刷新操作接口
     *
     * @ClassName: OnRefreshListener
     */
    public interface OnRefreshListener {
        public void onRefresh();
    }

    /**
     * 计算高度
     *
     * @param child
     */
    private void mesureView(View child) {
        // Views inflated with a null parent have no layout params, so full width and wrap-content
        // height are assumed.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly. Match or wrap values are measured
        // unbounded, so the view reports the height its content needs.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public interface OnTouchChangedListener {
        public void onTouchChanged(MotionEvent event);
    }

    /**
     * 上拉加载回调接口
     *
     * @InterfaceName: OnLoadMoreListener
     */
    public interface OnLoadMoreListener {
        /**
         * 上拉刷新
         */
        public void onLoadMore();
    }

    /**
     * Only toggles visibility; footerView stays attached, unlike with setHiddenFootView.
     */
    public void addFooter() {
        this.footerView.setVisibility(View.VISIBLE);
    }

    public void removeFooter() {
        this.footerView.setVisibility(View.GONE);
    }

    public void setHiddenFootView() {
        // Both footers are removed first, so the empty footer ends up attached once and footerView
        // is detached, whichever was attached before.
        removeFooterView(footerView);
        removeFooterView(emptyFooterView);
        addFooterView(emptyFooterView);
        this.tipText.setVisibility(View.GONE);
    }

    /**
     * Mirror of setHiddenFootView: detaches the empty footer and attaches footerView once.
     */
    public void setAddFootView() {
        removeFooterView(emptyFooterView);
        removeFooterView(footerView);
        addFooterView(footerView);
        this.tipText.setVisibility(View.GONE);
    }

    public void setDefaultGoodCount(int count) {
        // A zero or negative count leaves ll_default as it was, so call setNoDefaultGoodCount to
        // hide it.
        if (count > 0) {
            ll_default.setVisibility(View.VISIBLE);
            StringUtils.setTextIntString(count, "", tv_count);
        }
    }

    public void setNoDefaultGoodCount() {
        ll_default.setVisibility(View.GONE);
    }

}
