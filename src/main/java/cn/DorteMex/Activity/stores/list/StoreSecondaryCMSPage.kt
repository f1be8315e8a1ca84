/*
 * Runs a secondary store list page inside BasePage. It binds the views, then seeds the dataCenter
 * live data from the intent bundle, the current car and the stored coordinates, and registers the
 * store list module. The module is built locally, or it is loaded remotely when the remote-module
 * switch and the test group both allow it. Filter items are fetched from StoreService to build the
 * sort and filter drop-down. Every sort change, filter change, car change or pending location
 * refresh writes live data and clears the "getStoreList" event. onPageCreate uses views bound in
 * onViewCreated, so those lateinit fields must be set first.
 */
package cn.DorteMex.Activity.stores.list

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreModule
import cn.DorteMex.Activity.stores.search.StoreSearchActivity
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.android.R
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.ChangeStoreLocation
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.lego.LegoModuleResolverRegistry
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.ObjectRegistrar
import cn.DorteMex.widget.store.tabStoreListFilter.FilterDoneListener
import cn.DorteMex.widget.store.tabStoreListFilter.StoreFilterTabPager
import cn.DorteMex.widget.store.tabStoreListFilter.StoreTabListDropDownMenu
import cn.dortemex.baseutility.util.JsonUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dortemex.ab.ABTuhuManager
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.ModuleConfig
import events.EventDispatcher
import app.scheduler.MainScheduler
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schedulers.RxSchedulers
import java.util.Arrays

