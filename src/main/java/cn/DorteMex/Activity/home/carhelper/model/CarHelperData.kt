package cn.DorteMex.Activity.home.carhelper.model

import java.io.Serializable

/**
 * 接口返回的整个数据模型
 */
public data class CarHelperData(
    val atmosphereContent: String?,/*氛围标题*/
    val bottomContent: String?,
    val bottomUrl: String?,
    val commodityPoolList: List<CommodityPool>?,
    val cornerContent: String?,
    val link: String?,
    val recommendContent: String?,
    val recommendTitle: String?,
    val subtitle: String?,
    val title: String?,
    val topicId: String?,
    val topicUndertakePage: Int,
) : Serializable
