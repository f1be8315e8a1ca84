/*
 * Wraps popup content with nullable string tags for business and template type.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class PopupInfo(
    val businessType: String?,
    val content: Content?,
    val templateType: String?
) : Serializable
