/*
 * Adapts the cells of a ContainerAdapter to a ViewPager: each page gets a holder created, typed
 * and bound through that adapter. With loop on, the pager has one extra page before and one after
 * the data, and toPagerPosition and toDataPosition convert between the two index spaces. The
 * holder and view caches are keyed by pager position and live only until finishUpdate clears them,
 * so reuse happens within a single update pass.
 */
package com.dortemex.ui.component.container.banner2;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortemex.ui.component.adapter.CellViewHolder;
import com.dortemex.ui.component.adapter.ContainerAdapter;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.util.Logger2;

public class BannerPagerAdapter extends PagerAdapter {
    private SparseArray<View> views = new SparseArray<>();
    private SparseArray<CellViewHolder> holders = new SparseArray<>();
    private final ContainerAdapter cellAdapter;
    private boolean loop;
    private float pageWidth;

    public BannerPagerAdapter(@NonNull ContainerAdapter containerAdapter) {
        this.cellAdapter = containerAdapter;
    }

    /**
     * With loop on, data positions shift up by one past the leading extra page, e.g. with 3 items
     * data 0 becomes pager 1 and data 4 wraps to 4 % 3 + 1 = 2; with no data the answer is 0.
     */
    public int toPagerPosition(int dataPosition) {
        int count = getDataCount();
        if (count <= 0) {
            return 0;
        }
        if (loop) {
            dataPosition = (dataPosition % count) + 1;
        }
        return dataPosition;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof CellViewHolder) {
            CellViewHolder holder = (CellViewHolder) object;
            container.removeView(holder.view);
            holder.unbindCell();
            // Drops the cached entries so a later instantiateItem at this position creates a fresh
            // holder instead of reusing the unbound one.
            holders.remove(position);
            views.remove(position);
        }
    }

    public BaseCell getCell(int position) {
        return cellAdapter.getItem(position);
    }

    public int getDataCount() {
        return cellAdapter.getItemCount();
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        // Cleared after every update pass, so a holder is reused for a position only within the
        // same pass.
        views.clear();
        holders.clear();
    }

    View getCachedView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        int size = getDataCount();
        // Two extra pages, one at each end, exist only when there is data; an empty looping banner
        // reports zero pages.
        if (loop) {
            if (size == 0) {
                return 0;
            }
            size += 2;
        }
        return size;
    }

    @Override
    public float getPageWidth(int position) {
        // A width left at its default of 0, negative or NaN falls back to one full page.
        if (!Float.isNaN(pageWidth) && pageWidth > 0) {
            return pageWidth;
        }
        return 1.0F;
    }

    public boolean isLoop() {
        return loop;
    }

    void setLoop(boolean loop) {
        // Notifies only on a real change, since toggling loop changes the page count and every
        // position mapping.
        if (this.loop == loop) {
            return;
        }
        this.loop = loop;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int currentItemPos) {
        int realAdapterPosition = toDataPosition(currentItemPos);
        CellViewHolder holder;
        // Holder lookup is by pager position, so the two extra looping pages get their own holders
        // even though they show the same data as real pages.
        holder = holders.get(currentItemPos);
        if (holder == null) {
            int viewType = cellAdapter.getItemViewType(realAdapterPosition);
            holder = cellAdapter.onCreateViewHolder(container, viewType);
            holders.put(currentItemPos, holder);
        }
        holder.bindCell(cellAdapter.getItem(realAdapterPosition));
        Logger2.logDebug("BannerView: instantiateItem currentItemPos=" + currentItemPos + ", real=" + realAdapterPosition);
        // Records an existing child that already belongs to this holder, found through
        // isViewFromObject.
        int pCount = container.getChildCount();
        for (int i = 0; i < pCount; i++) {
            final View view = container.getChildAt(i);
            if (isViewFromObject(view, holder)) {
                views.put(currentItemPos, view);
                break;
            }
        }

        container.addView(holder.view, new ViewPager.LayoutParams());

        return holder;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches by identity: the object must be a RecyclerView.ViewHolder whose itemView is this
        // exact view.
        return object instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) object).itemView == view;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int toDataPosition(int pagerPosition) {
        int itemCount = getDataCount();
        if (itemCount <= 0) {
            return 0;
        }
        if (loop) {
            // E.g. with 3 items, pager 1 maps to data 0, pager 4 to 3 % 3 = 0, and pager 0 to -1,
            // wrapped below to 2.
            pagerPosition = (pagerPosition - 1) % itemCount;
            // 0-1, -1+itemCount ---> itemCount-1
            if (pagerPosition < 0) {
                pagerPosition += itemCount;
            }
        }
        return pagerPosition;
    }
}
