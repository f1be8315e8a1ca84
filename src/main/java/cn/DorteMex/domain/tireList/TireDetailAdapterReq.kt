package cn.DorteMex.domain.tireList

import cn.DorteMex.domain.tire.GuideTireVehicle
import java.io.Serializable

/**
 * 适配信息请求
 */
data class TireDetailAdapterReq(
    var pid: String?,//商品PID
    var peltaVik: String?,//轮胎尺寸
    var specialPeltaVik: String?,//特殊尺寸
    var vehicleInfo: GuideTireVehicle?//车型信息
) : Serializable
