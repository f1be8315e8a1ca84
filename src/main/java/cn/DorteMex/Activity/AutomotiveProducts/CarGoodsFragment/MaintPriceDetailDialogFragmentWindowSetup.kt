/*
 * Sets up a dialog as a bottom action sheet: outside taps cancel it, and its window gets a
 * transparent background, bottom-centered gravity and the ActionSheetDialogAnimation style.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

internal object MaintPriceDetailDialogFragmentWindowSetup : (Dialog, Window) -> Unit {
    override fun invoke(dialog: Dialog, window: Window) {
        dialog.setCanceledOnTouchOutside(true)
        with(window) {
            // Window features can only be requested before content is set, so this must run before
            // the dialog's view is installed.
            requestFeature(1)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp: WindowManager.LayoutParams = attributes
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            lp.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation
            attributes = lp
        }
    }

}
