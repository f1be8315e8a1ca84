/*
 * Immutable serializable menu entry; name, type and url may each be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Menu(
    val name: String?,
    val type: String?,
    val url: String?
) : Serializable
