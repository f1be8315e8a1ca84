package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

/**
 * Sorts [NewCategoryItem] by the index of each one's `packageType` in [packageTypes].
 */
class PackageTypeComparator<T>(
    private val packageTypes: List<String>,
) : Comparator<NewCategoryItem> {

    /**
     * A packageType missing from the list has index -1, so it sorts before every listed type. Ties
     * keep their input order only under a stable sort.
     */
    override fun compare(
        o1: NewCategoryItem,
        o2: NewCategoryItem,
    ): Int =
        compareValues(
            packageTypes.indexOf(o1.packageType),
            packageTypes.indexOf(o2.packageType),
        )
}
