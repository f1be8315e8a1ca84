/*
 * Holds text content with its font, size as a string, and an integer type, all nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class DisplayContext(
    val content: String?,
    val font: String?,
    val fontSize: String?,
    val type: Int?
) : Serializable
