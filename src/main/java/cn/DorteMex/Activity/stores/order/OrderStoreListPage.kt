/*
 * Hosts a module-based page for choosing a store for a tire or maintenance order and returning it
 * to the caller. On create it asks a remote endpoint for an A/B flag, and only once that call
 * completes, fails or is cancelled does initPage read the launch arguments, subscribe to
 * data-center events, set the list modules for the current serviceType and flag, and start
 * location. Location callbacks become handler messages that update the animated location bar and
 * refresh the list. Store choices from the list, the detail screen, the map and search all pass
 * through checkAndSelectShop, which either blocks with a toast or hands the shop back and finishes
 * the activity.
 */
package cn.DorteMex.Activity.stores.order

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.core.support.AppContextHolder
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout
import cn.DorteMex.Activity.stores.map.MapUI
import cn.DorteMex.Activity.stores.order.maintmodule.OrderStoreListMaintenanceDropDownModule
import cn.DorteMex.Activity.stores.order.maintmodule.OrderStoreListMaintenanceDropDownModuleNew
import cn.DorteMex.Activity.stores.order.maintmodule.OrderStoreListMaintenanceModule
import cn.DorteMex.Activity.stores.order.maintmodule.OrderStoreListMaintenanceModuleNew
import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListTireDropDownModule
import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListTireDropDownModuleNew
import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListTireModule
import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListTireModuleNew
import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListTireSelectStoreModule
import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListTireSelectStoreModuleNew
import cn.DorteMex.Activity.stores.orderstoresearch.OrderStoreSearchActivity
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.android.R
import cn.DorteMex.domain.Order
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.Shop
import cn.dortemex.baseutility.util.LocationHelper
import cn.DorteMex.location.BaiduLocationDelegator
import app.location.LocationPrefs
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DeviceUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.TrackingHelper
import cn.dortemex.util.Util
import config.AppConfigHolder as ConfigCache
import cn.DorteMex.util.permission.PermissionCallback2 as PermissionCallback
import cn.DorteMex.util.permission.PermissionHelper2
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.LocationRefresher
import cn.DorteMex.widget.store.MorphAnimationListener as AnimationEndListener
import cn.DorteMex.widget.store.LocationAnimationLayout
import cn.dortemex.baseutility.util.LocationUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.core.BaseModulePage
import com.dortemex.ui.component.core.ModuleConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import org.json.JSONObject

/**
 * 预约搜索门店列表页面。
 */
