package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * The only property can be null, so extra tire details are optional.
 */
data class ProductExtraInfo(
        val tireExtraInfo: TireExtraInfo?
): Serializable
