/*
 * Wraps a list of TagLineVo entries; the list itself may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TagLineModule(
    val tagLineVoList: List<TagLineVo>?
) : Serializable
