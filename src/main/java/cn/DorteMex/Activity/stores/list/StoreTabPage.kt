/*
 * Runs the store-list tab page: it registers the CMS list modules, fetches the module layout from
 * the server (falling back to a bundled asset), and turns each entity into a ModuleConfig whose
 * data is published in the page DataCenter under that module's class name. The page and its
 * modules share state through the DataCenter keys in the companion: location, car, sort, filter
 * and service type are written as live data. Changes to filter, sort or location are usually
 * followed by clearing the getStoreList event. LocationModel callbacks reach the UI through
 * PageHandler messages. The first resume runs lazyLoad, which loads the list, registers with
 * EventBus and starts locating; later resumes sync the HomeState POI or replay a location event
 * held while paused.
 */
package cn.DorteMex.Activity.stores.list

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.dortemex.ui.component.core.DataCenter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.LoginActivity
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.cms.entity.CMSModuleList
import cn.DorteMex.Activity.expose.track.PlaceExposeTracker
import cn.DorteMex.Activity.stores.list.adapter.TabFilterAdapter
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreBannerModule
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreConfigureModule
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreFiltration
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreHotZoneModule
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreMarketModule
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreModule
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreSecondaryConfigureModule
import cn.DorteMex.Activity.stores.list.entity.TabFilter
import cn.DorteMex.Activity.stores.list.presenter.StoreListPresenterImpl
import cn.DorteMex.Activity.stores.list.view.StoreListView
import cn.DorteMex.Activity.stores.map.MapUIV2
import cn.DorteMex.Activity.stores.poiSearch.StorePoiSearchActivity
import cn.DorteMex.Activity.stores.search.StoreSearchActivity
import cn.DorteMex.android.R
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.ChangeStoreLocation
import cn.DorteMex.domain.store.PoiAddressInfo
import cn.DorteMex.domain.store.StoreTag
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.domain.store.bean.StoreListData
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.HomeState
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.EventBusHelper
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.LocationDialogHelper
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.LogUtil2
import cn.DorteMex.util.StatusBarUtil2
import cn.DorteMex.util.TransitionUtil
import cn.DorteMex.widget.LocationRefresher
import cn.DorteMex.widget.store.DropDownMenu
import cn.DorteMex.widget.store.tabStoreListFilter.FilterCallback
import cn.DorteMex.widget.store.tabStoreListFilter.FilterPanelAdapter
import cn.DorteMex.widget.store.tabStoreListFilter.StoreTabListDropDownMenu
import cn.dortemex.baseutility.util.AssetUtil
import cn.DorteMex.location.LocationModel
import cn.dortemex.baseutility.util.LocationModelIF
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.BasePage
import app.imageutil.BundleArgsUtil
import com.dortemex.ui.component.core.ModuleConfig
import cn.DorteMex.event.NetStatusEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

// Hosted by a BasePage tab fragment (ServeStoreCMS): the page URL travels in the page arguments; the page lifecycle owner is the fragment.
open class StoreTabPage(fragment: Fragment, owner: LifecycleOwner, initData: Bundle?, pageUrl: String) : BasePage(fragment, BundleArgsUtil.withPageUrl(initData, pageUrl)), View.OnClickListener, StoreListView {

