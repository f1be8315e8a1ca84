/*
 * Drives one tab of a store-list drop-down bar whose role comes from the cell's JSON extra data:
 * childViewType picks a sort list, a filter list or a distance tab. bindView parses the JSON lists
 * and hands them to the cell view with this cell as the callback. The view reports choices back
 * through onFilterSortType or onFilter, which store a label in selectItems, notify the container
 * through endContentChosen and publish the result on a live-data key. The tab text, colour and
 * right icon are all derived from selectItems, isExpand and isFromOrder, and sort and distance
 * tabs watch the shared sort key so a choice in one can clear the other.
 */
package cn.DorteMex.Activity.stores.order.cell

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.stores.order.cellView.StoreDropDownCellView
import cn.DorteMex.Activity.stores.order.cellView.StoreOrderDropDownCellView
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.domain.store.bean.StoreSortFilterList
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.kf.R
import com.core.android.widget.iconfont.IconFontDrawable
import com.google.gson.Gson
import com.dortemex.ui.component.cell.JsonBaseCell
import com.google.gson.reflect.TypeToken
import app.storefilter.StoreFilterListener
import com.dortemex.ui.component.container.dropDown.ContentChosenListener as ContentChooseListener
import dropdown.Expandable
import com.dortemex.ui.component.container.dropDown.ContentChosenCallback as FilterCallback
import app.location.LocationPrefs

