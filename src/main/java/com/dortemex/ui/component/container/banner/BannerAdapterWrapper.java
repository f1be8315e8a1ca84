package com.dortemex.ui.component.container.banner;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps the banner's page adapter for BannerViewPager. In infinite mode it reports many times the
 * real count and maps every position back to a real page, so the user can swipe either way; it
 * also keeps the view of each real page for measuring.
 */
public class BannerAdapterWrapper extends PagerAdapter {

    /**
     * What the pager does when the wrapper changes: set its current page again, or go back to the
     * first page.
     */
    public interface BannerRefresher {
        void refresh();

        void moveToStart();
    }

    /**
     * Real pages times this is the count in infinite mode.
     */
    private static final int INFINITE_RATIO = 400;

    private final PagerAdapter adapter;
    private boolean infinite;
    private BannerRefresher refresher;
    private final SparseArray<View> itemViews = new SparseArray<>();

    public BannerAdapterWrapper(@NonNull PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setRefresher(BannerRefresher refresher) {
        this.refresher = refresher;
    }

    public boolean isInfinite() {
        return infinite;
    }

    /**
     * Leaving infinite mode moves the pager to the first page, because the inflated position is
     * no longer valid.
     */
    public void setInfinite(boolean infinite) {
        if (this.infinite == infinite) {
            return;
        }
        this.infinite = infinite;
        notifyDataSetChanged();
        if (!infinite && refresher != null) {
            refresher.moveToStart();
        }
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    private int toRealPosition(int position) {
        int realCount = getRealCount();
        if (infinite && realCount > 0) {
            return position % realCount;
        }
        return position;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return infinite && realCount > 0 ? realCount * INFINITE_RATIO : realCount;
    }

    /**
     * The view of the given real page while it is instantiated, else null.
     */
    public View getItemView(int realPosition) {
        return itemViews.get(realPosition);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        Object item = adapter.instantiateItem(container, realPosition);
        if (item instanceof RecyclerView.ViewHolder) {
            itemViews.put(realPosition, ((RecyclerView.ViewHolder) item).itemView);
        } else if (item instanceof View) {
            itemViews.put(realPosition, (View) item);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        int realPosition = toRealPosition(position);
        View view = itemViews.get(realPosition);
        if (view != null && adapter.isViewFromObject(view, object)) {
            itemViews.remove(realPosition);
        }
        adapter.destroyItem(container, realPosition, object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(toRealPosition(position));
    }

    /**
     * Pages are built again after a data change, since the cells behind them may have changed.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
        if (refresher != null) {
            refresher.refresh();
        }
    }
}
