/*
 * A drop-down panel container that is filled with either a filter view or a sort list, passing its
 * fillBottom and isFromOrder flags to each child as it is built.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.widget.LinearLayout
import app.storefilter.StoreFilterListener
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreSortFilterList

class OrderStoreDropDownView(context: Context?) : LinearLayout(context) {
    var selectItems: String? = null
    var fillBottom = false
    var isFromOrder = false
    /**
     * 显示过滤内容
     */
    fun bindFilterList(
        list: List<StoreFilterItemList>,
        listener: StoreFilterListener
    ) {
        // isFromOrder and fillBottom are read only at construction, so setFromOrderData must be
        // called before binding. Each bind call adds another child without removing earlier ones.
        val itemsView = StoreOrderDropFilterView(context, listener, list, fillBottom,isFromOrder)
        addView(itemsView)
    }

    /**
     * 显示排序方式
     */
    fun bindSortList(
        list: List<StoreSortFilterList.ChildSortFilter>,
        listener: StoreFilterListener, position: Int
    ) {
        val sortFilterView = OrderStoreDropDownSortListView(context, listener, list, position,isFromOrder)
        addView(sortFilterView)
    }

    fun unExpand() {}
    fun expand(originSelectItems: String) {
        selectItems = originSelectItems
    }
    fun setFromOrderData(isFromOrder:Boolean){
        this.isFromOrder=isFromOrder
    }
}
