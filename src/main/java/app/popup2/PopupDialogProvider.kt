package app.popup2

import android.app.Activity
import cn.DorteMex.weidget.THDesignBasePopupDialog

/**
 * Builds the popup dialog that shows an embedded H5 page; the implementation is found through
 * ServiceLocator (see H5PopupProvider).
 */
interface PopupDialogProvider {
    fun buildDialog(
        activity: Activity,
        jumpUrl: String,
        title: String?,
        titleFontSize: Int,
        containerPercentageHeight: Int,
        headerBackgroundColor: String,
        headerHeight: Int,
        type: Int,
        leftBtnTitle: String?,
        rightBtnTitle: String?
    ): THDesignBasePopupDialog?
}
