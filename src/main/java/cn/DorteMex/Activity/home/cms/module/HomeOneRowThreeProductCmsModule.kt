/*
 * Shows a title row above a three-column grid of up to three product cards, all parsed from the
 * items of a CMS module entity. initModule runs first: it registers the two cell types, sets up
 * the exposure tracker and installs a click handler that navigates with tracking data.
 * onModuleConfigChanged then turns the items into cells and pushes them into a title container and
 * a grid container; each container is built on first use and only restyled afterwards. trackId and
 * moduleLocalRequestId are written on each rebuild and read by the click handler, so a click
 * reports the values of the last rebuilt config.
 */
package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.exposure2.CmsPlaceListingExposeTracker
import com.dortemex.ui.component.util.DensityUtils
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.HomeCmsOneRowThreeProductCell
import cn.DorteMex.Activity.home.cms.cell.HomeCmsOneRowThreeProductTitleCell
import cn.DorteMex.Activity.home.cms.view.HomeCmsOneRowThreeProductTitleView
import cn.DorteMex.Activity.home.cms.view.HomeCmsOneRowThreeProductView
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import vehicle.classes.PriviRaDetailLookup
import navigation.ActivityNavigator
import home.popup.RequestIds
import cn.DorteMex.Activity.cms.base.CmsDataParser
import org.json.JSONObject
import com.dortemex.ui.component.binding.CellRegistry
import java.util.Collections

internal class HomeOneRowThreeProductCmsModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseModule(context, bridge, config) {
    /**
     * Created in initModule, so it is null until then; every use goes through ?. for that reason.
     */
    var moduleExpose: CmsPlaceListingExposeTracker? = null
    /**
     * Hash of the config whose items were last rendered. onModuleConfigChanged compares it to skip
     * re-parsing, and clears it to null when a config has no items.
     */
    private var mModuleDataHash: String? = null
    /**
     * Created on the first title update and kept afterwards; later configs only replace its style.
     */
    private var mTitleContainer: BaseContainer? = null
    private var mGridContainer: BaseContainer? = null

    /**
     * Taken from each rebuilt config and passed to both the exposure tracker and the click
     * tracking info.
     */
    var trackId: String? = ""
    /**
     * Request id for the current config, read by the click handler; it stays null, and clicks send
     * "", until a config with items arrives.
     */
    private var moduleLocalRequestId: String? = null

    // 初始化容器UI层面的属性，如：背景等
    private fun createOrUpdateGridContainer(cmsModuleEntity: CMSModuleEntity): BaseContainer? {
        // Used only as the grid's bottom margin; the title container parses the same field again
        // on its own.
        val bottomMargin = TextUtil.parseIntegerSafe(cmsModuleEntity.bottomMargin)
        // Scales a 140 baseline by screen width over 375, converts px to dp and adds 12 for the
        // grid background height; for example, a width of 750 gives 750 / 375F * 140 = 280 before
        // px2dp and the +12.
        val gridHeight =
            DensityUtils.px2dp(context, AppState.screenWidth / 375F * 140) + 12
        // The first call builds the container with id "<moduleTypeId>_grid" and registers it
        // through addContainer. Later calls keep the same instance and only swap its GridConfig.
        if (mGridContainer == null) {
            mGridContainer =
                BaseContainer.ContainerBuilder(
                    "container-grid",
                    this,
                    "${cmsModuleEntity.moduleTypeId}_grid"
                )
                    .setStyle(
                        GridContainer.GridConfig(
                            GridContainer.GridConfig.GridConfigBuilder()
                                .setColumn(3).alignTop(false)
                                .bgHeight(gridHeight).setAutoExpand(false)
                                .setHGap(8)
                                .color(cmsModuleEntity.bgColor)
                                .imageUrl(cmsModuleEntity.bgImgUrl)
                                .padding(12, 4, 12, 8)
                                .margin(0, 0, 0, bottomMargin)
                                .clipped(cmsModuleEntity.isMonochromeMode)
                        )
                    )
                    .build().also { addContainer(it, true) }
        } else {
            // Must stay identical to the builder in the creation branch, or a restyled grid would
            // look different from a freshly built one.
            mGridContainer?.setStyle(
                GridContainer.GridConfig(
                    GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(3).alignTop(false)
                        .bgHeight(gridHeight).setAutoExpand(false)
                        .setHGap(8)
                        .color(cmsModuleEntity.bgColor)
                        .imageUrl(cmsModuleEntity.bgImgUrl)
                        .padding(12, 4, 12, 8)
                        .margin(0, 0, 0, bottomMargin)
                        .clipped(cmsModuleEntity.isMonochromeMode)
                )
            )
        }
        return mGridContainer
    }

