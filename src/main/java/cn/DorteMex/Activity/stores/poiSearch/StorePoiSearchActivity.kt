/*
 * Lets the user pick an address from the current location, nearby places reported by the location
 * SDK, the last pick, or a keyword search, and returns it through the result intent and
 * mPoiAddressInfo. Typed text goes to the suggestion search, whose uids feed a POI detail search;
 * convertPoi and processAddress turn each hit into a PoiInfo row. Location requests run through
 * CityLocationManager and fill locationPoiList once, shown only when the located city matches the
 * stored city. The init steps in onCreate must run in order, and resetInfo replays them after a
 * city change.
 */
package cn.DorteMex.Activity.stores.poiSearch

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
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

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.stores.poiSearch.adapter.StorePoiSearchAdapter
import cn.DorteMex.android.R
import cn.DorteMex.domain.PoiInfo
import cn.DorteMex.domain.store.ChangeStoreLocation
import cn.DorteMex.domain.store.PoiAddressInfo
import cn.DorteMex.location.BaiduLocationDelegator
import cn.DorteMex.location.CityLocationManager
import cn.DorteMex.location.LocationRequest
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.StartupInitializer
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.PreferenceUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.util.permission.PrivacyDialogManager
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.ClearEditText
import cn.DorteMex.widget.ScrollListView
import cn.DorteMex.widget.CityChangeManager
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
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import app.router3.Router2

import org.greenrobot.eventbus.EventBus

import app.location.LocationPrefs
import app.location.LocationResultListener

import org.json.JSONObject

/**
 * Routed page; callers read the latitude, longitude and poiAddress extras of the RESULT_OK intent,
 * or the mPoiAddressInfo value set just before finishing.
 */
@Router("/shop/searchAddress")
class StorePoiSearchActivity : BaseRxActivity(), StorePoiSearchAdapter.OnItemClickListener {

    /**
     * Spins the refresh icon while a location request runs; created in initView, so every
     * permission or location callback that calls end() relies on initView having run first.
     */
    private lateinit var mRotateAnimator: ObjectAnimator
    /**
     * Set when the user taps through to system settings from the denial dialog, so onResume can
     * retry locating once on return.
     */
    private var isGoSetting = false
    /**
     * True while a request started by startLocationWithAni is pending.
     */
    private var isLocating = false
    private lateinit var locationLayout: LinearLayout
    private lateinit var tab_location_address: TextView
    /**
     * Holds at most one entry, since onItemClick clears it before adding the pick; loaded from and
     * saved to preferences as JSON.
     */
    private var poiHistoryList: ArrayList<PoiInfo> = arrayListOf()
    //sdk poi
    private val storePoiSearchAdapter: StorePoiSearchAdapter by lazy { StorePoiSearchAdapter(this, this, "sdk") }
    //历史 poi
    private val storeHistoryPoiAdapter: StorePoiSearchAdapter by lazy { StorePoiSearchAdapter(this, this, "history") }
    //百度 poi 搜索类
    private lateinit var mPoiSearch: PoiSearch
    private lateinit var mSuggestionSearch: SuggestionSearch
    private lateinit var mCoder: GeoCoder
    private lateinit var city: String
    /**
     * Nearby POIs from the last location fix; filled only while empty, so later fixes do not
     * replace it until setAddressResult clears it.
     */
    private var locationPoiList: ArrayList<PoiInfo> = arrayListOf()

    /**
     * Shows the city-mismatch dialogs used by locationSelected and onItemClick.
     */
    private val manager = CityChangeManager.getInstance()

    private var key: String? = null

    /**
     * The isInitialized checks matter because onCreate can return at the privacy agreement before
     * initPoiClient runs, leaving these lateinit fields unset.
     */
    override fun onDestroy() {
        CityLocationManager.getInstance().flushPendingRequests(this, pvUrl)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the agreement dialog is shown, none of the setup below runs for this instance.
        if (PrivacyDialogManager.getInstance().showAgreement(this)) {
            return
        }
        StartupInitializer.runStartupTask(application, 1)
        setContentView(R.layout.layout_store_tab_search_poi_activity)
        // Order matters: clients must exist before initSuggest attaches listeners, initArguments
        // must load city and history before initView uses them, and initView must create
        // mRotateAnimator before any permission callback can end it.
        initPoiClient()
        initHeadView()
        initArguments()
        initView()
        // PERMISSION_INTI makes a granted permission call requestLocation directly, without the
        // spinner or the isLocating guard.
        getBeginPermission(PERMISSION_INTI, false)
        initSuggest()
    }

