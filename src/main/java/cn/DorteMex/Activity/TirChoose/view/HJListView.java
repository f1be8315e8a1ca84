/*
 * A ListView that hides a pull-down header above its rows, reports presses and horizontal swipes
 * on rows through SwipeListener, and offers a footer with switchable states. The XML constructor
 * sets up its helpers, and initView then builds the header and footer and registers the view as
 * its own touch listener. dispatchTouchEvent records where a gesture starts and whether it turned
 * horizontal. onTouch reads that to fire swipes or, when refresh is enabled, to drag the header
 * down. A background thread and mHandler then slide the header back up.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.ImageLoader;

/**
 * @deprecated 已过时的控件
 */
@Deprecated
public class HJListView extends ListView implements View.OnTouchListener {
    private LayoutInflater mLayoutInflater;
    private LinearLayout   headerView;
    /**
     * Measured header height. A top padding of -headerHeight hides the header, and 0 shows it
     * fully.
     */
    private int            headerHeight;
    private float          startY;
    private ImageView      headImg;
    private ImageLoader    imgLoader;
    private Scroller       mScroller;
    private int            mScreenWidth;
    private int            mTouchSlop;
    private int            downX;
    private int            downY;
    private float          xLast;
    private int            slidePosition;
    /**
     * Current header top padding, shared by the drag in onTouch, the animation thread and
     * mHandler.
     */
    private int            smoothMove;
    private static final int   MOVE_UP = 1;
    private boolean        refreshEnable = false;//是否启动下拉刷新
    private boolean        isFirstGetY = true;
    private TextView footerStatus;
    private LinearLayout   footerView;  // 加载更多页面
    private LinearLayout   footer1, footer2, footer3;
    private boolean        isAddFoot = false;
    /**
     * Set in dispatchTouchEvent once a move turns horizontal and cleared on ACTION_UP in onTouch.
     * isOne makes a swipe fire only once per gesture.
     */
    private boolean isSlide = false;
    private boolean isOne =true;
    private float xDistance, yDistance,  yLast;
    public interface SwipeListener {
        void onItemPress(int position);

        void onSwipeLeft(int position);

        void onSwipeRight(int position);
    }
    private SwipeListener mScrollListener;

    /**
     * Leaves the inflater, scroller and image loader unset, so initView and the touch code depend
     * on the two-argument constructor.
     */
    public HJListView(Context context) {
        super(context);
    }

    public HJListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        imgLoader = ImageLoader.getInstance(context);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Measures a view that has not been laid out so its natural height can be read. Width gets an
     * unspecified spec from getChildMeasureSpec with a zero parent size, and height is exact only
     * when the view has a positive fixed height.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if(p == null){
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height;
        int tempHeight = p.height;
        if(tempHeight > 0){
            height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        }else{
            height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);
    }

