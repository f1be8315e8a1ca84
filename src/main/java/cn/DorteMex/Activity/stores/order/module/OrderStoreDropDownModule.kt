/*
 * Builds the drop-down tab bar for an order store list. On init it registers a drop-down cell
 * type, reads launch options from the data-center bundle, creates a drop-down container and
 * subscribes to several live-data keys. When a request URL arrives it posts a filter request,
 * stores the returned label filters, outer filter and sort groups, preselects labels for
 * tire-store or shop-type launches, and rebuilds the tab cells from JSON objects. Selected filters
 * and sort resets are sent back out through live data, and the distance tab is inserted or removed
 * at index 1 depending on whether the saved city equals the located city.
 */
package cn.DorteMex.Activity.stores.order.module

import android.content.Context
import android.text.TextUtils
import app.location.LocationPrefs
import com.dortemex.ui.component.binding.CellRegistry
import app.ui.layout.DropDownContainer
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.stores.order.cell.OrderStoreDropDownCell
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreDropDownView
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.OrderStoreFilterBean
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.domain.store.bean.StoreOutFilterBean
import cn.DorteMex.domain.store.bean.StoreSortFilterList
import cn.dortemex.baseutility.util.LocationHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.scheduler.MainScheduler
import score.BusinessLineUtil
import schedulers.RxSchedulers

