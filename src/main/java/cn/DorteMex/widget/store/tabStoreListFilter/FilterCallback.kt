/*
 * Receives a sort key and the selected filter groups from a filter panel.
 */
package cn.DorteMex.widget.store.tabStoreListFilter

interface FilterCallback {
    fun onFilterSortType(sortType: String?)
    fun onFilter(filterList: ArrayList<HashMap<String, Any>>)
}