class StoreSecondaryCMSPage(fragment: Fragment, initData: Bundle?) :
    BasePage(fragment, initData), ConfigCategoryItems  {
    private lateinit var mDropDownMenu: StoreTabListDropDownMenu
    private lateinit var mDropMenuAdapter: StoreFilterTabPager
    /**
     * The single list instance published as the "filter" live data. It is seeded from shopType in
     * onPageCreate and refilled in onFilter, so observers always see this same object.
     */
    private var filterList: ArrayList<HashMap<String, Any>> = ArrayList()
    /**
     * Last chosen sort key, "default" until the user picks one. It is published in onPageCreate
     * and posted again with each filter change.
     */
    private var sortType = "default"
    private lateinit var pullRefreshLayout: SmartRefreshLayout
    private lateinit var contentView: RecyclerView

    private lateinit var btnBack: TextView
    private lateinit var etSearch: TextView

    init {
        // pageFlag = false for page mode 2: page feature 2 stays switched off (as setPageFlag maps to enableFeature).
        enableFeature(false, 2)
    }

    override fun getContainerView(): ViewGroup {
        return contentView
    }

    /**
     * Yields {"moduleType":"rn"} only when the RNModuleSwitch config equals "1" and the user is in
     * the StoreSecondaryConfig group; otherwise "native". onPageCreate checks the same condition.
     */
    fun getModuleConfig(): JSONObject {
        var moduleType = "native"
        if (TextUtils.equals(
                "1",
                ApiConfigCache.getInstance().getValue(APIConfigEnum.RNModuleSwitch)
            ) && ABTuhuManager.getInstance().isInGroup(ABTestCode.StoreSecondaryConfig)
        ) {
            moduleType = "rn"
        }
        val jsonObject = JSONObject()
        jsonObject.put("moduleType", moduleType)
        return jsonObject
    }

    override fun onViewCreated(view: View) {
        contentView = view.findViewById(R.id.rv_secondary_store_list)
        mDropDownMenu = view.findViewById(R.id.drop_down_menu_secondary_store_list)
        btnBack = view.findViewById(cn.dortemex.kf.R.id.btn_back)
        etSearch = view.findViewById(com.dortemex.android.bbs.R.id.et_search)
        pullRefreshLayout = view.findViewById(R.id.refresh_layout_secondary_store_list)
        // The map header in the shared layout is hidden on this page.
        view.findViewById<View>(R.id.ll_activity_store_list_header_map).visibility = View.GONE
    }

    /**
     * Once the remote chain loads, a type 2 store module is appended whatever the value of
     * removed.
     */
    override fun onChainLoaded(removed: Boolean) {
        addStoreModule(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ChangeStoreLocation delivery to receiveEventMessage after the page is destroyed.
        EventDispatcher.getDefault().unregister(this)
    }

    /**
     * Raw ";"-separated shop type codes from the intent. They seed the filter, preselect the
     * matching labels and are passed on to search.
     */
    private var shopType: String? = null

    /**
     * 列表筛选的数据
     */
    fun onLoadTireFiltrationData(data: List<StoreFilterItemList>?) {
        // Index 0 is the sort tab and index 1 the filter tab, which matches the indices passed to
        // setPositionIndicatorText.
        val headers = arrayOf("综合排序", "筛选")
        mDropMenuAdapter = StoreFilterTabPager(
            TuHuApplication.getInstance(),
            headers,
            object : FilterDoneListener {
                override fun onSortSelected(type: String?) {
                    // The sort label changes only for non-empty types other than "distance". For
                    // example, "commentRate" shows "评分最高", while "distance" leaves the previous
                    // label shown. A null type stores "" as sortType but sets null in the live
                    // data.
                    val isNotTextChange = !TextUtils.isEmpty(type) && !TextUtils.equals(
                        type,
                        "distance"
                    )
                    if (isNotTextChange) {
                        val sortTypeText = getSortLabel(type ?: "")
                        mDropDownMenu.setPositionIndicatorText(0, sortTypeText)
                    }
                    mDropDownMenu.close()
                    sortType = type ?: ""
                    val sortTypeLiveData =
                        dataCenter?.getOrCreateLiveData("sortType", String::class.java)
                    sortTypeLiveData?.setValue(type)
                    dataCenter.getOrCreateEvent("getStoreList", Boolean::class.java).clearValue()
                }

                override fun onFilter(filterList: ArrayList<HashMap<String, Any>>) {
                    mDropDownMenu.close()
                    // Copying only when the contents differ keeps clear() from emptying both lists
                    // when the listener hands back this same instance.
                    if (this@StoreSecondaryCMSPage.filterList != filterList) {
                        this@StoreSecondaryCMSPage.filterList.clear()
                        this@StoreSecondaryCMSPage.filterList.addAll(filterList)
                    }
                    // Any entry at all marks the tab "筛选"; an empty list shows "未筛选".
                    val filterText = if (!this@StoreSecondaryCMSPage.filterList.isEmpty()) {
                        "筛选"
                    } else {
                        "未筛选"
                    }
                    mDropDownMenu.setPositionIndicatorText(1, filterText)
                    val filter =
                        dataCenter.getOrCreateLiveData("filter", List::class.java)
                    filter.setValue(this@StoreSecondaryCMSPage.filterList)
                    val sortTypeLiveData =
                        dataCenter?.getOrCreateLiveData("sortType", String::class.java)
                    // Posts the current sort again so that observers receive it with the new
                    // filter.
                    sortTypeLiveData?.postValue(sortType)
                    dataCenter.getOrCreateEvent("getStoreList", Boolean::class.java).clearValue()
                }
            }
        )

        // The sort options come from the tab_px_type resource array.
        val tabPxType = TuHuApplication.getInstance().resources.getStringArray(
            R.array.tab_px_type
        )
        val listSort = Arrays.asList<String>(*tabPxType)
        mDropMenuAdapter.setSortList(listSort)
        var filterApplied = false
        // Pre-ticks the labels under parentCode "ShopType" whose code is in shopType.
        // filterApplied then switches the filter tab text.
        if (!data.isNullOrEmpty()) {
            for (storeFilterItem in data) {
                if ("ShopType" == storeFilterItem.parentCode) {
                    for (filter in storeFilterItem.labelList) {
                        // Each code in shopType is compared whole. For example, "A;B" marks
                        // labels "A" and "B" only.
                        if (shopType?.split(";")?.contains(filter.labelCode) == true) {
                            filterApplied = true
                            filter.isSelected = true
                        }
                    }
                }
            }
        }
        // The safe cast yields null unless data is an ArrayList, for example when data is null.
        mDropMenuAdapter.filterItems = data as? ArrayList<StoreFilterItemList>
        mDropDownMenu.setMenuAdapter(mDropMenuAdapter)
        mDropDownMenu.visibility = View.VISIBLE
        if (filterApplied) {
            mDropDownMenu.setPositionIndicatorText(1, "筛选")
        }
    }

    /**
     * Both "default" and any unknown key show "综合排序".
     */
    private fun getSortLabel(type: String) = when (type) {
        "distance" -> "附近优先"
        "installQuantity" -> "累计安装"
        "commentRate" -> "评分最高"
        "default" -> "综合排序"
        else -> "综合排序"
    }

    /**
     * Maps the two-letter service codes to tab keys. Null or an unknown code gives "".
     */
    private fun mapServiceTypeToTab(type: String?) = when (type) {
        "PQ" -> "paint"
        "BY" -> "maint"
        "MR" -> "beauty"
        "FW" -> "install"
        "QT" -> "other"
        "TR" -> "tire"
        "GZ" -> "refit"
        else -> ""
    }

    public override fun onPause() {
        super.onPause()
        // While paused, ChangeStoreLocation events are kept in location for onResume.
        isResumed = false
    }

    /**
     * carModel 车型
     */
    private var carModel: PriviRaDetailModel? = null
    /**
     * True between onResume and onPause. receiveEventMessage reads it.
     */
    private var isResumed = false
    /**
     * Location event received while paused. onResume consumes it once and then resets it.
     */
    private var location: ChangeStoreLocation? = null


    override fun onPageCreate(savedInstanceState: Bundle?) {
        super.onPageCreate(savedInstanceState)
        shopType = dataCenter.intentBundle.getString("shopType")
        // For shopType "A;B" this adds {filterType: "ShopType", joinType: "Or", values: [A, B]}
        // and publishes the list as "filter".
        if (!TextUtils.isEmpty(shopType)) {
            val hasTypes = shopType?.split(";")?.isNotEmpty() == true
            if (hasTypes) {
                val typeList = arrayListOf<HashMap<String, Any>>()

                val hashMap = hashMapOf<String, Any>()
                hashMap["filterType"] = "ShopType"
                hashMap["joinType"] = "Or"
                val strings = shopType?.split(";")
                hashMap["values"] = strings ?: emptyList<String>()
                typeList.add(hashMap)
                filterList.addAll(typeList)
                val filter = dataCenter.getOrCreateLiveData("filter", List::class.java)
                filter.setValue(filterList)
            }
        }
        val beautyTopCategoryIdsLiveData =
            dataCenter.getOrCreateLiveData("beautyTopCategoryIds", String::class.java)
        val beautyTopCategoryIds = dataCenter.intentBundle.getString("beautyTopCategoryIds")
        // Passed through unchanged; it is null when the intent lacks the key.
        beautyTopCategoryIdsLiveData.postValue(beautyTopCategoryIds)
        // The same service code goes to "serviceType" (set) and "shopServiceType" (posted), and is
        // mapped to "tabType". For example, "BY" gives "maint".
        val serviceTypeValue = dataCenter.intentBundle.getString("serviceType")
        val serviceTypeLiveData =
            dataCenter.getOrCreateLiveData("serviceType", String::class.java)
        serviceTypeLiveData.setValue(serviceTypeValue)
        val shopServiceTypeLiveData =
            dataCenter.getOrCreateLiveData("shopServiceType", String::class.java)
        shopServiceTypeLiveData.postValue(serviceTypeValue)
        val tabTypeLiveData = dataCenter.getOrCreateLiveData("tabType", String::class.java)
        val tabType = mapServiceTypeToTab(serviceTypeValue)
        tabTypeLiveData.postValue(tabType)
        val serviceIdLiveData = dataCenter.getOrCreateLiveData("serviceId", Int::class.java)
        // Bundle.getInt yields 0 when "serviceId" is absent.
        serviceIdLiveData.setValue(dataCenter.intentBundle.getInt("serviceId"))
        // The car captured here is the reference onResume compares vehicleID against. It is not
        // updated afterwards.
        carModel = ModelsManager.getInstance().getCurrentCar()
        val carModelLiveData =
            dataCenter.getOrCreateLiveData("carModel", PriviRaDetailModel::class.java)
        carModelLiveData.setValue(carModel)
        val latitudeLiveData = dataCenter.getOrCreateLiveData("latitude", String::class.java)
        // Coordinates come from StoreTabPage's stored values. receiveEventMessage clears them to
        // "".
        latitudeLiveData.setValue(StoreTabPage.getLatitude())
        val longitudeLiveData = dataCenter.getOrCreateLiveData("longitude", String::class.java)
        longitudeLiveData.setValue(StoreTabPage.getLongitude())

        val serviceTypeG = dataCenter.intentBundle.getString("serviceType")
        // The tab text is looked up by serviceType in StoreTabPage's map. An unknown code sets
        // null.
        if (serviceTypeG != null) {
            val type = dataCenter.intentBundle.getString("serviceType")
            val hashMap = StoreTabPage.getTabTextMap()
            val definition = hashMap[serviceTypeG]
            val tab = dataCenter.getOrCreateLiveData("tab", String::class.java)
            tab.setValue(definition)
        }

        // Opens search on ACTION_DOWN and returns true to consume the touch. All other actions
        // return false, so the search field never acts as a text input here.
        etSearch.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Carries shopType, serviceId as "shopServiceId", and the dataCenter "serviceType"
                // under "shopServiceType". The transition animation is set before startActivity.
                val intent = Intent(context, StoreSearchActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("shopType", shopType)
                intent.putExtra("shopServiceId", dataCenter.intentBundle.getInt("serviceId"))
                DataCenterIntentUtils.putDataCenterExtra(dataCenter, "serviceType", intent, "shopServiceType")
                ActivityAnimUtil.overrideAnimation(
                    BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT
                )
                activity.startActivity(intent)
                true
            } else {
                false
            }
        }
        btnBack.setOnClickListener {
            // Back acts only when the host is StoreTabSecondaryActivity; in any other host the
            // click does nothing.
            if (fragment.activity is StoreTabSecondaryActivity) {
                (fragment.activity as StoreTabSecondaryActivity).finishFragment()
            }
        }

        // Publishes the initial "default" sort before any module loads.
        dataCenter.getOrCreateLiveData("sortType", String::class.java).setValue(sortType)

        // 模块注册
        registerModuleWithName(
            LegoModuleResolverRegistry.ModuleCode.SECONDARY_STORE_LIST_MODULE.value(), TabStoreModule::class.java
        )
        // Remote path: sets the business scene and channel, then loads modules with this page as
        // the callback, which ends in onChainLoaded or onChainFailed. Local path: appends a type 1
        // module at once.
        if (TextUtils.equals(
                "1", ApiConfigCache.getInstance().getValue(APIConfigEnum.RNModuleSwitch)
            ) && ABTuhuManager.getInstance().isInGroup(ABTestCode.StoreSecondaryConfig)
        ) {
            dataCenter.businessScene = "storeSecondary_fromTab"
            dataCenter.businessChannel = "storeSecondary_fromTab"
            loadModulesWithCallback(true, this)
        } else {
            addStoreModule(1)
        }

        // Filter items are fetched on both paths.
        loadFilterItems()
        // 下拉刷新
        pullRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout?.finishRefresh()
            // The spinner is dismissed at once, before the page refresh runs.
            onPageRefresh(true)
        }

        ObjectRegistrar.registerIfAbsent(this)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(container: ViewGroup?): View {
        // Inflated without a parent, hence the lint suppression.
        return LayoutInflater.from(context).inflate(R.layout.page_secondary_cms, null)
    }

    /**
     * Each addStoreModule call appends to this list and is never cleared, so two calls leave two
     * configs in the module list.
     */
    var moduleConfigs3 = ArrayList<ModuleConfig>()
    /**
     * Builds the store list module config with id "36" and title "默认门店". When the config reports
     * isRN, it gets a componentList holding one StoreListCell item rendered by SearchShopItem from
     * the "shop" bundle.
     */
    private fun addStoreModule(moduleType: Int) {
        val moduleConfig = ModuleConfig(
            LegoModuleResolverRegistry.ModuleCode.SECONDARY_STORE_LIST_MODULE.value(), "36", "默认门店", 0
        )
        moduleConfig.moduleType = moduleType
        if (moduleConfig.isRN) {
            val extraConfig = JsonObject()
            val components = JsonArray()
            val list2 = JsonObject()
            list2.addProperty("componentType", "StoreListCell")
            list2.addProperty("componentName", "SearchShopItem")
            list2.addProperty("bundleName", "shop")
            components.add(list2)
            extraConfig.add("componentList", components)
            moduleConfig.extraConfig = extraConfig
        }
        moduleConfigs3.add(moduleConfig)
        this.setModuleList(moduleConfigs3)
    }

    /**
     * Sends {"pageChannel":"LB","serviceType":"ALL"} as JSON through Retrofit instance 9, works on
     * io and delivers on the main thread. A failure or null data leaves the drop-down unbuilt and
     * not made visible.
     */
    fun loadFilterItems() {
        val params: MutableMap<String, String> = HashMap()
        params["pageChannel"] = "LB"
        params["serviceType"] = "ALL"
        val json = JsonUtil.GsonString(params)
        val body: RequestBody = json.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val service =
            RetrofitManager.getInstance(9)
                .createService(
                    StoreService::class.java
                )
        service.getFilterItemList(body)
            .subscribeOn(RxSchedulers.io())
            .observeOn(
                MainScheduler.mainThread()
            )
            .subscribe(object :
                BaseObserver<Response<List<StoreFilterItemList>>>() {


                override fun onResponse(
                    success: Boolean,
                    response: Response<List<StoreFilterItemList>>?
                ) {
                    if (!success) {
                        return
                    } else {
                        if (response?.data != null) {
                            onLoadTireFiltrationData(response.data)
                        }
                    }
                }
            })

    }

    /**
     * 离开页面 再回到再列表页
     */
    public override fun onResume() {
        // Republishes the current car and compares its vehicleID with the car captured in
        // onPageCreate. For example, created with "X" and resumed with "Y" clears "getStoreList".
        // Two null IDs count as the same car.
        super.onResume()
        isResumed = true
        val car = ModelsManager.getInstance().getCurrentCar()
        val carModelLiveData =
            dataCenter.getOrCreateLiveData("carModel", PriviRaDetailModel::class.java)
        carModelLiveData.setValue(car)
        val isSequelCar: Boolean
        val vehicleID = car?.vehicleID
        isSequelCar = TextUtils.equals(vehicleID, carModel?.vehicleID)
        // A location event kept while paused with refresh set also forces the reload.
        if (!isSequelCar || location?.refresh == true) {
            dataCenter.getOrCreateEvent(
                "getStoreList",
                Boolean::class.java
            ).clearValue()
            // Dropped so that the same location event triggers at most one refresh.
            location = null
        }
    }

    override fun onChainFailed(removed: Boolean) {
        // After a failed chain, the fallback module is added only when removed is true.
        if (removed) {
            addStoreModule(2)
        }
    }

    /**
     * 清除
     *
     * @param event 消息
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventMessage(event: ChangeStoreLocation?) {
        // Any location change clears both coordinates. The event is kept only while paused, so one
        // received while resumed never triggers the refresh in onResume.
        val latitudeLiveData = dataCenter.getOrCreateLiveData("latitude", String::class.java)
        latitudeLiveData.setValue("")
        val longitudeLiveData = dataCenter.getOrCreateLiveData("longitude", String::class.java)
        longitudeLiveData.setValue("")
        if (!isResumed) {
            location = event
        }
    }

}
