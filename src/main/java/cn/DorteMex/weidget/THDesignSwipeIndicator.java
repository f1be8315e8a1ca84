/*
 * Draws a banner position indicator in one of three styles: a row of dots or a current/total
 * number label that follow a ViewPager's page changes, or a slider thumb that follows a
 * RecyclerView's horizontal scroll. Callers choose the style and bind the pager or list through
 * the chained setters, then call show(). show hides the indicator when the style's source is
 * unbound or has no adapter. Each init method rebuilds its child views from scratch and replaces
 * its previous listener with a new one, and a data-set observer on the adapter calls the matching
 * init method again when the data changes. The dot and number styles share mCurrentPosition, which
 * each refresh reduces modulo the item count.
 */
package cn.DorteMex.weidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.designlibrary.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

/**
 * @ClassName THDesignSwipeIndicator
 * @Description Banner指示器, 先bind后show，不用bind是show不成功的
 */
public class THDesignSwipeIndicator extends LinearLayout {
    // 轮播的指示器样式
    private int mIndicatorStyle = StyleType.STYLE_DOT;
    /**
     * When true, the dot and number styles hide themselves when there is one item or none.
     */
    private boolean autoHidden = false;
    /**
     * When positive, this is the count used for dots and the number total; otherwise the ViewPager
     * adapter count is used, so the indicator can show fewer positions than the adapter has pages.
     */
    private int realCount = -1;
    private List<View> mDotViews; // 点指示器的point View列表
    private ViewPager mViewPager; // 配置此指示器的viewPager，page 变化监听
    private RecyclerView mRecyclerView;
    /**
     * The selected page as reported by the pager; it can exceed the item count and is reduced
     * modulo the count before it is drawn.
     */
    private int mCurrentPosition = 0; // 当前点的位置
    private View viewSlided;
    private TextView tvCurNumber;
    private TextView tvTotalNumber;
    /**
     * The total shown by the number style, captured when its view is built.
     */
    private int mTotalNumberPager;
    private ViewPager.OnPageChangeListener mDotPageListener;
    private ViewPager.OnPageChangeListener mNumPageListener;
    private RecyclerView.OnScrollListener mSliderScrollListener;
    /**
     * The observer and the adapter it was registered on are kept together, so the same adapter is
     * unregistered later even if the pager's adapter has changed since.
     */
    private DataSetObserver mPagerDataObserver;
    private PagerAdapter mObservedPagerAdapter;
    private final int mIndicatorGap = 4; // 每个点的间距是4dp
    private final int mIndicatorSelectedWidth = 12; // 选中的点的宽度12dp，高度4dp
    private final int mIndicatorWidth = 6; // 未选中的点的宽度6dp,高度4dp
    private final int mIndicatorHeight = 4; // 点的高度4dp
    /**
     * Slider track width in dp; the thumb, set in the next field, is narrower, so it can travel 24
     * - 16 = 8 dp.
     */
    private final int mSlideIndicatorWidth = 24;
    private final int mSlideIndicatorSelectedWidth = 16;
    private final int mSlideIndicatorHeight = 3;

    public THDesignSwipeIndicator(Context context) {
        super(context);
    }

    /**
     * Sets the style without XML; the bind and show calls are still needed afterwards.
     */
    public THDesignSwipeIndicator(Context context, @StyleType int style) {
        super(context);
        mIndicatorStyle = style;
    }

