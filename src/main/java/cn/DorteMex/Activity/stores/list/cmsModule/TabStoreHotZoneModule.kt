/*
 * Shows one hot-zone image cell from CMS data, with all of the work done in initModule. Only when
 * the "TabStoreHotZoneModule" entity has a non-empty items array does it install the parser,
 * register TabStoreHotZoneCell with SplitImageView, and parse the first item into a cell. It then
 * wraps that cell in a single-cell container and attaches click and exposure tracking.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import android.content.Context
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.stores.list.cell.TabStoreHotZoneCell
import com.dortemex.splitview.SplitImageView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.exposure2.ClickPlaceListingTracker
import cn.DorteMex.Activity.cms.base.CmsDataParser
import com.dortemex.ui.component.binding.CellRegistry

class TabStoreHotZoneModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    override fun initModule(registry: CellRegistry) {
        val moduleEntity = dataCenter.getLiveData(
            "TabStoreHotZoneModule",
            CMSModuleEntity::class.java
        )
        moduleEntity.value?.let { entity ->
            if (entity.items != null && entity.items.size() != 0) {
                jsonDataParserParamKey = CmsDataParser()
                registry.registerCellType(
                    "TabStoreHotZoneCell",
                    TabStoreHotZoneCell::class.java,
                    SplitImageView::class.java
                )
                // Only items[0] is used, and later items are ignored. A null or non-object first
                // item, or a failed parse, returns before any container or tracker is added.
                val cell = entity.items[0]?.let {
                    if (it.isJsonObject) parseCellFromJson(
                        it.asJsonObject,
                        "TabStoreHotZoneCell"
                    ) else null
                } ?: return
                val builder = BaseContainer.ContainerBuilder("container-single", this, "1")
                val container = builder.build()
                container.updateCells(listOf(cell))
                addContainer(container, true)
                addClickExposeSupport(ClickPlaceListingTracker(mModuleConfig.pageUrl, null))
            }
        }
    }

}
