package cn.talbelix.leftbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

/**
 * Looping banner: a ViewPager whose pages are built by the holders the creator given to setPages
 * returns (one holder per page view), optionally auto-playing at the delay set, with an optional
 * dot indicator (style 1; style 0 shows none, the callers then draw their own). Positions reported
 * to the page listener and by getCurrentItem are item indexes, 0 to size - 1.
 */
public class Banner extends FrameLayout {

    /** Builds a new holder for each page view. */
    public interface HolderCreator<T> {
        BannerViewHolder<T> createViewHolder();
    }

    /** Indicator styles: none, or a row of dots centred at the bottom. */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_DOTS = 1;

    // With more than one item the pager gets this many rounds of the items, starting in the
    // middle, and is moved back to the middle whenever it comes to rest near either end.
    private static final int LOOP_ROUNDS = 400;
    // Used when a caller turns auto-play on without setting a delay.
    private static final int DEFAULT_DELAY = 3000;

    private final BannerViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private HolderCreator<?> creator;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private boolean autoPlay;
    private boolean playing;
    private int delayTime = DEFAULT_DELAY;
    private int bannerStyle = STYLE_NONE;
    private int pageMargin;
    private int sidePadding;
    private int onePaddingLeft;
    private int onePaddingRight;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        viewPager.setClipToPadding(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageListener());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        indicatorLayout.setVisibility(GONE);
        addView(indicatorLayout, indicatorParams);
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(Math.max(1, limit));
        return this;
    }

    /**
     * Layout with more than one item: pageMargin is the gap between pages, sidePadding the space
     * left on each side of the current page, where the neighbours show. Rule chosen from the
     * callers: they pass a small gap first and a width-derived side space second.
     */
    public Banner setLayoutParams(int pageMargin, int sidePadding) {
        this.pageMargin = pageMargin;
        this.sidePadding = sidePadding;
        return this;
    }

    /** Layout with a single item: the space on its left and right. */
    public Banner setOneLayoutParamsStyle(int paddingLeft, int paddingRight) {
        this.onePaddingLeft = paddingLeft;
        this.onePaddingRight = paddingRight;
        return this;
    }

    /** Whether the user may swipe the pages. */
    public Banner setViewPagerIsScroll(boolean scrollable) {
        viewPager.scrollable = scrollable;
        return this;
    }

    public <T> Banner setPages(List<T> data, HolderCreator<T> holderCreator) {
        this.creator = holderCreator;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            viewPager.setPageTransformer(true, transformerClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // A transformer without a public no-argument constructor cannot be built; the pages
            // then change without an animation.
            viewPager.setPageTransformer(false, null);
        }
        return this;
    }

    /** Replaces the items, keeping the holder creator of setPages, and starts again. */
    public Banner update(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        return start();
    }

    /** Builds the pages from the items, lays them out, shows the indicator and starts playing. */
    public Banner start() {
        int count = items.size();
        if (count > 1) {
            viewPager.setPadding(sidePadding, 0, sidePadding, 0);
            viewPager.setPageMargin(pageMargin);
        } else {
            viewPager.setPadding(onePaddingLeft, 0, onePaddingRight, 0);
            viewPager.setPageMargin(0);
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(startPosition(), false);
        buildIndicator();
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        playing = true;
        handler.removeCallbacks(playTask);
        if (items.size() > 1) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    /** Index of the item shown, 0 to size - 1 (0 when empty). */
    public int getCurrentItem() {
        int count = items.size();
        return count == 0 ? 0 : viewPager.getCurrentItem() % count;
    }

    /**
     * Moves to the item index given, smoothly. Looping banners step across the ends, so size
     * goes on to item 0 and -1 back to the last item.
     */
    public void setCurrentItem(int item) {
        int count = items.size();
        if (count == 0) {
            return;
        }
        if (count > 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + (item - getCurrentItem()), true);
        } else {
            viewPager.setCurrentItem(0, true);
        }
    }

    /** The listener gets item indexes, not pager positions. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play waits while a finger is down and goes on from the release.
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(playTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps playing set, so the banner goes on when it is attached again.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private int startPosition() {
        int count = items.size();
        return count > 1 ? count * (LOOP_ROUNDS / 2) : 0;
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        int count = items.size();
        if (bannerStyle != STYLE_DOTS || count < 2) {
            indicatorLayout.setVisibility(GONE);
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
        indicatorLayout.setVisibility(VISIBLE);
        selectIndicator(getCurrentItem());
    }

    private void selectIndicator(int index) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.WHITE : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Turns pager positions into item indexes for the caller's listener and the indicator. */
    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int count = items.size();
            if (pageChangeListener != null && count > 0) {
                pageChangeListener.onPageScrolled(position % count, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int count = items.size();
            if (count == 0) {
                return;
            }
            selectIndicator(position % count);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position % count);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int count = items.size();
            if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                int position = viewPager.getCurrentItem();
                // Near either end of the rounds: jump to the same item in the middle round.
                if (position < count || position >= adapter.getCount() - count) {
                    viewPager.setCurrentItem(startPosition() + position % count, false);
                }
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = items.size();
            if (creator == null) {
                // No holder creator yet (update before setPages): there is nothing to build pages with.
                return 0;
            }
            return count > 1 ? count * LOOP_ROUNDS : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = position % items.size();
            // setPages ties the creator's type to the items' type; update keeps that creator.
            BannerViewHolder<Object> holder = (BannerViewHolder<Object>) creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.bindView(container.getContext(), index, items.get(index));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is rebuilt when the items change.
            return POSITION_NONE;
        }
    }

    /** ViewPager that ignores swipes when scrolling is turned off. */
    private static class BannerViewPager extends ViewPager {
        boolean scrollable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return scrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return scrollable && super.onTouchEvent(ev);
        }
    }
}
