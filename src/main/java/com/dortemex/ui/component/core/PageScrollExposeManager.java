/*
 * Records which list cells a user has seen in a RecyclerView. attachRecyclerView adds a listener
 * that scans the visible positions each time scrolling goes idle, and also posts one scan right
 * after attaching. A scan maps each visible position to a cell through the ContainerManager from
 * setExposeHelper. A fully exposed cell adds its exposed sub-cells to exposedCells at once. Any
 * other cell goes into pendingExposeCells, whose sub-cells collectExposed adds later. A scan does
 * nothing until both a RecyclerView and a ContainerManager are set.
 */
package com.dortemex.ui.component.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.util.StringUtils;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.helper.ExposeHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class PageScrollExposeManager implements ExposeHelper {

    /**
     * Sub-cells counted as seen. A contains check before each add stops duplicates.
     */
    protected final List<BaseCell> exposedCells = new ArrayList<>();
    /**
     * Cells that are visible but not fully exposed, each added once. No method in this class
     * removes entries.
     */
    protected final List<BaseCell> pendingExposeCells = new ArrayList<>();
    protected final String name = "PageScrollExpose";
    private RecyclerView recyclerView;
    private ContainerManager exposeHelper;
    private RecyclerView.OnScrollListener scrollListener;


    private void onScrolled(RecyclerView recyclerView) {
        exposeVisibleCells(recyclerView);
    }

    /**
     * The rescan runs first, so cells that have just become visible join the pending list before
     * resumeExposeCell is called on it.
     */
    private void resumeExposeCells() {
        exposeVisibleCells(recyclerView);
        if (!pendingExposeCells.isEmpty()) {
            for (BaseCell cell : pendingExposeCells) {
                cell.resumeExposeCell();
            }
        }
    }

    /**
     * 收集列表中可见 cell 的曝光
     */
    private void exposeVisibleCells(RecyclerView recyclerView) {
        if (recyclerView != null && exposeHelper != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // One-element arrays let every branch produce the same shape, even though the
            // staggered branch returns one value per span.
            int[] firstPos = new int[1], lastPos = new int[1];
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) layoutManager;
                firstPos[0] = manager.findFirstVisibleItemPosition();
                lastPos[0] = manager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                // Only index 0 of the first-positions array is read later, so the first span's
                // value is the lower bound.
                firstPos = manager.findFirstVisibleItemPositions(null);
                lastPos = manager.findLastVisibleItemPositions(null);
                // The last span's value becomes the upper bound. For example, per-span last
                // positions [7, 8] give lastPos[0] = 8.
                lastPos[0] = lastPos[lastPos.length - 1];
            } else if (layoutManager instanceof VirtualLayoutManager) {
                VirtualLayoutManager manager = (VirtualLayoutManager) layoutManager;
                firstPos[0] = manager.findFirstVisibleItemPosition();
                lastPos[0] = manager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                firstPos[0] = manager.findFirstVisibleItemPosition();
                lastPos[0] = manager.findLastVisibleItemPosition();
            } else {
                // Other layout managers are not scanned.
                return;
            }
            int count = layoutManager.getItemCount();
            View cellView = null;
            boolean isVisible = false;
            BaseCell cell = null;
            // Scanning starts at position 0 and stops at the last visible position or the item
            // count, whichever comes first. Positions with no attached view are skipped.
            for (int i = 0; i < count && i <= lastPos[0]; i++) {
                cellView = layoutManager.findViewByPosition(i);
                isVisible = false;
                if (null != cellView) {
                    if (cellView.isShown() && cellView.getHeight() > 0) {
                        // An edge item counts only if its visible height is more than a fifth of
                        // its height. A 500-pixel row needs more than 100 pixels visible, and the
                        // division is integer. Items strictly between the edges count once they
                        // are shown and have non-zero height.
                        isVisible = (i == firstPos[0] || i == lastPos[0]) ?
                                StringUtils.visibleHeight(cellView) > cellView.getHeight() / 5 :
                                i >= firstPos[0] && i <= lastPos[0];
                    }
                    if (isVisible) {
                        cell = exposeHelper.findCell(i);
                        if (null != cell) {
                            List<BaseCell> exposeSubCell;
                            if (!cell.isFullExpose()) {
                                if (!pendingExposeCells.contains(cell)) {
                                    pendingExposeCells.add(cell);
                                }
                            } else {
                                exposeSubCell = cell.getExposeCellList();
                                if (exposeSubCell != null && !exposeSubCell.isEmpty()) {
                                    for (BaseCell c : exposeSubCell) {
                                        // A sub-cell is counted only while it reports isExpose and
                                        // is not already recorded.
                                        if (c != null && c.isExpose() && !exposedCells.contains(c)) {
                                            exposedCells.add(c);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

        }
    }

    @Override
    public void collectExposed() {
        // Pending cells stay in the list, so each call adds sub-cells that have become exposed
        // since the last call.
        if (!pendingExposeCells.isEmpty()) {
            for (BaseCell cell : pendingExposeCells) {
                List<BaseCell> exposeSubCell = cell.getExposeCellList();
                if (exposeSubCell != null && !exposeSubCell.isEmpty()) {
                    for (BaseCell c : exposeSubCell) {
                        if (c != null && c.isExpose() && !exposedCells.contains(c)) {
                            exposedCells.add(c);
                        }
                    }

                }
            }

        }
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again does nothing. The old view loses its listener, so only one
        // view is scanned.
        if (recyclerView != null && this.recyclerView != recyclerView) {
            if (this.recyclerView != null && scrollListener != null) {
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            this.recyclerView = recyclerView;
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    // Scanning when scrolling stops avoids running the scan on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        PageScrollExposeManager.this.onScrolled(rv);
                    }
                }
            };
            this.recyclerView.addOnScrollListener(scrollListener);
            // Posting waits until the attached view's pending layout has run, so visible positions
            // are known.
            this.recyclerView.post(() -> exposeVisibleCells(recyclerView));
        }
    }

    @Override
    public void resumeExpose() {
        if (recyclerView != null) {
            // The scan is posted so that it runs after any pending layout.
            recyclerView.post(() -> resumeExposeCells());
        }
    }


    @Override
    public void clearExpose() {
        exposedCells.clear();
        // Pending cells clear their own exposure state but stay in the list.
        if (!pendingExposeCells.isEmpty()) {
            for (BaseCell cell : pendingExposeCells) {
                cell.clearExposeCell();
            }
        }
    }

    public void setExposeHelper(ContainerManager exposeHelper) {
        // Until this is set, exposeVisibleCells finds no cells and records nothing.
        this.exposeHelper = exposeHelper;
    }

}
