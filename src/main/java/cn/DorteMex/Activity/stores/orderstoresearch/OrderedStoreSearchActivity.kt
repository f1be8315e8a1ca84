/*
 * Lets the user pick a store or a map location for an order by typing a search term, and returns
 * the choice to the calling screen. Each non-blank edit starts two lookups. One is a Baidu
 * suggestion search whose uids feed a POI detail search that fills the POI list. The other is a
 * backend store query for three results that fills the store list. Tapping a POI, a store, the
 * current-address line, or coming back from store detail sets a RESULT_OK intent carrying "key"
 * and finishes. onCreate must call initView before initSuggest and startLocation, because the text
 * watcher and the location callbacks use fields those steps set.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import app.core.support.AppContextHolder
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.Activity.stores.orderstoresearch.adapter.OrderSuggestPoiAdapter
import cn.DorteMex.Activity.stores.orderstoresearch.adapter.OrderSuggestStoreAdapter
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import cn.DorteMex.location.BaiduLocationDelegator
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.view.nestedrecyclerview.NestRecyclerview
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.CityChangeManager
import cn.DorteMex.widget.ClearEditText
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.baidu.mapapi.SDKInitializer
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
import keyboard.KeyboardUtil
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.location.LocationPrefs
import app.router3.Router2

/**
 * Both suggestion adapters are built with this activity as their click listener, so item taps
 * arrive at itemClick, onShopSelect and onShopDetail below.
 */
