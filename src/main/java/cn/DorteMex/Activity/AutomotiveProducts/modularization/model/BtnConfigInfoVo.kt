/*
 * Serializable button settings: style, title, subtitle, event type, favorite and group-buy name,
 * plus nullable display flags for cart, customer and group-buy.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class BtnConfigInfoVo(
    val buttonStyle: Int?,
    val buttonSubTitle: String?,
    val buttonTitle: String?,
    val eventType: String?,
    val favorite: String?,
    val groupBuyName: String?,
    val isShowCart: Boolean?,
    val isShowCustomer: Boolean?,
    val isShowGroupBuy: Boolean?
) : Serializable