    /**
     * Creates fresh SDK clients with no listeners; initSuggest must run afterwards for results to
     * be handled.
     */
    fun initPoiClient() {
        mPoiSearch = PoiSearch.newInstance()
        mSuggestionSearch = SuggestionSearch.newInstance()
        mCoder = GeoCoder.newInstance()
    }

    override fun onStop() {
        super.onStop()
        CityLocationManager.getInstance().onPageLeave(this, pvUrl)
    }

    /**
     * Only a grant made in settings after the denial dialog triggers locating here; the flag is
     * cleared either way so a later resume does nothing.
     */
    override fun onResume() {
        super.onResume()

        if (isGoSetting) {
            if (!PermissionChecker.isPermissionNotGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocationWithAni()
            }
            isGoSetting = false
        }
    }

    /**
     * type picks the success action: PERMISSION_CHECK starts the spinner through
     * startLocationWithAni, any other value calls requestLocation alone. canAccessSetting becomes
     * skipRationaleCheck. The request code is always PERMISSION_INTI, so system results for both
     * types reach the PERMISSION_INTI branches in onRequestPermissionsResult.
     */
    private fun getBeginPermission(type: Int, canAccessSetting: Boolean) {
        val permissionHelper = PermissionHelper(this)
        permissionHelper.requestCode = PERMISSION_INTI
        permissionHelper.skipRationaleCheck = canAccessSetting
        val permissionCallback = object : PermissionCallback2 {
            override fun permissionReady(permissions: Array<out String>) {
                if (type == PERMISSION_CHECK) {
                    startLocationWithAni()
                } else {
                    requestLocation()
                }
            }

            // On cancel the spinner stops and, if no nearby list was ever loaded, the empty state
            // shows instead.
            override fun onCancel(permissions: Array<out String>) {
                isLocating = false
                if (locationPoiList.isEmpty()) {
                    setPoiEmptyVisibility(true)
                }
                mRotateAnimator.end()
            }
        }
        val text = getString(cn.dortemex.kf.R.string.permissions_location_hint)

        permissionHelper.permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionHelper.callback = permissionCallback
        permissionHelper.rationaleMessage = text
        permissionHelper.request()
    }

