/*
 * Holds one specification entry whose four fields may all be null; it is Serializable with
 * data-class equality.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class SpecificationParamVo(
    val icon: String?,
    val name: String?,
    val sort: Int?,
    val value: String?
) : Serializable
