/*
 * Builds the area picker for the store list. The first area becomes a city header, and the
 * remaining areas go into a RecyclerView through StoreAreaAdapter with counts hidden and the given
 * district preselected. Tapping a row sends that area to onFilterArea and turns the header text
 * dark. Tapping the header sends the first area and turns it red. The change-city row only
 * forwards to onChangeCity.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.widget.store.adapter.StoreAreaAdapter as AreaListAdapter
import app.storefilter.StoreFilterListener

/**
 * @describe 附近门店地区ListView
 */
class StoreOrderDropAreaListView(
	context: Context,
	private var onFilterDoneListener: StoreFilterListener,
	areaList: List<StoreListAreaBean>,
	private var district: String?,
) : FrameLayout(context) {

	/**
	 * Stays 0 in this class and is passed only to the adapter constructor.
	 */
	private var mServiceType = 0
	private var mAreaListAdapter: AreaListAdapter? = null
	private var mAreaRecyclerView: RecyclerView? = null

	private lateinit var mLayoutInflater: LayoutInflater
	private lateinit var tvCity: TextView
	/**
	 * A copy of the caller's list, so later changes to that list do not reach this view.
	 */
	var mAreaList: ArrayList<StoreListAreaBean>? = ArrayList(areaList)

	init {
		mLayoutInflater = LayoutInflater.from(context)
		initView()
	}

	fun initView() {
		// 动态引入布局
		val rootView = mLayoutInflater.inflate(R.layout.layout_store_list_area_view, this, true)
		mAreaRecyclerView = rootView.findViewById(R.id.lv_activity_store_list_area)
		rootView.findViewById<RelativeLayout>(R.id.ll_activity_store_list_change_city).setOnClickListener {
			onFilterDoneListener.onChangeCity()
		}
		tvCity = rootView.findViewById(R.id.tv_activity_store_list_city)
		// The count next to the change-city row is hidden, in line with setHideCount(true) on the
		// adapter.
		rootView.findViewById<View>(R.id.ll_activity_store_list_change_city_count).visibility = GONE
		mAreaListAdapter = AreaListAdapter(context, mServiceType)
		mAreaListAdapter?.setHideCount(true)
		val mLayoutManager = LinearLayoutManager(context)
		mLayoutManager.orientation = LinearLayoutManager.VERTICAL
		mAreaRecyclerView?.layoutManager = mLayoutManager
		mAreaRecyclerView?.setHasFixedSize(true)
		mAreaRecyclerView?.adapter = mAreaListAdapter
		// A second copy is trimmed so that mAreaList keeps its first entry for the header click.
		// For example, areas [A, B, C] give a header of A and rows [B, C].
		val list: ArrayList<StoreListAreaBean> = mAreaList?.let { ArrayList(it) } ?: ArrayList()
		if (list.size > 0) {
			list.removeAt(0)
		}
		// If the list is empty, the header text keeps its layout default and the adapter gets an
		// empty list.
		if ((mAreaList?.size ?: 0) > 0) {
			tvCity.text = mAreaList?.get(0)?.region ?: ""
		}
		mAreaListAdapter?.setData(list)
		// The district may be null and is passed to the adapter unchanged.
		mAreaListAdapter?.setSelectedRegion(district)
		mAreaListAdapter?.notifyDataSetChanged()
		// The second callback argument is ignored. Only the area object is forwarded.
		mAreaListAdapter?.setOnAreaClickListener { area, _ ->
			tvCity.setTextColor(Color.parseColor("#333333"))
			onFilterDoneListener.onFilterArea(area)
		}
		tvCity.setOnClickListener {
			tvCity.setTextColor(Color.parseColor("#DF3448"))
			if (mAreaList?.isNotEmpty() == true) {
				// The isNotEmpty check just above guarantees that index 0 exists, so the !! cannot
				// fail here.
				onFilterDoneListener.onFilterArea(mAreaList!![0])
			}
		}
	}
}
