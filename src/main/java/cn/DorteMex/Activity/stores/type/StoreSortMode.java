/*
 * Integer constants for how a store list is sorted: none, ascending, descending, mixed or custom.
 */
package cn.DorteMex.Activity.stores.type;

public interface StoreSortMode {
    /**
     * 不排序
     */
    int SORT_NONE = 0;
    /**
     * 升序
     */
    int SORT_ASC = 1;
    /**
     * 降序
     */
    int SORT_DESC = 2;
    /**
     * 混合
     */
    int SORT_MIXED = 3;

    /**
     * 自定义
     */
    int SORT_CUSTOM = 4;
}
