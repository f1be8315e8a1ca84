/*
 * Shows a CMS-configured row of item cells in one grid container that is created on first use and
 * restyled on later configs. onModuleConfigChanged reads the CMSModuleEntity and skips it if its
 * hash matches the last one rendered. Otherwise it parses the items into cells and hides the
 * module unless there are at least itemMaxNum of them. When there are enough, it stores the track
 * and request ids, builds or restyles the grid, and pushes exactly the first itemMaxNum cells.
 * initModule wires an exposure tracker and a click handler, and the click handler reads the ids
 * stored by the latest successful config.
 */
package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.CmsCenterSmartItemGridCell
import cn.DorteMex.Activity.home.cms.view.CmsCenterSmartItemView
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.BaseContainer.ContainerBuilder
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import app.exposure2.CmsPlaceListingExposeTracker
import vehicle.classes.PriviRaDetailLookup
import navigation.ActivityNavigator
import home.popup.RequestIds
import cn.DorteMex.Activity.cms.base.CmsDataParser

class HomeCmsCenterSmartGridModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    /**
     * Hash of the last config that was rendered; it is cleared to null when the module is hidden,
     * so a later config with that same hash is processed again.
     */
    private var mModuleDataHash: String? = null
    /**
     * Starts as an empty string, so clicks that happen before any successful config pass "" as the
     * track id.
     */
    private var trackId: String? = ""

    /**
     * The single grid container for this module; it is built once and afterwards only restyled.
     */
    private var mMainContainer: BaseContainer? = null
    private var moduleExpose: CmsPlaceListingExposeTracker? = null
    /**
     * Request id taken from the last rendered config; the click handler falls back to "" while it
     * is null.
     */
    private var moduleLocalRequestId: String? = null
    /**
     * Rebuilds the whole style from the entity on every call; only the first call builds and adds
     * a container, and later calls keep the same container and swap its style. The column count
     * equals itemMaxNum, and exactly that many cells are passed in, so the cells fill one row.
     */
    private fun createOrUpdateGridContainer(cmsModuleEntity: CMSModuleEntity): BaseContainer? {
        val columns = cmsModuleEntity.itemMaxNum

        val bottomMargin = TextUtil.toIntegerSafe(cmsModuleEntity.bottomMargin)
        val leftMargin = TextUtil.toIntegerSafe(cmsModuleEntity.leftMargin)
        val rightMargin = TextUtil.toIntegerSafe(cmsModuleEntity.rightMargin)
        // The side inset comes from either the margin or a 12 padding, never both: leftMargin 0
        // gives paddingLeft 12, while leftMargin 8 gives paddingLeft 0.
        val paddingLeft = if (leftMargin > 0) 0 else 12
        val paddingRight = if (rightMargin > 0) 0 else 12
        if (mMainContainer == null) {
            val gridConfig = GridContainer.GridConfig(GridContainer.GridConfig
                    .GridConfigBuilder()
                    .apply {
                        this.column = columns
                        this.autoExpand = true
                    }
                    .setHGap(4)
                    .color(cmsModuleEntity.bgColor)
                    .imageUrl(cmsModuleEntity.bgImgUrl)
                    .padding(paddingLeft, 0, paddingRight, 0)
                    .margin(leftMargin, 0, rightMargin, bottomMargin).clipped(cmsModuleEntity.isMonochromeMode))
            val containerBuilder = ContainerBuilder("container-grid", this, "${cmsModuleEntity.moduleTypeId}")
                    .setStyle(gridConfig)
            mMainContainer = containerBuilder.build()
            addContainer(mMainContainer, true)
        } else {
            val gridConfig = GridContainer.GridConfig(GridContainer.GridConfig
                    .GridConfigBuilder()
                    .apply {
                        this.column = columns
                        this.autoExpand = true
                    }
                    .setHGap(4)
                    .color(cmsModuleEntity.bgColor)
                    .imageUrl(cmsModuleEntity.bgImgUrl)
                    .padding(paddingLeft, 0, paddingRight, 0)
                    .margin(leftMargin, 0, rightMargin, bottomMargin).clipped(cmsModuleEntity.isMonochromeMode))
            // The container already exists, so only its style is replaced; its cells are set
            // afterwards by the caller.
            mMainContainer?.setStyle(gridConfig)
        }
        return mMainContainer
    }

    override fun initModule(registry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        registry.registerCellType(CELL_TYPE, CmsCenterSmartItemGridCell::class.java, CmsCenterSmartItemView::class.java)
        // The request id is read from the config at init time, and onModuleConfigChanged refreshes
        // it whenever a config renders.
        val moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.getExposeOwner())
        moduleExpose.pageInstanceId = dataCenter.getPageArgs().getString("pageInstanceId")
        moduleExpose.priviRaId = dataCenter.getGlobalParams().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
        moduleExpose.requestId = RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, dataCenter)
        addExposeSupport(moduleExpose)
        this.moduleExpose = moduleExpose
        // The lambda reads trackId and moduleLocalRequestId when the click happens, so it always
        // uses the values from the most recent render.
        addClickSupport(ClickService { targetView, cell, position ->
            val info = HomeTrackInfo(cell.uri, cell.clickUrl, trackId)
            info.setPageInstanceId(dataCenter.getPageArgs().getString("pageInstanceId"))
            info.setRequestId(moduleLocalRequestId ?: "")
            info.isNRTU = true
            ActivityNavigator.getInstance().navigate(mContext as Activity, info)
        })
    }

    override fun onModuleConfigChanged(isInitConfig: Boolean) {
        super.onModuleConfigChanged(isInitConfig)
        val cmsModuleEntity = mModuleConfig as? CMSModuleEntity
        cmsModuleEntity?.run {
            // An unchanged config hash means the content is already shown, so parsing and
            // restyling are skipped.
            if (TextUtils.equals(getHashCode(), mModuleDataHash)) return@run
            val cellList = parseCellListFromJson(this.items, CELL_TYPE)
            // Both checks must pass: with itemMaxNum 4, 3 cells hide the module, while 6 cells
            // show the first 4. An itemMaxNum of 0 or less always hides it.
            if (itemMaxNum > 0 && cellList.size >= itemMaxNum) {
                mModuleDataHash = getHashCode()
                // The label targets the module's field, because inside run an unqualified trackId
                // would name the entity's own property.
                this@HomeCmsCenterSmartGridModule.trackId = this.trackId
                moduleLocalRequestId = RequestIds.getRequestIdOrEmpty(this, dataCenter)
                moduleExpose?.trackId = this@HomeCmsCenterSmartGridModule.trackId
                moduleExpose?.setRequestId(moduleLocalRequestId)
                setVisible(true)
                val createOrUpdateGridContainer = createOrUpdateGridContainer(this)
                createOrUpdateGridContainer?.updateCells(cellList.subList(0, itemMaxNum))
            } else {
                // The hash is cleared so that the same config can render later if it is delivered
                // again.
                mModuleDataHash = null
                setVisible(false)
            }
        }
    }

    companion object {
        /**
         * Key used both to register the cell and view classes and to parse items into cells, so
         * the two must stay the same.
         */
        const val CELL_TYPE = "CmsCenterSmartItemGridCell"
    }
}