class OrderStoreDropDownModule(
	context: Context,
	bridge: ModuleBridge,
	config: ModuleConfig
) : BaseModule(context, bridge, config) {

	companion object {

		/**
		 * Cell type registered in initModule and written into every tab's JSON, so all tabs are
		 * rendered by the same drop-down cell and view pair.
		 */
		private val ORDER_STORE_DROP_DOWN_TYPE = "dropDownCell"

		private val ORDER_STORE_TYPE = "OrderStoreDropDownModule_orderStoreType"

		fun getDropDownType() = ORDER_STORE_DROP_DOWN_TYPE

		fun getOrderStoreType() = ORDER_STORE_TYPE
	}

	/**
	 * Built in initModule; the network callback, distanceSortVisibility and onPageRefresh all use
	 * it, so they must not run before initModule.
	 */
	lateinit var container: BaseContainer

	/**
	 * Copied into the tab JSON only when tabs are built, so an event arriving after the build does
	 * not change existing cells.
	 */
	var isFromOrder = false
	/**
	 * First sort group from the response, which feeds the main sort tab; its first child is the
	 * reset target when the distance tab is hidden.
	 */
	var sortFirstList: StoreSortFilterList? = null
	var sortDistance: StoreSortFilterList? = null
	/**
	 * Current sort choice, set by live_key_sort events and overwritten by the default-selected
	 * child whenever tabs are rebuilt.
	 */
	var sortBean: StoreSortFilterList.ChildSortFilter? = null
	/**
	 * Kept in a field so distanceSortVisibility can insert it again after it has been removed from
	 * the container.
	 */
	var distanceSortCell: BaseCell<*, *>? = null
	private var filterTireStore = false

	var filterItemList: List<StoreFilterItemList>? = null
	var outerFilter: StoreOutFilterBean? = null
	var requestUrl: String? = null
	/**
	 * Becomes true once getTabCellList gets past its empty check; city-change, resume and refresh
	 * handling do nothing before that.
	 */
	private var filterLoaded = false
	var city: String? = null
	var areaList: List<StoreListAreaBean>? = null
	/** 门店类型 */
	var shopType: String? = null
	/**
	 * Read from the bundle, so it is 0 when absent; it decides the tab offset and the fallback
	 * business channel.
	 */
	var mServiceType = 0

	override fun initModule(registry: CellRegistry?) {
		// The non-null assertion throws if no registry is passed.
		registry!!.registerCellType(
			ORDER_STORE_DROP_DOWN_TYPE,
			OrderStoreDropDownCell::class.java,
			OrderStoreDropDownView::class.java
		)

		// Missing bundle keys yield false, null and 0, which turn off label preselection and give
		// the default offset.
		filterTireStore = dataCenter.getBundle().getBoolean("filterTireStore", false)
		shopType = dataCenter.getBundle().getString("shopType")
		mServiceType = dataCenter.getBundle().getInt("serviceType");

		val builder = BaseContainer.ContainerBuilder("container-drop-down", this, "2")

		// Tabs are fixed at position 0 with height 42 and text size 14; the offset is 52 for any
		// service type except 11.
		val paramsBuilder = DropDownContainer.DropDownParams.DropDownParamsBuilder()
			.setRealFixPosition(0).setHeight(42).setTextSize(14).setOffset(
					// 服务类型为 11 时不留偏移
					if (mServiceType == 11) 0 else 52
				)

		container = builder.setStyle(DropDownContainer.DropDownParams(paramsBuilder))
			.build()

		// The listener is attached only when the builder produced a DropDownContainer; tabs stay
		// clickable and clearing content does nothing.
		if (container is DropDownContainer) {
			(container as DropDownContainer).setListener(object :
				                                             DropDownContainer.ContentListener {
				override fun tabClickable(): Boolean = true
				override fun onContentCleared() {

				}
			})
		}
		addContainer(container, true)

		// This must arrive before the URL event for the flag to reach the tab cells built from
		// that response.
		observeLiveData<Boolean>("event_key_store_drop_type", Boolean::class.java) {
			isFromOrder = it
		}

		// Every URL event sends a new filter request; an empty URL is ignored inside
		// getFilterList.
		observeLiveData<String>("event_key_drop_down_url", String::class.java) {
			requestUrl = it
			getFilterList()
		}

		observeLiveData<StoreSortFilterList.ChildSortFilter>("live_key_sort", StoreSortFilterList.ChildSortFilter::class.java) {
			sortBean = it
		}
		// Ignored until the tabs exist, because distanceSortVisibility works on the container's
		// first item.
		observeLiveData<Boolean>("change_city", Boolean::class.java) {
			if (filterLoaded) distanceSortVisibility()
		}
	}

	/**
	 * Posts the filter request for requestUrl and, on the main thread, stores the result, rebuilds
	 * the tabs and adjusts the distance tab.
	 */
	private fun getFilterList() {
		if (TextUtils.isEmpty(requestUrl)) {
			return
		}

		val bodyMap = HashMap<String, Any?>()

		val bizMarkType = HashMap<String, String>()
		var businessChannel = dataCenter.getBundle().getString("businessChannel")

		// Falls back to a channel derived from the service type when the bundle gives none.
		if (businessChannel == null) businessChannel = BusinessLineUtil.getServiceCode(mServiceType)

		bizMarkType["businessChannel"] = businessChannel

		// For example, processType 3 gives "XD-3", and a missing key gives "XD-0".
		bizMarkType["businessScene"] = "XD-" + dataCenter.getBundle().getInt(
			"processType",
			0
		)
		// {"bizMarkType":{"businessChannel":"","businessScene":""},"orderId":""}

		bodyMap["bizMarkType"] = bizMarkType

		bodyMap["orderId"] = dataCenter.getBundle().getString("orderId", "")

		val body = JsonRequestBodyBuilder.build(
			bodyMap,
			"GsonString(request)",
			RequestBody.Companion,
			"application/json; charset=utf-8".toMediaTypeOrNull()
		)
		// The request runs on the IO scheduler and the callback runs on the main thread, where the
		// container can be updated.
		RetrofitManager.getInstance(9)
			.createService(StoreService::class.java)
			.getStoreListFilter(requestUrl, body)
			.subscribeOn(RxSchedulers.io())
			.observeOn(MainScheduler.mainThread())
			.subscribe(object : BaseObserver<Response<OrderStoreFilterBean>?>() {
				override fun onResponse(
					success: Boolean,
					response: Response<OrderStoreFilterBean>?
				) {
					// On failure or null data, the fields keep their earlier values, and the cells
					// are still rebuilt from them below.
					if (success) {
						if (response?.data != null) {
							filterItemList = response.data.labelFilterList
							// Marks the TireStore label in the ShopShowType group as selected
							// before the filter list is serialized into the tab.
							if (filterTireStore) {
								// 默认选中轮胎门店标签
								filterItemList?.forEach {
									if ("ShopShowType" == it.parentCode) {
										it.labelList?.forEach {
											if ("TireStore" == it.labelCode) {
												it.isSelected = true
											}
										}
									}
								}
							}

							// Marks every ShopType label whose code equals the launch shop type.
							if (shopType != null) {
								// 选中与门店类型一致的标签
								shopType?.also { type ->
									filterItemList?.forEach {
										if ("ShopType" == it.parentCode) {
											it.labelList?.forEach {
												if (type == it.labelCode) {
													it.isSelected = true
												}
											}
										}
									}
								}
							}

							outerFilter = response.data.outerFilter
							// The first sort group fills the main sort tab and the second, if
							// present, the distance tab; a missing or empty list leaves it null.
							sortFirstList = response.data.sortFilterList?.getOrNull(0)
							// The distance group is replaced only when at least two sort groups
							// come back, so a one-group response keeps any earlier distance group.
							if ((response.data.sortFilterList?.size ?: 0) >= 2) sortDistance =
								response.data.sortFilterList?.get(1)
						}
					}
					container.updateCells(getTabCellList())
					// Re-publishes the sort, which getTabCellList may just have set to the
					// default-selected child.
					if (sortBean != null) setLiveData(
						"live_key_sort",
						StoreSortFilterList.ChildSortFilter::class.java,
						sortBean
					)


					// Hides the distance tab right away when the saved city differs from the
					// located one.
					if (!TextUtils.equals(
							LocationPrefs.getPc(context, ""),
							LocationHelper.getCity()
						)
					) {
						distanceSortVisibility()
					}
				}
			})
	}

	/**
	 * Returns no tabs when there are neither label filters nor an outer filter. Otherwise the sort
	 * tab comes first, followed by the distance, outer-filter and filter tabs where their data
	 * exists.
	 */
	private fun getTabCellList(): List<BaseCell<*, *>> {
		val list = ArrayList<BaseCell<*, *>>()
		if (filterItemList.isNullOrEmpty() && outerFilter == null) {
			return list
		}
		val gson = Gson()

		// 门店排序数据
		val sortJO = JsonObject()
		sortJO.addProperty("tabTitle", sortFirstList?.showName)
		sortFirstList?.apply {
			if (childFilters != null) {
				for (item in childFilters) {
					// Only the first default-selected child is used, and it also becomes sortBean.
					if (item.isDefaultSelect) {
						sortJO.addProperty("selectItems", item.sortName)
						this@OrderStoreDropDownModule.sortBean = item
						break
					}
				}
			}
		}

		// The child list is embedded as a JSON string property, not as a nested array.
		sortJO.addProperty("sortList", gson.toJson(sortFirstList?.childFilters))
		sortJO.addProperty("childViewType", "sort")
		sortJO.addProperty("isFromOrder", isFromOrder)
		sortJO.addProperty(
			jsonDataParserParamKey.cellType,
			ORDER_STORE_DROP_DOWN_TYPE
		)
		sortJO.addProperty("distanceSortName", sortDistance?.showName)
		val sortCell = parseCellFromJson(sortJO, null, true)
		list.add(sortCell)

		val distanceSortJO = JsonObject()

		sortDistance?.also {
			distanceSortJO.addProperty("canExpand", false)
			distanceSortJO.addProperty("tabTitle", it.showName)
			// Only the first child of the distance group is passed to the cell.
			distanceSortJO.addProperty("distanceSort", gson.toJson(it.childFilters[0]))
			distanceSortJO.addProperty("childViewType", "distance")
			distanceSortJO.addProperty(jsonDataParserParamKey.cellType, ORDER_STORE_DROP_DOWN_TYPE)
			distanceSortJO.addProperty("isFromOrder", isFromOrder)
			distanceSortJO.addProperty("distanceSortName", it.showName)
		}
		// Stored in the field even though the list only receives it when it is non-null.
		distanceSortCell = parseCellFromJson(distanceSortJO, null, true)

		distanceSortCell?.let {
			list.add(it)
		}

		// 外部筛选
		outerFilter?.also {
			val distanceSortJO = JsonObject()
			// With showType 1 the tab shows the unselected and selected image URLs; otherwise both
			// titles are the label name.
			val tabTitle = if (it.showType == 1) it.unselectedImgUrl else it.labelName
			val selectItemTitle = if (it.showType == 1) it.selectedImgUrl else it.labelName

			distanceSortJO.addProperty("canExpand", false)
			distanceSortJO.addProperty("tabTitle", tabTitle)
			distanceSortJO.addProperty("childViewType", "outFilter")
			if (!TextUtils.isEmpty(this@OrderStoreDropDownModule.shopType)) {
				// 指定了门店类型时默认选中
				distanceSortJO.addProperty("selectItems", selectItemTitle)
				it.setSelected(true)
			}
			distanceSortJO.addProperty("outerFilter", gson.toJson(outerFilter))
			distanceSortJO.addProperty(jsonDataParserParamKey.cellType, ORDER_STORE_DROP_DOWN_TYPE)
			val distanceSortCell = parseCellFromJson(distanceSortJO, null, true)
			list.add(distanceSortCell)
		}

		// 筛选数据
		if (!filterItemList.isNullOrEmpty()) {
			val filterJO = JsonObject()
			filterJO.addProperty("tabTitle", "筛选")
			filterJO.addProperty("childViewType", "filter")
			filterJO.addProperty(
				jsonDataParserParamKey.cellType,
				ORDER_STORE_DROP_DOWN_TYPE
			)
			filterJO.addProperty("filterList", gson.toJson(filterItemList))
			filterJO.addProperty("filterType", "common")
			filterJO.addProperty("fillBottom", true)
			// The filter tab starts highlighted whenever labels were preselected from the launch
			// options.
			if (filterTireStore || !TextUtils.isEmpty(this@OrderStoreDropDownModule.shopType)) {
				// 已有默认选中的标签时显示为选中状态
				filterJO.addProperty("selectItems", "筛选")
			}
			filterJO.addProperty("isFromOrder", isFromOrder)
			val filterCell = parseCellFromJson(filterJO, null, true)
			list.add(filterCell)
		}

		filterLoaded = true

		// Both the label filters and the outer filter are posted on live_key_filter, with the
		// outer filter posted second.
		if (filterTireStore || !TextUtils.isEmpty(this@OrderStoreDropDownModule.shopType)) {
			// 把默认选中的筛选条件通知出去
			if (filterItemList.isNullOrEmpty().not()) {
				onFilter(filterItemList as ArrayList<StoreFilterItemList>)
			}
			outerFilter?.let {
				onOutFilter(it)
			}
		}
		return list
	}

	/**
	 * Posts a one-element list shaped like filterRequest's output, [{parentCode,
	 * labelCode:[code]}], using an empty string when parentCode is null.
	 */
	private fun onOutFilter(mBean: StoreOutFilterBean) {
		val filterItemMap = HashMap<String, Any>()
		filterItemMap["parentCode"] = mBean.parentCode ?: ""
		val filterCodes = ArrayList<String>()
		filterCodes.add(mBean.labelCode)
		filterItemMap["labelCode"] = filterCodes
		val codeList = ArrayList<HashMap<String, Any>>()
		codeList.add(filterItemMap)

		setLiveData("live_key_filter", ArrayList::class.java, codeList)
	}

	/**
	 * 根据城市是否一致显示或隐藏距离排序Tab
	 */
	fun distanceSortVisibility() {
		// Does nothing until the container has a first item with a child list.
		if (container.getItem(0) == null || container.getItem(0).childCellList == null) return

		// Only the counts 2 and 3 are handled. For example, [sort, filter] in the same city
		// becomes [sort, distance, filter], and in a different city that three-tab list goes back
		// to two.
		if (container.getItem(0).childCellList.size == 2 && TextUtils.equals(LocationPrefs.getPc(context,""), LocationHelper.getCity())) {
			// 显示距离排序Tab
			container.getItem(0).childCellList.add(1,distanceSortCell)
		} else if (container.getItem(0).childCellList.size == 3 && !TextUtils.equals(LocationPrefs.getPc(context,""), LocationHelper.getCity())){

			// If distance was the active sort, the first sort child is published as a reset before
			// the tab disappears.
			if(TextUtils.equals("distance",sortBean?.sortCode)){
				// 重置为第一个排序项
				setLiveData("live_reset_key_sort", StoreSortFilterList.ChildSortFilter::class.java,
					sortFirstList?.childFilters?.get(0))
			}

			// 隐藏距离排序
			container.getItem(0).childCellList.removeAt(1)
		}
	}

	fun onFilter(filterList: ArrayList<StoreFilterItemList>) {
		setLiveData("live_key_filter", ArrayList::class.java, filterRequest(filterList))
	}

	/**
	 * Keeps only groups with selected labels. For example, with two groups where only one has
	 * selections, the result holds one map of parentCode and its selected list.
	 */
	private fun filterRequest(filterList: ArrayList<StoreFilterItemList>): ArrayList<HashMap<String, Any>> {
		val codeList = ArrayList<HashMap<String, Any>>()
		for (filterItem in filterList) {
			if (filterItem.selectedFilterList?.isNotEmpty() == true) {
				val filterItemMap = HashMap<String, Any>()
				filterItemMap["parentCode"] = filterItem.parentCode
				filterItemMap["labelCode"] = filterItem.selectedFilterList
				codeList.add(filterItemMap)
			}
		}
		return codeList
	}

	override fun onPageRefresh(isFirstLoad: Boolean) {
		super.onPageRefresh(isFirstLoad)
		// Redraws only once tabs have been built.
		if (filterLoaded) {
			container.notifyContainerChanged()
		}
	}

    override fun onResume() {
        super.onResume()
		// The located or saved city may have changed while the page was paused, so the distance
		// tab is checked again.
		if (filterLoaded) {
			distanceSortVisibility()
		}
    }

}
