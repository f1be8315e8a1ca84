/*
 * Predicate that accepts a card child product only when its partType is non-null and has a
 * non-whitespace character.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct

internal object GreatValueCardItemPartTypeFilter :
    (GreatValueCardChildrenProduct) -> Boolean {
    override fun invoke(it: GreatValueCardChildrenProduct): Boolean {
        return !it.partType.isNullOrBlank()
    }
}
