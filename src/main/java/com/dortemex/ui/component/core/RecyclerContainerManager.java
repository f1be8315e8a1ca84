/*
 * Keeps a map of cell containers, each wrapped in a holder with its own sub-adapter, and assembles
 * them into one vlayout DelegateAdapter on a RecyclerView. attachView must run first, because
 * creating sub-adapters and most operations read the RecyclerView. updateCells records additions,
 * key changes and removal marks, and requestRebuild turns them into a rebuild that sorts holders
 * by the module and cell indexes encoded in their keys. A rebuild applies the ordered adapter
 * list, wires exposure and load-chaining helpers and a pull-to-refresh touch listener, purges
 * removed holders and then schedules an exposure check.
 */
package com.dortemex.ui.component.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dortemex.ui.R;
import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.helper.ModuleExposeHelper;

import app.imageutil.ErrorLogger;
import com.dortemex.ui.component.refresh.PullRefreshContainer;
import app.ui.layout.WaterFallContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ContainerManager 的 RecyclerView 实现
 */
public class RecyclerContainerManager implements ContainerManager<RecyclerView> {

    public static final String TAG = "RecyclerContainerManager";
    /**
     * Shared by every instance; each instance posts its own rebuildTask, so removeCallbacks on it
     * cancels only that instance's pending rebuild.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Orders holders by the numeric prefixes of keys built by buildCellKey: first by module index,
     * then by cell index within the module.
     */
    public static final Comparator<ContainerHolder> CELL_ORDER_COMPARATOR = new Comparator<ContainerHolder>() {
        @Override
        public int compare(ContainerHolder o1, ContainerHolder o2) {
            // Ties on both numbers return 0, and Collections.sort is stable, so tied holders keep
            // the HashMap's unspecified iteration order.
            if (parseOrder(o1)[0] != parseOrder(o2)[0]) {
                return Integer.compare(parseOrder(o1)[0], parseOrder(o2)[0]);
            }
            return Integer.compare(parseOrder(o1)[1], parseOrder(o2)[1]);
        }

        // Reads the first two "_"-separated fields of the key as integers; for example
        // "3_7_abc123" gives {3, 7}, and any later fields are ignored.
        public final int[] parseOrder(ContainerHolder o1) {
            int[] orders = new int[2];
            String[] keys = o1.key.split("_");
            int moduleIndex, cellIndex;
            try {
                // A missing or non-numeric field is logged and treated as 0, so a malformed key
                // sorts at the front instead of throwing out of the sort.
                moduleIndex = Integer.parseInt(keys[0]);
            } catch (Exception e) {
                ErrorLogger.log(e);
                moduleIndex = 0;
            }
            try {
                cellIndex = Integer.parseInt(keys[1]);
            } catch (Exception e) {
                cellIndex = 0;
                ErrorLogger.log(e);
            }
            orders[0] = moduleIndex;
            orders[1] = cellIndex;
            return orders;
        }
    };

    public final VirtualLayoutManager layoutManager;
    public final THDelegateAdapter delegateAdapter;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Keyed by buildCellKey. A holder marked removed stays here, and is still found by lookups,
     * until the next rebuildAdapters purges it.
     */
    public final HashMap<String, ContainerHolder> cellManagers = new HashMap<>();
    /**
     * Scroll listeners added for waterfall containers, keyed by their sub-adapter so that
     * releaseScrollListener can detach them when the holder is replaced or purged.
     */
    private final HashMap<DelegateAdapter.Adapter, RecyclerView.OnScrollListener> waterFallScrollListeners = new HashMap<>();
    public int lastItemCount = 0;
    /**
     * True until the first requestRebuild finishes; while it is true, rebuilding runs
     * synchronously and applyAdapters sets adapters without posting.
     */
    public boolean firstBuild = true;

    // 缓存配置
    public boolean cacheEnabled = true;
    public int cacheSize = 16;

    // 预加载配置
    public boolean prefetchEnabled = false;
    public int prefetchCount = 16;

    // 曝光处理
    public PageScrollExposeManager scrollExpose;

    public RecyclerContainerManager(Context context) {
        this(context, true);
    }

