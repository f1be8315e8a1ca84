/*
 * Holds an optional GreatValueCardBean and a selected flag that starts false.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean

class GreatValueState : SimpleBase() {
    var greatValueCard: GreatValueCardBean? = null
    var selected: Boolean = false
}
