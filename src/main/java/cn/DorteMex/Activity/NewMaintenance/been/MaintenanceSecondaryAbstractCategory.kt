/*
 * Pairs a secondary category name with its package identifiers.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are nullable and have no defaults.
 */
data class MaintenanceSecondaryAbstractCategory(
    //二级标题（二级分类或者异常维修）
    @SerializedName("CategoryName")
    val categoryName: String?,
    //组合包
    @SerializedName("Packages")
    val packages: List<String>?
) : Serializable
