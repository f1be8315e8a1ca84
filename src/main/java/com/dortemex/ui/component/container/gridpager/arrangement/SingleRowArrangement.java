/*
 * Keeps source order unchanged, so arrange only pads the list with nulls to whole one-row pages.
 */
package com.dortemex.ui.component.container.gridpager.arrangement;

public class SingleRowArrangement<T> extends GridArrangement<T> {
    private static final int ROW_COUNT = 1;

    public SingleRowArrangement(int columns) {
        super(ROW_COUNT, columns);
    }

    @Override
    protected int toSourceIndex(int position, int rows, int columns) {
        return position;
    }
}
