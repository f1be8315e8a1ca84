/*
 * Drives one tab of a store-order drop-down bar; the childViewType key in extraData decides
 * whether it is a sort, area or filter tab. bindView parses the matching JSON list from extraData
 * with Gson and hands it to the cell view, with this cell as the callback. The view reports a
 * choice through onFilterSortType, onSortInfo, onFilterArea or onFilter. Each of these updates
 * selectItems and the view, closes the drop-down through the listener from setContentListener, and
 * publishes the choice as live data. selectItems and isExpand then decide the tab's text, colour
 * and icon.
 */
package cn.DorteMex.Activity.stores.order.cell

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.stores.order.cellView.StoreDropDownCellView
import cn.DorteMex.Activity.stores.order.cellView.StoreOrderDropDownCellView
import app.storefilter.StoreFilterListener as StoreFilterCallback
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.domain.store.bean.StoreSortFilterList
import cn.DorteMex.location.LocationUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.core.android.widget.iconfont.IconFontDrawable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortemex.ui.component.cell.JsonBaseCell
import dropdown.Expandable as DropDownTab
import com.dortemex.ui.component.container.dropDown.ContentChosenListener as DropDownContentListener
import com.dortemex.ui.component.container.dropDown.ContentChosenCallback as DropDownContent

/**
 * description:门店订单列表-顶部切换筛选 cell
 */
class StoreOrderDropDownCell : JsonBaseCell<StoreOrderDropDownCellView>(), DropDownTab, DropDownContent, StoreFilterCallback {

  /**
   * Set by the drop-down container; until then endContentChosen does nothing.
   */
  private var listener: DropDownContentListener? = null
  /**
   * Changed only by expand and unExpand; for non-filter tabs it picks the arrow icon and the red
   * or black colour.
   */
  private var isExpand: Boolean = false
  /**
   * A sort name, an area region, or FILTER_TEXT or UN_FILTER_TEXT; null or empty makes the tab
   * show tabTitle.
   */
  private var selectItems: String? = null
  private var district: String? = null
  /**
   * Index of the last chosen sort item, passed back to bindSortList so a rebind keeps the
   * selection.
   */
  private var sortPosition: Int = 0

  /**
   * Filled from JSON only while empty, then replaced by each onFilter, so later binds keep the
   * user's selections.
   */
  private var filterList = ArrayList<StoreFilterItemList>()

  companion object {
    val TYPE_SORT = "sort"
    val TYPE_AREA = "area"//下拉单选
    val TYPE_FILTER = "filter"//下拉多选
    const val FILTER_TYPE_COMMON = "common"
    const val FILTER_TYPE_DEFAULT = "default"
    val FILTER_TEXT = "筛选"
    val UN_FILTER_TEXT = "未筛选"
  }

  override fun added() {
    super.added()
    observeEventData("location_click", Boolean::class.java) {
      endContentChosen()
    }
    observeLiveData("live_key_district", String::class.java) {
      // Only the area tab follows districts posted under live_key_district, such as by
      // onFilterArea.
      if (TextUtils.equals(extraData.getString("childViewType"), TYPE_AREA)) {
        this.district = it
        selectItems = it
      }
    }
    // A district from extraData wins; if it is null or blank, the district of the current city is
    // looked up.
    district = extraData.getString("district")
    if (district.isNullOrBlank()) {
      district = LocationUtil.getDistrict(
          parentModule.context, LocationHelper.getCity()
      )
    }
  }

  override fun getIconRight(): Drawable? {
    val childViewType = extraData.getString("childViewType")
    // A filter tab shows the selected-filter icon only while selectItems equals FILTER_TEXT; other
    // tabs show an up arrow while expanded and a down arrow otherwise.
    return when {
      TYPE_FILTER == childViewType && TextUtils.equals(selectItems, FILTER_TEXT) -> IconFontDrawable.inflate(
          parentModule.context, R.xml.icon_font_selected_filter_condition
      )
      TYPE_FILTER == childViewType && !TextUtils.equals(selectItems, FILTER_TEXT) -> IconFontDrawable.inflate(
          parentModule.context, R.xml.icon_font_filter_condition
      )
      TYPE_FILTER != childViewType && isExpand -> IconFontDrawable.inflate(
          parentModule.context, R.xml.icon_font_up_arrow
      )
      TYPE_FILTER != childViewType && !isExpand -> IconFontDrawable.inflate(
          parentModule.context, R.xml.icon_font_down_arrow
      )
      else -> null
    }
  }

  override fun canExpand(): Boolean = extraData.getBoolean("canExpand", true)

  override fun getTabContent(): String {
    val tabTitle = extraData.getString("tabTitle")
    val items = this.selectItems
    // Both filter states read FILTER_TEXT, so an active and a cleared filter differ only in colour
    // and icon; any other choice, such as a sort name, is shown as is.
    if (TextUtils.isEmpty(items)) {
      return tabTitle
    } else {
      return if (items.equals(FILTER_TEXT) || items.equals(UN_FILTER_TEXT)) {
        FILTER_TEXT
      } else {
        items!!
      }
    }
  }

  override fun getTabColor(): Int {
    val childViewType = extraData.getString("childViewType")
    return if (TYPE_FILTER == childViewType) {
      if (TextUtils.equals(selectItems, FILTER_TEXT)) Color.RED else Color.BLACK
    } else {
      if (isExpand) Color.RED else Color.BLACK
    }
  }

