/*
 * Holds one payment-channel authorization entry, with every field mutable, nullable and null by
 * default, for use as a list row or status result. Being Serializable, it can only be serialized
 * if every value in extMap is itself serializable.
 */
package cn.DorteMex.Activity.setting.model

import java.io.Serializable
import java.util.HashMap

class SettingPayAuthorityEntity : Serializable {
    /**
     * 签约状态
     * SIGNED-已签约
     */
    var agreementStatus: String? = null
    /**
     * 签约状态描述
     */
    var agreementStatusShow: String? = null
    /**
     * 支付渠道产品码
     */
    var channelProductCode: String? = null
    /**
     * 渠道支付方式描述
     */
    var channelProductDesc: String? = null
    /**
     * 渠道支付方式描述文案
     */
    var channelProductDetailDesc: String? = null
    /**
     * 支付渠道产品logo
     */
    var channelProductLogoUrl: String? = null
    /**
     * 支付渠道产品名称
     */
    var channelProductName: String? = null
    /**
     * 服务码
     */
    var serviceCode: String? = null
    /**
     * 路由跳转地址
     */
    var router: String? = null
    /**
     * 扩展参数
     */
    var extMap: HashMap<String, Any>? = null
}
