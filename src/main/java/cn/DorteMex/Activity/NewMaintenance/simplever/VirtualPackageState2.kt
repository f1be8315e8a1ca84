/*
 * Tracks a selected flag, a nullable virtual package bean and an optional Android View, starting
 * false and null.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean

class VirtualPackageState2 : SimpleBase() {
    var selected: Boolean = false
    var virtualPackageItem: OriginalRecommendVirtualPackageItemBean? = null
    var view: View? = null
}
