/*
 * Supplies the two pages of a store-list tab pane. Position 0 is a ListView of sort labels driven
 * by SortAdapter, and position 1 is a filter panel whose RecyclerView uses StoreTabFilterAdapter,
 * with reset and confirm buttons. Sort choices are turned into query keys by sortToKey and passed
 * to onSortSelected, while reset and confirm pass filterRequest() to onFilter. Until
 * createSortView runs, sortAdapter is null, so setSortPosition does nothing.
 */
package cn.DorteMex.widget.store.tabStoreListFilter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.widget.store.adapter.StoreTabFilterAdapter
import cn.DorteMex.widget.store.adapter.SortAdapter

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class StoreFilterTabPager(
    var context: Context?,
    var titles: Array<String>,
    var doneListener: FilterDoneListener?
) : TabPager {

    /**
     * A single adapter serves the pager for its whole life; each createFilterView reattaches it,
     * so reset and confirm act on the same object.
     */
    var filterAdapter: StoreTabFilterAdapter
    var filterItems: ArrayList<StoreFilterItemList>? = null
    var inflater: LayoutInflater? = LayoutInflater.from(context)
    private var sortList: List<String>? = null
    private var sortAdapter: SortAdapter? = null

    init {
        filterAdapter = StoreTabFilterAdapter()
    }

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }

    override fun setSortPosition(position: Int) {
        // Before the sort page exists there is nothing to highlight, and the listener is not
        // called either.
        val adapter = sortAdapter ?: return
        adapter.setCurSelectPosition(position)
        adapter.notifyDataSetChanged()
        if (doneListener != null) {
            // Example: with three sort labels, position 2 reports that label's key, while 3 or -1
            // reaches the fallback below.
            if (position >= 0 && position < (sortList?.size ?: 0)) {
                doneListener?.onSortSelected(sortToKey(sortList?.get(position) ?: ""))
                return
            }
            // out-of-range positions fall back to sorting by distance
            doneListener?.onSortSelected(sortToKey("附近优先"))
        }
    }

    override fun getCount2(): Int {
        return titles.size
    }

    override fun createPage(position: Int, parentContainer: FrameLayout): View? {
        // Starts from the existing child at this position, and any position other than 0 or 1
        // returns that child or null.
        var view: View? = parentContainer.getChildAt(position)
        when (position) {
            0 -> {
                view = createSortView()
            }
            1 -> {
                view = createFilterView(parentContainer)
            }
        }
        return view
    }

    fun createFilterView(parentContainer: FrameLayout): View? {
        val view = inflater?.inflate(R.layout.layout_store_tab_filter, parentContainer, false)
        val mHrFiltrationReset =
            view?.findViewById<THDesignButtonView>(R.id.tv_activity_store_filtration_reset)
        val mHrFiltrationConfirm =
            view?.findViewById<THDesignButtonView>(R.id.tv_activity_store_filtration_confirm)
        val mRvFilterLayout = view?.findViewById<RecyclerView>(R.id.rv_filter_layout)

        // A null filterItems binds an empty list, so the panel shows no groups.
        filterAdapter.setFiltration(filterItems ?: listOf())
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        mRvFilterLayout?.apply {
            layoutManager = manager
            adapter = filterAdapter
        }
        mHrFiltrationReset?.setOnClickListener(::onResetClick)
        mHrFiltrationConfirm?.setOnClickListener(::onConfirmClick)
        return view
    }

    fun createSortView(): View {
        val listFilter = ListView(context)
        listFilter.setBackgroundColor(Color.WHITE)
        listFilter.divider = null
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        listFilter.layoutParams = layoutParams
        // The adapter is kept so setSortPosition and setSortList can reach it later, and building
        // the page again replaces it.
        val adapter = SortAdapter(context, sortList).also { sortAdapter = it }
        listFilter.adapter = adapter
        adapter.setListener(::onSortItemSelected)
        adapter.notifyDataSetChanged()
        return listFilter
    }

    fun getFilterRequest(): java.util.ArrayList<HashMap<String, Any>> {
        return filterAdapter.filterRequest()
    }

    private fun sortToKey(sort: String?): String? {
        // Null or empty input gives null, as does any label missing from the table below, so
        // onSortSelected can receive null.
        if (TextUtils.isEmpty(sort)) {
            return null
        }
        return when (sort) {
            "附近优先" -> "distance"
            "综合排序" -> "default"
            "累计安装" -> "installQuantity"
            "评分最高" -> "commentRate"
            "等级优先（5级最高）" -> "level"
            else -> null
        }
    }

    fun resetFilter() {
        filterAdapter.reset()
    }

    fun setSortList(sortList: List<String>?) {
        this.sortList = sortList
        // The highlight returns to the first row whenever the labels change; before the sort page
        // exists, only the field is updated, and createSortView reads it.
        sortAdapter?.setCurSelectPosition(0)
        sortAdapter?.setSortList(sortList)
    }

    @SensorsDataInstrumented
    private fun onResetClick(v: View?) {
        // The cleared request goes out at once, without waiting for a confirm tap.
        filterAdapter.reset()
        doneListener?.onFilter(filterAdapter.filterRequest())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

    @SensorsDataInstrumented
    private fun onConfirmClick(v: View?) {
        // Chip taps report nothing on their own; the selections reach the listener only here or on
        // reset.
        doneListener?.onFilter(filterAdapter.filterRequest())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onSortItemSelected(position: Int) {
        sortAdapter?.let {
            it.setCurSelectPosition(position)
            it.notifyDataSetChanged()
        }
        // A null sortList becomes an empty string, which sortToKey turns into null.
        doneListener?.onSortSelected(sortToKey(sortList?.get(position) ?: ""))
    }
}
