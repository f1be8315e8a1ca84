/*
 * Works like the plain sort drop-down ListView, but also passes isFromOrder to SortAdapter through
 * setIsFromOrder. Here the listener is set before the selected position, and each tap reports the
 * option text and index to onFilterSortType. All setup runs from init, after the property
 * initializers for mSortList and onFilterDoneListener.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ListView
import cn.DorteMex.widget.store.adapter.SortAdapter
import app.storefilter.StoreFilterListener

/**
 * @describe 附近门店筛选下拉 ListView
 */
class StoreOrderDropDownSortListView(
	context: Context,
	onOrderFilterDoneListener: StoreFilterListener,
	sortList: MutableList<String>,
	private var position: Int,
	private var isFromOrder: Boolean,
) : ListView(context) {

	private var mSortAdapter: SortAdapter? = null
	private var onFilterDoneListener: StoreFilterListener = onOrderFilterDoneListener
	var mSortList: MutableList<String>? = sortList

	init {
		initView()
	}

	fun initView() {
		setBackgroundColor(Color.WHITE)
		divider = null
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		mSortAdapter = SortAdapter(context, mSortList)
		mSortAdapter?.setIsFromOrder(isFromOrder)
		// The lambda's position is the tapped row, not the constructor's position. A null
		// mSortList sends an empty string.
		mSortAdapter?.setListener { position -> onFilterDoneListener.onFilterSortType(mSortList?.get(position) ?: "", position) }
		mSortAdapter?.setCurSelectPosition(position)
		adapter = mSortAdapter
		mSortAdapter?.notifyDataSetChanged()
	}
}
