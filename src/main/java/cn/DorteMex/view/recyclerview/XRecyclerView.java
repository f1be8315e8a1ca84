package cn.DorteMex.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.NewFound.listener.IntCallback;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * RecyclerView that sets up its own layout manager and asks its LoadMoreListener for the next page
 * when the user scrolls to the last row. Pull-to-refresh is done by the refresh layout around it; the
 * pull flag here tells that layout whether this list may be pulled.
 */
public class XRecyclerView extends RecyclerView {

    /** Span count of the staggered (waterfall) layout. */
    private static final int STAGGERED_SPAN_COUNT = 2;

    private LoadMoreListener loadMoreListener;
    private FootAdapter footAdapter;
    private IntCallback scrollCallback;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean horizontal = false;
    private boolean noScroll = false;
    /** Grid layout (spanCount columns) instead of a plain list when init creates the layout manager. */
    private boolean grid = false;
    private int spanCount = 1;
    /** The next page is asked for this many rows before the last one. */
    private int preloadCount = 0;
    /** Set once the end has been reached by a scroll, so one arrival loads one page. */
    private boolean endReached = false;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollCallback != null) {
                    scrollCallback.getOneInt(horizontal ? dx : dy);
                }
                if (!isAtEnd()) {
                    endReached = false;
                } else if ((horizontal ? dx : dy) > 0 && !endReached) {
                    endReached = true;
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A drag at the end that cannot scroll any further also asks for the next page.
                if (newState == SCROLL_STATE_IDLE && isAtEnd() && !endReached
                        && (horizontal ? canScrollHorizontally(-1) : canScrollVertically(-1))) {
                    endReached = true;
                    loadMore();
                }
            }
        });
    }

    /** Vertical (or, after setHorizontalLayout(true), horizontal) list with the adapter, no load-more. */
    public void init(Adapter adapter) {
        init(adapter, null, pullRefreshEnabled, loadMoreEnabled);
    }

    /** List with the adapter; listener is asked for the next page at the end of the list. */
    public void init(Adapter adapter, LoadMoreListener listener) {
        init(adapter, listener, pullRefreshEnabled, loadMoreEnabled);
    }

    public void init(Adapter adapter, LoadMoreListener listener, boolean pullRefreshEnabled, boolean loadMoreEnabled) {
        if (getLayoutManager() == null) {
            int orientation = horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
            if (grid || spanCount > 1) {
                setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, spanCount), orientation, false));
            } else {
                setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
            }
        }
        this.loadMoreListener = listener;
        this.pullRefreshEnabled = pullRefreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
        if (getAdapter() != adapter) {
            setAdapter(adapter);
        }
    }

    /** Waterfall list of two columns. */
    public void initStaggeredGridLayout(Adapter adapter, LoadMoreListener listener, boolean pullRefreshEnabled, boolean loadMoreEnabled) {
        setLayoutManager(new StaggeredGridLayoutManager(STAGGERED_SPAN_COUNT,
                horizontal ? StaggeredGridLayoutManager.HORIZONTAL : StaggeredGridLayoutManager.VERTICAL));
        init(adapter, listener, pullRefreshEnabled, loadMoreEnabled);
    }

    /**
     * Delegate-adapter list whose last part is a FootAdapter: at the end the footer switches to
     * "loading" (34) and the listener loads the next page; nothing is asked while the footer shows
     * "loading" or "no more data" (51).
     */
    public void initLoadMore(LayoutManager layoutManager, Adapter adapter, FootAdapter footAdapter, LoadMoreListener listener) {
        if (getLayoutManager() != layoutManager) {
            setLayoutManager(layoutManager);
        }
        this.footAdapter = footAdapter;
        if (footAdapter != null) {
            footAdapter.setRecyclerView(this);
        }
        init(adapter, listener, pullRefreshEnabled, true);
    }

    private void loadMore() {
        if (!loadMoreEnabled || loadMoreListener == null) {
            return;
        }
        if (footAdapter != null) {
            int type = footAdapter.getType();
            if (footAdapter.getItemCount() == 0 || type == 34 || type == 51) {
                return;
            }
            footAdapter.setFootType(34);
        }
        loadMoreListener.onLoadMore();
    }

    private boolean isAtEnd() {
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            last = NO_POSITION;
            for (int position : positions) {
                last = Math.max(last, position);
            }
        } else {
            return false;
        }
        return last >= adapter.getItemCount() - 1 - preloadCount;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    /** Orientation used when this view creates its layout manager; an existing linear one is switched. */
    public void setHorizontalLayout(boolean horizontal) {
        this.horizontal = horizontal;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setOrientation(
                    horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        }
    }

    /** When set, the list does not scroll by touch; touches go on to the parent. */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /** Grid layout for the layout manager that init creates. */
    public void setGridEnabled(boolean grid) {
        this.grid = grid;
    }

    /** Columns of the grid; also switches an existing grid layout manager. */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, spanCount));
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    /** Asks for the next page when the last visible row is preloadCount rows before the end. */
    public void setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }

    /** Gap in px around every row: horizontal / 2 on each side, vertical / 2 above and below. */
    public void setItemSpacing(final int horizontal, final int vertical) {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull State state) {
                outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
            }
        });
    }

    public void setOnScrollCallback(IntCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !noScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !noScroll && super.onTouchEvent(e);
    }
}
