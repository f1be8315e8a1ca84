package cn.DorteMex.Activity.TirChoose.entity;

/**
 * 轮胎排序条件
 *
 */
public @interface TireSortCondition {

}
