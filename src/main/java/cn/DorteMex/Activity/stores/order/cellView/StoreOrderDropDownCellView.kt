/*
 * A container that adds one drop-down panel to itself: area, sort or filter. isFromOrder and
 * fillBottom are read only when a bind method builds its panel, so setFromOrderData and fillBottom
 * must be set before binding. Each bind call adds a new child and never removes earlier ones.
 * expand only records the selection string, and unExpand does nothing.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.widget.LinearLayout
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import app.storefilter.StoreFilterListener

class StoreOrderDropDownCellView(context: Context?) : LinearLayout(context) {

    //当前选项
    var selectItems: String? = null

    //临时选中的
    private var tempSelectItems: String? = null

    // 附近门店 跳转到 我的订单
    var isFromOrder = false

    // 是否填充底部背景
    var fillBottom = false


    fun bindAreaList(list: List<StoreListAreaBean>, listener: StoreFilterListener, district: String?) {
        addView(StoreOrderDropAreaListView(context, listener, list, district))
    }

    /**
     * The position is the sort row shown as selected when the panel opens.
     */
    fun bindSortList(list: MutableList<String>, listener: StoreFilterListener, position: Int) {
        addView(StoreOrderDropDownSortListView(context, listener, list, position, isFromOrder))
    }

    fun bindFilterList(list: List<StoreFilterItemList>, listener: StoreFilterListener) {
        addView(StoreOrderDropFilterView(context, listener, list, fillBottom, isFromOrder))
    }

    fun expand(originSelectItems: String) {
        selectItems = originSelectItems
    }

    fun unExpand() {}

    fun setFromOrderData(isFromOrder: Boolean) {
        this.isFromOrder = isFromOrder
    }

}
