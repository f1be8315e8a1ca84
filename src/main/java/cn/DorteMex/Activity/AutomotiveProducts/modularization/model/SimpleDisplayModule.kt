/*
 * Five nullable String fields held as a serializable value; data-class equality compares all five.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class SimpleDisplayModule(
    val displayContent: String?,
    val displayTitle: String?,
    val displayTopic: String?,
    val displayType: String?,
    val router: String?
) : Serializable
