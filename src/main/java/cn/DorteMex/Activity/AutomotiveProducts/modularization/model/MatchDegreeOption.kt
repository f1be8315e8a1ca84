/*
 * Serializable option whose properties are all nullable vars, so isSelected can be toggled in
 * place.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MatchDegreeOption(
    var title: String?,
    var isSelected: Boolean?,
    var id: String?,
    var tag: String?
) : Serializable
