package cn.DorteMex.Activity.stores.searchresult.cell

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import app.storefilter.StoreFilterListener
import cn.DorteMex.Activity.stores.order.cellView.StoreDropDownCellView
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.domain.store.bean.StoreSortFilterList
import cn.dortemex.kf.R
import com.core.android.widget.iconfont.IconFontDrawable
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.dropDown.ContentChosenListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dropdown.Expandable

/**
 * 门店搜索结果-顶部下拉筛选 cell: one tab of the drop-down bar, by "childViewType":
 * the sort list (SORT), a one-tap choice such as "距离优先" (SINGLECHOICE, canExpand false) or the
 * filter panel (FILTER). A choice is published as live data ("live_key_sort" / "live_key_filter",
 * which the store list reads) and the list is asked to reload through the "getStoreList" event.
 */
class StoreSearchDropDownCell : JsonBaseCell<StoreDropDownCellView>(), Expandable, StoreFilterListener {

    companion object {
        const val SORT = "sort"
        const val SINGLECHOICE = "distance"
        const val FILTER = "filter"
        const val FILTER_TITLE = "筛选"

        private const val DISTANCE_FIRST = "距离优先"
        private const val KEY_SORT = "live_key_sort"
        private const val KEY_FILTER = "live_key_filter"
        private const val EVENT_GET_STORE_LIST = "getStoreList"
    }

    private var listener: ContentChosenListener? = null
    private var isExpand = false
    private var selectItems: String? = null
    private var sortPosition = 0
    private val filterList = ArrayList<StoreFilterItemList>()

    override fun added() {
        super.added()
        selectItems = extraData.getString("selectItems")
        val childViewType = extraData.getString("childViewType")
        // The sort tab and the "距离优先" tab exclude each other: choosing one clears the other.
        observeLiveData(KEY_SORT, String::class.java) {
            if (TextUtils.equals(it, DISTANCE_FIRST) && SORT == childViewType) {
                selectItems = null
                sortPosition = -1
                cellView?.selectItems = null
                endContentChosen()
            } else if (!TextUtils.equals(it, DISTANCE_FIRST) && SINGLECHOICE == childViewType) {
                selectItems = null
                endContentChosen()
            }
        }
    }

    override fun canExpand(): Boolean = extraData.getBoolean("canExpand", true)

    override fun expand(contentView: View?) {
        isExpand = true
        // A tab that cannot expand is a one-tap choice: its title becomes the sort value.
        if (!canExpand()) {
            selectItems = extraData.getString("tabTitle")
            setLiveData(KEY_SORT, String::class.java, selectItems)
            setEventData(EVENT_GET_STORE_LIST, Boolean::class.java, true)
            return
        }
        if (contentView is StoreDropDownCellView) {
            contentView.expand(selectItems ?: "")
        }
    }

    override fun unExpand(contentView: View?) {
        isExpand = false
        if (!canExpand()) {
            return
        }
        if (contentView is StoreDropDownCellView) {
            contentView.unExpand()
            selectItems = contentView.selectItems
        }
    }

    override fun setContentListener(listener: ContentChosenListener?) {
        this.listener = listener
    }

    private fun endContentChosen() {
        listener?.endContentChosen(this)
    }

    override fun getShowType(): Int = 0

    override fun getTabContent(): String {
        val tabTitle = extraData.getString("tabTitle") ?: ""
        return if (TextUtils.isEmpty(selectItems)) tabTitle else selectItems!!
    }

    override fun getTabColor(): Int {
        return if (FILTER == extraData.getString("childViewType")) {
            if (TextUtils.equals(selectItems, FILTER_TITLE)) Color.RED else Color.BLACK
        } else {
            if (isExpand) Color.RED else Color.BLACK
        }
    }

    override fun getIconRight(): Drawable? {
        val childViewType = extraData.getString("childViewType")
        return when {
            FILTER == childViewType && TextUtils.equals(selectItems, FILTER_TITLE) ->
                IconFontDrawable.create(parentModule.context, R.xml.icon_font_selected_filter_condition)
            FILTER == childViewType ->
                IconFontDrawable.create(parentModule.context, R.xml.icon_font_filter_condition)
            !canExpand() -> null
            isExpand -> IconFontDrawable.create(parentModule.context, R.xml.icon_font_up_arrow)
            else -> IconFontDrawable.create(parentModule.context, R.xml.icon_font_down_arrow)
        }
    }

    override fun onFilterSortType(sortType: String?, index: Int) {
        selectItems = sortType
        sortPosition = index
        cellView?.selectItems = sortType
        endContentChosen()
        setLiveData(KEY_SORT, String::class.java, sortType)
        setEventData(EVENT_GET_STORE_LIST, Boolean::class.java, true)
    }

    override fun onSortInfo(info: StoreSortFilterList.ChildSortFilter?, index: Int) {
        // The search page's sort tab lists plain strings; onFilterSortType carries the choice.
    }

    override fun onFilter(arrayList: ArrayList<StoreFilterItemList>) {
        val request = filterRequest(arrayList)
        // "筛选" marks an active filter (red tab, selected icon); an empty string shows the title.
        selectItems = if (request.isEmpty()) "" else FILTER_TITLE
        cellView?.selectItems = selectItems
        // Keeps the user's choices so a later bind shows them instead of the JSON defaults.
        filterList.clear()
        filterList.addAll(arrayList)
        endContentChosen()
        setLiveData(KEY_FILTER, ArrayList::class.java, request)
        setEventData(EVENT_GET_STORE_LIST, Boolean::class.java, true)
    }

    override fun onFilterArea(area: StoreListAreaBean?) {
        // The search page has no area tab.
    }

    override fun onChangeCity() {
        // The search page has no area tab.
    }

    /**
     * One request map per group that has a selection: filterType, joinType "Or" and values.
     */
    private fun filterRequest(list: ArrayList<StoreFilterItemList>): ArrayList<HashMap<String, Any>> {
        val result = ArrayList<HashMap<String, Any>>()
        for (item in list) {
            if (item.selectedFilterList.isNullOrEmpty()) continue
            val map = HashMap<String, Any>()
            map["filterType"] = item.parentCode
            map["joinType"] = "Or"
            map["values"] = item.selectedFilterList
            result.add(map)
        }
        return result
    }

    override fun bindView(view: StoreDropDownCellView) {
        super.bindView(view)
        val gson = Gson()
        when (extraData.getString("childViewType")) {
            SORT -> {
                val sortList: List<String> =
                    gson.fromJson(extraData.getString("sortList"), SortListType().type) ?: emptyList()
                view.bindSortList(sortList, this, sortPosition)
            }
            FILTER -> {
                // The JSON list is parsed on the first bind only; later binds keep the choices.
                if (filterList.isEmpty()) {
                    val list: List<StoreFilterItemList>? =
                        gson.fromJson(extraData.getString("filterList"), FilterListType().type)
                    if (list != null) filterList.addAll(list)
                }
                view.bindFilterList(filterList, this)
            }
        }
    }

    class SortListType : TypeToken<List<String>>()

    class FilterListType : TypeToken<List<StoreFilterItemList>>()
}
