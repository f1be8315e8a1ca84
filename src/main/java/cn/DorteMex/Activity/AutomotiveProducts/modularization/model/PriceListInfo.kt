package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 多套餐中的套餐项 数据集合
 */
data class PriceListInfo(
        var preferentialDetailStyle: String?,// 优惠详情样式
        var preferentialLabelMsg: String?,// 面板中的优惠标签文案
        var preferentialLabelTitleMsg: String?,// 面板中的优惠标签提示语
        var packageList: MaintPackageList?,//基础数据
        var greatValueCardPid: String?,//好价卡PID
        var choose: Boolean = false,  //是否选中 默认不选中
        var promotionIcon: String?,//更多优惠icon
        var tabId: Int?,
        var preferentialMoneyList: List<PreferentialMoney>?,
        var preferentialLabelList: List<PreferentialMoney>?,
        var preferentialTotalPrice: Double?,//总优惠金额
        var totalReferencePrice: Double?,//总补贴金额
        var frontTotalReferencePriceTag: String?,//总补贴前tag
        var afterTotalPriceTag: String?,//总优惠后tag
        var totalPrice: Double?,//总付款金额
        var couponRuleGuId: String?,//优惠券规则id
        var couponProofId: String?, //优惠券id
        var priceDesc: String?,//价格描述文案
        var displayName: String?//展示名称

) : Serializable
