/*
 * Holds an optional View and a selected flag that starts false, like ExpandableViewState.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.view.View

class HeaderViewState : SimpleBase() {
    var view: View? = null
    var selected: Boolean = false
}
