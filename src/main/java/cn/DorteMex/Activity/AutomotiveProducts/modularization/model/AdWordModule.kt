/*
 * Wraps a single nullable advertisement string in a data class marked Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class AdWordModule(val advertisement: String?) : Serializable
