package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FlycoBanner's BaseBanner: a banner that pages its items in a ViewPager, calls the item-click listener and can page on a timer (no registry serves FlycoBanner).
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    public interface OnItemClickL {
        void onItemClick(int position);
    }

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected int mCurrentPositon;
    protected ViewPager mViewPager;
    private final LinearLayout mBottomBar;
    private final TextView mTitle;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoScrollEnable = true;
    private boolean mScrolling;
    private long mDelay = 5;
    private long mPeriod = 5;
    private OnItemClickL mOnItemClickL;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mScrolling && mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
                mHandler.postDelayed(this, mPeriod * 1000);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBottomBar = new LinearLayout(context);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mBottomBar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomBar, barParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPositon = position;
                onTitleSlect(mTitle, position);
                setCurrentIndicator(position);
            }
        });
    }

    /** Makes the page view for the item at position. */
    public abstract View onCreateItemView(int position);

    /** Makes the indicator view shown in the bottom bar. */
    public abstract View onCreateIndicator();

    /** Marks the indicator for the shown page. */
    public abstract void setCurrentIndicator(int position);

    /** Sets the bottom-bar title for the shown page; by default it shows nothing. */
    public void onTitleSlect(TextView tv, int position) {
    }

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list != null ? list : new ArrayList<E>();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAutoScrollEnable(boolean enable) {
        mAutoScrollEnable = enable;
        return (T) this;
    }

    /** The ViewPager that shows the pages. */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    /** Shows the source: builds the pages and the indicator, then starts paging if enabled. */
    public void startScroll() {
        pauseScroll();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View item = onCreateItemView(position);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickL != null) {
                            mOnItemClickL.onItemClick(position);
                        }
                    }
                });
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mBottomBar.getChildCount() > 1) {
            mBottomBar.removeViewAt(1);
        }
        View indicator = onCreateIndicator();
        if (indicator != null) {
            mBottomBar.addView(indicator);
        }
        mCurrentPositon = 0;
        onTitleSlect(mTitle, 0);
        setCurrentIndicator(0);
        if (mAutoScrollEnable && mDatas.size() > 1) {
            mScrolling = true;
            mHandler.postDelayed(mScrollTask, mDelay * 1000);
        }
    }

    public void pauseScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseScroll();
    }
}
