/*
 * Lays items out on a rows-by-columns grid, using a position mapping that each subclass supplies.
 * padList grows the slot count to a whole number of pages and fills empty slots with null.
 */
package grid;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位补位算法所在类
 */
public abstract class GridArranger<T> {

    public static final int DEFAULT_COLUMNS = 1;
    public static final int DEFAULT_ROWS = 1;

    public int rows = DEFAULT_ROWS;

    public int columns = DEFAULT_COLUMNS;

    public GridArranger(int rows, int columns) {
        // Zero or negative sizes are rejected, so total in padList is always at least 1.
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("row or column must be not null");
        }

        this.rows = rows;
        this.columns = columns;
    }

    public abstract int mapIndex2Position(int index, int rows, int columns);

    /**
     * For each output slot i, the result holds the input element at mapIndex2Position(i), or null
     * when that position is outside the input.
     */
    public List<T> padList(List<T> array) {

        List<T> list = new ArrayList<>();

        int total = rows * columns;

        int size = array.size();

        // Rounds total up to a whole number of pages: with 2x3 (total 6), size 4 stays 6, size 6
        // stays 6, size 7 becomes 6*(7/6+1)=12, and size 12 stays 12.
        if (size >= total) {
            if (size % total == 0) {
                total = size;
            } else {
                total = total * (size / total + 1);
            }
        }

        for (int i = 0; i < total; i++) {
            // Slots whose mapped position is outside the input are filled with null.
            int position = mapIndex2Position(i, rows, columns);

            if (position < 0 || position >= size) {
                list.add(null);
            } else {
                list.add(array.get(position));
            }
        }
        return list;
    }
}
