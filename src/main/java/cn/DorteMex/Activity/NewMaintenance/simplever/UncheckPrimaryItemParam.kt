/*
 * A SimpleBase subclass holding one nullable UnCheckPrimaryCategoryItem, null by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.UnCheckPrimaryCategoryItem

class UncheckPrimaryItemParam : SimpleBase() {
    var uncheckPrimaryItem: UnCheckPrimaryCategoryItem? = null
}
