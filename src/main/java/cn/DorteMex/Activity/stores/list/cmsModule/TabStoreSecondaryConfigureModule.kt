/*
 * Builds the five-column secondary entry grid of the store tab from CMS data. initModule installs
 * the CMS parser, registers TabSecondaryConfigureCell with TabStoreSecondaryConfigureView and
 * attaches tracking for the module's page URL. onCreated reads the
 * "TabStoreSecondaryConfigureModule" entity and parses its items into cells. It builds a white,
 * rounded grid container only the first time and replaces that container's cells on each call.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import android.content.Context
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.stores.list.cell.TabSecondaryConfigureCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreSecondaryConfigureView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer.GridConfig
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.exposure2.ClickPlaceListingTracker
import cn.DorteMex.Activity.cms.base.CmsDataParser
import style.CellStyleFactory
import com.dortemex.ui.component.binding.CellRegistry

class TabStoreSecondaryConfigureModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var mMainContainer: BaseContainer? = null

    override fun initModule(registry: CellRegistry?) {
        jsonDataParserParamKey = CmsDataParser()

        registry?.registerCellType(
            "TabSecondaryConfigureCell",
            TabSecondaryConfigureCell::class.java,
            TabStoreSecondaryConfigureView::class.java
        )
        val tracker = ClickPlaceListingTracker(mModuleConfig.pageUrl, null)
        addClickExposeSupport(tracker)
    }

    override fun onCreated() {
        super.onCreated()
        val moduleEntity = dataCenter
            .getLiveData(
                "TabStoreSecondaryConfigureModule",
                CMSModuleEntity::class.java
            )
        val entity = moduleEntity.value
        val itemJsonArray = entity?.items
        // The parsed list goes to updateCells with no empty or null check, so an absent entity
        // still reaches the container.
        val cellList = parseCellListFromJson(itemJsonArray, "TabSecondaryConfigureCell")
        if (mMainContainer == null) {

            val builder = BaseContainer.ContainerBuilder("container-grid", this, "1")
            // The bottom margin is fixed when the container is first built, so later calls with a
            // different bottomMargin do not restyle it. A non-numeric value makes toInt throw.
            val mConfig = GridConfig.GridConfigBuilder()
                .setColumn(5)
                .color("#ffffff")
                .backgroundRadius(4)
                .self()
                .margin(0, 0, 0, (entity?.bottomMargin ?: "0").toInt())
            builder.container.style = CellStyleFactory.build(mConfig, mConfig)

            mMainContainer = builder.build()
            addContainer(mMainContainer, true)
        }
        mMainContainer?.updateCells(cellList)
    }

}
