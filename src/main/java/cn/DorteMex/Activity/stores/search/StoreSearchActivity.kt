/*
 * Runs a store and service search screen. Typing non-blank text hides the history panel and asks
 * the presenter for suggestions, which come back through onSearchStoreKeyList into the suggestion
 * adapter. A keyboard submit, a suggestion or a history tag all end in onKeySelected. That method
 * tracks the event, moves the key to the front of a history list of at most 10 entries stored as
 * JSON in preferences, and routes to the shop search result page with a bundle. searchHistoryList
 * is shared by the activity, the tag adapter and the stored preference, so onCreate loads it
 * before initView builds the adapter from it.
 */
package cn.DorteMex.Activity.stores.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.search.bean.SearchLogEntity
import cn.DorteMex.Activity.stores.search.adapter.StoreSearchKeyAdapter
import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean
import cn.DorteMex.Activity.stores.search.bean.SearchKeyResult
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.PreferenceUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.widget.CommonAlertDialog
import cn.DorteMex.util.router.AppRouter
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.google.gson.Gson
import com.dortemex.android.models.ModelsManager


import org.json.JSONObject

import cn.DorteMex.Activity.stores.search.mvp.SearchStorePresenter
import cn.DorteMex.Activity.stores.search.mvp.SearchStoreView

import cn.DorteMex.Activity.stores.search.adapter.SearchHistoryTagAdapter

import cn.DorteMex.Activity.stores.search.callback.SearchKeyListener

import com.google.gson.reflect.TypeToken
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.view.tagflowlayout.TagFlowLayout
import com.core.android.widget.iconfont.IconFontTextView

/**
 * 门店服务搜索
 */
