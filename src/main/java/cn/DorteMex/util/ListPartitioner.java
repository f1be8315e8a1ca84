/*
 * Splits a list into consecutive sublists, either of a given length or into a given number of
 * parts. Each piece is a subList view backed by the input, not a copy.
 */
package cn.DorteMex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List 分割工具
 */
public class ListPartitioner<T> {
    /**
     * 按照指定大小 分割 List
     *
     * @param subListLen 子列表长度
     * @return 结果列表
     */
    public List<List<T>> splitBySize(List<T> list, int subListLen) {
        List<List<T>> result = new ArrayList<>();
        int count = list.size();
        if (count > 0 && subListLen > 0) {
            // Rounds the number of pieces up: 10 items with length 3 give pieces of 3, 3, 3 and 1,
            // and the last piece takes whatever remains.
            int splitSize = count / subListLen;
            if (count % subListLen != 0) {
                splitSize += 1;
            }
            for (int i = 0; i < splitSize; i++) {
                List<T> lists;
                if (i != splitSize - 1) {
                    lists = list.subList(subListLen * i, subListLen * (i + 1));
                } else {
                    lists = list.subList(subListLen * i, count);
                }
                result.add(lists);
            }
        } else {
            // An empty list, or a non-positive length, returns one entry that holds the input list
            // itself.
            result.add(list);
        }
        return result;
    }

    /**
     * 将指定 list 分割成 part 个小 list
     */
    public List<List<T>> splitIntoParts(List<T> list, int part) {
        List<List<T>> result = new ArrayList<>();
        int count = list.size();
        if (count > 0 && part > 0) {
            // Integer division puts the remainder in the last part, so 10 items in 3 parts give 3,
            // 3 and 4. With more parts than items, subListLen is 0, so every part but the last is
            // empty.
            int subListLen = count / part;
            for (int i = 0; i < part; i++) {
                List<T> lists;
                if (i == part - 1) {
                    lists = list.subList(subListLen * i, count);
                } else {
                    lists = list.subList(subListLen * i, subListLen * (i + 1));
                }
                result.add(lists);
            }
        } else {
            result.add(list);
        }
        return result;
    }
}