class OrderedStoreSearchActivity : BaseRxActivity(), OrderSuggestPoiAdapter.PoiClickListener,
    OrderSuggestStoreAdapter.ShopSelectListener {

    private lateinit var etSearch: ClearEditText
    private lateinit var llAddress: LinearLayout
    private lateinit var tvAddress: THDesignTextView
    private lateinit var bgRectangleSplit: View
    /**
     * Created in initView and ended by both location callbacks, so initView has to run before
     * startLocation delivers a result.
     */
    private lateinit var mRotateAnimator: ObjectAnimator
    /**
     * Assigned in startLocation; the refresh button reuses the same delegator rather than building
     * a new one.
     */
    private lateinit var mLocationUtil: LocationHelper
    /**
     * Read once in initSuggest from the saved city, falling back to the located city; suggestion
     * requests are limited to this city through citylimit(true).
     */
    private lateinit var city: String

    private var mCarModel: PriviRaDetailModel? = null
    private val manager = CityChangeManager.getInstance()

    private val suggestPoiAdapter by lazy { OrderSuggestPoiAdapter(this) }
    private val suggestStoreAdapter by lazy { OrderSuggestStoreAdapter(this) }
    /**
     * Built on first access in initSuggest and released in onDestroy; the Baidu SDK must already
     * be initialized in onCreate by then.
     */
    private val mPoiSearch: PoiSearch by lazy(OrderedStoreSearchActivityPoiSearchFactory)
    private val mSuggestionSearch: SuggestionSearch by lazy(OrderedStoreSearchActivitySuggestionSearchFactory)
    /**
     * Set only by the refresh button and cleared by either location callback, so repeated taps
     * during one locating run do not restart it or the animation.
     */
    private var isLocating = false

    companion object {
        const val RESULT_STORE_SELECTED = 1 // 选择门店
        const val RESULT_POI_SELECTED = 2 // 选择 POI
        const val REQUEST_CODE_STORE_DETAIL = 3 // 门店详情
        /**
         * A serviceType equal to this value makes onShopDetail send "ChePin" whatever the other
         * extras say.
         */
        const val ORDER_TYPE_CAR_GOODS = 78 // 车品类型订单

        /**
         * Extra key whose value is RESULT_STORE_SELECTED or RESULT_POI_SELECTED; the
         * current-location result in locationSelected does not set it.
         */
        const val RESULT_CODE = "result_code" // 结果选择 key
    }

    /**
     * Builds the store query from the search text, the intent extras and the saved or located
     * region, posts it as JSON, and shows at most three matches. It is called on every non-blank
     * edit.
     */
    private fun getStoreList() {
        // 请求门店列表数据
        val paramMap = HashMap<String, Any>()
        paramMap["searchTerm"] = etSearch.text.toString()
        // A missing orderId extra is sent as an empty string.
        paramMap["orderId"] =
            if (intent.getStringExtra("orderId") != null) intent.getStringExtra("orderId")!! else ""
        // For the "YS" channel, the region match compares the location with the ysProvince/ysCity
        // extras. Every other caller is reported as "XD" and compared with the saved region.
        if ("YS" == intent.getStringExtra("pageChannel")) {
            paramMap["pageChannel"] = "YS"
            paramMap["isMatchRegion"] = isMatchRegionForYs()
        } else {
            paramMap["pageChannel"] = "XD"
            paramMap["isMatchRegion"] = isMatchRegion(context)
        }
        val userId = UserUtil.getInstance().getUserIdStr(context)
        paramMap["userId"] = userId
        paramMap["pageIndex"] = 1
        paramMap["pageSize"] = 3
        paramMap["sort"] = "default"
        // Saved province and city, each falling back to the located value when nothing is saved.
        val pp = LocationPrefs.getPp(this, LocationHelper.getProvince())
        val pc = LocationPrefs.getCity(this, LocationHelper.city)
        var district = intent.getStringExtra("district") ?: ""
        // With no district extra, the located address is used, but only while the saved city is
        // still the located city.
        if (TextUtils.isEmpty(district) && TextUtils.equals(pc, LocationHelper.city)) {
            district = LocationHelper.address
        }
        // A district is sent only when it differs from the city name. For example, district
        // "Chaoyang" with city "Beijing" is sent, while a district equal to the city is sent as an
        // empty string.
        if (!TextUtils.equals(district, pc) && district != null) {
            paramMap["district"] = district
        } else {
            paramMap["district"] = ""
        }
        paramMap["province"] = pp
        paramMap["city"] = pc
        paramMap["latitude"] = LocationHelper.getLatitude()
        paramMap["longitude"] = LocationHelper.getLongitude()
        // 最终上传参数：paramJson
        val paramJson = JsonUtil.GsonString(paramMap)
        val body: RequestBody = paramJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java).getCommonStoreList(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<TabStoreListBean>>() {

                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(z1: Boolean, modelResponse: Response<TabStoreListBean>?) {
                    val storeListBean = modelResponse?.data
                    var sortedList: MutableList<TabStoreBean>? = null
                    if (modelResponse != null && storeListBean != null) {
                        // shopList arrives as a JSON string and is parsed here into TabStoreBean
                        // objects with the list type token.
                        sortedList = Gson().fromJson<MutableList<TabStoreBean>>(
                            storeListBean.shopList,
                            OrderedStoreListType().type
                        )
                        suggestStoreAdapter.setData(sortedList, etSearch.text.toString())
                        bgRectangleSplit.visibility = View.VISIBLE
                    }
                    // Runs after the block above, so a missing or empty shopList replaces what was
                    // just set and hides the divider again.
                    if (modelResponse?.data?.shopList == null || sortedList.isNullOrEmpty()) {
                        suggestStoreAdapter.setData(null, etSearch.text.toString())
                        bgRectangleSplit.visibility = View.GONE
                    }
                    suggestStoreAdapter.notifyDataSetChanged()
                }

                // A failed request empties the store list and hides the divider, so results from
                // an earlier query are not left on screen.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    suggestStoreAdapter.setData(null, etSearch.text.toString())
                    bgRectangleSplit.visibility = View.GONE
                    suggestStoreAdapter.notifyDataSetChanged()
                }
            })
    }

    fun initIntentData() {
    }

    private fun initSuggest() {
        city = LocationPrefs.getCity(this, LocationHelper.getCity())

        // Only the PoiDetailSearchResult overload reacts. A result with an error leaves the POI
        // list as it was.
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult) {
            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
                if (poiDetailSearchResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    val poiDetailInfoList: MutableList<PoiDetailInfo>? =
                        poiDetailSearchResult.poiDetailInfoList
                    // No detail entries hides both the POI list and its title.
                    if (poiDetailInfoList == null || poiDetailInfoList.size <= 0) {
                        findViewById<NestRecyclerview>(R.id.suggest_poi_list).setVisibility(View.GONE)
                        findViewById<LinearLayout>(R.id.poi_list_title).setVisibility(View.GONE)
                        return
                    }
                    findViewById<NestRecyclerview>(R.id.suggest_poi_list).setVisibility(View.VISIBLE)
                    findViewById<LinearLayout>(R.id.poi_list_title).setVisibility(View.VISIBLE)
                    suggestPoiAdapter.setData(poiDetailSearchResult.poiDetailInfoList, etSearch.text.toString())
                }
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
            }
        })

        // Joins every non-empty suggestion uid with a trailing comma, so uids a and b become
        // "a,b,". That string is sent as a single POI detail request, and its reply arrives in
        // onGetPoiDetailResult above.
        mSuggestionSearch.setOnGetSuggestionResultListener { suggestResult ->
            if (suggestResult != null && suggestResult.allSuggestions != null && suggestResult.allSuggestions.size > 0) {
                val sb = StringBuilder()
                for (count in 0 until suggestResult.allSuggestions.size) {
                    if (TextUtils.isEmpty(suggestResult.allSuggestions[count].uid)) {
                        continue
                    }
                    sb.append(suggestResult.allSuggestions[count].uid).append(",")
                }

                mPoiSearch.searchPoiDetail(PoiDetailSearchOption().poiUids(sb.toString()))
            }
        }
    }

    /**
     * True only when the located province and city are non-empty and equal the saved ones. When
     * nothing is saved, the saved values default to the located ones, so the check passes whenever
     * a location exists.
     */
    private fun isMatchRegion(context: Context): Boolean {
        val pp = LocationPrefs.getPp(context, LocationHelper.getProvince())
        val pc = LocationPrefs.getCity(context, LocationHelper.city)
        return !TextUtils.isEmpty(LocationHelper.province) && !TextUtils.isEmpty(LocationHelper.city)
                && TextUtils.equals(LocationHelper.province, pp)
                && TextUtils.equals(LocationHelper.city, pc)
    }

    /**
     * Same check, but against the region passed in the intent; a missing extra never equals a
     * non-empty located value.
     */
    private fun isMatchRegionForYs(): Boolean {
        val pp = intent.getStringExtra("ysProvince")
        val pc = intent.getStringExtra("ysCity")
        return !TextUtils.isEmpty(LocationHelper.getProvince()) && !TextUtils.isEmpty(LocationHelper.city)
                && TextUtils.equals(LocationHelper.province, pp)
                && TextUtils.equals(LocationHelper.city, pc)
    }

    /**
     * Returns the device location as the pick. If the saved city (here defaulting to "") differs
     * from the located city, the city-change dialog must be confirmed first.
     */
    private fun locationSelected() {
        val pc = LocationPrefs.getCity(TuHuApplication.getInstance(), "")
        val city = LocationHelper.getCity()
        if (TextUtils.equals(pc, city)) {
            val intent = Intent()
            intent.putExtra("latitude", LocationHelper.getLatitude())
            intent.putExtra("longitude", LocationHelper.getLongitude())
            intent.putExtra("poiAddress", LocationHelper.poiName)
            intent.putExtra("key", etSearch.text.toString())
            setResult(RESULT_OK, intent)
            finish()
        } else {
            manager.showCityChangeDialog(this) {
                val intent = Intent()
                intent.putExtra("latitude", LocationHelper.getLatitude())
                intent.putExtra("longitude", LocationHelper.getLongitude())
                intent.putExtra("poiAddress", LocationHelper.poiName)
                intent.putExtra("key", etSearch.text.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }


    private fun processCurrentLocation() {
        // An empty area code is treated as a failed location, and the address line shows the
        // failure text instead of an address.
        if (TextUtils.isEmpty(LocationHelper.getAreaCode())) {
            findViewById<THDesignTextView>(R.id.tv_address).text = "定位失败"
        } else {
            findViewById<THDesignTextView>(R.id.tv_address).text = LocationHelper.address
        }
    }

    /**
     * Sends a "shopSearchSubmit" tracking event. Car fields fall back to empty strings while
     * mCarModel is null. Any exception is reported and swallowed, so a tracking failure never
     * stops the selection that follows.
     */
    private fun sensorSearchSubmit(key: String?, keySource: String?, hotIndex: Int? = null) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("vehicleId", mCarModel?.vehicleID ?: "")
            jsonObject.put("carBrand", mCarModel?.brand ?: "")
            jsonObject.put("carSeries", mCarModel?.vehicleName ?: "")
            jsonObject.put("keyword", key)
            jsonObject.put("keyWordSource", keySource)
            jsonObject.put("hotIndex", hotIndex)
            jsonObject.put("tid", mCarModel?.tid ?: "")
            jsonObject.put("tireSpec", mCarModel?.peltaVikForSingle ?: "")
            EventTracker.getInstance().track2("shopSearchSubmit", jsonObject)
        } catch (e: Exception) {
            DTReportAPI.s(e, null)
            e.printStackTrace()
        }
    }

    private fun startLocation() {
        // The cached delegator's callbacks both clear isLocating and stop the spinner; only
        // success refreshes the address text.
        mLocationUtil = BaiduLocationDelegator.createCachedDelegator(this, object : LocationHelper.LocationListener2 {
            override fun onLocationError() {
                isLocating = false
                mRotateAnimator.end()
            }

            override fun onLocationOK(locationCity: String, locationProvince: String, locationDistrict: String) {
                isLocating = false
                processCurrentLocation()
                mRotateAnimator.end()
            }
        })
        mLocationUtil.startLocating()
    }

    fun initView() {
        etSearch = findViewById(R.id.et_search_Store)
        llAddress = findViewById(R.id.layout_address)
        tvAddress = findViewById(R.id.tv_order_store_city)
        bgRectangleSplit = findViewById(R.id.rectangle_black_blue1)
        etSearch.hint = "请搜索门店名称或地址"
        // The keyboard opens at once so the user can start typing without tapping the field.
        KeyboardUtil.showSoftInput(etSearch)
        processCurrentLocation()

        findViewById<LinearLayout>(R.id.btn_refresh_location).setOnClickListener {
            if (!isLocating) {
                isLocating = true
                mLocationUtil.startLocating()
                mRotateAnimator.start()
            }
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Blank text starts no searches and does not clear the lists. The hint line is still
            // updated on every change, so it hides when the field is cleared.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    mSuggestionSearch.requestSuggestion(
                        SuggestionSearchOption()
                            .city(city)
                            .citylimit(true)
                            .keyword(s.toString())
                    )
                    getStoreList()
                }
                processSuggestKeyWord()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Each turn is 800 ms, and repeatCount 5 allows six turns, about 4.8 s, unless a location
        // callback ends it sooner. end() also fires onAnimationEnd, which restores the button
        // label.
        mRotateAnimator = ObjectAnimator.ofFloat(findViewById<IconFontTextView>(R.id.ic_refresh_location), View.ROTATION, 0f, 360f)
            .setDuration(800)
        mRotateAnimator.repeatCount = 5
        mRotateAnimator.interpolator = LinearInterpolator()
        mRotateAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                findViewById<TextView>(R.id.tv_refresh_location).text = "正在定位..."
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<TextView>(R.id.tv_refresh_location).text = "重新定位"
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        findViewById<NestRecyclerview>(R.id.suggest_poi_list).adapter = suggestPoiAdapter
        findViewById<NestRecyclerview>(R.id.suggest_store_list).adapter = suggestStoreAdapter
        // The button and its icon both call processDataSub on the POI adapter, so tapping either
        // one has the same effect.
        findViewById<THDesignTextView>(R.id.btn_change_poi).setOnClickListener {
            suggestPoiAdapter.processDataSub()
        }
        findViewById<THDesignIconFontTextView>(R.id.ic_change_poi).setOnClickListener {
            suggestPoiAdapter.processDataSub()
        }
        // The current-address line acts as a selectable result handled by locationSelected.
        findViewById<THDesignTextView>(R.id.tv_address).setOnClickListener {
            locationSelected()
        }
    }

    /**
     * A POI result returns coordinates as strings, while the current-location result returns them
     * as the values from LocationHelper.
     */
    override fun itemClick(poi: PoiDetailInfo, i: Int) {
        // Tracked with source "POI" and the tapped position as hotIndex before the result is
        // returned.
        sensorSearchSubmit(etSearch.text?.toString(), "POI", i)
        val intent = Intent()
        intent.putExtra("latitude", poi.location.latitude.toString())
        intent.putExtra("longitude", poi.location.longitude.toString())
        intent.putExtra("poiAddress", poi.address)
        intent.putExtra(RESULT_CODE, RESULT_POI_SELECTED) // 设置选择结果
        intent.putExtra("key", etSearch.text?.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Store picks are tracked with source "input". The shop is converted by
     * StoreFilterHelper.buildShop before being put into the result.
     */
    override fun onShopSelect(shop: TabStoreBean, i: Int) {
        sensorSearchSubmit(etSearch.text?.toString(), "input", i)
        val intent = Intent()
        intent.putExtra(RESULT_CODE, RESULT_STORE_SELECTED) // 设置选择结果
        intent.putExtra("shop", StoreFilterHelper.buildShop(shop))
        intent.putExtra("key", etSearch.text?.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Opens store detail instead of picking directly. The detail's reply comes back through
     * onActivityResult with REQUEST_CODE_STORE_DETAIL.
     */
    override fun onShopDetail(shop: TabStoreBean) {

        val intent = Intent()
        // A missing serviceType counts as 1, which maps to "tires" when no orderType extra is
        // given.
        val serviceType = getIntent().getIntExtra("serviceType", 1)
        val orderType = getIntent().getStringExtra("orderType")
        // An orderType extra wins over serviceType. Otherwise 1 or 10 give "tires", 2 gives
        // "BaoYang", and other values add no OrderType. For example, serviceType 2 with no
        // orderType gives "BaoYang".
        if (TextUtils.isEmpty(orderType)) {
            when (serviceType) {
                1, 10 -> {
                    intent.putExtra("OrderType", "tires")
                }
                2 -> {
                    intent.putExtra("OrderType", "BaoYang")
                }
            }
        } else {
            intent.putExtra("OrderType", orderType)
        }
        // Applied last, so serviceType 78 sets "ChePin" even when an orderType extra was given.
        if (serviceType == ORDER_TYPE_CAR_GOODS) {
            intent.putExtra("OrderType", "ChePin")
        }
        intent.putExtra("shop", StoreFilterHelper.buildShop(shop))
        intent.putExtra("id", shop.shopBaseInfo?.shopId)
        intent.putExtra("id", shop.shopBaseInfo?.shopId)
        intent.putExtra("sourcePage", "selectShop");
        // Only the extras of the locally built intent are passed on through the router URL.
        val url = FilterRouterAtivityEnums.orderStoreDetailActivity.format

        Router2.fromUrl(url)
            .setExtras(intent.extras)
            .setRequestCode(REQUEST_CODE_STORE_DETAIL)
            .open(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // resultCode is not checked, so any non-null data from store detail is repackaged as a
            // store pick and this screen closes. Null data leaves the search open.
            REQUEST_CODE_STORE_DETAIL -> {
                if (null != data) {
                    val intent = Intent().apply {
                        putExtra(RESULT_CODE, RESULT_STORE_SELECTED) // 设置选择结果
                        putExtra("shop", data.extras?.getSerializable("shop"))
                        putExtra("key", etSearch.text.toString())
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Privacy consent is set before initialize, and both run before the lazy Baidu search
        // objects are first used in initSuggest.
        SDKInitializer.setAgreePrivacy(AppContextHolder.getContext(), true)
        SDKInitializer.initialize(CoreApplication.getInstance())
        setContentView(R.layout.layout_order_store_search_activity)
        setStatusBar(Color.WHITE)
        StatusBarUtil.init(this)
        initIntentData()
        initView()
        initSuggest()
        startLocation()
    }

    override fun onDestroy() {
        mLocationUtil.startLocating()
        // The Baidu search objects are released before the base class tears down the activity.
        mPoiSearch.destroy()
        mSuggestionSearch.destroy()
        super.onDestroy()
    }

    /**
     * Shows a hint line quoting the typed keyword, or hides it when the field is blank.
     */
    fun processSuggestKeyWord() {
        // 输入内容为空时隐藏推荐词条
        if (etSearch.text.toString().isNullOrBlank()) {
            findViewById<THDesignTextView>(R.id.tv_search_suggest).visibility = View.GONE
        } else {
            findViewById<THDesignTextView>(R.id.tv_search_suggest).visibility = View.VISIBLE
            // 不为空时显示高亮关键词的推荐词条
            var textSug = "您要找\"${etSearch.text}\"附近的店"
            val builder2 = SpannableStringBuilder(textSug)
            // The prefix 您要找" is four characters, so the span starts at 4 and covers the keyword
            // exactly. For example, "abc" is styled from 4 to 7, leaving the closing quote and the
            // rest unstyled.
            builder2.setSpan(
                TextAppearanceSpan(this, R.style.order_store_search_key), 4, etSearch.text.toString().length + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<THDesignTextView>(R.id.tv_search_suggest).text = builder2
        }
    }
}
