/*
 * Shows a recommendation feed as one title cell above a waterfall container of cells. Responses
 * arrive on the "HomeGULFEED_BEAN_RESULT" live data, and each item is stamped with request
 * metadata. While not downgraded, the items go to React Native as an event, and cells are built
 * only when React Native sends back that page's item heights; once downgraded, cells are built at
 * once. Scrolling records visible cells and the furthest visible index, and later requests send
 * these as exposure data. A React Native cell error switches to native card views until the module
 * config changes; initModule must run first because it creates the containers, observers and
 * view-model settings.
 */
package cn.DorteMex.Activity.dradeRex.module

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.lego.rn.RNCell
import cn.DorteMex.Activity.Base.lego.rn.module.BaseRNModule
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULTitleView
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.dradeRex.bean.APIExposureData
import cn.DorteMex.Activity.dradeRex.bean.APIExposureItem
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import cn.DorteMex.Activity.dradeRex.bean.DradeRexResponse
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.Activity.dradeRex.view.GulAdCardView
import cn.DorteMex.Activity.dradeRex.view.GulPostsCardView
import cn.DorteMex.Activity.dradeRex.view.GulProductCardView
import cn.DorteMex.Activity.dradeRex.view.GulServiceCardView
import cn.DorteMex.Activity.dradeRex.vm.DradeRexViewModel
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType
import cn.DorteMex.domain.home.PreviewInfoReq
import cn.DorteMex.rn.RNReportUtils
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.ui.ApiConfigManager
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.util.StringUtil
import cn.dortemex.util.Util
import cn.dortemex.util.DisplayUtil

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.rn.bridge.JSMessageManager
import com.dortemex.rn.engine.RNEnvMonitor
import com.dortemex.rn.utils.RNEventEmitterUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.helper.GuessULikeView as ModuleLoadSupport
import com.dortemex.ui.component.helper.LoadCallback as LoadMoreListener
import com.dortemex.ui.component.support.ClickService

import app.ui.layout.WaterFallContainer

import style.ContainerStyler

import tracking.tool.ItemExposeHomeOneTimeTracker

import com.dortemex.ui.component.json.ParserKeys
import app.cell.ExtraData

import app.imageutil.JsonUtils
import app.router3.Router2
import home.popup.RequestIds
import app.draderex.DradeRexTracker
import com.dortemex.ui.component.binding.CellRegistry
import repository.GuessYouLikeRepository
import vehicle.classes.PriviRaDetailLookup
import callback.LayoutCallback

