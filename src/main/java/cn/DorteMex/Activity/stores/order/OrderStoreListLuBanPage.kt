/*
 * Drives a store-picking page built on BasePage modules, and sends the chosen shop back to
 * whichever screen opened it. Modules are registered by code name in initModules. They are then
 * filled either from the server module chain (onChainLoaded) or from four default configs
 * (onChainFailed). A location banner runs beside the list: requestLocation asks
 * CityLocationManager for a fix, handleLocationResult and LocationHandler messages switch the
 * banner, button and close icon, and some outcomes push district or city LiveData that make the
 * list refresh. Shop picks arrive from module events or activity results, pass through
 * onShopSelectedResult, an optional server check, a status dialog and returnSelectedShop, which
 * always finishes the activity. The views and flags sit in the companion object, so bindViews must
 * run before any location method touches them.
 */
package cn.DorteMex.Activity.stores.order

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout
import cn.DorteMex.Activity.stores.list.DataCenterIntentUtils
import cn.DorteMex.Activity.stores.map.MapUI
import cn.DorteMex.Activity.stores.order.module.OrderStoreDropDownModule
import cn.DorteMex.Activity.stores.order.module.OrderStoreHintModule
import cn.DorteMex.Activity.stores.order.module.OrderStoreListModule
import cn.DorteMex.Activity.stores.order.module.OrderStoreSearchModule
import cn.DorteMex.Activity.stores.order.module.OrderStoreSelectedModule
import cn.DorteMex.Activity.util.OrderNavigator
import cn.DorteMex.android.R
import cn.DorteMex.domain.Order
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.Shop
import cn.DorteMex.location.CityLocationManager
import cn.DorteMex.location.LocationRequest
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.LocationDialogHelper
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.weidget.THDesignAlertDialog
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.widget.store.LocationAnimationLayout
import cn.DorteMex.widget.store.MorphAnimationListener
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.baseutility.util.LocationHelper
import cn.DorteMex.util.NetworkUtil
import cn.dortemex.util.Util

import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.rn.engine.RNEnvMonitor
import com.dortemex.rn.utils.RNEventEmitterUtil
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.bean.ModuleChainInfo

import app.core.support.AppContextHolder

import app.router3.Router2

import java.lang.ref.WeakReference

import app.location.LocationPrefs
import app.location.LocationResultListener

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager

import app.scheduler.MainScheduler
import schedulers.RxSchedulers

import org.json.JSONException
import org.json.JSONObject

/**
 * 预约门店页
 *
 */

