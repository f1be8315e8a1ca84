/*
 * Builds a recommendation feed: a single title container followed by a waterfall container whose
 * cells are created from JSON elements, with the card type chosen by each element's "elementType".
 * Requests go out through DradeRexViewModel, either on refresh events or on load-more, and results
 * come back on the "HomeGULFEED_BEAN_RESULT" live data. There the elements are filtered, enriched
 * and parsed into cells that replace the list on the first page and are appended on later pages.
 * Clicks record elements that the next load-more reports along with the last shown element. Scroll
 * callbacks capture the RecyclerView and layout manager lazily, and the return-to-feed scroll and
 * video checks depend on that capture.
 */
package cn.DorteMex.Activity.dradeRex.module

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULTitleView
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.dradeRex.bean.APIExposureData
import cn.DorteMex.Activity.dradeRex.bean.APIExposureItem
import cn.DorteMex.Activity.dradeRex.bean.DradeRexResponse
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.Activity.dradeRex.cell.DradeRexDSLCell
import cn.DorteMex.Activity.dradeRex.cell.DradeRexSecKillCell
import cn.DorteMex.Activity.dradeRex.tools.FeedVideoManager
import cn.DorteMex.Activity.dradeRex.view.GulAdCardView
import cn.DorteMex.Activity.dradeRex.view.GulCouponCardView
import cn.DorteMex.Activity.dradeRex.view.GulDSLView
import cn.DorteMex.Activity.dradeRex.view.GulPostsCardView
import cn.DorteMex.Activity.dradeRex.view.GulProductCardView
import cn.DorteMex.Activity.dradeRex.view.GulProspectCardView
import cn.DorteMex.Activity.dradeRex.view.GulSecKillCardView
import cn.DorteMex.Activity.dradeRex.view.GulServiceCardView
import cn.DorteMex.Activity.dradeRex.vm.DradeRexViewModel
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.home.PreviewInfoReq
import cn.DorteMex.domain.vehicle.VehicleModel
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.ImageLoader2
import cn.dortemex.util.DisplayUtil

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.helper.GuessULikeView as ModuleLoadSupport
import com.dortemex.ui.component.helper.LoadCallback as LoadMoreListener
import com.dortemex.ui.component.support.ClickService
import callback.LayoutCallback
import style.ContainerStyler
import com.dortemex.ui.component.binding.CellRegistry

import vehicle.classes.PriviRaDetailLookup
import repository.GuessYouLikeRepository
import app.router3.Router2
import cn.DorteMex.Activity.Adapter.PlaceholderUtil
import home.popup.RequestIds
import app.support.GsonUtils2
import app.ui.layout.WaterFallContainer
import app.draderex.DradeRexTracker
import com.dortemex.ui.component.json.ParserKeys

import dsl.core.DSLPageData
import dsl.core.DataContext
import dsl.core.DslTemplateManager
import dsl.core.GlobalParamsBuilder
import dsl.ver2.DSLLayout

import kotlin.collections.ArrayList

import tracking.tool.ItemExposeHomeOneTimeTracker

class DradeRexModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config), LoadMoreListener {

    /**
     * Waterfall container holding the feed cells; initModule creates it only once, while it is
     * still null.
     */
    public var mContainer: BaseContainer? = null
    private var pageUrl: String? = null
    private var vehicleClass: String? = null
    /**
     * Set from the first scroll callback whose layout manager is a VirtualLayoutManager;
     * scrollToGYL does nothing until then.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Mirrors the cells in mContainer in display order: it is cleared and refilled on the first
     * page and grows on later pages, and reqData reads its last cell for load-more exposure data.
     */
    private var allCellList: MutableList<BaseCell<*, *>> = mutableListOf()
    private var titleContainer: BaseContainer? = null
    /**
     * Captured on the first scroll callback; stays null until the list has scrolled, so onResume
     * posts no video check before then.
     */
    private var rv: RecyclerView? = null
    private var loadSupport: ModuleLoadSupport? = null
    /**
     * Raised by any click, including DSL card clicks; scrollToGYL consumes it on the next resume.
     */
    private var clickItem: Boolean = false
    private var moduleExpose: DradeRexTracker? = null
    public var dradeRexViewModel: DradeRexViewModel? = null
    private var pageInstanceId: String? = null
    public var dataContext: DataContext? = null
    private var previewInfo: PreviewInfoReq? = null
    public var vehicleInfoJson: JsonObject? = null
    /**
     * Clicked elements waiting to be reported; filled only while useFeed is true, and emptied when
     * sent with a load-more or on a refresh.
     */
    private var clickItemList: ArrayList<APIExposureItem> = arrayListOf()
    /**
     * These three flags are updated only from responses whose pageIndex is exactly 1.
     */
    private var useFeed: Boolean? = false
    private var useHighlyOptimized: Boolean? = false
    private var useClickTop: Boolean? = false


