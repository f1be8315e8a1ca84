package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * Packages holds plain strings rather than package objects, so any lookup must match them
 * elsewhere.
 */
data class MaintenanceSecondaryAbstractCategory(
    //二级标题（二级分类或者异常维修）
    val CategoryName: String?,
    //组合包
    val Packages: List<String>?
) : Serializable