    /**
     * hasConsistItemType is passed straight to the DelegateAdapter constructor; stable ids are
     * enabled on the outer adapter and on every sub-adapter from createCellAdapter.
     */
    public RecyclerContainerManager(Context context, boolean hasConsistItemType) {
        this.context = context;
        layoutManager = new THVirtualLayoutManager(this.context);
        if (prefetchEnabled) {
            layoutManager.setItemPrefetchEnabled(true);
            layoutManager.setInitialPrefetchItemCount(prefetchCount);
            layoutManager.setNestedScrolling(false);
        }
        delegateAdapter = new THDelegateAdapter(layoutManager, hasConsistItemType);
        delegateAdapter.setHasStableIds(true);
    }

    /**
     * 设置Cache配置
     *
     * @param enabled 是否启用缓存
     * @param size    缓存大小
     */
    public void setCacheConfig(boolean enabled, int size) {
        // Only recorded here: attachView reads these values, so they take effect only if set
        // before attachView is called.
        this.cacheEnabled = enabled;
        this.cacheSize = size;
    }

    /**
     * 设置预加载配置
     *
     * @param enabled 是否启用预加载
     * @param count   预加载数量
     */
    public void setPrefetchConfig(boolean enabled, int count) {
        this.prefetchEnabled = enabled;
        this.prefetchCount = count;
        // Applied to the layout manager at once. Passing false only records the flag and makes no
        // call on the layout manager.
        if (enabled) {
            layoutManager.setItemPrefetchEnabled(true);
            layoutManager.setInitialPrefetchItemCount(count);
            layoutManager.setNestedScrolling(false);
        }
    }

    /**
     * 设置滚动曝光处理器
     *
     * @param exposeHandler 曝光处理器
     */
    public void setScrollExpose(PageScrollExposeManager exposeHandler) {
        this.scrollExpose = exposeHandler;
        if (scrollExpose != null) {
            // The handler is linked back to this manager either way; if no view is attached yet,
            // attachView attaches it later, so either call order works.
            scrollExpose.setExposeHelper(this);
            if (recyclerView != null) {
                scrollExpose.attachRecyclerView(recyclerView);
            }
        }
    }

    /**
     * ViewHolder 绑定完成的监听
     */
    public interface AdapterBindListener {
        void onAdapterBound();
    }

    public void setBindListener(AdapterBindListener bindListener) {
        // delegateAdapter is final and set in the constructor, so this check always passes; the
        // listener replaces any earlier one.
        if (delegateAdapter != null) {
            THDelegateAdapter.setBindListener(delegateAdapter, bindListener);
        }
    }

