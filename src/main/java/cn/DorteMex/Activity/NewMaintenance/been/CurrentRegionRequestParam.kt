package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * 当前定位区域（接口 currentRegion 字段）：城市、区县、省份。
 */
data class CurrentRegionRequestParam(
    val city: String? = null,
    val district: String? = null,
    val province: String? = null
) : Serializable
