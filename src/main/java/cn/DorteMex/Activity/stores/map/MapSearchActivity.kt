/*
 * Runs a store search screen. A search field drives two lookups as the user types: store keyword
 * suggestions from the store search service, and Baidu place suggestions whose uids feed a POI
 * detail search that fills the POI list. A blank field shows saved history tags instead. Choosing
 * a keyword, a place or a store writes a result intent and finishes, and keywords are first saved
 * to a persisted history capped at 10 entries. onCreate must create the Baidu searchers and load
 * history before the views and listeners that use them, and it must set city before initData fills
 * the field.
 */
package cn.DorteMex.Activity.stores.map

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.stores.common.bean.Request
import cn.DorteMex.Activity.stores.map.adapter.HistoryTagAdapter
import cn.DorteMex.Activity.stores.map.adapter.MapSearchKeyAdapter
import cn.DorteMex.Activity.stores.map.adapter.MapSuggestPoiAdapter
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.Activity.stores.orderstoresearch.adapter.OrderSuggestStoreAdapter
import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean
import cn.DorteMex.Activity.stores.search.bean.SearchKeyResult
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.StartupInitializer
import cn.DorteMex.util.PreferenceUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PrivacyDialogManager
import cn.DorteMex.view.tagflowlayout.TagFlowLayout
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.ClearEditText
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.DorteMex.location.LocationModel

import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.core.SearchResult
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
import com.dortemex.android.models.ModelsManager

import cn.dortemex.router.api.newapi.Router
import app.router3.Router2

import keyboard.KeyboardUtil

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreSearchService
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager

import app.location.LocationPrefs

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import app.scheduler.MainScheduler
import schedulers.RxSchedulers
import app.albedor.PageTracker

import cn.DorteMex.Activity.stores.search.callback.SearchKeyListener

import java.util.Arrays

/**
 * 功能描述： 地图搜索
 *
 */
