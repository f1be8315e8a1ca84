/*
 * Holds two nullable router strings as one serializable pair.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RouterInfo(
    val routerOne: String?,
    val routerTwo: String?,
) : Serializable
