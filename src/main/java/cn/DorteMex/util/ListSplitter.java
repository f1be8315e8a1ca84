/*
 * Splits a list into consecutive chunks, either by maximum chunk length or into a fixed number of
 * chunks. Chunks are subList views of the input, so they reflect it and depend on it.
 */
package cn.DorteMex.util;

import java.util.ArrayList;
import java.util.List;

public class ListSplitter<T> {

    /**
     * Uses ceiling division for the chunk count: 10 items with size 3 give 4 chunks, [0,3), [3,6),
     * [6,9) and [9,10).
     */
    public List<List<T>> partitionBySize(List<T> itemList, int size) {
        List<List<T>> splitList = new ArrayList<>();
        int itemSize = itemList.size();
        if (itemSize > 0 && size > 0) {
            int splitListSize = itemSize / size;
            if (itemSize % size != 0) {
                splitListSize++;
            }
            for (int i = 0; i < splitListSize; i++) {
                if (i == splitListSize - 1) {
                    splitList.add(itemList.subList(size * i, itemSize));
                } else {
                    splitList.add(itemList.subList(size * i, size * (i + 1)));
                }
            }
        } else {
            // An empty list or a non-positive size or count returns one chunk that holds the input
            // itself.
            splitList.add(itemList);
        }
        return splitList;
    }

    public List<List<T>> partitionByCount(List<T> itemList, int count) {
        List<List<T>> splitList = new ArrayList<>();
        int itemSize = itemList.size();
        if (itemSize > 0 && count > 0) {
            // Uses floor division, so the last chunk takes the remainder: 10 items with count 3
            // give [0,3), [3,6) and [6,10); 2 items with count 3 give two empty chunks, then
            // [0,2).
            int size = itemSize / count;
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    splitList.add(itemList.subList(size * i, itemSize));
                } else {
                    splitList.add(itemList.subList(size * i, size * (i + 1)));
                }
            }
        } else {
            splitList.add(itemList);
        }
        return splitList;
    }
}
