/*
 * Inflates the filter panel layout into this LinearLayout and shows the given filter groups in a
 * vertical RecyclerView backed by OrderTireFilterAdapter. The reset and confirm buttons both
 * report the adapter's current filterList through onFilter, so selections live in the adapter
 * rather than in this view. The init block must create the inflater and the adapter before
 * initView runs, because initView uses both.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.widget.store.adapter.OrderTireFilterAdapter
import app.storefilter.StoreFilterListener as OnFilterDoneListener

/**
 * @describe 附近门店筛选下拉框view
 */
class StoreDropFilterView(
    context: Context,
    private var onFilterDoneListener: OnFilterDoneListener,
    filterList: List<StoreFilterItemList>
) : LinearLayout(context) {

    var position = 0
    private lateinit var mLayoutInflater: LayoutInflater
    private lateinit var mFilterAdapter: OrderTireFilterAdapter
    var filterList: List<StoreFilterItemList>? = filterList

    init {
        mLayoutInflater = LayoutInflater.from(context)
        mFilterAdapter = OrderTireFilterAdapter()
        mLayoutInflater = LayoutInflater.from(context)
        initView()
    }

    fun initView() {
        val rootView = mLayoutInflater.inflate(R.layout.layout_order_tire_filter, this, true)
        val tvReset = rootView.findViewById<THDesignButtonView>(R.id.tv_activity_store_filtration_reset)
        val tvConfirm = rootView.findViewById<THDesignButtonView>(R.id.tv_activity_store_filtration_confirm)
        val rvFilter = rootView.findViewById<RecyclerView>(R.id.rv_filter_layout)
        // A null filterList is passed to the adapter as an empty list, so the panel shows no rows
        // instead of failing.
        mFilterAdapter.setFiltration(filterList ?: emptyList())
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rvFilter.layoutManager = mLayoutManager
        rvFilter.adapter = mFilterAdapter
        // Reset reports straight away: after the adapter's reset(), its list goes to the listener,
        // so the caller gets the reset state without pressing confirm.
        tvReset.setOnClickListener {
            mFilterAdapter.reset()
            onFilterDoneListener.onFilter(mFilterAdapter.filterList)
        }
        // Confirm reports the adapter's list exactly as it stands, including any choices made in
        // the RecyclerView rows.
        tvConfirm.setOnClickListener {
            onFilterDoneListener.onFilter(mFilterAdapter.filterList)
        }
    }
}
