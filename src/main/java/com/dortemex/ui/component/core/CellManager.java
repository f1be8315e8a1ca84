/*
 * Contract for the cells inside one container: find a cell's first or last index, read a cell by
 * index, check an index, add or remove cells singly or in lists, swap two cells, and clear them
 * all.
 */
package com.dortemex.ui.component.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.cell.BaseCell;

import java.util.List;

/**
 * 容器中的组件管理
 */
public interface CellManager {
    int indexOf(@NonNull BaseCell baseCell);

    boolean swapCells(@Nullable BaseCell fromCell, @Nullable BaseCell toCell);

    void addCell(@Nullable BaseCell baseCell);

    void addCells(@Nullable List<BaseCell> cells);

    void removeCell(@Nullable BaseCell cell);

    void removeCells(@Nullable List<BaseCell> cells);

    boolean isValidIndex(int position);

    int lastIndexOf(@NonNull BaseCell baseCells);

    BaseCell getCell(int pos);

    void clear();
}
