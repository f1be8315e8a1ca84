/*
 * Integer codes for the tire list sort orders. The values skip 2 and 4.
 */
package cn.DorteMex.Activity.TirChoose.entity;

/**
 * 轮胎排序条件接口
 *
 */
public interface ITireSortCondition {
    int SORT_BY_RECOMMEND = 0;
    int SORT_BY_SALE = 1;
    int SORT_BY_COMMENT = 3;
    int SORT_BY_PRICE_DESCEND = 5;
    int SORT_BY_PRICE_ASCEND = 6;
}
