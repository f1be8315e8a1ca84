/*
 * Builds a single-container module whose HomeCmsCarTintFilmCell cells are parsed from the CMS
 * module's items, and sends taps on those cells to HomeNavigator. initModule registers the
 * cell/view pair, reads pageInstanceId and request_id from the data center, and sets up exposure
 * and click support. onModuleConfigChanged then rebuilds the cells only when the module's hashCode
 * changes. The trackId taken from the config is shared by the exposure tracker and by every later
 * click.
 */
package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.Address.ui.module.CellStyleFactory
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory as ContainerFactory
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.HomeCmsCarTintFilmCell
import cn.DorteMex.Activity.home.cms.view.CmsModularTintFilmView
import cn.DorteMex.util.StringUtils
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import app.analytics.sensors.TrackKeys
import navigation.HomeNavigator
import com.dortemex.ui.component.binding.CellRegistry
import app.exposure2.CmsPlaceListingExposeTracker
import java.util.ArrayList

class HomeCarTintFilmModule(
    context: Context?,
    bridge: ModuleBridge,
    moduleConfig: ModuleConfig
) : BaseModule(context, bridge, moduleConfig) {

    private var mMainContainer: BaseContainer? = null

    /**
     * Hash of the last applied CMSModuleEntity; a config with the same hashCode is ignored, so
     * identical data does not rebuild the cells.
     */
    private var mModuleDataHash: String? = null
    private var moduleExpose: CmsPlaceListingExposeTracker? = null

    /**
     * These are public and mutable. pageInstanceId and requestId are filled once in initModule,
     * while trackId is replaced on each config change whose hash differs.
     */
    var pageInstanceId: String? = ""
    var trackId: String? = ""
    var requestId: String? = ""

    override fun initModule(cellRegistry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        cellRegistry.register(
            "HomeCmsCarTintFilmCell",
            HomeCmsCarTintFilmCell::class.java, CmsModularTintFilmView::class.java
        )
        pageInstanceId =
            getDataCenter().getPageParams().getString("pageInstanceId")
        requestId = getDataCenter().getSharedBundle().getString("request_id")
        moduleExpose = CmsPlaceListingExposeTracker(this, getDataCenter().getExposeHost()).apply {
            setPageInstanceId(pageInstanceId)
            setSource(getDataCenter().getSharedBundle().getString(TrackKeys.SOURCE))
            setRequestId(requestId)
        }

        addExposeSupport(moduleExpose)
        // The listener reads trackId and pageInstanceId when the tap happens, so it uses the
        // values from the latest config change. A cell with an empty clickUrl does nothing when
        // tapped.
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, position: Int) {
                if (!TextUtils.isEmpty(cell.clickUrl)) {
                    HomeNavigator.getInstance().navigate(
                        mContext as Activity, HomeTrackInfo(
                            cell.uri, cell.clickUrl, trackId
                        ).apply {
                            pageInstanceId = this@HomeCarTintFilmModule.pageInstanceId
                        }
                    )
                }
            }
        })
    }

    override fun onModuleConfigChanged(packageChanged: Boolean) {
        super.onModuleConfigChanged(packageChanged)
        // These defaults apply when mModuleConfig is not a CMSModuleEntity. In that case the
        // container is still created, and it gets an empty cell list with a bottom margin of 0.
        var cells: List<BaseCell<*, *>> = ArrayList()

        var bottomMargin = 0
        (mModuleConfig as? CMSModuleEntity)?.let { moduleEntity ->
            if (TextUtils.equals(moduleEntity.hashCode, mModuleDataHash)) {
                // This return leaves onModuleConfigChanged itself, not just the let block, so
                // neither the container style nor its cells are touched for unchanged data.
                return
            }
            mModuleDataHash = moduleEntity.hashCode
            moduleEntity.trackId.let {
                this.trackId = it
                moduleExpose?.setTrackId(trackId)
            }

            bottomMargin = StringUtils.toInt(moduleEntity.bottomMargin)
            cells =
                parseCellListFromJson(moduleEntity.items, "HomeCmsCarTintFilmCell")
        }

        // The container is built once with id "1". Later changes only restyle it with the new
        // bottom margin and monochrome flag, and the cells are then replaced.
        if (mMainContainer == null) {
            val containerBuilder =
                BaseContainer.ContainerBuilder("container-single", this, "1")

            val config = CellStyleFactory.create(
                0, 0, 0,
                bottomMargin
            ).clipped((mModuleConfig as? CMSModuleEntity)?.isMonochromeMode?:false)
            mMainContainer = ContainerFactory.create(config, config, containerBuilder)
            addContainer(mMainContainer, true)
        } else {
            mMainContainer?.let {
                val config = CellStyleFactory.create(
                    0, 0, 0,
                    bottomMargin
                ).clipped((mModuleConfig as? CMSModuleEntity)?.isMonochromeMode?:false)
                it.setStyle(config.build())
            }
        }
        mMainContainer?.setCells(cells)

    }
}
