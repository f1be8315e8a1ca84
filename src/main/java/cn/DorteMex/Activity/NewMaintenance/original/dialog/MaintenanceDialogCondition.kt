/*
 * A single yes-or-no check on whether one maintenance-page dialog may appear.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialog

interface MaintenanceDialogCondition {
    fun shouldShow(): Boolean
}
