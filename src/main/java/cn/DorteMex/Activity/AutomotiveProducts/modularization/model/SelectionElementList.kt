/*
 * Holds one optional selection id, which defaults to null when it is omitted.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class SelectionElementList(
    val selectionId: String? = null,
):Serializable
