package com.dortemex.ui.component.core;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.cell.BaseCell;

import java.util.ArrayList;

/**
 * Lays the page's containers out in its root view: RecyclerContainerManager in a RecyclerView,
 * LinearContainerManager in a LinearLayout. BasePage creates one for its root view and passes the
 * module changes, scroll requests and exposure checks on to it.
 */
public interface ContainerManager<T extends ViewGroup> {

    void attachView(T view);

    /**
     * Applies the containers the modules added, changed and removed.
     */
    void updateCells(ArrayList<CellContainer> cellAdd, ArrayList<CellContainer> cellChange, ArrayList<CellContainer> cellRemove);

    void notifyCellChanged(CellContainer cellContainer);

    void notifyCellItemChanged(CellContainer cellContainer, int index);

    void notifyCellItemRangeInserted(CellContainer cellContainer, int index, int count);

    boolean isPositionVisible(int position);

    BaseCell findCell(int position);

    void scrollToPosition(int position);

    void smoothScrollToChild(int position);

    void scrollToPositionWithOffset(int position, int offset);

    void scrollToModule(@NonNull String moduleCode, boolean smooth, int offset);

    void scrollToModuleConfig(@NonNull ModuleConfig moduleConfig, boolean smooth, int offset);

    /**
     * Rebuilds the laid-out containers; repeated requests are merged.
     */
    void requestRebuild();

    /**
     * Binds every view again.
     */
    void resetAdapter();

    void checkExpose();

    void resetExpose();

    /**
     * The page's scroll state (RecyclerView.SCROLL_STATE_*) changed.
     */
    void setScrollState(int newState);

    /**
     * Removes the cell at this adapter position from its container.
     */
    void removeItem(int position);

    /**
     * Releases the views kept for reuse, when the page is detached.
     */
    void recycle();
}
