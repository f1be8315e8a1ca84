/*
 * Tracks which cells of a RecyclerView page have been exposed. On attach, and whenever scrolling
 * becomes idle, checkVisibleCells reads the visible range from the layout manager. It skips
 * positions no host container covers and looks up the cell for each sufficiently visible position.
 * Full-expose cells add their exposed children to exposedCells right away; other cells are kept in
 * visibleCells, and collectExposed gathers their children later. resumeExpose repeats the check
 * and lets each visible cell resume. clearExpose empties the exposed list and clears each visible
 * cell's exposure. Subclasses supply the ExposeListener binding methods.
 */
package com.dortemex.ui.component.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.util.StringUtils;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ModuleExposeHelper extends ExposeListener implements ExposeHelper, Detachable {

    protected final String tag = "ModuleScrollExpose";

    /**
     * Read once from the host listener at construction.
     */
    protected final ModuleConfig config;

    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Exposed sub-cells gathered so far; every add checks contains first, so there are no
     * duplicates.
     */
    protected final List<BaseCell> exposedCells;

    /**
     * Non-full-expose cells seen as visible, each added once.
     */
    protected final List<BaseCell> visibleCells;

    private ContainerUpdateListener host;

    public ModuleExposeHelper(ContainerUpdateListener listener) {
        this.config = listener.getConfigInfo();
        this.host = listener;
        exposedCells = new ArrayList<>();
        visibleCells = new ArrayList<>();

    }

    /**
     * Returns the cell from the first container, in the map's iteration order, whose range covers
     * the position, or null when no container does.
     */
    private BaseCell findCellAt(int position) {
        Map<String, BaseContainer> containers = host.getContainerList();
        if (containers != null && !containers.isEmpty()) {
            for (Map.Entry<String, BaseContainer> entry : containers.entrySet()) {
                BaseContainer container = entry.getValue();
                if (container != null && container.isPositionInRange(position)) {
                    return container.getCellAt(position);
                }
            }
        }
        return null;
    }

    private void onRecyclerScrolled(RecyclerView recyclerView) {
        checkVisibleCells(recyclerView);
    }

    @Override
    public void collectExposed() {
        // Only sub-cells that report isExpose are added, each once; a child shared by two visible
        // cells is stored a single time.
        if (!visibleCells.isEmpty()) {
            List<BaseCell> tmp;
            for (BaseCell visibleCell : visibleCells) {
                tmp = visibleCell.getExposeCellList();
                if (tmp != null && !tmp.isEmpty()) {

                    for (BaseCell expose : tmp) {
                        if (expose != null && expose.isExpose() && !exposedCells.contains(expose)) {
                            exposedCells.add(expose);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void detach() {
        // Does nothing before attach. The RecyclerView reference is dropped, so the same view can
        // be attached again later.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view twice adds only one listener. A previously attached view loses
        // its listener.
        if (recyclerView != null && this.recyclerView != recyclerView) {
            detach();
            this.recyclerView = recyclerView;
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkVisibleCells(recyclerView);
                    }
                }
            };
            this.recyclerView.addOnScrollListener(scrollListener);
            // Posting defers the first check to a later main-thread message, so items already laid
            // out are counted without waiting for a scroll.
            this.recyclerView.post(() -> checkVisibleCells(recyclerView));
        }
    }

    @Override
    public void resumeExpose() {
        if (recyclerView != null) {
            // Does nothing until a view is attached, and the refresh runs on a later main-thread
            // message.
            recyclerView.post(this::refreshExpose);
        }

    }

    @Override
    public void clearExpose() {
        // visibleCells is kept, but each of its cells is told to drop its own exposed cells.
        exposedCells.clear();
        if (!visibleCells.isEmpty()) {
            for (BaseCell visibleCell : visibleCells) {
                visibleCell.clearExposeCell();
            }
        }
    }

    public void refreshVisible(RecyclerView recyclerView) {
        checkVisibleCells(recyclerView);
    }

    private void refreshExpose() {
        // Uses the attached view; checkVisibleCells returns at once if it is null.
        checkVisibleCells(recyclerView);
        if (!visibleCells.isEmpty()) {
            for (BaseCell baseCell : visibleCells) {
                baseCell.resumeExposeCell();
            }
        }
    }

    /**
     * True when no container's range includes the position; the scan below skips such positions.
     */
    private boolean isUncovered(int position) {
        Map<String, BaseContainer> containers = host.getContainerList();
        if (containers != null && !containers.isEmpty()) {
            for (Map.Entry<String, BaseContainer> entry : containers.entrySet()) {
                BaseContainer container = entry.getValue();
                if (container != null && container.isPositionInRange(position)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void checkVisibleCells(RecyclerView injectedRecyclerView) {
        if (injectedRecyclerView == null) {
            return;
        }
        List<BaseCell> exposedTmp;
        BaseCell baseCell;
        RecyclerView.LayoutManager layoutManager = injectedRecyclerView.getLayoutManager();
        int firstVisiblePosition = 0;
        int lastVisiblePosition = -1;
        int[] firstVisiblePositions = new int[1];
        int[] lastVisiblePositions = new int[1];
        int itemCount;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // The first position comes from the first span and the last from the last span's
            // entry, which need not be the largest across spans.
            firstVisiblePositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            lastVisiblePositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            firstVisiblePosition = firstVisiblePositions[0];
            lastVisiblePosition = lastVisiblePositions[lastVisiblePositions.length - 1];
        } else if (layoutManager instanceof VirtualLayoutManager) {
            VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) layoutManager;
            firstVisiblePosition = virtualLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = virtualLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        } else {
            return;
        }
        //可见子view
        itemCount = layoutManager.getItemCount();
        // Scans from 0 up to the last visible position. Earlier positions fail the range check
        // below, and a last position of -1 breaks out at once.
        for (int i = 0; i < itemCount; i++) {
            if (i > lastVisiblePosition) {
                break;
            }

            // Only positions some container covers can map to a cell.
            if (!isUncovered(i)) {
                boolean visible = false;
                View view = layoutManager.findViewByPosition(i);
                // Views that are missing, hidden or have zero height count as not visible.
                if (view != null && view.isShown() && view.getHeight() > 0) {
                    // 首尾两项需露出超过五分之一高度才算可见
                    if (i == firstVisiblePosition || i == lastVisiblePosition) {
                        // The edge items need more than a fifth of their height showing, per
                        // StringUtils.visibleHeight; a 300-pixel item needs more than 60 pixels.
                        visible = StringUtils.visibleHeight(view) > view.getHeight() / 5;
                    } else {
                        visible = i >= firstVisiblePosition && i <= lastVisiblePosition;
                    }
                }
                if (!visible) {
                    continue;
                }
                baseCell = findCellAt(i);
                if (baseCell != null) {
                    //非组模块需要自行控制曝光逻辑
                    if (!baseCell.isFullExpose()) {
                        if (!visibleCells.contains(baseCell)) {
                            visibleCells.add(baseCell);
                        }
                    } else {
                        exposedTmp = baseCell.getExposeCellList();
                        if (exposedTmp != null && !exposedTmp.isEmpty()) {
                            for (BaseCell expose : exposedTmp) {
                                if (expose != null && expose.isExpose() && !exposedCells.contains(expose)) {
                                    exposedCells.add(expose);
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
