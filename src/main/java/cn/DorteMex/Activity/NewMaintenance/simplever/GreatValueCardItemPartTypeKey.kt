/*
 * Key selector that returns partType as is, so null or blank values reach callers unfiltered.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct

internal object GreatValueCardItemPartTypeKey :
    (GreatValueCardChildrenProduct) -> String? {
    override fun invoke(it: GreatValueCardChildrenProduct): String? {
        return it.partType
    }
}
