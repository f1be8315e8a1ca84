/*
 * Serializable model of one secondary button inside a payment option, with every field nullable.
 * The empty constructor leaves every field null, so each field can be set one by one. The
 * two-argument constructor builds a description-only button instead.
 */
package com.dortemex.android.cashier.entity

import java.io.Serializable

/**
 * 支付方式中二级按钮描述相关
 */
class PaySelectButtonDescInfoEntity : Serializable {

    /**
     * 二级按钮类型:
     * 1 描述
     * 2 跳转
     */
    var buttonType:Int? = null
    /**
     * 描述内容，当buttonType=1时使用
     */
    var description:String? = null

    /**
     * 当前按钮样式:
     * 1 透明
     * 2 绿色
     */
    var colorType:Int? = null

    /**
     * 当前按钮形状:
     * 1 方形
     * 2 圆形
     */
    var shapeType:Int? = null

    /**
     * 支付事件类型码
     * 1:会员支付(降低费用不可用或者不展示)
     * 2:条款跳转
     * 3:本轮次抽奖（不可用）
     * 4:剩余抽奖次数提示
     * 5:账户余额使用上限
     * 6:再次确认
     */
    var eventType:Int? = null

    /**
     * 不可操作提示内容，type为6的时候回有内容，提示原因，type不为6的时候该字段回null
     */
    var inoperableTips:String? = null
    /**
     * 跳转，不为空，则点击后进入router地址
     */
    var router:String? = null

    /**
     * 再次确认的弹窗描述信息
     */
    var reconfirmDesc:String? = null

    constructor()

    /**
     * Fixes buttonType, colorType and shapeType to 1, which by the field docs means a transparent,
     * square description button; the tips, router and reconfirm fields stay null.
     */
    constructor(description: String?, eventType: Int?) : this() {
        buttonType = 1
        this.description = description
        colorType = 1
        shapeType = 1
        this.eventType = eventType
        inoperableTips = null
        router = null
        reconfirmDesc = null
    }
}
