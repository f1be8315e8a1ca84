/*
 * Mutable list item extending BaseSimpleItem that holds an optional recommended virtual package
 * and a selected flag.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean

class PackageExpandCommandData : BaseSimpleItem() {
    var selected: Boolean = false

    var virtualPackageItem: OriginalRecommendVirtualPackageItemBean? = null
}
