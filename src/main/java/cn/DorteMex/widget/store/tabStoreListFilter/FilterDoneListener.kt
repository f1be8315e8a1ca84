/*
 * Callbacks through which the store filter pane reports chosen filters and sort keys.
 */
package cn.DorteMex.widget.store.tabStoreListFilter

interface FilterDoneListener {
    /**
     * 返回参数接口
     */
    fun onFilter(filterRequest: java.util.ArrayList<HashMap<String, Any>>)

    /**
     * 选中排序规则后的回调
     */
    fun onSortSelected(sortQuery: String?)
}
