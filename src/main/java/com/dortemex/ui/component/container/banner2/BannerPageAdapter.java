/*
 * Turns the items of a BaseContainerAdapter into ViewPager pages, with an optional loop mode that
 * adds one extra page at each end. instantiateItem maps each pager position to a data position,
 * reuses or creates a BinderViewHolder cached per pager position, binds the item and attaches its
 * itemView. destroyItem detaches and unbinds the holder. Page widths come from pageWidth or the
 * optional per-position pageWidthArray. notifyDataSetChanged clears both caches, and POSITION_NONE
 * makes the pager rebuild every page.
 */
package com.dortemex.ui.component.container.banner2;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;

public class BannerPageAdapter extends PagerAdapter {

    private boolean enableLoop;

    private final BaseContainerAdapter mBannerItemBindAdapter;

    private SparseArray<View> viewArray = new SparseArray<>();
    /**
     * Keyed by pager position, not data position, so in loop mode the extra end pages get holders
     * separate from the real pages they mirror.
     */
    private SparseArray<BinderViewHolder> mViewHolderCache = new SparseArray<>();

    public float pageWidth;
    private SparseArray<Float> pageWidthArray;


    public BannerPageAdapter(@NonNull BaseContainerAdapter itemAdapter) {
        this.mBannerItemBindAdapter = itemAdapter;
    }

    public void setEnableLoop(boolean enableLoop) {
        // Toggling loop changes getCount by two and shifts every position mapping, so the pages
        // are rebuilt only on a real change.
        if (this.enableLoop == enableLoop) {
            return;
        }
        this.enableLoop = enableLoop;
        notifyDataSetChanged();
    }

    public boolean isEnableLoop() {
        return enableLoop;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setPageWidthArray(SparseArray<Float> pageWidthArray) {
        this.pageWidthArray = pageWidthArray;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so after a data change the pager destroys and
        // re-instantiates each page rather than reusing old ones.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        if (enableLoop) {
            // With 3 items there are 5 pages: page 0 shows the last item, pages 1 to 3 the real
            // items, and page 4 the first item. An empty list stays at 0 pages.
            realCount = 0 == realCount ? realCount : realCount + 2;
        }
        return realCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) object).itemView == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = toRealPosition(position);

        BinderViewHolder holder = mViewHolderCache.get(position);
        if (holder == null) {
            int type = mBannerItemBindAdapter.getItemViewType(realPosition);
            holder = mBannerItemBindAdapter.onCreateViewHolder(container, type);
            mViewHolderCache.put(position, holder);
        }
        holder.bind(mBannerItemBindAdapter.getItem(realPosition));

        // 获取对应的view
        int childCount = container.getChildCount();
        View view;
        // A match is found only when the holder's itemView is already a child of the container, as
        // with a reused cached holder.
        for (int i = 0; i < childCount; i++) {
            view = container.getChildAt(i);
            if (isViewFromObject(view, holder)) {
                viewArray.put(position, view);
                break;
            }
        }

        // 先从原父view中移除，再添加到容器中
        ViewParent parent = holder.itemView.getParent();
        // A cached holder's view may still be attached, and addView throws if the view already has
        // a parent.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(holder.itemView);
        }
        container.addView(holder.itemView, new ViewPager.LayoutParams());
        return holder;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof BinderViewHolder) {
            BinderViewHolder holder = (BinderViewHolder) object;
            container.removeView(holder.itemView);
            // The holder stays in mViewHolderCache, so the same pager position reuses it later.
            holder.unbind();
        }
    }


    /**
     * 将数据列表中的位置对应到ViewPager中的位置
     *
     * @param position 在数据列表中的位置
     * @return 在ViewPager中的位置，循环时为数据列表中的位置＋1
     */
    public int fromRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount <= 0) {
            return 0;
        }

        // With 3 items in loop mode, data position 4 gives 4 % 3 + 1 = 2.
        return enableLoop ? position % realCount + 1 : position;
    }


    /**
     * 将位置对应到数据列表中的位置
     *
     * @param position 当前的位置，包含假项
     * @return 在数据列表中的位置，也即在ViewPager中的位置－1
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount <= 0) {
            return 0;
        }

        if (enableLoop) {
            // With 3 items, page 0 gives -1 % 3 = -1, which becomes 2 (the last item), and page 4
            // gives 3 % 3 = 0 (the first item).
            position = (position - 1) % realCount;
            if (position < 0) {
                position += realCount;
            }
        }
        return position;
    }

    public int getRealCount() {
        return mBannerItemBindAdapter.getItemCount();
    }

    public BaseCell getItem(int position) {
        return mBannerItemBindAdapter.getItem(position);
    }

    public View getViewAtPosition(int position) {
        return viewArray.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        float width = pageWidth;
        if (null != pageWidthArray && pageWidthArray.size() != 0) {
            // A missing entry falls back to pageWidth, and a non-positive entry is ignored.
            float cacheWidth = pageWidthArray.get(position, pageWidth);
            width = cacheWidth > 0 ? cacheWidth : width;
        }
        // an invalid width falls back to 1
        return Float.isNaN(width) || width <= 0.f ? 1.f : width;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached views and holders belong to the old data and position mapping, so they are
        // dropped before the pager rebuilds.
        viewArray.clear();
        mViewHolderCache.clear();
        super.notifyDataSetChanged();
    }
}
