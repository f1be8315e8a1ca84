/*
 * Holds one cart line's quantity, prices, display strings and SKU details; every field is
 * nullable, so readers must handle absent values.
 */
package cn.DorteMex.Activity.coudan.model

import java.io.Serializable

/**
 * All fields are vals, so changing a value means making a copy of the instance.
 */
data class CartItemProductBean(
    val num: Int?,
    val takePrice: Double?,
    val price: Double?,
    val priceLabel: String?,
    //原价
    val takePricePrefix: String?,
    //展示组合单独购买价格或数量
    val priceShow: String?,
    //总价
    val takePriceShow: String?,
    val priceLevel: Int?,
    val productImage: String?,
    val skuName: String?,
    val skuId: String?
) : Serializable
