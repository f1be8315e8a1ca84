/*
 * Renders a home module as two containers: a one-column banner container holding item 0 and a
 * four-column grid holding items 1 to 4 as product cells. initModule registers both cell types,
 * creates the exposure tracker and installs a click handler that builds HomeTrackInfo from the
 * clicked cell and navigates. onModuleConfigChanged requires at least five items, a renderable
 * banner and exactly four renderable products. On any failure it hides the module and clears the
 * stored hash; otherwise it updates the tracking state, creates or restyles both containers and
 * pushes the cells. The grid's item height and padding scale with a width-based ratio.
 */
package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import vehicle.classes.PriviRaDetailLookup
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.HomeCmsOneRowFourProductCell
import cn.DorteMex.Activity.home.cms.cell.HomeCmsOneRowFourProductTopBannerCell
import cn.DorteMex.Activity.home.cms.view.HomeCmsOneRowFourProductTopBannerView
import cn.DorteMex.Activity.home.cms.view.HomeCmsOneRowFourProductView
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.exposure2.CmsPlaceListingExposeTracker
import kotlin.math.ceil
import navigation.ActivityNavigator
import org.json.JSONObject
import cn.DorteMex.Activity.cms.base.CmsDataParser
import home.popup.RequestIds
import app.util.ScreenUtils
import style.CellStyleFactory

class HomeOneRowFourProductCmsModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseModule(context, bridge, config) {
    
    /**
     * Hash of the last accepted config; reset to null whenever validation fails, so the same
     * config is checked again on the next change instead of being skipped.
     */
    private var mModuleDataHash: String? = null
    var trackId: String? = ""
    /**
     * Request id of the last accepted config; the click handler reads it and falls back to ""
     * before any config is accepted.
     */
    private var moduleLocalRequestId: String? = null
    var moduleExpose: CmsPlaceListingExposeTracker? = null

    private var mBannerContainer: BaseContainer? = null
    private var mGridContainer: BaseContainer? = null
    
    private companion object {
        @Deprecated("区域更新配置固定，不需要远程配置动态注册")
        const val BANNER_CELL_TYPE = "HomeCmsOneRowFourProductTopBannerCell"

        @Deprecated("区域更新配置固定，不需要远程配置动态注册")
        const val PRODUCT_CELL_TYPE = "HomeCmsOneRowFourProductCell"
    }

    override fun initModule(registry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        registry.registerCellType(
            BANNER_CELL_TYPE,
            HomeCmsOneRowFourProductTopBannerCell::class.java,
            HomeCmsOneRowFourProductTopBannerView::class.java
        )
        registry.registerCellType(
            PRODUCT_CELL_TYPE,
            HomeCmsOneRowFourProductCell::class.java,
            HomeCmsOneRowFourProductView::class.java
        )

        val exposeTracker = CmsPlaceListingExposeTracker(this, dataCenter.exposeHost).apply {
            pageInstanceId = dataCenter.pageParams.getString("pageInstanceId")
            priviRaId = dataCenter.globalParams.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
            requestId = RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, dataCenter)
            // Taken from the "locationRefreshed" global param and set again on every config
            // change, including the unchanged-hash path.
            originalFlag = dataCenter.globalParams.getString("locationRefreshed")
        }
        addExposeSupport(exposeTracker)
        moduleExpose = exposeTracker

