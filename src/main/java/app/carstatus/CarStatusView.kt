/*
 * Contract for a car status card: implementers must build their View in createView, while every
 * other setter has an empty default body. A card therefore silently ignores any callback, margin,
 * reset or URL it does not override, and each nested callback interface has a single method.
 */
package app.carstatus

import android.view.View

interface CarStatusView {
    fun createView(): View

    interface ReloadCallback {
        fun onReload()
    }

    interface TextCallback {
        fun onText(text: String)
    }

    interface StringCallback {
        fun onString(string: String)
    }

    interface ViewClickCallback {
        fun onClick(view: View)
    }

    interface ActionCallback {
        fun onAction()
    }


    fun setReloadCallback(callback: ReloadCallback) {

    }

    fun setActionCallback(callback: ActionCallback) {

    }


    fun setTextCallback(callback: TextCallback) {

    }


    fun setClickCallback(callback: ViewClickCallback) {

    }

    fun setStringCallback(callback: StringCallback) {

    }

    fun setTopMargin(topMargin: Int) {

    }

    fun reset() {

    }

    fun setBottomMargin(bottomMargin: Int) {

    }

    fun openUrl(url: String) {

    }


}
