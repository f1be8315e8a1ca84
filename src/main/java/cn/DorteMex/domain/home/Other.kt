/*
 * Serializable, mutable station and price record in which every property may be null except url,
 * which must always be given.
 */
package cn.DorteMex.domain.home

import java.io.Serializable

/**
 * Amounts are typed two ways: officialPrice, oilPrice and reducedAmount are Doubles, while price
 * and highPrice are strings.
 */
data class Other (
    var distanceDesc: String?,
    var mainTitle: String?,
    var officialPrice: Double?,
    var oilCode: String?,
    var oilPrice: Double?,
    var reducedAmount: Double?,
    var stationDetailUrl: String?,
    var stationFrontUrl: String?,
    var stationName: String?,
    var tab: String?,
    var url: String,
    var price: String?,
    var highPrice: String?,
    var description: String?,
    var imgUrl: String?,
    var aeUrl: String?,
): Serializable{

}
