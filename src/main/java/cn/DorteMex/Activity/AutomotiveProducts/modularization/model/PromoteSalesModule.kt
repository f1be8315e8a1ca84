/*
 * Groups an optional list of PromoteSales entries with an optional BlackCardOpenInfoVo.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PromoteSalesModule(
    val promoteSalesVoList: List<PromoteSales>?,
    val blackCardOpenInfoVo: BlackCardOpenInfoVo?
) : Serializable