    @Override
    public void attachView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Scroll-state changes feed setScrollState, which rechecks exposure whenever scrolling
        // stops.
        this.recyclerView.addOnScrollListener(new RecyclerScrollListener());
        this.recyclerView.setHasFixedSize(true);
        // Sub-adapters created afterwards by createCellAdapter take this pool from the
        // RecyclerView, so all cells share one pool.
        this.recyclerView.setRecycledViewPool(new THRecyclerViewPool());
        if (cacheEnabled) {
            this.recyclerView.setItemViewCacheSize(cacheSize);
        }
        if (scrollExpose != null) {
            scrollExpose.attachRecyclerView(this.recyclerView);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void rebuildAdapters() {
        // The layout manager and outer adapter are installed only on the first rebuild; later
        // rebuilds just swap the sub-adapter list.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(delegateAdapter);
        }

        // Cleared first so that the listener stays only if a pull-refresh container is still
        // present in this rebuild.
        recyclerView.setOnTouchListener(null);
        List<ContainerHolder> bcListValues = new ArrayList<>(cellManagers.values());
        // Sorting gives the vertical order of sub-adapters in the page, module by module and then
        // cell by cell.
        Collections.sort(bcListValues, CELL_ORDER_COMPARATOR);

        boolean hasPullRefresh = false;// 标记是否重置了 OnTouchListener
        GuessULikeView preLoadSupport = null;// 上一个 ModuleLoadSupport
        GuessULikeView earlierLoadSupport = null;// 上一个之前的 ModuleLoadSupport
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        for (int i = 0; i < bcListValues.size(); i++) {
            ContainerHolder bcHolder = bcListValues.get(i);
            // Holders marked removed are left out of the adapter list here and are dropped from
            // the map only after applyAdapters below.
            if (bcHolder == null || bcHolder.removed || bcHolder.adapter == null) {
                continue;
            }
            adapters.add(bcHolder.adapter);
            // Helpers come from the cell's parent module. Several cells of one module can return
            // the same helper, so the same instance may be attached more than once.
            if (bcHolder.cell.getParent() != null) {
                ModuleExposeHelper exposeSupport = bcHolder.cell.getParent().getService(ModuleExposeHelper.class);
                if (exposeSupport != null) {
                    exposeSupport.attachRecyclerView(recyclerView);
                }
                GuessULikeView loadSupport = bcHolder.cell.getParent().getService(GuessULikeView.class);
                if (loadSupport != null) {
                    // 与上一个相同时，关联到更早的那个
                    if (loadSupport == preLoadSupport) {
                        // Each distinct load helper is linked to the previous distinct one. For
                        // example, helpers A, A, B attach as (A, null), (A, null), then (B, A):
                        // the repeated A is linked to what came before the first A, not to itself.
                        preLoadSupport = earlierLoadSupport;
                    }
                    loadSupport.attachRecyclerView(recyclerView, preLoadSupport);
                    earlierLoadSupport = preLoadSupport;
                    preLoadSupport = loadSupport;
                }
            }
            // 当前cell为下拉刷新容器，获取OnTouchListener，并设置到recyclerView
            if (bcHolder.cell instanceof PullRefreshContainer && !hasPullRefresh) {
                // Only the first pull-refresh container in sorted order supplies the touch
                // listener; later ones are ignored.
                recyclerView.setOnTouchListener(((PullRefreshContainer) bcHolder.cell).getTouchListener());
                hasPullRefresh = true;
            }
        }

        // Must run before the purge below so that removed holders are already absent from the list
        // the RecyclerView receives.
        applyAdapters(adapters);

        Iterator<Map.Entry<String, ContainerHolder>> iterator = cellManagers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ContainerHolder> next = iterator.next();
            ContainerHolder nextValue = next.getValue();
            // Removed holders lose their waterfall scroll listener and leave the map; surviving
            // holders resume module-level exposure.
            if (nextValue.removed) {
                releaseScrollListener(nextValue);
                iterator.remove();
            } else if (nextValue.cell.getParent() != null) {
                ModuleExposeHelper exposeSupport = nextValue.cell.getParent().getService(ModuleExposeHelper.class);
                if (exposeSupport != null) {
                    exposeSupport.resumeExpose();
                }
            }
        }

