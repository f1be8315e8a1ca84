/*
 * Supplies two pages to a TabPager: position 0 is a white ListView of sort labels backed by
 * SortAdapter, and position 1 is an inflated filter layout whose RecyclerView shows filterItems
 * through one FilterGroupAdapter. Picking a sort row, or calling setSortPosition, maps the row's
 * label to a sort key and sends it to onFilterSortType. Reset and confirm both send the adapter's
 * collected selections to onFilter. Each page reads sortList or filterItems only when it is
 * created, so they should be set before then.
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
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.widget.store.adapter.FilterGroupAdapter
import cn.DorteMex.widget.store.adapter.SortAdapter
import cn.DorteMex.widget.store.tabStoreListFilter.TabPager

/**
 * 门店筛选适配器
 */
class StoreFilterTabAdapter(
    var context: Context?,
    var titles: Array<String>,
    private var listener: OnFilterListener?,
) : TabPager {
    private var inflater: LayoutInflater? = LayoutInflater.from(this.context)
    private var sortList: List<String>? = null
    /**
     * Null until createSortView runs; before that setSortList only stores the list, and
     * setSortPosition returns without notifying.
     */
    private var sortAdapter: SortAdapter? = null
    var filterItems: ArrayList<StoreFilterItemList>? = null
    /**
     * Created once, so every filter page built and both buttons use this same adapter.
     */
    private val filterAdapter = FilterGroupAdapter()
    override fun getPageTitle(position: Int): String? {
        return titles[position]
    }

    override fun getCount2(): Int {
        return titles.size
    }

    fun setSortList(list: List<String>?) {
        sortList = list
        // Resets the highlight to the first row so it doesn't keep an index from the previous
        // list.
        sortAdapter?.curSelectPosition = 0
        sortAdapter?.sortList = list
    }

    override fun createPage(position: Int, parentContainer: FrameLayout): View? {
        // Only positions other than 0 and 1 return this; for example, position 2 gives the
        // container's third child, or null if there is none.
        var convertView: View? = parentContainer.getChildAt(position)
        if (position == 0) {
            convertView = createSortView()
        } else if (position == 1) {
            convertView = createFilterView(parentContainer)
        }
        return convertView
    }

    private fun createSortView(): View {
        val listView = ListView(context)
        listView.setBackgroundColor(Color.WHITE)
        listView.divider = null
        listView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Rebuilt on every call, which replaces the adapter that setSortList and setSortPosition
        // update.
        sortAdapter = SortAdapter(context, sortList)
        listView.adapter = sortAdapter
        sortAdapter?.setListener { position ->
            sortAdapter?.curSelectPosition = position
            sortAdapter?.notifyDataSetChanged()
            if (listener != null) {
                // A null sortList yields "", which sortTypeToValue turns into null.
                listener?.onFilterSortType(sortTypeToValue(sortList?.get(position) ?: ""))
            }
        }
        sortAdapter?.notifyDataSetChanged()
        return listView
    }

    private fun createFilterView(parentContainer: FrameLayout): View? {
        val convertView = inflater?.inflate(R.layout.layout_order_tire_filter, parentContainer, false)
        val tvReset = convertView?.findViewById<TextView>(R.id.tv_activity_store_filtration_reset)
        val tvConfirm = convertView?.findViewById<TextView>(R.id.tv_activity_store_filtration_confirm)
        val rvFilter = convertView?.findViewById<RecyclerView>(R.id.rv_filter_layout)
        // A null filterItems shows an empty list.
        filterAdapter.setFilterGroups(filterItems ?: emptyList())
        val layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }

        rvFilter?.layoutManager = layoutManager
        rvFilter?.adapter = filterAdapter
        tvReset?.setOnClickListener {
            filterAdapter.let {
                // Clearing happens first, so onFilter receives the selections as they stand after
                // the reset.
                filterAdapter.clearSelections()
            }
            listener?.onFilter(filterAdapter.collectSelectedFilters())
        }
        tvConfirm?.setOnClickListener {
            // Reports the current selections without clearing them.
            listener?.onFilter(filterAdapter.collectSelectedFilters())
        }
        return convertView
    }

    /**
     * Maps a displayed label to its sort key. For example, "累计安装" gives "installQuantity". An
     * empty label, a null label or any label not listed gives null.
     */
    private fun sortTypeToValue(sort: String?): String? {
        return if (TextUtils.isEmpty(sort)) {
            null
        } else when (sort) {
            "综合排序" -> "default"
            "评分最高" -> "commentRate"
            "等级优先（5级最高）" -> "level"
            "附近优先" -> "distance"//默认
            "累计安装" -> "installQuantity"

            else -> null
        }
    }

    override fun setSortPosition(position: Int) {
        // If the sort page hasn't been created, the method returns here, and the listener is not
        // called.
        sortAdapter?.let {
            it.curSelectPosition = position
            sortAdapter?.notifyDataSetChanged()
        } ?: return

        if (listener == null) return
        listener?.onFilterSortType(
            if (position < 0 || position >= (sortList?.size ?: 0)){
                sortTypeToValue("附近优先")
            }else sortTypeToValue(sortList?.get(position) ?: "")
        )
    }

}
