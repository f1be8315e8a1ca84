/*
 * Registers the subject cell type with its view, sets up exposure tracking, and turns each changed
 * CMS module entity into one container holding a single subject cell. That subject cell wraps the
 * first three parsed item cells. initModule has to run first, so that the parser, the cell
 * registration and the tracker exist before onModuleConfigChanged parses items. The container is
 * built once and only restyled on later changes. mModuleDataHash lets a repeat of the same data
 * return early.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory as ContainerFactory
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.HomeCmsSubjectCell
import cn.DorteMex.Activity.home.cms.view.CmsModularSubjectView
import cn.DorteMex.util.StringUtils
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.LinearContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import app.analytics.sensors.TrackKeys
import app.exposure2.CmsPlaceListingExposeTracker
import com.dortemex.ui.component.binding.CellRegistry

/**
 * 首页的专题模块
 */
class HomeSubjectCmsModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseModule(context, bridge, config) {

    /**
     * Created on the first applied entity and reused after that; later entities only replace its
     * style and cells.
     */
    var container: BaseContainer? = null
    /**
     * Kept so that each later entity can set its track id on the same tracker that initModule
     * registered.
     */
    var moduleExpose: CmsPlaceListingExposeTracker? = null

    /**
     * Hash of the last applied entity, compared on each config change to skip data that has not
     * changed.
     */
    var mModuleDataHash = ""

    override fun initModule(registry: CellRegistry?) {
        jsonDataParserParamKey = CmsDataParser()
        registry?.register(
            HomeCmsSubjectCell::class.java.simpleName,
            HomeCmsSubjectCell::class.java,
            CmsModularSubjectView::class.java
        )
        // 埋点
        val expose = CmsPlaceListingExposeTracker(this, dataCenter.getExposeHost()).apply {
            // Page instance id, source and request id are read once here at init, not on each
            // config change.
            setPageInstanceId(dataCenter.getPageArgs().getString("pageInstanceId"))
            setSource(dataCenter.getSharedBundle().getString(TrackKeys.PAGE_SOURCE))
            setRequestId(dataCenter.getSharedBundle().getString("request_id"))
        }
        addExposeSupport(expose)
        moduleExpose = expose
    }

    override fun onModuleConfigChanged(showShadow: Boolean) {
        super.onModuleConfigChanged(showShadow)
        (mModuleConfig as? CMSModuleEntity)?.let { model ->
            // 数据没有发生变化时
            if (StringUtils.equalsExceptNull(mModuleDataHash, model.hashCode)) {
                // Same hash as last time, so container, style and cells are left as they are.
                return
            }
            mModuleDataHash = model.hashCode
            // 更新上报信息
            moduleExpose?.setTrackId(model.trackId)
            // The entity's bottom margin string becomes the container's only margin, e.g. "12"
            // gives setMargin(0, 0, 0, 12).
            val bottomMargin = StringUtils.parseInt(model.getBottomMargin())
            val cellList = parseCellListFromJson(model.items, HomeCmsSubjectCell::class.java.simpleName)
            if (container == null) {
                val builder = BaseContainer.ContainerBuilder("container-single", this, "1")
                val containerConfig: LinearContainer.LinearContainerConfig =
                    LinearContainer.LinearContainerConfig().setMargin(0, 0, 0, bottomMargin)
                        .clipped(model.isMonochromeMode)
                container = ContainerFactory.build(containerConfig, containerConfig, builder)
            } else {
                container?.let { current ->
                    val containerConfig: LinearContainer.LinearContainerConfig =
                        LinearContainer.LinearContainerConfig().setMargin(0, 0, 0, bottomMargin)
                            .clipped(model.isMonochromeMode)
                    // An existing container gets a freshly built style with the same margin and
                    // monochrome rules as a new one.
                    current.setStyle(containerConfig.build())
                }
            }
            // Runs for every changed entity, whether the container was just built or reused.
            addContainer(container, true)
            // Wrapper cell parsed from an empty JSON object; what it shows comes from the child
            // cells set below.
            val subjectCell = parseCellFromJson(JsonObject(), HomeCmsSubjectCell::class.java.simpleName)
            // Only the first three item cells are used; with fewer than three, the container keeps
            // whatever cells it had before.
            if (cellList.size >= 3) {
                subjectCell.setChildCellList(cellList.subList(0, 3))
                container?.setCells(listOf<BaseCell<*, *>>(subjectCell))
            }
        }
    }

    companion object {
        val TAG: String = HomeSubjectCmsModule::class.java.simpleName
    }
}
