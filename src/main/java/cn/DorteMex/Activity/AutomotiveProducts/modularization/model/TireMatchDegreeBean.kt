/*
 * Serializable bundle of one product's selling data; every field and every list element may be
 * null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TireMatchDegreeBean(
    var pid: String?,  //商品pid
    val slogans: List<String?>?,  //标语
    val salePoints: List<TypeOne?>?,  //核心卖点
    var matchDegree: MatchDegree?,  //车型匹配度
    val reviewData: ReviewData?,  //评论标签
    val rankingListTags: List<RankingListTags?>?, //该商品的榜单标签
    val certificationInfos: List<TextInfoType?>?  //该商品的认证信息
) : Serializable