class OrderStoreListLuBanPage(fragment: Fragment, initData: Bundle?) : BasePage(fragment, initData),
    ConfigCategoryItems {

    /**
     * Because these views and flags live in the companion object, they are shared by every
     * instance of the page in the process rather than held per page. Reading a lateinit view
     * before bindViews has assigned it throws UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * Used by openStoreDetail. A result with RESULT_OK and a "shop" extra is passed to
         * onShopSelectedResult.
         */
        const val REQUEST_CODE_SHOP_PICK = 1
        const val REQUEST_CODE_STORE_DETAIL = 3
        /**
         * startMapPage launches the map with this code. It has the same value as
         * REQUEST_CODE_STORE_DETAIL, so a map result with RESULT_OK and a "shop" extra goes
         * through that branch of onActivityResult.
         */
        const val REQUEST_CODE_MAP = 3
        /**
         * onActivityResult reads this code in two ways. With RESULT_OK, result_code 2 carries
         * coordinates and result_code 1 carries a shop. Any other result code leads to a
         * comparison against the saved city.
         */
        const val REQUEST_CODE_LOCATION_SETTINGS = 4

        /**
         * Tells showLocationErrorDialog which settings screen its positive button opens: app
         * permissions for TYPE_PERMISSION_ERROR, system location for TYPE_SERVICE_ERROR.
         */
        const val TYPE_PERMISSION_ERROR = 1
        const val TYPE_SERVICE_ERROR = 2

        /**
         * When this request returns, the district is read again, and the page refreshes only if
         * the district changed.
         */
        const val REQUEST_CODE_DISTRICT = 6
        /**
         * The city picker opened from showLocationErrorDialog returns with this code.
         * onActivityResult acts only on result code 999.
         */
        const val REQUEST_CODE_SELECT_CITY = 10001
        /**
         * In startMapPage, this service type together with a non-empty intoType makes the map
         * start for a result instead of a plain start.
         */
        const val SERVICE_TYPE_TAKE_CAR_STORE = 78
        const val KEY_SELECTED_STORE = "live_key_selected_store"
        const val KEY_HAS_STORE = "live_key_has_store"
        /**
         * Coordinate LiveData keys. They are set to "" when the city changes and filled from the
         * settings result when result_code is 2.
         */
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        /**
         * Observed in setupLocationView; every emission restores a collapsed banner.
         */
        const val EVENT_MENU_EXPAND = "event_menu_expand"
        const val EVENT_CHANGE_CITY = "change_city"
        const val EVENT_LOCATION_CLICK = "location_click"

        private lateinit var locationView: LocationAnimationLayout
        private lateinit var shadowLocation: ShadowLayout
        private lateinit var btnOpenLocation: THDesignButtonView
        private lateinit var closeFloat: THDesignIconFontTextView
        /**
         * hasLocationPermission is re-read from PermissionHelper in initLocation, in
         * checkLocationPermission and in every onResult, and onResultWithExtras forces it to true.
         */
        var hasLocationPermission = false
        var locationServiceEnabled = false
        /**
         * Set when permission or service was seen as off before a successful fix, or after a
         * permission grant. It is consumed once by onLocationSuccess, which then fires
         * EVENT_CHANGE_CITY instead of a page refresh.
         */
        var needRefreshLocation = false
        /**
         * Guards the banner and button clicks, so a tap while a locate is running starts no second
         * one. It is cleared by the location callbacks and by onAnimationEnd.
         */
        var isLocating = false
        /**
         * Flips to true on the first successful fix. As a companion field it stays true for later
         * pages in the same process.
         */
        var hasCheckedFirstLocation = false
        /**
         * Created in initLocation. Sending a message before that throws, and onResultWithExtras
         * and onFailed both send.
         */
        lateinit var mHandler: LocationHandler
        /**
         * Read from the intent. When non-empty, a picked shop is checked by validateAndSelectShop
         * before it is returned.
         */
        var orderId = ""
        /**
         * City saved in onPageCreate. A non-OK return from location settings compares it with the
         * stored city to detect a change, then updates it.
         */
        var currentCity: String = ""
    }

    /**
     * Holds the page only weakly, so a queued message does not keep a closed page in memory. A
     * message is dropped when the page is gone or its activity is invalid. what 1 runs
     * onLocationSuccess, 2 hides the banner and 3 shows the not-opened state; other values do
     * nothing.
     */
    class LocationHandler @SuppressLint("HandlerLeak") constructor(
        var weakReference: WeakReference<OrderStoreListLuBanPage>,
    ) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity: OrderStoreListLuBanPage? = weakReference.get()
            activity?.let { act ->
                if (!Util.isContextInvalid(act.activity)) {
                    when (msg.what) {
                        1 -> act.onLocationSuccess()
                        2 -> act.hideLocationView()
                        3 -> act.showLocationNotOpened()
                    }
                }
            }
        }
    }

    /**
     * Returns at once unless the default location data source is active. Permission is tested
     * before service, so a missing permission always wins: for example, no permission plus service
     * off shows only TYPE_PERMISSION_ERROR. Nothing is shown when both are on.
     */
    private fun checkLocationPermission() {
        // the data source check is evaluated twice; only the second result is used
        LocationPrefs.isDefaultDataSource()
        if (!LocationPrefs.isDefaultDataSource()) {
            return
        }
        hasLocationPermission = PermissionHelper.hasPermissions(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        locationServiceEnabled = LocationDialogHelper.isLocationEnabled(context)
        val flag1 = hasLocationPermission
        val flag2 = locationServiceEnabled
        if (!flag1) {
            showLocationErrorDialog(TYPE_PERMISSION_ERROR)
        } else if (!flag2) {
            showLocationErrorDialog(TYPE_SERVICE_ERROR)
        }
    }

    /**
     * Asks for location permission with type 0. Only callback types 1 and 4 start a non-silent
     * locate, which can end in checkLocationPermission; other types are ignored.
     */
    private fun requestLocationPermission() {
        PermissionHelper.requestLocationPermission(activity, 0
        ) { permissionType ->
            when (permissionType) {
                1, 4 -> {
                    isLocating = true
                    requestLocation(false)
                }
            }
        }
    }

    /**
     * Null until bindViews runs. getContainerView casts it without a check.
     */
    private var recyclerView: RecyclerView? = null
    private lateinit var pageContentView: View
    private var dialog: Dialog? = null
    private var order: Order? = null
    /**
     * Read from the intent with "" as default. returnSelectedShop switches on it to decide how the
     * shop is handed back, and startMapPage tests it for the service type 78 case.
     */
    private var intoType: String? = null
    /**
     * Defaults to 1. Value 11 selects the carSticker channel in initModules. startMapPage reads it
     * again and sends 10 to the map as 1.
     */
    private var serviceType: Int = 1
    /**
     * Set just before the user is sent to a settings screen or permission dialog. onResume then
     * runs one silent locate and clears the flag so later resumes do not repeat it.
     */
    private var needRefreshOnResume = false
    /**
     * Filled from dataCenter in loadModules when the module chain arrives.
     */
    private var moduleChainInfo: ModuleChainInfo? = null
    /**
     * Built per module config in loadModules from routeHost and routePath, then posted to the
     * matching module.
     */
    private var routeUrl: String? = null

    /**
     * markPageStart runs at construction, before onPageCreate and any module loading.
     */
    init {
        pullEnabled = false
        pullOffset = 2
        markPageStart()
    }

    /**
     * Restores the banner first, then relocates silently only when the page came back from a
     * settings screen or permission dialog.
     */
    override fun onResume() {
        super.onResume()
        restoreLocationView()
        if (needRefreshOnResume) {
            isLocating = true
            requestLocation(true)
            needRefreshOnResume = false
        }
    }

    /**
     * Pauses the banner animation and tells CityLocationManager the page under this path was left.
     * onDestroy later flushes pending requests for the same path. Both calls cast context to
     * Activity.
     */
    override fun onPause() {
        super.onPause()
        pauseLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        CityLocationManager.getInstance()
            .flushPendingRequests(context as Activity, "/placeOrder/selectShop")
    }

    /**
     * The city snapshot is taken before initData, so later city-change checks compare against the
     * value at entry. Modules are registered in initData before onFirstLoad installs the default
     * configs and starts locating.
     */
    override fun onPageCreate(bundle: Bundle?) {
        super.onPageCreate(bundle)

        currentCity = LocationPrefs.getCity(context, "")
        initData()
        onFirstLoad(true)
    }

    private fun onFirstLoad(isFirst: Boolean) {
        initModuleConfigs()
        initLocation()
    }

    override fun getContainerView(): ViewGroup {
        return recyclerView as ViewGroup
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Intent values are read first because initModules depends on serviceType to choose the
        // business channel.
        readIntentData()
        observeEvents()
        initModules()
    }

    /**
     * 读取 Intent 数据
     */
    private fun readIntentData() {
        // Missing keys give serviceType 1 and an empty orderId and intoType.
        serviceType = dataCenter.intentBundle.getInt("serviceType", 1)
        orderId = dataCenter.intentBundle.getString("orderId", "")
        intoType = dataCenter.intentBundle.getString("intoType", "")
    }

    /**
     * 监听事件
     */
    private fun observeEvents() {
        // The detail and select events come from the list modules and carry a Shop.
        dataCenter.getOrCreateEvent("event_store_jump_to_detail", Shop::class.java)
            .observe(lifecycleOwner) { shop ->
                openStoreDetail(shop)
            }
        dataCenter.getOrCreateEvent("event_store_select", Shop::class.java)
            .observe(lifecycleOwner) { shop ->
                onShopSelectedResult(shop)
            }
        // Both list-init and stick-change call removeItem(0), whatever Boolean value they carry.
        dataCenter.getOrCreateLiveData("EVENT_LIST_INIT", Boolean::class.java)
            .observe(lifecycleOwner) {
                removeItem(0)
            }
        dataCenter.getOrCreateLiveData("EVENT_STICK_CHANGE", Boolean::class.java)
            .observe(lifecycleOwner) {
                removeItem(0)
            }
        // postValue stores the value for delivery on the main thread later, and a module that
        // subscribes afterwards still gets this latest value.
        dataCenter.getOrCreateLiveData("event_key_store_drop_type", Boolean::class.java)
            .postValue(true)
        dataCenter.getOrCreateLiveData("EVENT_PERFORMANCE_TRACK", Boolean::class.java)
            .observe(lifecycleOwner) { isComplete ->
                reportDrawTime(isComplete)
            }
    }

    /**
     * 打开门店详情
     */
    private fun openStoreDetail(shop: Shop) {
        val bundle = Intent()
        bundle.putExtra("shop", shop)
        bundle.putExtra("", shop.shopId)
        bundle.putExtra("sourcePage", "selectShop")
        bundle.putExtra("sourceUrl", "/placeOrder/selectShop")
        Router2.fromUrl(FilterRouterAtivityEnums.orderStoreDetailActivity.getFormat())
            .withExtras(bundle.extras)
            .setRequestCode(REQUEST_CODE_SHOP_PICK)
            .navigateForResult(fragment)
    }

    /**
     * A null shop is ignored. A non-zero placeOrderStatus always stops the pick. businessStatusV2
     * 0, 1 or 2 chooses the toast; any other value returns with no message. An open shop then goes
     * to server validation when an order is being modified, and straight to the status dialog
     * otherwise.
     */
    private fun onShopSelectedResult(shop: Shop?) {
        shop ?: return
        if (shop.placeOrderStatus != 0) {
            when (shop.businessStatusV2) {
                0 -> NotifyMsgHelper.showToast(
                    activity,
                    "门店暂停接单，您可选择其他门店。",
                    false
                )

                1 -> NotifyMsgHelper.showToast(
                    activity,
                    "新店近期开业,暂不支持下单,敬请关注",
                    false
                )

                2 -> NotifyMsgHelper.showToast(
                    activity,
                    "暂停营业期间不可下单，敬请谅解",
                    false
                )
            }
            return
        }
        // Example: orderId "A1" makes the server check the change first, while an empty orderId
        // skips the check.
        if (!TextUtils.isEmpty(orderId)) {
            // 修改门店操作
            validateAndSelectShop(shop)
        } else {
            showShopStatusDialog(shop)
        }
    }

    /**
     * Posts a JSON body with shopId and orderId on the IO scheduler and handles the reply on the
     * main thread. On success, toChangeStorePage 1 opens the refund page and finishes; anything
     * else continues to the status dialog. On failure, the server message is shown if present,
     * otherwise a fixed toast.
     */
    private fun validateAndSelectShop(b: Shop) {
        val map = HashMap<String, Any?>()
        // Integer.valueOf sends the id as a JSON number. For example, "1024" becomes 1024, and a
        // non-numeric id throws NumberFormatException before the request is made.
        map["shopId"] = Integer.valueOf(b.shopId)
        map["orderId"] = TextUtil.nullToEmpty(dataCenter.intentBundle.getString("orderId"))
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java)
            .validateModifyShopInfo(
                Gson().toJson(map).toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<Any?>?>() {
                override fun onResponse(success: Boolean, response: Response<Any?>?) {
                    // The reply can come after the activity has closed; in that case nothing is
                    // shown or opened.
                    if (Util.isContextInvalid(activity)) {
                        return
                    }
                    if (response != null && response.isSuccessful) {
                        if (dataCenter.intentBundle.getInt("toChangeStorePage") == 1) {
                            OrderNavigator.openRefundPage(
                                context,
                                orderId,
                                b.shopId,
                                dataCenter.intentBundle.getString("extendInfo")
                            )
                            activity.finish()
                        } else {
                            showShopStatusDialog(b)
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        NotifyMsgHelper.showToast(activity, response.message, false)
                    } else {
                        NotifyMsgHelper.showToast(
                            activity,
                            "暂不可选择该门店",
                            false
                        )
                    }
                }

            })
    }

    /**
     * Status 0 or 1 returns the shop at once. Any other status opens a bottom dialog. Status 3
     * hides the left button and divider, so the user can only dismiss. Status 2 shows both
     * buttons, and only the left one returns the shop. Other values keep the layout defaults.
     */
    private fun showShopStatusDialog(shop: Shop) {
        val status = shop.status
        if (status == 0 || 1 == status) {
            returnSelectedShop(shop)
        } else {
            // The dialog needs a live context; if it is gone the pick is dropped silently.
            if (Util.isContextInvalid(context)) {
                return
            }
            dialog = Dialog(context, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi)
            dialog?.setContentView(R.layout.az_status)
            dialog?.setCanceledOnTouchOutside(false)
            val title = dialog?.findViewById<TextView>(xcrash.lib.R.id.title)
            val left = dialog?.findViewById<TextView>(cn.dortemex.kf.R.id.left)
            val right = dialog?.findViewById<TextView>(cn.dortemex.kf.R.id.right)
            val line = dialog?.findViewById<View>(cn.dortemex.kf.R.id.line)
            if (3 == status) {
                title?.text = ""
                right?.text = ""
                left?.visibility = View.GONE
                line?.visibility = View.GONE
            } else if (2 == status) {
                title?.text = ""
                right?.text = ""
                left?.visibility = View.VISIBLE
                line?.visibility = View.VISIBLE
            }
            // The right button only closes the dialog and leaves the page open.
            right?.setOnClickListener { v ->
                dialog?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            left?.setOnClickListener { v ->
                dialog?.dismiss()
                returnSelectedShop(shop)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            dialog?.show()
        }
    }

    /**
     * The order block runs only when order is non-null. It copies shop fields into the order and
     * adds order-related extras.
     */
    private fun returnSelectedShop(shop: Shop) {
        val intent = Intent()
        val order = order
        order?.apply {
            shopName = shop.carParName
            pos = shop.getPos()
            province = shop.province
            intent.putExtra("shopId", shop.pkid)
            intent.putExtra("order", this)
            intent.putExtra("Distance", shop.distance)
            intent.putExtra("PayType", shop.payType)
            // suspendStatus 0 or 2 sends IsSuspend false, 1 sends true, and any other value leaves
            // the extra out.
            if (shop.suspendStatus == 0 || shop.suspendStatus == 2) {
                intent.putExtra("IsSuspend", false)
            } else if (shop.suspendStatus == 1) {
                intent.putExtra("IsSuspend", true)
            }
        }

        // This replaces the pkid-based shopId put in the order block, because a later putExtra
        // with the same key overwrites the earlier one.
        intent.putExtra("shopId", shop.shopId)
        intent.putExtra("shop", shop)
        // "" starts the web view with no result set; "WebView" returns RESULT_OK; "repairRN" sends
        // an event to React Native and sets no result; any other value returns result code 110.
        when (intoType) {
            "" -> openWebViewPage(shop, intent)
            "WebView" -> activity.setResult(Activity.RESULT_OK, intent)
            "repairRN" -> sendRepairShopEvent(shop.shopId)
            else -> activity.setResult(110, intent)
        }
        // Every branch above ends here, so the picker closes whatever route was taken.
        activity.finish()
    }

    /**
     * Assigning .flags replaces any flags the intent already had with CLEAR_TOP, and SINGLE_TOP is
     * then added. An existing web view instance on the stack is therefore reused rather than
     * stacked. shopId is written again here with pkid, replacing the shopId value from
     * returnSelectedShop.
     */
    private fun openWebViewPage(shop: Shop, intent: Intent) {
        intent.setClass(context, AutomotiveProductsWebViewUI::class.java)
            .flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("intoType", intoType)
        intent.putExtra("shopId", shop.pkid)
        intent.putExtra("shopName", shop.carParName)
        intent.putExtra("shopDistance", shop.distance)
        context.startActivity(intent)
    }

    /**
     * Copies page inputs from the intent bundle into the map intent. Some keys are renamed on the
     * way, such as "pids" to "serviceId" and "shopId" to "SelectShopId". Whether the map is
     * started for a result depends on SelectResult, serviceType and intoType.
     */
    fun startMapPage(frgContext: Context) {
        val intent = Intent(frgContext, MapUI::class.java)
        val bundle = dataCenter.intentBundle
        serviceType = bundle.getInt("serviceType", 1)
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "toLat", intent, "toLat")
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "toLng", intent, "toLng")
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "orderId", intent, "orderId")
        intent.putExtra("strategyIdList", dataCenter.intentBundle.getSerializable("strategyIdList"))
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "Products", intent, "Products")
        intent.putExtra("ServeStoreAZUI", true)
        intent.putExtra("SelectResult", dataCenter.intentBundle.getBoolean("SelectResult", false))
        intent.putExtra("isShopList", true)
        intent.putExtra("order", dataCenter.intentBundle.getSerializable("order"))
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "orderType", intent, "orderType")
        // Example: serviceType 10 is sent as 1, and 78 is sent unchanged.
        intent.putExtra("serviceType", if (serviceType != 10) serviceType else 1)
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "pids", intent, "serviceId")
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "pageSource", intent, "pageSource")
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "products", intent, "products")
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "businessChannel", intent, "businessChannel")
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "extendInfo", intent, "extendInfo")
        intent.putExtra("activityId", dataCenter.intentBundle.getString("activityId"))
        // The integer index is sent as text, so intoTypeIndex 2 becomes "2", and a missing key
        // gives "0".
        intent.putExtra("intoType", "" + dataCenter.intentBundle.getInt("intoTypeIndex"))
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "preSaleType", intent, "preSaleType")
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "shopId", intent, "SelectShopId")
        intent.putExtra("processType", dataCenter.intentBundle.getInt("processType", 0))
        if (intent.getStringExtra("ProductID") != null && dataCenter.intentBundle.getString("VariantID") != null) {
            DataCenterIntentUtils.putDataCenterExtra(dataCenter, "ProductID", intent, "ProductID")
            DataCenterIntentUtils.putDataCenterExtra(dataCenter, "VariantID", intent, "VariantID")
        }
        // With SelectResult true, the map's pick comes back through onActivityResult under
        // REQUEST_CODE_MAP.
        if (intent.getBooleanExtra("SelectResult", false)) {
            startActivityForResult(intent, REQUEST_CODE_MAP)
            return
        }
        // A take-car store request from any non-empty intoType also waits for a result. Every
        // other case starts the map with no result returned.
        if (serviceType == SERVICE_TYPE_TAKE_CAR_STORE && !TextUtils.equals("", intoType)) {
            startActivityForResult(intent, REQUEST_CODE_MAP)
            return
        }
        frgContext.startActivity(intent)
    }

    /**
     * Sends the shop id to the current React Native context under a fixed event name. A
     * JSONException is reported and printed, and no event is sent.
     */
    private fun sendRepairShopEvent(shopId: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("shopId", shopId)
            RNEventEmitterUtil.sendEvent(
                RNEnvMonitor.getInstance().reactContext,
                "maintainRepairGetShopInfo",
                jsonObject.toString()
            )
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * The permission snapshot and the handler must exist before requestLocation, because the
     * banner label reads the flag and onResultWithExtras posts to mHandler. loadModules calls this
     * again when the chain contains the location module; that creates a new handler and binds the
     * listeners again.
     */
    private fun initLocation() {
        hasLocationPermission = PermissionHelper.hasPermissions(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        mHandler = LocationHandler(WeakReference(this))
        setupLocationView()
        requestLocation(false)
    }

    /**
     * Does nothing without network. A fix can report through either of two callbacks. onResult
     * updates the banner and, for a non-silent request, checks permission and service, which can
     * open the error dialog. onResultWithExtras posts message 1 so onLocationSuccess runs through
     * the handler.
     */
    private fun requestLocation(isSilent: Boolean) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return
        }
        CityLocationManager.getInstance().startLocate(
            context as Activity,
            LocationRequest("/placeOrder/selectShop").apply {
                level = ""
                forceRefresh = true
                autoRetry = true
                silent = isSilent
            },
            object : LocationResultListener {
                override fun onResult(success: Boolean, result: String?) {
                    hasLocationPermission = PermissionHelper.hasPermissions(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    handleLocationResult(result, isSilent)
                    isLocating = false
                    val shouldCheck = !isSilent
                    if (shouldCheck) {
                        checkLocationPermission()
                    }
                }

                override fun onResultWithExtras(success: Boolean, result: String?, extras: Map<String, Any>?) {
                    // If either flag was false before this result, needRefreshLocation is set so
                    // onLocationSuccess fires a city change, and the flag is forced to true.
                    if (!hasLocationPermission) {
                        needRefreshLocation = true
                        hasLocationPermission = true
                    }
                    if (!locationServiceEnabled) {
                        needRefreshLocation = true
                        locationServiceEnabled = true
                    }
                    // Routed through the handler, so onLocationSuccess runs on a later loop turn,
                    // after handleLocationResult below, and only while the activity is valid.
                    val msg = Message()
                    msg.what = 1
                    mHandler.sendMessage(msg)
                    handleLocationResult(result, isSilent)
                    isLocating = false
                }
            }
        )
    }

    /**
     * On the first fix in the process, the stored district is pushed to modules. Then one path is
     * chosen. Example: the stored city differs from the located one and the district is non-empty,
     * so the page refreshes. If the cities match and needRefreshLocation is set, only
     * EVENT_CHANGE_CITY fires and the flag clears. Otherwise the page refreshes.
     */
    private fun onLocationSuccess() {
        locationView.setLocateOk(true)
        btnOpenLocation.visibility = View.GONE
        closeFloat.visibility = View.GONE
        if (checkAndMarkFirstLocation()) {
            dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                .setValue(LocationPrefs.getPd(context, ""))
        }
        if (!isSameCity() && !TextUtils.isEmpty(LocationPrefs.getPd(AppContextHolder.getContext(), ""))) {
            onPageRefresh(true)
        } else if (needRefreshLocation) {
            needRefreshLocation = false
            dataCenter.getOrCreateLiveData(EVENT_CHANGE_CITY, Boolean::class.javaPrimitiveType)
                .setValue(true)
        } else {
            onPageRefresh(true)
        }
    }

    /**
     * Reached through LocationHandler message 3, for example after a permission denial in
     * onRequestPermissionsResult.
     */
    private fun showLocationNotOpened() {
        btnOpenLocation.visibility = View.VISIBLE
        closeFloat.visibility = View.VISIBLE
        locationView.apply {
            setLocateOk(false)
            setLocationText(false, "开启定位，为您展示附近安装门店")
        }
    }

    private fun hideLocationView() {
        locationView.apply {
            setLocateOk(false)
            btnOpenLocation.visibility = View.GONE
            closeFloat.visibility = View.GONE
        }
    }

    /**
     * Hides the button and close icon first, so only the failure branches show them again. A null
     * or unrecognised result leaves them hidden and the banner as it was. Each failure branch
     * fixes text once, and its click lambda captures it for tracking.
     */
    private fun handleLocationResult(result: String?, isSilent: Boolean) {
        btnOpenLocation.visibility = View.GONE
        closeFloat.visibility = View.GONE
        val text: String
        when (result) {
            "SUCCESS" -> {
                // Only silent requests push the district here. A non-silent success reaches
                // onLocationSuccess through onResultWithExtras instead.
                if (isSilent) {
                    val currentDistrict = LocationHelper.getAddress()
                    dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                        .setValue(currentDistrict)
                }
                setupLocationView()
            }

            "GPS_ERROR" -> {
                text = ""
                locationView.setLocateOk(false)
                locationView.setLocationText(false, "")
                btnOpenLocation.setText("")
                btnOpenLocation.visibility = View.VISIBLE
                // isFastClick filters repeated taps: a filtered tap is tracked but does nothing.
                // An accepted tap retries as a silent locate.
                btnOpenLocation.setOnClickListener { v: View? ->
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }
                    requestLocation(true)
                    trackClickElement(text, "")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                bindCloseFloat(text)
                trackShowElement(text)
            }

            "DIFF_LAT_LNG" -> {
                text = "实时与缓存定位不一致"
                locationView.setLocateOk(false)
                locationView.setLocationText(false, "您的定位有更新，请刷新获取附近好店")
                btnOpenLocation.setText("")
                btnOpenLocation.visibility = View.VISIBLE
                // Does not locate again. It pushes the current address as the district so the list
                // reloads for the updated position.
                btnOpenLocation.setOnClickListener { v: View? ->
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }
                    dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                        .setValue(LocationHelper.getAddress())
                    trackClickElement(text, "")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                bindCloseFloat(text)
                trackShowElement(text)
            }

            "NO_PERMISSION" -> {
                text = ""
                locationView.setLocateOk(false)
                locationView.setLocationText(false, "开启定位，为您展示附近的优质好店")
                btnOpenLocation.setText("")
                btnOpenLocation.visibility = View.VISIBLE
                // Starts the permission request; a grant of type 1 or 4 then locates.
                btnOpenLocation.setOnClickListener { v: View? ->
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }
                    requestLocationPermission()
                    trackClickElement(text, "")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                bindCloseFloat(text)
                trackShowElement(text)
            }

            "NO_LOCATION_SERVICE" -> {
                text = ""
                locationView.setLocateOk(false)
                locationView.setLocationText(false, "开启定位，为您展示附近的优质好店")
                btnOpenLocation.setText("")
                btnOpenLocation.visibility = View.VISIBLE
                btnOpenLocation.setOnClickListener { v: View? ->
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }
                    // The flag makes onResume locate silently when the user comes back from the
                    // system location settings.
                    needRefreshOnResume = true
                    LocationDialogHelper.openLocationSettingsForResult(activity)
                    trackClickElement(text, "")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                bindCloseFloat(text)
                trackShowElement(text)
            }

            "CHANGE_CHOICE_CITY" -> {
                // On a city switch, coordinates are blanked, the change event fires, the district
                // is replaced with the current address, and the page refreshes, in that order.
                dataCenter.getOrCreateLiveData(KEY_LATITUDE, String::class.java).setValue("")
                dataCenter.getOrCreateLiveData(KEY_LONGITUDE, String::class.java).setValue("")
                dataCenter.getOrCreateLiveData(EVENT_CHANGE_CITY, Boolean::class.javaPrimitiveType)
                    .setValue(true)
                dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                    .setValue(LocationHelper.getAddress())
                onPageRefresh(true)
            }
        }
    }

    /**
     * The close icon collapses the banner through setProgress(1) and records the click under the
     * same type as the show event.
     */
    private fun bindCloseFloat(type: String) {
        closeFloat.apply {
            visibility = View.VISIBLE
            setOnClickListener { v ->
                locationView.setProgress(1)
                trackClickElement(type, "")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
        }
    }

    /**
     * Only state 0 is restored; other states are left as they are.
     */
    private fun restoreLocationView() {
        if (locationView.state == 0) {
            locationView.restore()
        }
    }

    private fun pauseLocation() {
        locationView.pause()
        CityLocationManager.getInstance()
            .onPageLeave(context as Activity, "/placeOrder/selectShop")
    }

    /**
     * Reads the cached area code and counts it as a location only if it is non-null, not the
     * literal "null" and not blank; "  " counts as none. The label and button state then follow
     * the permission snapshot, so initLocation must update hasLocationPermission first.
     */
    private fun setupLocationView() {
        val areaCode = LocationHelper.getAreaCode()
        val hasLocation =
            !(areaCode == null || "null" == areaCode || areaCode.trim().isEmpty())
        locationView.setBackgroundColor(ColorUtil.parseColor("", Color.WHITE))
        locationView
            .setRecyclerView(recyclerView)
            .setIndeterminateProgressMode(true)
            .setLocationStyle(1)
            .setOnAnimationEndListener(object : MorphAnimationListener {
                // The shadow is turned off while the banner morphs and turned back on in
                // onAnimationEnd.
                override fun onAnimationStart() {
                    shadowLocation.setIsShadowed(false)
                }

                override fun onAnimationEnd() {
                    // Ending the animation also releases the locate guard, so the banner can be
                    // tapped again even if the location callback has not yet arrived.
                    isLocating = false
                    getContainerView()
                    shadowLocation.apply {
                        setIsShadowed(true)
                        if (locationView.state == 0) {
                            setShadowColor(ColorUtil.parseColor("", Color.LTGRAY))
                        } else {
                            setShadowColor(ColorUtil.parseColor("", Color.LTGRAY))
                        }
                    }
                }
            })
            .setViewClickListener { view ->
                if (!isLocating) {
                    isLocating = true
                    dataCenter.getOrCreateEvent(EVENT_LOCATION_CLICK, Boolean::class.java).clearValue()
                    locationView.rotate()
                    locationView.setLocationText(false, "")
                    requestLocation(true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .apply {
                setLocationText(
                    false,
                    when {
                        // Example: with permission and area code "310100", the label shows that
                        // code. With permission but no code, the label is "". Without permission,
                        // a prompt to enable location is shown.
                        hasLocationPermission && hasLocation -> "" + areaCode
                        hasLocationPermission -> ""
                        else -> "开启定位，为您展示附近安装门店"
                    }
                )
                visibility = View.VISIBLE
                // Without permission, the open button and close icon are shown, and the button
                // starts a silent locate guarded by isLocating.
                if (hasLocationPermission) {
                    btnOpenLocation.visibility = View.GONE
                    closeFloat.visibility = View.GONE
                } else {
                    btnOpenLocation.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { v ->
                            if (!isLocating) {
                                isLocating = true
                                locationView.rotate()
                                locationView.setLocationText(false, "")
                                requestLocation(true)
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                    }
                    closeFloat.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { v ->
                            locationView.setProgress(1)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)

                        }
                    }
                }
                dataCenter.getOrCreateEvent(EVENT_MENU_EXPAND, Boolean::class.java).observe(lifecycleOwner) {
                    restoreLocationView()
                }
            }
    }

    /**
     * Builds a click event with a fixed path and the given type and action, with nulls turned into
     * "". In the shown callers, action is always "". A JSONException is reported and no event is
     * sent.
     */
    private fun trackClickElement(type: String, action: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("track_id", "a1.b676.c2493.clickElement")
            //element id
            jsonObject.put("elementId", "")
            jsonObject.put("url", "/placeOrder/selectShop")
            jsonObject.put("type", TextUtil.nullToEmpty(type))
            jsonObject.put("action", TextUtil.nullToEmpty(action))
            EventTracker.getInstance().track2("clickElement", jsonObject)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Same as trackClickElement but without the action field, and sent as a show event.
     */
    private fun trackShowElement(type: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("track_id", "a1.b676.c2493.showElement")
            //element id
            jsonObject.put("elementId", "")
            jsonObject.put("url", "/placeOrder/selectShop")
            jsonObject.put("type", TextUtil.nullToEmpty(type))
            EventTracker.getInstance().track2("showElement", jsonObject)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Inflates with no parent and binds every view before returning. All location methods rely on
     * the lateinit views assigned in bindViews.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(parent: ViewGroup?): View {
        LayoutInflater.from(context).inflate(R.layout.fragment_order_store_list, null)
            .apply {
                this@OrderStoreListLuBanPage.pageContentView = this
            }
        bindViews()
        return pageContentView
    }

    /**
     * Names here must match the module codes in ModuleConfig and the server chain, or a config
     * entry has no class to build. The business channel is chosen in priority order: a non-blank
     * configChannel, then isRemoveCheckBox, then serviceType 11, otherwise "common". For example,
     * a blank configChannel with serviceType 11 gives "carSticker".
     */
    private fun initModules() {
        registerModuleWithName(
            "shop_selectShop_searchModule",
            OrderStoreSearchModule::class.java
        )
        registerModuleWithName(
            "shop_selectShop_sortFilterModule",
            OrderStoreDropDownModule::class.java
        )
        registerModuleWithName(
            "shop_selectShop_tips",
            OrderStoreHintModule::class.java
        )
        registerModuleWithName(
            "shop_selectShop_selectedModule",
            OrderStoreSelectedModule::class.java
        )
        registerModuleWithName(
            "shop_selectShop_shopListModule",
            OrderStoreListModule::class.java
        )


        dataCenter.businessChannel = "common"
        val channel: String =
            dataCenter.intentBundle.getString("configChannel", "")
        if (!TextUtil.isBlankText(channel)) {
            dataCenter.businessChannel = channel
        } else if (dataCenter.intentBundle.getBoolean("isRemoveCheckBox", false)) {
            dataCenter.businessChannel = "carProduct"
        } else if (serviceType == 11) {
            dataCenter.businessChannel = "carSticker"
        }
        dataCenter.businessScene = "selectShop"
        // The page passes itself as the callback, so the outcome comes back as onChainLoaded or
        // onChainFailed.
        loadModulesWithCallback(false, this)
    }

    /**
     * The same path is used for location requests, page-leave and flush calls, and tracking
     * payloads.
     */
    fun getSelectShopPath(): String {
        return "/placeOrder/selectShop"
    }

    /**
     * The cast fails if the layout lacks the list id. The other views are lateinit in the
     * companion and are replaced each time a page binds.
     */
    private fun bindViews() {
        recyclerView =
            pageContentView.findViewById<View>(R.id.rv_order_store_list) as RecyclerView
        shadowLocation =
            pageContentView.findViewById<ShadowLayout>(R.id.shadow_layout_order_store_list)
        locationView =
            pageContentView.findViewById<LocationAnimationLayout>(R.id.location_order_store_list)
        btnOpenLocation = pageContentView.findViewById<THDesignButtonView>(R.id.btn_open_permission)
        closeFloat = pageContentView.findViewById<THDesignIconFontTextView>(R.id.close_float)
    }

    // The page structure arrived: its module chain is read from the data center.
    override fun onChainLoaded(isListEmpty: Boolean) {
        loadModules(false)
    }

    // No page structure: the default module configs are used.
    override fun onChainFailed(networkError: Boolean) {
        loadModules(true)
    }

    /**
     * false reads the server chain from dataCenter, and true falls back to the default configs.
     * Each config's route is posted to the module that owns its business scene. A location module
     * in any config starts location again.
     */
    private fun loadModules(isRefresh: Boolean) {
        val list = ArrayList<ModuleConfig>()
        if (!isRefresh) {
            moduleChainInfo = dataCenter.moduleChainInfo
            if (moduleChainInfo?.moduleConfigs?.isNotEmpty() == true) {
                moduleChainInfo?.let { moduleChainInfo ->
                    val moduleConfigs = moduleChainInfo.moduleConfigs
                    for (i in moduleConfigs.indices) {
                        val contentConf = moduleChainInfo.moduleConfigs[i]
                        list.addAll(contentConf.moduleInfos as ArrayList<ModuleConfig>)
                        // Example: host "shop" does not start with "/", so it becomes "shop/", and
                        // path "list" gives "shop/list". For host "/shop" with path "list/", every
                        // "/" is removed from the path, which gives "/shoplist".
                        routeUrl = contentConf.routeHost
                        if (routeUrl?.startsWith("/") == false) {
                            routeUrl = contentConf.routeHost.toString() + "/"
                        }
                        routeUrl = routeUrl
                            .toString() + if (contentConf.routePath != null && contentConf.routePath
                                .endsWith("/")
                        )
                            contentConf.routePath.replace("/", "")
                        else
                            contentConf.routePath

                        if (TextUtils.equals(
                                "selectShop_searchModuleArea",
                                contentConf.businessScene
                            )
                        ) {
                            // The URL is posted on the main thread later, so the drop-down and
                            // list modules receive it even if they subscribe after this loop.
                            dataCenter.getOrCreateLiveData("event_key_drop_down_url", String::class.java)
                                .postValue(routeUrl)
                        } else if (TextUtils.equals(
                                "selectShop_shopListArea",
                                contentConf.businessScene
                            )
                        ) {
                            dataCenter.getOrCreateLiveData("event_key_shop_list_url", String::class.java)
                                .postValue(routeUrl)
                        }

                        val moduleInfos = contentConf.moduleInfos
                        if (moduleInfos == null || moduleInfos.isEmpty()) {
                            continue
                        }
                        for (j in moduleInfos.indices) {
                            // Null module entries are skipped rather than stopping the scan.
                            val moduleInfo = moduleInfos[j] ?: continue
                            if ("shop_selectShop_locationModule" == moduleInfo.moduleCode) {
                                initLocation()
                            }
                        }
                    }
                }
            }

        } else {
            if (isRefresh) {
                initModuleConfigs()
            }
        }
    }


    /**
     * Four default modules with their position strings. The tips module registered in initModules
     * has no entry here.
     */
    private fun initModuleConfigs() {
        val moduleConfigs = ArrayList<ModuleConfig>()
        moduleConfigs.add(ModuleConfig("shop_selectShop_searchModule", "0", 0))
        moduleConfigs.add(ModuleConfig("shop_selectShop_sortFilterModule", "1", 1))
        moduleConfigs.add(ModuleConfig("shop_selectShop_selectedModule", "2", 2))
        moduleConfigs.add(ModuleConfig("shop_selectShop_shopListModule", "3", 3))
        setModuleList(moduleConfigs)
    }

    /**
     * Returns true the first time only and marks the flag at once, so later fixes skip the
     * district push.
     */
    private fun checkAndMarkFirstLocation(): Boolean {
        val isFirst = !hasCheckedFirstLocation
        if (isFirst) {
            hasCheckedFirstLocation = true
        }
        return isFirst
    }

    /**
     * The branches are independent ifs, not else-ifs, so one return can pass through more than one
     * branch when request codes share a value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE_SHOP_PICK == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            val shop = data.getSerializableExtra("shop") as? Shop
            onShopSelectedResult(shop)
        }
        if (REQUEST_CODE_STORE_DETAIL == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            val shop = data.getSerializableExtra("shop") as? Shop
            onShopSelectedResult(shop)
        }
        // A missing old district counts as "". Example: the old value "A" against a stored
        // district "B" pushes the new district and refreshes; equal values do nothing.
        if (REQUEST_CODE_DISTRICT == requestCode) {
            val currentDistrict = LocationHelper.getAddress()
            val oldDistrict = dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                .value ?: ""
            if (!TextUtils.equals(
                    oldDistrict,
                    LocationPrefs.getPd(activity, currentDistrict)
                )
            ) {
                dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                    .setValue(LocationPrefs.getPd(activity, LocationHelper.district))
                onPageRefresh(true)
            }
        }
        if (REQUEST_CODE_LOCATION_SETTINGS == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    // result_code 2 pushes the returned coordinates, clears the district and sets
                    // the search POI. result_code 1 is treated as a shop pick. Other codes are
                    // ignored.
                    if (data.getIntExtra("result_code", 0) == 2) {
                        dataCenter.getOrCreateLiveData(KEY_LATITUDE, String::class.java)
                            .setValue(data.getStringExtra(KEY_LATITUDE))
                        dataCenter.getOrCreateLiveData(KEY_LONGITUDE, String::class.java)
                            .setValue(data.getStringExtra(KEY_LONGITUDE))
                        dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                            .setValue("")
                        dataCenter.getOrCreateLiveData("live_key_search_poi", String::class.java)
                            .setValue(data.getStringExtra(""))
                    } else if (data.getIntExtra("result_code", 0) == 1) {
                        val shop = data.getSerializableExtra("shop") as? Shop
                        onShopSelectedResult(shop)
                    }
                }
            } else {
                // A non-OK return still checks whether the stored city changed. If it did,
                // coordinates and POI are cleared, the district is pushed, the city event fires
                // and the snapshot is updated, so the next return does not fire again.
                val cityCode = LocationPrefs.getCity(context, "")
                if (!TextUtils.equals(currentCity, cityCode)) {
                    dataCenter.getOrCreateLiveData(KEY_LATITUDE, String::class.java).setValue("")
                    dataCenter.getOrCreateLiveData(KEY_LONGITUDE, String::class.java).setValue("")
                    dataCenter.getOrCreateLiveData("live_key_search_poi", String::class.java)
                        .setValue(null)
                    dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                        .setValue(LocationPrefs.getPd(activity, LocationHelper.getAddress()))
                    dataCenter.getOrCreateLiveData(
                        EVENT_CHANGE_CITY,
                        Boolean::class.javaPrimitiveType
                    ).setValue(true)
                    currentCity = cityCode
                }
            }
        }
        if (requestCode == REQUEST_CODE_SELECT_CITY) {
            // Only result code 999 with data counts. Unlike the district branch, the city-change
            // event fires here even when the district is unchanged.
            if (resultCode == 999 && data != null) {
                val currentDistrict = LocationHelper.getAddress()
                val oldDistrict =
                    dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                        .value
                        ?: ""
                if (!TextUtils.equals(
                        oldDistrict,
                        LocationPrefs.getPd(activity, currentDistrict)
                    )
                ) {
                    dataCenter.getOrCreateLiveData("live_key_district", String::class.java)
                        .setValue(LocationPrefs.getPd(activity, LocationHelper.district))
                    onPageRefresh(true)
                }
                dataCenter.getOrCreateLiveData(
                    EVENT_CHANGE_CITY,
                    Boolean::class.javaPrimitiveType
                ).setValue(true)
            }
        }
    }

    /**
     * The local currentCity hides the companion field of the same name. TextUtils.equals treats
     * two nulls as equal and two empty strings as equal.
     */
    fun isSameCity(): Boolean {
        val currentCity = LocationPrefs.getCity(context, "")
        val currentDistrict = LocationHelper.getCity()
        return TextUtils.equals(currentCity, currentDistrict)
    }


    /**
     * PermissionHelper decodes the grant and reports a type; only type 0 is acted on. A grant
     * marks needRefreshLocation and runs a non-silent locate. A denial posts message 3 to show the
     * not-opened banner.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.dispatchResult(
            activity, requestCode, permissions, grantResults,
            object : PermissionResultListener {
                override fun onSuccess(type: Int) {
                    when (type) {
                        0 -> {
                            needRefreshLocation = true
                            requestLocation(false)
                        }
                    }
                }

                override fun onFailed(type: Int) {
                    when (type) {
                        0 -> {
                            val message = Message()
                            message.what = 3
                            mHandler.sendMessage(message)
                            // shouldShowRequestPermissionRationale requires API 23. When it
                            // returns false after a denial, a dialog is shown; its second button
                            // sets needRefreshOnResume, and the first only dismisses.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (activity != null && !activity.shouldShowRequestPermissionRationale(
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    )
                                ) {
                                    PermissionHelper.showPermissionDialog(
                                        context, "", "",
                                        context.getString(cn.dortemex.kf.R.string.cancel),
                                        { dialog: DialogInterface, which: Int ->
                                            dialog.dismiss()
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                        },
                                        { dialog: DialogInterface, which: Int ->
                                            dialog.dismiss()
                                            needRefreshOnResume = true
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The dialog cannot be cancelled by touch or back, so the user must pick a button. The
     * negative action opens the city picker under REQUEST_CODE_SELECT_CITY. The positive action
     * sets needRefreshOnResume before leaving for settings, so onResume locates on return.
     */
    private fun showLocationErrorDialog(type: Int) {
        val builder = THDesignAlertDialog.Builder(activity)
        builder.title = "无法获取位置信息"
        builder.content = "请开启定位服务或手动选择城市"
        builder.style = 1
        builder.autoDismiss = true
        builder.negativeText = ""
        builder.negativeListener = DialogInterface.OnCancelListener { di ->
            val intent = Bundle()
            intent.putString("intoType", "home_title")
            intent.putBoolean("ISRESTURN", false)
            Router2.fromUrl(FilterRouterAtivityEnums.selectCity.getFormat())
                .setRequestCode(REQUEST_CODE_SELECT_CITY)
                .withExtras(intent)
                .navigate(context)
        }
        builder.positiveButton(
            "",
            { dialogInterface: DialogInterface ->
                needRefreshOnResume = true
                when (type) {
                    TYPE_PERMISSION_ERROR -> {
                        PermissionChecker.openAppPermissionSettings()
                    }

                    TYPE_SERVICE_ERROR -> {
                        LocationDialogHelper.openLocationSettingsForResult(activity)
                    }
                }
            },
            true
        )
            .create().apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                show()
            }
    }
}
