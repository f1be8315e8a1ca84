/*
 * Pages a module's data as the user scrolls a RecyclerView, on top of the paging state in
 * LoadPager. A scroll listener records the last visible position from a VirtualLayoutManager. When
 * scrolling becomes idle near the end of the adapter, it calls loadStart(false), which asks the
 * callback for the next page. An optional previous loader chains modules in one list, so this one
 * waits until the earlier one has loaded everything. detach removes the listener.
 */
package com.dortemex.ui.component.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dortemex.ui.component.util.Logger2;

/**
 * 列表滚动到接近末尾时触发下一页加载
 */
public class GuessULikeView extends LoadPager implements Detachable {
    protected final String tag2 = "ModuleLoadSupport";
    /**
     * Number of items from the end that counts as near the end; 1 unless given.
     */
    final int preloadCount ;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * The load support of an earlier module in the same list; this one loads only after that one
     * has loaded all its pages.
     */
    private GuessULikeView previousLoader;
    /**
     * Whether scrolling near the end starts the next page; on unless a module turns it off.
     */
    private boolean loadMoreEnabled = true;

    public GuessULikeView(LoadCallback callback) {
        super(callback);
        preloadCount=1;
    }

    public GuessULikeView(LoadCallback callback, int preload) {
        super(callback);
        this.preloadCount=preload;
    }
    /**
     * pageCount becomes the page size passed to reqLoad.
     */
    public GuessULikeView(int pageCount, LoadCallback callback) {
        super(pageCount, callback);
        preloadCount=1;
    }
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            // Clearing the reference lets the same view be attached again later.
            recyclerView = null;
        }
    }


    /**
     * Attaches like attachRecyclerView, after the load support of the module above in the list
     * (null when there is none).
     */
    public void attachRecyclerView(RecyclerView recyclerView, GuessULikeView previousLoader) {
        // Set before attaching, so the chain is updated even when the same view is already
        // attached and the attach below does nothing.
        this.previousLoader = previousLoader;
        attachRecyclerView(recyclerView);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again is a no-op; a different view is detached first, so only
        // one listener is ever registered.
        if (recyclerView != null && this.recyclerView != recyclerView) {
            detach();
            this.recyclerView = recyclerView;
            scrollListener = new RecyclerView.OnScrollListener() {
                // Stays 0 until a scroll event arrives with a VirtualLayoutManager; other layout
                // managers never update it.
                private int lastVisiblePosition;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof VirtualLayoutManager) {
                        VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) layoutManager;
                        lastVisiblePosition = virtualLayoutManager.findLastVisibleItemPosition();
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if(adapter==null) {
                        return;
                    }
                    int itemCount=adapter.getItemCount();
                    Logger2.logInfo(   tag2 + " onScrollStateChanged scrollPosition:" + itemCount);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // With 20 items and preloadCount 1, a load starts once the last visible
                        // position is at least 19. The itemCount > preloadCount test keeps a list
                        // holding only that many items, or none, from triggering. loadStart itself
                        // also ignores calls while loading or after all pages have loaded.
                        if (loadMoreEnabled && (lastVisiblePosition + preloadCount >= itemCount) && itemCount>preloadCount
                                && (previousLoader == null || previousLoader.isLoadedAll())) {
                            loadStart(false);
                        }
                    }
                }
            };
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

}
