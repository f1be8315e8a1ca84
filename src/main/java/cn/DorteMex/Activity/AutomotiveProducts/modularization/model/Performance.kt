/*
 * Serializable value of three nullable strings and a nullable Int type.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Performance(val routerUrl: String?, val tag: String?, val iconUrl: String?, val type: Int?) : Serializable
