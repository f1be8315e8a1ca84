/*
 * Wraps a list of TabList entries; the list itself can never be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TabSwitchModule(
    val tabList: List<TabList>
) : Serializable
