/*
 * Contract for placing containers on a root ViewGroup of type T: add or insert containers, read,
 * move or remove cells by position, apply added, updated and deleted containers in one
 * dispatchDiff call, and attach or detach the root.
 */
package com.dortemex.ui.component.core;

import android.view.ViewGroup;

import com.dortemex.ui.component.cell.BaseCell;

import java.util.ArrayList;

/**
 * 容器布局 把容器组件布局到指定的View上
 */
public interface CellLayout<T extends ViewGroup> {
    void recycle();

    // 添加组件
    void appendCell(CellContainer cell);

    // 插入组件
    void insertCell(CellContainer cell, int position);

    BaseCell getCellAt(int position);

    void moveCell(int fromPosition, int toPosition);

    void notifyChanged();

    void removeCellAt(int position);

    boolean hasCellAt(int position);

    void clearCells();

    void attachTo(T rootView);

    void detach();

    void dispatchDiff(ArrayList<CellContainer> added, ArrayList<CellContainer> updated, ArrayList<CellContainer> deleted);
}
