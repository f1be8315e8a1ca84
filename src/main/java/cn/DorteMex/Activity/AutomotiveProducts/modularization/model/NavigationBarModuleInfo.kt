/*
 * Serializable wrapper around a nullable list of ShowNavigationBar entries.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class NavigationBarModuleInfo(val showNavigationBars: List<ShowNavigationBar>?) : Serializable
