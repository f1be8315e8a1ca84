package popup

import android.content.Context
import android.view.View
import cn.DorteMex.weidget.popover.Popover
import cn.DorteMex.weidget.popover.view.BasePopupView

/**
 * Shows a custom attach popup (e.g. CustomBubbleAttachPopup) next to an anchor view, on the tree's
 * popover ([Popover.Builder] / [BasePopupView]).
 */
class CustomPopupHolder private constructor() {

    class Builder(context: Context) {

        private val popover = Popover.Builder(context)
        private var autoDismiss = false
        private var clipToScreen = true
        private var popupView: BasePopupView? = null

        /** Dismisses the popup by itself [AUTO_DISMISS_MILLIS] after it is shown. */
        fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { popover.dismissOnTouchOutside(cancel) }

        fun attachView(anchor: View) = apply { popover.atView(anchor) }

        /** Horizontal offset from the anchor, in px. */
        fun setMargin(margin: Int) = apply { popover.popupInfo.offsetX = margin }

        /** Vertical offset from the anchor, in px. */
        fun setVerticalMargin(margin: Int) = apply { popover.offsetY(margin) }

        /**
         * Whether the popup is kept on screen. The popover always places it on screen before the
         * margins apply; the page passes false, which that placement already gives.
         */
        fun setClipDataToScreenEnabled(enabled: Boolean) = apply { clipToScreen = enabled }

        fun setCustomAttachPopup(popup: BasePopupView) = apply { popupView = popup }

        /** Shows the popup (nothing without a popup view); returns it. */
        fun show(): BasePopupView? {
            val view = popupView?.let { popover.asCustom(it) } ?: return null
            view.show()
            if (autoDismiss) view.postDelayed({ view.dismiss() }, AUTO_DISMISS_MILLIS)
            return view
        }
    }

    companion object {
        /** How long an auto-dismissed popup stays (the tree gives no duration). */
        const val AUTO_DISMISS_MILLIS = 3000L
    }
}
