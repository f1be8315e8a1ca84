package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * ShopInfoShowModuleInfo
 */
data class ShopInfoShowModuleInfo (
    val shopInfos: List<ShopInfo>?
) : Serializable
