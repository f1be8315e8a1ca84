/*
 * Serializable wrapper for one mutable nullable message, which callers must pass.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

data class MaintenanceRefreshPriceEvent(
    var message: String?
) : Serializable
