/*
 * Shows a CMS module as one grid of hot-zone cells, with one column per cell, and reports
 * exposures and clicks. initModule registers the cell type, creates the exposure tracker and
 * installs a click handler that opens the cell's target. onModuleConfigChanged applies a config
 * only when its hashCode differs from the last applied one. It then refreshes the track and
 * request ids, parses the items into cells, builds or restyles the single container, and pushes
 * the cells into it. The click handler reads trackId and moduleLocalRequestId at click time, so
 * clicks use the ids of the latest applied config.
 */
package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.HomeCmsHotZoneGridCell
import cn.DorteMex.Activity.home.cms.view.CmsModularGridHotZoneView
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import app.exposure2.CmsPlaceListingExposeTracker
import navigation.ActivityNavigator
import cn.DorteMex.Activity.cms.base.CmsDataParser
import com.dortemex.ui.component.binding.CellRegistry
import home.popup.RequestIds
import vehicle.classes.PriviRaDetailLookup

class HomeHotZoneGridCmsModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig,
) :
    BaseModule(context, bridge, config) {
    /**
     * Created in initModule; each applied config then overwrites its request id and track id.
     */
    var moduleExpose: CmsPlaceListingExposeTracker? = null
    private var mMainContainer: BaseContainer? = null
    /**
     * The default of 3 is replaced on every applied config, before any container is built.
     */
    private var column: Int = 3
    var trackId: String? = ""
    /**
     * Stays null until the first config is applied; the click handler then sends "" instead.
     */
    private var moduleLocalRequestId: String? = null
    /**
     * Holds the hashCode of the last applied config; an equal hash makes a config change a no-op.
     */
    private var mModuleDataHash: String? = null

    override fun initModule(registry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        registry.registerCellType(
            "HomeCmsHotZoneGridCell",
            HomeCmsHotZoneGridCell::class.java,
            CmsModularGridHotZoneView::class.java,
        )
        // The initial request id comes from the config present at init time and is overwritten
        // when a config is applied.
        moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.getPageUrl()).apply {
            pageInstanceId = dataCenter.getPageBundle().getString("pageInstanceId")
            priviRaId = dataCenter.getCarBundle().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
            requestId = RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, dataCenter)
        }
        addExposeSupport(moduleExpose)
        // The navigator receives mContext cast to Activity, so this module must run with an
        // Activity context.
        addClickSupport(ClickService { targetView, cell, position ->
            val info = HomeTrackInfo(cell.uri, cell.clickUrl, trackId)
            info.pageInstanceId = dataCenter.getPageBundle().getString("pageInstanceId")
            info.requestId = moduleLocalRequestId ?: ""
            info.isNRTU = true
            ActivityNavigator.getInstance().navigate(mContext as Activity, info)
        })
    }

    override fun onModuleConfigChanged(releaseAll: Boolean) {
        super.onModuleConfigChanged(releaseAll)
        val moduleEntity = this.mModuleConfig as? CMSModuleEntity
        moduleEntity?.let {
            // TextUtils.equals treats two nulls as equal, so a config whose hashCode is null is
            // skipped while no hash has been stored.
            if (TextUtils.equals(moduleEntity.hashCode, mModuleDataHash)) return

            mModuleDataHash = moduleEntity.hashCode
            trackId = moduleEntity.trackId
            moduleLocalRequestId = RequestIds.getRequestIdOrEmpty(moduleEntity, dataCenter)
            // The tracker's ids are updated before the new cells reach the container.
            moduleExpose?.setRequestId(moduleLocalRequestId)
            moduleExpose?.setTrackId(trackId)
            val modularCells = parseCellListFromJson(
                moduleEntity.items,
                "HomeCmsHotZoneGridCell"
            )
            // The column count equals the cell count, for example 4 cells give 4
            // columns; a single cell or no cells give 1.
            this.column = modularCells.size.coerceAtLeast(1)
            // The parsed value becomes the grid's bottom margin; the other paddings and margins
            // are fixed.
            val bottomMargin: Int = TextUtil.parseIntegerSafe(moduleEntity.bottomMargin)

            // The first applied config builds and adds the container; later configs only restyle
            // it, so the module adds a single container.
            if (mMainContainer == null) {
                val gridConfig = GridContainer.GridConfig.GridConfigBuilder()
                    .setColumn(column)
                    .setAutoExpand(true)
                    .setHGap(20)
                    .setVGap(4)
                    .color(moduleEntity.bgColor)
                    .imageUrl(moduleEntity.bgImgUrl)
                    .padding(12, 8, 12, 4)
                    .margin(0, 0, 0, bottomMargin)
                    .clipped(moduleEntity.isMonochromeMode)
                    .build()
                val containerBuilder = BaseContainer.ContainerBuilder(
                    "container-grid",
                    this,
                    "" + moduleEntity.moduleTypeId
                ).setStyle(gridConfig)
                mMainContainer = containerBuilder.build().apply {
                    addContainer(this, true)
                }
            } else {
                // Uses the same style values as the first build, so the column count follows the
                // new cell count, for example when 3 cells become 5.
                mMainContainer?.setStyle(
                    GridContainer.GridConfig(
                        GridContainer.GridConfig.GridConfigBuilder()
                            .setColumn(column)
                            .setAutoExpand(true)
                            .setHGap(20)
                            .setVGap(4)
                            .color(moduleEntity.bgColor)
                            .imageUrl(moduleEntity.bgImgUrl)
                            .padding(12, 8, 12, 4)
                            .margin(0, 0, 0, bottomMargin)
                            .clipped(moduleEntity.isMonochromeMode)
                    )
                )

            }
            // The cells are replaced after the style is set, so they are laid out with the updated
            // column count.
            mMainContainer?.updateCells(modularCells)
        }
    }
}