class StoreTireOrderDropDownCell :
    JsonBaseCell<StoreOrderDropDownCellView>(), Expandable, FilterCallback,
    StoreFilterListener {
    companion object {
        val TYPE_FILTER = "filter"
        val TYPE_DISTANCE = "distance"
        val TYPE_SORT = "sort"
        val FILTER_TEXT = "筛选"
        const val FILTER_TYPE_COMMON = "common"
        const val FILTER_TYPE_DEFAULT = "default"
    }

    /**
     * Label shown on the tab; null or empty means nothing is chosen, and a filter tab holds
     * FILTER_TEXT here while any filter is active.
     */
    private var selectItems: String? = null
    private var district: String? = null
    /**
     * Index of the chosen sort entry, passed to bindSortList on the next bind; the live-data
     * observer sets it to -1 so no entry is marked.
     */
    private var sortPosition = 0
    private var isExpand = false
    private var listener: ContentChooseListener? = null
    /**
     * Keeps the user's filter state across rebinds, because bindView refills it from JSON only
     * while it is empty.
     */
    private var filterList: ArrayList<StoreFilterItemList> = ArrayList()
    private var isFromOrder = false

    /**
     * Builds one map per group that has a selection, so a fully cleared filter yields an empty
     * list; for example three groups where only one has choices give a single map. The extraData
     * filterType decides the shape: "common" gives parentCode and labelCode, any other value gives
     * filterType, joinType and values.
     */
    private fun filterRequest(filterList: ArrayList<StoreFilterItemList>): ArrayList<HashMap<String, Any>> {
        val filterMapList: ArrayList<HashMap<String, Any>> = ArrayList()
        for (filterItemList in filterList) {
            if (!filterItemList.selectedFilterList.isNullOrEmpty()) {
                val map: HashMap<String, Any> = HashMap()
                if (FILTER_TYPE_COMMON == extraData.getString("filterType")) {
                    map["parentCode"] = filterItemList.parentCode
                    map["labelCode"] = filterItemList.selectedFilterList
                } else {
                    map["filterType"] = filterItemList.parentCode
                    map["joinType"] = "Or"
                    map["values"] = filterItemList.selectedFilterList
                }
                filterMapList.add(map)
            }
        }
        return filterMapList
    }

    /**
     * Reads the district and the initial label, type and order flag from extraData before the
     * observer below is registered, so the observer's checks see this cell's type.
     */
    override fun added() {
        super.added()
        district = LocationPrefs.getPd(parentModule.context, LocationHelper.getAddress())
        selectItems = extraData.getString("selectItems")
        val childViewType = extraData.getString("childViewType")
        isFromOrder = extraData.getBoolean("isFromOrder")
        // 监听距离优先筛选变化
        observeLiveData("live_key_sort", String::class.java) {
            // A sort tab that receives this fixed label clears its label, view selection and
            // position; a distance tab clears its own label on any other value. Both then call
            // endContentChosen so the container redraws the tab.
            if (TextUtils.equals(
                    it,
                    "距离优先"
                ) && TYPE_SORT == childViewType
            ) {
                selectItems = null
                sortPosition = -1
                cellView?.selectItems = null
                endContentChosen()
            } else if (!it.equals("距离优先") && TYPE_DISTANCE == childViewType) {
                selectItems = null
                endContentChosen()
            }
        }
    }

    override fun canExpand(): Boolean {
        return extraData.getBoolean("canExpand", true)
    }

    override fun endContentChosen() {
        listener?.endContentChosen(this)
    }

    /**
     * A tab with canExpand false acts as a one-tap button: expanding sets its label to tabTitle
     * and publishes it on the shared sort key, where the observers of other tabs react to it, and
     * the view is never opened.
     */
    override fun expand(view: View?) {
        isExpand = true
        if (!canExpand()) {
            selectItems = extraData.getString("tabTitle")
            setLiveData("live_key_sort", String::class.java, selectItems)
            return
        }
        if (view is StoreDropDownCellView) {
            // Passes the current label so the view can mark the chosen entry; null becomes an
            // empty string.
            view.expand(selectItems ?: "")
        }
    }

    /**
     * Filter tabs choose by whether selectItems equals FILTER_TEXT; sort tabs choose by the four
     * combinations of isExpand and an empty label, and isFromOrder switches to the second icon
     * set. Any other type, such as distance, gets null and so no icon.
     */
    override fun getIconRight(): Drawable? {
        var drawable: Drawable? = null
        val childViewType = extraData.getString("childViewType")
        if (isFromOrder) {
            if (TYPE_FILTER == childViewType && TextUtils.equals(
                    selectItems,
                    FILTER_TEXT
                )
            )
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_selected_filter_condition_red6)
            else if (TYPE_FILTER == childViewType && !TextUtils.equals(selectItems, FILTER_TEXT))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_filter_condition)
            else if (TYPE_SORT == childViewType && isExpand && TextUtils.isEmpty(selectItems))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_unselected_expand_new)
            else if (TYPE_SORT == childViewType && !isExpand && TextUtils.isEmpty(selectItems))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_down_arrow_new)
            else if (TYPE_SORT == childViewType && isExpand && !TextUtils.isEmpty(selectItems))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_up_arrow_new)
            else if (TYPE_SORT == childViewType && !isExpand && !TextUtils.isEmpty(selectItems))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_selected_unexpand_new)
        } else {
            if (TYPE_FILTER == childViewType && TextUtils.equals(
                    selectItems,
                    FILTER_TEXT
                )
            )
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_selected_filter_condition)
            else if (TYPE_FILTER == childViewType && !TextUtils.equals(selectItems, FILTER_TEXT))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_filter_condition)
            else if (TYPE_SORT == childViewType && isExpand && TextUtils.isEmpty(selectItems))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_unselected_expand)
            else if (TYPE_SORT == childViewType && !isExpand && TextUtils.isEmpty(selectItems))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_down_arrow)
            else if (TYPE_SORT == childViewType && isExpand && !TextUtils.isEmpty(selectItems))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_up_arrow)
            else if (TYPE_SORT == childViewType && !isExpand && !TextUtils.isEmpty(selectItems))
                drawable =
                    IconFontDrawable.create(parentModule.context, R.xml.icon_font_selected_unexpand)
        }
        return drawable
    }

    /**
     * Filter tabs turn red only for FILTER_TEXT, other tabs whenever a label is set; for example
     * onFilter with no selections stores "", so the tab stays black.
     */
    override fun getTabColor(): Int {
        val childViewType = extraData.getString("childViewType")
        return if (TYPE_FILTER == childViewType) {
            if (TextUtils.equals(selectItems, FILTER_TEXT)) Color.RED else Color.BLACK
        } else {
            if (TextUtils.isEmpty(selectItems)) Color.BLACK else Color.RED
        }
    }

    override fun getTabContent(): String {
        val filterTitle = extraData.getString("tabTitle")
        // Falls back to tabTitle when nothing is chosen; the non-null assertion is reached only
        // after the emptiness check has failed.
        return if (TextUtils.isEmpty(selectItems)) filterTitle else selectItems!!
    }

    /**
     * The whole list, including groups with no selection, replaces the stored state so reopening
     * shows the same choices, while only the selected groups are published on live_key_filter.
     */
    override fun onFilter(filterList: ArrayList<StoreFilterItemList>) {
        val filterRequestList = filterRequest(filterList)
        selectItems = if (filterRequestList.isNotEmpty()) FILTER_TEXT else ""
        cellView.selectItems = selectItems
        this.filterList.clear()
        this.filterList.addAll(filterList)
        endContentChosen()
        setLiveData("live_key_filter", ArrayList::class.java, filterRequestList)
    }

    override fun onChangeCity() {

    }

    /**
     * Subclassed tokens keep the generic element type that Gson needs to build typed lists in
     * bindView.
     */
    class StringListTypeToken : TypeToken<List<String>?>() {}
    class FilterListTypeToken : TypeToken<List<StoreFilterItemList>?>() {}

    /**
     * Stores both the label and the position so a later bindView re-marks the same entry, then
     * shares the label on the sort key for the other tabs.
     */
    override fun onFilterSortType(selectItems: String?, sortPosition: Int) {
        this.selectItems = selectItems
        this.sortPosition = sortPosition
        cellView.selectItems = selectItems
        endContentChosen()
        setLiveData("live_key_sort", String::class.java, this.selectItems)
    }

    override fun setContentListener(listener: ContentChooseListener?) {
        this.listener = listener
    }

    /**
     * Copies the label back from the view because it may have changed while open; non-expandable
     * tabs return early and keep the tabTitle set in expand.
     */
    override fun unExpand(view: View?) {
        isExpand = false
        if (!canExpand())
            return
        if (view is StoreDropDownCellView) {
            view.unExpand()
            selectItems = view.selectItems
        }
    }


    /**
     * Sort tabs parse sortList on every bind and drop null entries; filter tabs parse filterList
     * only the first time; other child types bind nothing beyond the base view.
     */
    override fun bindView(view: StoreOrderDropDownCellView) {
        super.bindView(view)
        val childViewType = extraData.getString("childViewType")
        val gson = Gson()
        if (TYPE_SORT == childViewType) {
            val sortList: List<String?> = gson.fromJson(
                extraData.getString("sortList"),
                StringListTypeToken().type
            )
            cellView.setFromOrderData(isFromOrder)
            cellView.bindSortList(sortList.filterNotNull().toMutableList(), this, sortPosition)
        } else if (TYPE_FILTER == childViewType) {
            val filterListJson = extraData.getString("filterList")
            val fillBottom: Boolean = extraData.getBoolean("fillBottom")
            // Skipping the parse once the list has content keeps the selections stored by onFilter
            // instead of resetting them to the JSON defaults.
            if (filterList.isEmpty()) {
                val filterl: List<StoreFilterItemList> = gson.fromJson(
                    filterListJson, FilterListTypeToken().type
                )
                filterList.addAll(filterl)
            }
            cellView.setFromOrderData(isFromOrder)
            // fillBottom comes from extraData and is set before bindFilterList so the view has it
            // when the list is bound.
            cellView.fillBottom = fillBottom
            cellView.bindFilterList(filterList, this)
        }
    }

    override fun getShowType(): Int {
        return 0
    }

    override fun onSortInfo(filter: StoreSortFilterList.ChildSortFilter?, position: Int) {

    }

    override fun onFilterArea(bean: StoreListAreaBean?) {

    }
}
