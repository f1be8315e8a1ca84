/*
 * Holds an optional View and a selected flag that starts false.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.view.View

class ExpandableViewState : SimpleBase() {
    var view: View? = null
    var selected: Boolean = false
}
