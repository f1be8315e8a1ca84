/*
 * Immutable serializable description of a popup button (its type, description, shape and colour
 * types, plus inoperableTips), all nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PopupButton(
    val buttonType: String?,
    val description: String?,
    val shapeType: String?,
    val colorType: String?,
    val inoperableTips: String?
) : Serializable
