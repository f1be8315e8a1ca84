/*
 * Holds one tag entry; select is the only var, so the selection can change in place.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TagList(
    val tagCode: String?,
    val tagId: String?,
    val tagValue: String?,
    var select: Boolean?
) : Serializable
