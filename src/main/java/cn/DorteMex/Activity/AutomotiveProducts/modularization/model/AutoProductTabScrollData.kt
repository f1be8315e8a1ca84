/*
 * Mutable pair of a tab position and a fractional scroll offset, kept serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class AutoProductTabScrollData(var position: Int, var offset: Float) : Serializable
