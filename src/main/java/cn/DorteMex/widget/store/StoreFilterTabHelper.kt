/*
 * Supplies the pages of a two-tab store filter bar: page 0 is a sort list and page 1 a list of
 * filter label rows with reset and confirm buttons. The TabPager side calls getPageTitle,
 * getCount2 and createPage, and clicks then flow back through the private handlers to
 * OnFilterDoneListener. That listener gets either a sort key from toSortKey or the request maps
 * built by the shared filterAdapter. sortAdapter exists only after createPage(0) has run, so
 * sortTitles and setSortPosition reach the list only once that page is built. filterItems is read
 * each time the filter page is created.
 */
package cn.DorteMex.widget.store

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
import cn.DorteMex.widget.store.adapter.OrderTireFilterAdapter
import cn.DorteMex.widget.store.adapter.SortAdapter
import cn.DorteMex.widget.store.tabStoreListFilter.TabPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class StoreFilterTabHelper(
    var context: Context?,
    // 顶部tab的所有显示
    var titles: Array<String>,
    // 筛选完成回调
    private var listener: OnFilterDoneListener?
) : TabPager {


    // 排序数据
    var sortTitles: List<String>? = null
        set(value) {
            field = value
            // Selection goes back to the first entry whenever the titles change; both calls do
            // nothing while the sort page has not been created.
            sortAdapter?.setCurSelectPosition(0)
            sortAdapter?.setSortList(value)
        }

    private var sortAdapter: SortAdapter? = null

    // filter 的分类数据
    var filterItems: ArrayList<StoreFilterItemList>? = null


    // 用于加载标签筛选的view
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    // 标签筛选的adapter
    private val filterAdapter = OrderTireFilterAdapter()


    private fun onResetClick(view: View?) {
        // Clears every label selection and then reports whatever filterRequest builds, without
        // waiting for confirm.
        filterAdapter.reset()
        listener?.onFilter(filterAdapter.filterRequest())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onConfirmClick(view: View?) {
        listener?.onFilter(filterAdapter.filterRequest())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun onSortItemClick(position: Int) {
        sortAdapter?.setCurSelectPosition(position)
        sortAdapter?.notifyDataSetChanged()
        // A missing title becomes an empty string, which toSortKey turns into a null key.
        listener?.onSortSelected(toSortKey(sortTitles?.get(position) ?: ""))
    }

    override fun getPageTitle(position: Int): String? {
        return titles[position]
    }

    override fun setSortPosition(i: Int) {
        // Before createSortView has run there is no list to update, so the call is dropped and the
        // listener is not told.
        sortAdapter ?: return
        sortAdapter?.setCurSelectPosition(i)
        sortAdapter?.notifyDataSetChanged()
        // Elvis binds tighter than >=, so a null sortTitles compares against 0 and every index
        // falls back; e.g. i = -1, or i = 5 with 3 titles, both report the "附近优先" label, which
        // maps to "distance".
        val key = if (i < 0 || i >= sortTitles?.size ?: 0) {
            "附近优先"
        } else sortTitles?.get(i) ?: ""
        listener?.onSortSelected(toSortKey(key))
    }

    override fun getCount2(): Int {
        return titles.size
    }

    override fun createPage(position: Int, parentContainer: FrameLayout): View? {
        // Positions other than 0 and 1 return the container's existing child at that index, or
        // null if there is none; 0 and 1 always build a fresh view.
        var v = parentContainer.getChildAt(position)
        when (position) {
            0 -> v = createSortView()
            1 -> v = createFilterView(parentContainer)
            else -> {
            }
        }
        return v
    }

    private fun createFilterView(parentContainer: FrameLayout): View? {
        val v = inflater?.inflate(R.layout.layout_order_tire_filter, parentContainer, false)
        val resetButton: THDesignButtonView? =
            v?.findViewById(R.id.tv_activity_store_filtration_reset)
        val confirmButton: THDesignButtonView? =
            v?.findViewById(R.id.tv_activity_store_filtration_confirm)
        val rvFilter: RecyclerView? =
            v?.findViewById(R.id.rv_filter_layout)
        //  filterAdapter是 OrderTireFilterAdapter 的实例
        filterAdapter.setFiltration(filterItems ?: emptyList())
        val llm = LinearLayoutManager(context)
        llm.orientation = RecyclerView.VERTICAL
        rvFilter?.layoutManager = llm
        rvFilter?.adapter = filterAdapter
        // 重置按钮
        resetButton?.setOnClickListener { onResetClick(it) }
        // 确定按钮
        confirmButton?.setOnClickListener { onConfirmClick(it) }
        return v
    }

    private fun createSortView(): View {
        // 初始化排序店铺默认设置

        val mListView = ListView(context)
        mListView.setBackgroundColor(Color.WHITE)
        mListView.divider = null
        mListView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sortAdapter = SortAdapter(context, sortTitles)
        mListView.adapter = sortAdapter
        sortAdapter?.setListener { position -> onSortItemClick(position) }
        sortAdapter?.notifyDataSetChanged()
        return mListView
    }

    /**
     * Maps a sort label shown in the list to its request key; null or empty input and any label
     * not listed yield null, e.g. "评分最高" gives "commentRate".
     */
    private fun toSortKey(sort: String?): String? {
        if (TextUtils.isEmpty(sort)) {
            return null
        }
        when (sort) {
            "附近优先" -> return "distance"
            "累计安装" -> return "installQuantity"
            "评分最高" -> return "commentRate"
            "等级优先（5级最高）" -> return "level"
            "综合排序" -> return "default"
            else -> return null
        }
    }


}