        // trackId and moduleLocalRequestId are read at click time, so a click reports the values
        // from the last accepted config, not from when the handler was installed.
        addClickSupport { targetView, cell, position ->
            val homeTrackInfo = HomeTrackInfo(cell.uri, cell.getClickUrl(), trackId).apply {
                pageInstanceId = dataCenter.pageParams.getString("pageInstanceId")
                requestId = moduleLocalRequestId ?: ""
                isNRTU = true
            }
            JSONObject().apply {
                // True only when locationRefreshed is exactly "1"; null or any other value gives
                // false.
                put("isOriginal", TextUtils.equals(dataCenter.globalParams.getString("locationRefreshed"), "1"))
            }.also { trackObject ->
                if (cell is HomeCmsOneRowFourProductCell) {
                    // The track object, and with it isOriginal, is attached only for product cells
                    // with a non-empty pid; banner clicks and products without a pid navigate with
                    // no track object.
                    cell.productMaterial?.pid?.let { pid ->
                        if (!pid.isNullOrEmpty()) {
                            trackObject.put("PID", pid)
                            homeTrackInfo.setTrackObject(trackObject)
                        }
                    }
                }
                ActivityNavigator.getInstance().navigate(mContext as Activity, homeTrackInfo)
            }
        }
    }

    override fun onModuleConfigChanged(allUpdate: Boolean) {
        super.onModuleConfigChanged(allUpdate)

        (mModuleConfig as? CMSModuleEntity)?.let { config ->

            if (TextUtils.equals(config.hashCode, mModuleDataHash)) {
                // 更新是否初始化数据标识
                moduleExpose?.setOriginalFlag(dataCenter.globalParams.getString("locationRefreshed"))
                // Only the flag is refreshed here, so the tracker follows the current
                // locationRefreshed value even when nothing is rebuilt.
                return
            }
            
            // Needs item 0 for the banner plus items 1 to 4 for the grid; for example, 4 items
            // hide the module at once.
            if (config.items.size() < 5) {
                mModuleDataHash = null
                setVisible(false)
                return
            }

            // The banner comes only from item 0, and only when it is a JSON object; otherwise
            // bannerCell stays null and fails the check below.
            val bannerCell = config.items.get(0).takeIf {
                it.isJsonObject
            }?.let {
                parseCellFromJson(it.asJsonObject, BANNER_CELL_TYPE)
            }
            // The whole array is parsed as product cells, then index 0 (the banner entry) is
            // dropped and at most indices 1 to 4 are kept. A parsed list of 7 gives subList(1, 5),
            // four cells; a list of 3 gives two cells, which fails the size check.
            val gridCells = parseCellListFromJson(config.items, PRODUCT_CELL_TYPE).let {
                if (it.size > 1) {
                    it.subList(1, Math.min(it.size, 5))
                } else {
                    emptyList()
                }
            }

            // All conditions must hold; a single non-renderable product hides the whole module.
            if (bannerCell !is HomeCmsOneRowFourProductTopBannerCell || !bannerCell.isRenderable() || gridCells.size != 4 || !gridCells.all { it is HomeCmsOneRowFourProductCell && it.isRenderable() }) {
                // 数据异常，隐藏当前ModuleCell
                mModuleDataHash = null
                setVisible(false)
                return
            }

            // State is committed only after validation, so a rejected config never changes the
            // hash, ids or tracker.
            mModuleDataHash = config.hashCode
            trackId = config.trackId
            moduleLocalRequestId = RequestIds.getRequestIdOrEmpty(config, dataCenter)
            moduleExpose?.setTrackId(trackId)
            moduleExpose?.setRequestId(moduleLocalRequestId)
            moduleExpose?.setOriginalFlag(dataCenter.globalParams.getString("locationRefreshed"))
            setVisible(true)
            
            val marginLeft = resolveModuleMargin(config.leftMargin)
            val marginRight = resolveModuleMargin(config.rightMargin)

            // The banner container is created before the grid, so on the first run it is added to
            // the module first.
            val bannerContainer = createOrUpdateBannerContainer(config, marginLeft, marginRight)
            // The is-check above already proves bannerCell non-null, so only the container can
            // make this skip.
            if (bannerCell != null && bannerContainer != null) {
                bannerContainer.updateCells(listOf(bannerCell))
            }
            val gridContainer = createOrUpdateGridContainer(config, marginLeft, marginRight)
            gridContainer?.updateCells(gridCells)
        }
    }

    /**
     * An empty or null margin gives the default 8; any other string goes through parseIntegerSafe.
     */
    private fun resolveModuleMargin(rawMargin: String?): Int {
        return if (TextUtils.isEmpty(rawMargin)) 8 else TextUtil.parseIntegerSafe(rawMargin)
    }

    private fun createOrUpdateBannerContainer(
        cmsModuleEntity: CMSModuleEntity,
        marginLeft: Int,
        marginRight: Int,
    ): BaseContainer? {
        if (mBannerContainer == null) {
            val builder = BaseContainer.ContainerBuilder(
                "container-grid",
                this,
                "${cmsModuleEntity.moduleTypeId}_banner"
            )
            // A single auto-expanding column with margins but no padding or background image,
            // unlike the grid.
            builder.container.style =
                GridContainer.GridConfig.GridConfigBuilder()
                    .apply {
                        column = 1
                        autoExpand = true
                    }
                    .color(cmsModuleEntity.bgColor)
                    .margin(marginLeft, 0, marginRight, 0)
                    .clipped(cmsModuleEntity.isMonochromeMode)
                    .let { CellStyleFactory.create(it, it) }
            mBannerContainer = builder.build()
            addContainer(mBannerContainer, true)
        } else {
            // Later calls replace the style on the existing container instead of building a new
            // one.
            mBannerContainer?.setStyle(
                GridContainer.GridConfig(
                    GridContainer.GridConfig.GridConfigBuilder()
                        .apply {
                            column = 1
                            autoExpand = true
                        }
                        .color(cmsModuleEntity.bgColor)
                        .margin(marginLeft, 0, marginRight, 0)
                        .clipped(cmsModuleEntity.isMonochromeMode)
                )
            )
        }
        return mBannerContainer
    }

    private fun createOrUpdateGridContainer(
        cmsModuleEntity: CMSModuleEntity,
        marginLeft: Int,
        marginRight: Int,
    ): BaseContainer? {
        val marginBottom: Int = TextUtil.parseIntegerSafe(cmsModuleEntity.bottomMargin)
        // The ratio scales a 359-unit design width. For example, px2dp giving 400 with margins of
        // 8 and 8 gives 384 / 359 ≈ 1.0696, so topPadding = ceil(6.42) = 7 and itemHeight =
        // ceil(149.75) = 150; a width of 375 gives a ratio of exactly 1, so 6 and 140.
        val layoutRatio = (ScreenUtils.px2dp(context, AppState.launchCount) - marginLeft - marginRight) / 359f
        val topPadding = ceil(layoutRatio * 6f).toInt()
        val itemHeight = ceil(layoutRatio * 140f).toInt()
        // These values are recomputed for every accepted config, so both the create and the
        // restyle path get the current ratio.
        if (mGridContainer == null) {
            val builder = BaseContainer.ContainerBuilder(
                "container-grid",
                this,
                "${cmsModuleEntity.moduleTypeId}_grid"
            )
            builder.container.style =
                GridContainer.GridConfig.GridConfigBuilder()
                    .apply {
                        // Four columns for the four product cells, with a fixed background height
                        // of itemHeight, no auto-expand and an 8-unit horizontal gap.
                        column = 4
                    }
                    .alignTop(false)
                    .bgHeight(itemHeight)
                    .apply {
                        autoExpand = false
                    }
                    .setHGap(8)
                    .color(cmsModuleEntity.bgColor)
                    .imageUrl(cmsModuleEntity.bgImgUrl)
                    .padding(4, 0, 4, topPadding)
                    .margin(marginLeft, 0, marginRight, marginBottom)
                    .clipped(cmsModuleEntity.isMonochromeMode)
                    .let { CellStyleFactory.create(it, it) }
            mGridContainer = builder.build()
            addContainer(mGridContainer, true)
        } else {
            mGridContainer?.setStyle(
                GridContainer.GridConfig(
                    GridContainer.GridConfig.GridConfigBuilder()
                        .apply {
                            column = 4
                        }
                        .alignTop(false)
                        .bgHeight(itemHeight)
                        .apply {
                            autoExpand = false
                        }
                        .setHGap(8)
                        .color(cmsModuleEntity.bgColor)
                        .imageUrl(cmsModuleEntity.bgImgUrl)
                        .padding(4, 0, 4, topPadding)
                        .margin(marginLeft, 0, marginRight, marginBottom)
                        .clipped(cmsModuleEntity.isMonochromeMode)
                )
            )
        }
        // onModuleConfigChanged calls updateCells on this result, which holds the four validated
        // product cells.
        return mGridContainer
    }
}
