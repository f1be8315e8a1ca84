/*
 * A drop-down panel for the store list that appends a filter view or a string-based sort list on
 * each bind call, never removing earlier children. expand only records the selection string.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.widget.LinearLayout
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import app.storefilter.StoreFilterListener as OnFilterDoneListener

class StoreDropDownCellView(context: Context?) : LinearLayout(context) {
    var selectItems: String? = null
    // 临时的选择内容
    private var tempSelectItems: String? = null
    /**
     * 显示过滤内容
     */
    fun bindFilterList(list: List<StoreFilterItemList>,
                       listener: OnFilterDoneListener) {
        val itemsView = StoreDropFilterView(context, listener, list)
        addView(itemsView)
    }

    /**
     * 显示排序方式
     */
    fun bindSortList(list : List<String>,
                     listener: OnFilterDoneListener, position: Int) {
        // The names are copied into a new mutable list, so the sort view does not get the caller's
        // list object.
        val sortFilterView = StoreDropDownSortListView(context, listener, list.toMutableList(), position)
        addView(sortFilterView)
    }

    fun unExpand() {}
    fun expand(originSelectItems: String) {
        selectItems = originSelectItems
    }
}
