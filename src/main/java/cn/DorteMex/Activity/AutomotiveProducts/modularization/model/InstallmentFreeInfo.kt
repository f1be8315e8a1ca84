/*
 * Immutable serializable record of an installment count, a single-installment price and a
 * description, any of which may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class InstallmentFreeInfo(
    val installmentNum: Int?,
    val singlePrice: Double?,
    val description: String?
) : Serializable
