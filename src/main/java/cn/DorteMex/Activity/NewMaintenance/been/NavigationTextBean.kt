package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * Defaults allow construction without arguments; Text may still become null.
 */
data class NavigationTextBean(
    var Text: String? = "",
    var NavigationType: Int = 0
) : Serializable
