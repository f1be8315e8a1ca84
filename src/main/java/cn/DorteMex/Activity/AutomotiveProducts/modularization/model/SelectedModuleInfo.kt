/*
 * Wraps one nullable SelectedShopType; the generated equality compares only that field.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class SelectedModuleInfo(
    val selectedShopType: SelectedShopType?
) : Serializable
