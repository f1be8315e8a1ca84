package cn.DorteMex.Activity.home.entity

import java.io.Serializable

/**
 * 描述: 门店企业微信Data返回类
 */
data class GetShopEnterpriseWeChatNewResponse(
    /** 跳转链接. */
    var url: String?,
    /**是否显示标志.*/
    var showFlag: String?,
    /**图片url.*/
    var banner: String?, ) :
    Serializable
