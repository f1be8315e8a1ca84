/*
 * One selectable product category; chosen is the only mutable field and holds the selection state.
 */
package cn.DorteMex.Activity.coudan.model

import java.io.Serializable

data class ChooseCategories(
    val categoryCode: String?,
    val categoryName: String?,
    var chosen: Boolean?
) : Serializable
