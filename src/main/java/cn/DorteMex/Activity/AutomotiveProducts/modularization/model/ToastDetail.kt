/*
 * One toast entry: integer type and tipType codes plus title, content and description text, all
 * nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ToastDetail(
    val type: Int?,
    val tipType: Int?,
    val content: String?,
    val description: String?,
    val title: String?
):Serializable
