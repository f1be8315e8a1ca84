/*
 * Bundles car, shop, install time estimate, adapter status and flash sale data into one
 * serializable record.
 */
package cn.DorteMex.domain.tireInfo

import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.tireList.TireDetailAdapterData
import java.io.Serializable

/**
 * Every field is nullable except isRecommendShop, which has no default and must always be passed.
 */
data class DetailShopData(
    var car: PriviRaDetailModel?,
    var buyNum: Int?,
    var shop: TireDefaultShopData?,
    var estimateTime: InstallEstimatedTimeData?,
    var adapterStatusData: TireDetailAdapterData?,
    var stagesInfo: String?,
    var flashSale: FlashSaleBean?,
    var isRecommendShop: Boolean
) : Serializable