class MapSearchActivity : BaseRxActivity(),
    MapSuggestPoiAdapter.OnPoiItemClickListener,
    OrderSuggestStoreAdapter.ShopSelectListener,
    SearchKeyListener {
    /**
     * Current search term. It starts from the "key" intent extra, and every non-blank text change
     * overwrites it. initData copies it into the search field when it is non-empty.
     */
    private var key = ""
    /**
     * Set in initSuggest and read by the text watcher's suggestion request. initData runs after
     * initSuggest, so its setText can trigger the watcher without hitting an uninitialized
     * property.
     */
    private lateinit var city: String
    /**
     * Created in initPoiClient and destroyed in onDestroy. The suggestion listener's uid query
     * runs on it, and its detail results fill suggestPoiAdapter.
     */
    private lateinit var mPoiSearch: PoiSearch
    /**
     * Created in initPoiClient. Each non-blank text change sends it a request limited to city.
     */
    private lateinit var mSuggestionSearch: SuggestionSearch

    /**
     * Created on first access, which is normally when initView attaches it to suggest_poi_list.
     */
    private val suggestPoiAdapter: MapSuggestPoiAdapter by lazy {
        MapSuggestPoiAdapter(this)
    }
    /**
     * Built in initView and fed by onSearchStoreKeyList. This activity is its listener.
     */
    private lateinit var searchKeyAdapter: MapSearchKeyAdapter
    /**
     * Newest-first list of saved search terms, persisted as JSON under "storeSearchHistory".
     * initSearchKeyHistory can replace the whole list object, so tabAdapter must be built
     * afterwards to hold the right reference.
     */
    private var searchHistoryList = ArrayList<String>()
    /**
     * Tag view adapter over searchHistoryList, which clearSearchHistory and onKeyDeleted refresh
     * after each change.
     */
    private lateinit var tabAdapter: HistoryTagAdapter
    /**
     * Assigned only in getSuggestStoreList. While it is null, sensorSearchSubmit sends empty
     * strings for all car fields.
     */
    private var mCarModel: PriviRaDetailModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the privacy agreement is being shown, onCreate stops before the layout or searchers
        // exist. This early return is why onDestroy checks isInitialized.
        if (PrivacyDialogManager.getInstance().showAgreement(this)) return
        StartupInitializer.runStartupTask(application, 1)
        isAddPV = false
        setContentView(R.layout.layout_map_search_activity)
        setStatusBar(Color.WHITE)
        // Must come before initSuggest and initView, which register listeners on and send requests
        // to these lateinit searchers.
        initPoiClient()
        StatusBarUtil.setTransparentStatusBar(this)
        KeyboardUtil.showKeyboard(findViewById<ClearEditText>(R.id.et_search))
        initIntentData()
        // Loads history before initView hands searchHistoryList to the tag adapter and sizes the
        // history title.
        initSearchKeyHistory()
        initView()
        initSuggest()
        // Runs last. Its setText fires the text watcher, which needs city from initSuggest and the
        // adapters from initView.
        initData()
    }

    /**
     * 获取门店推荐
     */
    @SuppressLint("AutoDispose")
    private fun getSuggestStoreList() {
        // All three extras default to "" when absent, so the request still goes out with empty
        // values.
        val mProducts = intent.getStringExtra("mProducts") ?: ""
        val activityId = intent.getStringExtra("activityId") ?: ""
        val pids = intent.getStringExtra("pids") ?: ""
        mCarModel = ModelsManager.getInstance().currentCar
        val params = HashMap<String, Any>()
        // Asks for the first page of at most 3 stores.
        params["pageIndex"] = 1
        params["pageSize"] = 3
        params["activityId"] = TextUtil.getStrNotNull(activityId)
        params["serviceType"] = "TR"
        val p = LocationPrefs.getPp(this, LocationModel.getProvince())
        val c = LocationPrefs.getCity(this, LocationModel.getCity())
        params["province"] = p
        params["city"] = c
        // The empty string is passed as the second argument to the district-match check.
        params["isMatchRegion"] = StoreFilterHelper.checkDistrictMatch(this, "")
        params["latitude"] = LocationModel.getLatitude()
        params["longitude"] = LocationModel.getLongitude()
        // Uses whatever text is in the search field at call time as the store search term.
        params["searchTerm"] = findViewById<ClearEditText>(R.id.et_search).text.toString()
        params["serviceType"] = "TR"
        params["sort"] = "default"
        // pids is a semicolon-separated list: "12;34" becomes ["12","34"], and an empty pids gives
        // an empty list.
        val serviceIds: Array<String> = if (TextUtils.isEmpty(pids)) arrayOf()
        else pids.split(Regex(";")).toTypedArray()
        params["serviceIds"] = Arrays.asList(*serviceIds)
        val map = HashMap<String, Any>()
        // The vehicle block is added only when a current car exists; otherwise the request has no
        // "vehicle" key.
        mCarModel?.let {
            map["displacement"] = it.getPaiLiang()
            map["productionYear"] = it.getNian()
            map["tid"] = it.getTID()
            map["vehicleId"] = it.getVehicleID()
            params["vehicle"] = map
        }
        params["jsonProducts"] = mProducts

        val body = JsonRequestBodyBuilder.build(
            params,
            "GsonString(params)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java)
            .getOrderSuggestStoreList(body)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<TabStoreListBean?>?>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<TabStoreListBean?>?
                ) {
                    // Re-parses shopList with Gson to count entries. Without response data,
                    // shopBeans stays null.
                    val shopBeans: Collection<*>? = response?.data?.let {
                        Gson().fromJson(it.shopList, TabStoreListTypeToken().type)
                    }
                    val shopList = response?.data?.shopList
                    // The callback only shows a centered "no results" toast, when shopList is null
                    // or parses to nothing. Non-empty results are not used further here.
                    if (shopList == null || shopBeans.isNullOrEmpty()) {
                        val toast = Toast.makeText(
                            this@MapSearchActivity,
                            "暂无搜索结果\n为您搜索精确门店，建议输入详细地址",
                            Toast.LENGTH_SHORT
                        )
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                }
            })
    }


    private fun initIntentData() {
        // A missing "key" extra becomes "", and initData then leaves the field untouched.
        key = intent.getStringExtra("key") ?: ""
        val bundle = intent.extras
        // Reports page entry for PAGE_URL with the full extras bundle.
        PageTracker.getInstance().enterPageIfChanged(PAGE_URL, bundle)
    }

    // 初始化poi搜索
    private fun initSuggest() {
        city = LocationPrefs.getCity(this, LocationModel.getCity())
        // Of the four callbacks, only the PoiDetailSearchResult variant does anything. The rest
        // are empty.
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult) {
            }

            override fun onGetPoiDetailResult(result: PoiDetailSearchResult) {
                // Results with an error leave the POI list and its visibility as they were.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (!result.poiDetailInfoList.isNullOrEmpty()) {
                        findViewById<RecyclerView>(R.id.suggest_poi_list).visibility = View.VISIBLE
                        // Passes the current field text along with the places, read when the
                        // result arrives rather than when the query was sent.
                        suggestPoiAdapter.setData(
                            result.poiDetailInfoList,
                            findViewById<ClearEditText>(R.id.et_search).text.toString()
                        )
                    } else {
                        findViewById<RecyclerView>(R.id.suggest_poi_list).visibility = View.GONE
                    }
                }
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {}

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {}
        })
        // Fires after each requestSuggestion from the text watcher. A null or empty result sends
        // no detail search.
        mSuggestionSearch.setOnGetSuggestionResultListener { res ->
            if (res != null && res.allSuggestions != null && res.allSuggestions
                    .size > 0
            ) {
                val query = StringBuilder()
                // Joins non-empty uids with trailing commas: uids "a", "" and "b" give "a,b,".
                for (i in res.allSuggestions.indices) {
                    val info: SuggestionResult.SuggestionInfo = res.allSuggestions[i]
                    if (!TextUtils.isEmpty(info.uid)) {
                        query.append(info.uid).append(",")
                    }
                }
                val poiDetailSearchOption = PoiDetailSearchOption()
                // Asks for details of all collected places at once. The reply comes back in
                // onGetPoiDetailResult above.
                mPoiSearch.searchPoiDetail(poiDetailSearchOption.poiUids(query.toString()))
            }
        }
    }


    /**
     * 搜索事件埋点
     *
     * @param keyWord 搜索词
     * @param keyWordSource 搜索词来源
     */
    private fun sensorSearchSubmit(
        keyWord: String?,
        keyWordSource: String?,
        hotIndex: Int? = null
    ) {
        // Tracking failures are reported and swallowed, so a selection never breaks on tracking.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("vehicleId", mCarModel?.vehicleID ?: "")
            jsonObject.put("carBrand", mCarModel?.brand ?: "")
            jsonObject.put("carSeries", mCarModel?.vehicleName ?: "")
            jsonObject.put("keyword", keyWord)
            jsonObject.put("keyWordSource", keyWordSource)
            // JSONObject.put with a null value removes the key, so a null hotIndex leaves
            // "hotIndex" out of the event.
            jsonObject.put("hotIndex", hotIndex)
            jsonObject.put("tid", mCarModel?.tid ?: "")
            jsonObject.put("tireSpec", mCarModel?.peltaVikForSingle ?: "")
            EventTracker.getInstance()
                .track2("shopSearchSubmit", jsonObject)
        } catch (e: java.lang.Exception) {
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
        }
    }

    /**
     * 联想词接口
     */
    @SuppressLint("AutoDispose")
    fun getStoreSearchKeyList(keyWord: String) {
        // Called on every non-blank text change, so each keystroke sends a request.
        val carModel = ModelsManager.getInstance().currentCar
        val request = Request<Any>()
        val p = LocationPrefs.getPp(this, LocationModel.getProvince())
        request.setData("cityName", LocationPrefs.getCity(this, LocationModel.getCity()))
        request.setData("provinceName", p)
        request.setData("searchTerm", keyWord)
        val map = HashMap<String, Any>()
        map["vehicleId"] = carModel?.vehicleID ?: ""
        map["tid"] = carModel?.tid ?: ""
        map["productYear"] = carModel?.nian ?: ""
        // The vehicle map is always built, but it is sent only when a current car exists.
        carModel?.let { request.setData("vehicle", map) }

        RetrofitManager.getInstance(9)
            .createService(StoreSearchService::class.java)
            .getStoreSearchKey(request.requestBody)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<KeyStoreSearchBean>>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<KeyStoreSearchBean>?
                ) {
                    // Anything but a successful response with at least one suggest item becomes
                    // null. onSearchStoreKeyList turns that into an empty list and clears the
                    // keyword list.
                    if (success && response != null &&
                        response.data != null && response.data?.suggestItems != null &&
                        response.data!!.suggestItems!!.isNotEmpty()
                    ) {
                        onSearchStoreKeyList(response.data, keyWord)
                    } else {
                        onSearchStoreKeyList(null, keyWord)
                    }
                }
            })
    }

    // 初始化数据
    fun initData() {
        // Does nothing when no key was passed in.
        if (!TextUtils.isEmpty(key)) {
            // Fires the text watcher, which shows both result lists and starts both lookups for
            // key.
            findViewById<ClearEditText>(R.id.et_search).setText(key)

            // Runs after setText and overrides the watcher: the keyword list is hidden again, and
            // the history block shows only when history exists.
            findViewById<RecyclerView>(R.id.search_list).visibility = View.GONE
            val searchHistoryView =
                findViewById<RelativeLayout>(R.id.search_history)
            searchHistoryView.visibility =
                if (searchHistoryList.size > 0) View.VISIBLE else View.GONE
        }
    }

    // 初始化poi
    fun initPoiClient() {
        // Both searchers are created here, and onDestroy destroys them.
        mPoiSearch = PoiSearch.newInstance()
        mSuggestionSearch = SuggestionSearch.newInstance()
    }

    // 初始化搜索历史
    fun initSearchKeyHistory() {
        val gson = Gson()
        val tempHistory = PreferenceUtil.getString(
            this,
            "storeSearchHistory",
            "",
            PreferenceUtil.SP_KEY.SP_NAME
        )
        // A missing or empty stored value keeps the initial empty list.
        if (!TextUtils.isEmpty(tempHistory)) {
            try {
                // A corrupt stored value is reported and replaced with an empty list, so the
                // screen still opens.
                searchHistoryList = gson.fromJson(
                    tempHistory,
                    StringListTypeToken().type
                )
            } catch (e: Exception) {
                DTReportAPI.reportError(e, null)
                searchHistoryList = ArrayList()
            }
        }
    }

    /**
     * 初始化视图
     */
    fun initView() {
        findViewById<ClearEditText>(R.id.et_search).hint =
            "请搜索门店名、地址、服务名"
        // The third argument wires tag taps and deletes back to this activity's key callbacks.
        tabAdapter = HistoryTagAdapter(this, searchHistoryList, this)

        findViewById<RelativeLayout>(R.id.search_history_title).visibility =
            if (searchHistoryList.size > 0) View.VISIBLE else View.GONE
        findViewById<TagFlowLayout>(R.id.search_history_list)
            .setAdapter(tabAdapter)
        // Hides the back icon and shows the text cancel button, which goes through onBackPressed.
        findViewById<IconFontTextView>(R.id.btn_back).visibility = View.GONE
        findViewById<TextView>(R.id.cancel_input).visibility = View.VISIBLE
        findViewById<TextView>(R.id.cancel_input)
            .setOnClickListener { onBackPressed() }

        // 列表搜索
        findViewById<ClearEditText>(R.id.et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Reads the field itself rather than s. Whitespace-only text such as "  "
                    // counts as blank through the trim check.
                    val searchTerm = findViewById<ClearEditText>(R.id.et_search)
                        .text
                    if (searchTerm == null || searchTerm.isEmpty() ||
                        searchTerm.trim().isEmpty()
                    ) {
                        // Blank input swaps back to the history view and clears the POI list so
                        // old places do not reappear.
                        findViewById<RecyclerView>(R.id.search_list).visibility =
                            View.GONE
                        findViewById<RelativeLayout>(R.id.search_history).visibility =
                            View.VISIBLE
                        findViewById<RecyclerView>(R.id.suggest_poi_list).visibility =
                            View.GONE
                        suggestPoiAdapter.cleanData()
                    } else {
                        findViewById<RecyclerView>(R.id.search_list).visibility =
                            View.VISIBLE
                        findViewById<RecyclerView>(R.id.suggest_poi_list).visibility =
                            View.VISIBLE
                        findViewById<RelativeLayout>(R.id.search_history).visibility =
                            View.GONE

                        // Stores the raw text, untrimmed, before sending both lookups.
                        key = s.toString()
                        getStoreSearchKeyList(key)
                        // citylimit(true) limits suggestions to the city read in initSuggest.
                        mSuggestionSearch.requestSuggestion(
                            SuggestionSearchOption()
                                .city(city)
                                .citylimit(true)
                                .keyword(s.toString())
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        // Handles the IME search action or a hardware Enter key event.
        findViewById<ClearEditText>(R.id.et_search)
            .setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    // 保存搜索词
                    val searchTerm = findViewById<ClearEditText>(R.id.et_search)
                        .text
                    if (searchTerm == null || searchTerm.isEmpty() ||
                        searchTerm.trim().isEmpty()
                    ) {
                        // Blank input is cleared, and the handler returns false so the action is
                        // not consumed.
                        findViewById<ClearEditText>(R.id.et_search).setText("")
                        return@setOnEditorActionListener false
                    }
                    // Submits the full field text with source "input" and no index, which saves it
                    // to history and finishes.
                    onKeySelected(
                        findViewById<ClearEditText>(R.id.et_search)
                            .text.toString(), "input", null
                    )
                    return@setOnEditorActionListener true
                }
                false
            }


        findViewById<RecyclerView>(R.id.search_list).layoutManager =
            LinearLayoutManager(this)
        // The second argument makes this activity the adapter's listener for keyword picks.
        searchKeyAdapter = MapSearchKeyAdapter(this, this)
        findViewById<RecyclerView>(R.id.search_list)
            .adapter = searchKeyAdapter


        // 清空历史记录
        findViewById<com.core.android.widget.iconfont.IconFontTextView>(R.id.tv_history_clean)
            .setOnClickListener {
                // Asks for confirmation before wiping all history.
                val dialogBuilder = CommonAlertDialog.Builder(this)
                dialogBuilder.setStyle(1)
                dialogBuilder.setContent("确定删除全部历史记录？")
                dialogBuilder.setCancelListener { dialog -> dialog.dismiss() }
                // Only the confirm button clears the history; cancel just dismisses the dialog.
                dialogBuilder.setConfirmListener { dialog -> clearSearchHistory() }
                dialogBuilder.create().show()
            }

        findViewById<RecyclerView>(R.id.suggest_poi_list)
            .adapter = suggestPoiAdapter
    }


    /**
     * Place pick: it is tracked with source "POI" and its list index, and unlike keyword picks it
     * is not saved to history.
     */
    override fun itemClick(poi: PoiDetailInfo, index: Int) {
        sensorSearchSubmit(
            findViewById<ClearEditText>(R.id.et_search).text?.toString(),
            "POI",
            index
        )
        val intent = Intent()
        // Coordinates are returned as strings, not doubles.
        intent.putExtra(
            "latitude",
            poi.location.latitude.toString()
        )
        intent.putExtra(
            "longitude",
            poi.location.longitude.toString()
        )
        intent.putExtra("poiAddress", poi.address)
        intent.putExtra("poiName", poi.name)
        // 2 matches RESULT_POI_SELECTED. searchType 1 is also sent, and the caller reads both.
        intent.putExtra("result_code", 2)
        intent.putExtra("key", findViewById<ClearEditText>(R.id.et_search).text?.toString())
        intent.putExtra("searchType", 1)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. Any data returned from the store detail screen is forwarded
        // as a store selection.
        if (requestCode == REQUEST_CODE_STORE_DETAIL && null != data) {
            val intent = Intent()
            intent.putExtra(RESULT_CODE, RESULT_STORE_SELECTED)
            // Passes through the "shop" object that the detail screen returned.
            intent.putExtra(
                "shop",
                data.extras?.getSerializable("shop")
            )
            intent.putExtra(
                "key",
                findViewById<ClearEditText>(R.id.et_search).text.toString()
            )
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        // The guards cover the early return in onCreate, where neither searcher was created.
        if (::mPoiSearch.isInitialized) mPoiSearch.destroy()
        if (::mSuggestionSearch.isInitialized) mSuggestionSearch.destroy()
        super.onDestroy()
    }

    /**
     * 清空搜索历史
     */
    private fun clearSearchHistory() {
        // The cleared list is persisted as an empty JSON array, not removed from preferences.
        searchHistoryList.clear()
        tabAdapter.clearTags()
        PreferenceUtil.setString(
            this,
            "storeSearchHistory",
            Gson().toJson(searchHistoryList),
            PreferenceUtil.SP_KEY.SP_NAME
        )
        findViewById<RelativeLayout>(R.id.search_history_title).visibility = View.GONE
    }

    /**
     * 删除一条列表数据回调
     */
    override fun onKeyDeleted(key: String?) {
        // Asks for confirmation before deleting a single history tag.
        val dialogBuilder = CommonAlertDialog.Builder(this)
        dialogBuilder.setStyle(1)
        dialogBuilder.setContent("确认删除该历史记录？")
        dialogBuilder.setCancelListener { dialog -> dialog.dismiss() }
        dialogBuilder.setConfirmListener {
            // Removes only the first entry equal to key. The break stops iteration right after
            // removal, which would otherwise throw ConcurrentModificationException on the for-each
            // loop.
            for (temp in searchHistoryList) {
                if (TextUtils.equals(key, temp)) {
                    searchHistoryList.remove(temp)
                    try {
                        PreferenceUtil.setString(
                            this,
                            "storeSearchHistory",
                            Gson().toJson(searchHistoryList),
                            PreferenceUtil.SP_KEY.SP_NAME
                        )
                    } catch (e: Exception) {
                        DTReportAPI.reportError(e, null)
                    }
                    break
                }
            }

            // The title is shown first and hidden again only if the list ended up empty. If key
            // was not found, nothing is removed and the tags are just re-set.
            findViewById<RelativeLayout>(R.id.search_history_title)
                .visibility = View.VISIBLE
            tabAdapter.setData(searchHistoryList)
            if (searchHistoryList.isEmpty()) {
                tabAdapter.clearTags()
                findViewById<RelativeLayout>(R.id.search_history_title)
                    .visibility = View.GONE
            }
        }
        dialogBuilder.create().show()
    }

    /**
     * 搜索词选中
     */
    override fun onKeySelected(
        key: String?,
        keySource: String,
        index: Int?
    ) {
        // Null or empty keys are ignored, with no tracking, history or result.
        if (key.isNullOrEmpty()) {
            return
        }
        sensorSearchSubmit(key, keySource, index)
        // The result intent is built with an explicit component, but it is only passed to
        // setResult here.
        val intent = Intent(this, MapUIV2::class.java)
        intent.putExtra("key", key)
        var saveKey = key + ""
        // History keeps at most the first 20 characters: a 25-character term saves characters 0 to
        // 19, while the full term goes into the result.
        if (key.length > 20) saveKey = key.substring(0, 20)
        saveSelectedKey(saveKey)
        // Forwards shop filters from the launching intent. shopServiceId defaults to 0 and
        // shopServiceType may be null.
        val shopType = getIntent().getStringExtra("shopType") ?: ""
        intent.putExtra("shopType", shopType)
        intent.putExtra(
            "shopServiceId",
            getIntent().getIntExtra("shopServiceId", 0)
        )
        intent.putExtra(
            "shopServiceType",
            getIntent().getStringExtra("shopServiceType")
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 保存搜索词
     */
    private fun saveSelectedKey(key: String) {
        val gson = Gson()
        // Removing first keeps entries unique and moves a repeated term to the front.
        searchHistoryList.remove(key)
        searchHistoryList.add(0, key)
        // The list holds at most 10 entries before the insert, so this trims at most one: 11
        // entries become indices 0 to 9, dropping the oldest.
        if (searchHistoryList.size > 10) {
            val temp: MutableList<String> = ArrayList()
            for (i in 0..9) {
                temp.add(searchHistoryList[i])
            }
            searchHistoryList.clear()
            searchHistoryList.addAll(temp)
        }
        try {
            PreferenceUtil.setString(
                this,
                "storeSearchHistory",
                gson.toJson(searchHistoryList),
                PreferenceUtil.SP_KEY.SP_NAME
            )
        } catch (e: Exception) {
            DTReportAPI.reportError(e, null)
        }
    }

    /**
     * 请求搜索列表回调
     */
    fun onSearchStoreKeyList(searchList: KeyStoreSearchBean?, key: String) {
        // A null bean or null items list becomes an empty list, so the adapter is cleared rather
        // than kept stale.
        val suggestList: List<SearchKeyResult> =
            searchList?.suggestItems ?: emptyList()
        searchKeyAdapter.setData(suggestList, key)
    }

    /**
     * The cancel_input button also calls this.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
    }

    override fun onShopDetail(shop: TabStoreBean) {
        val intent = Intent()
        // serviceType defaults to 1, so with no extras OrderType is "tires".
        val tempServiceType = getIntent().getIntExtra("serviceType", 1)
        val orderType = getIntent().getStringExtra("orderType")
        // Without an orderType extra, serviceType 1 or 10 maps to "tires", 2 maps to "BaoYang",
        // and other values set no OrderType.
        if (TextUtils.isEmpty(orderType)) {
            if (1 == tempServiceType || 10 == tempServiceType) {
                intent.putExtra("OrderType", "tires")
            } else if (2 == tempServiceType) {
                intent.putExtra("OrderType", "BaoYang")
            }
        } else {
            intent.putExtra("OrderType", orderType)
        }
        // Overrides any earlier value: orderType "X" with serviceType 78 still sends "ChePin".
        if (tempServiceType == 78) {
            intent.putExtra("OrderType", "ChePin")
        }
        intent.putExtra(
            "shop",
            StoreFilterHelper.buildShop(shop)
        )
        intent.putExtra("id", shop.shopBaseInfo?.shopId)
        intent.putExtra("sourcePage", "selectShop")
        intent.putExtra("sourceUrl", PAGE_URL)
        // Opens store detail for result with REQUEST_CODE_STORE_DETAIL. onActivityResult then
        // returns the chosen shop.
        Router2
            .fromUrl(FilterRouterAtivityEnums.orderStoreDetailActivity.format)
            .setExtras(intent.extras)
            .forResult(REQUEST_CODE_STORE_DETAIL)
            .start(this)
    }

    override fun onShopSelect(shop: TabStoreBean, itemIndex: Int) {
        val intent = Intent()
        // Same result shape as the store detail path in onActivityResult, but with the shop built
        // directly from the list item.
        intent.putExtra(RESULT_CODE, RESULT_STORE_SELECTED)
        intent.putExtra(
            "shop",
            StoreFilterHelper.buildShop(shop)
        )
        intent.putExtra(
            "key",
            findViewById<ClearEditText>(R.id.et_search).text.toString()
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Used for page tracking and as sourceUrl for the store detail screen.
         */
        const val PAGE_URL = "/shop/search"
        /**
         * Request code for the store detail screen, checked in onActivityResult.
         */
        const val REQUEST_CODE_STORE_DETAIL = 3

        /**
         * 门店选择返回值
         */
        const val RESULT_CODE = "result_code"

        /**
         * 门店选择返回值
         */
        const val RESULT_STORE_SELECTED = 1

        /**
         * poi选择返回
         */
        const val RESULT_POI_SELECTED = 2


        /**
         * Same value that onShopDetail compares against as a literal when it sets "ChePin".
         */
        const val ORDER_TYPE_CAR_GOODS = 78
    }
}
