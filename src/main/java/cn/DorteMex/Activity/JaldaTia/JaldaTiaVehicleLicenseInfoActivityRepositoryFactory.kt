/*
 * Builds a new VehicleLicensePageSource on every invocation; no instance is kept between calls.
 */
package cn.DorteMex.Activity.JaldaTia

import cn.DorteMex.Activity.JaldaTia.pageinfo.VehicleLicensePageSource

internal object JaldaTiaVehicleLicenseInfoActivityRepositoryFactory : () -> VehicleLicensePageSource {
    override fun invoke(): VehicleLicensePageSource = VehicleLicensePageSource()
}
