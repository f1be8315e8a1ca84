/*
 * Serializable store entry that bundles base info, extended info, labels, image, statistics and
 * address with mutable display and selection flags. Gson's @SerializedName alternates let
 * shopExtendInfo and statistics be read from either of two JSON keys, so two response shapes map
 * onto this one class.
 */
package cn.DorteMex.domain.store.bean

import cn.DorteMex.domain.Shop
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and callers
 * may pass only what they have; var fields can be changed after creation, val fields cannot.
 */
data class TabStoreBean(
    val distance: Double? = null,
    val addressDetail: AddressDetail? = null,
    // 门店基础信息
    val shopBaseInfo: Shop? = null,
    // 门店扩展信息
    @SerializedName(value = "shopExtendInfo", alternate = ["shopExtend"])
    val shopExtendInfo: ShopExtendInfo? = null,
    // 门店标签
    val shopLabels: List<ShopLabel?>? = null,
    // 门店图片
    val shopListImage: String? = null,
    // 门店统计信息
    @SerializedName(value = "statistics", alternate = ["shopStatistics"])
    val statistics: Statistics? = null,
    var shopAlwaysVisit: Int? = null,
    var isSelected: Boolean? = false,
    var idDefaultStore: Boolean? = false,
    var isRemoveCheckBox: Boolean? = false,
    var needHidePaintPrice: Boolean? = false,
    var visibility: Int = 0,
    var payType: List<String>? = null,
    var vehiclePraiseRate: String? = null, // 车型好评率
    var paintShopAttribute: PaintShopAttribute? = null, //喷漆门店属性
    var showDistance: String? = null, //展示的距离
    var showEntrustAgreement: Boolean? = false, //是否展示委托协议
    var entrustAgreementContent: String? = null,//委托协议内容
) : Serializable
