package window

import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * Window set-up of the bottom-sheet dialogs: the window background takes the given colour
 * (0 = transparent), as the other bottom dialogs do with ColorDrawable(Color.TRANSPARENT).
 */
object WindowUtil {

    @JvmStatic
    fun setup(backgroundColor: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(backgroundColor))
    }
}
