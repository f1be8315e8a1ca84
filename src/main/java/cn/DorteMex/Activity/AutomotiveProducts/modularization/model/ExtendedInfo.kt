/*
 * Groups nullable tag, promise, buy-info and activity-tag values; nested types must also be
 * Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ExtendedInfo(
    val tags: List<TagInfos>?,
    val promises: List<Promise>?,
    val buyInfo: String?,
    val activityTagInfo: ActivityTagInfo?
) : Serializable
