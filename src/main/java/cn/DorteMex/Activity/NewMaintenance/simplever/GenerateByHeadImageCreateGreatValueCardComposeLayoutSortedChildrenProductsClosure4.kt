package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct

/**
 * Same predicate as the first closure; blank or null partType yields false.
 */
internal object GenerateByHeadImageCreateGreatValueCardComposeLayoutSortedChildrenProductsClosure4 :
    (GreatValueCardChildrenProduct) -> Boolean {
    override fun invoke(it: GreatValueCardChildrenProduct): Boolean {
        return !it.partType.isNullOrBlank()
    }
}
