/*
 * Serializable bundle of banner images, an optional video image and the tapped position.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

/**
 * The from field defaults to "detail" when a caller omits it.
 */
data class TireBannerClickData(var imagesList: ArrayList<TireBannerData>?,
                               var videoImage: String?,
                               var ItemPosition: Int,
                               var hasVideo: Boolean,
                               var from: String = "detail"): Serializable
