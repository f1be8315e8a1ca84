package cn.DorteMex.Activity.NewMaintenance

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cn.DorteMex.Activity.NewMaintenance.original.collectDefaultExpandedItems
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.android.R

/**
 * The pay selector of the maintenance page: lists the products of the checked packages for the car
 * and, on confirm, goes the page's existing pay path ([MaintenanceCartHost.goSettle]: price refresh,
 * then realGoPay). Cancel closes it. It is not kept across re-creation (the event is not saved).
 */
class OriginalPayDialogFragment(private val payEvent: OriginalPayEvent?) : DialogFragment() {

    constructor() : this(null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val event = payEvent
        if (event == null) {
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val title = listOf(event.pName, event.vehicleModelsName)
            .filter { !it.isNullOrBlank() }
            .joinToString(" ")
        val products = MaintenanceUtils.getProducts2(
            collectDefaultExpandedItems(event.maintenanceData.categories.orEmpty())
        ).orEmpty()
        val message = products.joinToString("\n") { product ->
            product.displayName.orEmpty() + " x" + product.count.orEmpty()
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("\u53bb\u7ed3\u7b97") { dialog, _ ->
                dialog.dismiss()
                event.host.goSettle()
            }
            .create()
    }
}