    /**
     * Single-column container for the title cell, with side margins taken from the entity and its
     * background colour.
     */
    private fun createOrUpdateTitleContainer(cmsModuleEntity: CMSModuleEntity): BaseContainer? {
        val bottomMargin = TextUtil.parseIntegerSafe(cmsModuleEntity.bottomMargin)
        val leftMargin = TextUtil.parseIntegerSafe(cmsModuleEntity.leftMargin)
        val rightMargin =
            TextUtil.parseIntegerSafe(cmsModuleEntity.rightMargin)
        // Same lazy pattern as the grid: built and added once with id "<moduleTypeId>_title", then
        // only restyled.
        if (mTitleContainer == null) {
            mTitleContainer =
                BaseContainer.ContainerBuilder(
                    "container-grid",
                    this,
                    "${cmsModuleEntity.moduleTypeId}_title"
                )
                    .setStyle(
                        GridContainer.GridConfig(
                            GridContainer.GridConfig.GridConfigBuilder()
                                .setColumn(1)
                                .setAutoExpand(true)
                                .color(cmsModuleEntity.bgColor)
                                .margin(leftMargin, 0, rightMargin, 0)
                                .clipped(cmsModuleEntity.isMonochromeMode)
                        )
                    )
                    .build().also { addContainer(it, true) }
        } else {
            mTitleContainer?.setStyle(
                GridContainer.GridConfig(
                    GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(1)
                        .setAutoExpand(true)
                        .color(cmsModuleEntity.bgColor)
                        .margin(leftMargin, 0, rightMargin, 0)
                        .clipped(cmsModuleEntity.isMonochromeMode)
                )
            )
        }
        return mTitleContainer
    }

