package cn.DorteMex.Activity.NewMaintenance.simplever

import java.io.Serializable

/**
 * 套餐推荐信息
 */
data class PackageRecommendInfoBean(
    //负面推荐理由
    val NegativeRecommendReason: String? = "",
    //正面推荐理由
    val PositiveRecommendReason: String? = "",
    //天气类型
    val WeatherType: String? = "",
    // 推荐策略
    val RecommendStrategy: String? = "",
    //首保描述
    val FirstMaintenanceCycleText:String? = "",
    //保养描述
    val MaintenanceCycleText:String? = "",
    //筛选原因
    val CheckReason: String? = "",
): Serializable
