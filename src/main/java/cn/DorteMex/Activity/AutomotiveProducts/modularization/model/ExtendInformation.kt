/*
 * Wraps a nullable list of abTests strings in a serializable data class.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ExtendInformation(
    val abTests: List<String>?
) : Serializable
