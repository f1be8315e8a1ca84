package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 一级抽象品类：名称及其下的二级抽象品类（二级分类或者异常维修）。
 */
data class MaintenanceAbstractCategory(
    //一级标题
    @SerializedName("CategoryName")
    val categoryName: String?,
    //二级抽象品类
    @SerializedName("SecondaryCategoryList")
    val secondaryCategoryList: List<MaintenanceSecondaryAbstractCategory>?
) : Serializable
