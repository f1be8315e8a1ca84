/*
 * Describes one serializable button: its type, titles, style codes, click event and router link,
 * plus optional nested need, price, price-display and tag objects.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so callers can set any subset by name. Only
 * buttonTitle, eventType and priceInfo are var, so only those three can change after construction.
 * Because they are data-class properties, changing them also changes equals and hashCode results.
 */
data class Button(

    /**
     * 0-没有需要展示的浮层弹窗
     * 1-因违禁品弹窗
     * 2-因严重事故弹窗
     */
    val buttonType: Int? = null,
    /**
     * 自动领取指定优惠券
     */
    val autoReceiveCouponType: String? = null,
    /**
     * 用于兜底提示语
     */
    val toastContent: String? = null,
    /**
     * 按钮标题
     */
    var buttonTitle: String? = null,
    /**
     * 按钮副标题
     */
    val buttonSubTitle: String? = null,
    /**
     * 样式
     * 0和1-悬空按钮
     * 2-底部按钮
     * 4-提货码按钮
     */
    val buttonShapeType: Int? = null,
    /**
     * 延期按钮的默认时间
     */
    val buttonDatetime: Long? = null,

    /**
     * 点击事件
     */
    var eventType: Int? = null,
    /**
     * 跳转链接
     */
    val routerUrl: String? = null,
    /**
     * 样式：
     * 0-按钮左右带描边（隐藏）
     * 1-绿色背景色（隐藏）
     * 2-红色背景色（猜你喜欢）
     * 3-白色背景色（订单详情）
     */
    val buttonColorType: Int? = null,
    /**
     * 使用指定优惠券的指定活动规则
     */
    val autoReceiveCouponRuleGuId: String? = null,

    /**
     * 按钮特殊要求
     */
    val buttonNeedInfo: ButtonNeedInfo? = null,

    /**
     * 服务进度金额信息(退款金额/ 补偿)
     */
    var priceInfo: ButtonPriceInfo? = null,

    /**
     * 按钮下是否展示价格信息(隐藏)
     */
    val buttonShowPriceInfoType: ButtonShowPriceInfoType? = null,

    /**
     * 标签(隐藏)
     */
    val tagInfoType: TagInfoType? = null,
) : Serializable
