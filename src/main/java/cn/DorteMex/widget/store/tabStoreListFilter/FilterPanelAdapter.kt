/*
 * Builds the pages of a two-tab filter panel. Page 0 is a plain ListView of sort labels backed by
 * SortAdapter, and page 1 is an inflated layout holding a RecyclerView of filter groups with reset
 * and confirm buttons. Sort labels are turned by toSortKey into keys for
 * FilterCallback.onFilterSortType, while both buttons pass FilterGroupAdapter's collected
 * selections to onFilter. filterItems must be set before page 1 is created. setSortList works
 * before or after page 0 exists, but setSortPosition does nothing until that page is built.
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
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.widget.store.adapter.FilterGroupAdapter
import cn.DorteMex.widget.store.adapter.SortAdapter

class FilterPanelAdapter(
        context: Context?, titles: Array<String>, onFilterDoneListener: FilterCallback?) : TabPager {

    var context: Context? = null
    var titles: Array<String>
    var filterItems: ArrayList<StoreFilterItemList>? = null
    private var listener: FilterCallback? = null
    private var inflater: LayoutInflater? = null
    private var sortAdapter: SortAdapter? = null
    private var sortTypes: List<String>? = null

    init {
        this.context = context
        this.titles = titles
        this.listener = onFilterDoneListener
        inflater = LayoutInflater.from(context)
    }

    /**
     * A single instance, so every filter page created reuses the same adapter and its selection
     * state.
     */
    private val filterAdapter = FilterGroupAdapter()

    private fun createFilterView(parentContainer: FrameLayout): View? {
        val view: View? = inflater?.inflate(R.layout.layout_order_tire_filter, parentContainer, false)
        val tvFilterFirstItem = view?.findViewById<TextView>(R.id.tv_activity_store_filtration_reset)
        val tvFilterSecondItem = view?.findViewById<TextView>(R.id.tv_activity_store_filtration_confirm)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_filter_layout)
        // filterItems is read only here, when the page is built, and null becomes an empty list;
        // later changes to the field do not reach an existing page.
        filterAdapter.setFilterGroups(filterItems ?: emptyList())
        recyclerView?.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView?.adapter = filterAdapter
        // Reset reports the collected filters right away, so the listener sees the cleared state
        // without the confirm button being pressed.
        tvFilterFirstItem?.setOnClickListener {
            filterAdapter.clearSelections()
            listener?.onFilter(filterAdapter.collectSelectedFilters())
        }
        tvFilterSecondItem?.setOnClickListener {
            listener?.onFilter(filterAdapter.collectSelectedFilters())
        }
        return view
    }

    private fun createSortView(): View {
        val listView = ListView(context).apply {
            setBackgroundColor(Color.WHITE)
            divider = null
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The adapter is created with whatever sortTypes holds now; setSortList keeps it in step
        // afterwards.
        sortAdapter = SortAdapter(context, sortTypes)
        listView.adapter = sortAdapter
        this.sortAdapter?.setListener { position ->
            onSortItemSelected(position)
        }
        sortAdapter?.notifyDataSetChanged()
        return listView
    }

    /**
     * Highlights the tapped row, then reports its key. If sortTypes is null, the label becomes an
     * empty string and the key becomes null.
     */
    private fun onSortItemSelected(position: Int) {
        sortAdapter?.setCurSelectPosition(position)
        sortAdapter?.notifyDataSetChanged()
        listener?.onFilterSortType(toSortKey(sortTypes?.get(position).orEmpty()))
    }

    /**
     * Maps a display label to a sort key, so "附近优先" gives "distance". Null, empty or unknown
     * labels give null.
     */
    private fun toSortKey(sort: String?): String? {
        if (TextUtils.isEmpty(sort)) return null
        return when (sort) {
            "综合排序" -> "default"
            "附近优先" -> "distance"
            "评分最高" -> "commentRate"
            "等级优先（5级最高）" -> "level"
            "累计安装" -> "installQuantity"
            else -> null
        }
    }

    override fun getPageTitle(position: Int): String? {
        return titles[position]
    }

    override fun getCount2(): Int {
        return titles.size
    }

    /**
     * When page 0 already exists, its adapter gets the new list with the first row selected;
     * otherwise the list is only stored for createSortView.
     */
    fun setSortList(list: List<String>?) {
        sortTypes = list
        sortAdapter?.apply {
            setCurSelectPosition(0)
            setSortList(list)
        }
    }

    /**
     * Positions 0 and 1 build a fresh view on every call. Any other position returns the
     * container's existing child at that index, which is null if there is none.
     */
    override fun createPage(position: Int, parentContainer: FrameLayout): View? {
        var view: View? = parentContainer.getChildAt(position)
        when (position) {
            0 -> view = createSortView()
            1 -> view = createFilterView(parentContainer)
        }
        return view
    }

    /**
     * The highlight is set even when no listener is present. Only the reported key depends on the
     * range check.
     */
    override fun setSortPosition(position: Int) {
        if (sortAdapter == null) return
        sortAdapter?.setCurSelectPosition(position)
        sortAdapter?.notifyDataSetChanged()
        if (listener == null) return
        // For an out-of-range position the key falls back to "distance". For example, position 5
        // with three labels, or position -1, still reports "distance".
        if (position in 0 until (sortTypes?.size ?: 0)) {
            listener?.onFilterSortType(toSortKey(sortTypes?.get(position).orEmpty()))
        } else {
            listener?.onFilterSortType(toSortKey("附近优先"))
        }
    }
}
