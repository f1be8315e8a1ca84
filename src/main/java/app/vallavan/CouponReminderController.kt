/*
 * Loads one CMS coupon module and shows or hides a bottom reminder strip inside rootParent.
 * bindModule turns the module's items into the cached CouponInfo list and records moduleId,
 * trackId, requestId and pageInstanceId. loadModule does nothing until bindModule has stored a
 * non-empty moduleId. Its response is handled on the main scheduler by handleModuleResponse, which
 * feeds bindModule again and re-shows the strip only if it was already visible. Each show or hide
 * posts a ToggleState on EventBus, and visibleFlag keeps the last decision so onVisibilityChanged
 * can restore it; closing sets a global flag that blocks later loads and shows.
 */
package app.vallavan

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.DorteMex.Activity.cms.entity.CMSCellMaterial
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.view.CouponReminderBottomItemView
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.home.CouponInfo
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.util.TextUtil

import com.google.gson.Gson
import com.dortemex.android.models.ModelsManager

import navigation.ActivityNavigator

import reflection.TypeHolder

import app.home.track.CouponTrackHelper

import home.popup.ToggleState

import app.home.HomeRequestBuilder
import app.cell.ExtraData
import app.imageutil.JsonUtils
import app.util2.GsonUtils2
import vehicle.classes.PriviRaDetailLookup

import org.greenrobot.eventbus.EventBus

import net.tsz.afinal.common.service.HomeService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import uithread.MainScheduler

import retrofit2.Response

import tracking.tool.ItemExposeHomeOneTimeTracker

import schedulers.RxSchedulers

/**
 * 券提醒条的加载与展示控制器。
 *
 * - [loadModule]：拉取券 module，经 [bindModule] 解析 items 并缓存
 * - [showReminder]：控制提醒条 View 的显隐
 */