    public THDesignSwipeIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignSwipeIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignSwipeIndicator);
        try {
            // The style comes from the antType attribute and defaults to dots; the TypedArray is
            // recycled even if reading it throws.
            mIndicatorStyle = typedArray.getInt(R.styleable.THDesignSwipeIndicator_antType, StyleType.STYLE_DOT);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * @param style 轮播的指示器的样式
     * @return 返回指示器
     */
    public THDesignSwipeIndicator setIndicatorStyle(@StyleType int style) {
        mIndicatorStyle = style;
        return this;
    }

    public THDesignSwipeIndicator setAutoHidden(boolean autoHidden) {
        this.autoHidden = autoHidden;
        return this;
    }

    /**
     * @param viewPager 对应的轮播的viewPager
     * @return 返回指示器
     */
    public THDesignSwipeIndicator bindViewPage(@NonNull ViewPager viewPager) {
        // Only stores the pager; show() attaches the listeners later.
        mViewPager = viewPager;
        return this;
    }

    public THDesignSwipeIndicator setRealCount(int realCount) {
        this.realCount = realCount;
        return this;
    }

    public THDesignSwipeIndicator bindRecycleView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        return this;
    }
    /**
     * Banner显示的样式
     */
    @IntDef({StyleType.STYLE_DOT, StyleType.STYLE_SLIDER, StyleType.STYLE_NUMBER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StyleType {

        /**
         * 点
         */
        int STYLE_DOT = 0;
        /**
         * 推子
         */
        int STYLE_SLIDER = 1;
        /**
         * 数字
         */
        int STYLE_NUMBER = 2;
    }

    /**
     * 检查ViewPager
     *
     * @return 成功返回true, 否则返回false
     */
    private boolean checkViewPager() {
        if (mViewPager == null) {
            return false;
        }
        return mViewPager.getAdapter() != null;
    }

    private boolean checkRecycleView() {
        if (mRecyclerView == null) {
            return false;
        }
        return mRecyclerView.getAdapter() != null;
    }

    /**
     * The dot and number styles need a ViewPager with an adapter, and the slider needs a
     * RecyclerView with an adapter; otherwise the whole indicator is set to GONE. Calling show
     * again rebuilds the views and replaces the previous pager listener and pager observer.
     */
    public void show() {
        if (mIndicatorStyle == StyleType.STYLE_DOT) {
            if (checkViewPager()) {
                initDotIndicators();
                registerDataSetObserver();
            } else {

                this.setVisibility(GONE);
            }
        }
        if (mIndicatorStyle == StyleType.STYLE_NUMBER) {
            if (checkViewPager()) {
                initNumIndicators();
                registerDataSetObserver();
            } else {
                this.setVisibility(GONE);
            }
        }

        if (mIndicatorStyle == StyleType.STYLE_SLIDER) {
            if (checkRecycleView()) {
                initSliderIndicators();
                registerDataSetObserver();
            } else {
                this.setVisibility(GONE);
            }
        }
    }

    /**
     * Example: realCount 3 returns 3 whatever the adapter holds; with realCount left at -1 and an
     * adapter of 5 pages it returns 5; with no pager, no adapter or an empty adapter it returns 0.
     */
    private int getItemCunt() {
        if (realCount > 0) {
            return realCount;
        }
        if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() <= 0) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    public void initDotIndicators() {

        int indicesCount = getItemCunt();
        // This check runs before any view is built, so a hidden indicator keeps its old children.
        if (autoHidden && indicesCount <= 1) {
            this.setVisibility(GONE);
            return;
        }
        //加载指示器
        if (mDotViews == null) {
            mDotViews = new ArrayList<View>();
        }
        // The children are rebuilt first, so the listener below refreshes views that exist for the
        // current count.
        initDotView();
        // The previous listener is removed on every call, including each data-set change, so
        // repeated calls keep a single listener on the same ViewPager.
        if (mDotPageListener != null) {
            mViewPager.removeOnPageChangeListener(mDotPageListener);
        }
        // Only page selection is used; scroll offsets and scroll-state changes are ignored.
        mDotPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
                refreshDotView();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager.addOnPageChangeListener(mDotPageListener);
        this.setVisibility(VISIBLE);

    }

    /**
     * Same flow as the dot style, with the number label in place of the dots.
     */
    public void initNumIndicators() {
        int indicesCount = getItemCunt();
        if (autoHidden && indicesCount <= 1) {
            this.setVisibility(GONE);
            return;
        }
        initNumberView();
        if (mNumPageListener != null) {
            mViewPager.removeOnPageChangeListener(mNumPageListener);
        }
        mNumPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
                refreshNumberView();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager.addOnPageChangeListener(mNumPageListener);
        this.setVisibility(VISIBLE);
    }

    /**
     * The slider has no autoHidden check and does not set its own visibility.
     */
    public void initSliderIndicators() {
        initSliderView();
    }

    /**
     * 设置点指示器样式
     */
    private void initDotView() {
        final int indicesCount = getItemCunt();
        // Clearing both the children and mDotViews keeps child index i aligned with dot i, which
        // refreshDotView relies on.
        this.removeAllViews();
        mDotViews.clear();
        for (int i = 0; i < indicesCount; i++) {

            // 设置指示器的属性
            LinearLayout.LayoutParams layoutParams;
            View dotView = new View(getContext());
            // The selected dot is 12 dp wide and the others 6 dp, all 4 dp high; with 3 items and
            // position 0 the widths are 12, 6, 6.
            if (i == mCurrentPosition) {
                layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), mIndicatorSelectedWidth), ScreenUtils.dp2px(getContext(), mIndicatorHeight));//当前固定宽高
                dotView.setBackgroundResource(R.drawable.bg_swipe_indicator_selected);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), mIndicatorWidth), ScreenUtils.dp2px(getContext(), mIndicatorHeight));//当前固定宽高
                dotView.setBackgroundResource(R.drawable.bg_swipe_indicator);
            }
            // A 4 dp right margin separates the dots; the last dot gets none, so the row ends
            // flush.
            if (i != indicesCount - 1) {
                layoutParams.setMargins(0, 0, ScreenUtils.dp2px(getContext(), 4), 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            this.addView(dotView, layoutParams);
            mDotViews.add(dotView);
        }
    }

    /**
     * 设置数字指示器样式
     */
    @SuppressLint("SetTextI18n")
    private void initNumberView() {
        final int indicesCount = getItemCunt();
        this.removeAllViews();
        // The total is fixed when the view is built; a data change calls initNumIndicators, which
        // rebuilds it.
        mTotalNumberPager = indicesCount;

        // Inflated without a parent, so the layout root's layout_ attributes are not applied and
        // addView uses this LinearLayout's default parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_number_indicator, null);
        tvCurNumber = view.findViewById(R.id.tv_cur_num);

        tvTotalNumber = view.findViewById(R.id.tv_total_num);

        // Positions are zero-based, so page 0 is shown as 1.
        tvCurNumber.setText("" + (mCurrentPosition + 1));

        tvTotalNumber.setText("" + mTotalNumberPager);

        this.addView(view);
    }

    /**
     * 设置推子指示器样式
     */
    private void initSliderView() {
        this.removeAllViews();
        // 设置指示器的属性
        LinearLayout linearLayout = new LinearLayout(getContext());
        // The track is a 24 by 3 dp LinearLayout holding a 16 dp thumb, whose left margin
        // setProgress moves.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), mSlideIndicatorWidth), ScreenUtils.dp2px(getContext(), mSlideIndicatorHeight));//当前固定宽高
        linearLayout.setBackgroundResource(R.drawable.bg_swipe_indicator);

        viewSlided = new View(getContext());
        LinearLayout.LayoutParams layoutParamsChild = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), mSlideIndicatorSelectedWidth), ScreenUtils.dp2px(getContext(), mSlideIndicatorHeight));//当前固定宽高
        viewSlided.setBackgroundResource(R.drawable.bg_swipe_indicator_selected);

        linearLayout.addView(viewSlided, layoutParamsChild);
        this.addView(linearLayout, layoutParams);

        // Removing the earlier listener keeps a single scroll listener on the RecyclerView across
        // rebuilds.
        if (mSliderScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mSliderScrollListener);
        }
        mSliderScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 水平滑动距离占可滑动长度的比例
                float a = (float) recyclerView.computeHorizontalScrollOffset() / ((float) recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent());
                setProgress(a);
            }
        };
        mRecyclerView.addOnScrollListener(mSliderScrollListener);

    }


    private void setProgress(float progress) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewSlided.getLayoutParams();
        // The thumb's left margin is the free track width times progress: progress 0.5 gives (24 -
        // 16) * 0.5 = 4 dp, and progress 1 puts the thumb at the right end.
        layoutParams.setMargins(ScreenUtils.dp2px(getContext(), (mSlideIndicatorWidth - mSlideIndicatorSelectedWidth) * progress), 0, 0, 0);

        viewSlided.setLayoutParams(layoutParams);
    }

    /**
     * 刷新点指示器
     */
    private void refreshDotView() {
        final int indicesCount = getItemCunt();
        // Example: with 3 items, selected page 7 becomes 7 % 3 = 1, which highlights the second
        // dot; the reduced value is also stored back.
        mCurrentPosition = mCurrentPosition % indicesCount;
        for (int i = 0; i < indicesCount; i++) {
            // Relies on the children being exactly the dots built by initDotView, one per item and
            // in order.
            View view = this.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == mCurrentPosition) {
                layoutParams.width = ScreenUtils.dp2px(getContext(), mIndicatorSelectedWidth);
                view.setBackgroundResource(R.drawable.bg_swipe_indicator_selected);
            } else {
                layoutParams.width = ScreenUtils.dp2px(getContext(), mIndicatorWidth);
                view.setBackgroundResource(R.drawable.bg_swipe_indicator);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 刷新数字指示器
     */
    private void refreshNumberView() {
        final int indicesCount = getItemCunt();
        // Same reduction as for the dots: with 4 items, page 5 becomes 5 % 4 = 1 and is shown as
        // 2.
        mCurrentPosition = mCurrentPosition % indicesCount;
        if (tvCurNumber != null) {
            tvCurNumber.setText("" + (mCurrentPosition + 1));
        }
    }

    private void registerDataSetObserver() {
        // The pager observer rebuilds the dots or the numbers when the adapter reports a change or
        // an invalidation, following the style set at that moment.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            // The observer from an earlier show() call is unregistered first; each change
            // rebuilds the whole indicator.
            if (mPagerDataObserver != null) {
                mObservedPagerAdapter.unregisterDataSetObserver(mPagerDataObserver);
            }
            mObservedPagerAdapter = mViewPager.getAdapter();
            mPagerDataObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (mIndicatorStyle == StyleType.STYLE_DOT) {
                        initDotIndicators();
                    }
                    if (mIndicatorStyle == StyleType.STYLE_NUMBER) {
                        initNumIndicators();
                    }
                }

                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                    if (mIndicatorStyle == StyleType.STYLE_DOT) {
                        initDotIndicators();
                    }
                    if (mIndicatorStyle == StyleType.STYLE_NUMBER) {
                        initNumIndicators();
                    }
                }
            };
            mObservedPagerAdapter.registerDataSetObserver(mPagerDataObserver);
        }

        // In the RecyclerView observer, only a full onChanged rebuilds the slider; the range
        // callbacks just call the defaults.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                @Override
                public void onChanged() {
                    super.onChanged();
                    if (mIndicatorStyle == StyleType.STYLE_SLIDER) {
                        initSliderIndicators();
                    }
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                }

                @Override
                public void onStateRestorationPolicyChanged() {
                    super.onStateRestorationPolicyChanged();
                }
            });
        }

    }

}
