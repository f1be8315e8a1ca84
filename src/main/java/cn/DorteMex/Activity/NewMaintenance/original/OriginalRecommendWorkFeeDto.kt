package cn.DorteMex.Activity.NewMaintenance.original

import java.io.Serializable

/**
 * 工时费信息
 */
data class OriginalRecommendWorkFeeDto(

    @Deprecated("packageName 字段不再使用了")
    var packageName: String?,
    /**
     * 工时费描述
     */
    var displayName: String?,
    /**
     * 虚拟工时费原价
     */
    var packageInstallTotalFacePrice: Double,
    /**
     * 虚拟工时费减去势能后价格
     */
    var packageInstallTotalReferencePrice: Double

) : Serializable
