package com.dortemex.ui.component.container.gridpager.arrangement;

import java.util.ArrayList;
import java.util.List;

public abstract class GridArrangement<T> {
    private static final int DEFAULT_ROW_COUNT = 1;
    private static final int DEFAULT_COLUMN_COUNT = 1;
    
    private int rows = DEFAULT_ROW_COUNT;
    private int columns = DEFAULT_COLUMN_COUNT;
    
    public GridArrangement(int rows, int columns) {
        
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("row or column must be not null");
        }
        this.rows = rows;
        this.columns = columns;
    }
    
    /**
     * Returns a list whose size is always a whole number of pages of rows*columns, at least one
     * page even for an empty source; e.g. 2x4 with 10 items gives 16.
     */
    public List<T> arrange(List<T> sourceData) {
        List<T> targetList = new ArrayList<>();
        int capacity = rows * columns;
        int originSize = sourceData.size();
        // Pad to at least one full page, or to a whole number of pages
        int size = capacity;
        if (originSize >= capacity) {
            if (originSize % capacity == 0) {
                size = originSize;
            } else {
                size = (originSize / capacity + 1) * capacity;
            }
        }
        
        for (int i = 0; i < size; i++) {
            // Output position i takes the source item the subclass maps it to; positions that map
            // past the source are filled with null.
            int index = toSourceIndex(i, rows, columns);
            if (index >= 0 && index < originSize) {
                targetList.add(sourceData.get(index));
            } else {
                targetList.add(null);
            }
        }
        
        return targetList;
    }
    
    /**
     * Maps a position in the output list to an index in the source list; values outside 0..size-1
     * become padding.
     */
    protected abstract int toSourceIndex(int position, int rows, int columns);
}
