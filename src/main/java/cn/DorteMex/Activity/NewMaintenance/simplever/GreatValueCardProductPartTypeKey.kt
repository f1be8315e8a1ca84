/*
 * Key selector with the same body as GreatValueCardItemPartTypeKey, returning partType unchanged,
 * null included.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct

internal object GreatValueCardProductPartTypeKey :
    (GreatValueCardChildrenProduct) -> String? {
    override fun invoke(it: GreatValueCardChildrenProduct): String? {
        return it.partType
    }
}
