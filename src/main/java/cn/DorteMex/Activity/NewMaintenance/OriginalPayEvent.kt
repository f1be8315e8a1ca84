package cn.DorteMex.Activity.NewMaintenance

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData

/**
 * What the pay selector (OriginalPayDialogFragment) is opened with: the page data, the maintenance
 * type, the primary-bar state (clean mode: no primary project; popAuth: the primary selection is shown
 * for confirmation), the car's names and the page that settles.
 */
data class OriginalPayEvent(
    val maintenanceData: NewMaintenanceData,
    val baoyangType: String,
    val selectCleanMode: Boolean,
    val popAuth: Boolean,
    val pName: String?,
    val vehicleModelsName: String?,
    val host: MaintenanceCartHost
)
