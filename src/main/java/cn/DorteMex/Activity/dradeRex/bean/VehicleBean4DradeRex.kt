package cn.DorteMex.Activity.dradeRex.bean

import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import java.io.Serializable

/**
 * 为你推荐-请求的车型信息，字段取自当前车辆
 */
data class VehicleBean4DradeRex(
    var displayName: String? = null,
    var brand: String? = null,
    var pKID: String? = null,
    var paiLiang: String? = null,
    var tripDistance: String? = null,
    var onRoadMonth: String? = null,
    var nian: String? = null,
    var propertyList: List<PropertyList>? = null,
    var liYangName: String? = null,
    var specialPeltaVik: String? = null,
    var tID: String? = null,
    var peltaVik: String? = null,
    var peltaVikForSingle: String? = null,
    var vehicleID: String? = null
) : Serializable
