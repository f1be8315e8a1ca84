/*
 * Maps each output slot of a four-row page to a source index, so arrange emits each page column by
 * column from row-major source order.
 */
package com.dortemex.ui.component.container.gridpager.arrangement;

public class FourRowArrangement<T> extends GridArrangement<T> {
    private static final int ROW_COUNT = 4;
    
    public FourRowArrangement(int columns) {
        super(ROW_COUNT, columns);
    }
    
    @Override
    protected int toSourceIndex(int position, int rows, int columns) {
        int rowColumn = rows * columns;
        int pageIndex = position / rowColumn;
        int pageOffset = position % rowColumn;
        
        // For columns 3, slot 5 gives row 1, column 1, so source index 1*3+1 = 4.
        int rowIndex = pageOffset % rows; // 0 1 2 3
        int columnIndex =  pageOffset / rows;
        columnIndex += rowIndex * columns;
        return pageIndex * rowColumn + columnIndex;
    }
}