class DradeRexRnModule(
        context: Context?,
        bridge: ModuleBridge,
        config: ModuleConfig
) : BaseRNModule(context, bridge, config), LoadMoreListener {
    /**
     * Cells seen on screen since the last fresh request, in first-seen order and each held once; a
     * click-driven request sends them as its exposure list.
     */
    private val showCellList: MutableList<BaseCell<*, *>> = mutableListOf()
    /**
     * Every cell delivered for the current feed, in page order; it is cleared on page one, cut
     * back after a click refresh, and sent as the exposure list on load-more.
     */
    private var allCellList: MutableList<BaseCell<*, *>> = mutableListOf()

    /**
     * Highest container index seen visible so far; -1 means none yet.
     */
    private var lastShowPosition = -1
    /**
     * Snapshot of lastShowPosition taken when a click triggers a request; the next page cuts the
     * list to this index plus one and then clears it back to -1.
     */
    private var clickForLastShowPosition = -1

    /**
     * Pages sent to React Native, keyed by page index, waiting for their item heights before cells
     * are built.
     */
    private  val responseMap: SparseArray<DradeRexResponse> by lazy { SparseArray() }
    /**
     * Taken only from page-one responses; clicks from React Native trigger requests only while it
     * is true.
     */
    private var useFeed: Boolean? = false
    private var useHighlyOptimized: Boolean? = false
    private var pageInstanceId: String? = null
    /**
     * Set on the first React Native cell error and cleared on module config change; while true,
     * responses are turned into cells directly.
     */
    private var downgrade: Boolean = false
    /**
     * Captured from the first scroll event; getShowItems does nothing until it is set.
     */
    private var layoutManager: VirtualLayoutManager? = null
    private var previewInfo: PreviewInfoReq? = null

    private val moduleExpose by lazy { DradeRexTracker(this, pageUrl) }
    /**
     * The module is passed in as the load callback, so load-more calls come back through reqLoad;
     * the view model gets the same instance.
     */
    private val loadSupport by lazy { ModuleLoadSupport(this, 6) }
    /**
     * Created on first use; initModule sets its pageUrl and vehicleClass before registerEvent
     * starts any request.
     */
    private val dradeRexViewModel by lazy { DradeRexViewModel(application, GuessYouLikeRepository(application), dataCenter, loadSupport) }


    private var pageUrl: String? = null
    private var vehicleClass: String? = null
    private var titleContainer: BaseContainer? = null
    private var mContainer: BaseContainer? = null
    //region 方法集合

    private fun onScrollShowItems(container: BaseContainer) {
        container.setCallback(object : LayoutCallback {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, orientation: Int) {
                // Stored only once, and only when the RecyclerView uses a VirtualLayoutManager.
                if (layoutManager == null && recyclerView.layoutManager is VirtualLayoutManager) {
                    layoutManager = recyclerView.layoutManager as VirtualLayoutManager
                }
                getShowItems()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            }
        })
    }

    /**
     * Walks the adapter positions from first to last visible, and for each one inside mContainer
     * whose view is shown with nonzero height, records its cell in showCellList and raises
     * lastShowPosition. Also called from onResume so that cells are counted without a scroll.
     */
    fun getShowItems() {
        val layoutManager = layoutManager ?: return
        val startPosition = layoutManager.findFirstVisibleItemPosition()
        var endPosition = layoutManager.findLastVisibleItemPosition()
        for (containerPosition in startPosition..endPosition) {
            val container = mContainer
            if (container != null && container.isPositionInRange(containerPosition)) {
                val itemView = layoutManager.findViewByPosition(containerPosition)
                if (itemView?.isShown == true && itemView.height > 0) {
                    // 末尾两项可见高度不足 52dp 时不计入
                    if (containerPosition > endPosition - 2) {
                        // Example: with positions 10 to 15 visible, only 14 and 15 are measured,
                        // and either is skipped if less than 52dp of it shows.
                        val rect = Rect()
                        itemView.getLocalVisibleRect(rect)
                        if (rect.height() < DisplayUtil.dpToPx(TuHuApplication.getInstance(), 52f)) {
                            continue
                        }
                    }
                    val cell = container.getCellAt(containerPosition)
                    cell?.run {
                        // Index inside the container rather than the adapter position, so
                        // lastShowPosition lines up with allCellList indexes.
                        val position = container.indexOf(this)
                        if (position > lastShowPosition) {
                            lastShowPosition = position
                        }
                        // A linear scan keeps each cell once, however many scroll events see it.
                        if (!showCellList.contains(this)) {
                            showCellList.add(this)
                            logI("showCellList.add:${showCellList.size} position:$containerPosition containerPosition:$position")
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty; the tracking lists are reset in reqData and in the init_response observer
     * instead.
     */
    override fun resetCellData(containerId: String?) {
    }

    /**
     * REFRESH_LIST is observed in registerEvent and becomes a fresh first-page request.
     */
    override fun rnEnvChangeRetry() {
        postLiveData("REFRESH_LIST", Boolean::class.java, true)
    }

    /**
     * Parses recommendList into cells; page index one, zero or null replaces both the container
     * contents and allCellList, while later pages are appended. Then it gives the tracker the list
     * style and rank id.
     */
    private fun processRecommendFeedList(response: DradeRexResponse) {
        if (response.recommendList == null || !response.recommendList!!.isJsonArray || response.recommendList!!.asJsonArray.size() == 0) {
            return
        }

        val baseCells = parseCellListFromJson(response.recommendList!!.asJsonArray, null) as MutableList<BaseCell<*, *>>
        if ((response.pageIndex ?: 0) <= 1) {
            allCellList.clear()
            mContainer?.updateCells(baseCells)
        } else {
            mContainer?.addCells(baseCells)
        }
        allCellList.addAll(baseCells)
        // On "/home" the shared tracker style is used; elsewhere the style is 3 when the vehicle
        // class maps to an electric car and 1 otherwise.
        val exposeHomeStyle = if (TextUtils.equals(pageUrl, "/home")) {
            ItemExposeHomeOneTimeTracker.exposeHomeStyle
        } else {
            val car = ModelsManager.getInstance().getCarById(vehicleClass)
            if (car != null && car.isElectricCar()) 3 else 1
        }
        //设置参数
        moduleExpose.apply {
            listStyle = exposeHomeStyle
            algorithmRankId = response.rankId ?: ""
        }
    }

    override fun diffRnConfigChanged(): Boolean {
        // React Native config changes are compared only while the module is not downgraded.
        return !downgrade
    }

    private fun registerEvent() {
        observeEventData("HomeGULGUL_FORCE_REFRESHED", Boolean::class.java) {
            upLoadExposeList()
            logI("GUL_FORCE_REFRESHED ")
        }

        // Main response path: it tags items, trims the list after a click, and then either sends
        // the page to React Native or builds cells right away.
        observeLiveData("HomeGULFEED_BEAN_RESULT", DradeRexResponse::class.java) { response ->
            setVisible(true)
            // A null pageIndex is not page one, so the feed flags keep their earlier values.
            val isInitReq = response != null &&
                    response.pageIndex == 1
            if (isInitReq) {
                useFeed = response.useFeed
                useHighlyOptimized = response.useHighlyOptimized
            }
            if (response?.recommendList != null
                    && response.recommendList!!.isJsonArray
                    && !response.recommendList!!.asJsonArray.isEmpty()) {
                val recommendFeedJsonArray = response.recommendList!!.asJsonArray
               val exposeHomeStyle = if (TextUtils.equals(pageUrl, "/home")) {
                    ItemExposeHomeOneTimeTracker.exposeHomeStyle
                } else {
                    val car = ModelsManager.getInstance().getCarById(vehicleClass)
                    if (car != null && car.isElectricCar()) 3 else 1
                }
                // The stamped fields become each cell's extra data, and the same JSON is what
                // React Native receives; each item also gets a unique click id built from its
                // elementType.
                recommendFeedJsonArray.forEach { jsonElement ->
                    if (jsonElement.isJsonObject) {
                        jsonElement.asJsonObject.addProperty("algorithmRankId", response.rankId
                                ?: "")
                        jsonElement.asJsonObject.addProperty("listStyle", exposeHomeStyle)
                        jsonElement.asJsonObject.addProperty("request_id", response.localRequestId)
                        jsonElement.asJsonObject.addProperty("localRequestId", response.localRequestId)
                        jsonElement.asJsonObject.addProperty("pageInstanceId", pageInstanceId)
                        jsonElement.asJsonObject.addProperty("useHighlyOptimized", useHighlyOptimized)
                        jsonElement.asJsonObject.addProperty(PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass)

                        val elementType = ExtraData(jsonElement.asJsonObject).getString("elementType")
                        jsonElement.asJsonObject.addProperty("clickInstanceId", Util.generateUniqueName(StringUtil.nullToEmpty(elementType)))
                    }
                }

                // A first page drops all pages still waiting for heights.
                if ((response.pageIndex ?: 0) <= 1) {
                    responseMap.clear()
                } else {
                    // Example: with the snapshot at 5 and 20 cells both in the container and in
                    // allCellList, indexes 0 to 5 (six cells) are kept, and the new page is
                    // appended after them. A snapshot of 0 trims nothing.
                    if (clickForLastShowPosition > 0 && mContainer!!.getItemCount() > clickForLastShowPosition
                            && allCellList.size > clickForLastShowPosition) {
                        val result = allCellList.subList(0, clickForLastShowPosition + 1)
                        mContainer!!.updateCells(result)
                        allCellList = result;
                    }
                }
                clickForLastShowPosition = -1
                val pageIndex = response.pageIndex?.toInt()
                // The page map sent to React Native carries pageHash as its pageInstanceId; the
                // response is kept until the heights event for that page index comes back.
                if (pageIndex != null && !downgrade) {
                    logI("FEED_BEAN_RESULT:sendEvent")
                    val writableNativeMap = WritableNativeMap()
                    val writableNativeArray = WritableNativeArray()
                    recommendFeedJsonArray.forEach { jsonElement ->
                        writableNativeArray.pushString(JsonUtils.toJson(jsonElement))
                    }
                    writableNativeMap.putArray("data", writableNativeArray)
                    writableNativeMap.putInt("pageIndex", pageIndex)
                    writableNativeMap.putString("pageInstanceId", pageHash)
                    RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().reactContext, "DradeRexDataListene", writableNativeMap)
                    responseMap.put(pageIndex, response)
                } else {
                    logI("FEED_BEAN_RESULT:processRecommendFeedList")
                    processRecommendFeedList(response)
                }

            } else {
                // An empty or missing list still uses up the click snapshot.
                clickForLastShowPosition = -1
            }
        }

        // React Native replies with JSON holding pageIndex and heights. Heights are applied only
        // when their count matches the item count, but cells are built either way, and page one
        // also sets the A/B test list.
        observeEventData("sendDradeRexCellHeightListene", String::class.java) { listJson ->
            logI("sendDradeRexCellHeightListene")
            if (TextUtils.isEmpty(listJson)) return@observeEventData
            val extra = ExtraData(listJson)
            val pageIndex: Int = extra.getInt("pageIndex", -1)
            if (pageIndex == -1) return@observeEventData
            val array = extra.getJsonArray("heights")
            val response = responseMap.get(pageIndex)
            if (response?.recommendList == null || !response.recommendList!!.isJsonArray
                    || response.recommendList!!.asJsonArray.isEmpty()) return@observeEventData
            val recommendFeedJsonArray = response.recommendList!!.asJsonArray
            // Example: 10 items with 9 heights means no itemHeight is set, and the page is still
            // turned into cells.
            if (array != null && array.size() == recommendFeedJsonArray.size()) {
                recommendFeedJsonArray.forEachIndexed { index, jsonElement ->
                    if (jsonElement.isJsonObject) {
                        jsonElement.asJsonObject.addProperty("itemHeight", array[index].asInt)
                    }
                }
            }
            processRecommendFeedList(response)
            if (response.pageIndex == 1) {
                moduleExpose.setAbTestList(response.gylAbTestInfos)
            }
        }
        // Fresh request that reuses the last preview info, so a preview stays in effect across
        // refreshes.
        observeLiveData("REFRESH_LIST", Boolean::class.java) {
            reqData(false, previewInfo)
            logI("REFRESH_LIST")
        }

        // Stored preview info is reused by later refreshes and by load-more.
        observeLiveData("REFRESH_LIST_PREVIEW", PreviewInfoReq::class.java) { previewInfo ->
            this.previewInfo = previewInfo
            reqData(false, previewInfo)
        }

        // Resets visibility tracking before handing the response to the view model, along with the
        // request id resolved from the CMS config.
        observeLiveData("init_response", DradeRexResponse::class.java) { response ->
            showCellList.clear()
            lastShowPosition = -1
            clickForLastShowPosition = -1

            dradeRexViewModel.setDradeRexResponse(
                    response, RequestIds.getRequestId(mModuleConfig as? CMSModuleEntity, dataCenter),
                    true
            )
        }

        // A click inside the React Native feed sends a load-more request with the clicked item as
        // the click element, so the next page is placed after the furthest visible cell.
        JSMessageManager.getInstance().observe(this, "dradeRexItemClick") { data ->
            if (useFeed == true) {
                val dataStr: String = data as? String ?: return@observe
                if (dataStr.isBlank()) return@observe
                val item = JsonUtils.fromJson(dataStr, APIExposureItem::class.java)
                if (item != null) {
                    val exposeData = APIExposureData()
                    exposeData.clickElementList = listOf<APIExposureItem>(item)
                    reqData(true, exposeData)
                }
            }
        }
    }

    /**
     * Sets elementType as the cell-type key, reads the page arguments, builds the title container,
     * registers native cell types, creates the waterfall container only if it is missing, then
     * wires click, exposure and load-more support and the view model. registerEvent comes last, so
     * observers see the fields already set.
     */
    override fun initModule(registry: CellRegistry) {
        val jsonKeyConfig = ParserKeys()
        jsonKeyConfig.setCellType("elementType")
        setJsonDataParserParamKey(jsonKeyConfig)

        pageInstanceId = dataCenter.getArguments().getString("pageInstanceId")

        pageUrl = dataCenter.pageUrl
        vehicleClass = dataCenter.getGlobalParams().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)

        // The title cell only carries pageUrl and is registered as a cell that produces no
        // exposure.
        registry.registerCellType("title", JsonBaseCell.NoExposeBaseCell::class.java, GULTitleView::class.java)
        titleContainer = BaseContainer.Builder("container-single", this, "1").build()
        val moduleJson = JsonObject().apply {
            addProperty("pageUrl", pageUrl)
        }
        val moduleCell = parseCellFromJson(moduleJson, "title")
        titleContainer?.updateCells(listOf(moduleCell))
        addContainer(titleContainer, true)
        registerCellType(registry)
        // Global 12 also serves as the waterfall's left and right margin, here and in
        // onModuleConfigChanged.
        AppGlobals.gridSpan = 12
        if (mContainer == null) {
            val containerBuilder = BaseContainer.Builder("container-waterFall", this, "1")
            val gridSpan = AppGlobals.gridSpan
            containerBuilder.setStyle(
                    WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder()
                            .setGap(8)
                            .setMargin(gridSpan, 0, gridSpan, 0)
                            .setPadding(0, 0, 0, 0)
                            .build()
            )
            mContainer = containerBuilder.build()
            addContainer(mContainer, true)
            onScrollShowItems(mContainer!!)
        }

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, viewType: Int) {

                if(cell is DradeRexCell){

                    // View type 1 opens the station detail URL, 2 opens the beauty shop URL, and
                    // any other uses clickUrl; a missing URL becomes an empty string.
                    val jumUrl = when(viewType){
                        1 -> {
                            cell.feedBean?.elementInfo?.stationDetailUrl ?: ""
                        }
                        2 -> {
                            cell.feedBean?.elementInfo?.beautyShopJumpUrl ?: ""
                        }
                        else ->{
                            cell.clickUrl
                        }
                    }
                    Router2.fromUrl(jumUrl).start(mContext)
                }else if(cell is RNCell){
                    // For React Native cells, the jump URL is read by parsing the cell's data as
                    // ElementInfoModel.
                    Router2.fromUrl(JsonUtils.fromJson(cell.t.toString(), ElementInfoModel::class.java)?.elementInfo?.jumpUrl)
                            .start(mContext)
                }

            }
        })
        addExposeSupport(moduleExpose.apply {
            // The tracker gets the page instance id before it is registered.
            pageInstanceId = this@DradeRexRnModule.pageInstanceId
        })
        addLoadMoreSupport(loadSupport.apply {
            // Load-more while scrolling is on only when the config value is "1"; the default "0"
            // leaves it off.
            setLoadMoreEnabled(TextUtils.equals("1", ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.GUESS_LIKE_LOAD_MORE_SCROLLING, "0")))
        })

        dradeRexViewModel.apply {
            // The view model gets a request type derived from the page URL, or an empty string
            // when there is no page URL.
            this.pageUrl = if (!TextUtils.isEmpty(this@DradeRexRnModule.pageUrl)) {
                UserRecommendPageType.getReqTypeByPageUrl(this@DradeRexRnModule.pageUrl)
            } else {
                ""
            }
            this.vehicleClass = this@DradeRexRnModule.vehicleClass
        }

        registerEvent()
    }


    override fun onResume() {
        super.onResume()
        getShowItems()
    }

    /**
     * Load-more from loadSupport; the stored preview info is passed along, and allCellList becomes
     * the exposure list.
     */
    override fun reqLoad(token: Int, position: Int) {
        reqData(true, previewInfo)
        logI("加载更多: ")
    }

    /**
     * Forwards the load-more state from loadSupport to the module's footer.
     */
    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus) {
        setLoadMoreStatus(status)
    }

    /**
     * Acts only on the first error: it registers native card views, clears the feed and requests
     * page one again. If no CellRegistry service exists, downgrade still stays true but nothing is
     * refreshed.
     */
    override fun onRNCellException(errorType: String?, errorMessage: String?) {
        if (!downgrade) {
            downgrade = true
            val service = getService(CellRegistry::class.java)
            if (service != null) {
                logI("GuessLikeRnModule降级: ")
                registerCellType(service)
                mContainer?.clearCells()
                postLiveData("REFRESH_LIST", Boolean::class.java, true)
                RNReportUtils.reportFlow("RN模块降级", "猜喜模块")
            }
        }
    }

    /**
     * Maps eleven element types to DradeRexCell with one of four card views; it runs in initModule
     * and again on downgrade.
     */
    private fun registerCellType(registry: CellRegistry) {
        registry.run {
            registerCellType("PRODUCT", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCellType("AUTOPRODUCTCLASS", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCellType("BTFW", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCellType("SLDW", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCellType("DLJY", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCellType("CONTENT_JXAL", DradeRexCell::class.java, GulPostsCardView::class.java)
            registerCellType("ADACTIVITY", DradeRexCell::class.java, GulAdCardView::class.java)
            registerCellType("BAOYANBATTERY", DradeRexCell::class.java, GulServiceCardView::class.java)
            registerCellType("MRXC", DradeRexCell::class.java, GulServiceCardView::class.java)
            registerCellType("JYFW", DradeRexCell::class.java, GulServiceCardView::class.java)
            registerCellType("PQFW", DradeRexCell::class.java, GulServiceCardView::class.java)
        }
    }

    /**
     * Clearing downgrade lets React Native be tried again; both containers are restyled, with
     * clipping following the CMS monochrome flag.
     */
    override fun onModuleConfigChanged(changed: Boolean) {
        super.onModuleConfigChanged(changed)
        downgrade = false
        (mModuleConfig as? CMSModuleEntity)?.let { cmsModuleEntity ->
            mContainer?.setStyle(WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder()
                    .setGap(8)
                    .setMargin(AppGlobals.gridSpan, 0, AppGlobals.gridSpan, 0)
                    .setPadding(0, 0, 0, 0).clipped(cmsModuleEntity.isMonochromeMode).build())
            titleContainer?.let { container ->
                val styleBuilder = BackgroundStyle.DefaultStyleBuilder().clipped(cmsModuleEntity.isMonochromeMode)
                ContainerStyler.applyStyle(styleBuilder, styleBuilder, container)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the click listener that registerEvent added.
        JSMessageManager.getInstance().removeListener(this, "dradeRexItemClick")
    }

    /**
     * A fresh request forgets what was seen and any click snapshot; load-more keeps them.
     */
    private fun reqData(isLoadMore: Boolean, previewInfo: PreviewInfoReq?) {
        if (!isLoadMore) {
            showCellList.clear()
            lastShowPosition = -1
            clickForLastShowPosition = -1
        }

        reqData(isLoadMore, null, previewInfo)
    }

    /**
     * Builds the exposure list: a click sends showCellList and snapshots lastShowPosition, a
     * load-more sends allCellList, and a fresh request sends nothing.
     */
    private fun reqData(
            isLoadMore: Boolean,
            clickData: APIExposureData?,
            previewInfo: PreviewInfoReq? = null
    ) {
        val exposeList: MutableList<APIExposureItem> = arrayListOf()
        var exposeData: APIExposureData? = clickData

        if (clickData != null) {
            clickForLastShowPosition = lastShowPosition
            if (showCellList.isNotEmpty()) {
                showCellList.forEach { cell ->
                    exposeList.add(
                            APIExposureItem(
                                    cell.extraData.getString("elementType"),
                                    cell.extraData.getString("elementId")
                            )
                    )
                }
            }
        } else if (isLoadMore && allCellList.isNotEmpty()) {
            allCellList.forEach { cell ->
                exposeList.add(
                        APIExposureItem(
                                cell.extraData.getString("elementType"),
                                cell.extraData.getString("elementId")
                        )
                )
            }
        }

        if (exposeData == null) {
            exposeData = APIExposureData()
        }

        exposeData.apply {
            // Only the final entry is passed on; example: a load-more with 20 cells sends the 20th
            // cell's type and id, and a fresh request sends null.
            lastElement = exposeList.lastOrNull()
        }.run {
            logI("allCellList:${allCellList.size} exposeList ${exposeList.size}")
            logI("lastElement:${JsonUtils.toJson(lastElement)}")
        }
        // Calls the view model with the built exposure data and the preview info.
        dradeRexViewModel.reqDataHome(isLoadMore, exposeData, previewInfo)
    }

    private fun logI(message: String) {
    }

    //endregion
}
