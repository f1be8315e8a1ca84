package com.dortemex.ui.component.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.cell.BaseCell;

import java.util.List;

/**
 * 容器, 每个容器可以包含多个组件
 */
public interface CellContainer extends CellManager, CellAdapter {
    String getTag();

    // 容器的唯一标识
    String getId();

    /**
     * Returns the module this container is reported under, as a BaseModule.
     */
    BaseModule getParent();

    String getIndex();

    /**
     * The cell at an adapter position, or null when the position is outside this container.
     */
    BaseCell getCellAt(int position);

    void clearCells();

    void updateCells(@Nullable List<BaseCell> cells);

    int getRelativeIndex(@NonNull BaseCell cell);

    boolean replaceCell(@Nullable BaseCell oldCell, @Nullable BaseCell newCell);

    BaseLayoutHelper createLayoutHelper();

    boolean isMonochrome();

    boolean isPositionInRange(int position);
}
