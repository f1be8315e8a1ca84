/*
 * Maps output slots of a three-row page to source indices, so each page is emitted column by
 * column from row-major source order.
 */
package com.dortemex.ui.component.container.gridpager.arrangement;

public class ThreeRowArrangement<T> extends GridArrangement<T> {
    private static final int ROW_COUNT = 3;

    public ThreeRowArrangement(int columns) {
        super(ROW_COUNT, columns);
    }

    @Override
    protected int toSourceIndex(int position, int rows, int columns) {
        int rowColumn = rows * columns;
        int pageIndex = position / rowColumn;
        int pageOffset = position % rowColumn;

        // Row 0 keeps the column, and rows 1 and 2 shift it by one or two row widths; for columns
        // 2 a page reads 0, 2, 4, 1, 3, 5.
        int rowIndex = pageOffset % rows; // 0 1 2
        int columnIndex = pageOffset / rows;
        if (rowIndex == 0) {
            columnIndex = columnIndex;
        } else {
            if (rowIndex == 1) {
                columnIndex = columns + columnIndex;
            } else {
                columnIndex = 2 * columns + columnIndex;
            }
        }

        return pageIndex * rowColumn + columnIndex;
    }
}
