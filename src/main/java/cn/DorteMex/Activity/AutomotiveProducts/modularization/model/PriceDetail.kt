/*
 * Serializable take price whose description is plain text rather than a TakePriceDesc object.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PriceDetail(
    val takePrice: Double?,//现价
    val takePriceDesc: String?// 现价文案描述
) : Serializable
