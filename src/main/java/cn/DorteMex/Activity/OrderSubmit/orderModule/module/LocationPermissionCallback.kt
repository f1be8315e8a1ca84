/*
 * When location permission is granted, clears the address module's location cells and rebuilds the
 * module; a cancel does nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import cn.DorteMex.util.permission.PermissionCallback2

class LocationPermissionCallback(private val module: OrderSubmitAddressModule) : PermissionCallback2 {
    override fun permissionReady(permission: Array<String>) = module.run {
        locationContainer?.clearCells()
        updateModule()
    }

    override fun onCancel(permission: Array<String>) = Unit
}
