/*
 * Serializable pair of a banner image URL and its router value, both nullable and null by default.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class BBSBannerImagesBean : Serializable {
    var imageUrl: String? = null
    var imageRouter: String? = null
}
