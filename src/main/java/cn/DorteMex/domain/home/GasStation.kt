package cn.DorteMex.domain.home

import java.io.Serializable

/**
 * 用途：加油站数据
 */
data class GasStation(
    var distanceDesc: String?,
    var mainTitle: String?,
    var officialPrice: Double?,
    var oilCode: String?,
    var oilPrice: Double?,
    var reducedAmount: Double?,
    var stationDetailUrl: String?,
    var stationFrontUrl: String?,
    var stationName: String?,
    var tab: String?
) : Serializable