    override fun initModule(registry: CellRegistry) {
        // Each feed element's cell type is read from its "elementType" key, which must match the
        // keys registered in registerCellType.
        setJsonDataParserParamKey(ParserKeys().apply {
            setCellType("elementType")
        })
        pageInstanceId = dataCenter.getArguments().getString("pageInstanceId")
        vehicleClass = dataCenter.getGlobalParams().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
        pageUrl = dataCenter.getPageUrl()

        // The title uses a non-exposing cell type, so it is never reported by the exposure
        // tracker.
        registry.registerCell("title", JsonBaseCell.NoExposeBaseCell::class.java, GULTitleView::class.java)

        // 2. 创建标题容器
        titleContainer = BaseContainer.ContainerBuilder("container-single", this, "1").build()
        // The title cell's only data is the page URL.
        val jsonObject = JsonObject().apply {
            addProperty("pageUrl", pageUrl)
        }
        val titleCell = parseCellFromJson(jsonObject, "title")
        titleContainer?.updateCells(listOf(titleCell))
        addContainer(titleContainer, true)
        // Attaching the scroll callback here lets layoutManager and rv be captured even before any
        // feed cells exist.
        onScrollPosition(titleContainer)

        // 3. 注册所有卡片类型
        registerCellType(registry)

        // The padding is stored in shared state and read back both here and in
        // onModuleConfigChanged, so the two styles agree.
        TuHuStateManager.containerPadding = 12
        if (mContainer == null) {
            val containerBuilder = BaseContainer.ContainerBuilder("container-waterFall", this, "1")
            val containerPadding = TuHuStateManager.containerPadding
            // Columns are 8 apart, with equal left and right padding and no vertical padding or
            // margin.
            val containerStyle = WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder()
                    .setGap(8)
                    .padding(containerPadding, 0, containerPadding, 0)
                    .margin(0, 0, 0, 0)
                    .build()
            containerBuilder.container.style = containerStyle
            mContainer = containerBuilder.build()
            addContainer(mContainer, true)
        }

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, position: Int) {
                // The flag is set before the cell type is checked, so a click on any cell triggers
                // the scroll back on resume.
                clickItem = true
                if (cell is DradeRexCell) {
                    if (useFeed == true) {
                        // The element type and id pair is queued for the next load-more request
                        // only when the feed flag from the first page is on.
                        clickItemList.add(
                            APIExposureItem(
                                cell.feedBean?.elementType, cell.feedBean?.elementId
                            )
                        )
                    }

                    // 优惠券卡片：点击领取券
                    if (TextUtils.equals(cell.stringType, "COUPON")) {
                        val itemData = cell.feedBean
                        val jumpUrl = itemData?.elementInfo?.jumpUrl
                        // When the coupon card has no jump URL, nothing happens, but the return
                        // below still skips generic navigation.
                        if (!jumpUrl.isNullOrEmpty()) {
                            Router2.fromUrl(jumpUrl).start(mContext)


                            // After opening the jump URL, the coupon is claimed by elementId; the
                            // callback receives this module and the clicked cell.
                            dradeRexViewModel?.claimCoupon(
                                mContext,
                                cell.feedBean?.elementId,
                                DradeRexModuleCouponTakenCallback(this@DradeRexModule, cell)
                            )
                        }
                        return
                    }
                    // A PROSPECT card without a click URL gets its target from the view model,
                    // which is passed the bottom link and the business-point string.
                    if (TextUtils.equals(cell.stringType, "PROSPECT") && TextUtils.isEmpty(cell.clickUrl)) {
                        // PROSPECT 卡片没有跳转链接时：调接口跳转
                        dradeRexViewModel?.goProspectJumpUrlByAPI(
                            mContext,
                            cell.feedBean?.elementInfo?.bottomLink,
                            cell.feedBean?.elementInfo?.getBizPointStr()
                        )
                        return
                    }
                    // The click's position value picks the target: 1 opens the station detail URL,
                    // 2 opens the beauty-shop URL, and any other value opens the cell's clickUrl.
                    // For example, position 2 with no beauty-shop URL navigates to an empty
                    // string.
                    val clickUrl = when (position) {
                        1 -> cell.feedBean?.elementInfo?.stationDetailUrl ?: ""
                        2 -> cell.feedBean?.elementInfo?.beautyShopJumpUrl
                            ?: ""

                        else -> cell.clickUrl
                    }

                    // The bundle passes a placeholder image and title to the target page so it can
                    // show them before its own data arrives.
                    val bundle = Bundle()
                    if (cell.feedBean?.elementInfo?.headImageUrl != null) {
                        // The placeholder image is preloaded so the next page can draw it from the
                        // image loader's cache.
                        ImageLoader2.withContext(getContext()).preload(
                            PlaceholderUtil.getPlaceholderUrl(cell.feedBean?.elementInfo?.headImageUrl)
                        )
                        bundle.putString(
                            "placeHolderImage",
                            PlaceholderUtil.getPlaceholderUrl(cell.feedBean?.elementInfo?.headImageUrl)
                        )
                    }
                    // The title extra is always present, falling back to an empty string.
                    bundle.putString(
                        "placeHolderTitle", cell.feedBean?.elementInfo?.content ?: ""
                    )

                    Router2.fromUrl(clickUrl).withExtras(bundle).start(mContext)
                }
            }
        })

        // 5. 埋点
        moduleExpose = DradeRexTracker(this, pageUrl)
        // The tracker is given the page instance id that was read from the module arguments.
        moduleExpose?.setPageInstanceId(pageInstanceId)
        addExposeSupport(moduleExpose)

        // 6. 加载更多支持
        loadSupport = ModuleLoadSupport(this, 4)
        addLoadMoreSupport(loadSupport!!)

        // 9. ViewModel（用于接口请求）
        dradeRexViewModel = DradeRexViewModel(
            getApplication(),
            GuessYouLikeRepository(getApplication()),
            dataCenter, loadSupport
        )
        // The page URL is mapped to a request type, which is stored in the view model's pageUrl
        // field; an empty page URL gives an empty type.
        val pageType = if (!TextUtils.isEmpty(pageUrl)) {
            UserRecommendPageType.getReqTypeByPageUrl(pageUrl)
        } else ""
        dradeRexViewModel?.pageUrl = pageType
        dradeRexViewModel?.vehicleClass = vehicleClass
        // Observers are registered last, after the view model exists, because their handlers call
        // into it.
        registerEvent()
    }

    override fun onModuleConfigChanged(isFromCache: Boolean) {
        super.onModuleConfigChanged(isFromCache)
        // Styles are rebuilt only for CMS configs. Both containers get the same gap and padding as
        // in initModule, plus the config's monochrome clip flag.
        if (mModuleConfig is CMSModuleEntity) {
            (mModuleConfig as CMSModuleEntity).run {
                mContainer?.run {
                    val containerPadding = TuHuStateManager.containerPadding
                    val style = WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder().setGap(8).padding(
                        containerPadding, 0, containerPadding, 0
                    ).margin(0, 0, 0, 0).clipped(isMonochromeMode)
                    setStyle(style.build())
                }
                titleContainer?.let {
                    val Styler = BackgroundStyle.DefaultStyleBuilder().clipped(isMonochromeMode)
                    ContainerStyler.apply(Styler, Styler, it)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Publishes a window-change signal on pause and stops every feed video.
        setLiveData("GuessOnPause4WindowChange", String::class.java, "windowChange")
        FeedVideoManager.releaseAll()
    }

    override fun onResume() {
        super.onResume()
        setLiveData("GuessOnResume4WindowChange", String::class.java, "windowChange")
        // The vehicle model is turned into a JsonObject by serializing it to JSON and parsing that
        // back; DSL data contexts then use it as car info.
        val vehicleModel: VehicleModel? =
            ModelsManager.getInstance().getVehicleModelById(vehicleClass)
        if (vehicleModel != null) {
            vehicleInfoJson = GsonUtils2.fromJson(
                GsonUtils2.toJson(vehicleModel),
                JsonObject::class.java
            )
        }
        // Clears stale car info when the vehicle can no longer be found.
        if (vehicleModel == null) {
            vehicleInfoJson = null
        }
        // Runs before the insets are set, so a pending scroll back to the feed starts first.
        scrollToGYL()
        val titleStickyHeight = TextUtil.parseIntegerSafe(getDataCenter().getSharedParams().getString("TITLE_STICKY_HEIGHT"))
        val paddingBottom = DisplayUtil.dpToPx(mContext, 52f)
        // Video visibility checks exclude the sticky title height at the top and 52dp at the
        // bottom.
        FeedVideoManager.setInsets(titleStickyHeight, paddingBottom)
        // The check is posted so it runs after the next layout pass; rv is null until the first
        // scroll.
        rv?.post { FeedVideoManager.scheduleCheck() }
    }

    override fun reqLoad(index: Int, totalItemCount: Int) {
        // The index and item count are ignored; the next page is always requested with the most
        // recent preview info.
        reqData(true, previewInfo)
        logI("加载更多: ")
    }

    private fun reqData(isLoadMore: Boolean, previewInfoReq: PreviewInfoReq?) {
        // A refresh sends no exposure data and drops pending clicks. A load-more sends the last
        // shown element and the queued clicks. For example, with cells A, B and C shown and B
        // clicked, lastElement is C and clickElementList is [B].
        val exposeData = if (!isLoadMore) {
            clickItemList.clear()
            null
        } else {
            val lastElements = mutableListOf<APIExposureItem>()
            if (allCellList.isNotEmpty()) {
                // Each cell's type and id are read from its extraData, which is the JSON it was
                // parsed from.
                allCellList.forEach {
                    lastElements.add(
                        APIExposureItem(
                            it.extraData.optString("elementType"), it.extraData.optString("elementId")
                        )
                    )
                }
            }
            APIExposureData().apply {
                this.lastElement = lastElements.lastOrNull()
                if (clickItemList.isNotEmpty()) {
                    // The queue is copied before it is cleared, so the list sent with the request
                    // keeps its items.
                    this.clickElementList = ArrayList(clickItemList)
                    clickItemList.clear()
                }
                lastElements.size
                clickItemList.size
            }
        }
        dradeRexViewModel?.reqDataHome(isLoadMore, exposeData, previewInfoReq)
    }

    private fun registerEvent() {
        // A forced refresh flushes the pending exposure list through the base module.
        observeEventData("HomeGULGUL_FORCE_REFRESHED", Boolean::class.java) {
            upLoadExposeList()
            logI("GUL_FORCE_REFRESHED ")
        }
        observeLiveData("HomeGULFEED_BEAN_RESULT", DradeRexResponse::class.java) { response ->
            setVisible(true)
            // A missing pageIndex maps to -1, so such a response never updates the flags.
            val isFirstPage = (response?.pageIndex ?: -1) == 1
            if (isFirstPage) {
                useFeed = response?.useFeed
                useHighlyOptimized = response?.useHighlyOptimized
                useClickTop = response?.useClickTop
            }
            // DSL page data is applied on every response that carries it, before any cells are
            // parsed.
            processDslData(response?.dslData)
            // Cells change only when recommendList is a non-empty JSON array; any other shape
            // leaves the container as it is.
            if (response?.recommendList != null && response.recommendList!!.isJsonArray
                && !response.recommendList!!.asJsonArray.isEmpty
            ) {
                val newContainerHelperArray = JsonArray()
                // 只保留带有 elementInfo 或 dslItem 的元素，并补充公共字段
                val filtered =
                    response.recommendList!!.asJsonArray.filter { element ->
                        if (element.isJsonObject) {
                            val elementInfo =
                                element.asJsonObject.get("elementInfo")
                            val dslItem =
                                element.asJsonObject.get("dslItem")
                            val elementInfoIsNullOrJsonNull = elementInfo == null || elementInfo.isJsonNull
                            val dslItemIsNullOrJsonNull = dslItem == null || dslItem.isJsonNull
                            val isNullOrDslItemIsNullOrJsonNull = elementInfoIsNullOrJsonNull && dslItemIsNullOrJsonNull
                            if (!isNullOrDslItemIsNullOrJsonNull){
                                element.asJsonObject.addProperty("localRequestId", response.localRequestId)
                                element.asJsonObject.addProperty("useHighlyOptimized", useHighlyOptimized)
                                element.asJsonObject.addProperty(
                                    PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass
                                )
                            }
                            !isNullOrDslItemIsNullOrJsonNull
                        } else {
                            false
                        }
                    }.toList()
                filtered.forEach { newContainerHelperArray.add(it) }
                // If every element was filtered out, the existing cells stay untouched.
                if (newContainerHelperArray.isEmpty) return@observeLiveData
                val newCellList = parseCellListFromJson(newContainerHelperArray, null)
                // A missing pageIndex counts as 0 here, so it replaces the list just as page 1
                // does.
                if ((response.pageIndex ?: 0) <= 1) {
                    mContainer?.updateCells(newCellList)
                    // Clearing before the shared addAll below keeps allCellList equal to the new
                    // first page.
                    allCellList.clear()
                } else {
                    // 后续页：追加数据
                    mContainer?.appendCells(newCellList)
                }
                allCellList.addAll(newCellList)
                // Videos are checked right away only for the first page; later pages rely on the
                // scroll callbacks.
                if (response.pageIndex == 1) {
                    FeedVideoManager.scheduleCheck()
                }
                moduleExpose?.let { moduleExpose ->
                    if (response.pageIndex == 1) {
                        // A/B test info is taken from page 1 only, while list style and rank id
                        // are refreshed on every page.
                        moduleExpose.setAbTestList(response.gylAbTestInfos)
                    }
                    moduleExpose.setListStyle(getListStyle())
                    moduleExpose.setAlgorithmRankId(response.rankId ?: "")
                }
            }
        }
        observeLiveData("REFRESH_LIST", Boolean::class.java) {
            // A plain refresh reuses the last preview info, if any.
            reqData(false, previewInfo)
            logI("REFRESH_LIST")
        }
        observeLiveData("REFRESH_LIST_PREVIEW", PreviewInfoReq::class.java) {
            // The preview info is stored so later load-more requests carry it too.
            previewInfo = it
            reqData(false, previewInfo)
        }

        observeLiveData("init_response", DradeRexResponse::class.java) {
            // The initial response is handed to the view model with the request id from the CMS
            // config, or an empty id if there is none.
            dradeRexViewModel?.setDradeRexResponse(
                it,
                RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, getDataCenter()),
                true
            )
        }

        // Clicks on DSL cards arrive as events and are queued under the same rule as native card
        // clicks.
        observeEventData("dsl_card_click", APIExposureItem::class.java) {
            if (useFeed == true) {
                clickItemList.add(it)
            }
            clickItem = true
        }
    }

    private fun processDslData(dslData: JsonElement?) {
        // Only a JSON object is processed; otherwise dslLoaded and dataContext are left as they
        // were.
        if (dslData != null && dslData.isJsonObject) {
            TuHuStateManager.dslLoaded = true
            // The JSON is serialized back to a string because DSLPageData parses from text.
            val dslData = DSLPageData.parse(Gson().toJson(dslData.asJsonObject))
            val dslModuleCode: String? =
                dslData?.modules?.firstOrNull()?.code
            // The view model receives the code of the first DSL module, or null when there are
            // none.
            dradeRexViewModel?.setDslModuleCode(dslModuleCode)
            if (dslData?.container != null && dslData.container!!.isJsonArray) {
                // Container templates are merged into the shared template manager before the data
                // context is built; both branches build the context the same way.
                DslTemplateManager.mergeContainers(dslData.container!!.asJsonArray)
                dataContext = createDslDataContext(dslData)
            } else {
                dataContext = createDslDataContext(dslData)
            }
        }
    }


    private fun scrollToGYL() {
        // The click flag is consumed once per resume, even when no scroll follows.
        if (!clickItem) {
            return
        }
        clickItem = false
        if (useClickTop != true) return
        val layoutManager = layoutManager ?: return
        val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val startPosition = mContainer?.startPosition!!

        val view: View?
        val top: Int
        // A scroll happens only when the first visible item lies above the feed's start. For
        // example, with start 5, first visible 2, view top 800 and sticky height 120, the list
        // scrolls by 680.
        if (visibleItemPosition >= startPosition || this.rv == null) return
        view = layoutManager.findViewByPosition(mContainer!!.startPosition)
        top =
            TextUtil.parseIntegerSafe(dataCenter.getSharedParams().getString("TITLE_STICKY_HEIGHT"))
        // findViewByPosition returns null when the feed's first cell is not laid out, and then no
        // scroll is done.
        if (view != null) {
            this.rv!!.smoothScrollBy(0, view.top - top)
        }

    }

    private fun onScrollPosition(container: BaseContainer?) {
        container?.setCallback(object : LayoutCallback {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int, state: Int) {
                // Capture repeats on each scroll until a VirtualLayoutManager is found, but rv is
                // assigned on every such pass.
                if (layoutManager == null) {
                    if (rv.layoutManager is VirtualLayoutManager) {
                        layoutManager = rv.layoutManager as VirtualLayoutManager
                    }
                    this@DradeRexModule.rv = rv
                }
                // Videos are rechecked on each scroll callback while the list is not idle.
                if (state != RecyclerView.SCROLL_STATE_IDLE) {
                    FeedVideoManager.scheduleCheck()
                }
            }

            override fun onScrollStateChanged(rv: RecyclerView?, state: Int) {
            }
        })
    }


    private fun getListStyle(): Int {
        // Home uses the tracker's home style; other pages use 3 for electric cars and 1 otherwise.
        if (TextUtils.equals(pageUrl, "/home")) return ItemExposeHomeOneTimeTracker.exposeHomeStyle
        val model: PriviRaDetailModel? =
            ModelsManager.getInstance().getCarById(vehicleClass)
        return if (model != null && model.isElectricCar()) 3 else 1
    }

    override fun updateLoadingMoreStatus(loadingMoreStatus: Status.LoadingMoreStatus) {
        // Load-more status from the load support is forwarded to the base module's footer state.
        setLoadMoreStatus(loadingMoreStatus)
    }

    /**
     * 用页面 DSL 数据创建 DataContext，并把车型信息注入全局参数
     */
    private fun createDslDataContext(dslData: DSLPageData?): DataContext? {
        // A null dslData gives a null global and a null module; the car info is whatever onResume
        // last stored.
        return DataContext.create(
            dslData?.global,
            GlobalParamsBuilder(pageUrl, "猜喜").setCarInfo(vehicleInfoJson)
        )
            .withModule(dslData?.modules?.firstOrNull())
    }

    private fun registerCellType(registry: CellRegistry) {
        // 1. 商品相关 - 统一用 DradeRexCell + GulProductCardView
        with(registry) {
            registerCell("PRODUCT", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCell("WASH", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCell(
                "AUTOPRODUCTCLASS",
                DradeRexCell::class.java,
                GulProductCardView::class.java
            )
            registerCell("BTFW", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCell("SLDW", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCell("DLJY", DradeRexCell::class.java, GulProductCardView::class.java)
            // 2. 文章类
            registerCell(
                "CONTENT_JXAL",
                DradeRexCell::class.java,
                GulPostsCardView::class.java
            )
            // 3. 广告卡片
            registerCell(
                "ADACTIVITY",
                DradeRexCell::class.java,
                GulAdCardView::class.java
            )
            registerCell(
                "BAOYANBATTERY",
                DradeRexCell::class.java,
                GulServiceCardView::class.java
            )
            registerCell("MRXC", DradeRexCell::class.java, GulServiceCardView::class.java)
            registerCell("JYFW", DradeRexCell::class.java, GulServiceCardView::class.java)
            registerCell("PQFW", DradeRexCell::class.java, GulServiceCardView::class.java)
            registerCell("CDFW", DradeRexCell::class.java, GulServiceCardView::class.java)
            registerCell("XMCK", DradeRexCell::class.java, GulProductCardView::class.java)
            registerCell(
                "PROSPECT",
                DradeRexCell::class.java,
                GulProspectCardView::class.java
            )
            registerCell(
                "SECKILL",
                DradeRexSecKillCell::class.java,
                GulSecKillCardView::class.java
            )
            registerCell(
                "TOPIC",
                DradeRexDSLCell::class.java,
                DSLLayout::class.java
            )
            registerCell(
                "DSL",
                DradeRexCell::class.java,
                GulDSLView::class.java
            )
            registerCell(
                "COUPON",
                DradeRexCell::class.java,
                GulCouponCardView::class.java
            )
        }
    }


    private fun logI(content: String) {
    }
}
