/*
 * Holds an optional recommended virtual package item bean, an optional View and a selected flag.
 * The flag is inferred as Boolean and starts false.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean

class VirtualPackageState: SimpleBase() {
    var virtualPackageItem: OriginalRecommendVirtualPackageItemBean? = null
    var view: View? = null
    var selected =  false
}
