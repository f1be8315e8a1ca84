package cn.DorteMex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtil {

    /**
     * 按每组 size 个切分，最后一组可以不满；list 为空或 size 小于 1 时返回空列表
     */
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        if (list == null || list.isEmpty() || size < 1) {
            return result;
        }
        for (int start = 0; start < list.size(); start += size) {
            result.add(new ArrayList<>(list.subList(start, Math.min(list.size(), start + size))));
        }
        return result;
    }
}
