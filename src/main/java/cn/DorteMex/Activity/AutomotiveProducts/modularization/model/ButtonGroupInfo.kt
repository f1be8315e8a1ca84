/*
 * Immutable Serializable record pairing an optional Grouper list with an optional Int and an
 * optional Long.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ButtonGroupInfo(
    val grouperInfo: List<Grouper>?,
    val needNumberOfPeople: Int?,
    val countdown: Long?
) : Serializable
