package windowutil

import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * Window set-up of the order dialogs: gives the dialog's window a plain background of the given
 * colour (0 = transparent), so only the dialog's own layout is drawn.
 */
object WindowHelper {

    @JvmStatic
    fun setupWindow(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
