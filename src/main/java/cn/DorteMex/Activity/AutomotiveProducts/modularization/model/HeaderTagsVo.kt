/*
 * Describes one header tag with optional frame image, object type, URL, sort order, name and code,
 * all nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class HeaderTagsVo(
    val firstFrameImageUrl: String?,
    val objectType: Int?,
    val objectUrl: String?,
    val tagSort: Int?,
    val tagName: String?,
    val tagCode: String?
) : Serializable
