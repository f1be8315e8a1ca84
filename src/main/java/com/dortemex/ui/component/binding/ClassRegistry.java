/*
 * Keeps two lookup tables keyed by cell type string, one for view classes and one for cell
 * classes. CellRegistry fills them when a type is registered, and CellBinder reads the cell class
 * when binding.
 */
package com.dortemex.ui.component.binding;

import android.view.View;

import com.dortemex.ui.component.cell.BaseCell;

import java.util.HashMap;
import java.util.Map;

/**
 * Cell 和 View 等类型的注册表
 */
public class ClassRegistry {
    private Map<String, Class<? extends View>> viewClasses = new HashMap<>(64);
    private Map<String, Class<? extends BaseCell>> cellClasses = new HashMap<>(64);

    public Class<? extends BaseCell> getCellClass(String cellType) {
        return cellClasses.get(cellType);
    }

    public Class<? extends View> getViewClass(String viewName) {
        return viewClasses.get(viewName);
    }

    public boolean hasCellClass(String cellType) {
        return cellClasses.get(cellType) != null;
    }

    /**
     * Putting a type that already has an entry replaces its class.
     */
    public void putCellClass(String cellType, Class<? extends BaseCell> cellCls) {
        cellClasses.put(cellType, cellCls);
    }

    public void putViewClass(String cellType, Class<? extends View> viewCls) {
        viewClasses.put(cellType, viewCls);
    }
}
