/*
 * Serializable pair of strings that marks a business scene and a channel.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class BizMarkTypeData : Serializable {

    /**
     * 业务场景
     */
    var businessScene: String? = null

    /**
     * 渠道信息
     */
    var businessChannel: String? = null
}
