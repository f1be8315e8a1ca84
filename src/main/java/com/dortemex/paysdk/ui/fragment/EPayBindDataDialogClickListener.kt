/*
 * Alert dialog click handler that only closes the dialog, using dismissAllowingStateLoss so it
 * does not throw once state is saved.
 */
package com.dortemex.paysdk.ui.fragment

import android.view.View
import com.dortemex.paysdk.ui.fragment.base.BaseDialogFragment
import com.dortemex.paysdk.ui.widget.AlertDialog

class EPayBindDataDialogClickListener : AlertDialog.DialogClickListener {

    override fun onDialogClick(dialog: BaseDialogFragment, v: View) {
        dialog.dismissAllowingStateLoss()
    }
}
