/*
 * Lets the user search by keyword for a store or a map location and returns the choice to the
 * caller as an activity result. Each non-blank change in the search box starts two lookups. One is
 * a Baidu suggestion search limited to the current city; its uids feed a POI detail search that
 * fills the location list. The other is a request to the store service that fills the store list,
 * asking for three stores. Picking a store, a POI or the current located address finishes with
 * RESULT_OK and a RESULT_CODE extra that says which kind was chosen; the store detail page and the
 * city picker opened from here report back through onActivityResult.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonBodyHelper
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.Activity.stores.orderstoresearch.adapter.OrderSuggestPoiAdapter
import cn.DorteMex.Activity.stores.orderstoresearch.adapter.OrderSuggestStoreAdapter
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import cn.DorteMex.location.CityLocationManager
import cn.DorteMex.location.LocationRequest
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.ui.StartupInitializer
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PrivacyDialogManager
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.view.nestedrecyclerview.NestRecyclerview
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.ClearEditText
import cn.DorteMex.widget.CityChangeManager
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.DorteMex.location.LocationModel
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.TaskExecutor

import com.alibaba.fastjson.JSON
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchOption
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.core.android.CoreApplication
import com.google.gson.Gson
import com.dortemex.android.models.ModelsManager


import app.router3.Router2

import keyboard.KeyboardUtil

import app.location.LocationPrefs
import app.location.LocationResultListener

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager

import org.json.JSONException
import org.json.JSONObject

import score.BookingTrackHelper

import app.scheduler.MainScheduler

import schedulers.RxSchedulers

/**
 * Registered under this route so that Router2 callers can open it. Callers read the RESULT_CODE
 * extra from the result: RESULT_STORE_SELECTED comes with a "shop" extra, and RESULT_POI_SELECTED
 * comes with latitude, longitude and poiAddress extras. In both cases "key" holds the search text
 * as it was at the moment of choosing.
 */