  override fun expand(view: View?) {
    isExpand = true
    // A tab that cannot expand acts as a plain button: expanding marks its own title as chosen and
    // collapsing clears it, without touching the view.
    if (!canExpand()) {
      selectItems = extraData.getString("tabTitle")
      return
    }
    if (view is StoreDropDownCellView) {
      // The current choice is handed over so the view can mark it.
      view.expand(selectItems ?: "")
    }
  }

  override fun unExpand(view: View?) {
    isExpand = false
    if (!canExpand()) {
      selectItems = null
      return
    }
    if (view is StoreDropDownCellView) {
      // On collapse the view's own selection is read back into selectItems.
      view.unExpand()
      setEventData("event_menu_expand", Boolean::class.java, false)
      selectItems = view.selectItems
    }
  }

  override fun setContentListener(listener: DropDownContentListener?) {
    this.listener = listener
  }

  override fun endContentChosen() {
    listener?.endContentChosen(this)
  }


  /**
   * The choice is stored and shown first, then the drop-down is closed, and only then is it posted
   * under live_key_sort.
   */
  override fun onFilterSortType(sortType: String?, position: Int) {
    selectItems = sortType
    sortPosition = position
    cellView.selectItems = sortType
    endContentChosen()
    setLiveData("live_key_sort", String::class.java, selectItems)
  }

  /**
   * A sort item from the sort list is taken by its name, the same way as onFilterSortType.
   */
  override fun onSortInfo(info: StoreSortFilterList.ChildSortFilter?, index: Int) {
    onFilterSortType(info?.sortName, index)
  }

  /**
   * 0: the plain drop-down tab (the sibling StoreTireOrderDropDownCell uses the same value).
   */
  override fun getShowType(): Int = 0

  override fun onFilterArea(area: StoreListAreaBean?) {
    selectItems = area?.region
    district = area?.region
    cellView.selectItems = area?.region
    endContentChosen()
    setLiveData("live_key_district", String::class.java, selectItems)
  }

  override fun onChangeCity() {
    setEventData("change_city", Boolean::class.java, true)
  }

  /**
   * Example: if two groups arrive and only one has selected entries, request holds one map and the
   * tab reads FILTER_TEXT; if none have, it reads UN_FILTER_TEXT and an empty list is posted.
   */
  override fun onFilter(filterList: ArrayList<StoreFilterItemList>) {
    val request = filterRequest(filterList)
    val text = if (request.isEmpty()) UN_FILTER_TEXT else FILTER_TEXT
    selectItems = text
    cellView.selectItems = text
    this.filterList.clear()
    this.filterList.addAll(filterList)
    endContentChosen()
    setLiveData("live_key_filter", ArrayList::class.java, request)
  }

  /**
   * Builds one map per group with a non-empty selection. With filterType common the map holds
   * parentCode and labelCode; otherwise it holds filterType from parentCode, joinType Or and
   * values.
   */
  fun filterRequest(filterList: ArrayList<StoreFilterItemList>): ArrayList<HashMap<String, Any>> {
    val result = ArrayList<HashMap<String, Any>>()
    for (model in filterList) {
      //筛选结果不为空
      if (model.selectedFilterList.isNullOrEmpty()) continue
      val map = HashMap<String, Any>()
      if (FILTER_TYPE_COMMON == extraData.getString("filterType")) {
        map["parentCode"] = model.parentCode
        map["labelCode"] = model.selectedFilterList
      } else {
        map["filterType"] = model.parentCode
        map["joinType"] = "Or"
        map["values"] = model.selectedFilterList
      }
      //筛选条件组装
      result.add(map)
    }
    return result
  }

  override fun bindView(view: StoreOrderDropDownCellView) {
    super.bindView(view)
    val childViewType = extraData.getString("childViewType")
    val gson = Gson()
    // Each branch parses its own extraData key using the TypeToken classes below, so Gson knows
    // the list's element type.
    if (childViewType == TYPE_AREA) {
      val list = gson.fromJson<List<StoreListAreaBean>>(extraData.getString("areaList"), AreaListType().type)
      cellView.bindAreaList(list, this@StoreOrderDropDownCell, district)
    } else if (childViewType == TYPE_SORT) {
      val list = gson.fromJson<List<String>>(extraData.getString("sortList"), SortListType().type)
      cellView.bindSortList(list.toMutableList(), this@StoreOrderDropDownCell, sortPosition)
    } else if (childViewType == TYPE_FILTER) {
      val filterList = extraData.getString("filterList")
      val fillBottom = extraData.getBoolean("fillBottom")
      if (this.filterList.isEmpty()) {
        val list = gson.fromJson<List<StoreFilterItemList>>(filterList, FilterListType().type)
        this.filterList.addAll(list)
      }
      // fillBottom is read with no default given, so the view gets whatever extraData returns for
      // a missing key.
      cellView.fillBottom = fillBottom
      cellView.bindFilterList(this.filterList, this@StoreOrderDropDownCell)
    }
  }

  override fun equals(other: Any?): Boolean {
    return super.equals(other)
  }

  /**
   * Subclassing TypeToken keeps the generic List element type at runtime, which a plain class
   * literal would lose to erasure.
   */
  class FilterListType : TypeToken<List<StoreFilterItemList>>()

  class AreaListType : TypeToken<List<StoreListAreaBean>>()

  class SortListType : TypeToken<List<String>>()
}