@Router(value = ["/shop/search"])
class StoreSearchActivity : BaseRxActivity(), SearchStoreView,
        SearchKeyListener {

    /**
     * Each view property is a getter that calls findViewById on every access, so none may be read
     * before setContentView in onCreate.
     */
    private val search_history: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.search_history)

    private val search_history_list: TagFlowLayout
        get() = findViewById<TagFlowLayout>(R.id.search_history_list)

    private val search_history_title: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.search_history_title)

    private val search_list: RecyclerView
        get() = findViewById<RecyclerView>(R.id.search_list)

    private val tv_history_clean: IconFontTextView
        get() = findViewById<IconFontTextView>(R.id.tv_history_clean)

    private val et_search: cn.DorteMex.widget.ClearEditText
        get() = findViewById<cn.DorteMex.widget.ClearEditText>(R.id.et_search)

    private val btn_back: View
        get() = findViewById<View>(R.id.btn_back)

    private val cancel_input: TextView
        get() = findViewById<TextView>(R.id.cancel_input)

    /**
     * Holds the keyword from the "keyword" extra at first, then the untrimmed text of each
     * non-blank edit.
     */
    private var key: String = ""
    /**
     * Assigned in initView; clearSearchHistory, saveSelectedKey and onKeyDeleted all use it, so
     * they must not run before initView.
     */
    private lateinit var tabAdapter: SearchHistoryTagAdapter

    private lateinit var searchKeyAdapter: StoreSearchKeyAdapter

    /**
     * Read in initIntentData and may stay null; its fields feed the tracking event and each
     * presenter.search call.
     */
    private var car: PriviRaDetailModel? = null

    private var presenter: SearchStorePresenter = SearchStorePresenter(this, this)


    companion object {

        // Preference key under which the history is kept as a JSON array of strings.
        const val searchStoreHistoryPreferenceKey = "storeSearchHistory"


    }

    /**
     * Newest first; saveSelectedKey keeps it at 10 entries or fewer, and initSearchKeyHistory may
     * replace the whole instance.
     */
    private var searchHistoryList: ArrayList<String> = ArrayList()

    /**
     * 清空搜索历史
     */
    private fun clearSearchHistory() {
        searchHistoryList.clear()
        tabAdapter.clearTags()
        // Writes "[]" rather than removing the entry, which initSearchKeyHistory later parses back
        // to an empty list.
        PreferenceUtil.setString(this, searchStoreHistoryPreferenceKey, Gson().toJson(searchHistoryList), PreferenceUtil.SP_KEY.SP_NAME)
        search_history_title.visibility = View.GONE
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the input method is active and the field is attached to a
        // window.
        if (imm.isActive) {
            et_search?.apply {
                if (this.windowToken != null) {
                    imm.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }


    private fun initIntentData() {
        car = ModelsManager.getInstance().getCurrentCar()
        // A missing extra becomes "", and initData treats that as nothing to prefill.
        key = intent.getStringExtra("keyword") ?: ""
    }


    /**
     * 初始化搜索历史
     */
    private fun initSearchKeyHistory() {
        val gson = Gson()
        val history = PreferenceUtil.getString(this, searchStoreHistoryPreferenceKey,
                "", PreferenceUtil.SP_KEY.SP_NAME)
        // An empty stored value keeps the default empty list; malformed JSON is reported and
        // replaced with a new empty list.
        if (!TextUtils.isEmpty(history)) {
            try {
                searchHistoryList = gson.fromJson(history,
                        object : TypeToken<ArrayList<String>>() {}.type)
            } catch (e: Exception) {
                DTReportAPI.reportException(e,null)
                searchHistoryList = ArrayList()
            }
        }
    }

    //打开键盘
    private fun requestFocuss() {
        val search_txt = et_search ?: return
        // Making the field focusable and requesting focus triggers the focus listener from
        // initView, which calls showKeyboard.
        search_txt.isFocusable = true
        search_txt.isFocusableInTouchMode = true
        //请求获得焦点
        search_txt.requestFocus()
        search_txt.findFocus()
    }

    /**
     * 存入搜索历史
     */
    private fun saveSelectedKey(selectKey: String) {
        val gson = Gson()
        // Removing before inserting at index 0 moves a repeated key to the front without
        // duplicating it, e.g. ["a","b","c"] with "b" becomes ["b","a","c"].
        searchHistoryList.remove(selectKey)
        searchHistoryList.add(0, selectKey)
        // Only one entry is added per call, so the size can reach at most 11 here; copying indices
        // 0..9 drops the oldest, last entry.
        if (searchHistoryList.size > 10) {
            val list = ArrayList<String>()
            for (i in 0..9) {
                list.add(searchHistoryList[i])
            }
            searchHistoryList.clear()
            searchHistoryList.addAll(list)
        }

        // If saving fails the error is reported, but the in-memory list keeps the change for this
        // session.
        try {
            PreferenceUtil.setString(this, searchStoreHistoryPreferenceKey, gson.toJson(searchHistoryList),
                    PreferenceUtil.SP_KEY.SP_NAME)
        } catch (e: Exception) {
            DTReportAPI.reportException(e,null)
        }

        tabAdapter.notifyDataSetChanged()
    }

    /**
     * Nothing is removed unless the user confirms in the dialog; cancel just dismisses it.
     */
    override fun onKeyDeleted(toDeletedKey: String?) {
        val builder = CommonAlertDialog.Builder(this)
        builder.style = 1
        builder.content = "确认删除该历史记录？"
        builder.cancelListener = CommonAlertDialog.CancelListener {
            it.dismiss()
        }
        builder.confirmListener = CommonAlertDialog.ConfirmListener {
            if (searchHistoryList != null && searchHistoryList!!.isNotEmpty()) {
                // TextUtils.equals also accepts a null toDeletedKey, and only the first matching
                // entry is removed.
                for (key in searchHistoryList) {
                    if (TextUtils.equals(toDeletedKey, key)) {
                        searchHistoryList.remove(key)
                        try {
                            PreferenceUtil.setString(this, searchStoreHistoryPreferenceKey,
                                    Gson().toJson(searchHistoryList),
                                    PreferenceUtil.SP_KEY.SP_NAME)
                        } catch (e: Exception) {
                            DTReportAPI.reportException(e,null)
                        }

                        // Breaking right after remove stops the for-each iterator from advancing
                        // over a modified list, which would throw ConcurrentModificationException.
                        break
                    }
                }
            }
            // The title is shown first and hidden again below if the deletion left the list empty.
            search_history_title.visibility = View.VISIBLE
            tabAdapter.setData(searchHistoryList)
            if (searchHistoryList == null || searchHistoryList!!.isEmpty()) {
                tabAdapter.clearTags()
                search_history_title.visibility = View.GONE
            }
        }
        builder.create().show()
    }

    /**
     * 神策关键词搜索埋点
     */
    private fun sensorSearchSubmit(key: String?, keySource: String, hotIndex: Int? = null) {
        try {
            val json = JSONObject()
            json.put("vehicleId", car?.vehicleID ?: "")
            json.put("carBrand", car?.brand ?: "")
            json.put("carSeries", car?.vehicleName ?: "")
            json.put("keyword", key)
            json.put("keyWordSource", keySource)
            // org.json drops a key whose value is null, so hotIndex is left out of the event when
            // no index was passed.
            json.put("hotIndex", hotIndex)
            json.put("tid", car?.tid ?: "")
            json.put("tireSpec", car?.peltaVikForSingle ?: "")
            // Any failure while building or sending the event is reported and logged, so the
            // search itself still goes ahead.
            EventTracker.getInstance().track2("shopSearchSubmit", json)
        } catch (e: Exception) {
            DTReportAPI.reportException(e,null)
            e.printStackTrace()
        }
    }

    override fun onKeySelected(key: String?, keySource: String, index: Int?) {
        // A null key skips everything, and an empty key returns before tracking, saving or
        // navigating.
        key?.apply {
            if (this.isEmpty()) {
                return
            }
            sensorSearchSubmit(this, keySource, index)

            // Only the history copy is cut to 20 characters; a 25-character key is saved as its
            // first 20, while the full key goes to tracking and the result page.
            val saveKey = if (this.length > 20) this.substring(0, 20) else this
            saveSelectedKey(saveKey)
            val bundle = Bundle()
            val entity = SearchLogEntity()
            entity.setKeyword(key)
            entity.itemIndex = index ?: 0
            // Sources other than these three leave keyWordSource at whatever SearchLogEntity holds
            // by default.
            when (keySource) {
                "suggest" -> entity.keyWordSource = "文字推荐"
                "input" -> entity.keyWordSource = "用户输入"
                "history" -> entity.keyWordSource = "历史搜索词"
            }
            bundle.putString("searchLogEntity", Gson().toJson(entity))
            bundle.putString("sourceKeyWord", entity.keyWordSource)
            bundle.putString("searchFrom", "SHOP_SEARCH")
            bundle.putString("searchType", "SHOP_SEARCH")
            bundle.putBoolean("forbidden-pre-request", true)
            bundle.putString("sourceElement", "shopList")
            bundle.putBoolean("exitWithoutAnim", true)
            bundle.putString("keyword", key)
            // Copies shopType, shopServiceId (0 when absent) and shopServiceType from the
            // launching intent, so the results keep the caller's shop filter.
            val shopType = intent.getStringExtra("shopType") ?: ""
            bundle.putString("shopType", shopType)
            bundle.putInt("shopServiceId", intent.getIntExtra("shopServiceId", 0))
            bundle.putString("shopServiceType", intent.getStringExtra("shopServiceType"))
            bundle.putString("sourceRefer", "/shop/search")
            AppRouter.openUrlWithListener(this@StoreSearchActivity, AppRouter.buildUrlWithBundle(bundle, FilterRouterAtivityEnums.shopSearchResult.format), null)
            // Passing 0 for both animations opens the result page with no transition.
            overridePendingTransition(0, 0)
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the activity finishes, while the field still has a window
        // token.
        hideKeyboard()
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_store_search_actvity)
        setStatusBar(0xFFFFFFFF.toInt())
        StatusBarUtil.applyStatusBarStyle(this)
        // History must load before initView, which hands searchHistoryList to the adapter and sets
        // the title from it; initData runs last because it needs both the views and key.
        initSearchKeyHistory()
        initView()
        initIntentData()
        initData()
        requestFocuss()
    }



    /**
     * setText fires the TextWatcher at once, which shows the suggestion list and calls
     * presenter.search; the next lines then hide that list again and show history if there is any,
     * so a prefilled screen opens on history.
     */
    fun initData() {
        if (key.isNotEmpty()) {
        et_search.setText(key)
        requestFocuss()
        search_list.visibility = View.GONE
        search_history.visibility = if (searchHistoryList.isNotEmpty()) View.VISIBLE else View.GONE
            }
    }

    fun initView() {
        btn_back.visibility = View.GONE
        et_search.hint = "输入门店名或服务名"
        tabAdapter = SearchHistoryTagAdapter(this@StoreSearchActivity, searchHistoryList, this)
        search_history_title.visibility = if (searchHistoryList.isNotEmpty()) View.VISIBLE else View.GONE
        search_history_list.adapter = tabAdapter
        // Keyboard visibility follows focus: gaining it shows the keyboard, losing it hides it.
        et_search.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard()
            } else {
                hideKeyboard()
            }
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that is only whitespace counts as empty and shows history; every non-blank
                // change sends a new search request.
                if (et_search?.text != null && et_search?.text!!.trim().isNotEmpty()) {
                    search_list.visibility = View.VISIBLE
                    search_history.visibility = View.GONE
                    key = cs.toString()
                    presenter.search(key,car)
                } else {
                    search_list.visibility = View.GONE
                    search_history.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(arg0: Editable?) {}
        })

        et_search.setOnEditorActionListener { _: TextView, actionId: Int, event: KeyEvent? ->
            when {
                // Responds to the IME search action or a hardware Enter; blank input clears the
                // field and returns false, so the event is not consumed.
                actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    if (!et_search.text.isNullOrEmpty() && !et_search.text?.trim().isNullOrEmpty()) {
                        onKeySelected(et_search.text.toString(),"input",null)
                        return@setOnEditorActionListener true
                    }
                    et_search.setText("")
                    return@setOnEditorActionListener false
                }
                else -> return@setOnEditorActionListener false
            }
        }
        search_list.layoutManager = LinearLayoutManager(this)
        searchKeyAdapter = StoreSearchKeyAdapter(this, this)
        search_list.adapter = searchKeyAdapter
        // Clearing all history also waits for confirmation in a dialog.
        tv_history_clean.setOnClickListener {
            val builder = CommonAlertDialog.Builder(this@StoreSearchActivity)
            builder.style = 1
            builder.content = "确定删除全部历史记录？"
            builder.cancelListener = CommonAlertDialog.CancelListener {
                it.dismiss()
            }
            builder.confirmListener = CommonAlertDialog.ConfirmListener {
                clearSearchHistory()
            }
            builder.create().show()
        }
        cancel_input.visibility = View.VISIBLE
        // The cancel button goes through onBackPressed, so the keyboard is hidden first.
        cancel_input.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showKeyboard() {
        // Shows the keyboard by setting the window's soft input mode rather than by calling
        // InputMethodManager.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads the car and keyword and reruns initData, which only changes the screen when the
        // keyword is non-empty.
        initIntentData()
        initData()
    }

    override fun onSearchStoreKeyList(result: KeyStoreSearchBean?, key: String) {
        // A null result or missing suggestions becomes an empty list; the key is passed along with
        // the suggestions to the adapter.
        val keyList: List<SearchKeyResult>? = result?.suggestItems
        searchKeyAdapter.setData(keyList?: emptyList(),key)
    }
}