        // Posts a page-level exposure check so it runs after the new adapters have been laid out.
        checkExpose();
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public void updateCells(ArrayList<CellContainer> cellAdd, ArrayList<CellContainer> cellChange, ArrayList<CellContainer> cellRemove) {
        // needReBind covers any add, re-key or removal; needCheckCount only asks for a rebuild
        // when the adapter count disagrees.
        boolean needReBind = false;
        boolean needCheckCount = false;

        if (cellAdd != null && !cellAdd.isEmpty()) {
            for (CellContainer BC : cellAdd) {
                if (BC == null) {
                    continue;
                }
                // Needs an attached RecyclerView, because createCellAdapter reads its recycled
                // view pool.
                DelegateAdapter.Adapter adapter = createCellAdapter(BC);
                ContainerHolder bcHolder = new ContainerHolder();
                String tag = buildCellKey(BC);
                bcHolder.cell = BC;
                bcHolder.key = tag;
                bcHolder.adapter = adapter;
                // put returns the holder that had the same key, or null; any waterfall listener of
                // that replaced holder is detached.
                releaseScrollListener(cellManagers.put(tag, bcHolder));
                needReBind = true;
            }
        }

        if (cellChange != null && !cellChange.isEmpty()) {
            // The loop iterates over a shallow copy because it removes and re-inserts keys in
            // cellManagers. The holders are shared, so changing bcHolder.key also updates the live
            // entry.
            HashMap<String, ContainerHolder> map = (HashMap<String, ContainerHolder>) cellManagers.clone();
            for (CellContainer BC : cellChange) {
                if (BC == null) {
                    continue;
                }
                for (Map.Entry<String, ContainerHolder> entry : map.entrySet()) {
                    ContainerHolder bcHolder = entry.getValue();
                    if (bcHolder.cell != BC) {
                        continue;
                    }
                    // The key embeds the module index and cell index, so a cell that moved gets a
                    // new key and a new sort position.
                    String newKey = buildCellKey(BC);
                    if (!TextUtils.equals(bcHolder.key, newKey)) {
                        bcHolder.key = newKey;

                        // Removing then inserting re-keys the same holder object. Iterating the
                        // clone keeps this from disturbing the loop over entries.
                        cellManagers.remove(entry.getKey());
                        cellManagers.put(newKey, bcHolder);
                        needReBind = true;
                    }
                    break;
                }
                // Set even when the key is unchanged, so a changed cell still triggers the
                // adapter-count comparison below.
                needCheckCount = true;
            }
        }

        if (cellRemove != null && !cellRemove.isEmpty()) {
            for (CellContainer BC : cellRemove) {
                for (Map.Entry<String, ContainerHolder> entry : cellManagers.entrySet()) {
                    ContainerHolder bcHolder = entry.getValue();
                    if (bcHolder.cell != BC) {
                        continue;
                    }
                    // Only marked here; the holder is skipped by the next rebuild and purged from
                    // the map at its end.
                    bcHolder.removed = true;
                    needReBind = true;
                }
            }
        }

        if (needReBind) {
            requestRebuild();
        } else if (needCheckCount) {
            // 已应用的 adapter 个数与 DelegateAdapter 中的个数对不上，直接刷新整页
            int adapterSize = adapters == null ? 0 : adapters.size();
            // adapters is the list most recently passed to applyAdapters, and is null before the
            // first call; any mismatch with the outer adapter's count forces a rebuild.
            if (delegateAdapter.getAdaptersCount() != adapterSize) {
                requestRebuild();
            }
        }
    }

    public final String buildCellKey(CellContainer baseContainer) {
        // The result is moduleIndex_index_ followed by the id and the hash code with no separator,
        // for example "2_5_banner" plus the hash digits; CELL_ORDER_COMPARATOR reads only the
        // first two fields.
        return baseContainer.getParent().getModuleIndex() + "_" + baseContainer.getIndex() + "_" + baseContainer.getId() + baseContainer.hashCode();
    }

