/*
 * Drives one tab of a store-list dropdown bar, with the tab's role set by the extraData key
 * "childViewType" ("sort", "distance", "filter" or "outFilter"). Choices arrive through the
 * StoreFilterListener callbacks onSortInfo and onFilter, or through expand when the tab is not
 * expandable. Each choice updates selectItems, copies it into cellView, tells the
 * ContentChosenListener through endContentChosen, and publishes on a live-data key. Sibling tabs
 * observe "live_key_sort" and "live_key_out_filter", so picking the distance sort clears the sort
 * tab and the reverse. selectItems then decides the tab's text, color and right-hand icon.
 */
package cn.DorteMex.Activity.stores.order.cell

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.stores.order.cellView.OrderStoreDropDownView
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.domain.store.bean.StoreOutFilterBean
import cn.DorteMex.domain.store.bean.StoreSortFilterList.ChildSortFilter
import cn.dortemex.kf.R

import com.core.android.widget.iconfont.IconFontDrawable
import com.google.gson.Gson
import com.dortemex.ui.component.cell.JsonBaseCell

import app.storefilter.StoreFilterListener

import app.location.LocationPrefs
import cn.dortemex.baseutility.util.LocationHelper

import com.google.gson.reflect.TypeToken

import com.dortemex.ui.component.container.dropDown.ContentChosenListener
import dropdown.Expandable
import com.dortemex.ui.component.container.dropDown.ContentChosenCallback

