/*
 * Builds the five-column primary entry grid of the store tab from CMS data. initModule installs
 * the CMS parser, registers TabMainConfigureCell with TabStoreConfigureView and sets up tracking
 * under its own track id. onCreated reads the "TabStoreConfigureModule" entity, parses its items
 * into cells and places them in a white, rounded grid container.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import android.content.Context
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.stores.list.cell.TabMainConfigureCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreConfigureView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer.GridConfig
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.exposure2.ClickPlaceListingTracker
import cn.DorteMex.Activity.cms.base.CmsDataParser
import style.CellStyleFactory
import com.dortemex.ui.component.binding.CellRegistry

class TabStoreConfigureModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var mMainContainer: BaseContainer? = null

    override fun initModule(registry: CellRegistry?) {
        jsonDataParserParamKey = CmsDataParser()

        registry?.registerCellType(
            "TabMainConfigureCell",
            TabMainConfigureCell::class.java,
            TabStoreConfigureView::class.java
        )
        val tracker = ClickPlaceListingTracker(dataCenter.pageUrl, null)
        //添加一级btn曝光
        tracker.trackId = "a1.b301.c310"
        addClickExposeSupport(tracker)
    }

    override fun onCreated() {
        super.onCreated()
        val moduleEntity = dataCenter.getLiveData(
            "TabStoreConfigureModule",
            CMSModuleEntity::class.java
        )
        val entity = moduleEntity.value
        val itemJsonArray = entity?.items
        // There is no empty check here. Whatever parseCellListFromJson returns goes to updateCells
        // unchanged, and the grid is created and added even when no cells are parsed.
        val cellList = parseCellListFromJson(itemJsonArray, "TabMainConfigureCell")

        val builder = BaseContainer.ContainerBuilder("container-grid", this, "1")
        // The bottom margin comes from the entity string and is "0" when absent; a non-numeric
        // value makes toInt throw.
        val mConfig = GridConfig.GridConfigBuilder()
            .context(context)
            .setColumn(5)
            .color("#ffffff")
            .backgroundRadius(4)
            .self()
            .margin(0, 0, 0, (entity?.bottomMargin ?: "0").toInt())
        builder.container.style = CellStyleFactory.build(mConfig, mConfig)

        // A new container is built and added on every onCreated call, and it replaces the
        // reference held in the field.
        mMainContainer = builder.build()
        addContainer(mMainContainer, true)
        mMainContainer?.updateCells(cellList)
    }
}