    private lateinit var recyclerView: RecyclerView
    /**
     * Last ChangeStoreLocation received while the page was not resumed; lazyLoad replays it
     * through receiveEventMessage and then clears it.
     */
    private var pendingLocation: ChangeStoreLocation? = null
    /**
     * Vehicle id of the car on display, or "" when there is none; onResume compares it with the
     * default car to spot a change made on another screen.
     */
    private var vehicleId: String? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var addCarTitle: TextView
    private lateinit var changeCarText: TextView
    private lateinit var addCarButton: RelativeLayout
    private lateinit var changeCarLayout: LinearLayout
    private lateinit var contentLayout: RelativeLayout
    private lateinit var mapLayout: LinearLayout
    private lateinit var carLogo: ImageView
    private lateinit var locationLayout: LinearLayout
    private lateinit var locationText: TextView
    private lateinit var dropDownMenu: StoreTabListDropDownMenu
    private lateinit var tabFilterList: RecyclerView
    private lateinit var tabFilterLayout: LinearLayout
    private lateinit var dropMenuAdapter: FilterPanelAdapter
    private var scrolling = false
    /**
     * Set once in onResume and never reset, so the five-minute re-locate check there can fire at
     * most once per page instance.
     */
    private var locationRefreshed = false
    private var ifFirstLoadSuccessFlag = false
    /**
     * True from onViewCreated until onPause.
     */
    private var visible = false
    private var locationHelper: LocationModel? = null
    private var currentCar: PriviRaDetailModel? = null
    private var messageHandler: PageHandler? = null
    /**
     * Message codes that the LocationModel callbacks send to PageHandler.
     */
    private val locationOkWhat = 1
    private val locationErrorWhat = 2
    /**
     * A single list instance that onFilter refills in place and republishes under filterKey, so
     * anything holding the published value sees the new contents.
     */
    private var filterList = ArrayList<HashMap<String, Any>>()
    private var loadingDialog: Dialog? = null
    /**
     * Set by the tab host through setLoading; onStart shows the loading dialog only while this and
     * resumed are both true.
     */
    private var dialogPending = false
    private var city: String? = null
    /**
     * Current sort key, published under sortTypeKey; getSortLabel maps it to the indicator text
     * and reset to "default" on a service type change.
     */
    private var sortType: String = "default"
    private var resumed = false
    private var storeHelper: StoreListPresenterImpl? = null
    /**
     * Time in epoch milliseconds of the last successful location fix; it starts at 0, so the first
     * five-minute check in onResume passes.
     */
    private var lastLocationTime: Long = 0
    /**
     * While true, network status events do not reload the list and closeDropDownIfShowing leaves
     * the menu open.
     */
    private var dropDownLocked = false
    /**
     * Adapter position of the anchor item used by the scroll listener to pin or hide the tab
     * filter bar; updated from position events.
     */
    private var currentPosition = 0
    private var permissionHelper: LocationDialogHelper? = null
    /**
     * lazyLoad does its one-time setup only while this is true, then clears it.
     */
    private var firstLoad = true
    private var moduleConfigs = ArrayList<ModuleConfig>()
    /**
     * Registers the seven module classes whose simple names buildModuleList puts into
     * ModuleConfigs, then starts the asynchronous CMS request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerModule(TabStoreModule::class.java)
        registerModule(TabStoreConfigureModule::class.java)
        registerModule(TabStoreSecondaryConfigureModule::class.java)
        registerModule(TabStoreBannerModule::class.java)
        registerModule(TabStoreHotZoneModule::class.java)
        registerModule(TabStoreFiltration::class.java)
        registerModule(TabStoreMarketModule::class.java)
        setRecyclerScrollExpose(PlaceExposeTracker(getPageUrl()))
        requestCmsData()

        //定位同步
        val poiAddressInfo: PoiAddressInfo? = HomeState.poiAddressInfo
        // Seeds the shared coordinates from the HomeState POI so modules can read a location from
        // the DataCenter before any fix arrives.
        if (poiAddressInfo != null) {
            latitude = poiAddressInfo.poiLatitude
            longitude  = poiAddressInfo.poiLongitude
            getDataCenter().getLiveData(latitudeKey, String::class.java).setValue(latitude)
            getDataCenter().getLiveData(longitudeKey, String::class.java).setValue(longitude)
        }
        // Position events on positionKey update currentPosition; a null position is ignored.
        getDataCenter().getOrCreateEvent(positionKey, Int::class.javaPrimitiveType).
        observe(lifecycleOwner)
        { position: Int? -> onPositionChanged(position) }
    }

    fun isDropDownLocked(): Boolean {
        return dropDownLocked
    }

    fun setDropDownLocked(dropDownLocked: Boolean) {
        this.dropDownLocked = dropDownLocked
    }

    fun isFirstLoad(): Boolean {
        return firstLoad
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    fun getModuleConfigs(): ArrayList<ModuleConfig> {
        return moduleConfigs
    }

    /**
     * A null list becomes an empty one; requestCmsData passes back the list buildModuleList just
     * filled, so this call pushes the rebuilt list into setModuleList.
     */
    fun setModuleConfigs(moduleConfigs: ArrayList<ModuleConfig>?) {
        this.moduleConfigs = moduleConfigs ?: ArrayList()
        setModuleList(this.moduleConfigs)
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    /**
     * The tab host passes its hidden state here: while hidden a pending loading dialog may be shown
     * once the list request starts (see onStart).
     */
    fun setLoading(loading: Boolean) {
        dialogPending = loading
    }

    /**
     * New tab arguments (the tab was opened again) replace the page arguments and reload the list.
     */
    fun applyNewArguments(args: Bundle) {
        // The new arguments are stored in the data bundle before refreshData runs, so the reload
        // happens after they are in place.
        getDataCenter().getDataBundle().putBundle(DataCenter.INTENT_BUNDLE_KEY, args)
        refreshData()
    }

    /**
     * Binds the views in an order the later steps need: the car views and click targets are
     * lateinit and must be assigned before bindClickListeners and refreshCarView read them.
     */
    override fun onViewCreated(view: View) {
        StatusBarUtil2.setStatusBar(activity)
        visible = true
        messageHandler = PageHandler()
        // District saved in preferences, "" when absent; it is passed to the store search screen
        // as "district".
        city = LocationUtil2.getDistrict(TuHuApplication.getInstance(), "")
        initCarViews(view)
        initRecyclerView(view)
        contentLayout = view.findViewById<RelativeLayout>(R.id.rl_activity_store_list_content)
        refreshLayout = view.findViewById(R.id.refresh_layout_activity_store_list)
        refreshLayout.setEnableLoadMore(false)
        // 地图view
        mapLayout = view.findViewById(R.id.ll_activity_store_list_header_map)

        carLogo = view.findViewById(R.id.store_tab_car_logo)
        locationLayout = view.findViewById(R.id.location_layout)
        locationText = view.findViewById(R.id.tab_location_address)
        dropDownMenu = view.findViewById(R.id.drop_down_menu_activity_store_list)
        tabFilterList = view.findViewById(R.id.tab_filter_list)
        tabFilterLayout = view.findViewById(R.id.ll_tab_filter_list)
        val layoutManager = LinearLayoutManager(context)
        //默认vertical的 所以要设置水平布局
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        tabFilterList.layoutManager = layoutManager
        bindClickListeners(view)
        currentCar = loadCurrentCar()
        // false avoids a page refresh while the view is first being built.
        refreshCarView(false)
        initLocation(view)
        // The sort and filter tabs of the drop-down stay hidden when the view is created.
        dropDownMenu.setTabVisibility(View.GONE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //在ui线程执行
    @KeepNotProguard
    fun netStatusChanged(event: NetStatusEvent) {
        // Any network status event whose type is not 3 reloads the list, unless the drop-down is
        // locked.
        if (3 != event.type && !dropDownLocked) {
            refreshData()
        }
    }

    /**
     * Routes results by request code: 10009 changed car, 10002 added car, 666 login,
     * mapRequestCode for the map screen and locationRequestCode for the POI search. The checks are
     * separate ifs, but the codes differ, so one branch runs per result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //切换车型
        if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            // A missing result aborts the whole method, not just this branch.
            if (data == null || data.extras == null) return
            val car = data.getSerializableExtra("car")
            updateCurrentCar(if (car is PriviRaDetailModel) car else null, true)
        }
        //新增加车
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.extras == null) return
            val car = data.getSerializableExtra("car")
            updateCurrentCar(if (car is PriviRaDetailModel) car else null, true)
        }
        //登录
        if (requestCode == 666) {
            if (data == null) return
            // A login result proceeds unless it carries isLoginSuccess set to false; the
            // resultCode is not checked here. checkCar false below forces a car refresh even if
            // the same car returns.
            if (data.hasExtra("isLoginSuccess") && !data.getBooleanExtra("isLoginSuccess", false)) return
            val car = data.getSerializableExtra("car")
            updateCurrentCar(if (car is PriviRaDetailModel) car else null, false)
        }
        //地图车辆变化
        if (mapRequestCode == requestCode && Activity.RESULT_OK == resultCode) {
            val car = data?.getSerializableExtra("car")
            updateCurrentCar(if (car is PriviRaDetailModel) car else null, true)
        }
        // Coordinates are applied only when both are non-empty; the label takes poiAddress and the
        // cleared getStoreList event follows the new location.
        if (requestCode == locationRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val latitude = data.getStringExtra("latitude")
            val longitude = data.getStringExtra("longitude")
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                StoreTabPage.latitude = latitude
                StoreTabPage.longitude = longitude
                getDataCenter().getLiveData(latitudeKey, String::class.java).setValue(latitude)
                getDataCenter().getLiveData(longitudeKey, String::class.java).setValue(longitude)
                locationText.text = data.getStringExtra("poiAddress")
                getDataCenter().getOrCreateEvent(getStoreListKey, Boolean::class.javaPrimitiveType).clearValue()
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The analytics tracking call after the when runs for every click, including ids not
        // handled here.
        when (v.id) {
            R.id.add_car_layout -> openAddCar()
            R.id.ll_activity_store_list_header_change_car -> openChangeCar()
            R.id.ll_activity_store_list_header_map -> openMapStores()
            R.id.location_layout -> openPoiSearch()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

    private fun initCarViews(view: View) {
        addCarTitle = view.findViewById(R.id.add_car_title)
        addCarButton = view.findViewById(R.id.add_car_layout)
        changeCarText = view.findViewById(R.id.tv_activity_store_list_header_change_car)
        changeCarLayout = view.findViewById(R.id.ll_activity_store_list_header_change_car)
    }

    private fun bindClickListeners(view: View) {
        mapLayout.setOnClickListener(this)
        addCarButton.setOnClickListener(this)
        changeCarLayout.setOnClickListener(this)
        locationLayout.setOnClickListener(this)
        // The pull-to-refresh spinner is finished immediately, then the page refresh is handed to
        // onPageRefresh.
        refreshLayout.setOnRefreshListener { layout ->
            layout?.finishRefresh()
            onPageRefresh(true)
        }
        // A touch listener, not a click listener: it consumes ACTION_DOWN, tracks the tap and
        // opens store search with the current district; every other action returns false.
        view.findViewById<View>(R.id.search_bar).setOnTouchListener(
                View.OnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        EventTracker.getInstance().track(FilterRouterAtivityEnums.tabShopList.format, "", "搜索门店")
                        val intent = Intent(getContext(), StoreSearchActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.putExtra("district", city)
                        TransitionUtil.setTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        activity.startActivity(intent)
                        return@OnTouchListener true
                    }
                    false
                })
    }

    private fun initLocation(view: View) {
        setupLocation()
    }

    /**
     * Creates the LocationModel once; both callbacks only post a message, so the UI work runs in
     * PageHandler.handleMessage. If messageHandler is still null, the message is dropped.
     */
    private fun setupLocation() {
        if (locationHelper == null) {
            locationHelper = LocationModel.create(context, object : LocationModelIF.LocationFinishListener {
                override fun onLocationOK(city: String, locationProvince: String, district: String) {
                    val message = Message()
                    message.what = locationOkWhat
                    messageHandler?.sendMessage(message)
                }

                override fun onLocationError() {
                    val message = Message()
                    message.what = locationErrorWhat
                    messageHandler?.sendMessage(message)
                }
            })
        }
    }

    /**
     * The scroll listener shows, insets or hides the tab filter bar depending on where the first
     * visible item sits relative to currentPosition.
     */
    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.rv_activity_store_list)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                LogUtil2.d("onScrolled------------------------pos$firstVisiblePos")
                // There may be no view at that position, for example -1 on an empty list; the
                // listener then does nothing.
                val firstVisibleItem = layoutManager.findViewByPosition(firstVisiblePos) ?: return
                val top = firstVisibleItem.top
                LogUtil2.d("onScrolled------------------------top$top")
                // Past the anchor: the bar is pinned at the top with no inset.
                if (firstVisiblePos > currentPosition) {
                    LogUtil2.d("onScrolled------------------------posi>$currentPosition")
                    tabFilterLayout.visibility = View.VISIBLE
                    tabFilterLayout.setPadding(0, 0, 0, 0)
                } else if (firstVisiblePos in currentPosition..currentPosition + 1) {
                    LogUtil2.d("onScrolled------------------------in $currentPosition..$currentPosition")
                    tabFilterLayout.visibility = View.VISIBLE
                    val height = firstVisibleItem.height
                    // Padding shrinks the filter bar's 44dp top inset as the anchor item scrolls
                    // out. With a 100px item scrolled to top -80 and 44dp = 132px, h = 80 - 100
                    // + 132 = 112, so the inset is 20px; h is clamped to
                    // 0..44dp.
                    var h = Math.abs(top) - height + DensityUtil2.dp2px(context, 44f)
                    if (h < 0) h = 0
                    if (h > DensityUtil2.dp2px(context, 44f)) h = DensityUtil2.dp2px(context, 44f)
                    LogUtil2.d("onScrolled------------------------h$h")
                    tabFilterLayout.setPadding(0, DensityUtil2.dp2px(context, 44f) - h, 0, 0)
                } else {
                    LogUtil2.d("onScrolled------------------------else")
                    tabFilterLayout.setPadding(0, DensityUtil2.dp2px(context, 44f), 0, 0)
                    tabFilterLayout.visibility = View.GONE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only clears the flag once scrolling has settled.
                if (scrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false
                }
            }
        })
    }

    /**
     * Gives BasePage the list RecyclerView as the container view.
     */
    override fun getContainerView(): ViewGroup? {
        return recyclerView
    }

    override fun onLoadAreaData(result: ArrayList<StoreListAreaBean>?) {}
    override fun onLoadFiltrationData(result: StoreListFiltrationBean?) {}
    override fun onLoadStoreListData(data: StoreListData) {}
    /**
     * Builds the two-title sort and filter panel and wires its callbacks to DataCenter writes. It
     * also attaches the observers for drop-down requests and service type changes and resets the
     * indicator when the menu closes.
     */
    override fun onLoadTireFiltrationData(filterItemLists: List<StoreFilterItemList>?) {
        val mTitleList = arrayOf("综合排序", "筛选")
        dropMenuAdapter = FilterPanelAdapter(TuHuApplication.getInstance(), mTitleList,
                object: FilterCallback {
                    override fun onFilter(list: java.util.ArrayList<java.util.HashMap<String, Any>>) {
                        dropDownMenu.close()
                        // In Kotlin != calls equals, so a list with equal contents, including
                        // filterList itself, is left as is. Clearing the same instance first would
                        // also empty the source of addAll.
                        if (filterList != list) {
                            filterList.clear()
                            filterList.addAll(list)
                        }
                        // The same filterList instance is published each time; sortType is posted
                        // alongside it, and clearing getStoreList follows the new filter.
                        getDataCenter().getLiveData(filterKey, MutableList::class.java).setValue(filterList)
                        getDataCenter()?.
                            getLiveData(sortTypeKey, String::class.java)?.
                            postValue(sortType)
                        getDataCenter().getOrCreateEvent(getStoreListKey, Boolean::class.javaPrimitiveType).
                                clearValue()
                    }

                    override fun onFilterSortType(sortType: String?) {
                        // The indicator text changes unless the key is empty or "distance"; for
                        // "distance" the previous text stays. A null key is stored as "" but
                        // published as null.
                        if (!TextUtils.isEmpty(sortType) &&
                            !TextUtils.equals(sortType, "distance")){
                            dropDownMenu.setPositionIndicatorText(0,getSortLabel(sortType?:""))

                        }
                        dropDownMenu.close()
                        this@StoreTabPage.sortType = sortType ?: ""
                        getDataCenter()?.getLiveData(sortTypeKey, String::class.java)?.setValue(sortType)
                        getDataCenter().
                            getOrCreateEvent(getStoreListKey, Boolean::class.javaPrimitiveType).
                            clearValue()
                    }
                })
        refreshSortMenu()
        // A safe cast: a list that is not an ArrayList gives the adapter null.
        dropMenuAdapter.filterItems = filterItemLists as? ArrayList<StoreFilterItemList>
        dropDownMenu.setMenuAdapter(dropMenuAdapter)
        // dropDownMenuKey carries four ints: [2] is the adapter position to scroll to, [0] and [1]
        // go to onItemClick, and [3] == 1 is its boolean flag.
        getDataCenter().getLiveData(dropDownMenuKey, Array<Int>::class.java).
            observe(lifecycleOwner)
            { integers -> scrollToItem(integers) }
        getDataCenter().getLiveData(serviceTypeKey, String::class.java).observe(
            lifecycleOwner
        ) { s -> onServiceTypeChanged(s) }
        dropDownMenu.setMenuListener(object : DropDownMenu.MenuListener {
            override fun onMenuClosed() {
                getDataCenter().getOrCreateEvent(resetIndicatorKey, Boolean::class.javaPrimitiveType).clearValue()
            }

            override fun onMenuOpened() {}
        })
    }

    private fun onPositionChanged(position: Int?) {
        position?.let { setCurrentPosition(it) }
    }

    /**
     * Scrolls the item to the top first and opens the menu item 100 ms later on a new main-thread
     * Handler. For example, [1, 0, 5, 1] brings position 5 to the top, then calls onItemClick(1,
     * 0, true).
     */
    private fun scrollToItem(integers: Array<Int>) {
        val manager = recyclerView.layoutManager as VirtualLayoutManager
        manager.scrollToPositionWithOffset(integers[2], 0)
        Handler().postDelayed(
            { selectDropDownItem(integers) }, 100)
    }

    private fun selectDropDownItem(integers: Array<Int>) {
        dropDownMenu.onItemClick(integers[0], integers[1], integers[3] == 1)
    }

    /**
     * A service type change resets sort to "default", republishes it and resets the indicator; it
     * does not clear getStoreList itself.
     */
    private fun onServiceTypeChanged(s: String?) {
        sortType = "default"
        refreshSortMenu()
        getDataCenter().getLiveData(sortTypeKey, String::class.java).setValue(sortType)
        dropDownMenu.setPositionIndicatorText(0, getSortLabel(sortType))
        dropDownMenu.close()
    }

    /**
     * Every failure dismisses the dialog and ends the pull refresh; only request type ERROR_TYPE
     * also clears ifFirstLoadSuccessFlag.
     */
    override fun onFailed(what: Int) {
        dismissLoadingDelayed()
        refreshLayout.finishRefresh()
        if (ERROR_TYPE == what) {
            ifFirstLoadSuccessFlag = false
        }
    }

    /**
     * Only request type ERROR_TYPE can show the dialog. The check runs in the posted task, so
     * resumed and dialogPending are read when it runs, and nothing shows before lazyLoad has
     * created the dialog.
     */
    override fun onStart(what: Int) {
        if (ERROR_TYPE == what) {
            messageHandler?.post {
                if (resumed && dialogPending) {
                    loadingDialog?.show()
                }
            }
        }
    }

    override fun onNetWorkError() {
        dismissLoadingDelayed()
        refreshLayout.finishRefresh()
    }

    // dismisses the loading dialog on the handler's thread
    private fun dismissLoadingDelayed() {
        messageHandler?.post {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Returns true only when an unlocked, open drop-down was closed by this call.
     */
    fun closeDropDownIfShowing(): Boolean {
        if (!dropDownLocked) {
            if (dropDownMenu.isShowing) {
                dropDownMenu.close()
                return true
            }
        }
        return false
    }

    /**
     * Handler() binds to the looper of the thread that creates it, which is onViewCreated here.
     * Messages are ignored once the activity is finishing. A failed location shows the HomeState
     * POI address, or else the stored city.
     */
    private inner class PageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activity.isFinishing) {
                return
            }
            if (msg.what == locationOkWhat) {
                updateLocation()
            } else if (msg.what == locationErrorWhat) {
                val poiAddressInfo: PoiAddressInfo? = HomeState.poiAddressInfo
                locationText.text = if (poiAddressInfo != null) poiAddressInfo.poiAddress else LocationUtil2.getCity(activity, "")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        visible = false
        dropDownMenu.close()
    }

    /**
     * lazyLoad runs first. The car view is then refreshed in three cases: the default car was
     * removed, one was added, or its vehicleID no longer matches vehicleId.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        lazyLoad()
        val car = ModelsManager.getInstance().getDefaultCar()
        if (car == null && currentCar != null) {
            currentCar = loadCurrentCar()
            refreshCarView(true)
        } else if (car != null && currentCar == null) {
            currentCar = loadCurrentCar()
            refreshCarView(true)
        } else if (car != null && !TextUtils.equals(car.vehicleID, vehicleId)) {
            currentCar = loadCurrentCar()
            refreshCarView(true)
        }
        if (!locationRefreshed) {
            // 300000 ms is five minutes since the last successful fix.
            if (Date().time - lastLocationTime > 300000) {
                locationRefreshed = true
                locationHelper?.startLocation()
            }
        }
    }

    /**
     * Pending handler messages and posted tasks are removed so none of them touches views after
     * destroy.
     */
    override fun onDestroy() {
        locationHelper?.destroy()
        permissionHelper?.dismissDialog()
        messageHandler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()

        locationHelper?.stopLocation()
    }

    /**
     * A sticky subscription, so the last posted ChangeStoreLocation arrives as soon as lazyLoad
     * registers. The shared coordinates are cleared on every call. They reach the DataCenter, with
     * a list reload, only when the page is resumed and the event has refresh set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    fun receiveEventMessage(location: ChangeStoreLocation?) {
        latitude = ""
        longitude = ""
        // While the page is not resumed, the location is stored and replayed from
        // lazyLoad on the next resume instead of reloading now.
        if (!resumed) {
            // Held for lazyLoad; the label shows the located address if the located city matches
            // the stored city, otherwise the stored city.
            pendingLocation = location
            if (TextUtils.equals(LocationModel.getCity(), LocationUtil2.getCity(activity, ""))) {
                locationText.text = LocationModel.getAddress()
            } else {
                locationText.text = LocationUtil2.getCity(activity, "")
            }
            return
        }
        if (location != null && location.refresh) {
            city = ""
            latitude = ""
            longitude = ""
            getDataCenter().getLiveData(latitudeKey, String::class.java).setValue(latitude)
            getDataCenter().getLiveData(longitudeKey, String::class.java).setValue(longitude)
            getDataCenter()?.getOrCreateEvent(getStoreListKey, Boolean::class.javaPrimitiveType)?.
                    clearValue()
        }
    }

    /**
     * Inflated with a null parent, so the layout's root layout_* attributes are not applied here.
     */
    override fun onCreateView(rootView: ViewGroup?): View {
        return LayoutInflater.from(getContext()).
        inflate(R.layout.layout_fragment_tab_store_list_cms, null)
    }

    //获取CMS数据
    private fun requestCmsData() {
        val params = HashMap<String, String>()
        params["cityName"] = LocationUtil2.getCity(
            context,
            LocationModel.getCity())
        params["pageId"] = "19"
        params["provinceName"] = LocationUtil2.getProvince(
            context,
            LocationModel.getProvince())
        params["terminal"] = "android"
        val body: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), Gson().toJson(params))
        val observable = RetrofitManager.getInstance(9).createService(
            StoreService::class.java).getStoreListCMSModules(body)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<Response<CMSModuleList>>() {
            override fun onResponse(isSuccess: Boolean, t: Response<CMSModuleList>?) {
                if (isSuccess && t != null && !t.data?.cmsList.isNullOrEmpty()) {
                    buildModuleList(t.data?.cmsList ?: emptyList())
                    // Passes the list buildModuleList just filled back through setModuleConfigs so
                    // it reaches setModuleList.
                    setModuleConfigs(getModuleConfigs())
                } else {
                    // fall back to the bundled CMS configuration
                    val json = AssetUtil.readAssetFile(
                        "storeCms.json",
                        TuHuApplication.getInstance().assets)
                    val response: Response<CMSModuleList>? = Gson().fromJson(
                        json,
                        object : TypeToken<Response<CMSModuleList>>() {}.type)
                    buildModuleList(response?.data?.cmsList ?: emptyList())
                    setModuleConfigs(getModuleConfigs())
                }
            }
        })
    }

    /**
     * A fixed path used for the expose tracker and for each CMS and list ModuleConfig.
     */
    fun getPageUrl(): String? {
        return "/tab/shopList"
    }

    protected fun getLayoutResId(): Int {
        return R.layout.fragment_store_list
    }

    override fun onStoreTagData(storeTags: HashMap<String, List<StoreTag>>?,
                                itemRanges: IntArray?) {
    }

    /**
     * The first call loads the list, registers for EventBus (after unregistering, so registration
     * is not attempted twice), creates the loading dialog and starts locating unless location
     * services are off. Later calls sync the HomeState POI or replay a held location event.
     */
    protected fun lazyLoad() {
        LogUtil2.e("EventBus:  lazyLoad $firstLoad")

        if (firstLoad) {
            firstLoad = false
            refreshData()
            EventBus.getDefault().unregister(this)
            EventBusHelper.registerSafely(this)
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtil.createLoadingDialog(activity)
            }
            // When location services are off, a dialog is shown and locating is not started here;
            // the dialog's second button starts it.
            if (checkLocationPermission()) {
                return
            }
            locationHelper?.startLocation()
        } else {
            //定位同步
            val poiAddressInfo: PoiAddressInfo? = HomeState.poiAddressInfo
            // A POI that differs from the label wins: it is applied, the list reloads and the
            // method returns, so any held location event waits for a later resume.
            if (poiAddressInfo != null && !TextUtils.equals(poiAddressInfo.poiAddress,
                    locationText.text)) {

                locationText.text = HomeState.poiAddressInfo.poiAddress

                latitude = HomeState.poiAddressInfo.poiLatitude
                longitude = HomeState.poiAddressInfo.poiLongitude

                getDataCenter().getLiveData(latitudeKey, String::class.java).setValue(latitude)
                getDataCenter().getLiveData(longitudeKey, String::class.java).setValue(longitude)

                getDataCenter()?.getOrCreateEvent(getStoreListKey, Boolean::class.javaPrimitiveType)?.
                                clearValue()
                return
            }
            // Replaying on resume calls receiveEventMessage with resumed already true, so the
            // pending event is applied here.
            val location = pendingLocation
            if (location != null) {
                receiveEventMessage(location)
                pendingLocation = null
            }
        }
    }

    /**
     * Records the fix time. If the located city equals the stored city, it stores the district and
     * sets the title area to the district when it ends in one of the three suffixes checked,
     * otherwise to the city. If the cities differ, it keeps the old label and offers a location
     * switch.
     */
    fun updateLocation() {
        lastLocationTime = Date().time
        if (isLocationSameAsCity){
            city = LocationModel.getDistrict()
            LocationUtil2.setPd(activity, city)
            var area = city
            if (TextUtils.isEmpty(city) ||
                !(city!!.contains("县") || city!!.contains("市") ||
                        city!!.contains("旗"))
            ) {
                area = LocationModel.getCity()
            }
            LocationUtil2.setTitleCity(activity, area)
            val poiAddressInfo: PoiAddressInfo? = HomeState.poiAddressInfo
            locationText.text = if (poiAddressInfo != null) poiAddressInfo.poiAddress else LocationModel.getAddress()
        } else {
            val poiAddressInfo: PoiAddressInfo? = HomeState.poiAddressInfo
            locationText.text = if (poiAddressInfo != null) poiAddressInfo.poiAddress else LocationUtil2.getCity(activity, "")
            LocationRefresher.getInstance().promptLocationSwitch(activity) { locationText.text = LocationModel.getAddress() }
        }
    }

    /**
     * Compares the city saved in preferences with the city from the latest fix.
     */
    private val isLocationSameAsCity:Boolean get() {
        return TextUtils.equals(LocationUtil2.getCity(TuHuApplication.getInstance(), ""),LocationModel.getCity())

    }

    /**
     * Despite the name, this checks whether location services are enabled. It returns true when
     * they are off and a prompt was shown, telling the caller not to start locating.
     */
    private fun checkLocationPermission(): Boolean {
        if (!LocationDialogHelper.isLocationEnabled(context)) {
            requestLocation()
            return true
        }
        return false
    }

    /**
     * The helper is created once and reused. The first action opens location settings; the second
     * starts locating anyway. Both dismiss the dialog.
     */
    private fun requestLocation() {
        if (permissionHelper == null) {
            permissionHelper = LocationDialogHelper()
        }
        permissionHelper?.showLocationDialog(
            activity,
            {
                LocationDialogHelper.openLocationSettings(activity)
                it.dismiss()
            },
            {
                locationHelper?.startLocation()
                it.dismiss()
            })
    }

    /**
     * Started from the fragment with locationRequestCode, whose result onActivityResult reads as
     * coordinates and poiAddress.
     */
    private fun openPoiSearch() {
        //切换定位城市
        val intent = Intent(activity, StorePoiSearchActivity::class.java)
        fragment.startActivityForResult(intent, locationRequestCode)
    }

    /**
     * Logged-out users go to login (666); otherwise the add-car flow returns with 10002.
     */
    private fun openAddCar() {
        if (isNotLoggedIn) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("intoType", "ShopList")
            fragment.startActivityForResult(intent, 666)
        } else {
            ModelsManager.getInstance().addCarWithSource(activity, "/shopList", 2, 10002)
        }
    }

    /**
     * Same login check; logged-in users get the change-car flow, which returns with 10009.
     */
    private fun openChangeCar() {
        if (isNotLoggedIn) {
            TransitionUtil.setTransition(
                R.anim.push_left_in,
                R.anim.push_left_out
            )
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("intoType", "ShopList")
            fragment.startActivityForResult(intent, 666)
        } else {
            ModelsManager.getInstance().changeCarByCode(activity, "/shopList", 2, 10009)
        }
    }

    /**
     * The map result comes back with mapRequestCode and may carry a changed car; the transition is
     * set after the start call.
     */
    private fun openMapStores() {
        EventTracker.getInstance().track(FilterRouterAtivityEnums.tabShopList.format, "", "地图门店")
        val intent = Intent(context, MapUIV2::class.java)
        intent.putExtra("isShopList", true)
        intent.putExtra("ServeStoreUI", true)
        fragment.startActivityForResult(intent, mapRequestCode)
        TransitionUtil.setTransition(
            R.anim.push_left_in,
            R.anim.push_left_out
        )
    }

    /**
     * The sort options come from a string array resource and replace the adapter's sort list.
     */
    private fun refreshSortMenu() {
        val stringArray = TuHuApplication.getInstance().resources.getStringArray(R.array.tab_px_type)
        val mPxTypeList = listOf(*stringArray)
        dropMenuAdapter.setSortList(mPxTypeList)
    }

    /**
     * Requests the store list with the fixed argument 6.
     */
    private fun refreshData() {
        val helper = ensureLocationHelper()
        helper.loadStoreList(activity, 6)
    }

    /**
     * storeHelper stays null, so each call builds a new StoreListPresenterImpl bound to this view.
     */
    private fun ensureLocationHelper(): StoreListPresenterImpl {
        return storeHelper ?: StoreListPresenterImpl(this)
    }

    /**
     * Unknown keys get the same label as "default".
     */
    private fun getSortLabel(sortType: String): String {
        return when (sortType) {
            "level" -> "等级优先（5级最高）"
            "distance" -> "附近优先"
            "installQuantity" -> "累计安装"
            "default" -> "综合排序"
            "commentRate" -> "评分最高"
            else -> "综合排序"
        }
    }

    /**
     * Also stores the default car's vehicleID in vehicleId, "" when there is no default car.
     */
    private fun loadCurrentCar(): PriviRaDetailModel? {
        val priviRa = ModelsManager.getInstance().getDefaultCar()
        vehicleId = priviRa?.vehicleID ?: ""
        return priviRa
    }

    /**
     * With checkCar, a car with the same pkid as the current one is ignored. A null car falls back
     * to the default car. For example, returning car pkid "A" while "A" is shown does nothing, but
     * the login path with checkCar false refreshes anyway.
     */
    private fun updateCurrentCar(car: PriviRaDetailModel?, checkCar: Boolean) {
        if (checkCar) {
            // the same car came back, nothing to refresh
            val current = currentCar
            if (current != null && car != null && TextUtils.equals(current.pkid, car.pkid)) {
                return
            }
        }
        currentCar = car
        if (car == null) {
            currentCar = ModelsManager.getInstance().getDefaultCar()
        }
        vehicleId = currentCar?.vehicleID ?: ""
        refreshCarView(true)
    }

    /**
     * Always publishes the car, null included, under carModelKey. No car shows the add-car button;
     * otherwise the name comes from a non-blank modelDisplayName, else CarTextUtils. The logo
     * shows only when vehicleLogin is non-empty. The parameter shadows the firstLoad field; when
     * true and a car exists, the page refreshes.
     */
    private fun refreshCarView(firstLoad: Boolean) {
        getDataCenter().getLiveData(carModelKey, PriviRaDetailModel::class.java).setValue(currentCar)
        if (currentCar == null) {
            changeCarLayout.visibility = View.GONE
            addCarButton.visibility = View.VISIBLE
        } else {
            changeCarLayout.visibility = View.VISIBLE
            addCarButton.visibility = View.GONE
            val car = currentCar
            if (car != null) {
                val info = car.modelDisplayName
                if (info != null && !info.isBlank()) {
                    changeCarText.text = info
                } else {
                    changeCarText.text = CarTextUtils.getCarName(car)
                }
            }
            if (!TextUtils.isEmpty(
                    currentCar?.vehicleLogin)) {
                carLogo.visibility = View.VISIBLE
                GlideImageLoader.with(activity).loadImage(
                    currentCar?.vehicleLogin, carLogo)
            } else {
                carLogo.visibility = View.GONE
            }
            if (firstLoad) onPageRefresh(true)
        }
    }

    /**
     * Logged out only when phone and user id are both null; empty strings count as logged in.
     */
    private val isNotLoggedIn: Boolean
        get() {
            val userPhone = UserUtil.getInstance().getUserPhone(activity)
            val userId = UserUtil.getInstance().getUserId(activity)
            return userPhone == null && userId == null
        }

    /**
     * Only a non-empty CMS list clears and rebuilds moduleConfigs. Type ids 20, 1, 7 and 6 become
     * modules with order equal to the CMS index, and 34 builds the tab filter bar instead. Three
     * fixed modules are then appended.
     */
    private fun buildModuleList(cmsList: List<CMSModuleEntity>) {
        if (cmsList.isNotEmpty()) {
            moduleConfigs.clear()
            for (i in cmsList.indices) {
                val cmsModuleEntity = cmsList[i]
                if (cmsModuleEntity.moduleTypeId == 20) {
                    val config = ModuleConfig(TabStoreConfigureModule::class.java.simpleName,
                        cmsModuleEntity.id, cmsModuleEntity.moduleName, i)
                    config.setPageUrl(getPageUrl())
                    // Each module's entity is published under its class simple name, so if two
                    // entries share a type, both get configs but the live data keeps only the last
                    // entity.
                    getDataCenter().getLiveData(TabStoreConfigureModule::class.java.simpleName, CMSModuleEntity::class.java).setValue(cmsModuleEntity)
                    moduleConfigs.add(config)
                }
                if (cmsModuleEntity.moduleTypeId == 1) {
                    val config = ModuleConfig(TabStoreBannerModule::class.java.simpleName,
                        cmsModuleEntity.id, cmsModuleEntity.moduleName, i)
                    config.setPageUrl(getPageUrl())
                    getDataCenter().getLiveData(TabStoreBannerModule::class.java.simpleName, CMSModuleEntity::class.java).setValue(cmsModuleEntity)
                    moduleConfigs.add(config)
                }
                if (cmsModuleEntity.moduleTypeId == 7) {
                    val config = ModuleConfig(TabStoreHotZoneModule::class.java.simpleName,
                        cmsModuleEntity.id, cmsModuleEntity.moduleName, i)
                    config.setPageUrl(getPageUrl())
                    getDataCenter().getLiveData(TabStoreHotZoneModule::class.java.simpleName, CMSModuleEntity::class.java).setValue(cmsModuleEntity)
                    moduleConfigs.add(config)
                }
                if (cmsModuleEntity.moduleTypeId == 6) {
                    val config = ModuleConfig(TabStoreSecondaryConfigureModule::class.java.simpleName,
                        cmsModuleEntity.id, cmsModuleEntity.moduleName, i)
                    config.setPageUrl(getPageUrl())
                    getDataCenter().getLiveData(TabStoreSecondaryConfigureModule::class.java.simpleName, CMSModuleEntity::class.java).setValue(cmsModuleEntity)
                    moduleConfigs.add(config)
                }
                if (cmsModuleEntity.moduleTypeId == 34) { //分类
                    val tabFilterList: MutableList<TabFilter> = ArrayList()
                    val itemMaterialsSize = cmsModuleEntity.items.size()
                    if (itemMaterialsSize > 0) {
                        for (j in 0 until itemMaterialsSize) {
                            // Each item is read as a JSON object with a mainTitle and an
                            // itemMaterials.link, which become the tab text and its link.
                            val item = cmsModuleEntity.items[j].asJsonObject
                            val text = item.get("mainTitle").asString
                            val link = item.getAsJsonObject("itemMaterials").get("link").asString
                            val filter = TabFilter(text, false, link)
                            tabFilterList.add(filter)
                        }
                    }
                    if (tabFilterList.isNotEmpty()) {
                        // The first tab starts selected and its service type and text are
                        // published. tabTextMap is static, so the serviceType-to-text entries are
                        // shared by all instances and overwritten per key.
                        tabFilterList[0].selected = true
                        getDataCenter().
                            getLiveData(serviceTypeKey, String::class.java).
                            setValue(tabFilterList[0].serviceType)
                        getDataCenter().
                            getLiveData(tabKey, String::class.java).
                            setValue(tabFilterList[0].text)

                        for (tab in tabFilterList) {
                            tabTextMap[tab.serviceType] = tab.text
                        }
                    }
                    val adapter = TabFilterAdapter(
                        context,
                        tabFilterList,
                        getDataCenter())
                    // this. picks the RecyclerView field, not the local list of the same name.
                    this.tabFilterList.adapter = adapter
                }
            }
        }
        // Fixed modules follow the CMS ones: with 4 CMS entries (orders 0 to 3) they get orders 5,
        // 6 and 7, leaving 4 unused.
        val stores = ModuleConfig(TabStoreMarketModule::class.java.simpleName, "8", "常去/待安装门店", cmsList.size + 1)
        moduleConfigs.add(stores)
        // 筛选
        val filter = ModuleConfig(TabStoreFiltration::class.java.simpleName, "1", "1", cmsList.size + 2)
        moduleConfigs.add(filter)
        // 门店列表
        val list = ModuleConfig(TabStoreModule::class.java.simpleName, "36", "默认门店", cmsList.size + 3)
        list.setPageUrl(getPageUrl())
        moduleConfigs.add(list)
    }

    /**
     * String keys shared with the modules through the DataCenter.
     */
    companion object {
        const val sortTypeKey: String = "sortType"
        const val filterKey: String = "filter"
        const val dropDownMenuKey: String = "dropDownMenu"
        const val resetIndicatorKey: String = "resetIndicator"
        const val carModelKey: String = "carModel"
        const val latitudeKey: String = "latitude"
        const val longitudeKey: String = "longitude"
        const val serviceTypeKey: String = "serviceType"

        const val pageSize = 6

        /**
         * Static coordinates shared by every instance and exposed through getLatitude and
         * getLongitude; receiveEventMessage clears them, while onCreate, lazyLoad and POI results
         * set them.
         */
        private var latitude: String? = null
        private var longitude: String? = null
        private val tag = "ServeStoreUI"
        private const val mapRequestCode = 10
        private const val ERROR_TYPE = 3
        private const val defaultRequestCode = 4
        private const val locationRequestCode = 5
        const val tabKey: String = "tab"
        const val getStoreListKey: String = "getStoreList"
        const val positionKey: String = "position"
        const val searchStoreText = "搜索门店"
        const val mapStoreText = "地图门店"
        const val serviceIdKey: String = "serviceId"
        private var tabTextMap: HashMap<String, String> = HashMap<String, String>()
        fun getLatitude(): String? {
            return latitude
        }

        fun setLatitude(latitude: String?) {
            StoreTabPage.latitude = latitude
        }

        fun getLongitude(): String? {
            return longitude
        }

        fun setLongitude(longitude: String?) {
            StoreTabPage.longitude = longitude
        }

        fun getTag(): String {
            return tag
        }

        fun getTabTextMap(): HashMap<String, String> {
            return tabTextMap
        }

        fun setTabTextMap(tabTextMap: HashMap<String, String>) {
            StoreTabPage.tabTextMap = tabTextMap
        }
    }
}