@Router(value = ["/placeOrder/selectShop/search"])
class OrderStoreSearchActivity : BaseRxActivity(),
    OrderSuggestPoiAdapter.PoiClickListener,
    OrderSuggestStoreAdapter.ShopSelectListener {
    /**
     * Every text change here drives both the suggestion search and getStoreList, and the current
     * text is echoed back as "key" in each result.
     */
    private lateinit var etSearch: ClearEditText
    private lateinit var llAddress: LinearLayout
    /**
     * Loaded in getStoreList and read by sensorSearchSubmit, so the car fields in tracking stay
     * empty strings until at least one store search has run.
     */
    private var mCarModel: PriviRaDetailModel? = null
    private lateinit var tvAddress: THDesignTextView
    /**
     * City that the suggestion search is limited to. It is assigned in initSuggest and again in
     * setAddressResult, and is read only when the user types, so initSuggest must run before any
     * text change.
     */
    private lateinit var city: String

    /**
     * Created in initPoiClient and released in onDestroy. The isInitialized checks there exist
     * because onCreate can return early for the privacy dialog, before these are created.
     */
    private lateinit var mPoiSearch: PoiSearch
    private lateinit var mSuggestionSearch: SuggestionSearch

    /**
     * Built lazily with the activity as listener, so row taps come back through itemClick,
     * onShopSelect and onShopDetail.
     */
    private val suggestPoiAdapter: OrderSuggestPoiAdapter by lazy { OrderSuggestPoiAdapter(this) }
    private val suggestStoreAdapter: OrderSuggestStoreAdapter by lazy { OrderSuggestStoreAdapter(this) }

    private var serviceType = 0

    /**
     * Singleton that locationSelected uses to confirm a city switch before it returns the located
     * address.
     */
    private val manager: CityChangeManager = CityChangeManager.getInstance()
    /**
     * Spins the refresh icon while a location request is pending. It is built in initView and
     * ended from both location callbacks.
     */
    private lateinit var mRotateAnimator: ObjectAnimator
    private var orderId = ""

    // 是否绘制城市
    private var isShowCity = false

    /**
     * Guards the refresh button so that a second tap cannot start another request while one is
     * pending. Both location callbacks clear it.
     */
    private var isLocating = false

    /**
     * Divider that is visible only while the store list holds results.
     */
    private lateinit var bgRectangleSplit: View
    /**
     * Read from the "businessChannel" extra. Where it is null, getServiceType supplies the code
     * instead, both for click tracking and for the store request's bizMarkType.
     */
    private var businessChannel: String? = null

    /**
     * RESULT_STORE_SELECTED and RESULT_POI_SELECTED are values of the RESULT_CODE extra, not
     * Activity result codes. The two request codes are the ones checked in onActivityResult.
     */
    companion object {
        const val SERVICE_TYPE_KEY = "serviceType"
        const val RESULT_CODE = "result_code"
        const val EVENT_KEY_REQUEST_CODE_CHOICE_CITY = 1001
        const val RESULT_STORE_SELECTED = 1
        const val RESULT_POI_SELECTED = 2
        const val REQUEST_CODE_STORE_DETAIL = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the agreement dialog is shown, nothing else is set up: no layout, no search clients
        // and no location request.
        if (PrivacyDialogManager.getInstance().showAgreement(this)) {
            return
        }
        StartupInitializer.runStartupTask(application, 1)
        setContentView(R.layout.layout_order_store_search_activity)
        setStatusBar(Color.WHITE)
        StatusBarUtil.setLightMode(this)
        // Order matters here. The search clients must exist before initView attaches the
        // TextWatcher that uses them, and the intent data must be read before initView checks
        // isShowCity. initSuggest sets city and the result listeners once the views those
        // listeners update are in place.
        initPoiClient()
        initIntentData()
        initView()
        initSuggest()
        startLocation()
    }

    override fun onStop() {
        super.onStop()
        // The shared location manager is told, by pvUrl, when this page leaves the screen;
        // onDestroy flushes its pending requests for the page before the search clients are
        // released.
        CityLocationManager.getInstance().onPageLeave(this, pvUrl)
    }

    override fun onDestroy() {
        CityLocationManager.getInstance().flushPendingRequests(this, pvUrl)
        if (::mPoiSearch.isInitialized) mPoiSearch.destroy()
        if (::mSuggestionSearch.isInitialized) mSuggestionSearch.destroy()
        super.onDestroy()
    }

    /**
     * A missing orderId keeps the empty default. The channel is also passed to the store adapter
     * as its business line.
     */
    fun initIntentData() {
        intent?.let {
            serviceType = it.getIntExtra(SERVICE_TYPE_KEY, 0)
            businessChannel = it.getStringExtra("businessChannel")
            isShowCity = it.getBooleanExtra("isShowCity", false)
            if (it.hasExtra("orderId")) {
                orderId = it.getStringExtra("orderId") ?: ""
            }
        }
        suggestStoreAdapter.businessLine = businessChannel
    }

    fun initPoiClient() {
        mPoiSearch = PoiSearch.newInstance()
        mSuggestionSearch = SuggestionSearch.newInstance()
    }

    fun initView() {
        etSearch = findViewById(R.id.et_search_Store)
        llAddress = findViewById(R.id.layout_address)
        tvAddress = findViewById(R.id.tv_order_store_city)
        bgRectangleSplit = findViewById(R.id.rectangle_black_blue1)
        etSearch.hint = "请搜索门店名称或地址"
        KeyboardUtil.showKeyboard(etSearch)
        // Fills the current-address row from the cached located address before any new fix
        // arrives.
        processCurrentLocation()
        findViewById<LinearLayout>(R.id.btn_refresh_location).setOnClickListener {
            if (!isLocating) {
                isLocating = true
                requestLocation()
                mRotateAnimator.start()
            }
        }
        if (isShowCity) {
            llAddress.visibility = View.VISIBLE
        } else {
            llAddress.visibility = View.GONE
        }
        // Shows the saved title city, falling back to the located city.
        tvAddress.text = LocationPrefs.getTitleCity(this, LocationModel.getCity())
        // Opens the city picker with EVENT_KEY_REQUEST_CODE_CHOICE_CITY; setAddressResult applies
        // its answer from onActivityResult.
        tvAddress.setOnClickListener {
            BookingTrackHelper.trackBusinessClick(
                businessChannel ?: getServiceType(),
                "address_shoplist_click",
                "a1.b691.c952.clickElement"
            )
            val bundle = Bundle().apply {
                putString("intoType", "home_title")
                putBoolean("ISRESTURN", false)
            }
            Router2.fromUrl(FilterRouterAtivityEnums.selectCity.format)
                .requestCode(EVENT_KEY_REQUEST_CODE_CHOICE_CITY)
                .extras(bundle)
                .start(this)
        }
        findViewById<IconFontTextView>(R.id.address_point).visibility = View.GONE
        findViewById<THDesignIconFontTextView>(R.id.common_left_back).setOnClickListener {
            onBackPressed()
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Only a non-blank query starts searches: a suggestion search restricted to city, and
            // a new store request. The hint line is updated on every change, so clearing the box
            // hides it, while both lists keep whatever they last showed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    val option = SuggestionSearchOption()
                        .city(city)
                        .citylimit(true)
                        .keyword(s.toString())
                    mSuggestionSearch.requestSuggestion(option)
                    getStoreList()
                }
                processSuggestKeyWord()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Each turn takes 800 ms, and repeatCount 5 adds five more turns, so one start spins for
        // up to 6 turns, which is 4.8 s. The location callbacks call end(), which stops the spin
        // early and fires onAnimationEnd to restore the label.
        mRotateAnimator =
            ObjectAnimator.ofFloat(findViewById<IconFontTextView>(R.id.ic_refresh_location), View.ROTATION, 0f, 360f)
                .setDuration(800)
        mRotateAnimator.repeatCount = 5
        mRotateAnimator.setInterpolator(LinearInterpolator())
        mRotateAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                findViewById<TextView>(R.id.tv_refresh_location).text = "正在定位..."
            }

            override fun onAnimationEnd(animator: Animator) {
                findViewById<TextView>(R.id.tv_refresh_location).text = "重新定位"

            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        findViewById<NestRecyclerview>(R.id.suggest_poi_list).adapter = suggestPoiAdapter
        findViewById<NestRecyclerview>(R.id.suggest_store_list).adapter = suggestStoreAdapter
        // The text and the icon both call processDataSub on the POI adapter, so either tap does
        // the same thing.
        findViewById<THDesignTextView>(R.id.btn_change_poi).setOnClickListener {
            suggestPoiAdapter.processDataSub()
        }
        findViewById<THDesignIconFontTextView>(R.id.ic_change_poi).setOnClickListener {
            suggestPoiAdapter.processDataSub()
        }
        // Tapping the current-address row returns the device's located position instead of a
        // search result.
        findViewById<THDesignTextView>(R.id.tv_address).setOnClickListener {
            locationSelected()
        }
    }

    /**
     * When the saved city equals the located city, or the location manager allows its dialog, the
     * result is sent at once. Otherwise the same result is sent only from the checkCityChange
     * callback, and the activity stays open until that callback runs. Example: saved city A,
     * located city B and the dialog disabled goes to checkCityChange.
     */
    private fun locationSelected() {
        val cityLast = LocationPrefs.getCity(TuHuApplication.getInstance(), "")
        if (TextUtils.equals(
                cityLast,
                LocationModel.getCity()
            ) || CityLocationManager.getInstance().isDialogEnabled()
        ) {
            // Reached only when the cities differ and the dialog is enabled; the location cache is
            // reset before the result is returned.
            if (!TextUtils.equals(cityLast, LocationModel.getCity())) {
                CityLocationManager.getInstance().resetLocationCache(this)
            }
            val intent = Intent()
            intent.putExtra(
                "latitude",
                LocationModel.getLatitude()
            )
            intent.putExtra(
                "longitude",
                LocationModel.getLongitude()
            )
            // Uses the first POI name of the fix, or an empty string when the list is null or
            // empty.
            intent.putExtra("poiAddress", (LocationModel.getPoiList()?.firstOrNull()?.name ?: ""))
            intent.putExtra("key", etSearch.text.toString())
            intent.putExtra(RESULT_CODE, RESULT_POI_SELECTED)
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        manager.checkCityChange(this) {
            val intent = Intent()
            intent.putExtra(
                "latitude",
                LocationModel.getLatitude()
            )
            intent.putExtra(
                "longitude",
                LocationModel.getLongitude()
            )
            intent.putExtra("poiAddress", (LocationModel.getPoiList()?.firstOrNull()?.name ?: ""))
            intent.putExtra("key", etSearch.text.toString())
            intent.putExtra(RESULT_CODE, RESULT_POI_SELECTED)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Wires the two-stage lookup: suggestion result, then uids, then POI detail search, then the
     * POI list. Only the detail callback that takes PoiDetailSearchResult does any work.
     */
    private fun initSuggest() {
        city = LocationPrefs.getCity(this, LocationModel.getCity())
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult) {
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
                // A failed detail search leaves the list as it was. A successful one with no
                // entries hides the list and its title.
                if (poiDetailSearchResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (!poiDetailSearchResult.poiDetailInfoList.isNullOrEmpty()) {
                        findViewById<NestRecyclerview>(R.id.suggest_poi_list).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.poi_list_title).visibility = View.VISIBLE
                        suggestPoiAdapter.setData(
                            poiDetailSearchResult.poiDetailInfoList,
                            etSearch.text.toString()
                        )
                    } else {
                        findViewById<NestRecyclerview>(R.id.suggest_poi_list).visibility =
                            View.GONE
                        findViewById<LinearLayout>(R.id.poi_list_title).visibility = View.GONE
                    }
                }
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
            }
        })
        mSuggestionSearch.setOnGetSuggestionResultListener { result ->
            if (result != null && result.allSuggestions != null && result.allSuggestions.size > 0) {
                val suids = StringBuilder()
                for (i in 0 until result.allSuggestions.size) {
                    val uid = result.allSuggestions[i].uid
                    if (!TextUtils.isEmpty(uid)) {
                        suids.append(uid).append(",")
                    }
                }
                mPoiSearch.searchPoiDetail(PoiDetailSearchOption().poiUids(suids.toString()))
            }
        }
    }

    /**
     * Builds the store search body from the search text, intent extras, the cached region, the
     * located position and the current vehicle, then posts it and fills the store list. Only page
     * 1 is requested, with a page size of 3.
     */
    private fun getStoreList() {
        val strProducts = intent.getStringExtra("Products") ?: ""
        val strPids = intent.getStringExtra("pids") ?: ""
        val strActivityId = intent.getStringExtra("activityId") ?: ""
        // The car is looked up again on every search and kept for sensorSearchSubmit.
        mCarModel =
            ModelsManager.getInstance().getCarById(pageVehicleClass)

        val map = HashMap<String, Any>()
        map["searchTerm"] = "${etSearch.text}"
        // With an empty district argument, this is true exactly when the saved city equals the
        // located city; the trace is at isMatchRegionForMt.
        map["matchRegion"] = isMatchRegionForMt(this, "")
        map["userId"] = UserUtil.getInstance().getUserIdStr(this)
        val lat = intent.getStringExtra("toLat") ?: ""
        val lng = intent.getStringExtra("toLng") ?: ""
        val takeCart = HashMap<String, Any>()
        // The pickup fields are added, together with takeToSendCar = 1, only when both toLat and
        // toLng are non-empty.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            takeCart["latBegin"] = lat
            takeCart["lngBegin"] = lng
            map["takeCarLocation"] = takeCart
            map["takeToSendCar"] = 1
        }
        // A present "pageSource" extra wins even when its value is null; "pageSourceAB" is used
        // only when "pageSource" is absent.
        if (intent.hasExtra("pageSource")) {
            map["pageSource"] = intent.getStringExtra("pageSource") ?: ""
        } else {
            map["pageSource"] = intent.getStringExtra("pageSourceAB") ?: ""
        }
        map["pageIndex"] = 1
        map["pageSize"] = 3

        //List<Product> products
        val products = intent.getStringExtra("products")
        // There are two product sources. The "products" extra is a JSON array parsed with Gson;
        // otherwise the "Products" extra is a JSON object mapping pid to count. A parse failure is
        // reported, and the request is sent without products.
        if (!TextUtils.isEmpty(products)) {
            try {
                val type = ProductListType().type
                val productList: List<Any> = Gson().fromJson(products, type)
                map["products"] = productList
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        } else if (!TextUtils.isEmpty(strProducts)) {
            // Each key becomes one entry, so {"P1":"2","P2":"1"} gives
            // [{pid=P1,count=2},{pid=P2,count=1}]. Counts are kept as strings through optString.
            val list: MutableList<Map<String, String>> = ArrayList()
            try {
                val jsonObject = JSONObject(strProducts)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val valueMap = HashMap<String, String>()
                    valueMap["pid"] = key
                    valueMap["count"] = jsonObject.optString(key)
                    list.add(valueMap)
                }
                map["products"] = list
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }
        //List<String> serviceIds
        val pids: Array<String> = if (TextUtils.isEmpty(strPids)) {
            arrayOf()
        } else {
            strPids.split(";".toRegex()).toTypedArray()
        }
        val nonNullableStrs: MutableList<String> = ArrayList()
        for (pidStr in pids) if (!pidStr.isBlank()) nonNullableStrs.add(pidStr)

        map["serviceIds"] = nonNullableStrs
        // String activityId
        map["activityId"] = TextUtil.getStrNotNull(strActivityId)
        //String activityType
        map["activityType"] =
            TextUtil.getStrNotNull(intent.getStringExtra("activityType") ?: "")
        //Sort sort
        val sort = HashMap<String, Any>()
        sort["sortCode"] = "default"
        map["sort"] = sort
        // List<LableFilterBean> labelFilter
        var strategyIdList = if (intent.getSerializableExtra("strategyIdList") == null)
            null
        else
            (intent.getSerializableExtra("strategyIdList") as List<String>)
        if (strategyIdList != null && !strategyIdList.isEmpty()) {
            var filters: MutableList<Map<String, Any>> = ArrayList()
            val filter = HashMap<String, Any>()
            filter["parentCode"] = "strategyIds"
            filter["labelCode"] = strategyIdList
            filters.add(filter)
            map["labelFilter"] = filters
        }
        //BizMarkReqeust bizMarkType
        val bizMarkType = HashMap<String, Any>()
        // The orderId is sent only when that extra is non-null.
        intent.getStringExtra("orderId")?.let { map["orderId"] = it }
        bizMarkType["businessChannel"] = businessChannel ?: getServiceType()
        // Built from processType: processType 3 gives "XD-3", and a missing extra gives "XD-0".
        bizMarkType["businessScene"] = "XD-${intent.getIntExtra("processType", 0)}"
        map["bizMarkType"] = bizMarkType

        val provinceLast: String = LocationPrefs.getPp(this, LocationModel.getProvince())
        val cityLast = LocationPrefs.getCity(this, LocationModel.getCity())
        // The district comes from the intent. When that is empty and the saved city is the located
        // city, the located address is used instead.
        var districtLast: String? = intent.getStringExtra("district") ?: ""
        if (TextUtils.isEmpty(districtLast) && TextUtils.equals(cityLast, LocationModel.getCity())) {
            districtLast = LocationModel.getAddress()
        }

        val locationInfo = HashMap<String, Any>()
        locationInfo["latBegin"] = LocationModel.getLatitude()
        locationInfo["lngBegin"] = LocationModel.getLongitude()
        map["locationInfo"] = locationInfo

        //AreaBean areaInfo
        val areaInfo = HashMap<String, Any>()
        areaInfo["province"] = provinceLast
        areaInfo["provinceId"] = LocationPrefs.getProvinceId(TuHuApplication.getInstance(), "")
        areaInfo["city"] = cityLast
        areaInfo["cityId"] = LocationPrefs.getCityId(CoreApplication.getInstance(), "")
        // A district equal to the city name is sent as empty.
        areaInfo["district"] =
            if (!TextUtils.equals(districtLast, cityLast) && districtLast != null) districtLast else ""
        map["areaInfo"] = areaInfo

        // VehicleBean vehicle
        val vehicle = HashMap<String, Any>()
        val carModel = mCarModel
        // The vehicle block is sent only when a car was found. Properties skip null items and
        // items with an empty key, so a car with no usable properties sends an empty list.
        if (carModel != null) {
            vehicle["displacement"] = carModel.paiLiang
            vehicle["nian"] = carModel.nian
            vehicle["peltaVik"] = carModel.peltaVik
            vehicle["specialPeltaVik"] = carModel.specialPeltaVik
            vehicle["tid"] = carModel.tid
            vehicle["vehicleId"] = carModel.vehicleID
            vehicle["carId"] = carModel.pkid
            vehicle["brand"] = carModel.brand
            vehicle["distance"] = carModel.tripDistance
            val propList: List<PropertyList?>? =
                JaldaTiaUtil.parsePropertyList(carModel.propertyList)

            val properties: MutableList<Map<String, String>> = ArrayList()
            if (!propList.isNullOrEmpty()) {
                for (pItem in propList) {
                    val pMap: MutableMap<String, String> = HashMap()
                    if (pItem != null && !TextUtils.isEmpty(pItem.propertyKey)) {
                        pMap["propertyName"] = pItem.propertyKey
                        pMap["propertyValue"] = pItem.propertyValue
                        properties.add(pMap)
                    }
                }
            }
            vehicle["properties"] = properties
            map["vehicle"] = vehicle
        }
        // Object extendInfo
        val extendInfoStr = intent.getStringExtra("extendInfo")
        if (extendInfoStr != null) {
            try {
                val extendInfoObj: Any = JSON.parse(extendInfoStr)
                map["extendInfo"] = extendInfoObj
            } catch (e: java.lang.Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }
        JsonBodyHelper.create(
            map,
            "GsonString(params)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
            .let {
                // The request runs on the io scheduler and the callbacks run on the main thread,
                // so the adapter and views are changed on the UI thread.
                RetrofitManager.getInstance(9)
                    .createService(StoreService::class.java)
                    .getShopListV2(it)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(object : BaseObserver<Response<TabStoreListBean>>() {

                        override fun onResponse(
                            success: Boolean,
                            t: Response<TabStoreListBean>?,
                        ) {
                            // shopList is itself a JSON string, which is parsed a second time with
                            // Gson into TabStoreBean items.
                            val data = t?.data;
                            var listStoreList: List<TabStoreBean>? = null
                            if (data != null) {
                                listStoreList = Gson().fromJson(
                                    data.shopList,
                                    StoreListType().type
                                )

                                suggestStoreAdapter.setData(
                                    listStoreList,
                                    etSearch.text.toString()
                                )

                                bgRectangleSplit.visibility = View.VISIBLE
                            }

                            // Covers null data, a null shopList and an empty list. Each of these
                            // clears the adapter and hides the divider, overriding what the block
                            // above may have set.
                            if (t?.data?.shopList == null || listStoreList == null || listStoreList.isEmpty()) {
                                suggestStoreAdapter.setData(null, etSearch.text.toString())
                                bgRectangleSplit.visibility = View.GONE
                            }

                            suggestStoreAdapter.notifyDataSetChanged()
                        }

                        // Any failure empties the store list, so results from the previous query
                        // disappear.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            suggestStoreAdapter.setData(null, etSearch.text.toString())
                            bgRectangleSplit.visibility = View.GONE
                            suggestStoreAdapter.notifyDataSetChanged()
                        }
                    })
            }
    }

    /**
     * Compares the saved city with the located city, and the district with the located address or
     * the saved city. Trace for the only caller, which passes "": if the cities match, the
     * district becomes the located address, the second clause holds and the result is true; if
     * they differ, the first clause fails and the result is false.
     */
    private fun isMatchRegionForMt(context: Context, mdDistrict: String?): Boolean {
        var mdDistrict = mdDistrict
        val cityLast = LocationPrefs.getCity(context, LocationModel.getCity())
        if (TextUtils.isEmpty(mdDistrict) && TextUtils.equals(cityLast, LocationModel.getCity())) mdDistrict =
            LocationModel.getAddress()

        return TextUtils.equals(
            cityLast,
            LocationModel.getCity()
        ) && (TextUtils.isEmpty(mdDistrict) || TextUtils.equals(
            mdDistrict,
            LocationModel.getAddress()
        ) || TextUtils.equals(
            mdDistrict,
            cityLast
        ))
    }

    /**
     * A district ending in 县, 市 or 旗 becomes the title itself; anything else falls back to the
     * city, so a district ending in 区 gives the city name. A null or empty district also gives the
     * city.
     */
    private fun generateTitleCity(strDistrict: String?, strCity: String?): String? {
        if (!TextUtils.isEmpty(strDistrict)) {
            if (strDistrict!!.endsWith("县") || strDistrict.endsWith("市") || strDistrict.endsWith(
                    "旗"
                )
            ) {
                return strDistrict
            }
        }
        return strCity
    }

    /**
     * Shows the located address, or the failure text when no address is cached.
     */
    private fun processCurrentLocation() {
        if (TextUtils.isEmpty(LocationModel.getAddress())) {
            findViewById<THDesignTextView>(R.id.tv_address).text = "定位失败"
        } else {
            findViewById<THDesignTextView>(R.id.tv_address).text =
                LocationModel.getAddress()
        }
    }

    /**
     * A manual, silent request tied to this page's pvUrl. Both callbacks clear isLocating and end
     * the spinner. Only onResultWithExtras refreshes the address row and makes it clickable;
     * onResult sets it unclickable.
     */
    private fun requestLocation() {
        val locationManager = CityLocationManager.getInstance()
        locationManager.startLocate(
            this,
            LocationRequest(pvUrl).apply {
                level = "P0"
                forceRefresh = false
                autoRetry = true
                manualMode = true
                silent = true
            },
            object : LocationResultListener {
                override fun onResult(success: Boolean, from: String?) {
                    isLocating = false
                    mRotateAnimator.end()
                    findViewById<THDesignTextView>(R.id.tv_address).isClickable = false
                }

                override fun onResultWithExtras(
                    success: Boolean,
                    from: String?,
                    extras: MutableMap<String, Any>?,
                ) {
                    isLocating = false
                    processCurrentLocation()
                    mRotateAnimator.end()
                    findViewById<THDesignTextView>(R.id.tv_address).isClickable = true
                }
            }
        )
    }

    /**
     * A returning store detail with data finishes as a store selection carrying its "shop" extra,
     * whatever its resultCode. The city picker's answer is applied only for resultCode 999 with
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == REQUEST_CODE_STORE_DETAIL && data != null -> {
                val intent = Intent()
                intent.putExtra(RESULT_CODE, RESULT_STORE_SELECTED)
                val extras: Bundle? = data.extras
                intent.putExtra("shop", extras?.getSerializable("shop"))
                intent.putExtra("key", etSearch.text.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        if (requestCode == EVENT_KEY_REQUEST_CODE_CHOICE_CITY && resultCode == 999 && data != null) {
            setAddressResult(data)
        }
    }

    /**
     * Logs the submit as typed input at the row position, then returns the item as converted by
     * StoreFilterHelper.
     */
    override fun onShopSelect(item: TabStoreBean, position: Int) {
        sensorSearchSubmit(etSearch.text?.toString(), "input", position)
        val intent = Intent()
        intent.putExtra(RESULT_CODE, RESULT_STORE_SELECTED)
        intent.putExtra("shop", StoreFilterHelper.buildShop(item))
        intent.putExtra("key", etSearch.text?.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Opens the detail page instead of finishing. A selection made there comes back through
     * onActivityResult under REQUEST_CODE_STORE_DETAIL.
     */
    override fun onShopDetail(item: TabStoreBean) {
        val intent = Intent()
        intent.putExtra("shop", StoreFilterHelper.buildShop(item))
        intent.putExtra("id", item.shopBaseInfo?.shopId)
        intent.putExtra("sourcePage", "selectShop")
        intent.putExtra("sourceUrl", pvUrl)
        Router2.fromUrl(FilterRouterAtivityEnums.orderStoreDetailActivity.format)
            .extras(intent.extras)
            .requestCode(REQUEST_CODE_STORE_DETAIL)
            .start(this)
    }

    /**
     * Wraps the query in a fixed prefix and suffix and styles only the query. The prefix 您要找" is 4
     * characters long, so for a 3-character query the span covers indices 4 to 7.
     */
    fun processSuggestKeyWord() {
        if (etSearch.text.toString().isBlank()) {
            findViewById<THDesignTextView>(R.id.tv_search_suggest).visibility =
                View.GONE
            return
        }
        findViewById<THDesignTextView>(R.id.tv_search_suggest).visibility =
            View.VISIBLE
        val text = SpannableStringBuilder(("您要找\"" + etSearch.text) + "\"附近的店")
        val span = TextAppearanceSpan(this, R.style.order_store_search_key)
        text.setSpan(span, 4, etSearch.text.toString().length + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<THDesignTextView>(R.id.tv_search_suggest).text = text
    }

    /**
     * Starts a fresh fix and refreshes the title city from prefs through TaskExecutor.
     */
    private fun startLocation() {
        requestLocation()
        TaskExecutor.getInstance().execute2 {
            tvAddress.text = LocationPrefs.getTitleCity(
                this@OrderStoreSearchActivity,
                LocationModel.getCity()
            )
        }
    }

    /**
     * A POI row returns its own coordinates as strings, plus its address and name, marked
     * RESULT_POI_SELECTED.
     */
    override fun itemClick(info: PoiDetailInfo, position: Int) {
        sensorSearchSubmit(etSearch.text?.toString(), "POI", position)
        val intent = Intent()
        intent.putExtra("latitude", info.location.latitude.toString())
        intent.putExtra("longitude", info.location.longitude.toString())
        intent.putExtra("poiAddress", info.address)
        intent.putExtra("poiName", info.name)
        intent.putExtra(RESULT_CODE, RESULT_POI_SELECTED)
        intent.putExtra("key", etSearch.text?.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Builds the shopSearchSubmit tracking payload from the vehicle last loaded by getStoreList.
     * Any exception is reported and swallowed, so the selection that follows still finishes the
     * activity.
     */
    private fun sensorSearchSubmit(key: String?, keyWordSource: String, hotIndex: Int? = null) {
        try {
            val shopSearchSubmitJSON = JSONObject()
            shopSearchSubmitJSON.put("vehicleId", mCarModel?.vehicleID ?: "")
            shopSearchSubmitJSON.put("carBrand", mCarModel?.brand ?: "")
            shopSearchSubmitJSON.put("carSeries", mCarModel?.vehicleName ?: "")
            shopSearchSubmitJSON.put("keyword", key)
            shopSearchSubmitJSON.put("keyWordSource", keyWordSource)
            shopSearchSubmitJSON.put("hotIndex", hotIndex)
            shopSearchSubmitJSON.put("tid", mCarModel?.tid ?: "")
            shopSearchSubmitJSON.put("tireSpec", mCarModel?.peltaVikForSingle ?: "")
            EventTracker.getInstance().track2("shopSearchSubmit", shopSearchSubmitJSON)
        } catch (ex: Exception) {
            DTReportAPI.reportException(ex, null)
            ex.printStackTrace()
        }
    }

    /**
     * Prefs are rewritten only when the new title differs from the saved city. The location, the
     * header and the city used by suggestion searches are refreshed every time.
     */
    fun setAddressResult(data: Intent) {
        val district = data.getStringExtra("district")
        val region = data.getStringExtra("region")
        val belong = data.getStringExtra("belong")
        val cityId = data.getStringExtra("CityId")
        val provinceId = data.getStringExtra("ProvinceId")

        val strCityOld = LocationPrefs.getCity(this, "")
        val titCityNew = generateTitleCity(district, region)
        if (strCityOld != titCityNew) {
            LocationPrefs.setPc(this, region)
            LocationPrefs.setPp(this, belong)
            LocationPrefs.setPd(this, district)
            LocationPrefs.setTitleCity(this, titCityNew)
            LocationPrefs.setCityId(this, cityId)
            LocationPrefs.setProvinceId(this, provinceId)
        }

        LocationPrefs.setLocation(this, titCityNew)
        tvAddress.text = titCityNew
        city = LocationPrefs.getCity(this, LocationModel.getCity())

        // With a non-blank query, setting the trimmed text again fires the TextWatcher, which
        // reruns both searches under the new city. The cursor is then moved to the end.
        if (etSearch.text == null || etSearch.text.isNullOrBlank()) return
        if (etSearch.text.toString().trim().isNotEmpty()) {
            etSearch.setText(etSearch.text.toString().trim())
            etSearch.setSelection(etSearch.text?.length ?: 0)
        }
    }

    /**
     * Maps the serviceType extra to a channel code, used where businessChannel is null. Any other
     * value, including a missing extra, gives an empty string.
     */
    fun getServiceType(): String {
        val serviceType = intent.getIntExtra(SERVICE_TYPE_KEY, 0)
        return when (serviceType) {
            10 -> {
                "LG"
            }

            2 -> {
                "BY"
            }

            5 -> {
                "PQ"
            }

            1 -> {
                "TR"
            }

            78 -> {
                "FW"
            }

            else -> {
                ""
            }
        }
    }
}