    private fun initHeadView() {
        setStatusBar(Color.WHITE)
        StatusBarUtil.setStatusBarLightMode(this)
        findViewById<LinearLayout>(R.id.back_color).setBackgroundColor(Color.WHITE)
        findViewById<TextView>(R.id.text_top_center).text = "选择地址"
        findViewById<ImageView>(R.id.btn_top_left).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Two-stage search: suggestion results give uids, and the detail search for those uids gives
     * the rows shown in the nearby list.
     */
    private fun initSuggest() {
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
                // A failed or null detail result leaves this list empty, which ends in the empty
                // state below.
                val poiDetailInfoList: ArrayList<PoiDetailInfo> = arrayListOf()

                if (poiDetailSearchResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (poiDetailSearchResult.poiDetailInfoList != null) {
                        poiDetailInfoList.addAll(poiDetailSearchResult.poiDetailInfoList)
                    }
                }

                val tempList: ArrayList<PoiInfo> = arrayListOf()
                poiDetailInfoList.forEach {
                    tempList.add(convertPoi(it))
                }

                // Search hits replace whatever the nearby list showed, including location POIs, in
                // the same adapter.
                if (tempList.isNotEmpty()) {
                    storePoiSearchAdapter.setDataAndRefresh(tempList)
                    setPoiEmptyVisibility(false)
                } else {
                    setPoiEmptyVisibility(true)
                }
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
            }

            override fun onGetPoiResult(poiResult: PoiResult) {
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
            }
        })
        mSuggestionSearch.setOnGetSuggestionResultListener {
            // Null or empty suggestion results are dropped, so the list keeps its last content.
            if (it != null && it.allSuggestions != null && it.allSuggestions.size > 0) {
                val poisId = StringBuilder()
                // Joins the non-empty uids as a comma-separated string with a trailing comma, for
                // example uids a and b give "a,b,", sent in one detail request.
                for (i in 0 until it.allSuggestions.size) {
                    val suggestionInfo: SuggestionResult.SuggestionInfo = it.allSuggestions[i]

                    if (!TextUtils.isEmpty(suggestionInfo.uid)) {
                        poisId.append(suggestionInfo.uid).append(",")
                    }
                }
                mPoiSearch.searchPoiDetail(PoiDetailSearchOption().poiUids(poisId.toString()))
            }
        }
    }

    fun startLocationWithAni() {
        // Guards against a second animation while a request is in flight. isLocating is set here
        // and cleared by the result, cancel and denial handlers.
        if (!isLocating) {
            isLocating = true
            requestLocation()
            mRotateAnimator.start()
        }
    }

    /**
     * Runs a silent, auto-retrying, manual-mode request at level P0 that may reuse a cached fix
     * since isForceRefresh is false.
     */
    private fun requestLocation() {
        val cityLocationManager = CityLocationManager.getInstance()
        cityLocationManager.startLocate(this, LocationRequest(pvUrl).apply {
            level = "P0"
            isForceRefresh = false
            isAutoRetry = true
            isManualMode = true
            isSilent = true
        }, object : LocationResultListener {
            override fun onResultWithExtras(
                success: Boolean,
                message: String?,
                extras: MutableMap<String, Any>?
            ) {
                // Any completion clears the guard and stops the spinner, whether or not locating
                // succeeded.
                isLocating = false
                // The location label shows the area code after each result; tapping it returns the
                // current location through locationSelected.
                findViewById<TextView>(R.id.tv_name).text = LocationHelper.getAreaCode()
                mRotateAnimator.end()
                // Nearby POIs are built only once; a later relocation keeps the existing list
                // until setAddressResult clears it.
                if (locationPoiList.isEmpty()) {
                    val poiList: List<Poi>? = BaiduLocationDelegator.getPois()

                    locationPoiList.clear()
                    if (poiList != null && poiList.size > 0) {
                        for (i in poiList.indices) {
                            locationPoiList.add(convertPoi(poiList[i], LocationHelper.getProvince(), LocationHelper.getCity(), LocationHelper.getDistrict()))
                        }
                    }
                    // Nearby places are shown only when the located city equals the stored city;
                    // for example, with a located city different from the city picked in the
                    // selector, the empty state shows even if POIs were found.
                    if (TextUtils.equals(LocationHelper.getCity(), LocationPrefs.getCity(this@StorePoiSearchActivity, ""))) {
                        if (!locationPoiList.isEmpty()) {
                            storePoiSearchAdapter.setDataAndRefresh(locationPoiList)
                            setPoiEmptyVisibility(false)
                        } else {
                            setPoiEmptyVisibility(true)
                        }
                    } else {
                        setPoiEmptyVisibility(true)
                    }
                }
            }

            // Result path without extras: only resets state and shows the empty state when nothing
            // was loaded before.
            override fun onResult(success: Boolean, message: String?) {
                isLocating = false
                if (locationPoiList.isEmpty()) {
                    setPoiEmptyVisibility(true)
                }
                mRotateAnimator.end()
            }
        }
        )
    }

    private fun initView() {
        locationLayout = findViewById(R.id.location_layout)
        // Opens the city selector with request code 1001; its answer arrives in onActivityResult
        // and is applied only for result code 999.
        locationLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("intoType", "home_title")
            bundle.putBoolean("ISRESTURN", false)
            Router2.fromUrl(FilterRouterAtivityEnums.selectCity.format).requestCode(EVENT_KEY_REQUEST_CODE_CHOICE_CITY).extras(bundle).start(this)
        }
        tab_location_address = findViewById(R.id.tab_location_address)
        // Shows the stored title city, defaulting to the located city when none is stored.
        tab_location_address.text = LocationPrefs.getTitleCity(this, LocationHelper.getCity())

        findViewById<ScrollListView>(R.id.poi_history_list).setAdapter(storeHistoryPoiAdapter)
        findViewById<ScrollListView>(R.id.nearby_poi_list).setAdapter(storePoiSearchAdapter)
        findViewById<ClearEditText>(R.id.et_search).setHint("请输入地址")
        // Clearing the search restores the nearby list under the same city-match rule as a
        // location result, then empties the box; the resulting blank text change is ignored by the
        // watcher.
        findViewById<TextView>(R.id.cancel_input).setOnClickListener {
            storePoiSearchAdapter.keyWord = ""

            if (TextUtils.equals(LocationHelper.getCity(), LocationPrefs.getCity(this, ""))) {
                if (!locationPoiList.isEmpty()) {
                    storePoiSearchAdapter.setDataAndRefresh(locationPoiList)
                    setPoiEmptyVisibility(false)
                } else {
                    setPoiEmptyVisibility(true)
                }
            } else {
                setPoiEmptyVisibility(true)
            }

            findViewById<ClearEditText>(R.id.et_search).setText("")
        }

        findViewById<LinearLayout>(R.id.btn_refresh_location).setOnClickListener {
            getBeginPermission(PERMISSION_CHECK, true)
        }
        SensorsDataAPI.sharedInstance().setViewID(findViewById<LinearLayout>(R.id.btn_refresh_location), "shop_searchAddress_relocation")

        findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Blank text neither hides the cancel button nor resets the list; only non-blank text
            // queries suggestions, limited to the city read in initArguments by citylimit(true).
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotBlank()) {
                    findViewById<TextView>(R.id.cancel_input).visibility = View.VISIBLE

                    mSuggestionSearch.requestSuggestion(SuggestionSearchOption().city(city)
                            .citylimit(true).keyword(s.toString())
                    )
                    storePoiSearchAdapter.keyWord = s.toString()
                }
            }
        })
        // History views are shown only when a saved pick was loaded.
        findViewById<ScrollListView>(R.id.poi_history_list).visibility = if (poiHistoryList.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.poi_history_title).visibility = if (poiHistoryList.isNotEmpty()) View.VISIBLE else View.GONE
        storeHistoryPoiAdapter.setDataAndRefresh(poiHistoryList)

        findViewById<TextView>(R.id.tv_name).setOnClickListener {
            locationSelected()
        }

        // Initial label before any result: one text without the location permission, another while
        // the first fix is pending.
        if (!PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            findViewById<TextView>(R.id.tv_name).text = "请开启定位"
        } else {
            findViewById<TextView>(R.id.tv_name).text = "正在定位..."
        }

        // One turn takes 800 ms and repeatCount 5 allows six turns, at most 4800 ms, unless a
        // result ends it sooner; the start and end listeners switch the refresh label.
        mRotateAnimator = ObjectAnimator.ofFloat(findViewById<IconFontTextView>(R.id.ic_refresh_location), View.ROTATION, 0.0f, 360.0f).setDuration(800).apply {
            repeatCount = 5
            interpolator = LinearInterpolator()
            addListener( object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    findViewById<TextView>(R.id.tv_refresh_location).text = "重新定位"
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    findViewById<TextView>(R.id.tv_refresh_location).text = "正在定位..."
                }
            })
        }
    }

    //选择定位结果
    private fun locationSelected() {
        // Despite its name this holds the stored city, default empty, compared against the located
        // city below.
        val province = LocationPrefs.getCity(
            TuHuApplication.getInstance(), ""
        )
        // Without permission, tapping asks again with PERMISSION_CHECK so a grant starts the
        // spinner.
        if (!PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            getBeginPermission(PERMISSION_CHECK, true)
        } else if (!TextUtils.equals(province, LocationHelper.getCity())
            && !CityLocationManager.getInstance().isDialogEnabled) {
            // Stored and located cities differ and the manager's dialog is off: the current
            // location is returned only if the user confirms the dialog.
            manager.showLocationCityDialog(this@StorePoiSearchActivity) {
                val intent = Intent()
                intent.putExtra("latitude", LocationHelper.getLatitude())
                intent.putExtra("longitude", LocationHelper.getLongitude())
                intent.putExtra("poiAddress", LocationHelper.getShortAddress())
                TuHuStateManager.mPoiAddressInfo = PoiAddressInfo(LocationHelper.getProvince(),
                    LocationHelper.getCity(), LocationHelper.getLatitude(), LocationHelper.getLongitude(), LocationHelper.getShortAddress())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            // Matching cities, or a differing city while the dialog is enabled; in the differing
            // case the location cache is reset before the current location is returned.
            if (!TextUtils.equals(province, LocationHelper.getCity())) {
                CityLocationManager.getInstance().resetLocationCache(this)
            }

            val intent = Intent()
            intent.putExtra("latitude", LocationHelper.getLatitude())
            intent.putExtra("longitude", LocationHelper.getLongitude())
            intent.putExtra("poiAddress", LocationHelper.getShortAddress())
            TuHuStateManager.mPoiAddressInfo = PoiAddressInfo(LocationHelper.getProvince(),
                LocationHelper.getCity(), LocationHelper.getLatitude(), LocationHelper.getLongitude(), LocationHelper.getShortAddress())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * @param isVisibility true 显示没有数据，false 显示POI 的title和item
     */
    private fun setPoiEmptyVisibility(isVisibility: Boolean) {
        // Toggles the empty message against the nearby title and list, which are always shown or
        // hidden together.
        findViewById<TextView>(R.id.poi_empty).visibility = if (isVisibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<RelativeLayout>(R.id.poi_title).visibility = if (isVisibility) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<ScrollListView>(R.id.nearby_poi_list).visibility = if (isVisibility) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The pick is saved as the only history entry before any dialog, so it persists even if the
     * user dismisses the city dialog.
     */
    override fun onItemClick(poiInfo: PoiInfo, source: String) {
        poiHistoryList.clear()
        poiHistoryList.add(poiInfo)
        PreferenceUtil.putString(this, poiSearchHistoryKey,
            Gson().toJson(poiHistoryList), PreferenceUtil.SP_KEY.SP_NAME)

        // A POI whose city is non-blank and differs from the stored city, defaulting to the
        // located city, counts as a city change; a blank city never does.
        if (!poiInfo.city.isNullOrBlank() && !TextUtils.equals(poiInfo.city, LocationPrefs.getCity(this, LocationHelper.getCity()))) {
            // With the dialog enabled the city switch is applied at once; otherwise the result is
            // set only if the user confirms the dialog.
            if (CityLocationManager.getInstance().isDialogEnabled) {
                changeUserCity(poiInfo)
                setResult(poiInfo)
            } else {
                manager.showPoiCityDialog(this, poiInfo) {
                    setResult(poiInfo)
                }

            }
        } else {
            setResult(poiInfo)
        }
        // Tracking runs right after the branch above, so for the dialog path it fires before the
        // user answers; history picks are never tracked.
        if (source != "history") {
            sensorPoiSelected(poiInfo.name)
        }
    }

    /**
     * A POI without a location gives the text null for both coordinates, since toString is applied
     * to a null Double.
     */
    private fun setResult(info: PoiInfo) {
        val intent = Intent()
        intent.putExtra("latitude", info.location?.latitude.toString())
        intent.putExtra("longitude", info.location?.longitude.toString())
        intent.putExtra("poiAddress", info.name ?: "")
        TuHuStateManager.mPoiAddressInfo = PoiAddressInfo(info.province ?: "", info.city ?: "",
            info.location?.latitude.toString(), info.location?.longitude.toString(), info.name ?: "")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Sends a clickElement event with the current search text as keyword; a JSON error is only
     * printed and tracking is skipped.
     */
    private fun sensorPoiSelected(name: String?) {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("elementId", "shop_searchAddress_item")
            jsonObject.put("keyword", findViewById<ClearEditText>(R.id.et_search).text.toString())
            jsonObject.put("content", name ?: "")
            EventTracker.getInstance()
                .track2("clickElement", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rewrites the stored location from the POI, clearing cityId and provinceId to empty.
     * mPoiAddressInfo is nulled here, but onItemClick calls setResult right after, which sets it
     * to the picked POI.
     */
    private fun changeUserCity(info: PoiInfo) {
        val province = info.province
        val city = info.city
        val district = info.district

        LocationPrefs.setLocation(this, city)

        LocationPrefs.setPp(this, province)
        LocationPrefs.setPc(this, city)
        LocationPrefs.setCityId(this, "")
        LocationPrefs.setProvinceId(this, "")
        LocationPrefs.setPd(this, district)
        //修改用户自行定位城市
        LocationPrefs.reportLocationChange(true, "手选", "选择POI")

        val title = generateTitleCity(district, city)
        LocationPrefs.setTitleCity(this, title)
        TuHuStateManager.mPoiAddressInfo = null

        val changeStoreLocation = ChangeStoreLocation(city, district, true, true)
        // Posted sticky so subscribers that register after this page finishes still receive the
        // latest store location.
        EventBus.getDefault().postSticky(
            changeStoreLocation
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Since every request here uses PERMISSION_INTI, a grant from either caller starts the
        // spinner through startLocationWithAni.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, object : PermissionResultListener {
            override fun onSuccess(requestCode: Int) {
                when (requestCode) {
                    PERMISSION_INTI -> {
                        startLocationWithAni()
                    }
                }
            }

            override fun onFailed(requestCode: Int) {
                when (requestCode) {
                    PERMISSION_INTI -> {
                        isLocating = false
                        if (locationPoiList.isEmpty()) {
                            setPoiEmptyVisibility(true)
                        }
                        mRotateAnimator.end()
                        // shouldShowRequestPermissionRationale being false after a denial means
                        // the system will not ask again, so the user is offered a dialog instead;
                        // only its second listener sets isGoSetting for onResume.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                PermissionHelper.showPermissionDialog(this@StorePoiSearchActivity, "当前操作",
                                    "定位", context.getString(cn.dortemex.kf.R.string.cancel),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                    },
                                    DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                        isGoSetting = true
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                    })
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EVENT_KEY_REQUEST_CODE_CHOICE_CITY) {
            // Only result code 999 with non-null data counts as a city choice; anything else is
            // ignored.
            if (resultCode == 999) {
                if (data != null)
                    setAddressResult(data)
            }
        }
    }

    /**
     * Picks the district as title when it ends in 县, 市 or 旗, otherwise the city; for example
     * district X县 gives X县, while district X区 with city Y市 gives Y市. An empty district gives the
     * city.
     */
    private fun generateTitleCity(district: String?, city: String?): String? {
        return if (!TextUtils.isEmpty(district) &&
            (district!!.endsWith("县")
                    || district.endsWith("市")
                    || district.endsWith("旗"))
        ) {
            district
        } else city
    }

    /**
     * Applies a city chosen in the selector, where region is the city and belong the province.
     */
    fun setAddressResult(data: Intent) {
        val district = data.getStringExtra("district")
        val region = data.getStringExtra("region")
        val belong = data.getStringExtra("belong")
        val cityId = data.getStringExtra("CityId")
        val provinceId = data.getStringExtra("ProvinceId")
        val oldCity = LocationPrefs.getTitleCity(this, "")
        val newCity = generateTitleCity(district, region)
        // Prefs are rewritten only when the title changes, but setLocation below always stores the
        // district.
        if (oldCity != newCity) {
            LocationPrefs.setPc(this, region)
            LocationPrefs.setPp(this, belong)
            LocationPrefs.setPd(this, district)
            LocationPrefs.setTitleCity(this, newCity)
            LocationPrefs.setCityId(this, cityId)
            LocationPrefs.setProvinceId(this, provinceId)
        }

        LocationPrefs.setLocation(this, district)
        tab_location_address.text = newCity
        // Clearing the list lets the next location result rebuild nearby POIs for the new city.
        locationPoiList.clear()
        resetInfo()
    }

    /**
     * Replays the onCreate init sequence without setContentView, so new clients get listeners and
     * initArguments rereads city for the suggestion city limit. Existing views get their listeners
     * and adapters set again.
     */
    fun resetInfo() {
        mPoiSearch.destroy()
        mSuggestionSearch.destroy()
        mCoder.destroy()
        initPoiClient()
        initHeadView()
        initArguments()
        initView()
        getBeginPermission(PERMISSION_INTI, false)
        initSuggest()
    }

    fun initArguments() {
        // Stored city, default empty; the suggestion search is limited to it.
        city = LocationPrefs.getCity(this, "")
        getHistoryPoi()
        key = intent.getStringExtra("key")
    }

    private fun getHistoryPoi() {
        val dtSpMapWork =
            PreferenceUtil.getString(this, poiSearchHistoryKey, "", PreferenceUtil.SP_KEY.SP_NAME)
        if (!TextUtils.isEmpty(dtSpMapWork)) {
            // Gson needs the list type token to build PoiInfo items from the JSON; corrupt data is
            // reported and replaced by an empty list.
            poiHistoryList = try {
                Gson().fromJson<ArrayList<PoiInfo>>(dtSpMapWork, PoiInfoListTypeToken().type)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                arrayListOf()
            }
        }
    }

    // 定位附近 poi 转 poi 模型
    private fun convertPoi(poi: Poi, province: String, city: String, district: String): PoiInfo {
        val poiInfo = PoiInfo()
        poiInfo.name = poi.name
        poiInfo.address = poi.addr
        poiInfo.city = city
        poiInfo.district = district
        poiInfo.province = province
        // Every nearby POI takes the device's coordinates, not its own; unparsable coordinates go
        // through parseDoubleSafe.
        poiInfo.location = LatLng(TextUtil.parseDoubleSafe(LocationHelper.getLatitude()), TextUtil.parseDoubleSafe(LocationHelper.getLongitude()))

        poiInfo.address = processAddress(poiInfo, detail = false)
        poiInfo.detailAddress = processAddress(poiInfo, detail = true)
        poiInfo.reason = "附近地址"

        return poiInfo
    }

    // 搜索结果 poi 详情转 poi 模型
    private fun convertPoi(poiDetailInfo: PoiDetailInfo): PoiInfo {
        val poiInfo = PoiInfo()
        // Blank province or city from the search falls back to the stored value, then to the
        // located value.
        val poiProvince = if (poiDetailInfo.province.isNullOrBlank()) {
            LocationPrefs.getPp(this, LocationHelper.getProvince())
        } else {
            poiDetailInfo.province
        }
        val poiCity = if (poiDetailInfo.city.isNullOrBlank()) {
            LocationPrefs.getCity(this, LocationHelper.getCity())
        } else {
            poiDetailInfo.city
        }

        poiInfo.address = poiDetailInfo.address
        poiInfo.province = poiProvince
        poiInfo.city = poiCity
        poiInfo.location = poiDetailInfo.location
        poiInfo.district = poiDetailInfo.area
        poiInfo.name = poiDetailInfo.name

        poiInfo.address = processAddress(poiInfo, detail = false)
        poiInfo.detailAddress = processAddress(poiInfo, detail = true)
        poiInfo.reason = "模糊搜索地址"

        return poiInfo
    }

    /**
     * Builds the region prefix from province, city and district, then returns the address without
     * that prefix, or with it when detail is true. For example, province A, city B, district C and
     * address ABCRoad 1 give prefix ABC, short Road 1, detail ABCRoad 1; an address Road 1 gives
     * short Road 1 and detail ABCRoad 1.
     */
    private fun processAddress(poiDetailInfo: PoiInfo, detail: Boolean): String {
        var result = ""
        var address = ""

        // 偏好地址
        val preferredAddress = if (!TextUtils.equals(poiDetailInfo.province, poiDetailInfo.city)) {
            var prefix = ""

            if (!TextUtils.isEmpty(poiDetailInfo.province)) {
                prefix = StringBuilder(prefix).append(poiDetailInfo.province).toString()
            }
            if (!TextUtils.isEmpty(poiDetailInfo.city)) {
                prefix = StringBuilder(prefix).append(poiDetailInfo.city).toString()
            }
            if (!TextUtils.isEmpty(poiDetailInfo.district)) {
                prefix = StringBuilder(prefix).append(poiDetailInfo.district).toString()
            }

            prefix
        } else {
            // 直辖市
            if (!TextUtils.isEmpty(poiDetailInfo.district)) {
                // Equal province and city skip the province, so A, A, C gives the prefix AC rather
                // than AAC.
                poiDetailInfo.city + poiDetailInfo.district
            } else {
                poiDetailInfo.city
            }
        }

        // poi 地址
        if (!TextUtils.isEmpty(poiDetailInfo.address)) {
            if (detail) {
                address = if (poiDetailInfo.address.contains(preferredAddress)) {
                    poiDetailInfo.address
                } else {
                    StringBuilder(preferredAddress).append(poiDetailInfo.address).toString()
                }
            } else {
                address = if (poiDetailInfo.address.contains(preferredAddress)) {
                    // Only the first occurrence of the prefix is removed.
                    poiDetailInfo.address.replaceFirst(preferredAddress, "")
                } else {
                    poiDetailInfo.address
                }
            }
        }


        result = address

        return result
    }

    companion object {
        /**
         * Values for the type argument of getBeginPermission; PERMISSION_INTI is also the only
         * request code used.
         */
        const val PERMISSION_INTI = 0
        const val PERMISSION_CHECK = 1
        const val EVENT_KEY_REQUEST_CODE_CHOICE_CITY = 1001
        const val poiSearchHistoryKey = "poi_search_history_key"
    }

}
