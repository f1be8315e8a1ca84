package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 底部按钮组模块
 */
data class ButtonBarModule(
    val button: Button? = null,
    val bottomBanner: BottomBanner? = null,
    var showCustomer: Boolean? = null,// 显示咨询客服按钮
    var showCart: Boolean? = null,// 显示添加购物车按钮
    var favorite: String? = null // 是否收藏
) : Serializable
