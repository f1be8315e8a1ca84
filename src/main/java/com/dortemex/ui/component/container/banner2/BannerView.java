package com.dortemex.ui.component.container.banner2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * View of {@link BannerCell}: an optional header, the BannerViewPager with its BannerIndicator
 * (over the pages, or below them when the indicator position is "outside") and an optional footer.
 * It applies the cell's options on bind, keeps the indicator on the current page, and scrolls
 * automatically when the cell asks for it.
 */
public class BannerView extends LinearLayout implements CellLifecycleListener, ViewPager.OnPageChangeListener {

    private final FrameLayout pagerFrame;
    private final BannerViewPager viewPager;
    private final BannerIndicator indicator;

    private BannerCell bannerCell;
    private BinderViewHolder mHeaderViewHolder;
    private BinderViewHolder mFooterViewHolder;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScrolling = false;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling || bannerCell == null) {
                return;
            }
            int count = viewPager.getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    // Without looping the banner starts over from the first page.
                    next = viewPager.isEnableLoop() ? next % count : 0;
                }
                viewPager.setCurrentItem(next);
            }
            handler.postDelayed(this, currentInterval());
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pagerFrame = new FrameLayout(context);
        viewPager = new BannerViewPager(context);
        indicator = new BannerIndicator(viewPager, context);
        indicator.setOrientation(HORIZONTAL);
        pagerFrame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(pagerFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(this);
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    public BannerIndicator getIndicator() {
        return indicator;
    }

    @Override
    public void cellInitialized(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (!(cell instanceof BannerCell)) {
            return;
        }
        bannerCell = (BannerCell) cell;
        setBackgroundColor(bannerCell.mBgColor);

        ViewGroup.LayoutParams pagerParams = viewPager.getLayoutParams();
        pagerParams.height = bannerCell.mHeight;
        viewPager.setLayoutParams(pagerParams);
        viewPager.setPageMargin(bannerCell.mPageMargin);
        viewPager.setItemRatio(bannerCell.mItemRatio);
        viewPager.setRatio(bannerCell.mRatio);
        viewPager.setPageWidth(bannerCell.mPageWidth);
        viewPager.setPageWidthArray(bannerCell.mPageWidthArray);
        // Looping needs more pages than the cell's minimum.
        int childCount = bannerCell.getChildCount();
        viewPager.setEnableLoop(bannerCell.mEnableLoop && childCount > bannerCell.mLoopMinCount);
        // setAdapter hands width and loop settings to the adapter, so it comes after them.
        viewPager.setAdapter(bannerCell.getAdapter());
        bannerCell.getAdapter().notifyDataSetChanged();

        bindIndicator(bannerCell);
        int current = viewPager.getCurrentItemFake();
        indicator.restPosition();
        indicator.setCurrItem(current);

        recycleView();
        bindHeaderView(bannerCell.mHeaderCell);
        bindFooterView(bannerCell.mFooterCell);

        if (bannerCell.mAutoScroll && childCount > 1) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    private void bindIndicator(BannerCell cell) {
        if (indicator.getParent() != null) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        indicator.setIndicatorEnable(cell.mIndicatorEnable);
        indicator.setIndicatorColor(cell.mIndicatorColorDefault, cell.mIndicatorColorFocus);
        indicator.setIndicatorWidth(cell.mIndicatorWidthDefault, cell.mIndicatorWidthFocus);
        indicator.setIndicatorResourceId(cell.mIndicatorResourceIdDefault, cell.mIndicatorResourceIdFocus);
        indicator.setIndicatorImg(cell.mIndicatorImgDefault, cell.mIndicatorImgFocus);
        indicator.setIndicatorRadius(cell.mIndicatorRadius);
        indicator.setIndicatorHeight(cell.mIndicatorHeight);
        indicator.setIndicatorGap(cell.mIndicatorGap);
        indicator.setIndicatorMarginTop(cell.mIndicatorMarginTop);
        indicator.setIndicatorMarginBottom(cell.mIndicatorMarginBottom);
        indicator.setIndicatorGravity(cell.mIndicatorGravity);
        indicator.setIndicatorPos(cell.mIndicatorPos);
        if (indicator.isIndicatorOutside()) {
            // Below the pages, before any footer.
            addView(indicator, indexOfChild(pagerFrame) + 1,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            pagerFrame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        indicator.initIndicators();
    }

    private BinderViewHolder bindCellView(BaseCell cell, int index) {
        if (cell == null || !cell.isValid()) {
            return null;
        }
        BaseContainerAdapter viewCreator = new BaseContainerAdapter(cell.parent);
        BinderViewHolder holder = viewCreator.onCreateViewHolder(this, viewCreator.getItemType(cell));
        holder.bind(cell);
        View itemView = holder.itemView;
        if (itemView == null) {
            return null;
        }
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (index < 0) {
            addView(itemView, lp);
        } else {
            addView(itemView, index, lp);
        }
        return holder;
    }

    private void bindHeaderView(BaseCell cell) {
        mHeaderViewHolder = bindCellView(cell, 0);
    }

    private void bindFooterView(BaseCell cell) {
        mFooterViewHolder = bindCellView(cell, -1);
    }

    private void recycleView() {
        if (mHeaderViewHolder != null) {
            mHeaderViewHolder.unbind();
            removeView(mHeaderViewHolder.itemView);
            mHeaderViewHolder = null;
        }
        if (mFooterViewHolder != null) {
            mFooterViewHolder.unbind();
            removeView(mFooterViewHolder.itemView);
            mFooterViewHolder = null;
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        stopAutoScroll();
        recycleView();
        bannerCell = null;
    }

    /**
     * The page's own interval from the cell's special intervals, else the cell's interval.
     */
    private int currentInterval() {
        int interval = bannerCell == null ? 3000 : bannerCell.mAutoScrollInternal;
        if (bannerCell != null && bannerCell.mSpecialInterval != null) {
            interval = bannerCell.mSpecialInterval.get(viewPager.getCurrentItemFake(), interval);
        }
        return interval;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
        autoScrolling = true;
        handler.postDelayed(autoScrollTask, currentInterval());
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerCell != null && bannerCell.mAutoScroll && bannerCell.getChildCount() > 1) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ViewPager.OnPageChangeListener listener = bannerCell == null ? null : bannerCell.getOnPageChangeListener();
        if (listener != null) {
            listener.onPageScrolled(viewPager.toRealItemPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int realPosition = viewPager.toRealItemPosition(position);
        indicator.setCurrItem(realPosition);
        if (bannerCell != null) {
            ViewPager.OnPageChangeListener listener = bannerCell.getOnPageChangeListener();
            if (listener != null) {
                listener.onPageSelected(realPosition);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag holds the automatic scrolling until the pages settle again.
        if (bannerCell != null && bannerCell.mAutoScroll) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                handler.removeCallbacks(autoScrollTask);
            } else if (state == ViewPager.SCROLL_STATE_IDLE && autoScrolling) {
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, currentInterval());
            }
        }
        ViewPager.OnPageChangeListener listener = bannerCell == null ? null : bannerCell.getOnPageChangeListener();
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
