/*
 * Holds one product entry as an immutable value, with prices, links and text kept as nullable
 * strings and an optional Video and Label list nested inside.
 */
package cn.DorteMex.Activity.home.carhelper.model

import cn.DorteMex.domain.draderex.Label
import java.io.Serializable

/**
 * Only memberPlusTag is non-null, and the data class gives field-wise equals, hashCode and copy.
 */
data class ShelvesProduct(
    val activityId: String?,
    val content: String?,
    val description: String?,
    val image: String?,
    val linkUrl: String?,
    val markingPrice: String?,
    val memberPlusTag: Boolean,
    val ownerType: String?,
    val pid: String?,
    val price: String?,
    val productBannerImage: String?,
    val productType: String?,
    val rankDesc: String?,
    val subtitleContent: String?,
    val tabs: List<Label>?,
    val uri: String?,
    val video: Video?,
    val commentDesc: String?
) : Serializable
