/*
 * Serializable wrapper for a ButtonConfig list; the list and its entries may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig
import java.io.Serializable

data class ButtonModelVo(
    val btnConfigInfoVo: List<ButtonConfig?>?
) : Serializable
{}
