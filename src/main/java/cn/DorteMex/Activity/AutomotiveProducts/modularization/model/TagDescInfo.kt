/*
 * Immutable Serializable pair of a nullable integer type and its content text.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TagDescInfo(val type: Int?, val content: String?) : Serializable
