/*
 * Lets the user pick an address and returns it to the caller as an activity result with
 * coordinates, province, city, district and address strings. The candidates are a persisted
 * one-entry history, the POIs near the device location, and a search limited to the saved city;
 * the search first asks for suggestions, then loads details for their uids. onCreate runs a fixed
 * init chain: search clients, header, saved city and history, views and animator, location helper,
 * permission request, then the search listeners. The permission, resume and location callbacks all
 * work on locationPoiList, isLocating, isGoSetting and mRotateAnimator. A city picked on the city
 * screen is written to LocationPrefs, and resetInfo then runs the same chain again.
 */
package cn.DorteMex.Activity.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.location.LocationPrefs
import app.router3.Router2
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.stores.poiSearch.adapter.StorePoiSearchAdapter
import cn.DorteMex.android.R
import cn.DorteMex.domain.PoiInfo
import cn.DorteMex.domain.store.ChangeStoreLocation
import cn.DorteMex.domain.store.PoiAddressInfo
import cn.DorteMex.location.BaiduLocationDelegator
import cn.DorteMex.location.CityLocationManager
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.StartupInitializer
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.PreferenceUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.util.permission.PrivacyDialogManager
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.CityChangeManager
import cn.DorteMex.widget.ClearEditText
import cn.DorteMex.widget.ScrollListView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.baidu.location.Poi
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchOption
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

//路由Router  "/poiSearch"
@Router("/poiSearch")
class PoiSearchActivity : BaseRxActivity(), StorePoiSearchAdapter.OnItemClickListener {
    /**
     * Saved city read in initArguments. Every suggestion request is limited to it through
     * citylimit(true).
     */
    private lateinit var city: String

    /**
     * Nearby POIs built from a location fix. onLocationOK fills it only while it is empty, so
     * later fixes keep the first list until setAddressResult clears it. The cancel button restores
     * the results list from it.
     */
    private var locationPoiList: ArrayList<PoiInfo> = arrayListOf()
    /**
     * Persisted as JSON under poiSearchHistoryKey. onItemClick clears it before adding, so after
     * any click it holds exactly one entry.
     */
    private var poiHistoryList: ArrayList<PoiInfo> = arrayListOf()

    private var isLocating = false
    /**
     * Set when the user confirms the go-to-settings dialog after a lasting denial. onResume then
     * checks the permission once and clears the flag.
     */
    private var isGoSetting = false

    /**
     * These lateinit clients may still be unset when onCreate returns early for the privacy
     * agreement, so onDestroy checks isInitialized for each one.
     */
    private lateinit var mLocationUtil: LocationHelper
    private lateinit var mSuggestionSearch: SuggestionSearch
    private lateinit var mPoiSearch: PoiSearch
    private lateinit var mCoder: GeoCoder

    /**
     * Created in initView. The location and permission callbacks call end(), so initView must run
     * before any of them can fire.
     */
    private lateinit var mRotateAnimator: ObjectAnimator
    private lateinit var locationLayout: LinearLayout
    private lateinit var tab_location_address: TextView

    /**
     * Shows both the nearby list and the search results in nearby_poi_list. Each source replaces
     * the other through setDataAndRefresh.
     */
    private val storePoiSearchAdapter by lazy {
        StorePoiSearchAdapter(this, this, "sdk")
    }

    /**
     * Both adapters report clicks to onItemClick, which skips tracking when the source is
     * "history".
     */
    private val storeHistoryPoiAdapter by lazy {
        StorePoiSearchAdapter(this, this, "history")
    }

    private val manager: CityChangeManager = CityChangeManager.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here leaves every lateinit unset, and the rest of the setup does not run.
        if (PrivacyDialogManager.getInstance().showAgreement(this)) {
            return
        }

        StartupInitializer.runStartupTask(application, 1)