    /**
     * isAddFoot must be set before this call, since the footer is attached only here. The footer
     * methods below also need this call to have run first.
     */
    public void initView() {
        headerView = (LinearLayout) mLayoutInflater.inflate(R.layout.tire_head, null);
        measureView(headerView);
        headerView.invalidate();
        headerHeight = headerView.getMeasuredHeight();
        // For example, a header measured at 200 px gets a top padding of -200 and sits fully above
        // the list.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        this.addHeaderView(headerView);
        headImg = (ImageView) headerView.findViewById(R.id.tir_head_img);
        footerView = (LinearLayout) mLayoutInflater.inflate(R.layout.myscroll_foot, null);
        footer1 = (LinearLayout) footerView.findViewById(R.id.layout_foot);
        footer2 = (LinearLayout) footerView.findViewById(R.id.layout_foot2);
        footer3 = (LinearLayout) footerView.findViewById(R.id.layout_foot3);
        if (isAddFoot) {
            addFooterView(footerView);
        }
        LinearLayout tempView = (LinearLayout) mLayoutInflater.inflate(R.layout.empty_message_bg_layout,
                null);
        measureView(tempView);
        tempView.setEnabled(false);
        footerStatus = (TextView) footerView.findViewById(R.id.text_footer_status);
        this.setOnTouchListener(this);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    return super.dispatchTouchEvent(ev);
                }
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Row 0 is the header added in initView, so a press there is not reported. A press
                // on any other row calls onItemPress, which needs a listener to have been set.
                slidePosition = pointToPosition(downX, downY);
                if (slidePosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                if (slidePosition == 0) {
                    break;
                }
                mScrollListener.onItemPress(slidePosition);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                float moveX = ev.getX();
                // A move counts as a slide only once it has gone more than the touch slop sideways
                // while staying within the slop vertically, measured from the down point.
                if (Math.abs(moveX - downX) > mTouchSlop
                        && Math.abs(moveY - downY) < mTouchSlop) {
                    isSlide = true;
                }
                break;
            case MotionEvent.ACTION_UP:

                break;
            case MotionEvent.ACTION_CANCEL:

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MOVE_UP:
                    // Snaps to fully hidden once within 5 px, because the thread can stop a few
                    // pixels past -headerHeight. For example, from -83 it ends at -203 and is
                    // snapped to -200.
                    if (Math.abs(smoothMove - (-1 * headerHeight)) < 5) {
                        smoothMove =  -1 * headerHeight;
                    }
                    headerView.setPadding(0, smoothMove, 0, 0);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Runs off the main thread, lowering smoothMove by 5 every 10 ms and posting MOVE_UP so
     * mHandler applies the padding on its own thread. From -80 with a 200 px header this takes 24
     * steps, about 240 ms.
     */
    private void smoothMoveUp() {
        Thread moveThread = new Thread() {
            public void run() {
                super.run();
                try {
                    while (smoothMove > (-1 * headerHeight)) {
                        smoothMove =  smoothMove - 5;
                        Thread.sleep(10);
                        Message msg1 = mHandler.obtainMessage();
                        msg1.what = MOVE_UP;
                        mHandler.sendMessage(msg1);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        moveThread.start();
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Sums the absolute travel on each axis since ACTION_DOWN. While horizontal travel
                // exceeds vertical, the list does not intercept, so children keep the events; for
                // example, 30 px sideways and 10 px down returns false.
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

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A row swipe takes precedence over the pull-down header for any row other than the header
        // at 0.
        if(isSlide && slidePosition != AdapterView.INVALID_POSITION && slidePosition != 0) {
            int x = (int) event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A cancel copy goes to the list's own onTouchEvent so it drops its pressed or
                    // scrolling state while the row is being swiped.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    onTouchEvent(cancelEvent);
                    // delta is positive when the finger moved left. On a 1080 px screen the
                    // threshold is 216 px: down at 800 and now at 550 gives 250 and fires
                    // onSwipeRight, while now at 1050 gives -250 and fires onSwipeLeft.
                    int delta = downX - x;
                    if (delta > mScreenWidth / 5) {
                        if (isOne) {
                            mScrollListener.onSwipeRight(slidePosition);
                            isOne = false;
                        }
                    } else if (delta < -1 * mScreenWidth / 5) {

                        if (isOne) {
                            mScrollListener.onSwipeLeft(slidePosition);
                            isOne = false;
                        }

                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    isSlide = false;
                    isOne = true;
                    break;
                case MotionEvent.ACTION_DOWN:
                    isOne = true;
                    break;

            }
        }else {
            float y = event.getY();
            if (refreshEnable) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        //下拉距离超过滑动阈值时，头部随手指下移
                        if (y - startY > mTouchSlop) {
                            // startY is valid only when ACTION_DOWN arrived while the first row
                            // was visible. Otherwise isFirstGetY stays true and the drag is
                            // ignored.
                            if (!isFirstGetY) {
                                setSelection(0);
                                // The header follows two fifths of the pull: with a 200 px header
                                // and a 300 px pull, the margin is 120 and the padding is -80.
                                int margin = (int) (y - startY) * 2 / 5;
                                headerView.setPadding(0, -1 * headerHeight + margin, 0, 0);
                                smoothMove = -1 * headerHeight + margin;
                            }
                        }

                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (isFirstGetY && getFirstVisiblePosition() == 0) {
                            isFirstGetY = false;
                            startY = y;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Resets so the next ACTION_DOWN records a new start. Only a pull past the
                        // slop animates the header back up.
                        isFirstGetY = true;
                        if (y - startY > mTouchSlop) {
                            smoothMoveUp();
                        }
                        break;

                }
            }
        }
        // Returns the list's own onTouchEvent result for every event this method does not consume
        // itself.
        return super.onTouchEvent(event);
    }

    public void setRefreshEnable(boolean bool) {
        refreshEnable = bool;
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setFooterText(int head) {
        footerStatus.setText(head);
    }

    public void addFooter() {
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * hideNoMore shows the first footer state and hides the third, while changeFooterNoMore leaves
     * only the third visible.
     */
    public void hideNoMore() {
        footer1.setVisibility(View.VISIBLE);
        footer3.setVisibility(View.GONE);
    }

    public void changeFooterNoMore() {
        footer1.setVisibility(View.GONE);
        footer2.setVisibility(View.GONE);
        footer3.setVisibility(View.VISIBLE);
    }

    public void removeFooter() {
        footerView.setVisibility(View.GONE);
    }

    public void setIsAddFoot(boolean is) {
        isAddFoot = is;
    }

    public void setHeadImg(String Url) {
        imgLoader.loadImage(Url, headImg);
    }

    public void setScrollListener(SwipeListener scrollListener) {
        mScrollListener = scrollListener;
    }
}
