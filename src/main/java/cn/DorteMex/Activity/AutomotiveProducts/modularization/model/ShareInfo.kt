/*
 * Immutable, Serializable holder of four nullable share fields: type, title, image URL and link.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ShareInfo(val shareType: String?,
                     val shareTitle: String?,
                     val shareImageUrl: String?,
                     val shareUrl: String?) : Serializable