    @Override
    public void scrollToPosition(int position) {
        if (layoutManager != null) {
            // Places the item at the top edge with no extra offset.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public boolean isPositionVisible(int position) {
        if (layoutManager == null) {
            return false;
        }

        int firstVisible;
        int lastVisible;

        // The declared type is VirtualLayoutManager, so this test fails only when layoutManager is
        // null, which was already handled above.
        if (layoutManager instanceof VirtualLayoutManager) {
            firstVisible = layoutManager.findFirstVisibleItemPosition();
            int[] range = new int[]{firstVisible, lastVisible = layoutManager.findLastVisibleItemPosition()};

            // 起始位置大于最后位置，直接返回不可见
            if (position > range[1]) {
                // Positions below the first visible one are not rejected here; they fail the range
                // tests further down.
                return false;
            }
        } else {
            return false;
        }


        // The view must be laid out, shown and have non-zero height; otherwise the position counts
        // as not visible.
        View headerView = layoutManager.findViewByPosition(position);
        if (headerView != null && headerView.isShown() && headerView.getHeight() > 0) {
            // Edge items can be clipped, so their visible part is measured. With a height of 500
            // the visible rect must be taller than 100, using integer division.
            if (position == firstVisible || position == lastVisible) {
                Rect rect = new Rect();
                headerView.getLocalVisibleRect(rect);
                // 首尾项部分可见时，可见高度超过五分之一才算可见
                if (rect.height() > (headerView.getHeight() / 5)) {
                    return true;
                }
            } else if (position >= firstVisible && position <= lastVisible) {
                // Positions strictly inside the first-to-last range count as visible without
                // measuring.
                return true;
            }
        }
        return false;
    }

    @Override
    public BaseCell findCell(int position) {
        // Unlike rebuildAdapters, this scan does not skip holders marked removed, so a removed
        // cell can still match until the next rebuild purges it.
        List<ContainerHolder> bcListValues = new ArrayList<>(cellManagers.values());
        Collections.sort(bcListValues, CELL_ORDER_COMPARATOR);

        for (ContainerHolder holder : bcListValues) {
            if (holder == null || holder.adapter == null) {
                continue;
            }
            // The first holder in sorted order whose range holds the adapter position answers;
            // getCellAt resolves the cell inside that container.
            if (holder.cell.isPositionInRange(position)) {
                if (holder.cell.getParent() != null) {
                    ModuleExposeHelper exposeSupport = holder.cell.getParent().getService(ModuleExposeHelper.class);
                    if (exposeSupport != null) {
                        return null;
                    }
                }
                return holder.cell.getCellAt(position);
            }
        }
        return null;
    }

    @Override
    public void notifyCellChanged(CellContainer cellContainer) {
        // Found by object identity; nothing happens if the cell has no holder or the RecyclerView
        // has no adapter yet.
        ContainerHolder holder = findManagerByCell(cellContainer);
        if (recyclerView != null && recyclerView.getAdapter() != null && holder != null && holder.adapter != null) {
            try {
                // Refreshes every item of this one sub-adapter. RecyclerView throws
                // IllegalStateException when notified during layout or scrolling, which the catch
                // below logs.
                holder.adapter.notifyDataSetChanged();

                boolean hasExposeSupport = false;
                if (holder.cell.getParent() != null) {
                    ModuleExposeHelper exposeSupport = holder.cell.getParent().getService(ModuleExposeHelper.class);
                    if (exposeSupport != null) {
                        hasExposeSupport = true;
                        exposeSupport.resumeExpose();
                    }
                }
                // Modules with their own exposure helper resume it directly; all others fall back
                // to the page-level check.
                if (!hasExposeSupport) {
                    checkExpose();
                }
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
                holder.hashCode();
            }
        }
    }

    /**
     * Removing its own callbacks when run also drops any duplicate post of this task queued in the
     * meantime.
     */
    public final Runnable rebuildTask = new Runnable() {
        @Override
        public void run() {
            MAIN_HANDLER.removeCallbacks(this);
            rebuildAdapters();
        }
    };

    @Override
    public void requestRebuild() {
        // The first request rebuilds immediately so the page appears without a frame's delay;
        // firstBuild is cleared only after that rebuild returns.
        if (firstBuild) {
            rebuildAdapters();
            firstBuild = false;
        } else {
            // Later requests are coalesced: several updateCells calls in one main-loop turn
            // produce a single rebuild on the main thread.
            MAIN_HANDLER.removeCallbacks(rebuildTask);
            MAIN_HANDLER.post(rebuildTask);
        }
    }

    @Override
    public void notifyCellItemChanged(CellContainer cellContainer, int index) {
        ContainerHolder holder = findManagerByCell(cellContainer);
        if (recyclerView != null && recyclerView.getAdapter() != null && holder != null && holder.adapter != null) {
            // The index is local to the cell's sub-adapter; out-of-range indexes are silently
            // ignored.
            if (index >= 0 && index < holder.adapter.getItemCount()) {
                holder.adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void checkExpose() {
        // Does nothing until both an exposure manager is set and a RecyclerView is attached.
        if (scrollExpose == null || recyclerView == null) {
            return;
        }
        // Posting defers the check until after any pending layout of the RecyclerView.
        recyclerView.post(() -> flushExpose());
    }


    private void flushExpose() {
        scrollExpose.resumeExpose();
    }

    @Override
    public void scrollToModule(@NonNull String moduleCode, final boolean smooth, final int offset) {
        // Sorted, so the first matching module in page order wins when several cells share a
        // module code.
        List<ContainerHolder> bcListValues = new ArrayList<>(cellManagers.values());
        Collections.sort(bcListValues, CELL_ORDER_COMPARATOR);
        for (ContainerHolder holder : bcListValues) {
            if (!(holder.cell instanceof BaseContainer)) {
                continue;
            }
            ModuleConfig config;
            // Only BaseContainer cells whose parent's config has an equal module code qualify;
            // TextUtils.equals treats two nulls as equal.
            if (holder.cell.getParent() == null || !TextUtils.equals(moduleCode, (config = holder.cell.getParent().getConfigInfo()).getModuleCode())) {
                continue;
            }
            final BaseContainer cell = (BaseContainer) holder.cell;
            if (recyclerView != null) {
                // The scroll is posted so that it runs after pending layout; if no RecyclerView is
                // attached, the call stops without scrolling.
                recyclerView.post(() -> scrollToModuleCell(cell, smooth, offset));
            }
            return;
        }
    }

    /**
     * Exposure is checked again each time scrolling comes to rest.
     */
    @Override
    public void setScrollState(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkExpose();
        }
    }

    @Override
    public void removeItem(int position) {
        // Holders marked removed are skipped here, so a pending removal cannot capture the
        // position.
        List<ContainerHolder> bcListValues = new ArrayList<>(cellManagers.values());
        Collections.sort(bcListValues, CELL_ORDER_COMPARATOR);
        for (ContainerHolder holder : bcListValues) {
            if (holder == null || holder.removed || holder.adapter == null) {
                continue;
            }
            // The first holder in sorted order that contains the position owns the cell.
            if (holder.cell.isPositionInRange(position)) {
                BaseCell cell = holder.cell.getCellAt(position);
                if (cell != null) {
                    // The container drops the cell itself, and then the whole sub-adapter is
                    // refreshed, with the exposure handling of notifyCellChanged.
                    holder.cell.removeCell(cell);
                    notifyCellChanged(holder.cell);
                }
                return;
            }
        }
    }

    @Override
    public void recycle() {
        // Clears the shared view pool, which also holds the views of every sub-adapter.
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
        }
    }

    /**
     * Passes the RecyclerView's scroll state on to setScrollState.
     */
    private class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Forwards every scroll-state change; only SCROLL_STATE_IDLE triggers an exposure
            // check.
            setScrollState(newState);
        }
    }

