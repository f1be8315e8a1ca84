/*
 * Carries activity and coupon identifiers, with abTrackInfo kept as a raw Gson JsonElement.
 */
package cn.DorteMex.Activity.home.entity

import com.google.gson.JsonElement
import java.io.Serializable

data class TrackInfo(
    val activityId: String?,
    val couponProofId: String?,
    val couponBatchId: String?,
    val abTrackInfo: JsonElement?
) : Serializable
