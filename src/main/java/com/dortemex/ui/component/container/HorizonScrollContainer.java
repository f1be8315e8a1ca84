/*
 * Hosts the container's cells in one horizontally scrolling wrapper cell, created lazily and then
 * reused. Header and footer are moved onto that cell, and the remaining cells go to the
 * single-cell base. fullExpose is remembered so that a value set before the cell exists is applied
 * when the cell is created. Styles are plain BackgroundStyle, and updateStyle forwards nothing to
 * the cell.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.fixed.BannerLayoutHelper;
import com.dortemex.ui.component.container.horizonScroll.HorizonScrollCell;
import com.dortemex.ui.component.core.BackgroundStyle;

import java.util.List;

/**
 * 横向滚动容器
 */
public class HorizonScrollContainer extends SingleCellContainer {

    private HorizonScrollCell horizonScrollCell;
    /**
     * Holds the requested full-exposure setting until the wrapper cell exists, then is applied to
     * it at creation.
     */
    private boolean fullExpose = false;

    @Override
    protected HorizonScrollCell createWrapperCell() {
        // The wrapper is built once and gets the service manager, type string and remembered
        // fullExpose.
        if (horizonScrollCell == null) {
            horizonScrollCell = new HorizonScrollCell();
            horizonScrollCell.serviceManager = this.serviceManager;
            horizonScrollCell.stringType = "cell-horizon-scroll";
            horizonScrollCell.setFullExpose(this.fullExpose);
        }
        return horizonScrollCell;
    }

    /**
     * 滚动到指定的Cell
     *
     * @param position Cell下标
     */
    public void focusScrollItem(int position) {
        // Does nothing before the wrapper exists, e.g. before the first updateCells.
        if (horizonScrollCell != null) {
            horizonScrollCell.focusScrollItem(position);
        }
    }

    /**
     * 获取内部RecyclerView，尚未创建时返回null
     */
    @Deprecated
    public RecyclerView getRecyclerView() {
        return horizonScrollCell != null ? horizonScrollCell.getRecyclerView() : null;
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        HorizonScrollCell wrapper = createWrapperCell();
        if (header != null) {
            wrapper.setHeaderCell(header);
            // As with the grid pager, header and footer are removed from the caller's list in
            // place. A null or empty list is passed on unchanged.
            if (cells != null && !cells.isEmpty()) {
                cells.remove(header);
            }
        }
        if (footer != null) {
            wrapper.setFooterCell(footer);
            if (cells != null && !cells.isEmpty()) {
                cells.remove(footer);
            }
        }
        super.updateCells(cells);
    }

    public void setFullExpose(boolean fullExpose) {
        this.fullExpose = fullExpose;
        // The value is always stored; it reaches the cell now only if the cell already exists.
        if (horizonScrollCell != null)
            horizonScrollCell.setFullExpose(fullExpose);
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {

        return super.applyStyle(layoutHelper, style, oldStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper oldHelper) {
        if (oldHelper instanceof BannerLayoutHelper) {
            return oldHelper;
        }
        return new BannerLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new BackgroundStyle();
    }

    @Override
    public boolean supportsHeaderFooter() {
        return true;
    }

    /**
     * Left empty, so no style values are passed to the scroll cell.
     */
    @Override
    public void updateStyle(BackgroundStyle style) {
    }

}
