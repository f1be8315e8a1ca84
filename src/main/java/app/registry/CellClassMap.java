/*
 * Two string-keyed registries from component type to cell class and to view class, filled by
 * CellRegistry and read by CellBinder when binding.
 */
package app.registry;

import android.view.View;

import com.dortemex.ui.component.cell.BaseCell;

import java.util.HashMap;
import java.util.Map;

public class CellClassMap {
    /**
     * Initial capacity 64; a later put for the same type replaces the earlier class.
     */
    public Map<String, Class<? extends android.view.View>> viewClasses = new HashMap<>(64);
    public Map<String, Class<? extends BaseCell>> cellClasses = new HashMap<>(64);

    public Class<? extends BaseCell> getCellClass(String type) {
        return cellClasses.get(type);
    }

    public Class<? extends android.view.View> getViewClass(String type) {
        return viewClasses.get(type);
    }

    /**
     * A type mapped to null counts as absent.
     */
    public boolean hasCellClass(String type) {
        return cellClasses.get(type) != null;
    }

    public void putCellClass(String type, Class<? extends BaseCell> cell) {
        cellClasses.put(type, cell);
    }

    public void putViewClass(String type, Class<? extends android.view.View> view) {
        viewClasses.put(type, view);
    }

}