    override fun initModule(registry: CellRegistry) {
        // The parser is set before any cells are parsed in onModuleConfigChanged.
        setJsonDataParserParamKey(CmsDataParser())
        // The type names registered here are the ones that parseCellFromJson and
        // parseCellListFromJson look up, so the companion constants must match in both places.
        registry.registerCellType(
            TITLE_CELL_TYPE,
            HomeCmsOneRowThreeProductTitleCell::class.java,
            HomeCmsOneRowThreeProductTitleView::class.java
        )
        registry.registerCellType(
            PRODUCT_CELL_TYPE,
            HomeCmsOneRowThreeProductCell::class.java,
            HomeCmsOneRowThreeProductView::class.java
        )

        // Page, shared and request values are read once at init. requestId uses whatever config is
        // present at that point and is replaced on each later rebuild.
        moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.getPageName())
        moduleExpose?.pageInstanceId = dataCenter.getPageParams().getString("pageInstanceId")
        moduleExpose?.priviRaId = dataCenter.getSharedParams().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
        moduleExpose?.requestId =
            RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, dataCenter)
        moduleExpose?.originalFlag = dataCenter.getSharedParams().getString("locationRefreshed")
        addExposeSupport(moduleExpose)

        // Runs on each cell click and builds HomeTrackInfo from the clicked cell's uri and
        // clickUrl plus the current trackId.
        val clickService = ClickService { targetView, cell, position ->
            val trackInfo =
                HomeTrackInfo(cell.uri, cell.clickUrl, trackId)
            trackInfo.pageInstanceId = dataCenter.getPageParams().getString("pageInstanceId")
            trackInfo.requestId = moduleLocalRequestId ?: ""
            trackInfo.isNRTU = true
            val trackObjectJson = JSONObject()
            // isOriginal is true only when the shared "locationRefreshed" value equals "1"
            // exactly.
            trackObjectJson.put(
                "isOriginal",
                TextUtils.equals(dataCenter.getSharedParams().getString("locationRefreshed"), "1")
            )
            // trackObject is attached only for product cells whose pid is non-empty. Title clicks
            // and products without a pid navigate with no trackObject, even though isOriginal was
            // computed.
            if (cell is HomeCmsOneRowThreeProductCell) {
                val productMaterial = cell.productMaterial
                val pid = productMaterial?.pid
                if (!TextUtils.isEmpty(pid)) {
                    trackObjectJson.put("PID", pid)
                    trackInfo.trackObject = trackObjectJson
                }
            }
            ActivityNavigator.getInstance().navigate(mContext as Activity, trackInfo)
        }
        addClickSupport(clickService)
    }

    override fun onModuleConfigChanged(forceChange: Boolean) {
        super.onModuleConfigChanged(forceChange)
        // Null or non-CMS configs stop here after the base call, leaving both containers
        // unchanged.
        val data = mModuleConfig as? CMSModuleEntity ?: return
        // A changed hash rebuilds everything. An unchanged hash only refreshes the original flag,
        // which can change independently of the data.
        if (!TextUtils.equals(data.hashCode, mModuleDataHash)) {
            val items = data.items
            // An empty item list hides the module and clears the stored hash, so the next config
            // with items is not skipped.
            if (items.isEmpty()) {
                mModuleDataHash = null
                setVisible(false)
                return
            }
            mModuleDataHash = data.hashCode
            trackId = data.trackId
            moduleLocalRequestId =
                RequestIds.getRequestIdOrEmpty(data, dataCenter)
            moduleExpose?.setTrackId(trackId)
            moduleExpose?.setRequestId(moduleLocalRequestId)
            moduleExpose?.setOriginalFlag(dataCenter.getSharedParams().getString("locationRefreshed"))
            setVisible(true)
            // Item 0 is treated as the title. If it is not a JSON object, the title container is
            // neither created nor updated for this config.
            var jsonTitle = items.get(0)
            if (jsonTitle.isJsonObject()) {
                val titleCell = parseCellFromJson(
                    jsonTitle.getAsJsonObject(),
                    TITLE_CELL_TYPE
                )
                val titleContainer = createOrUpdateTitleContainer(data)
                titleContainer?.updateCells(Collections.singletonList(titleCell))
            }
            // Parses every item as a product, including item 0, which is why the list below starts
            // at index 1.
            val cellList = parseCellListFromJson(items, PRODUCT_CELL_TYPE)
            // Keeps at most three products after the title entry. For example, 6 parsed cells give
            // indices 1 to 3, 2 cells give just index 1, and 1 cell gives an empty grid.
            val rightCellList =
                if (cellList.size > 1) cellList.subList(1, Math.min(cellList.size, 4)) else emptyList<BaseCell<*, *>>()


            // 容器初始化:容器UI层面的属性初始化
            val container: BaseContainer? = createOrUpdateGridContainer(data)
            container?.updateCells(rightCellList)
        } else {
            // The data is unchanged, but the shared location flag may have moved, so only the
            // tracker's original flag is updated.
            moduleExpose?.setOriginalFlag(dataCenter.getSharedParams().getString("locationRefreshed"))
        }
    }

    /**
     * These names link the registrations in initModule to the parse calls in
     * onModuleConfigChanged.
     */
    private companion object {
        @Deprecated("")
        const val TITLE_CELL_TYPE = "HomeCmsOneRowThreeProductTitleCell"

        @Deprecated("")
        const val PRODUCT_CELL_TYPE = "HomeCmsOneRowThreeProductCell"
    }
}
