/*
 * A nullable, mutable list of display texts describing the installation service.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * 安装服务说明
 */
class InstallationServiceDescriptionInfo:Serializable {
    var toasts: MutableList<DisplayTextInfo>? = null //提示内容列表
}
