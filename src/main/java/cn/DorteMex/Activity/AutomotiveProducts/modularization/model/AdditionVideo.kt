/*
 * Holds a nullable video image URL, an integer videoTime and a video URL, each nullable, marked
 * Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class AdditionVideo(
        val videoImgUrl: String?, val videoTime: Int?,
        val videoUrl: String?
) : Serializable
