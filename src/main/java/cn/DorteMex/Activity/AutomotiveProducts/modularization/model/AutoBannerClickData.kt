/*
 * Bundles the state of a banner click into one Serializable value with generated equality and
 * copy.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class AutoBannerClickData(
        var imagesList: ArrayList<String>,
        var videoImage: String?,
        var ItemPosition: Int,
        var hasVideo: Boolean,
        var isNewStyle: Boolean,
        var from: String = "detail"): Serializable {
}
