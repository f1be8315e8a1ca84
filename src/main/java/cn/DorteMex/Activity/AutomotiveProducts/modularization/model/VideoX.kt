/*
 * Serializable pair of nullable first-frame image and video URLs.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class VideoX(
    val firstFrameImageUrl: String?,
    val videoUrl: String?,
): Serializable
