/*
 * Carries a change-service bean, a label and InstallTypesBeen on SimpleBase; only label is
 * non-null, starting as an empty string.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendChangeServiceItemBean

class ChangeServiceState : SimpleBase() {
    var changeServiceItem: OriginalRecommendChangeServiceItemBean? = null
    var label: String = ""
    var installTypes: InstallTypesBeen? = null
}
