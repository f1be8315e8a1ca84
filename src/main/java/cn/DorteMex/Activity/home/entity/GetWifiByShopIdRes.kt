package cn.DorteMex.Activity.home.entity

import java.io.Serializable

/**
 * 查询店铺WIFI信息
 */
data class GetWifiByShopIdRes(
    var name: String?,
    var password: String?
) : Serializable
