/*
 * Shows a list of stores for an order and handles picking one, on top of a module-based page where
 * each list part is a registered module configured in buildModules. Modules and the page talk
 * through dataCenter: events for store clicks, store selection, menu expansion and city change
 * flow in, and live data such as the district, latitude and longitude flow back out to drive
 * refreshes. Location runs through a location helper whose callbacks and permission results become
 * Handler messages, with 1 for success and 2 for failure. onCreateView must bind the views before
 * onPageCreate builds the modules. Picking a store can go through a server check, a status dialog,
 * and then either an activity result or a web view.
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
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout
import cn.DorteMex.Activity.stores.list.DataCenterIntentUtils
import cn.DorteMex.Activity.stores.map.MapUI
import cn.DorteMex.Activity.stores.order.module.OrderedStoreListActivityHintModule
import cn.DorteMex.Activity.stores.order.module.OrderedStoreListDropDownModule
import cn.DorteMex.Activity.stores.order.module.OrderedStoreListModule
import cn.DorteMex.Activity.stores.order.module.OrderedStoreListSelectStoreModule
import cn.DorteMex.Activity.stores.orderstoresearch.OrderedStoreSearchActivity
import cn.DorteMex.android.R
import cn.DorteMex.domain.Order
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.Shop
import cn.DorteMex.location.BaiduLocationDelegator
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.CityChangeManager
import cn.DorteMex.widget.store.LocationAnimationLayout
import cn.DorteMex.widget.store.MorphAnimationListener
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.kf.R as KfR
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import app.core.support.AppContextHolder
import app.router3.Router2
import app.location.LocationPrefs
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.scheduler.MainScheduler
import schedulers.RxSchedulers
import xcrash.lib.R as XcrashR
import java.lang.ref.WeakReference

class OrderedStoreListPage : BasePage {

    constructor(fragment: Fragment, bundle: Bundle?) : super(fragment, bundle)

    /**
     * Set in bindViews and returned by getContainerView. It stays null until onCreateView has run.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The inflated root view of the page. It is lateinit, so any access before onCreateView
     * throws.
     */
    private lateinit var pageContentView: View
    /**
     * Bottom dialog shown by handleShopSelected when a store's status is neither 0 nor 1. A new
     * dialog replaces this reference on each such pick.
     */
    private var storeStatusDialog: Dialog? = null
    /**
     * Read in the store-selection paths. When it is non-null, those paths copy the shop name,
     * position and province into it and add it to the result intent.
     */
    private var order: Order? = null
    /**
     * Compared against a constant in handleShopSelected and openMap. The result decides between
     * opening the web view and returning an activity result.
     */
    private var intoType: String? = null
    private var orderId: String? = null
    /**
     * Created once in startLocation. While it is null, a tap on the location button does not
     * request permission, and stopLocating does nothing.
     */
    private var locationHelper: LocationHelper? = null
    private lateinit var locationLayout: LocationAnimationLayout
    private lateinit var shadowLayout: ShadowLayout
    /**
     * Set to true after a tap on the location button has asked for permission. Nothing shown here
     * reads it.
     */
    private var locationRequested = false
    /**
     * Guard for consumeLocateFlag. Once it is true, a later successful location does not overwrite
     * the district. A permission grant from the button path resets it to false.
     */
    private var locateHandled = false
    /**
     * Blocks repeated taps on the location button while its animation runs. It is set on tap and
     * cleared in onAnimationEnd.
     */
    private var locating = false
    /**
     * Receives location and permission outcomes as messages. It is created in onCreateView, so
     * location callbacks that arrive before then would hit an uninitialized lateinit.
     */
    private lateinit var handler: PageHandler

    /**
     * Order matters here. The order id is read first and the store events are observed before the
     * modules are registered. setModuleList then uses buildModules, which touches shadowLayout, so
     * onCreateView must already have run. The location helper is created before the permission
     * request, so the tap handler and stopLocating can see it.
     */
    override fun onPageCreate(bundle: Bundle?) {
        super.onPageCreate(bundle)
        loadOrderId()
        observeEvents()
        registerModule(OrderedStoreListModule::class.java)
        registerModule(OrderedStoreListDropDownModule::class.java)
        registerModule(OrderedStoreListSelectStoreModule::class.java)
        registerModule(OrderedStoreListActivityHintModule::class.java)
        setModuleList(buildModules())
        startLocation()
        requestLocationPermission(false)
        // Each change-city event opens the city picker for a result. The result comes back under
        // REQUEST_CHOOSE_CITY in onActivityResult, which refreshes the list if the district
        // changed.
        dataCenter.getOrCreateEvent(EVENT_CHANGE_CITY, Boolean::class.java).observe(lifecycleOwner) {
            val intent = Intent(context, ChoiceCityActivity::class.java)
            intent.putExtra("intoType", "order_store_list")
            startActivityForResult(intent, REQUEST_CHOOSE_CITY)
        }
        // Each emission of this live data calls removeItem with index 0.
        dataCenter.getOrCreateLiveData(
            "EVENT_LIST_INIT",
            Boolean::class.java
        ).observe(lifecycleOwner) {
            removeItem(0)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(container: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        pageContentView = inflater.inflate(R.layout.layout_page_ordered_store_list, null)
        this.bindViews()
        handler = PageHandler(WeakReference(this))
        setupLayout()
        return pageContentView
    }

    /**
     * Builds the module list in display order 0 to 3. The hint module at 0 is added only when the
     * page-channel extra equals the compared constant, so a list can have three or four entries.
     * The same channel test also controls the search title in bindViews and the selection path in
     * handleShopClick. As a side effect, this makes the shadow layout visible.
     */
    private fun buildModules(): ArrayList<ModuleConfig> {
        val modules = ArrayList<ModuleConfig>()
        shadowLayout.visibility = View.VISIBLE
        if ("" == dataCenter.getIntentBundle().getString(PAGE_CHANNEL_KEY)) {
            val header = ModuleConfig(
                OrderedStoreListActivityHintModule::class.java.simpleName,
                "1",
                "1",
                0
            )
            modules.add(header)
        }
        val selectModule = ModuleConfig(
            OrderedStoreListSelectStoreModule::class.java.simpleName,
            "1",
            "1",
            1
        )
        modules.add(selectModule)
        val dropModule = ModuleConfig(
            OrderedStoreListDropDownModule::class.java.simpleName,
            "1",
            "1",
            2
        )
        modules.add(dropModule)

        val moduleConfig =
            ModuleConfig(OrderedStoreListModule::class.java.simpleName, "1", "1", 3)
        // Only the store list module gets a page URL, which is the change-shop route format.
        moduleConfig.pageUrl = FilterRouterAtivityEnums.changeShop.format
        modules.add(moduleConfig)
        return modules
    }

    /**
     * Asks for fine location with request code 0, which the listener in onRequestPermissionsResult
     * checks. A cancel is turned into handler message 2, the failure path. With
     * calibrateToSettings true, the rationale check is skipped. In that case, permissionReady also
     * resets locateHandled, so the next successful fix overwrites the district again, and it then
     * calls stopLocating.
     */
    fun requestLocationPermission(calibrateToSettings: Boolean) {
        val helper = PermissionHelper(fragment)
        helper.requestCode = 0
        helper.skipRationaleCheck = calibrateToSettings
        helper.permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        helper.callback = object : PermissionCallback2 {
            override fun onCancel(permissions: Array<String>) {
                val msg = Message()
                msg.what = 2
                handler.sendMessage(msg)
            }

            override fun permissionReady(permissions: Array<String>) {
                if (calibrateToSettings) {
                    locateHandled = false
                    stopLocating()
                }
            }
        }
        helper.rationaleMessage = "请开启定位，实时查看门店信息。 去开启"
        helper.request()
    }

    private fun toServiceTypeKey(orderServiceType: String): String {
        if ("" == orderServiceType) {
            return ""
        }
        if ("" == orderServiceType) {
            return "tires"
        }
        return ""
    }

    /**
     * Routes the list modules' store events. A click opens the store detail, and a select runs the
     * ordering checks in handleShopClick.
     */
    private fun observeEvents() {
        dataCenter.getOrCreateEvent(EVENT_STORE_CLICK, Shop::class.java)
            .observe(lifecycleOwner) {
                openStoreDetail(it)
            }
        dataCenter.getOrCreateEvent(EVENT_STORE_SELECT, Shop::class.java)
            .observe(lifecycleOwner) {
                handleShopClick(it)
            }
    }

    private fun loadOrderId() {
        orderId = dataCenter.getIntentBundle().getString("orderId")
    }

    /**
     * Creates the location delegator only once. Both callbacks post to the handler instead of
     * touching views directly: success sends what 1 and error sends what 2. The success callback
     * ignores the city, province and address it receives.
     */
    private fun startLocation() {
        if (locationHelper == null) {
            locationHelper = BaiduLocationDelegator.createUncachedDelegator(
                activity,
                object : LocationHelper.LocationListener2 {
                    override fun onLocationOK(city: String, province: String, address: String) {
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    }

                    override fun onLocationError() {
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                })
        }
    }

    /**
     * Decides whether to show the saved area code as the location label. The code is skipped when
     * it is null or the literal text "null". Otherwise it is trimmed the way String.trim does,
     * dropping leading and trailing characters at or below a space, and shown only if something is
     * left. For example, " 021 " gives startIndex 1 and endIndex 3, so the trimmed "021" has
     * length 3 and the label is shown.
     */
    private fun setupLayout() {
        val areaCode = LocationHelper.getAreaCode()
        var showAreaCode = false
        if (areaCode != null && "null" != areaCode) {
            var s = areaCode
            var startIndex = 0
            var endIndex = areaCode.length - 1
            var trimStart = false
            // First moves startIndex past leading blanks. Once a non-blank is found, it switches
            // to moving endIndex back over trailing blanks. An all-blank string ends with
            // startIndex greater than endIndex, which yields an empty subsequence.
            while (startIndex <= endIndex) {
                val char = if (!trimStart) s[startIndex] else s.get(endIndex)
                val matched = char <= ' '
                if (!trimStart) {
                    if (!matched) trimStart = true else startIndex++
                } else if (!matched) {
                    break
                } else {
                    endIndex--
                }
            }
            showAreaCode = s.subSequence(startIndex, endIndex + 1).toString().length > 0
        }

        locationLayout.setRecyclerView(recyclerView)
            .setIndeterminateProgressMode(true)
            .setOnAnimationEndListener(object : MorphAnimationListener {
                override fun onAnimationStart() {
                    shadowLayout.setIsShadowed(false)
                }

                // Ending the morph animation re-enables taps by clearing locating and turns the
                // shadow back on. The shadow colour is then chosen by the layout state.
                override fun onAnimationEnd() {
                    //TO/NOTICE：防止重复点击，禁止点击效果
                    locating = false
                    getContainerView()
                    shadowLayout.setIsShadowed(true)
                    if (locationLayout.state == 0) {
                        shadowLayout.setShadowColor(Color.parseColor(""))
                    } else {
                        shadowLayout.setShadowColor(Color.parseColor(""))
                    }
                }
            })
            .setImageViewClickListener {
                //TO/NOTICE：防止重复点击，禁止点击效果
                if (!locating) {
                    locating = true
                    dataCenter.getOrCreateEvent(EVENT_LOCATION_CLICK, Boolean::class.java)
                        .clearValue()
                    locationLayout.rotate()
                    locationLayout.setLocationText(false, "")
                    if (locationHelper != null) {
                        //定位点击
                        requestLocationPermission(true)
                        locationRequested = true
                    }
                }
            }
            .setLocationText(
                false, if (showAreaCode) "" + areaCode else ""
            )
        locationLayout.visibility = View.VISIBLE
        // Each menu-expand event restores the location animation, but only while the layout is in
        // state 0.
        dataCenter.getOrCreateEvent(EVENT_MENU_EXPAND, Boolean::class.java)
            .observe(lifecycleOwner) {
                restoreLocationAnimation()
            }
    }

    override fun getContainerView(): ViewGroup {
        // The cast fails while recyclerView is still null, so modules can use this only after
        // bindViews.
        return recyclerView as ViewGroup
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindViews() {
        recyclerView = pageContentView.findViewById<View>(R.id.rv_order_store_list) as RecyclerView
        locationLayout = pageContentView.findViewById(R.id.lal_order_store_list)
        shadowLayout = pageContentView.findViewById(R.id.shadow_layout_order_store_list)

        pageContentView.findViewById<IconFontTextView>(R.id.btn_back).visibility =
            View.GONE
        if ("" == dataCenter.getIntentBundle().getString(PAGE_CHANNEL_KEY)) {
            pageContentView.findViewById<View>(R.id.search_title).visibility = View.VISIBLE
        } else {
            pageContentView.findViewById<View>(R.id.search_title).visibility = View.GONE
        }

        pageContentView.findViewById<EditText>(R.id.et_search).hint = "输入门店名或地址"

        pageContentView.findViewById<EditText>(R.id.et_search)
            .setOnTouchListener { _, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val intent = Intent(
                        context,
                        OrderedStoreSearchActivity::class.java
                    )

                    DataCenterIntentUtils.putDataCenterExtra(dataCenter, "orderId", intent, "orderId")
                    DataCenterIntentUtils.putDataCenterExtra(dataCenter, "toLat", intent, "toLat")
                    DataCenterIntentUtils.putDataCenterExtra(dataCenter, "toLng", intent, "toLng")
                    intent.putExtra("district",
                        dataCenter.getOrCreateLiveData(DISTRICT_KEY, String::class.java).getValue())
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    ActivityAnimUtil.overrideTransition(
                        BaseActivity.ANIMATION_LEFT_IN,
                        BaseActivity.ANIMATION_LEFT_OUT
                    )

                    startActivityForResult(intent, REQUEST_SEARCH_STORE)
                    return@setOnTouchListener true
                }
                false
            }
    }

    /**
     * Compares the city stored in LocationPrefs with the one from LocationHelper. TextUtils.equals
     * treats two nulls as equal.
     */
    private fun isSameCity(): Boolean =
        TextUtils.equals(
            LocationPrefs.getPc(context, ""),
            LocationHelper.getCity()
        )

    /**
     * Holds the page only through a weak reference, so a queued message does not keep the page
     * reachable. The no-argument Handler constructor binds it to the looper of the thread that
     * creates it, here the one running onCreateView.
     */
    class PageHandler(var weakReference: WeakReference<OrderedStoreListPage>) : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Drops the message if the page has been collected or its activity is no longer valid,
            // before any view is touched.
            val page = weakReference.get() ?: return
            if (Util.isContextInvalid(page.activity)) {
                return
            }
            when (msg.what) {
                1 -> {
                    page.onLocationOk()
                }
                // Covers location error, permission cancel and permission denial. It marks the
                // layout as not located and sets the district to LocationHelper's address.
                2 -> {
                    page.locationLayout.setLocateOk(false)
                    page.dataCenter.getOrCreateLiveData(
                        DISTRICT_KEY,
                        String::class.java
                    ).setValue(LocationHelper.getAddress())
                }
            }
        }

    }

    /**
     * Pauses the location animation so it does not run in the background. onResume restores it.
     */
    override fun onPause() {
        super.onPause()
        pauseLocationAnimation()
    }

    /**
     * Forwards the system result to PermissionHelper. Only request code 0, the one set in
     * requestLocationPermission, is acted on. A grant calls stopLocating, and a denial posts
     * handler message 2.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.dispatchResult(
            activity,
            requestCode,
            permissions,
            grantResults,
            object : PermissionResultListener {
                override fun onSuccess(requestPermission: Int) {
                    if (requestPermission == 0) {
                        stopLocating()
                    }
                }

                override fun onFailed(requestPermission: Int) {
                    if (requestPermission == 0) {
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        restoreLocationAnimation()
    }

    /**
     * A one-shot flag. It returns true and sets locateHandled on the first call, then returns
     * false until locateHandled is reset. For example, the first fix updates the district, while
     * later fixes in the same session leave the user's district alone.
     */
    private fun consumeLocateFlag(): Boolean {
        val needHandle = !locateHandled
        if (needHandle) {
            locateHandled = true
        }
        return needHandle
    }

    /**
     * Rejects a null shop. A shop with a non-zero placeOrderStatus only gets a toast chosen by
     * businessStatusV2 for 0, 1 or 2, and any other value returns silently. Otherwise, the channel
     * test picks server validation through validateAndSelectShop or direct selection through
     * handleShopSelected.
     */
    private fun handleShopClick(it: Shop?) {
        if (it == null) {
            return
        }
        if (0 != it.placeOrderStatus) {
            when (it.businessStatusV2) {
                0 -> {
                    NotifyMsgHelper.showToast(activity, "门店暂停接单，您可选择其他门店。", false)
                }
                1 -> {
                    NotifyMsgHelper.showToast(activity, "新店近期开业,暂不支持下单,敬请关注", false)
                }
                2 -> {
                    NotifyMsgHelper.showToast(activity, "暂停营业期间不可下单，敬请谅解", false)
                }
            }
            return
        }

        if ("" == dataCenter.getIntentBundle().getString(PAGE_CHANNEL_KEY)) {
            validateAndSelectShop(it)
        } else {
            handleShopSelected(it)
        }
    }

    /**
     * Opens the store detail page through the router with the shop and a source tag, for a result
     * under REQUEST_SHOP_DETAIL. The order type extra is added only when the shop has a non-empty
     * orderServiceType.
     */
    private fun openStoreDetail(it: Shop) {
        val intent = android.content.Intent()
        if (!TextUtils.isEmpty(it.orderServiceType)) {
            val orderServiceType: String = (it.orderServiceType)
            intent.putExtra("OrderType", toServiceTypeKey(orderServiceType))
        }
        intent.putExtra("shop", it)
        intent.putExtra("", it.shopId)
        intent.putExtra("sourcePage", "selectShop")
        Router2.fromUrl(
            FilterRouterAtivityEnums.orderStoreDetailActivity.format
        )
            .extras(intent.extras)
            .requestCode(REQUEST_SHOP_DETAIL)
            .startFragment(fragment)
    }

    /**
     * Marks the layout as located. It sets the district from the stored LocationPrefs value only
     * on the first fix after a reset, then always refreshes. If the stored city differs from the
     * located one and a stored district exists, the city-change check may reset the district to
     * the located address and refresh a second time.
     */
    fun onLocationOk() {
        locationLayout.setLocateOk(true)

        if (consumeLocateFlag()) {
            dataCenter.getOrCreateLiveData(DISTRICT_KEY, String::class.java)
                .setValue(LocationPrefs.getPd(context, ""))
        }
        onPageRefresh(true)
        if (!isSameCity() && !TextUtils.isEmpty(LocationPrefs.getPd(AppContextHolder.getContext(), ""))) {
            //选完城市重新刷新下districtAdcode，如果和列表的districtAdcode不一致重新获取
            CityChangeManager.getInstance().checkCityChange(activity
            ) {
                dataCenter.getOrCreateLiveData(
                    DISTRICT_KEY,
                    String::class.java
                ).setValue(LocationHelper.getAddress())
                onPageRefresh(true)
            }
        }
    }

    private fun pauseLocationAnimation() {
        locationLayout.pause()
    }

    /**
     * Restores only in state 0, so other layout states are left as they are.
     */
    private fun restoreLocationAnimation() {
        if (locationLayout.state == 0) {
            locationLayout.restore()
        }
    }

    /**
     * 选中门店后回传结果或跳转，门店状态异常时弹窗提示
     *
     * @param shop
     */
    private fun handleShopSelected(shop: Shop) {
        // Status 0 or 1 lets the pick through at once. Any other status shows a dialog instead.
        // When an order exists, the result intent carries the order, the shop id, distance, pay
        // type and IsSuspend, where suspendStatus 0 or 2 gives false, 1 gives true, and other
        // values add no extra. Without an order, only the shop is added. Either way, the page
        // finishes after the web view is opened or result code 110 is set.
        val intent = Intent()
        val status = shop.status
        if (status == 0 || 1 == status) {
            if (this.order != null) {
                this.order!!.shopName = shop.carParName
                if (this.order != null) {
                    this.order!!.pos = shop.getPos()
                }
                if (this.order != null) {
                    this.order!!.province = shop.province
                }
                intent.putExtra("shop", shop)
                intent.putExtra("shopId", shop.pkid)
                intent.putExtra("order", this.order)
                intent.putExtra("Distance", shop.distance)
                intent.putExtra("PayType", shop.payType)
                if (shop.suspendStatus == 0 || shop.suspendStatus == 2) {
                    intent.putExtra("IsSuspend", false)
                } else if (shop.suspendStatus == 1) {
                    intent.putExtra("IsSuspend", true)
                }
                if (TextUtils.equals("", this.intoType)) {
                    openWebViewShop(shop, intent)
                } else {
                    activity.setResult(110, intent)
                }

                activity.finish()
            } else {
                intent.putExtra("shop", shop)
                if (TextUtils.equals("", this.intoType)) {
                    openWebViewShop(shop, intent)
                } else {
                    activity.setResult(110, intent)
                }

                activity.finish()
            }
        } else if (!Util.isContextInvalid(context)) {
            // The dialog cannot be dismissed by tapping outside it, so the right button is the way
            // out.
            this.storeStatusDialog = Dialog(
                context,
                KfR.style.MyDialogStyleBottomtishi
            )
            this.storeStatusDialog!!.setContentView(R.layout.az_status)
            this.storeStatusDialog?.setCanceledOnTouchOutside(false)

            // The title view is looked up with an id from the XcrashR resource class. Each view
            // may be missing, so every use is null-checked.
            val title = storeStatusDialog?.findViewById<View?>(XcrashR.id.title) as TextView?
            val left = storeStatusDialog?.findViewById<View?>(KfR.id.left) as TextView?
            val right = storeStatusDialog?.findViewById<View?>(KfR.id.right) as TextView?

            val line = storeStatusDialog?.findViewById<View?>(KfR.id.line) as View?

            if (3 == status) {
                if (title != null) {
                    title.setText("")
                }
                if (right != null) {
                    right.setText("")
                }
                if (left != null) {
                    left.visibility = View.GONE
                }
                if (line != null) {
                    line.visibility = View.GONE
                }
            } else if (2 == status) {
                if (title != null) {
                    title.text =
                        ""
                }
                if (right != null) {
                    right.setText("")
                }
                if (left != null) {
                    left.visibility = View.VISIBLE
                }
                if (line != null) {
                    line.visibility = View.VISIBLE
                }
            }

            if (right != null) {
                right.setOnClickListener { view ->
                    storeStatusDialog?.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            if (left != null) {
                // The left button repeats the direct-selection steps from above on the same intent
                // object, after dismissing the dialog.
                left.setOnClickListener { view ->
                    storeStatusDialog?.dismiss()
                    if (order != null) {

                        order?.shopName = shop.carParName
                        if (order != null) {
                            order?.pos = shop.getPos()
                        }
                        if (order != null) {
                            order?.province = shop.province
                        }
                        intent.putExtra("shop", shop)
                        intent.putExtra("shopId", shop.pkid)
                        intent.putExtra("order", order)
                        intent.putExtra("Distance", shop.distance)
                        intent.putExtra("PayType", shop.payType)
                        if (shop.suspendStatus == 0 || shop.suspendStatus == 2) {
                            intent.putExtra("IsSuspend", false)
                        } else if (shop.suspendStatus == 1) {
                            intent.putExtra("IsSuspend", true)
                        }
                        if (TextUtils.equals("", intoType)) {
                            openWebViewShop(shop, intent)
                        } else {
                            activity.setResult(110, intent)
                        }

                        activity.finish()
                    } else {
                        intent.putExtra("shop", shop)
                        if (TextUtils.equals("", intoType)) {
                            openWebViewShop(shop, intent)
                        } else {
                            activity.setResult(110, intent)
                        }

                        activity.finish()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            if (this.storeStatusDialog != null) {
                this.storeStatusDialog!!.show()
            }
        }
    }

    /**
     * Stops the location helper if it has been created. It is called after permission is granted.
     */
    fun stopLocating() {
        if (locationHelper != null) {
            locationHelper!!.stopLocating()
        }
    }

    /**
     * Asks the server whether the shop may replace the order's current one. It sends JSON with
     * shopId as an Integer and orderId from the intent, replacing a null orderId through
     * TextUtil.getStrNotNull. The request runs on the io scheduler and the result is handled on
     * the main thread. On a successful response, handleShopSelected continues the pick. Otherwise,
     * the server message is shown when present, or a fixed toast when it is not.
     */
    fun validateAndSelectShop(shop: Shop) {
        val jsonMap = java.util.HashMap<String, Any>()
        jsonMap.put("shopId", Integer.valueOf(shop.shopId))
        jsonMap.put(
            "orderId",
            TextUtil.getStrNotNull(
                dataCenter.getIntentBundle().getString("orderId")
            )
        )
        val jsonParam = Gson().toJson(jsonMap)
        val body =
            jsonParam.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java).validateModifyShopInfo(body)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<Any>>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<Any>?
                ) {
                    if (response != null && response.isSuccessful) {
                        handleShopSelected(shop)
                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        NotifyMsgHelper.showToast(activity, response.message, false)
                    } else {
                        NotifyMsgHelper.showToast(activity, "暂不可选择该门店", false)
                    }
                }
            })
    }

    /**
     * Each request code is checked on its own, not in an else chain. Detail and map results feed
     * the returned shop back through handleShopClick, so its status checks run again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_SHOP_DETAIL == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            val value = data.getSerializableExtra("shop")
            val shop = value as? Shop
            handleShopClick(shop)
        }

        if (REQUEST_SELECT_SHOP == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            val value = data.getSerializableExtra("shop")
            val shop = value as? Shop
            handleShopClick(shop)
        }

        // This runs whatever the result code is. If the district live data, with null treated as
        // "", differs from the stored district, whose default is the located address, the stored
        // value is written and the list refreshes. For example, a district of "A" and a stored
        // value of "B" leads to writing "B" and calling onPageRefresh(true).
        if (REQUEST_CHOOSE_CITY == requestCode) {
            val district = dataCenter.getOrCreateLiveData(
                DISTRICT_KEY,
                String::class.java
            ).getValue()
            val preDistrict = LocationPrefs.getPd(activity, LocationHelper.getAddress())
            if (!TextUtils.equals(
                    district ?: "",
                    preDistrict
                )
            ) {
                dataCenter.getOrCreateLiveData(
                    DISTRICT_KEY,
                    String::class.java
                ).setValue(LocationPrefs.getPd(activity, LocationHelper.getAddress()))
                onPageRefresh(true)
            }
        }

        // result_code 2 means the search returned coordinates, so latitude and longitude are set
        // and the district is reset. result_code 1 means a shop was returned and goes through
        // handleShopClick. Any other value, including a missing extra, which defaults to 0, does
        // nothing.
        if (REQUEST_SEARCH_STORE == requestCode && data != null && resultCode == Activity.RESULT_OK) {
            val result_code = data.getIntExtra("result_code", 0)
            if (result_code == 2) {
                dataCenter.getOrCreateLiveData(LATITUDE_KEY, String::class.java)
                    .setValue(data.getStringExtra(LATITUDE_KEY))
                dataCenter.getOrCreateLiveData(LONGITUDE_KEY, String::class.java)
                    .setValue(data.getStringExtra(LONGITUDE_KEY))
                dataCenter.getOrCreateLiveData(DISTRICT_KEY, String::class.java)
                    .setValue("")
            } else if (result_code == 1) {
                val value = data.getSerializableExtra("shop")
                val shop = value as? Shop
                handleShopClick(shop)
            }
        }

        // Runs for every result with a non-blank "key" extra, whatever the request code, and puts
        // that text back into the search field.
        val searchKey = data?.getStringExtra("key")
        if (!searchKey.isNullOrBlank()) {
            pageContentView.findViewById<EditText>(R.id.et_search)
                .setText(data?.getStringExtra("key"))
        }
    }

    /**
     * Reuses the caller's intent, so its shop and order extras go along with the added ones.
     * setFlags replaces any earlier flags with CLEAR_TOP before SINGLE_TOP is added.
     */
    private fun openWebViewShop(
        shop: Shop,
        intent: Intent
    ) {
        intent.setClass(
            context, AutomotiveProductsWebViewUI::class.java
        )
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("intoType", intoType)
        intent.putExtra("shopId", shop.pkid)
        intent.putExtra("shopName", shop.carParName)
        intent.putExtra("shopDistance", shop.distance)
        context.startActivity(intent)
    }

    /**
     * Opens the map page with intent extras copied from dataCenter. A serviceType of 10 is sent as
     * 1, and the default is also 1. ProductID and VariantID are copied only when both are present.
     * The page is opened for a result under REQUEST_SELECT_SHOP when SelectResult is true, or when
     * serviceType is SERVICE_TYPE_CODE and intoType differs from the compared constant. Otherwise,
     * it is started without a result.
     */
    fun openMap(frgContext: Context) {

        val intent = Intent(frgContext, MapUI::class.java)
        val serviceType = dataCenter.getIntentBundle().getInt("serviceType", 1)

        intent.putExtra("ServeStoreAZUI", true)
        intent.putExtra("SelectResult", dataCenter.getIntentBundle().getBoolean("SelectResult", false))
        intent.putExtra("isShopList", true)
        intent.putExtra("order", dataCenter.getIntentBundle().getSerializable("order"))
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "orderType", intent, "orderType")
        intent.putExtra("serviceType", if (serviceType != 10) serviceType else 1)
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "pids", intent, "serviceId")
        intent.putExtra("activityId", dataCenter.getIntentBundle().getString("activityId"))
        intent.putExtra("intoType", "" + dataCenter.getIntentBundle().getInt("intoTypeIndex"))
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "preSaleType", intent, "preSaleType")
        DataCenterIntentUtils.putDataCenterExtra(dataCenter, "shopId", intent, "SelectShopId")
        intent.putExtra("processType", dataCenter.getIntentBundle().getInt("processType", 0))
        if (null != dataCenter.getIntentBundle().getString("ProductID") && dataCenter.getIntentBundle().getString("VariantID") != null) {
            DataCenterIntentUtils.putDataCenterExtra(dataCenter, "ProductID", intent, "ProductID")
            DataCenterIntentUtils.putDataCenterExtra(dataCenter, "VariantID", intent, "VariantID")
        }
        if (intent.getBooleanExtra("SelectResult", false)) {
            startActivityForResult(intent, REQUEST_SELECT_SHOP)
        } else {
            if (serviceType == SERVICE_TYPE_CODE && !TextUtils.equals("", intoType)) {
                startActivityForResult(intent, REQUEST_SELECT_SHOP)
            } else {
                frgContext.startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * REQUEST_SHOP_DETAIL, REQUEST_SELECT_SHOP, REQUEST_SEARCH_STORE and REQUEST_CHOOSE_CITY
         * are the codes onActivityResult switches on.
         */
        const val REQUEST_SHOP_DETAIL = 0x01
        const val REQUEST_SELECT_SHOP = 3
        const val RESULT_SHOP_SELECTED = 2
        //搜索门店
        const val REQUEST_SEARCH_STORE = 4
        const val SERVICE_TYPE_CODE = 78
        /**
         * LATITUDE_KEY and LONGITUDE_KEY serve as both dataCenter live-data keys and the extra
         * names read from the search result.
         */
        const val LATITUDE_KEY = "latitude"
        const val PAGE_CHANNEL_KEY = "pageChannel"
        /**
         * The live-data key for the current district. The location handler, the city picker
         * result, the search result and the search launch all read or write it.
         */
        const val DISTRICT_KEY = "live_key_district"
        const val SORT_KEY = "live_key_sort"
        const val FILTER_KEY = "live_key_filter"
        const val SELECTED_STORE_KEY = "live_key_selected_store"
        const val HAS_STORE_KEY = "live_key_has_store"
        const val EMPTY_KEY_A = ""
        const val EMPTY_KEY_B = ""
        const val GET_STORE_LIST_KEY = "getStoreList"
        /**
         * The two store events differ in what they trigger. Click opens the detail page, and
         * select runs the ordering checks.
         */
        const val EVENT_STORE_CLICK = "event_store_click"
        const val EVENT_STORE_SELECT = "event_store_select"
        const val LONGITUDE_KEY = "longitude"
        const val REQUEST_LOCATION_SETTING = 0x01
        const val EVENT_MENU_EXPAND = "event_menu_expand"
        const val EVENT_CHANGE_CITY = "change_city"
        const val EVENT_LOCATION_CLICK = "location_click"
        //选择城市
        const val REQUEST_CHOOSE_CITY = 6
    }

}
