package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 授权图标模块
 */
data class BenefitsModuleType(
    val selectionElementList:List<SelectionElementList>?=null

) : Serializable
