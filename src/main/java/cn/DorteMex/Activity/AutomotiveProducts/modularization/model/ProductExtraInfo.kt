package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * The only property can be null, so extra tire details are optional.
 */
data class ProductExtraInfo(
        val tireExtraInfo: TireExtraInfo?
): Serializable {
    // The most tires one order may take (the purchase sheet clamps the count to it when positive).
    // JSON key not in the tree: the field name, like the neighbours.
    val maxBuyNum: Int? = null
}
