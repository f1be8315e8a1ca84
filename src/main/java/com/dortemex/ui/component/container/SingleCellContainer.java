/*
 * Restricts a container to at most one item by wrapping incoming cells inside a single wrapper
 * cell supplied by the subclass. The per-cell add, remove, replace and clear methods are sealed as
 * no-ops, so contents change only through updateCells.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.Nullable;

import com.dortemex.ui.component.cell.BaseCell;
import layoutsupport.ContainerWithStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 仅支持一个Cell 的 Container 基类，这类容器内部所有的 cell 其实都被一个虚拟的 Wrapper Cell 包裹着
 */
public abstract class SingleCellContainer extends BaseContainer implements ContainerWithStyle {

    /**
     * 创建 一个 Wrapper Cell
     */
    protected abstract BaseCell createWrapperCell();

    /**
     * Always reports failure, since cells sit inside the wrapper rather than in this container.
     */
    @Override
    public final boolean replaceCell(@Nullable BaseCell oldCell, @Nullable BaseCell newCell) {
        return false;
    }

    @Override
    public final void addCell(@Nullable BaseCell cell) {
    }

    @Override
    public final void addCells(@Nullable List<BaseCell> cells) {
    }

    @Override
    public final void removeCell(@Nullable BaseCell cell) {
    }

    @Override
    public final void clearCells() {
    }

    @Override
    public void setFooterCell(BaseCell footer) {
        super.setFooterCell(footer);
    }

    @Override
    public void setHeaderCell(BaseCell header) {
        super.setHeaderCell(header);
    }

    @Override
    public final int getItemCount() {
        // Collapses the base count to 0 or 1; a base count of 3 still yields 1.
        return super.getItemCount() < 1 ? 0 : 1;
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        // A new wrapper is created on every call, even when it is then discarded.
        final BaseCell wrapperCell = createWrapperCell();
        if (cells != null && !cells.isEmpty()) {
            ArrayList<BaseCell> newCells = new ArrayList<>(cells);
            // The wrapper becomes the sole cell before the copied children are attached to it.
            super.updateCells(Collections.singletonList(wrapperCell));
            wrapperCell.setChildCellList(newCells);
        } else {
            // Null or empty input clears the container instead of keeping an empty wrapper.
            super.updateCells(null);
        }
    }
}
