/*
 * Serializable title and subtitle pair; either string may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class CarProductAgingGuarantee(
    val title: String?,
    val subTitle: String?
) : Serializable
{}