class OrderStoreDropDownCell : JsonBaseCell<OrderStoreDropDownView>(),
    Expandable, ContentChosenCallback, StoreFilterListener {

    /**
     * Gson loses generic type arguments at runtime, so these TypeToken subclasses capture
     * ChildSortFilter and the two list types for parsing extraData JSON.
     */
    class SortItemToken : TypeToken<ChildSortFilter>()
    class SortListToken : TypeToken<List<ChildSortFilter>>()
    class FilterListToken : TypeToken<List<StoreFilterItemList>>()

    /**
     * Kept across rebinds: bindView parses extraData "filterList" only while this list is empty,
     * so later selections made through onFilter survive a rebind.
     */
    private val filterList: ArrayList<StoreFilterItemList> = arrayListOf() // 筛选列表(保存历史数据)
    private var outerFilter: StoreOutFilterBean? = null // 首页外层筛选项

    /**
     * Handed to bindSortList as the highlighted row; set to -1 when the distance sort is chosen
     * elsewhere and to 0 on reset.
     */
    private var sortPosition: Int = 0 // 排序的position
    /**
     * Compared with incoming sort names to tell the distance sort apart from the other sorts.
     */
    var distanceSortName: String = "" // 距离排序的名字
    /**
     * Null or empty means nothing chosen, and the tab then shows tabTitle; a filter tab stores
     * "筛选" when conditions are active; an outFilter tab stores the label name or image URL.
     */
    private var selectItems: String? = null // 选择的项
    private var isFromOrder: Boolean = false
    /**
     * Toggled by expand and unExpand and read only by getIconRight to choose between expanded and
     * collapsed icons.
     */
    private var isExpand: Boolean = false
    private var listener: ContentChosenListener? = null

    /**
     * 市或地区
     */
    private var district: String? = null

    override fun added() {
        super.added()

        distanceSortName = extraData.optString("distanceSortName")
        isFromOrder = extraData.optBoolean("isFromOrder")
        selectItems = extraData.optString("selectItems")
        // childViewType 区分view的类型: sort-》排序, filter-》筛选, outFilter-》首页外层筛选item
        val childViewType = extraData.optString("childViewType")
        district = LocationPrefs.getPd(parentModule.context, LocationHelper.address)
        // 外层筛选Item数据
        val outJsonData = extraData.optString("outerFilter")
        // The outer filter bean exists only when extraData carries it; expand and getShowType both
        // handle the null case.
        if (!TextUtils.isEmpty(outJsonData)) {
            outerFilter =
                Gson().fromJson(outJsonData, StoreOutFilterBean::class.java)
        }
        // 接收排序数据 liveData
        observeLiveData("live_key_sort", ChildSortFilter::class.java) {
            if (it != null) {
                if (it.sortName != null) {
                    if (it.sortName == distanceSortName && childViewType == "sort") {
                        selectItems = null
                        sortPosition = -1
                        cellView?.selectItems = null
                        endContentChosen()
                    } else if (it.sortName != distanceSortName && childViewType == "distance") {
                        selectItems = null
                        endContentChosen()
                    }
                }
            }
        }
        // 接收外层筛选数据 liveData
        observeLiveData("live_key_out_filter", Boolean::class.java) {
            endContentChosen()
        }
        // 外层筛选重置数据
        observeLiveData("live_reset_key_sort", ChildSortFilter::class.java) {
            if ("sort" == extraData.optString("childViewType")) {
                selectItems = it?.sortName
                sortPosition = 0
                cellView?.selectItems = it?.sortName
                endContentChosen()
                setLiveData("live_key_sort", ChildSortFilter::class.java, it)
            }
        }

    }

    override fun canExpand(): Boolean {
        return extraData.optBoolean("canExpand", true)
    }

    /**
     * Does nothing until setContentListener has supplied a listener.
     */
    override fun endContentChosen() {
        listener?.endContentChosen(this)
    }

    /**
     * A non-expandable tab works as a plain button. An outFilter tab with a parsed bean toggles
     * that filter. Any other such tab shows tabTitle and broadcasts the "distanceSort" item, which
     * clears the sort tab through its observer. Expandable tabs pass the current selection to the
     * view, using "" instead of null.
     */
    override fun expand(expandedView: View?) {
        isExpand = true
        // 如果排序，筛选外层筛选三个，tab需要点击全部为一个，则点击不展开
        if (!canExpand()) {
            if ("outFilter" == extraData.optString("childViewType")) {
                if (outerFilter != null) {
                    outFilterRequest(outerFilter!!)
                    // Signals every tab observing "live_key_out_filter" to refresh after the
                    // filter request is published.
                    setLiveData("live_key_out_filter", Boolean::class.java, true)
                    return
                }
            }
            selectItems = extraData.optString("tabTitle")
            setLiveData(
                "live_key_sort",
                ChildSortFilter::class.java,
                Gson().fromJson(extraData.optString("distanceSort"), SortItemToken().type)
            )
            return
        }
        // 把筛选,排序buildItem传过去用作创建pop
        if (expandedView is OrderStoreDropDownView) {
            expandedView.expand(if (selectItems == null) "" else selectItems!!)
        }
    }

    /**
     * Chooses an icon from isFromOrder (the "_new" set), the tab type, isExpand and whether a
     * selection exists. Example: order page, filter tab, collapsed, selectItems "筛选" gives
     * icon_font_selected_unexpand_new. Outside the order page the filter icon ignores isExpand.
     * Tab types other than sort and filter get null.
     */
    override fun getIconRight(): Drawable? {
        val childViewType = extraData.optString("childViewType")
        return when {
            isFromOrder -> when {
                "sort" == childViewType && isExpand && TextUtils.isEmpty(selectItems) -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_unselected_expand_new
                )
                "sort" == childViewType && !isExpand && TextUtils.isEmpty(selectItems) -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_down_arrow_new
                )
                "sort" == childViewType && isExpand && !TextUtils.isEmpty(selectItems) -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_up_arrow_new
                )
                "sort" == childViewType && !isExpand && !TextUtils.isEmpty(selectItems) -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_selected_unexpand_new
                )
                "filter" == childViewType && isExpand && TextUtils.equals(selectItems, "筛选") -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_up_arrow_new
                )
                "filter" == childViewType && !isExpand && TextUtils.equals(selectItems, "筛选") -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_selected_unexpand_new
                )
                "filter" == childViewType && isExpand && !TextUtils.equals(selectItems, "筛选") -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_unselected_expand_new
                )
                "filter" == childViewType && !isExpand && !TextUtils.equals(selectItems, "筛选") -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_down_arrow_new
                )
                else -> null
            }
            else -> when {
                "filter" == childViewType && TextUtils.equals(selectItems, "筛选") -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_selected_filter_condition
                )
                "filter" == childViewType && !TextUtils.equals(selectItems, "筛选") -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_filter_condition
                )
                "sort" == childViewType && isExpand && TextUtils.isEmpty(selectItems) -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_unselected_expand
                )
                "sort" == childViewType && !isExpand && TextUtils.isEmpty(selectItems) -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_down_arrow
                )
                "sort" == childViewType && isExpand && !TextUtils.isEmpty(selectItems) -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_up_arrow
                )
                "sort" == childViewType && !isExpand && !TextUtils.isEmpty(selectItems) -> IconFontDrawable.inflate(
                    parentModule.context,
                    R.xml.icon_font_selected_unexpand
                )
                else -> null
            }
        }
    }

    /**
     * @desc: 获取首页外层筛选的显示方式
     */
    override fun getShowType(): Int {
        // A missing bean or a null showType both give 0.
        return if (outerFilter != null) {
            outerFilter?.showType ?: 0
        } else {
            0
        }
    }

    /**
     * Red marks an active tab. A filter tab is red only when selectItems equals "筛选"; other tabs
     * are red for any non-empty selection.
     */
    override fun getTabColor(): Int {
        val isFilter = "filter" == extraData.optString("childViewType")
        return if (isFilter) {
            if (!TextUtils.equals(selectItems, "筛选")) Color.BLACK else Color.RED
        } else {
            if (TextUtils.isEmpty(selectItems)) Color.BLACK else Color.RED
        }
    }

    /**
     * Falls back to the configured tabTitle when nothing is selected, so an empty filter result
     * shows the title again.
     */
    override fun getTabContent(): String {
        return if (TextUtils.isEmpty(selectItems)) {
            extraData.optString("tabTitle")
        } else {
            selectItems!!
        }
    }

    /**
     * 筛选回来的数据
     */
    override fun onFilter(filterList: ArrayList<StoreFilterItemList>) {
        // 请求数据去掉不合法数据
        val requestList = filterRequest(filterList)
        // 有筛选条件时显示“筛选”
        selectItems = if (requestList.isNotEmpty()) "筛选" else ""
        cellView!!.selectItems = selectItems
        // 保存筛选条件数据
        this.filterList.clear()
        this.filterList.addAll(filterList)
        endContentChosen()
        setLiveData("live_key_filter", ArrayList::class.java, requestList)
    }

    /**
     * 获取排序或者距离数据
     */
    override fun onSortInfo(item: ChildSortFilter?, position: Int) {
        // Stores the chosen sort and its row. The item is then broadcast on "live_key_sort" so a
        // distance tab or sort tab clears itself when the other kind is chosen.
        selectItems = item?.sortName
        sortPosition = position
        cellView!!.selectItems = item?.sortName
        endContentChosen()
        setLiveData("live_key_sort", ChildSortFilter::class.java, item)
    }

    override fun setContentListener(listener: ContentChosenListener?) {
        this.listener = listener
    }

    /**
     * Non-expandable tabs never opened the view, so there is nothing to read back. Otherwise
     * selectItems is overwritten with whatever selection the view holds after closing.
     */
    override fun unExpand(expandedView: View?) {
        isExpand = false
        if (!canExpand()) return
        if (expandedView is OrderStoreDropDownView) {
            // 获取pop显示的原始数据
            expandedView.unExpand()
            selectItems = expandedView.selectItems
        }
    }

    override fun onChangeCity() {
    }

    override fun onFilterArea(bean: StoreListAreaBean?) {

    }

    override fun onFilterSortType(sortType: String?, position: Int) {
    }

    /**
     * @desc:  筛选条件转成请求数据
     * @param: selectedList 筛选保留住最终的筛选选项
     */
    private fun filterRequest(selectedList: ArrayList<StoreFilterItemList>): ArrayList<HashMap<String, Any?>> {
        val requestList = ArrayList<HashMap<String, Any?>>()
        for (itemList in selectedList) {
            // 该组有被选中子项
            if (!itemList.selectedFilterList.isNullOrEmpty()) {
                val map = HashMap<String, Any?>()
                // 筛选有公共数据
                if ("common" == extraData.optString("filterType")) {
                    map["parentCode"] = itemList.parentCode
                    map["labelCode"] = itemList.selectedFilterList
                } else {
                    map["filterType"] = itemList.parentCode
                    map["joinType"] = "Or"
                    map["values"] = itemList.selectedFilterList
                }

                requestList.add(map)
            }
        }
        return requestList
    }

    /**
     * @desc:  外层筛选条件转成请求数据
     * @param: bean 外层筛选项
     */
    private fun outFilterRequest(bean: StoreOutFilterBean) {
        val requestList = ArrayList<HashMap<String, Any?>>()
        selectItems = ""
        if (bean.isSelected) {
            bean.isSelected = false
        } else {
            bean.isSelected = true
            val map = HashMap<String, Any?>()
            // A null parentCode is sent as an empty string.
            map["parentCode"] = bean.parentCode ?: ""
            val labels = arrayListOf<Any?>()
            labels.add(bean.labelCode)
            map["labelCode"] = labels
            requestList.add(map)
            selectItems = if (bean.showType == 1) bean.selectedImgUrl else bean.labelName
        }
        setLiveData("live_key_filter", ArrayList::class.java, requestList)
    }

    /**
     * Fills the view's pop-up data from extraData according to the tab type; the view then calls
     * back into onSortInfo or onFilter through this cell.
     */
    override fun bindView(view: OrderStoreDropDownView) {
        super.bindView(view)
        val childViewType = extraData.optString("childViewType")
        val gson = Gson()
        if ("sort" == childViewType) {
            // 排序数据
            val sortList = gson.fromJson<List<ChildSortFilter>>(
                extraData.optString("sortList"),
                SortListToken().type
            ) as List<ChildSortFilter>
            // Must be set before binding the list so the view knows which page style to use.
            cellView!!.setFromOrderData(isFromOrder)
            // 直接在cell层传递pop数据
            cellView!!.bindSortList(sortList, this, sortPosition)

        } else if ("filter" == childViewType) {
            // 筛选数据
            val filter = extraData.optString("filterList")
            val fillBottom = extraData.optBoolean("fillBottom")
            // Parsed only on the first bind; later binds reuse the stored selections.
            if (filterList.isEmpty()) {
                val filters = gson.fromJson<List<StoreFilterItemList>>(
                    filter,
                    FilterListToken().type
                ) as List<StoreFilterItemList>
                filterList.addAll(filters)
            }
            // 传递数据直接在cell执行
            cellView!!.setFromOrderData(isFromOrder)
            cellView!!.fillBottom = fillBottom
            (cellView as OrderStoreDropDownView).bindFilterList(filterList, this)
        }
    }

}
