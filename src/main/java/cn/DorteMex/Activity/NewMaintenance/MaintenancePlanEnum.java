/*
 * Names the maintenance package kinds: base, recommended, depth and custom.
 */
package cn.DorteMex.Activity.NewMaintenance;

public enum MaintenancePlanEnum {
    BASE_PLAN,//基础套餐
    RECOMMEND_PLAN,
    DEPTH_PLAN,
    CUSTOM_PLAN,//自定义套餐
}
