/*
 * Maps output slots of a two-row page to source indices, alternating the top-row and bottom-row
 * items of the same column.
 */
package com.dortemex.ui.component.container.gridpager.arrangement;

public class TwoRowArrangement<T> extends GridArrangement<T> {
    private static final int ROW_COUNT = 2;
    
    public TwoRowArrangement(int columns) {
        super(ROW_COUNT, columns);
    }
    
    @Override
    protected int toSourceIndex(int position, int rows, int columns) {
        int rowColumn = rows * columns;
        int pageIndex = position / rowColumn;
        int pageOffset = position % rowColumn;
        
        int rowIndex = pageOffset % rows; // 0 1
        int columnIndex =  pageOffset / rows;
        // Bottom-row slots add one row width; for columns 3 a page reads 0, 3, 1, 4, 2, 5.
        if (rowIndex != 0) {
            columnIndex += columns;
        }
        return pageIndex * rowColumn + columnIndex;
    }
}
