/*
 * Declares a callback that hands the clicked View to its receiver.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll

import android.view.View

interface StartViewCallback {
    fun onViewClick(startView: View)
}
