/*
 * Builds the three pages of a store dropdown menu: position 0 is the area list, 1 the sort list
 * and 2 the filter panel, while any other position returns the container's existing child at that
 * index. The setters store data that the page builders read. Filter items and mode therefore only
 * affect pages built after they are set, while setAreaList and setSortList also refresh an area or
 * sort adapter that already exists. User choices leave only through doneListener, and each
 * callback is skipped while it is null. In the area data, the first entry fills the city header
 * and the rest form the district list.
 */
package cn.DorteMex.widget.store.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.widget.store.StoreFilterCallback

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TireDropDownMenuAdapter(var context: Context?, var titles: Array<String>, var doneListener: FilterDoneListener?) : DropDownMenuAdapterBase {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var areaRecyclerView: RecyclerView? = null
    /**
     * Assigned only in createAreaView, before areaAdapter is created. setAreaList touches it only
     * when areaAdapter is non-null, so it is read only after assignment.
     */
    private lateinit var cityTextView: TextView
    /**
     * Read only when the area page is built, so a later setFilterMode does not change a
     * StoreAreaAdapter that already exists.
     */
    private var type: Int = 0

    private var sortNames: List<String>? = null


    private var areas: List<StoreListAreaBean>? = null
    private var areaAdapter: StoreAreaAdapter? = null

    var filterGroups: ArrayList<StoreFilterItemList>? = null

    override fun setFilterOptions(filtrationList: List<String>?, oilList: List<String>?, tireList: List<String>?, shopServer: List<String>?) {
        // do nothing
    }

    override fun createPage(position: Int, parentContainer: FrameLayout): View? {
        var result = parentContainer.getChildAt(position)
        when (position) {
            0 -> result = createAreaView(parentContainer)
            1 -> result = createSortView()
            2 -> result = createFilterView(parentContainer)
            else -> {
                // do nothing
            }
        }
        return result
    }

    /**
     * One instance serves every filter page built, and each build re-feeds it from filterGroups.
     */
    private val filterAdapter: OrderTireFilterAdapter = OrderTireFilterAdapter()
    private var sortAdapter: SortAdapter? = null

    /**
     * onFilterSortType, onChangeCity and onFilterArea, used below, are not declared here and come
     * from StoreFilterCallback.
     */
    interface FilterDoneListener : StoreFilterCallback {
        fun onFilter(filterList: ArrayList<HashMap<String, Any>>)
    }

    /**
     * Page count and titles both come from titles, and a position outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): String? = titles[position]

    override fun getCount2(): Int = titles.size

    /**
     * Maps a sort label to the code sent to the listener; for example, 累计安装 gives Install, while a
     * null, empty or unlisted label gives null.
     */
    private fun toSortCode(sort: String?): String? {
        if (TextUtils.isEmpty(sort)) return null
        return when (sort) {
            "等级优先（5级最高）" -> "TuhuLevel"
            "累计安装" -> "Install"
            "评分最高" -> "Grade"
            "附近优先" -> ""
            "默认排序" -> "HuShi"
            else -> null
        }
    }

    /**
     * Each call makes a new ListView and replaces sortAdapter. Tapping row i selects that row,
     * redraws the list and sends the code for sortNames[i], or null when sortNames is null.
     */
    private fun createSortView(): View {
        val sortListView = ListView(context)
        sortListView.divider = null
        sortListView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sortAdapter = SortAdapter(context, sortNames)
        sortAdapter?.setListener { i ->
            sortAdapter?.setCurSelectPosition(i)
            sortAdapter?.notifyDataSetChanged()
            if (doneListener != null) {
                doneListener?.onFilterSortType(toSortCode(sortNames?.get(i) ?: ""))
            }
        }
        sortListView.adapter = sortAdapter
        sortAdapter?.notifyDataSetChanged()
        return sortListView
    }

    private fun createFilterView(parentContainer: FrameLayout): View {
        val view = inflater.inflate(R.layout.layout_order_tire_filter, parentContainer, false)
        val tvActivityStoreFiltrationReset = view.findViewById<TextView>(R.id.tv_activity_store_filtration_reset)
        val tvActivityStoreFiltrationConfirm = view.findViewById<TextView>(R.id.tv_activity_store_filtration_confirm)
        val rvFilterLayout = view.findViewById<RecyclerView>(R.id.rv_filter_layout)
        filterAdapter.setFiltration(filterGroups ?: emptyList())
        rvFilterLayout.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        rvFilterLayout.adapter = filterAdapter
        // Reset unticks the selections and at once reports the request built afterwards, so no
        // confirm tap is needed.
        tvActivityStoreFiltrationReset.setOnClickListener { // 清空选择
            filterAdapter.reset()
            doneListener?.onFilter(filterAdapter.filterRequest())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Confirm sends whatever filterRequest builds from the current selections.
        tvActivityStoreFiltrationConfirm.setOnClickListener {
            doneListener?.onFilter(filterAdapter.filterRequest())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return view
    }

    private fun createAreaView(parentContainer: FrameLayout): View {
        val view = inflater.inflate(R.layout.layout_store_list_area_view, parentContainer, false)
        areaRecyclerView = view.findViewById(R.id.lv_activity_store_list_area)

        view.findViewById<RelativeLayout>(R.id.ll_activity_store_list_change_city)
                .setOnClickListener {
                    if (doneListener != null) {
                        doneListener?.onChangeCity()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

        cityTextView = view.findViewById(R.id.tv_activity_store_list_city)
        view.findViewById<View>(R.id.ll_activity_store_list_change_city_count).visibility = View.GONE

        areaAdapter = StoreAreaAdapter(context, type)
        areaAdapter?.setHideCount(true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        areaRecyclerView?.layoutManager = layoutManager
        areaRecyclerView?.setHasFixedSize(true)
        areaRecyclerView?.adapter = areaAdapter
        // A copy of areas without its first entry, which becomes the header text instead; areas
        // itself is left untouched. For example, [C, A, B] shows C in the header above the list
        // [A, B].
        val regionBeans = ArrayList(areas ?: emptyList())

        if (regionBeans.size > 0) regionBeans.removeAt(0)
        if ((areas?.size ?: 0) > 0) {
            cityTextView.text = areas?.get(0)?.region ?: ""
        }

        areaAdapter?.setData(regionBeans)
        areaAdapter?.notifyDataSetChanged()
        // A district tap resets the header text color and reports that district.
        areaAdapter?.setOnAreaClickListener { area, _ ->
            cityTextView.setTextColor(Color.parseColor("#333333"))
            if (doneListener != null) {
                doneListener?.onFilterArea(area)
            }
        }

        // The header tap switches to the other color and reports areas[0], but only when areas is
        // non-empty.
        cityTextView.setOnClickListener {
            cityTextView.setTextColor(Color.parseColor("#DF3448"))
            if (doneListener != null) {
                if (areas != null && areas!!.size > 0) {
                    doneListener?.onFilterArea(areas!![0])
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        return view
    }

    override fun setFilterMode(type: Int) {
        this.type = type
    }

    /**
     * Copies filters into a fresh list, so a filter page already built keeps its old data until it
     * is built again.
     */
    override fun setFilterItems(filters: List<StoreFilterItemList>?) {
        filterGroups = ArrayList()
        filterGroups?.addAll(filters ?: emptyList())
    }

    /**
     * Also moves an existing sort adapter's selection back to the first row; before the sort page
     * exists, the list is only stored.
     */
    override fun setSortList(list: List<String>?) {
        sortNames = list
        sortAdapter?.setCurSelectPosition(0)
        sortAdapter?.setSortList(sortNames)
    }

    /**
     * Until the area page exists, the list is only stored for createAreaView. After that, the
     * header, district list and click listener are refreshed the same way as there, and the list
     * jumps to the top.
     */
    override fun setAreaList(list: List<StoreListAreaBean>?) {
        this.areas = list

        if (areaAdapter != null) {
            run {
                if ((areas?.size ?: 0) > 0) {
                    cityTextView.text = areas?.get(0)?.region ?: ""
                }
            }
            val regionBeans = ArrayList(areas ?: emptyList())
            if (regionBeans.size > 0) regionBeans.removeAt(0)
            areaAdapter?.setData(regionBeans)
            areaAdapter?.notifyDataSetChanged()

            areaAdapter?.setOnAreaClickListener { area, _ ->
                cityTextView.setTextColor(Color.parseColor("#333333"))
                if (doneListener != null) {
                    doneListener?.onFilterArea(area)
                }
            }
            val isLayoutManager = areaRecyclerView?.layoutManager
            if (isLayoutManager is LinearLayoutManager) {
                areaRecyclerView?.scrollToPosition(0)
                // An offset of 0 pins the first row to the top edge instead of only bringing it
                // into view.
                isLayoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * Does nothing before the area page exists; otherwise it marks the district as selected and
     * redraws the list.
     */
    override fun scrollToRegion(district: String?) {
        if (areaAdapter == null) return
        areaAdapter?.setSelectedRegion(district)
        areaAdapter?.notifyDataSetChanged()
        if (areas == null || areas!!.isEmpty()) return
        // Trimmed the same way as the adapter's data, so index i here equals the adapter position.
        // For example, areas [C, A, B] with district B give i = 1, and that row is scrolled to the
        // top. The header name and unmatched names cause no scroll.
        val clone = ArrayList(areas!!)
        if (clone.size > 0) {
            clone.removeAt(0)
        }

        val regions = clone
        for (i in regions.indices) {
            val regionBean = regions[i]
            if (TextUtils.equals(district, regionBean.region)) {
                val layoutManager = areaRecyclerView?.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    areaRecyclerView?.scrollToPosition(i)
                    layoutManager.scrollToPositionWithOffset(i, 0)
                }
                break
            }
        }
    }

}