        setContentView(R.layout.layout_store_tab_search_poi_activity)
        // The order matters. initSuggest and onDestroy need the clients, the location callbacks
        // need mRotateAnimator from initView, and permissionReady may call startLocation at once,
        // which needs mLocationUtil.
        initPoiClient()
        initHeadView()
        initArguments()
        initView()
        initLocationUtil()
        // On a grant through this path, permissionReady calls startLocation without the animation
        // or the isLocating guard.
        getBeginPermission(PERMISSION_INTI, false)
        initSuggest()
    }

    override fun onDestroy() {
        if (::mLocationUtil.isInitialized) {
            mLocationUtil.stopLocating()
        }
        if (::mPoiSearch.isInitialized) {
            mPoiSearch.destroy()
        }
        if (::mSuggestionSearch.isInitialized) {
            mSuggestionSearch.destroy()
        }
        if (::mCoder.isInitialized) {
            mCoder.destroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Only runs after a trip to the system settings, so an ordinary resume does not start a
        // new locate.
        if (isGoSetting) {
            if (!PermissionChecker.isPermissionDenied(this, "android.permission.ACCESS_FINE_LOCATION")) {
                startLocationWithAni()
            }
            isGoSetting = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only result code 999 from the city picker opened in initView. A null intent or
        // any other code is ignored.
        if (requestCode == EVENT_KEY_REQUEST_CODE_CHOICE_CITY && resultCode == 999 && data != null) {
            setAddressResult(data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both sourceTypes use PERMISSION_INTI as the request code, so any grant delivered here
        // starts the animated locate. A failure resets the same state as onCancel.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults,
            object : PermissionResultListener {
                override fun onSuccess(requestCode: Int) {
                    if (requestCode == PERMISSION_INTI) {
                        startLocationWithAni()
                    }
                }

                override fun onFailed(requestCode: Int) {
                    if (requestCode == PERMISSION_INTI) {
                        isLocating = false
                        if (locationPoiList.isEmpty()) {
                            setPoiEmptyVisibility(true)
                        }
                        mRotateAnimator.end()
                        // From API 23 on, a false rationale flag after a denial means the system
                        // will not show the prompt again. In that case a dialog points the user to
                        // the settings and sets isGoSetting on confirm.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
                        ) {
                            PermissionHelper.showPermissionDialog(this@PoiSearchActivity,
                                "当前操作", "定位",
                                context.getString(cn.dortemex.kf.R.string.cancel),
                                { dialog, which -> dialog.dismiss() }) { dialog, which ->
                                dialog.dismiss()
                                isGoSetting = true
                            }
                        }
                    }
                }
            })
    }

    private fun initHeadView() {
        // -0x1 is 0xFFFFFFFF, opaque white, used for both the status bar and the header
        // background.
        setStatusBar(-0x1)
        StatusBarUtil.setLightStatusBar(this)
        val back_color = findViewById<LinearLayout>(R.id.back_color)
        back_color.setBackgroundColor(-0x1)
        val top_center = findViewById<TextView>(R.id.text_top_center)
        top_center.text = "选择地址"
        findViewById<ImageView>(R.id.btn_top_left).setOnClickListener { v: View? ->
            onBackPressed()
        }
    }

    /**
     * sourceType selects what happens once the permission is ready: PERMISSION_CHECK (user taps)
     * gives the animated startLocationWithAni, and any other value gives startLocation, which may
     * reuse cached data.
     */
    private fun getBeginPermission(sourceType: Int, skipRationaleCheck: Boolean) {
        val permissionHelper = PermissionHelper(this)
        permissionHelper.requestCode = PERMISSION_INTI
        permissionHelper.skipRationaleCheck = skipRationaleCheck
        permissionHelper.permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")
        val callback = object : PermissionCallback2 {
            override fun permissionReady(deniedPermissions: Array<String>) {
                if (sourceType == PERMISSION_CHECK) {
                    startLocationWithAni()
                } else {
                    startLocation()
                }
            }

            // Mirrors onFailed in onRequestPermissionsResult, without the settings dialog.
            override fun onCancel(deniedPermissions: Array<String>) {
                isLocating = false
                if (locationPoiList.isEmpty()) {
                    setPoiEmptyVisibility(true)
                }
                mRotateAnimator.end()
            }
        }
        val rationaleMessage = getString(cn.dortemex.kf.R.string.permissions_location_hint)
        permissionHelper.callback = callback
        permissionHelper.rationaleMessage = rationaleMessage
        permissionHelper.request()
    }

    /**
     * Unlike startLocationWithAni, this leaves isLocating and the animator alone, so the refresh
     * label keeps its text while the startup locate runs.
     */
    private fun startLocation() {
        // 已有城市、省份、地址、经纬度及POI缓存时为true
        val skipLoading = !TextUtils.isEmpty(LocationHelper.getCity())
                && !TextUtils.isEmpty(LocationHelper.province)
                && !TextUtils.isEmpty(LocationHelper.address)
                && LocationHelper.hasCoordinates()
                && BaiduLocationDelegator.getPois() != null
        mLocationUtil.onLocationChanged(this, skipLoading)
    }

    fun startLocationWithAni() {
        // Guards against starting a second locate while one is running. Every end path (OK, error,
        // cancel, permission failure, the animation's end) resets isLocating to false.
        if (!isLocating) {
            isLocating = true
            mLocationUtil.startLocating()
            mRotateAnimator.start()
        }
    }

    fun initArguments() {
        // An empty default, so with no saved city the suggestion search runs with an empty city.
        city = LocationPrefs.getPc(this, "")
        val poiHistoryStr = PreferenceUtil.getString(this, poiSearchHistoryKey, "", PreferenceUtil.SP_KEY.SP_NAME)
        // An empty stored string leaves poiHistoryList as it was. On resetInfo the list from
        // before is kept.
        if (!TextUtils.isEmpty(poiHistoryStr)) {
            poiHistoryList = try {
                // A malformed history string is reported and replaced by an empty list instead of
                // crashing the screen.
                Gson().fromJson<Any>(poiHistoryStr, object : TypeToken<ArrayList<PoiInfo>>() {}.type) as ArrayList<PoiInfo>
            } catch (e: Exception) {
                DTReportAPI.reportError(e, null)
                ArrayList()
            }
        }
    }

    fun initPoiClient() {
        mPoiSearch = PoiSearch.newInstance()
        mSuggestionSearch = SuggestionSearch.newInstance()
        mCoder = GeoCoder.newInstance()
    }

    private fun initSuggest() {
        // Only the PoiDetailSearchResult overload is used. It receives the batch detail search
        // started from the suggestion listener below.
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult) {}
            override fun onGetPoiIndoorResult(result: PoiIndoorResult) {}
            override fun onGetPoiDetailResult(result: PoiDetailResult) {}
            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
                val poiDetailInfos = mutableListOf<PoiDetailInfo>()
                // On an error or a null list, poiInfoList stays empty and the empty state is
                // shown, which hides the previous results.
                if (poiDetailSearchResult.error == SearchResult.ERRORNO.NO_ERROR &&
                    poiDetailSearchResult.getPoiDetailInfoList() != null) {
                    poiDetailInfos.addAll(poiDetailSearchResult.getPoiDetailInfoList())
                }
                val poiInfoList = mutableListOf<PoiInfo>()
                for (info in poiDetailInfos) {
                    poiInfoList.add(convertPoi(info))
                }
                //更新POI UI
                if (poiInfoList.isNotEmpty()) {
                    storePoiSearchAdapter.setDataAndRefresh(poiInfoList)
                    setPoiEmptyVisibility(false)
                } else {
                    setPoiEmptyVisibility(true)
                }
            }
        })
        mSuggestionSearch.setOnGetSuggestionResultListener {
            // An empty or null suggestion result starts no detail search, so the list on screen
            // stays as it was.
            if (null != it && null != it.allSuggestions && it.allSuggestions.size > 0) {
                val builder = StringBuilder()
                for (index in 0 until it.allSuggestions.size) {
                    val info = it.getAllSuggestions()[index]
                    if (!TextUtils.isEmpty(info.uid)) {
                        builder.append(info.uid)
                        builder.append(",")
                    }
                }
                // 以逗号拼接的uid批量检索POI详情
                val poiUids = builder.toString()
                mPoiSearch.searchPoiDetail(PoiDetailSearchOption().poiUids(poiUids))
            }
        }
    }

    /**
     * A blank province or city from the detail falls back to the saved prefs, and the prefs fall
     * back to the located values.
     */
    private fun convertPoi(poiDetail: PoiDetailInfo): PoiInfo {
        val poi = PoiInfo()
        val province = if (poiDetail.province.isNullOrBlank())
            LocationPrefs.getPp(this, LocationHelper.getProvince())
        else poiDetail.province
        val city = if (poiDetail.city.isNullOrBlank())
            LocationPrefs.getPc(this, LocationHelper.getCity())
        else poiDetail.city
        poi.address = poiDetail.address
        poi.province = province
        poi.city = city
        poi.location = poiDetail.location
        poi.district = poiDetail.area
        poi.name = poiDetail.name
        // The address is first shortened, then detailAddress rebuilds the full form from it.
        // Example: 江苏省/南京市/玄武区 and "江苏省南京市玄武区中山路1号" give address "中山路1号" and detailAddress
        // "江苏省南京市玄武区中山路1号".
        poi.address = processAddress(poi, false)
        poi.detailAddress = processAddress(poi, true)
        poi.reason = "模糊搜索地址"
        return poi
    }

    private fun initLocationUtil() {
        mLocationUtil = BaiduLocationDelegator.createCachedDelegator(this,
            object : LocationHelper.LocationListener2 {
                override fun onLocationOK(locationCity: String, locationProvince: String, locationDistrict: String) {
                    isLocating = false
                    findViewById<TextView>(R.id.tv_name).text = LocationHelper.getAreaCode()
                    mRotateAnimator.end()
                    // Rebuilds only while the list is empty, so the first fix of a session decides
                    // the nearby list.
                    if (locationPoiList.isEmpty()) {
                        val locatePois = BaiduLocationDelegator.getPois()
                        locationPoiList.clear()
                        if (locatePois != null && locatePois.size > 0) {
                            for (i in 0 until locatePois.size) {
                                locationPoiList.add(
                                    convertPoi(locatePois[i], locationProvince, locationCity, locationDistrict)
                                )
                            }
                        }
                        // The nearby list is shown only when the located city equals the saved
                        // city, the same city the search is limited to. Otherwise the empty state
                        // shows.
                        if (locationPoiList.isNotEmpty() && TextUtils.equals(
                                locationCity,
                                LocationPrefs.getPc(this@PoiSearchActivity, "")
                            )
                        ) {
                            storePoiSearchAdapter.setDataAndRefresh(locationPoiList)
                            setPoiEmptyVisibility(false)
                        } else {
                            setPoiEmptyVisibility(true)
                        }
                    }
                }

                override fun onLocationError() {
                    isLocating = false
                    if (locationPoiList.isEmpty()) {
                        setPoiEmptyVisibility(true)
                    }
                    mRotateAnimator.end()
                }
            })
    }

    private fun initView() {
        locationLayout = findViewById(R.id.location_layout)
        // Opens the city picker for a result. onActivityResult handles the reply with the same
        // request code.
        locationLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("intoType", "home_title")
            bundle.putBoolean("ISRESTURN", false)
            Router2.fromUrl(FilterRouterAtivityEnums.selectCity.format)
                .requestCode(EVENT_KEY_REQUEST_CODE_CHOICE_CITY)
                .extras(bundle)
                .navigate(this)
        }
        tab_location_address = findViewById(R.id.tab_location_address)
        tab_location_address.text = LocationPrefs.getPc(this, LocationHelper.getCity())
        findViewById<ScrollListView>(R.id.poi_history_list).adapter = storeHistoryPoiAdapter
        findViewById<ScrollListView>(R.id.nearby_poi_list).adapter = storePoiSearchAdapter
        findViewById<ClearEditText>(R.id.et_search).hint = "请输入地址"
        findViewById<TextView>(R.id.cancel_input).setOnClickListener {
            // Clears the adapter keyword, then restores the nearby list under the same same-city
            // rule that onLocationOK uses.
            storePoiSearchAdapter.keyWord = ""
            if ((TextUtils.equals(
                    LocationHelper.getCity(),
                    LocationPrefs.getPc(this@PoiSearchActivity, "")
                ) &&
                        locationPoiList.isNotEmpty())
            ) {
                storePoiSearchAdapter.setDataAndRefresh(locationPoiList)
                setPoiEmptyVisibility(false)
            } else {
                setPoiEmptyVisibility(true)
            }
            // This fires onTextChanged with blank text, which the watcher ignores, so the list
            // restored above is not replaced.
            findViewById<ClearEditText>(R.id.et_search).setText("")
        }
        SensorsDataAPI.sharedInstance()
            .setViewID(findViewById<LinearLayout>(R.id.btn_refresh_location), "shop_searchAddress_relocation")
        findViewById<LinearLayout>(R.id.btn_refresh_location).setOnClickListener {
            // skipRationaleCheck is true, and PERMISSION_CHECK gives the animated locate once the
            // permission is ready.
            getBeginPermission(PERMISSION_CHECK, true)
        }
        findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text neither hides cancel_input nor clears the list. Each non-blank change
                // sends a new suggestion request, so results may arrive for older keywords.
                if (!s.isNullOrBlank()) {
                    findViewById<TextView>(R.id.cancel_input).setVisibility(View.VISIBLE)
                    mSuggestionSearch.requestSuggestion(
                        SuggestionSearchOption().city(city).citylimit(true).keyword(s.toString())
                    )
                    storePoiSearchAdapter.keyWord = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The history list and its title are hidden together when no history is stored.
        findViewById<ScrollListView>(R.id.poi_history_list)
            .setVisibility(if (poiHistoryList.isEmpty()) View.GONE else View.VISIBLE)
        findViewById<RelativeLayout>(R.id.poi_history_title)
            .setVisibility(if (poiHistoryList.isEmpty()) View.GONE else View.VISIBLE)
        storeHistoryPoiAdapter.setDataAndRefresh(poiHistoryList)
        findViewById<TextView>(R.id.tv_name).setOnClickListener {
            locationSelected()
        }
        if (!PermissionHelper.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION")) {
            findViewById<TextView>(R.id.tv_name).text = "请开启定位"
        } else {
            findViewById<TextView>(R.id.tv_name).text = "正在定位..."
        }
        mRotateAnimator = ObjectAnimator.ofFloat(
            findViewById<IconFontTextView>(R.id.ic_refresh_location),
            View.ROTATION,
            0f,
            360f
        )
            .setDuration(800)
        // 800 ms per turn, with 5 repeats for 6 turns in all, so the spinner stops by itself after
        // at most 4800 ms even without a location callback.
        mRotateAnimator.repeatCount = 5
        mRotateAnimator.interpolator = LinearInterpolator()
        mRotateAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                findViewById<TextView>(R.id.tv_refresh_location).text = "正在定位..."
            }

            // end() in the location callbacks also triggers this listener, so the label resets
            // whether the animation runs out or locating finishes. The guard is cleared with it, so
            // "重新定位" can be tapped again even when no location callback arrives.
            override fun onAnimationEnd(animation: Animator) {
                isLocating = false
                findViewById<TextView>(R.id.tv_refresh_location).text = "重新定位"
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Returns the device location instead of a POI. Without the permission, it only starts a
     * permission request.
     */
    private fun locationSelected() {
        val current = LocationPrefs.getPc(TuHuApplication.getInstance(), "")
        if (!PermissionHelper.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION")) {
            getBeginPermission(PERMISSION_CHECK, true)
            return
        }
        // The location is returned directly when the saved city equals the located city or
        // isDialogEnabled() allows switching the city without the dialog. Otherwise the user must
        // confirm the switch first.
        if (TextUtils.equals(current, LocationHelper.getCity())
            || CityLocationManager.getInstance().isDialogEnabled()
        ) {
            // Compares against LocationHelper.city, not getCurrentCity(), before resetting the
            // location cache.
            if (!TextUtils.equals(current, LocationHelper.city)) {
                CityLocationManager.getInstance().resetLocationCache(this)
            }
            // The same intent and AppGlobals.selectedPoiAddress are built in the confirm callback
            // below. A change to one branch needs the same change in the other.
            val intent = Intent()
            intent.putExtra("latitude", LocationHelper.getLatitude())
            intent.putExtra("longitude", LocationHelper.getLongitude())
            intent.putExtra("poiAddress", LocationHelper.shortAddress)
            AppGlobals.selectedPoiAddress =
                PoiAddressInfo(LocationHelper.province, LocationHelper.city,
                    LocationHelper.getLatitude(), LocationHelper.getLongitude(),
                    LocationHelper.shortAddress)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // The result is set only if the user confirms the dialog. Otherwise the screen stays
            // open.
            manager.confirmLocationCity(this) {
                val intent = Intent()
                intent.putExtra("latitude", LocationHelper.getLatitude())
                intent.putExtra("longitude", LocationHelper.getLongitude())
                intent.putExtra("poiAddress", LocationHelper.shortAddress)
                AppGlobals.selectedPoiAddress =
                    PoiAddressInfo(LocationHelper.province, LocationHelper.city,
                        LocationHelper.getLatitude(), LocationHelper.getLongitude(),
                        LocationHelper.shortAddress)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Every nearby POI gets the device's current coordinates from LocationHelper, not its own, so
     * all entries built in one fix share one LatLng.
     */
    private fun convertPoi(poi: Poi, province: String?, city: String?, district: String?): PoiInfo {
        val poiInfo = PoiInfo()
        poiInfo.name = poi.name
        poiInfo.address = poi.addr
        poiInfo.city = city
        poiInfo.district = district
        poiInfo.province = province
        poiInfo.location =
            LatLng(TextUtil.parseDouble(LocationHelper.getLatitude()), TextUtil.parseDouble(LocationHelper.getLongitude()))
        poiInfo.address = processAddress(poiInfo, false)
        poiInfo.detailAddress = processAddress(poiInfo, true)
        poiInfo.reason = "附近地址"
        return poiInfo
    }

    /**
     * 处理地址信息
     *
     * @param poiInfo      原始
     * @param showAllParts 是否显示完整地址
     */
    private fun processAddress(poiInfo: PoiInfo, showAllParts: Boolean): String {
        // Builds the region prefix and then adds it to or strips it from the address. An empty
        // address always gives "".
        var address = ""
        val province = poiInfo.province
        val city = poiInfo.city
        val district = poiInfo.district
        var provinceCityAd = ""
        // When province and city match (for example 北京市 and 北京市 with district 朝阳区), the prefix is
        // city + district, "北京市朝阳区", without a repeated province.
        if (!TextUtils.equals(province, city)) {
            if (!TextUtils.isEmpty(poiInfo.province)) {
                provinceCityAd += poiInfo.province
            }
            if (!TextUtils.isEmpty(poiInfo.city)) {
                provinceCityAd += poiInfo.city
            }
            if (!TextUtils.isEmpty(poiInfo.district)) {
                provinceCityAd += poiInfo.district
            }
        } else {
            provinceCityAd = if (!TextUtils.isEmpty(poiInfo.district)) {
                city + district
            } else {
                city
            }
        }

        //添加详细地址
        if (!TextUtils.isEmpty(poiInfo.address)) {
            address = if (showAllParts) {
                if (poiInfo.address.startsWith(provinceCityAd)) {
                    poiInfo.address
                } else {
                    provinceCityAd + poiInfo.address
                }
            } else {
                if (poiInfo.address.startsWith(provinceCityAd)) {
                    // Strips the prefix at the start only. A repeated prefix later in the address
                    // is kept.
                    poiInfo.address.removePrefix(provinceCityAd)
                } else {
                    poiInfo.address
                }
            }
        }
        return address
    }

    override fun onItemClick(poiInfo: PoiInfo, source: String) {
        // The history is saved before any branch, so it is updated even when the user later
        // cancels the city confirm dialog.
        poiHistoryList.clear()
        poiHistoryList.add(poiInfo)
        PreferenceUtil.putString(
            this,
            poiSearchHistoryKey,
            Gson().toJson(poiHistoryList),
            PreferenceUtil.SP_KEY.SP_NAME
        )
        // Only a non-blank city that differs from the saved one needs a city switch. A blank or
        // equal city returns the POI at once.
        if (!poiInfo.city.isNullOrBlank() &&
            !TextUtils.equals(
                poiInfo.city,
                LocationPrefs.getPc(this, LocationHelper.getCity())
            )
        ) {
            // When isDialogEnabled() is true, the city switches with no dialog. Otherwise the
            // result is set only from the confirm callback.
            if (CityLocationManager.getInstance().isDialogEnabled()) {
                changeUserCity(poiInfo)
                setResult(poiInfo)
            } else {
                manager.confirmPoiCity(this, poiInfo) {
                    setResult(poiInfo)
                }
            }
        } else {
            setResult(poiInfo)
        }
        if (source != "history") {
            sensorPoiSelected(poiInfo.name)
        }
    }

    private fun changeUserCity(poi: PoiInfo) {
        // A null province or district falls back to an empty string. The caller only checks that
        // the city is not blank.
        val province: String = poi.province ?: ""
        val city: String = poi.city
        val district: String = poi.district ?: ""
        LocationPrefs.setLocation(this, city)
        LocationPrefs.setPp(this, province)
        LocationPrefs.setPc(this, city)
        // Set to empty because a POI has no city or province ids.
        LocationPrefs.setCityId(this, "")
        LocationPrefs.setProvinceId(this, "")
        LocationPrefs.setPd(this, district)
        LocationPrefs.reportLocationChange(true, "手选", "选择POI")
        // A district ending in 县, 市 or 旗 becomes the title (for example 昆山市). Any other district,
        // such as 玄武区, falls back to the city.
        val titleCity = if (TextUtils.isEmpty(district)) { city }
        else {
            if (district.isNotEmpty() &&
                (district.endsWith("县") || district.endsWith("市") || district.endsWith("旗"))
            ) {
                district
            } else city
        }
        LocationPrefs.setTitleCity(this, titleCity)
        // 清空已选地址信息
        AppGlobals.selectedPoiAddress = null
        // A sticky post, so subscribers that register after this activity finishes still get the
        // change.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(ChangeStoreLocation(city, district, true, true))
    }

    private fun sensorPoiSelected(poiName: String?) {
        val pro = JSONObject()
        try {
            pro.put("elementId", "shop_searchAddress_item")
            // Records the text in the search box at click time, which may be empty when a nearby
            // item is picked.
            pro.put("keyword", findViewById<ClearEditText>(R.id.et_search).text.toString())
            pro.put("content", poiName ?: "")
            EventTracker.getInstance().track2("clickElement", pro)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setPoiEmptyVisibility(isShowEmpty: Boolean) {
        // Shows either the empty text or the title plus nearby_poi_list, which also holds the
        // search results.
        findViewById<TextView>(R.id.poi_empty).visibility =
            if (isShowEmpty) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.poi_title).visibility =
            if (isShowEmpty) View.GONE else View.VISIBLE
        findViewById<ScrollListView>(R.id.nearby_poi_list).visibility =
            if (isShowEmpty) View.GONE else View.VISIBLE
    }

    private fun setResult(poiInfo: PoiInfo) {
        val intent = Intent()
        // Coordinates are passed as strings, unlike the other string extras, which fall back to ""
        // on null.
        intent.putExtra("latitude", "" + poiInfo.location?.latitude)
        intent.putExtra("longitude", "" + poiInfo.location?.longitude)
        intent.putExtra("province", poiInfo.province ?: "")
        intent.putExtra("city", poiInfo.city ?: "")
        intent.putExtra("district", poiInfo.district ?: "")
        intent.putExtra("address", poiInfo.address ?: "")
        intent.putExtra("detailAddress", poiInfo.detailAddress ?: "")
        intent.putExtra("name", poiInfo.name ?: "")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Rebuilds the whole screen after a city change. It destroys the previous search clients and
     * re-creates them, and adds listeners to the existing views again.
     */
    fun resetInfo() {
        // The old clients are destroyed before initPoiClient replaces the lateinit references, so
        // nothing keeps the previous instances.
        mLocationUtil.stopLocating()
        isLocating = false
        mPoiSearch.destroy()
        mSuggestionSearch.destroy()
        mCoder.destroy()
        initPoiClient()
        initHeadView()
        initArguments()
        initView()
        initLocationUtil()
        // Uses PERMISSION_INTI again, so a ready permission runs startLocation. Because
        // setAddressResult cleared locationPoiList, that fix rebuilds the nearby list.
        getBeginPermission(PERMISSION_INTI, false)
        initSuggest()
    }

    /**
     * 手动选择城市返回地址信息
     */
    fun setAddressResult(data: Intent) {
        // Reads the extras returned by the city picker. region is stored through setPc and belong
        // through setPp.
        val district = data.getStringExtra("district")
        val region = data.getStringExtra("region")
        val belong = data.getStringExtra("belong")
        val cityId = data.getStringExtra("CityId")
        val provinceId = data.getStringExtra("ProvinceId")
        // The prefs are rewritten only when the district differs from the saved title city.
        // setLocation and the label are updated every time.
        if (LocationPrefs.getTitleCity(this, "") != district) {
            LocationPrefs.setPc(this, region)
            LocationPrefs.setPp(this, belong)
            LocationPrefs.setPd(this, district)
            LocationPrefs.setTitleCity(this, district)
            LocationPrefs.setCityId(this, cityId)
            LocationPrefs.setProvinceId(this, provinceId)
        }
        LocationPrefs.setLocation(this, district)
        tab_location_address.text = region
        // Cleared so that the locate started by resetInfo can rebuild the nearby list for the new
        // city.
        locationPoiList.clear()
        resetInfo()
    }

    companion object {
        /**
         * PERMISSION_INTI is both the permission request code and a sourceType value.
         * PERMISSION_CHECK is used only as a sourceType.
         */
        const val PERMISSION_INTI = 0
        const val PERMISSION_CHECK = 1
        const val poiSearchHistoryKey = "poi_search_history_key"
        const val EVENT_KEY_REQUEST_CODE_CHOICE_CITY = 1001
    }
}
