/*
 * Receives which one of the three maintenance-page dialogs the dispatcher has chosen to show.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialog

interface MaintenanceDialogCallback {
    fun showDistanceDialog()

    fun showManualDialog()

    fun showActivityDialog()
}
