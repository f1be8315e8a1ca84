package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct

/**
 * Same predicate as [GreatValueCardItemPartTypeFilter]; blank or null partType yields false.
 */
internal object GreatValueCardProductPartTypeFilter :
    (GreatValueCardChildrenProduct) -> Boolean {
    override fun invoke(it: GreatValueCardChildrenProduct): Boolean {
        return !it.partType.isNullOrBlank()
    }
}
