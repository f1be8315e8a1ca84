/*
 * A white, divider-less ListView that lists sort options through a SortAdapter, marks the row at
 * the given position as selected, and reports taps to the filter listener. All setup runs from
 * init, which works because the property initializers for mSortList and onFilterDoneListener run
 * before the init block.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ListView
import cn.DorteMex.widget.store.adapter.SortAdapter
import app.storefilter.StoreFilterListener as OnFilterDoneListener

/**
 * @describe 附近门店筛选下拉 ListView
 */
class StoreDropDownSortListView(
	context: Context,
	onOrderFilterDoneListener: OnFilterDoneListener,
	sortList: MutableList<String>,
	private var position: Int,
) : ListView(context) {

	private var mSortAdapter: SortAdapter? = null
	private var onFilterDoneListener: OnFilterDoneListener = onOrderFilterDoneListener
	var mSortList: MutableList<String>? = sortList

	init {
		initView()
	}

	fun initView() {
		setBackgroundColor(Color.WHITE)
		divider = null
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

		mSortAdapter = SortAdapter(context, mSortList)
		mSortAdapter?.setCurSelectPosition(position)
		// The lambda's position is the tapped row and shadows the constructor's position; the
		// listener gets that row's text and index, or an empty string if mSortList is null.
		mSortAdapter?.setListener { position -> onFilterDoneListener.onFilterSortType(mSortList?.get(position) ?: "", position) }
		adapter = mSortAdapter
		mSortAdapter?.notifyDataSetChanged()
	}
}
