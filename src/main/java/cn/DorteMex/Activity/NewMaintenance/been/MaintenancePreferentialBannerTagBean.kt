package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * 优惠横幅上的标签：标签类型和标签图片地址
 */
data class MaintenancePreferentialBannerTagBean(
    var preferentialBannerType: String? = null,
    var preferentialBannerTagUrl: String? = null
) : Serializable
