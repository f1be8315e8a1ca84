package com.dortemex.ui.component.container.gridpager.gridpagersnaphelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontal grid RecyclerView scroll by whole pages of row * column items: a fling moves
 * one page in its direction, and a drag settles on the nearest page. The page width is the width
 * of the RecyclerView.
 */
public class GridPagerSnapHelper extends RecyclerView.OnFlingListener {

    private int row = 1;
    private int column = 1;
    private int hGap;
    private int vGap;

    private RecyclerView recyclerView;
    private OnPageChangeListener listener;
    private int currentPage = 0;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private boolean scrolled = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                if (!snapToPage(nearestPage())) {
                    notifyPage(nearestPage());
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    public GridPagerSnapHelper setRow(int row) {
        this.row = row;
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = column;
        return this;
    }

    public GridPagerSnapHelper setGap(int hGap, int vGap) {
        this.hGap = hGap;
        this.vGap = vGap;
        return this;
    }

    public void setListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Items on one page.
     */
    public int countOfpage() {
        return row * column;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Attaching to the RecyclerView already attached to does nothing; another one replaces it.
     */
    public void attachToRecyclerView(@Nullable RecyclerView view) {
        if (recyclerView == view) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setOnFlingListener(null);
        }
        recyclerView = view;
        currentPage = 0;
        if (recyclerView != null) {
            recyclerView.setOnFlingListener(this);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (recyclerView == null || recyclerView.getWidth() <= 0) {
            return false;
        }
        int minFlingVelocity = recyclerView.getMinFlingVelocity();
        if (Math.abs(velocityX) < minFlingVelocity) {
            return false;
        }
        int page = pageStartingAtOffset();
        if (velocityX > 0) {
            page++;
        }
        return snapToPage(page);
    }

    /**
     * The page whose start is at or left of the current scroll offset.
     */
    private int pageStartingAtOffset() {
        int width = recyclerView.getWidth();
        return width <= 0 ? 0 : recyclerView.computeHorizontalScrollOffset() / width;
    }

    private int nearestPage() {
        if (recyclerView == null) {
            return currentPage;
        }
        int width = recyclerView.getWidth();
        if (width <= 0) {
            return currentPage;
        }
        return (recyclerView.computeHorizontalScrollOffset() + width / 2) / width;
    }

    private int pageCount() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int perPage = countOfpage();
        if (adapter == null || perPage <= 0) {
            return 0;
        }
        int count = adapter.getItemCount();
        return count / perPage + (count % perPage > 0 ? 1 : 0);
    }

    /**
     * Scrolls smoothly to the start of the page, limited to the pages there are. Returns false
     * when the list is already there.
     */
    private boolean snapToPage(int page) {
        if (recyclerView == null) {
            return false;
        }
        int pages = pageCount();
        if (page >= pages) {
            page = pages - 1;
        }
        if (page < 0) {
            page = 0;
        }
        int dx = page * recyclerView.getWidth() - recyclerView.computeHorizontalScrollOffset();
        if (dx == 0) {
            return false;
        }
        recyclerView.smoothScrollBy(dx, 0);
        return true;
    }

    private void notifyPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageChanged(page);
            }
        }
    }
}
