package cn.DorteMex.Activity.home.entity

import java.io.Serializable

/**
 * 门店 到店服务弹窗
 */
data class HomeInShopServiceDialogResponse(
    var shopId: String?,
    var recId: String?,
    // 结算单数量
    var offerSheetCount: Int?,
    // 结算单跳转链接
    var offerSheetLink: String?,
    // 车牌号
    var plateNumber: String?
) : Serializable
