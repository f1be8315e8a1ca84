package com.dortemex.ui.component.container.gridpager.gridpagersnaphelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders items for a horizontal GridLayoutManager with row spans, which fills a page column by
 * column, so that each page reads row by row; pages are padded with the empty item.
 */
public final class GridPagerPageUtil {

    private GridPagerPageUtil() {
    }

    /**
     * Returns a new list of whole pages (at least one) of row * column items. For 2 rows and 4
     * columns the first page is 0 4 1 5 2 6 3 7 of the source; places past the source hold
     * emptyItem.
     */
    public static <T> List<T> fillPages(List<T> source, T emptyItem, int row, int column) {
        List<T> target = new ArrayList<>();
        if (row <= 0 || column <= 0) {
            if (source != null) {
                target.addAll(source);
            }
            return target;
        }
        int originSize = source == null ? 0 : source.size();
        int capacity = row * column;
        int pages = originSize / capacity;
        if (originSize % capacity != 0 || pages == 0) {
            pages++;
        }
        int size = pages * capacity;
        for (int i = 0; i < size; i++) {
            int pageIndex = i / capacity;
            int pageOffset = i % capacity;
            int rowIndex = pageOffset % row;
            int columnIndex = pageOffset / row;
            int index = pageIndex * capacity + rowIndex * column + columnIndex;
            target.add(index < originSize ? source.get(index) : emptyItem);
        }
        return target;
    }
}
