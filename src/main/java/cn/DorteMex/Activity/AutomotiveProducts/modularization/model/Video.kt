/*
 * Serializable video record with nullable image URL, Int time and video URL.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Video(
    val videoImgUrl: String?,
    val videoTime: Int?,
    val videoUrl: String?,
): Serializable