class CouponReminderController(
    private val rootParent: ViewGroup,
    val fragment: Fragment?,
    var vehicleClass: String? = null
) {
    /**
     * Hash of the last module bound; bindModule compares against it to skip reparsing unchanged
     * content.
     */
    private var moduleHashCode: String? = null
    /**
     * Blocks overlapping loadModule calls; cleared by handleModuleResponse or by the request's
     * error callback.
     */
    private var requesting: Boolean = false
    /**
     * Set by suspend and consumed once by resume.
     */
    private var pendingLoad: Boolean = false
    /**
     * Null means nothing to show, and showReminder then hides. If every item is skipped as a
     * non-object, the list is empty but non-null and still counts as showable.
     */
    private var couponInfos: ArrayList<CouponInfo>? = null
    private var reminderView: CouponReminderBottomItemView? = null
    private var trackId: String? = ""
    /**
     * Only ever set to true or false here, and always read with == true.
     */
    private var visibleFlag: Boolean? = false
    private var requestId: String? = null
    private var pageInstanceId: String? = null
    private var moduleId: String? = null


    /**
     * 停止轮播并从父布局移除提醒条 View。
     */
    fun removeReminderView() {
        // Stops the banner loop before detaching. The field is cleared even when the view had no
        // parent, so the next showReminder creates a fresh view.
        reminderView?.let {
            it.stopBannerLoop()
            if (it.parent != null) {
                rootParent.removeView(reminderView)
            }
        }
        reminderView = null
    }

    // 标记待刷新，在 resume 时重新拉取
    fun suspend() {
        pendingLoad = true
    }

    /**
     * The flag is cleared before loading, so a second resume without another suspend does not
     * request again.
     */
    fun resume() {
        if (!pendingLoad) return
        pendingLoad = false
        loadModule()
    }

    /**
     * Visible with the strip already shown only re-posts ToggleState(true) and leaves the view
     * alone. Visible but not shown displays cached data if any, else posts false. Hidden while
     * shown goes through showReminder(false), which also removes the view and clears visibleFlag.
     */
    fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            if (visibleFlag == true) {
                EventBus.getDefault().post(ToggleState(true))
            } else {
                if (couponInfos != null) {
                    showReminder(true)
                } else {
                    EventBus.getDefault().post(ToggleState(false))
                }
            }
        } else {
            if (visibleFlag == true) {
                showReminder(false)
            } else {
                EventBus.getDefault().post(ToggleState(false))
            }
        }
    }

    @SuppressLint("AutoDispose", "CheckResult")
    private fun loadModule() {
        // Returns before setting requesting, so a closed reminder or a missing moduleId never
        // leaves the guard stuck.
        if (AppGlobals.couponReminderClosed || TextUtils.isEmpty(moduleId)) return
        if (requesting) return
        requesting = true

        val car = ModelsManager.getInstance().getCurrentCar()
        // The request is built for the current car and narrowed to this controller's single
        // moduleId.
        val request = HomeRequestBuilder.buildCmsListRequest(car)
        request.addModuleId(moduleId)

        // On error only the guard is reset; the cached coupons and any shown view stay as they
        // were.
        RetrofitManager.getInstance(9)
            .createService(HomeService::class.java)
            .getHomeCmsModularList(PriviRaDetailLookup.toHeaderValue(vehicleClass), GsonUtils2.toRequestBody(request))
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.main())
            .subscribe({ t -> handleModuleResponse(t) }, { requesting = false })
    }

    /**
     * Bind the parsed module into controller cache when the module content actually changed.
     *
     * @return true 表示 module 内容发生变化并已绑定，需要调用方重新展示提醒条；
     *         false 表示 hashCode 未变，缓存保持原值，调用方按无变化处理即可。
     */
    fun bindModule(module: CMSModuleEntity?, requestId: String?, pageInstanceId: String? = null): Boolean {
        // hashCode 未变时不重复解析
        val hashcode = module?.hashCode
        // TextUtils.equals treats two nulls as equal. Binding hash "a" then "a" returns false, "a"
        // then "b" returns true, and a null module after a null-hash module also returns false.
        if (TextUtils.equals(moduleHashCode, hashcode)) {
            return false
        }

        // These fields are replaced before items are checked, so even an empty module overwrites
        // trackId and moduleId. A null moduleId then stops loadModule. pageInstanceId changes only
        // when a non-null value is passed.
        moduleHashCode = hashcode
        this.requestId = requestId
        pageInstanceId?.let { this.pageInstanceId = it }
        trackId = module?.trackId
        moduleId = module?.moduleId

        val list = module?.items
        // Still returns true. In handleModuleResponse, showReminder(true) then meets a null list
        // and hides the strip.
        if (list == null || list.size() == 0) {
            couponInfos = null
            return true
        }
        couponInfos = ArrayList()
        for (i in 0 until list.size()) {
            val item = list[i]
            // Non-object entries are skipped, but index keeps the raw position i. For items [obj,
            // "x", obj] the stored indexes are 0 and 2.
            if (item.isJsonObject) {
                val wrapper = ExtraData(item.asJsonObject)
                val mainText = wrapper.getString("mainText")
                val buttonType = wrapper.getString("buttonType")
                val buttonDesc = wrapper.getString("buttonDesc")
                val materiaItemType = wrapper.getString("materialItemType")
                val foregroundImageUrl = wrapper.getString("foregroundImageUrl")
                val backgroundImageUrl = wrapper.getString("backgroundImageUrl")
                // Starts from the nested couponInfo object, or from a blank CouponInfo when there
                // is none. The top-level fields below then overwrite the same properties.
                val couponInfo: CouponInfo = wrapper.getJsonObject("couponInfo")?.let {
                    return@let Gson().fromJson(it, CouponInfo::class.java)
                } ?: CouponInfo()
                couponInfo.iconUrl = foregroundImageUrl
                couponInfo.mainTitle = mainText
                couponInfo.buttonType = buttonType
                couponInfo.buttonDesc = buttonDesc
                couponInfo.materiaItemType = materiaItemType
                couponInfo.bgImage = backgroundImageUrl
                couponInfo.uri = wrapper.getString("uri")

                // A null material leaves clickUrl and isJump untouched.
                val material = Gson().fromJson(wrapper.getJsonObject("itemMaterials"), CMSCellMaterial::class.java)
                material?.let {
                    couponInfo.clickUrl = it.link
                    couponInfo.isJump = it.isJumpEnabled
                }

                couponInfo.checkTitleSpan()
                couponInfo.index = i
                couponInfos?.add(couponInfo)
            }
        }
        return true
    }

    /**
     * Shows only when the reminder isn't globally closed, show is requested and a list is cached.
     * Every other case clears the flag, posts false and removes the view. The view is created and
     * added once, then only gets new data. couponInfos was checked non-null in the condition.
     */
    fun showReminder(show: Boolean) {
        if (!AppGlobals.couponReminderClosed && show && couponInfos != null) {
            visibleFlag = true
            EventBus.getDefault().post(ToggleState(true))
            if (reminderView == null) {
                reminderView = CouponReminderBottomItemView(rootParent.context).also {
                    rootParent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
            reminderView?.setDataList(couponInfos!!, listener)
        } else {
            visibleFlag = false
            EventBus.getDefault().post(ToggleState(false))
            removeReminderView()
        }
    }

    /**
     * Handed to the view on every setDataList call; its callbacks read the controller's current
     * track fields, not those from when the view was created.
     */
    private val listener = object : CouponListener {

        // 曝光
        override fun onCouponExposed(couponInfo: CouponInfo?) {
            couponInfo?.let { reportExposure(it) }
        }

        // 跳转
        override fun onCouponClicked(couponInfo: CouponInfo?) {
            // Click tracking carries batch id, business line, type and the button click area, with
            // empty strings for missing values. Navigation uses the fragment's activity, which is
            // null when there is no fragment.
            val info = HomeTrackInfo(couponInfo?.uri, couponInfo?.clickUrl, trackId)
            info.pageInstanceId = pageInstanceId
            info.requestId = requestId
            info.isNRTU = true;

            val trackObject = JSONObject()
            trackObject.put("couponGUIDList", JSONArray().put(couponInfo?.couponBatchId ?: ""))
            trackObject.put("businessLine", couponInfo?.couponBusinessName ?: "")
            trackObject.put("type", couponInfo?.materiaItemType ?: "")
            trackObject.put("clickArea", "按钮")
            info.trackObject = trackObject

            ActivityNavigator.getInstance().navigateTo(fragment?.activity, info)
        }

        // 刷新
        override fun onRefresh() {
            // Refresh requests only while the fragment is resumed and not hidden.
            if (fragment != null && !fragment.isHidden && fragment.isResumed) {
                loadModule()
            }
        }

        // 关闭
        override fun onCouponClosed(couponInfo: CouponInfo?) {
            // Builds the same track payload as a click but marks the close area and reports it
            // through CouponTrackHelper instead of navigating.
            val info = HomeTrackInfo(couponInfo?.uri, couponInfo?.clickUrl, trackId)
            info.pageInstanceId = pageInstanceId
            info.requestId = requestId
            info.isNRTU = true

            val trackObject = JSONObject()
            trackObject.put("couponGUIDList", JSONArray().put(couponInfo?.couponBatchId ?: ""))
            trackObject.put("businessLine", couponInfo?.couponBusinessName ?: "")
            trackObject.put("type", couponInfo?.materiaItemType ?: "")
            trackObject.put("clickArea", "关闭")
            info.trackObject = trackObject
            CouponTrackHelper.trackHomeEntryClick(info)

            // The global flag is set first so that this hide and any later loadModule or
            // showReminder are blocked. Binding null clears the list, trackId and moduleId when
            // the stored hash was non-null, and passing pageInstanceId back keeps it.
            AppGlobals.couponReminderClosed = true
            bindModule(null, null, pageInstanceId)
            showReminder(false)
        }
    }

    /**
     * Builds a single-coupon placeListing exposure event. The data source is "net" or "cache"
     * according to the home exposure tracker.
     */
    fun reportExposure(couponInfo: CouponInfo) {
        val listStyle = if (ItemExposeHomeOneTimeTracker.isExposeHomeNet) "net" else "cache"
        try {
            val items = JSONArray()
            val exts = JSONArray()
            val dataSources = JSONArray()
            val itemIndexes = JSONArray()
            val clickUrlList = JSONArray()
            val pidList = JSONArray()
            val batchList = JSONArray()

            val batchId = TextUtil.nullToEmpty(couponInfo.couponBatchId)
            val businessName = TextUtil.nullToEmpty(couponInfo.couponBusinessName)
            val materiaItemType = TextUtil.nullToEmpty(couponInfo.materiaItemType)

            batchList.put(batchId)
            dataSources.put(listStyle)
            items.put(couponInfo.uri)
            itemIndexes.put(couponInfo.index.toString())
            clickUrlList.put(TextUtil.nullToEmpty(couponInfo.clickUrl))

            val jsonobject = JSONObject()
            jsonobject.put("isNRTU", true);

            if (!TextUtil.isBlankText(trackId)) {
                // With trackId "abc" this records "abc.placeListing"; a blank trackId omits the
                // key.
                jsonobject.put("track_id", "$trackId.placeListing")
            }
            jsonobject.put("pageUrl", "/home")
            if (pidList.length() > 0) {
                jsonobject.put("pidList", pidList)
            }
            jsonobject.put("items", items)
            jsonobject.put("itemCount", items.length())
            jsonobject.put("itemIndexs", itemIndexes)
            jsonobject.put("clickUrlList", clickUrlList)

            val currentCar: PriviRaDetailModel? = ModelsManager.getInstance().getCurrentCar()
            if (currentCar != null) {
                jsonobject.put("vehicleId", TextUtil.nullToEmpty(currentCar.getVehicleID()))
                jsonobject.put("tid", TextUtil.nullToEmpty(currentCar.getTID()))
            }

            jsonobject.put("listStyle", ItemExposeHomeOneTimeTracker.exposeHomeStyle)
            jsonobject.put("dataSources", dataSources)
            // Valid when home data came from the network or was flagged valid.
            jsonobject.put("isValid", ItemExposeHomeOneTimeTracker.isExposeHomeNet || ItemExposeHomeOneTimeTracker.isHomeDataValid)
            if (exts.length() > 0) {
                jsonobject.put("exts", exts)
            }
            if (requestId?.isNotEmpty() == true) {
                jsonobject.put("request_id", requestId)
            }
            if (pageInstanceId?.isNotEmpty() == true) {
                jsonobject.put("pageInstanceId", pageInstanceId)
            }
            if (batchList.length() > 0) {
                // batchList always holds one entry, empty if there is no batch id, so this key is
                // always written.
                jsonobject.put("couponGUIDList", batchList)
            }
            if (businessName.isNotEmpty()) {
                jsonobject.put("businessLine", businessName)
            }
            if (materiaItemType.isNotEmpty()) {
                jsonobject.put("type", materiaItemType)
            }
            EventTracker.getInstance().track2("placeListing", jsonobject)
        } catch (e: JSONException) {
            // A JSON failure is reported and the event is dropped.
            DTReportAPI.s(e, null)
            e.message
        }
    }

    private fun handleModuleResponse(responseBodyResponse: Response<ResponseBody>) {
        // Cleared first, before parsing the body.
        requesting = false
        var requestId: String? = null
        val cmsModuleEntity: CMSModuleEntity? = responseBodyResponse.body()?.let {
            val type1 = object : TypeHolder<cn.DorteMex.domain.Response<HomePageCmsModularInfo?>?>() {}.type
            // Parses the body into the app's Response wrapper of HomePageCmsModularInfo. The
            // request id comes from the "requestid" header.
            val responseBody = JsonUtils.fromJsonType(responseBodyResponse.body()!!.string(), type1) as cn.DorteMex.domain.Response<HomePageCmsModularInfo>?
            requestId = responseBodyResponse.headers()["requestid"]
            // Takes the first entry of otherList; a missing body, data or an empty list gives a
            // null module, which bindModule treats as empty.
            responseBody?.data?.cmsModuleList?.let { moduleList -> moduleList.otherList.getOrNull(0) }
        }
        cmsModuleEntity?.localRequestId = requestId
        val changed = bindModule(cmsModuleEntity, requestId, pageInstanceId)
        // Re-shows only after a real change while the strip is marked visible, so a hidden strip
        // is not brought back by a background load.
        if (changed && visibleFlag == true) showReminder(true)
    }

    /**
     * Implemented by listener and passed to the reminder view through setDataList.
     */
    interface CouponListener {
        fun onCouponExposed(couponInfo: CouponInfo?)
        fun onCouponClicked(couponInfo: CouponInfo?)
        fun onRefresh()
        fun onCouponClosed(couponInfo: CouponInfo?)
    }
}
