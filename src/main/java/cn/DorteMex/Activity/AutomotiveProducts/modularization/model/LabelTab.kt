/*
 * Immutable serializable pair of label content and label type, either of which may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class LabelTab(
    val labelContent: String?,
    val labelType: String?
)  : Serializable