    @Override
    public void resetExpose() {
        // Clears the exposure state kept by the exposure manager; does nothing if none is set.
        if (scrollExpose != null) {
            scrollExpose.clearExpose();
        }
    }

    @Override
    public void smoothScrollToChild(int position) {
        // position indexes the RecyclerView's currently attached children, not the adapter, so
        // only an on-screen child can be reached.
        if (recyclerView != null && recyclerView.getChildAt(position) != null) {
            // Scrolling by the child's top offset brings the child to the top edge; a negative top
            // scrolls backwards.
            int y = recyclerView.getChildAt(position).getTop();
            recyclerView.smoothScrollBy(0, y);
        }
    }

    @Override
    public void notifyCellItemRangeInserted(CellContainer cellContainer, int index, int count) {
        ContainerHolder holder = findManagerByCell(cellContainer);
        if (recyclerView != null && recyclerView.getAdapter() != null && holder != null && holder.adapter != null) {
            // count must be positive; the range is local to the cell's sub-adapter and is not
            // checked against its item count.
            if (index >= 0 && count > 0) {
                try {
                    // 临时移除动画
                    RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
                    // The animator is taken off so that the inserted items appear without
                    // insertion animation.
                    if (animator != null) {
                        recyclerView.setItemAnimator(null);
                    }

                    // 执行数据更新
                    holder.adapter.notifyItemRangeInserted(index, count);

                    // 恢复动画
                    if (animator != null) {
                        // Restored on the next message, after the insert has been laid out.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Restored only if no other animator was set in the meantime, so a
                                // later setItemAnimator call is not overwritten.
                                if (recyclerView != null && recyclerView.getItemAnimator() == null) {
                                    recyclerView.setItemAnimator(animator);
                                }
                            }
                        });
                    }
                    // 触发曝光检查
                    checkExpose();
                } catch (IllegalStateException e) {
                    // Logs the IllegalStateException RecyclerView throws when notified during
                    // layout or scrolling; the inserted items are then not announced.
                    ErrorLogger.log(e);
                    holder.hashCode();
                }
            }
        }
    }

    @Override
    public void resetAdapter() {
        if (recyclerView != null && delegateAdapter != null && recyclerView.getAdapter() != null) {
            // Detaching and re-attaching the same adapter makes RecyclerView drop its current
            // views and bind everything again.
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    @Override
    public void scrollToModuleConfig(@NonNull ModuleConfig moduleConfig, final boolean smooth, final int offset) {
        // Same search as scrollToModule, but it matches on the module key instead of the module
        // code.
        List<ContainerHolder> bcListValues = new ArrayList<>(cellManagers.values());
        Collections.sort(bcListValues, CELL_ORDER_COMPARATOR);
        for (ContainerHolder holder : bcListValues) {
            if (!(holder.cell instanceof BaseContainer)) {
                continue;
            }
            ModuleConfig config;
            if (holder.cell.getParent() == null || !TextUtils.equals(moduleConfig.getModuleKey(), (config = holder.cell.getParent().getConfigInfo()).getModuleKey())) {
                continue;
            }
            final BaseContainer cell = (BaseContainer) holder.cell;
            if (recyclerView != null) {
                recyclerView.post(() -> scrollToConfigCell(cell, smooth, offset));
            }
            return;
        }
    }


    /**
     * 应用adapters到recyclerView
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void applyAdapters(final List<DelegateAdapter.Adapter> adapters) {
        // Stored at once, even when the apply is posted, so updateCells can compare its size
        // before the posted refresh has run.
        this.adapters = adapters;
        // During the first build, or without a view, the list is set directly with no notify, as
        // nothing has been laid out yet.
        if (firstBuild || recyclerView == null) {
            delegateAdapter.setAdapters(adapters);
            return;
        }
        // Later lists are applied on the next message so the swap does not happen mid-layout; the
        // lambda keeps this exact list.
        recyclerView.post(() -> refreshAdapters(adapters));
    }

    /**
     * Last list handed to applyAdapters, in sorted page order; null until the first rebuild.
     */
    public List<DelegateAdapter.Adapter> adapters;

    private void refreshAdapters(List<DelegateAdapter.Adapter> adapters) {
        // Setting the list alone does not redraw existing items, so a full data-set change is sent
        // after it.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 创建cell组件的Adapter适配器
     */
    public final DelegateAdapter.Adapter createCellAdapter(CellContainer container) {
        // Throws NullPointerException if called before attachView, because the pool comes from the
        // RecyclerView.
        final BaseContainerAdapter adapter = new BaseContainerAdapter(container, recyclerView.getRecycledViewPool());
        adapter.setHasStableIds(true);
        // Waterfall containers get a scroll listener that schedules a refresh of the container
        // each time scrolling stops.
        if (container instanceof WaterFallContainer) {
            final WaterFallContainer waterFall = (WaterFallContainer) container;
            final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, the lanes are laid out again by the items' current
                    // heights.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        waterFall.scheduleRefresh();
                    }
                }
            };
            recyclerView.addOnScrollListener(listener);
            // Kept so that releaseScrollListener can detach the listener when this adapter's
            // holder is replaced or purged.
            waterFallScrollListeners.put(adapter, listener);
        }
        return adapter;
    }

    private void releaseScrollListener(ContainerHolder holder) {
        // Accepts null because map put returns null for a key that was not present.
        if (holder == null) {
            return;
        }
        // Holders without a waterfall listener find nothing here and are left as they are.
        RecyclerView.OnScrollListener listener = waterFallScrollListeners.remove(holder.adapter);
        if (listener != null && recyclerView != null) {
            recyclerView.removeOnScrollListener(listener);
        }
    }

    /**
     * 查找指定的 cell 的 ContainerHolder
     *
     * @param cell cell 容器
     * @return ContainerHolder 或 null
     */
    public final ContainerHolder findManagerByCell(CellContainer cell) {
        for (Map.Entry<String, ContainerHolder> entry : cellManagers.entrySet()) {
            // Compared by identity, not equals; holders marked removed can still be returned until
            // the next rebuild purges them.
            if (cell == entry.getValue().cell) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 滚动到 ModuleCell 位置
     */
    private void scrollToModuleCell(CellContainer cell, boolean smooth, int offset) {
        final BaseContainer BC = (BaseContainer) cell;
        // The container's start position is the adapter position of its first item.
        int position = BC.getStartPosition();
        if (smooth) {
            // In the smooth path offset is not used: a laid-out start item is scrolled to the top
            // edge; otherwise RecyclerView smooth-scrolls until the position is visible.
            View child = layoutManager.findViewByPosition(position);
            if (child != null) {
                recyclerView.smoothScrollBy(0, child.getTop());
            } else {
                recyclerView.smoothScrollToPosition(position);
            }
        } else {
            // Only the non-smooth path applies the caller's offset.
            scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * 滚动到 ConfigCell 位置
     */
    private void scrollToConfigCell(CellContainer cell, boolean smooth, int offset) {
        // Delegates unchanged, so module-code and module-key lookups end in the same scroll.
        scrollToModuleCell(cell, smooth, offset);
    }

    /**
     * RecycledViewPool 实现
     */
    public static class THRecyclerViewPool extends RecyclerView.RecycledViewPool {
        /**
         * Each override only calls the base pool, so its behaviour is that of
         * RecyclerView.RecycledViewPool.
         */
        @Override
        public void clear() {
            super.clear();
        }

        @Override
        public void setMaxRecycledViews(int viewType, int max) {
            super.setMaxRecycledViews(viewType, max);
        }

        @Override
        public void putRecycledView(RecyclerView.ViewHolder scrap) {
            super.putRecycledView(scrap);
        }

        @Nullable
        @org.jetbrains.annotations.Nullable
        @Override
        public RecyclerView.ViewHolder getRecycledView(int viewType) {
            return super.getRecycledView(viewType);
        }

    }

    /**
     * ErrorViewHolder 实现
     */
    public static class ErrorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Wraps a bare, empty View; used by THDelegateAdapter for view type -1.
         */
        public ErrorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class THDelegateAdapter extends DelegateAdapter {
        // 私有字段：绑定监听器
        private RecyclerContainerManager.AdapterBindListener adapterBindListener;

        public THDelegateAdapter(VirtualLayoutManager layoutManager) {
            super(layoutManager);
        }

        /**
         * hasConsistItemType is forwarded to the DelegateAdapter constructor.
         */
        public THDelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
            super(layoutManager, hasConsistItemType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type -1 gets an empty placeholder instead of being passed to the base adapter.
            if (viewType == -1) {
                ErrorViewHolder holder = new ErrorViewHolder(new View(parent.getContext()));
                // Marked non-recyclable so the placeholder never goes into the shared pool to be
                // reused for another type.
                holder.setIsRecyclable(false);
                return holder;
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // 判断绑定的ViewHolder不是Loading中，则通知绑定完成
            if (adapterBindListener != null && holder.itemView.getTag(R.id.TAG_LOADING_VIEW) == null) {
                // Called on every bind whose view is not tagged as loading, so the listener can
                // run many times during one layout pass.
                adapterBindListener.onAdapterBound();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            // 判断绑定的ViewHolder不是Loading中，则通知绑定完成
            if (adapterBindListener != null && holder.itemView.getTag(R.id.TAG_LOADING_VIEW) == null) {
                // Same check as the two-argument bind, so partial rebinds with payloads also
                // notify the listener.
                adapterBindListener.onAdapterBound();
            }
        }

        /**
         * 设置绑定完成的监听器
         *
         * @param adapterBindListener ViewHolder 绑定完成时回调的监听器
         */
        public static void setBindListener(THDelegateAdapter adapter, RecyclerContainerManager.AdapterBindListener adapterBindListener) {
            // Static and reached through THDelegateAdapter; a null listener turns the callback
            // off.
            adapter.adapterBindListener = adapterBindListener;
        }
    }

    /**
     * THVirtualLayoutManager 实现
     */
    public static class THVirtualLayoutManager extends VirtualLayoutManager {

        public THVirtualLayoutManager(@NonNull Context context) {
            super(context);
        }

        public THVirtualLayoutManager(@NonNull Context context, int orientation) {
            super(context, orientation);
        }

        public THVirtualLayoutManager(@NonNull Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Exceptions from the base layout pass are logged and reported here and never leave
            // this method.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.log(e);
                ErrorLogger.report(e);
            }
        }
    }
}