class OrderStoreListPage(
    fragment: Fragment,
    owner: LifecycleOwner,
    initData: Bundle?,
    pageUrl: String
) : BaseModulePage(fragment, owner, initData, pageUrl) {
    /**
     * EVENT_* names are keys for one-shot data-center events shared with the list modules; KEY_*,
     * LATITUDE and LONGITUDE are keys for live data the modules read when they load stores.
     */
    companion object {
        const val EVENT_LOCATION_CLICK = "location_click"
        const val EVENT_CHANGE_CITY = "change_city"
        const val EVENT_MENU_EXPAND = "event_menu_expand"
        const val EVENT_STORE_SELECT = "event_store_select"
        const val EVENT_STORE_CLICK = "event_store_click"

        const val KEY_DISTRICT = "live_key_district"
        const val KEY_FILTER = "live_key_filter"
        const val KEY_SORT = "live_key_sort"

        const val TIRES = "Tires"
        const val LUNGU = "LunGu"
        const val BAOYANG = "BaoYang"
        const val CHEPIN = "ChePin"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val KEY_SELECTED_STORE = "live_key_selected_store"
        const val KEY_HAS_STORE = "live_key_has_store"

        /**
         * serviceType values read from the launch arguments; buildModuleConfigs only builds
         * modules for these two, so any other value, such as 10 or 78, yields an empty config
         * list.
         */
        private const val SERVICE_TYPE_TIRE = 1
        private const val SERVICE_TYPE_MAINTENANCE = 2
        /**
         * Used as the request code when opening the store detail screen, so onActivityResult
         * treats its result as a store choice.
         */
        const val RESULT_SELECT_SHOP = 1

        const val LAST_LONGITUDE = "lastLongitude"
        const val LAST_LATITUDE = "lastLatitude"

        /**
         * Request codes matched in onActivityResult to decide how each returned Intent is read.
         */
        private const val REQUEST_CODE_MAP = 3
        private const val REQUEST_CODE_SEARCH = 4
        private const val REQUEST_CODE_CHOOSE_CITY = 6
        private const val LOCATION_EPSILON = 0.00005
    }

    /**
     * Created in createView, so any path that posts a message (location callbacks, permission
     * results) must not run before the view exists.
     */
    private lateinit var handler: PageHandler
    private var recyclerView: RecyclerView? = null
    private lateinit var pageContentView: View
    /**
     * Holds the busy/full status dialog so the button handlers can dismiss the one currently
     * shown.
     */
    private var dialog: Dialog? = null
    private var order: Order? = null
    private var intoType: String? = null
    private var serviceType: Int = SERVICE_TYPE_TIRE
    private var orderType: String? = null
    private var locationManager: LocationHelper? = null
    private lateinit var locationLayout: LocationAnimationLayout
    private lateinit var shadowLayout: ShadowLayout

    /**
     * 是否由用户点击定位按钮发起过定位
     */
    private var locateRequested = false
    /**
     * Set only by requestAbTest, and read by buildModuleConfigs to pick the "New" module variants;
     * because initPage runs after the request ends, it is final by the time modules are built.
     */
    private var abTestEnabled = false
    /**
     * Flips to true on the first successful location, so the stored district is copied into
     * KEY_DISTRICT only once; permissionReady resets it when the user asked for a location.
     */
    private var initialized = false
    /**
     * Guards the location button against repeated taps while the rotate animation runs; it is
     * cleared when the animation ends.
     */
    private var locating = false


    /**
     * Every known module class is registered, then setModuleConfigs replaces the config list, so calling
     * this again (for example after serviceType or abTestEnabled change) does not stack a second set.
     */
    fun initModules() {
        // Each module class is registered before the configs are set, because the configs name
        // modules by simple class name and must find a registered class.
        registerModule(OrderStoreListTireModule::class.java)
        registerModule(OrderStoreListTireModuleNew::class.java)
        registerModule(OrderStoreListTireDropDownModule::class.java)
        registerModule(OrderStoreListTireDropDownModuleNew::class.java)
        registerModule(OrderStoreListTireSelectStoreModule::class.java)
        registerModule(OrderStoreListTireSelectStoreModuleNew::class.java)
        registerModule(OrderStoreListMaintenanceDropDownModule::class.java)
        registerModule(OrderStoreListMaintenanceDropDownModuleNew::class.java)
        registerModule(OrderStoreListMaintenanceModule::class.java)
        registerModule(OrderStoreListMaintenanceModuleNew::class.java)
        setModuleConfigs(buildModuleConfigs())
    }

    fun initPage() {
        // Arguments are loaded first because buildModuleConfigs, called from initModules, branches
        // on serviceType; initModules also touches views, so this whole method needs createView to
        // have run.
        loadOrderArgs()
        bindEvents()
        initModules()
        initLocation()
        // false means no forced rationale on this automatic request; the click path passes true.
        requestLocationPermission(false)
        // 监听切换城市事件
        dataCenter.getOrCreateEvent(EVENT_CHANGE_CITY, Boolean::class.java)
            .observe(lifecycleOwner) { aBoolean ->
                onChangeCityEvent(aBoolean)
            }
        // 列表初始化后恢复页面状态
        dataCenter.getLiveData("EVENT_LIST_INIT", Boolean::class.java).observe(lifecycleOwner) {
            onListInitEvent(it)
        }
        // 吸顶状态变化后恢复页面状态
        dataCenter.getLiveData("EVENT_STICK_CHANGE", Boolean::class.java).observe(lifecycleOwner) {
            onStickChangeEvent(it)
        }
    }

    /**
     * Any stick-state change resets the page index to 0, ignoring the event value.
     */
    private fun onStickChangeEvent(it: Boolean?) {
        setPageIndex(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rest of setup is deferred to the A/B callbacks, which call initPage, so modules are
        // built with the flag already known.
        requestAbTest()
    }

    /**
     * The layout is inflated with no parent, so its root layout params are not applied by a parent
     * here; the handler is created after findViews so that location callbacks can reach the bound
     * views.
     */
    override fun createView(parent: ViewGroup?): View {
        pageContentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_page_order_store_list, null)
        findViews()
        handler = PageHandler(WeakReference(this))
        setupLocationLayout()
        return pageContentView
    }

    /**
     * Throws if called before findViews has set recyclerView.
     */
    override fun getContainerView(): ViewGroup {
        return recyclerView!!
    }

    @SuppressLint("ClickableViewAccessibility")
    fun findViews() {
        // The non-null assertions make a missing view id fail at once here instead of later at
        // first use.
        recyclerView = pageContentView.findViewById<RecyclerView>(R.id.rv_order_store_list)!!
        locationLayout = pageContentView.findViewById<LocationAnimationLayout>(R.id.lal_order_store_list)!!
        pageContentView.findViewById<EditText>(R.id.et_search).hint = "输入门店名或地址"
        shadowLayout = pageContentView.findViewById<ShadowLayout>(R.id.shadow_layout_order_store_list)!!
        pageContentView.findViewById<IconFontTextView>(R.id.btn_back).visibility = View.GONE
        // Touching the search box never edits it in place; onSearchTouch opens the search screen
        // instead.
        pageContentView.findViewById<EditText>(R.id.et_search).setOnTouchListener { view, event ->
            onSearchTouch(view, event)
        }
    }

    /**
     * Only ACTION_DOWN opens the search screen and returns true, which consumes the touch so the
     * EditText does not take focus or show the keyboard; every other action returns false and is
     * handled normally.
     */
    private fun onSearchTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val intent = Intent(context, OrderStoreSearchActivity::class.java)
            // These three come from the launch arguments and are combined below; the capitalized
            // local names mirror the argument keys.
            val pids = dataCenter.arguments.getString("pids")
            val TirePressure = dataCenter.arguments.getString("TirePressure")
            val SiLunProduct = dataCenter.arguments.getString("SiLunProduct")
            // For tire orders, tire-pressure and four-wheel product ids are appended with ";"
            // separators, e.g. "p1" with "tp" and "sl" becomes "p1;tp;sl". If pids is null or
            // empty, the first appended id stands alone, e.g. "tp;sl".
            var allPids = pids
            if (TIRES == orderType) {
                if (!TextUtils.isEmpty(TirePressure)) {
                    allPids = if (TextUtils.isEmpty(allPids)) TirePressure else "$allPids;$TirePressure"
                }
                if (!TextUtils.isEmpty(SiLunProduct)) {
                    allPids = if (TextUtils.isEmpty(allPids)) SiLunProduct else "$allPids;$SiLunProduct"
                }
            }
            intent.putExtra("Products", dataCenter.arguments.getString("Products"))
            intent.putExtra("activityId", dataCenter.arguments.getString("activityId"))
            intent.putExtra("pids", allPids)
            intent.putExtra("toLat", dataCenter.arguments.getString("toLat"))
            intent.putExtra("toLng", dataCenter.arguments.getString("toLng"))
            // The current district from live data goes along so search can scope its results to
            // the same area the list shows.
            intent.putExtra("district", dataCenter.getLiveData(KEY_DISTRICT, String::class.java).value)
            intent.putExtra("processType", dataCenter.arguments.getInt("processType", 0))
            // Tire maps to serviceType 0 and maintenance to 1 in the search Intent; for any other
            // serviceType no serviceType extra is added and tracesType stays "", which
            // trackSearchEntry sends as an empty orderType.
            var tracesType = ""
            if (serviceType == SERVICE_TYPE_TIRE) {
                intent.putExtra("serviceType", 0)
                tracesType = TIRES

            } else if (serviceType == SERVICE_TYPE_MAINTENANCE) {
                intent.putExtra("serviceType", 1)
                tracesType = BAOYANG
            }
            // SINGLE_TOP avoids stacking a second search screen if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            ActivityAnimUtil.set(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
            // REQUEST_CODE_SEARCH routes the result to the search branch of onActivityResult,
            // which can select a shop or move the search location.
            startActivityForResult(intent, REQUEST_CODE_SEARCH)
            trackSearchEntry(tracesType)
            return true
        }
        return false
    }

    /**
     * serviceType defaults to 1, the tire value, when the argument is missing.
     */
    fun loadOrderArgs() {
        orderType = dataCenter.arguments.getString("orderType")
        intoType = dataCenter.arguments.getString("intoType")
        serviceType = dataCenter.arguments.getInt("serviceType", 1)
    }

    private fun setupLocationLayout() {
        // Read once here; canLocationUtilDisplay decides whether to show it or a "locating"
        // placeholder.
        val locationText = LocationHelper.getAreaCode()
        locationLayout
            .setRecyclerView(recyclerView)
            .setIndeterminateProgressMode(true)
            .setOnAnimationEndListener(object : AnimationEndListener {
                // Runs when the rotate/morph animation finishes, which is what lets the next
                // location click through.
                override fun onAnimationEnd() {
                    locating = false
                    getContainerView()
                    shadowLayout.setIsShadowed(true)
                    // State 0 gets one shadow color and any other state the other, so the shadow
                    // reflects the result the layout shows.
                    if (locationLayout.state == 0) {
                        shadowLayout.setShadowColor(Color.parseColor("#44000000"))
                    } else {
                        shadowLayout.setShadowColor(Color.parseColor("#56DF3348"))
                    }
                }

                override fun onAnimationStart() {
                    shadowLayout.setIsShadowed(false)
                }
            })
            .setImageViewClickListener { v -> onLocationButtonClick(v) }
            .setLocationText(false, if (canLocationUtilDisplay(locationText)) "当前位置：$locationText" else "正在定位...")
        // Menu-expand events resume the location animation, the same as onResume.
        locationLayout.visibility = View.VISIBLE
        dataCenter
            .getOrCreateEvent(EVENT_MENU_EXPAND, Boolean::class.java).observe(lifecycleOwner) {
                onMenuExpandEvent(it)
            }
    }

    /**
     * Clearing the click event before rotating stops an old value from being delivered again to
     * late observers.
     */
    private fun onLocationButtonClick(it: View) {
        if (!locating) {
            locating = true
            dataCenter.getOrCreateEvent(EVENT_LOCATION_CLICK, Boolean::class.java).clearValue()
            locationLayout.rotate()
            locationLayout.setLocationText(false, "正在定位...")
            // refresh location
            if (locationManager != null) {
                // The permission request goes out only if initLocation has created the location
                // helper; passing true forces the rationale prompt for this user-started request.
                requestLocationPermission(true)
                locateRequested = true
            }
        }
    }

    /**
     * The expand flag is ignored; any expand or collapse tries to restore the animation.
     */
    private fun onMenuExpandEvent(expand: Boolean?) {
        resumeLocationAnimation()
    }


    /**
     * The result comes back as REQUEST_CODE_CHOOSE_CITY and is compared against the stored
     * district in onActivityResult.
     */
    private fun onChangeCityEvent(it: Boolean?) {
        val setCity = Intent(context, ChoiceCityActivity::class.java)
        setCity.putExtra("intoType", "order_store_list")
        startActivityForResult(setCity, REQUEST_CODE_CHOOSE_CITY)
    }


    private fun onListInitEvent(it: Boolean?) {
        setPageIndex(0)
    }

    /**
     * Compares the city saved in LocationPrefs with the one LocationHelper just located; a missing
     * saved city counts as "".
     */
    private fun isLocationCityMatched(): Boolean {
        return TextUtils.equals(LocationPrefs.getCity(context, ""), LocationHelper.getCity())
    }

    /**
     * Reuses the Intent already filled with shop and order extras and sends it to the web view
     * screen; CLEAR_TOP plus SINGLE_TOP brings an existing instance forward instead of stacking a
     * new one.
     */
    private fun openH5Shop(shop: Shop, intent: Intent) {
        intent.setClass(context, AutomotiveProductsWebViewUI::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("intoType", intoType)
        intent.putExtra("shopId", shop.pkid)
        intent.putExtra("shopName", shop.carParName)
        intent.putExtra("shopDistance", shop.distance)
        context.startActivity(intent)
    }

    /**
     * The detail screen returns its choice under request code RESULT_SELECT_SHOP, which
     * onActivityResult passes to checkAndSelectShop.
     */
    private fun openShopDetail(shop: Shop) {
        val it = Intent(activity, OrderStoreDetailActivity::class.java)
        // An explicit orderType argument wins; otherwise serviceType 1 or 10 gives "tires", 2
        // gives BaoYang, and any other value adds no OrderType.
        if (TextUtils.isEmpty(orderType)) {
            when (serviceType) {
                SERVICE_TYPE_TIRE, 10 -> {
                    it.putExtra("OrderType", "tires")
                }

                SERVICE_TYPE_MAINTENANCE -> {
                    it.putExtra("OrderType", BAOYANG)
                }
            }

        } else {
            it.putExtra("OrderType", orderType)
        }
        // serviceType 78 overrides whatever was set above with ChePin, even when orderType was
        // given.
        if (serviceType == 78) {
            it.putExtra("OrderType", CHEPIN)
        }
        it.putExtra("shop", shop)
        startActivityForResult(it, RESULT_SELECT_SHOP)
    }


    /**
     * Returns true on the first call and false after, until initialized is reset; for example the
     * first location success returns true and the second returns false.
     */
    private fun tryMarkFirstLoad(): Boolean {
        val isFirstLoad = !initialized
        if (isFirstLoad) initialized = true
        return isFirstLoad
    }

    /**
     * Null shops, e.g. from a result Intent without a Shop extra, are ignored; each later check
     * ends with a toast and no selection.
     */
    private fun checkAndSelectShop(shop: Shop?) {
        if (null == shop) return
        // A suspended shop (suspendStatus 1) is blocked only when the remote config exists and its
        // flag is "0"; with no config loaded, a suspended shop passes on to the business-status
        // check.
        if (ConfigCache.configure != null && shop.suspendStatus == 1) {
            if ("0" == ConfigCache.configure?.luntaibaoyangorder) {
                NotifyMsgHelper.showToastText(activity, "暂停营业期间不可下单，敬请谅解", false)
                return
            }
        }
        // businessStatus 1 is blocked with a toast; every other value, including unknown ones,
        // goes on to handleShopSelected.
        when (shop.businessStatus) {
            1 -> {
                NotifyMsgHelper.showToastText(activity, "新店近期开业,暂不支持下单,敬请关注...", false)
            }

            else -> {
                handleShopSelected(shop)
            }
        }
    }

    // 定位区县发生变化，渲染数据
    private fun onDistrictLocated() {
        // Takes the freshly located district over the stored one and reloads the list, after the
        // user accepts the switch prompt.
        dataCenter.getLiveData(KEY_DISTRICT, String::class.java).value = LocationHelper.getDistrict()
        onPageRefresh(true)
    }

    private fun pauseLocationAnimation() {
        locationLayout.pause()
    }

    /**
     * Restores only when the layout is in state 0; in any other state the animation is left as it
     * is.
     */
    private fun resumeLocationAnimation() {
        locationLayout
            .takeIf {
                it.state == 0
            }?.restore()
    }

    /**
     * 选择了一家门店
     */

    private fun handleShopSelected(shop: Shop) {
        // Status 0 or 1 returns the shop at once; every other status shows a dialog, and the
        // still-empty Intent is passed to the dialog's confirm path.
        val intent = Intent()
        when (shop.status) {
            0, 1 -> {
                // When an order was passed in, it is updated with the shop's name, position and
                // province and sent back with the shop; suspendStatus 0 or 2 sends IsSuspend
                // false, 1 sends true, and any other value adds no IsSuspend.
                order?.let {
                    it.shopName = shop.carParName
                    it.pos = shop.getPos()
                    it.province = shop.province
                    intent.putExtra("shop", shop)
                    intent.putExtra("shopId", shop.pkid)
                    intent.putExtra("order", it)
                    intent.putExtra("Distance", shop.distance)
                    intent.putExtra("PayType", shop.payType)
                    if (shop.suspendStatus == 0 || shop.suspendStatus == 2) {
                        intent.putExtra("IsSuspend", false)
                    } else if (shop.suspendStatus == 1) {
                        intent.putExtra("IsSuspend", true)
                    }
                    // An "h5" intoType opens the web shop page; otherwise the shop goes back to
                    // the caller with result code 110. Both paths then finish this activity.
                    if (TextUtils.equals("h5", intoType)) {
                        openH5Shop(shop, intent)
                    } else {
                        activity.setResult(110, intent)
                    }
                    activity.finish()
                } ?: run {
                    intent.putExtra("shop", shop)
                    if (TextUtils.equals("h5", intoType)) {
                        openH5Shop(shop, intent)
                    } else {
                        activity.setResult(110, intent)
                    }
                    activity.finish()
                }
            }

            else -> {
                // Skips the dialog when the context can no longer show windows, so no dialog is
                // attached to a finishing activity.
                if (Util.isContextUnusable(context)) return
                dialog = Dialog(context, R.style.MyDialogStyleBottomtishi)
                dialog?.setContentView(R.layout.az_status)
                dialog?.setCanceledOnTouchOutside(false)
                val title = dialog?.findViewById<TextView>(butterknife.R.id.title)
                val left = dialog?.findViewById<TextView>(R.id.left)
                val line = dialog?.findViewById<View>(R.id.line)
                val right = dialog?.findViewById<TextView>(R.id.right)
                // Status 3 (full) shows only the right button, which just closes the dialog;
                // status 2 (busy) also shows the left button, which still selects this shop. Other
                // statuses leave the layout's default texts.
                if (3 == shop.status) {
                    title?.text = "此门店订单已满，请选择其它门店"
                    right?.text = "确定"
                    left?.visibility = View.GONE
                    line?.visibility = View.GONE
                } else if (2 == shop.status) {
                    title?.text = "此门店订单较多，建议选择空闲门店"
                    right?.text = "选择空闲门店"
                    left?.visibility = View.VISIBLE
                    line?.visibility = View.VISIBLE
                }
                // The right button only dismisses, so the user stays on the list to pick another
                // store.
                right?.setOnClickListener {
                    onStatusDialogDismiss(it)
                }
                // The left button continues with this shop despite the warning.
                left?.setOnClickListener {
                    onStatusDialogConfirm(shop, intent, it)
                }
                dialog?.show()
            }
        }
    }

    /**
     * Each branch puts a select-store module at position 0, a drop-down at 1 and the store list at
     * 2, and only the list gets the select-shop pageUrl; the abTestEnabled flag picks the "New"
     * classes.
     */
    private fun buildModuleConfigs(): ArrayList<ModuleConfig> {
        val moduleConfigs: ArrayList<ModuleConfig> = ArrayList()
        when (serviceType) {
            SERVICE_TYPE_TIRE -> {
                // Tire always shows the shadow and search title; maintenance shows the search
                // title only in the A/B variant and leaves the shadow as it is.
                shadowLayout.visibility = View.VISIBLE
                pageContentView.findViewById<View>(R.id.search_title).visibility = View.VISIBLE
                if (abTestEnabled) {
                    moduleConfigs.add(
                        ModuleConfig(
                            OrderStoreListTireSelectStoreModuleNew::class.java.simpleName,
                            "1",
                            "1",
                            0
                        )
                    )
                    moduleConfigs.add(
                        ModuleConfig(
                            OrderStoreListTireDropDownModuleNew::class.java.simpleName,
                            "1",
                            "1",
                            1
                        )
                    )
                    val moduleConfig = ModuleConfig(
                        OrderStoreListTireModuleNew::class.java.simpleName,
                        "1",
                        "1",
                        2
                    )
                    moduleConfig.pageUrl =
                        FilterRouterAtivityEnums.selectShop.format
                    moduleConfigs.add(moduleConfig)
                } else {
                    moduleConfigs.add(
                        ModuleConfig(
                            OrderStoreListTireSelectStoreModule::class.java.simpleName,
                            "1",
                            "1",
                            0
                        )
                    )
                    moduleConfigs.add(
                        ModuleConfig(
                            OrderStoreListTireDropDownModule::class.java.simpleName,
                            "1",
                            "1",
                            1
                        )
                    )
                    val moduleConfig = ModuleConfig(
                        OrderStoreListTireModule::class.java.simpleName,
                        "1",
                        "1",
                        2
                    )
                    moduleConfig.pageUrl =
                        FilterRouterAtivityEnums.selectShop.format
                    moduleConfigs.add(moduleConfig)
                }
            }

            SERVICE_TYPE_MAINTENANCE -> {
                if (abTestEnabled) {
                    pageContentView.findViewById<View>(R.id.search_title).visibility = View.VISIBLE
                    // Maintenance reuses the tire select-store module at position 0, with only the
                    // drop-down and list swapped.
                    moduleConfigs.add(
                        ModuleConfig(
                            OrderStoreListTireSelectStoreModuleNew::class.java.simpleName,
                            "1",
                            "1",
                            0
                        )
                    )
                    moduleConfigs.add(
                        ModuleConfig(
                            OrderStoreListMaintenanceDropDownModuleNew::class.java.simpleName,
                            "1",
                            "1",
                            1
                        )
                    )
                    val moduleConfig = ModuleConfig(
                        OrderStoreListMaintenanceModuleNew::class.java.simpleName,
                        "1",
                        "1",
                        2
                    )
                    moduleConfig.pageUrl =
                        FilterRouterAtivityEnums.selectShop.format
                    moduleConfigs.add(moduleConfig)
                } else {
                    pageContentView.findViewById<View>(R.id.search_title).visibility = View.GONE
                    moduleConfigs.add(
                        ModuleConfig(
                            OrderStoreListTireSelectStoreModule::class.java.simpleName,
                            "1",
                            "1",
                            0
                        )
                    )
                    moduleConfigs.add(
                        ModuleConfig(
                            OrderStoreListMaintenanceDropDownModule::class.java.simpleName,
                            "1",
                            "1",
                            1
                        )
                    )
                    val moduleConfig = ModuleConfig(
                        OrderStoreListMaintenanceModule::class.java.simpleName,
                        "1",
                        "1",
                        2
                    )
                    moduleConfig.pageUrl =
                        FilterRouterAtivityEnums.selectShop.format
                    moduleConfigs.add(moduleConfig)
                }
            }
        }

        // For a serviceType other than 1 or 2 this list is empty and no views are changed.
        return moduleConfigs
    }

    /**
     * Store-click events open the detail screen; store-select events choose the store directly.
     */
    private fun bindEvents() {
        dataCenter.getOrCreateEvent(EVENT_STORE_CLICK, Shop::class.java).observe(lifecycleOwner) {
            onStoreClickEvent(it)
        }
        dataCenter.getOrCreateEvent(EVENT_STORE_SELECT, Shop::class.java).observe(lifecycleOwner) {
            onStoreSelectEvent(it)
        }
    }

    private fun onStatusDialogDismiss(it: View) {
        dialog?.dismiss()
    }

    /**
     * Same selection as the status 0/1 branch of handleShopSelected, reached after the user
     * confirms a busy store; the dialog is dismissed first so it is not left over when the
     * activity finishes.
     */
    private fun onStatusDialogConfirm(
        shop: Shop,
        intent: Intent,
        view: View
    ) {
        dialog?.dismiss()
        order?.let {
            it.shopName = shop.carParName
            it.pos = shop.getPos()
            it.province = shop.province
            intent.putExtra("shop", shop)
            intent.putExtra("shopId", shop.pkid)
            intent.putExtra("order", it)
            intent.putExtra("Distance", shop.distance)
            intent.putExtra("PayType", shop.payType)
            if (shop.suspendStatus == 0 || shop.suspendStatus == 2) {
                intent.putExtra("IsSuspend", false)
            } else if (shop.suspendStatus == 1) {
                intent.putExtra("IsSuspend", true)
            }
            if (TextUtils.equals("h5", intoType)) {
                openH5Shop(shop, intent)
            } else {
                activity.setResult(110, intent)
            }
            activity.finish()
        } ?: run {
            intent.putExtra("shop", shop)
            if (TextUtils.equals("h5", intoType)) {
                openH5Shop(shop, intent)
            } else {
                activity.setResult(110, intent)
            }
            activity.finish()
        }
    }


    private fun onStoreClickEvent(shop: Shop) {
        openShopDetail(shop)
    }

    private fun onStoreSelectEvent(shop: Shop) {
        checkAndSelectShop(shop)
    }


    /**
     * 请求定位权限
     */
    private fun requestLocationPermission(showRationale: Boolean) {
        // Request code 0 ties this request to the checks in onRequestPermissionsResult.
        PermissionHelper2.withFragment(fragment)
            .setRequestCode(0)
            .setForceShow(showRationale)
            .setPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            .setCallback(object : PermissionCallback {
                // A cancelled request is handled like a failed location: message 2 makes the
                // handler show the failed state.
                override fun onCancel(permission: Array<out String>) {
                    // 定位失败
                    val message = Message()
                    message.what = 2
                    handler.sendMessage(message)
                }

                // Runs when permission is already granted; on a user-started request it clears
                // initialized so the next success copies the stored district again.
                override fun permissionReady(permission: Array<out String>) {
                    if (showRationale) {
                        initialized = false
                        stopLocation()
                    }
                }
            }, "请开启定位，实时查看门店信息。 去开启")
            .request()
    }

    /**
     * serviceType is re-read from the arguments, overwriting the field, and 10 is sent to the map
     * as 1.
     */
    fun openMap(frgContext: Context) {
        val intent = Intent(frgContext, MapUI::class.java)
        serviceType = dataCenter.arguments.getInt("serviceType", 1)
        intent.putExtra("ServeStoreAZUI", true)
        intent.putExtra(
            "SelectResult",
            dataCenter.arguments.getBoolean("SelectResult", false)
        )
        intent.putExtra("isShopList", true)
        intent.putExtra("order", dataCenter.arguments.getSerializable("order"))
        intent.putExtra("orderType", dataCenter.arguments.getString("orderType"))
        intent.putExtra("serviceType", if (serviceType == 10) 1 else serviceType)
        intent.putExtra("serviceId", dataCenter.arguments.getString("pids"))
        intent.putExtra("activityId", dataCenter.arguments.getString("activityId"))
        // intoTypeIndex is sent as a string, so a missing key gives "0".
        intent.putExtra(
            "intoType", "" + dataCenter.arguments.getInt("intoTypeIndex")
        )
        intent.putExtra(
            "preSaleType",
            dataCenter.arguments.getString("preSaleType")
        )
        intent.putExtra("SelectShopId", dataCenter.arguments.getString("shopId"))
        intent.putExtra("processType", dataCenter.arguments.getInt("processType", 0))
        // ProductID and VariantID go only as a pair; if either is null, neither is added.
        if (dataCenter.arguments.getString("ProductID") != null && dataCenter.arguments
                .getString("VariantID") != null
        ) {
            intent.putExtra(
                "ProductID", dataCenter.arguments.getString("ProductID")
            )
            intent.putExtra(
                "VariantID", dataCenter.arguments.getString("VariantID")
            )
        }
        // The map is awaited for a result when SelectResult is set, or when serviceType is 78 and
        // intoType is not "h5"; otherwise it opens as a plain activity and its choice never
        // returns here.
        if (intent.getBooleanExtra("SelectResult", false)
        ) {
            startActivityForResult(intent, REQUEST_CODE_MAP)
        } else {
            if (serviceType == 78 && !TextUtils.equals("h5", intoType)) {
                startActivityForResult(intent, REQUEST_CODE_MAP)
            } else {
                frgContext.startActivity(intent)
            }
        }
    }

    /**
     * Safe to call before initLocation; it does nothing while locationManager is null.
     */
    private fun stopLocation() {
        locationManager?.stopLocating()
    }

    private fun initLocation() {
        // The helper is created only once; later calls keep the existing one.
        locationManager = locationManager ?: BaiduLocationDelegator.createUncachedDelegator(
            activity,
            object : LocationHelper.LocationListener2 {
                // Callbacks only post messages so the UI work runs in PageHandler, which first
                // checks that the page is still alive.
                override fun onLocationError() {
                    // 定位失败
                    val message = Message()
                    message.what = 2
                    handler.sendMessage(message)
                }

                // The city, province and district arguments are not passed on; showLocateOk reads
                // location data from LocationHelper and LocationPrefs instead.
                override fun onLocationOK(city: String, locationProvince: String, district: String) {
                    val msg1 = Message()
                    msg1.what = 1
                    handler.sendMessage(msg1)
                }
            })
    }

    fun showLocateFailed() {
        locationLayout.setLocateOk(false)
    }

    /**
     * Marks success, seeds KEY_DISTRICT from the stored district on the first success only, and
     * refreshes the list every time.
     */
    fun showLocateOk() {
        locationLayout.setLocateOk(true)
        if (tryMarkFirstLoad()) {
            dataCenter.getLiveData(
                KEY_DISTRICT,
                String::class.java
            )
                .setValue(
                    LocationPrefs.getPd(
                        context,
                        ""
                    )
                )
        }
        onPageRefresh(true)
        // When the saved city differs from the located one and a saved district exists, the user
        // is asked whether to switch; accepting runs onDistrictLocated.
        if (!(isLocationCityMatched()) && !TextUtils.isEmpty(
                LocationPrefs.getPd(
                    AppContextHolder.getContext(),
                    ""
                )
            )
        ) {
            LocationRefresher.getInstance().promptLocationSwitch(activity) { onDistrictLocated() }
        }
    }

    /**
     * Holds the page through a WeakReference so pending messages do not keep a closed page alive.
     */
    class PageHandler(var pageRef: WeakReference<OrderStoreListPage>) :
        Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val page = pageRef.get()
            // Drops messages once the page has been collected or its activity can no longer be
            // used.
            if (page == null || Util.isContextUnusable(page.activity)) {
                return
            }
            // what 1 means location succeeded and 2 means it failed; other values are ignored.
            when (msg.what) {
                1 -> {
                    page.showLocateOk()
                }

                2 -> {
                    page.showLocateFailed()
                }
            }
        }
    }

    /**
     * Rejects null, the literal text "null", and text that is blank after trimming spaces and
     * control characters; for example " " gives false and "Shanghai" gives true.
     */
    private fun canLocationUtilDisplay(addr: String?): Boolean {
        return !(addr == null || "null" == addr || addr.trim { it <= ' ' }.isEmpty())

    }

    /**
     * The type becomes the tracking event's orderType; CarTextUtils.emptyIfBlank turns a blank
     * type into an empty value.
     */
    fun trackSearchEntry(type: String) {
        val jo = JSONObject()
        jo.put("orderType", CarTextUtils.emptyIfBlank(type))
        TrackingHelper.sendClickElement("placeOrder_selectShop_search", jo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Detail-screen and map results are handled alike: a RESULT_OK Intent carrying a Shop goes
        // through the same checks as a list pick.
        if (RESULT_SELECT_SHOP == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            val shop = data.getSerializableExtra("shop")
            checkAndSelectShop(shop as? Shop)
        }
        if (REQUEST_CODE_MAP == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            val shop = data.getSerializableExtra("shop")
            checkAndSelectShop(shop as? Shop)
        }
        // Runs for any result code; the district changes and the list reloads only when the stored
        // district (defaulting to the located one) differs from the current live value, with null
        // counted as "".
        if (REQUEST_CODE_CHOOSE_CITY == requestCode) {
            val district = dataCenter.getLiveData(
                KEY_DISTRICT,
                String::class.java
            ).value
            if (!TextUtils.equals(
                    district ?: "",
                    LocationPrefs.getPd(
                        activity,
                        LocationHelper.getDistrict()
                    )
                )
            ) {
                dataCenter.getLiveData(KEY_DISTRICT, String::class.java).value =
                    LocationPrefs.getPd(
                        activity,
                        LocationHelper.getDistrict()
                    )
                onPageRefresh(true)
            }
        }
        // result_code 2 means a location was picked: lat and lng are published and the district is
        // cleared to "", which lets modules search by coordinates; result_code 1 means a shop was
        // picked.
        if (REQUEST_CODE_SEARCH == requestCode && null != data) {
            if (Activity.RESULT_OK == resultCode) {
                val showResultCode = data.getIntExtra("result_code", 0)
                if (showResultCode == 2) {

                    dataCenter.getLiveData(LATITUDE, String::class.java).value =
                        data.getStringExtra(LATITUDE)
                    dataCenter.getLiveData(LONGITUDE, String::class.java).value =
                        data.getStringExtra(LONGITUDE)
                    dataCenter.getLiveData(KEY_DISTRICT, String::class.java).value = ""
                } else if (showResultCode == 1) {
                    val shop = data.getSerializableExtra("shop")
                    checkAndSelectShop(shop as? Shop)
                }
            }
        }
        // Runs after every branch and for any request code, so whatever screen returns a non-blank
        // "key" puts it in the search box.
        val searchNewKey = data?.getStringExtra("key")
        if (!searchNewKey.isNullOrBlank()) {
            pageContentView.findViewById<EditText>(R.id.et_search)
                .setText(data?.getStringExtra("key"))
        }
    }

    /**
     * Pausing the location animation while hidden; onResume restores it only in state 0.
     */
    override fun onPause() {
        super.onPause()
        pauseLocationAnimation()
    }

    override fun onResume() {
        super.onResume()
        resumeLocationAnimation()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On request 0, success stops the current locating session and failure posts message 2 so
        // the failed state shows.
        PermissionHelper2.handleRequestResult(
            activity,
            requestCode,
            permissions,
            grantResults,
            object : PermissionResultListener {
                override fun onSuccess(requestCode: Int) {
                    if (requestCode == 0) {
                        stopLocation()
                    }
                }

                override fun onFailed(requestCode: Int) {
                    if (requestCode == 0) {
                        val msg1 = Message()
                        msg1.what = 2
                        handler.sendMessage(msg1)
                    }
                }
            }
        )
    }

    /**
     * A missing fragment counts as gone, as does one that is being removed or detached or whose
     * activity can no longer be used.
     */
    fun isPageGone(): Boolean {
        return fragment?.let {
            it.isRemoving || it.isDetached || Util.isContextUnusable(it.activity)
        } ?: true
    }

    /**
     * Sends the device id and the shop-list test code; a response whose data is exactly "1" turns
     * on the A/B variant, and any other value leaves it off.
     */
    private fun requestAbTest() {
        val params = HashMap<String, String>()
        val deviceId = DeviceUtil.getInstance().deviceId
        params["deviceId"] = deviceId
        val testCode = ABTestCode.ShopListTestCode.value
        params["testCode"] = testCode
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java)
            .getAbTestResult(params)
            .timeout(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<String?>?>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<String?>?
                ) {
                    // Each callback checks isPageGone first, since the reply can arrive after the
                    // page has been closed.
                    if (isPageGone()) return
                    response?.let {
                        val data = it.getData()
                        if (TextUtils.equals("1", data)) {
                            abTestEnabled = true
                        }
                    }
                }

                override fun onCancel() {
                    super.onCancel()
                    if (isPageGone()) return
                    initPage()
                }

                // initPage runs from completion, cancel or error, so setup happens whether or not
                // the A/B call succeeded.
                override fun onComplete() {
                    super.onComplete()
                    if (isPageGone()) return
                    initPage()
                }

                override fun onError(e: Throwable) {
                    if (isPageGone()) return
                    initPage()
                }
            })

    }
}
