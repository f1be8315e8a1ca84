/*
 * Shows a list of sort options as a white ListView with no dividers and reports the user's pick to
 * a StoreFilterListener. The constructor's sortList supplies both the names shown by SortAdapter
 * and the objects handed to the listener. The adapter's row index therefore maps straight back
 * into sortList.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.view.ViewGroup
import android.widget.ListView
import app.storefilter.StoreFilterListener
import cn.DorteMex.domain.store.bean.StoreSortFilterList
import cn.DorteMex.widget.store.adapter.SortAdapter

class OrderStoreDropDownSortListView @JvmOverloads constructor(
    context: Context,
    onOrderFilterDoneListener: StoreFilterListener,
    var sortList: List<StoreSortFilterList.ChildSortFilter>,
    private var position: Int, private var isFromOrder: Boolean
) : ListView(
    context
) {

    /**
     * Declared with its null initializer above the init block, so that initializer runs first; if
     * the init block were placed above it, the initializer would wipe out the adapter set by
     * initView.
     */
    private var mSortAdapter: SortAdapter? = null

    private var onFilterDoneListener: StoreFilterListener? = onOrderFilterDoneListener

    init {
        initView()
    }

    fun initView() {
        setBackgroundColor(-0x1)
        divider = null
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val sortNameList: MutableList<String> = ArrayList()
        for (item in sortList) {
            sortNameList.add(item.sortName)
        }
        mSortAdapter = SortAdapter(context, sortNameList)
        mSortAdapter!!.setIsFromOrder(isFromOrder)
        // The lambda's position is the clicked row; it shadows the constructor's position, which
        // is only the initially selected row.
        mSortAdapter?.setListener { position ->
            if (onFilterDoneListener != null) {
                onFilterDoneListener!!.onSortInfo(sortList[position], position)
            }
        }
        mSortAdapter?.setCurSelectPosition(position)
        adapter = mSortAdapter
        mSortAdapter?.notifyDataSetChanged()
    }
}
