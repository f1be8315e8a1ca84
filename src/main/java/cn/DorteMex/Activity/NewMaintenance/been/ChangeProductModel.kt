package cn.DorteMex.Activity.NewMaintenance.been

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.domain.EngineOilCertificationBean
import java.io.Serializable

/**
 * description：商品
 */
data class ChangeProductModel constructor(

    val skuId: String?,

    val unit: String?,

    val advertisement: String?,

    val appVideoUrl: String?,

    val brand: String?,

    val brandAuthorizedImage: String?,

    val brandImage: String?,

    val series: String?,

    val brandZh: String?,

    val category: String?,

    val certificationTag: EngineOilCertificationBean?,

    val count: String?,

    val displayName: String?,

    val gifts: List<SingleGift>?,

    val image: String?,

    val shortTitle: String?,

    val tags: List<MaintenanceTag>?,

    val transparentImageUrl: String?,

    val verticalVideoUrl: String?,

    val price: String?,

    val referencePrice: Double?,

    val takePrice: Double?,

    val memberPlusPrice: String?,

    val marketingPrice: String?,

    val stockout: Boolean?,

    val carOwnerSaid: String?,

    val nationalRecommendReason: String?,

    val doubleAdvertisement: List<String>?,

    val activityInfo: ProductActivityInfo?,

    val originalViscosity: Boolean?,
    val isAdaptation: Boolean?,

) : Serializable
