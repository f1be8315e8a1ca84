package com.dortemex.ui.component.container.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.BackgroundLoader;

/**
 * View of {@link BannerCell}: an optional header, the BannerViewPager with a row of indicator dots
 * (over the pages, or below them when the indicator position is "outside") and an optional footer.
 * Dots are drawn from the cell's colours, drawable ids or image urls, in that order of preference.
 * The pages scroll by themselves every mAutoScrollInternal ms (per-page intervals from
 * mSpecialInterval) when it is positive.
 */
public class BannerView extends LinearLayout implements CellLifecycleListener, ViewPager.OnPageChangeListener {

    private final FrameLayout pagerFrame;
    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();

    private BannerCell bannerCell;
    private BinderViewHolder mHeaderViewHolder;
    private BinderViewHolder mFooterViewHolder;
    private int selectedDot = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScrolling = false;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling || bannerCell == null) {
                return;
            }
            if (viewPager.getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getNextItem());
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
        indicator = new LinearLayout(context);
        indicator.setOrientation(HORIZONTAL);
        pagerFrame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(pagerFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(this);
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Called before the cell's page count changes: auto scrolling stops, and the dots are built
     * again on the next bind.
     */
    public void onItemCountChanged() {
        stopAutoScroll();
        indicator.removeAllViews();
        dots.clear();
        selectedDot = -1;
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
        pagerParams.height = bannerCell.height;
        viewPager.setLayoutParams(pagerParams);
        viewPager.setPageMargin(bannerCell.hGap);
        viewPager.setItemAspectRatio(bannerCell.itemRatio);
        viewPager.setContainerAspectRatio(bannerCell.mRatio);
        int childCount = bannerCell.getChildCount();
        // Infinite scrolling needs more pages than the cell's minimum.
        viewPager.setInfinite(bannerCell.mInfinite && childCount > bannerCell.mInfiniteMinCount);
        BannerAdapterWrapper adapter = bannerCell.getAdapter();
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

        bindIndicator(bannerCell, childCount);

        recycleView();
        mHeaderViewHolder = bindCellView(bannerCell.mHeaderCell, 0);
        mFooterViewHolder = bindCellView(bannerCell.mFooterCell, -1);

        if (bannerCell.mAutoScrollInternal > 0 && childCount > 1) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    private void bindIndicator(BannerCell cell, int pageCount) {
        if (indicator.getParent() != null) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        indicator.removeAllViews();
        dots.clear();
        selectedDot = -1;
        if (!cell.indicatorEnable || pageCount <= 1) {
            return;
        }
        int gravity;
        if ("left".equals(cell.mIndicatorGravity)) {
            gravity = Gravity.START;
        } else if ("right".equals(cell.mIndicatorGravity)) {
            gravity = Gravity.END;
        } else {
            gravity = Gravity.CENTER_HORIZONTAL;
        }
        indicator.setGravity(gravity | Gravity.CENTER_VERTICAL);
        indicator.setPadding(0, cell.mIndicatorMargin, 0, cell.mIndicatorMargin);
        int size = cell.mIndicatorRadius > 0 ? cell.mIndicatorRadius * 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = cell.mIndicatorHeight > 0 ? cell.mIndicatorHeight : size;
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LayoutParams lp = new LayoutParams(size, height);
            if (i > 0) {
                lp.leftMargin = cell.mIndicatorGap;
            }
            indicator.addView(dot, lp);
            dots.add(dot);
            styleDot(dot, false);
        }
        if ("outside".equals(cell.mIndicatorPos)) {
            addView(indicator, indexOfChild(pagerFrame) + 1,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            pagerFrame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void styleDot(ImageView dot, boolean selected) {
        BannerCell cell = bannerCell;
        if (cell == null) {
            return;
        }
        if (cell.mIndicatorColor != 0 || cell.mIndicatorDefaultColor != 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cell.mIndicatorRadius);
            drawable.setColor(selected ? cell.mIndicatorColor : cell.mIndicatorDefaultColor);
            dot.setImageDrawable(drawable);
        } else if (cell.mIndicatorResourceIdFocus != 0 && cell.mIndicatorResourceIdNor != 0) {
            dot.setImageResource(selected ? cell.mIndicatorResourceIdFocus : cell.mIndicatorResourceIdNor);
        } else if (!TextUtils.isEmpty(cell.mIndicatorFocus) && !TextUtils.isEmpty(cell.mIndicatorNor)) {
            BackgroundLoader.loadImage(dot, selected ? cell.mIndicatorFocus : cell.mIndicatorNor);
        }
    }

    private void selectDot(int position) {
        if (position == selectedDot || position < 0 || position >= dots.size()) {
            return;
        }
        if (selectedDot >= 0 && selectedDot < dots.size()) {
            styleDot(dots.get(selectedDot), false);
        }
        styleDot(dots.get(position), true);
        selectedDot = position;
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

    private int currentInterval() {
        int interval = bannerCell == null ? 3000 : bannerCell.mAutoScrollInternal;
        if (bannerCell != null && bannerCell.mSpecialInterval != null) {
            interval = bannerCell.mSpecialInterval.get(viewPager.getCurrentItem(), interval);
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
        if (bannerCell != null && bannerCell.mAutoScrollInternal > 0 && bannerCell.getChildCount() > 1) {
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
    }

    @Override
    public void onPageSelected(int position) {
        // getCurrentItem of the pager folds the inflated position back to the real page.
        selectDot(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag holds the automatic scrolling until the pages settle again.
        if (!autoScrolling) {
            return;
        }
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            handler.removeCallbacks(autoScrollTask);
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, currentInterval());
        }
    }
}
