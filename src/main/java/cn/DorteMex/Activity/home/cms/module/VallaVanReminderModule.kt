/*
 * Shows at most one coupon reminder cell and keeps it up to date from both module configs and its
 * own network refresh. Config changes and refresh responses both go through setCmsModuleEntity.
 * That method hides the module on a null entity or empty items and skips an unchanged hash.
 * Otherwise it stores the ids, updates the tracker, shows the module and puts the first cell into
 * a single container. A refresh runs on onResume when the module is shown and has a container. It
 * also runs on the REFRESH_MODULE event while the host fragment is visible and resumed. The
 * refresh fetches this module by mModuleId and applies the first entity returned. Clicks navigate
 * and attach coupon tracking data.
 */
package cn.DorteMex.Activity.home.cms.module

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.scheduler.MainScheduler
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.CouponReminderCell
import cn.DorteMex.Activity.home.cms.view.CouponReminderItemView
import cn.DorteMex.domain.Response
import cn.DorteMex.util.TextUtil
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import app.exposure2.CmsPlaceListingExposeTracker
import app.util2.GsonUtils2
import app.imageutil.JsonUtils
import navigation.ActivityNavigator
import net.tsz.afinal.common.service.HomeService
import net.tsz.afinal.http.RetrofitManager
import org.json.JSONArray
import org.json.JSONObject
import cn.DorteMex.Activity.cms.base.CmsDataParser
import reflection.TypeHolder
import com.dortemex.ui.component.binding.CellRegistry
import app.home.HomeRequestBuilder
import schedulers.RxSchedulers
import home.popup.RequestIds
import vehicle.classes.PriviRaDetailLookup

class VallaVanReminderModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    /**
     * Built lazily by createOrUpdateSingleContainer; onResume also uses it being non-null as a
     * condition to refresh.
     */
    private var mMainContainer: BaseContainer? = null

    private var mModuleDataHash: String? = null

    /**
     * Mirrors the last setVisible call so onResume can tell whether the module is shown.
     */
    private var isVisible = false

    /**
     * Set from the last applied entity; while it is null or empty, refreshModuleData returns at
     * once.
     */
    private var mModuleId: String? = null

    /**
     * Read by the click handler; it comes from the config's request id or from the refresh
     * response header.
     */
    private var mRequestId: String? = ""

    private var trackId: String? = ""

    private var moduleExpose: CmsPlaceListingExposeTracker? = null

    private var isRefreshing = false

    override fun initModule(registry: CellRegistry) {
        // The module stays hidden until an entity with at least one item is applied.
        setVisible(false)
        setJsonDataParserParamKey(CmsDataParser())
        registry.registerCellType(
            CELL_TYPE,
            CouponReminderCell::class.java,
            CouponReminderItemView::class.java
        )
        moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.getPageUrl()).apply {
            pageInstanceId = dataCenter.getPageBundle().getString("pageInstanceId")
            priviRaId = dataCenter.getCarBundle().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
            requestId = RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, dataCenter)
        }
        addExposeSupport(moduleExpose)
        addClickSupport(ClickService { targetView, cell, position ->
            val info = HomeTrackInfo(cell.uri, cell.clickUrl, trackId)
            info.pageInstanceId = dataCenter.getPageBundle().getString("pageInstanceId")
            info.requestId = mRequestId
            info.isNRTU = true
            // For coupon cells, the track object holds the batch id as a one-element
            // couponGUIDList, plus businessLine and type. Any missing field is sent as "".
            if (cell is CouponReminderCell) {
                val couponInfo = cell.bindCouponInfo
                val trackObject = JSONObject().apply {
                    put("couponGUIDList", JSONArray().apply { put(couponInfo?.couponBatchId ?: "") })
                    put("businessLine", couponInfo?.couponBusinessName ?: "")
                    put("type", couponInfo?.materiaItemType ?: "")
                }
                info.trackObject = trackObject
            }
            ActivityNavigator.getInstance().navigate(mContext as Activity, info)
        })
        // The event payload is ignored; only the fragment's state decides whether to refresh.
        observeEventData(
            REFRESH_MODULE,
            String::class.java
        ) { _ ->
            if (fragment != null && !fragment.isHidden && fragment.isResumed) {
                refreshModuleData()
            }
        }
    }

    override fun onModuleConfigChanged(releaseAll: Boolean) {
        super.onModuleConfigChanged(releaseAll)
        (mModuleConfig as? CMSModuleEntity).apply {
            setCmsModuleEntity(this, RequestIds.getRequestIdOrEmpty(this, dataCenter))
        }
    }

    private fun setCmsModuleEntity(it: CMSModuleEntity?, requestId: String?) {
        // Clearing the hash here lets the next non-null entity be applied even if its hash matches
        // an earlier one.
        if (it == null) {
            setVisible(false)
            isVisible = false
            mModuleDataHash = null
            return
        }
        // An unchanged hash returns without touching visibility or ids.
        if (TextUtils.equals(it.hashCode, mModuleDataHash)) return

        val modularBeans = parseCellListFromJson(it.items, CELL_TYPE)
        // An empty item list hides the module and clears the stored hash, so the next non-empty
        // config is always applied.
        if (modularBeans.isEmpty()) {
            setVisible(false)
            isVisible = false
            mModuleDataHash = null
            return
        }
        mModuleDataHash = it.hashCode
        mModuleId = it.moduleId
        mRequestId = requestId
        trackId = it.trackId
        moduleExpose?.setTrackId(trackId)
        moduleExpose?.setRequestId(requestId)
        setVisible(true)
        isVisible = true
        // Only the first parsed cell is shown; with 3 items, items 2 and 3 are dropped. subList(0,
        // 1) cannot fail because an empty list returned earlier.
        createOrUpdateSingleContainer(it)?.updateCells(modularBeans.subList(0, 1))
    }

    /**
     * Returns the same container after the first call; its style is rebuilt from the entity on
     * every call.
     */
    private fun createOrUpdateSingleContainer(modular: CMSModuleEntity): BaseContainer? {
        val bottomMargin: Int = TextUtil.parseIntegerSafe(modular.bottomMargin)
        if (mMainContainer == null) {
            val singleConfig = BackgroundStyle.DefaultStyleBuilder()
                .color(modular.bgColor)
                .imageUrl(modular.bgImgUrl)
                .padding(12, 0, 12, 0)
                .margin(0, 0, 0, bottomMargin)
                .clipped(modular.isMonochromeMode)
                .build()
            val containerBuilder = BaseContainer.ContainerBuilder(
                "container-single",
                this, "" + modular.moduleTypeId
            ).setStyle(singleConfig)
            mMainContainer = containerBuilder.build().apply {
                addContainer(this, true)
            }
        } else {
            val config = BackgroundStyle.DefaultStyleBuilder()
                .color(modular.bgColor)
                .imageUrl(modular.bgImgUrl)
                .padding(12, 0, 12, 0)
                .margin(0, 0, 0, bottomMargin)
                .clipped(modular.isMonochromeMode)
                .build()
            mMainContainer?.setStyle(config)
        }
        return mMainContainer
    }

    @SuppressLint("AutoDispose", "CheckResult")
    private fun refreshModuleData() {
        // isRefreshing stops overlapping requests; it is cleared when the request succeeds or
        // fails.
        if (TextUtils.isEmpty(mModuleId) || isRefreshing) return
        isRefreshing = true
        // The request is built from the current car plus this module's id; the vehicle class from
        // the car bundle goes into a header.
        val carEntity = ModelsManager.getInstance().currentCar
        val paramsObject = HomeRequestBuilder.buildCmsListRequest(carEntity).apply {
            addModuleId(mModuleId)
        }
        val carLevelStr = PriviRaDetailLookup.toHeaderValue(
            dataCenter.getCarBundle().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))
        // The request runs on the io scheduler and the results arrive on the main thread, so the
        // fields change on the main thread. The error branch only clears isRefreshing and keeps
        // the shown content.
        RetrofitManager.getInstance(9)
            .createService(HomeService::class.java)
            .getHomeCmsModularList(carLevelStr, GsonUtils2.toRequestBody(paramsObject))
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread()).subscribe({
                isRefreshing = false
                var cmsModuleEntity: CMSModuleEntity? = null
                var requestId: String? = null
                // A null body leaves the entity null, which hides the module in
                // setCmsModuleEntity.
                if (it.body() != null) {
                    val type = object : TypeHolder<Response<HomePageCmsModularInfo?>?>() {}.type
                    val response: Response<HomePageCmsModularInfo>? =
                        JsonUtils.fromJsonType<Response<HomePageCmsModularInfo>>(
                            it.body()!!.string(),
                            type
                        )
                    // The "requestid" response header becomes both the entity's localRequestId and
                    // the module's request id.
                    requestId = it.headers().get("requestid")
                    val cmsModuleList = response?.data?.cmsModuleList
                    // Only the first entry of cmsList is used; an empty list gives null and hides
                    // the module.
                    cmsModuleEntity = cmsModuleList?.let { list ->
                        list.cmsList.firstOrNull()
                    }
                }
                cmsModuleEntity?.localRequestId = requestId
                // A response with the same hash as the shown entity changes nothing.
                setCmsModuleEntity(cmsModuleEntity, requestId)
            }, { isRefreshing = false })
    }

    override fun onResume() {
        super.onResume()
        // A module that is hidden, or was never built, is not refreshed on resume.
        if (mMainContainer != null && isVisible) {
            refreshModuleData()
        }
    }

    companion object {
        /**
         * The same key registers the cell type and parses the items, so both must match.
         */
        const val CELL_TYPE = "CouponReminderCell"
        /**
         * Event key that other code posts to ask this module to refetch its data.
         */
        const val REFRESH_MODULE = "refresh_module"
    }
}
