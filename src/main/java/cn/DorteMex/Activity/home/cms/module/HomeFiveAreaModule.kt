/*
 * Builds a module holding one FiveAreaCell whose children are the CMS module's items, shown only
 * when there are at least five of them. initModule registers the main and child cell types and
 * sets up an exposure tracker from the page parameters and the shared bundle.
 * onModuleConfigChanged reacts only to a new hashCode: it first creates or restyles the container,
 * then builds the main cell and attaches the children. The trackId from the config goes both to
 * the exposure tracker and into the main cell's JSON.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory as ContainerFactory
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.FiveAreaCell
import cn.DorteMex.Activity.home.cms.view.FiveAreaCellView
import cn.DorteMex.util.StringUtils
import com.google.gson.JsonObject
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.LinearContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import app.analytics.sensors.TrackKeys
import com.dortemex.ui.component.binding.CellRegistry
import app.exposure2.CmsPlaceListingExposeTracker

/**
 *  五格入口
 */
class HomeFiveAreaModule(
    context: Context?,
    bridge: ModuleBridge,
    moduleConfig: ModuleConfig
) : BaseModule(context, bridge, moduleConfig) {

    companion object {
        /** 走CmsFiveAreaCell Mapping */
        const val CELL_TYPE = "CmsFiveAreaCell"

        /** 走BaseCMSCell Mapping */
        const val CHILD_CELL_TYPE = "CmsFiveAreaChildCell"
    }

    private var mMainContainer: BaseContainer? = null

    private var mModuleDataHash: String? = null

    /**
     * Replaced from each new config and copied into the main cell's data under "trackId".
     */
    private var trackId: String? = ""

    private var moduleExpose: CmsPlaceListingExposeTracker? = null

    override fun initModule(cellRegistry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        cellRegistry.register(CELL_TYPE, FiveAreaCell::class.java, FiveAreaCellView::class.java)
        cellRegistry.register(CHILD_CELL_TYPE, BaseCMSCell::class.java, View::class.java)
        moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.exposeHost)
        moduleExpose?.apply {
            setPageInstanceId(dataCenter.pageParams.getString("pageInstanceId"))
            setSource(dataCenter.sharedBundle.getString(TrackKeys.SOURCE))
            setRequestId(dataCenter.sharedBundle.getString("request_id"))
        }
        addExposeSupport(moduleExpose)
    }

    override fun onModuleConfigChanged(packageChanged: Boolean) {
        super.onModuleConfigChanged(packageChanged)

        (mModuleConfig as? CMSModuleEntity)?.let { moduleEntity ->
            if (TextUtils.equals(moduleEntity.hashCode, mModuleDataHash)) {
                // Returns from the whole method, so an unchanged hash skips the restyle, the
                // visibility check and the cell rebuild.
                return
            }
            mModuleDataHash = moduleEntity.hashCode
            moduleEntity.trackId.let {
                this.trackId = it
                moduleExpose?.setTrackId(trackId)
            }
            createOrUpdateContainer(moduleEntity)

            // The main cell is parsed from this small object, which carries only trackId and
            // pageInstanceId and none of the module items.
            val conditionData = JsonObject()
            conditionData.addProperty("trackId", trackId)
            conditionData.addProperty("pageInstanceId", dataCenter.pageParams.getString("pageInstanceId"))
            val cellMain = parseCellFromJson(conditionData, CELL_TYPE)
            val cellList = parseCellListFromJson(moduleEntity.items, CHILD_CELL_TYPE)
            // With four items or fewer, the module is hidden and the container's cell list is left
            // as it was. With seven items, for example, all seven become children of the main
            // cell, which becomes the container's only cell.
            if (cellList.size < 5) {
                visible = false
            } else {
                visible = true
                cellMain.setChildCellList(cellList)
                mMainContainer?.cells = listOf(cellMain)
            }
        }
    }

    /**
     * Creates the container once, keyed by moduleTypeId, or restyles the existing one. On every
     * call, the background colour, background image, padding (12, 0, 12, bottomMargin) and
     * monochrome clip come from the entity.
     */
    private fun createOrUpdateContainer(cmsModuleEntity: CMSModuleEntity): BaseContainer? {
        val margin = StringUtils.toInt(cmsModuleEntity.bottomMargin)
        if (mMainContainer == null) {
            val containerBuilder = BaseContainer.ContainerBuilder(
                "container-single", this, "${cmsModuleEntity.moduleTypeId}"
            )
            val config = LinearContainer.LinearContainerConfig()
                .setBackgroundColor(cmsModuleEntity.bgColor)
                .setBackgroundImageUrl(cmsModuleEntity.bgImgUrl)
                .setPadding(12, 0, 12, margin).clipped(cmsModuleEntity.isMonochromeMode)
            mMainContainer = ContainerFactory.create(config, config, containerBuilder)
            addContainer(mMainContainer, true)
        } else {
            val config = LinearContainer.LinearContainerConfig()
                .setBackgroundColor(cmsModuleEntity.bgColor)
                .setBackgroundImageUrl(cmsModuleEntity.bgImgUrl)
                .setPadding(12, 0, 12, margin).clipped(cmsModuleEntity.isMonochromeMode)
            // Restyling keeps the existing cells; only onModuleConfigChanged replaces them.
            mMainContainer?.let { it.setStyle(config.build()) }
        }
        return mMainContainer
    }
}
