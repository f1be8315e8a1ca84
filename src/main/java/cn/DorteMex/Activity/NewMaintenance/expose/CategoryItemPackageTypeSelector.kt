/*
 * Maps a NewCategoryItem to its packageType, usable wherever a (NewCategoryItem) -> CharSequence
 * function is expected.
 */
package cn.DorteMex.Activity.NewMaintenance.expose

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

internal object CategoryItemPackageTypeSelector : Function1<NewCategoryItem, CharSequence> {
    override fun invoke(it: NewCategoryItem) = it.packageType
}
