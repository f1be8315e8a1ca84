/*
 * Serializable model of a payment option's primary button, combining an extra discount text, a
 * total price block and a list of secondary buttons.
 */
package com.dortemex.android.cashier.entity

import java.io.Serializable

/**
 * 支付方式中一级按钮描述相关
 */
class PaySelectButtonInfoEntity : Serializable {
    /**
     * 补充优惠描述
     */
    var additionPriceDesc:String? = null
    /**
     * 总价格信息
     */
    var totalPriceInfo:PaySelectButtonPriceInfoEntity? = null
    /**
     * 描述信息列表
     */
    var buttonInfos:List<PaySelectButtonDescInfoEntity>? = null

    constructor()

    constructor(description: String?, eventType: Int?,actualPayMoney:String?,payMethod:String?, totalPrice:String?,
                installmentSinglePrice:String?,installmentNum:Int?){
        // For ALIPAY_HUABEI nothing is assigned, so every field stays null as with the empty
        // constructor; a null payMethod takes the other branch.
        if ("ALIPAY_HUABEI" != payMethod) {
            // The list holds exactly one transparent, square description button.
            buttonInfos = ArrayList<PaySelectButtonDescInfoEntity>().apply {
                add(PaySelectButtonDescInfoEntity(description, eventType))
            }
            totalPriceInfo = PaySelectButtonPriceInfoEntity(payMethod,totalPrice,actualPayMoney,installmentSinglePrice,installmentNum)
            additionPriceDesc = null
        }
    }
}
