/*
 * Callbacks for the selected filter entries and the chosen sort-type value.
 */
package cn.DorteMex.widget.store

interface OnFilterListener {
    fun onFilter(filterList: ArrayList<HashMap<String, Any?>>)
    fun onFilterSortType(sortType: String?)
}
