/*
 * Shows the CMS banner carousel on the store tab. initModule installs the CMS parser, registers
 * OldTabStoreBannerCell with an ImageView and attaches click and exposure tracking. onCreated then
 * reads the "TabStoreBannerModule" entity, turns its items into banner cells and feeds them into
 * one auto-scrolling banner container. That container is built on first use and reused afterwards.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import android.content.Context
import android.widget.ImageView
import app.ui.layout.BannerGroup
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.stores.list.cell.OldTabStoreBannerCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.exposure2.ClickPlaceListingTracker
import cn.DorteMex.Activity.cms.base.CmsDataParser
import com.dortemex.ui.component.binding.CellRegistry
import java.io.Serializable

class TabStoreBannerModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config), Serializable {

    private var mMainContainer: BaseContainer? = null

    override fun initModule(registry: CellRegistry?) {
        jsonDataParserParamKey = CmsDataParser()

        registry?.registerCellType(
            "OldTabStoreBannerCell", OldTabStoreBannerCell::class.java, ImageView::class.java
        )
        val tracker = ClickPlaceListingTracker(dataCenter.pageUrl, null)
        tracker.trackId = "a1.b301.c313"
        addClickExposeSupport(tracker)
    }

    override fun onCreated() {
        super.onCreated()
        val moduleEntity = dataCenter.getLiveData(
            "TabStoreBannerModule",
            CMSModuleEntity::class.java
        )
        val entity = moduleEntity.value
        val itemJsonArray = entity?.items
        // A null or empty result returns early. The module then has no banner, or keeps its
        // previous cells if the container already exists.
        val cell = parseCellListFromJson(itemJsonArray, "OldTabStoreBannerCell") ?: return
        if (cell.isEmpty()) return

        if (mMainContainer == null) {
            val builder = BaseContainer.ContainerBuilder("container-banner", this, "1")
            // margin returns a more general builder type, so its result is cast back to
            // BannerStyleBuilder. The bottom margin comes from the entity as a string and defaults
            // to "0"; a non-numeric value makes toInt throw NumberFormatException.
            builder.container.style = (BannerGroup.BannerStyle.BannerStyleBuilder().also {
                it.scrollInterval = 3000
                it.autoScroll = true // isRound: the banner rotates on its own every scrollInterval
                it.indicatorEnable = true
                // A single banner disables looping: one cell gives loop = false, while three cells
                // give true.
                it.loop = cell.size != 1
            }
                .aspectRatio(3.5217392f)
                .margin(16, 0, 16, (entity?.bottomMargin ?: "0").toInt()) as BannerGroup.BannerStyle.BannerStyleBuilder)
                .setPageWidth(3f)
                .setIndicatorSize(8)
                .setIndicatorPosition("inside")
                .setIndicatorColors("#ffffff", "#50ffffff")
                .build()
            // Built and added only once; later onCreated calls only replace the cells.
            mMainContainer = builder.build()
            addContainer(mMainContainer, true)
        }
        mMainContainer?.updateCells(cell)
    }
}
