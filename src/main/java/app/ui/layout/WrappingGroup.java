/*
 * Base container that shows at most one item. updateCells places a single cell from getBannerCell
 * in the container and gives it the whole incoming list as its children. The single-cell mutation
 * methods are final no-ops, so updateCells is the only way in this class to change the children,
 * and getItemCount caps the reported count at 1.
 */
package app.ui.layout;

import androidx.annotation.Nullable;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;

import layoutsupport.ContainerWithStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 只能有一个子cell的容器：传入的cell列表会整体交给这个子cell管理。
 */
public abstract class WrappingGroup extends BaseContainer implements ContainerWithStyle {

    public abstract BaseCell getBannerCell();

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        BaseCell baseCell = getBannerCell();
        // For a null or empty list, the wrapping cell is still created, but the container is
        // cleared rather than given that cell.
        if (cells == null || cells.isEmpty()) {
            super.updateCells(null);
        } else {
            // The copy gives the child cell its own list instead of the caller's instance.
            List<BaseCell> tempCells = new ArrayList<>(cells);
            super.updateCells(Collections.singletonList(baseCell));
            baseCell.setChildCellList(tempCells);
        }
    }

    // 最多只对外展示一个子cell
    @Override
    public final int getItemCount() {
        // The count is clamped: a parent count of 3 reports 1, and 0 or less reports 0.
        int count = super.getItemCount();
        if (count < 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void clearCells() {
        // no op
    }

    @Override
    public final boolean replaceCell(@Nullable BaseCell oldCell, @Nullable BaseCell newCell) {
        // no op
        return false;
    }

    @Override
    public final void addCell(@Nullable BaseCell cell) {
        // no op
    }

    @Override
    public final void addCells(@Nullable List<BaseCell> cells) {
        // no op
    }

    @Override
    public final void removeCell(@Nullable BaseCell cell) {
        // no op
    }

    @Override
    public void setFooterCell(BaseCell cell) {
        super.setFooterCell(cell);
    }

    @Override
    public void setHeaderCell(BaseCell cell) {
        super.setHeaderCell(cell);
    }
}
