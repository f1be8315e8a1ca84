/*
 * Holds one tag line's text with its background and font colours, all as nullable strings.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TagLineVo(
    val tagLineBackgroundColor: String?,
    val tagLineContent: String?,
    val tagLineFontcolor: String?
) : Serializable
