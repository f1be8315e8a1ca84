/*
 * Renders a CMS module's items as hot-zone cells inside one single-slot container. initModule
 * registers the hot-zone cell type and the exposure tracker. Each onModuleConfigChanged call then
 * parses the items, stopping early when the config hash is unchanged, and either builds the
 * container or restyles the existing one. When the config is null or not a CMS entity, the
 * container still receives an empty cell list and a zero margin, which clears what was shown.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import android.text.TextUtils
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.HomeCmsHotZoneCell
import cn.DorteMex.Activity.home.cms.view.CmsModularHotZoneView
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import vehicle.classes.PriviRaDetailLookup
import home.popup.RequestIds
import cn.DorteMex.Activity.cms.base.CmsDataParser
import app.exposure2.CmsPlaceListingExposeTracker
import com.dortemex.ui.component.binding.CellRegistry

internal class HotZoneCmsModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    /**
     * Created in initModule. Its request and track ids are refreshed whenever the config hash
     * changes.
     */
    private var moduleExpose: CmsPlaceListingExposeTracker? = null
    /**
     * Hash of the last applied config; a match makes onModuleConfigChanged return before touching
     * the container.
     */
    private var mModuleDataHash: String? = null
    /**
     * Built on the first config change and reused afterwards; its id is "1".
     */
    private var mMainContainer: BaseContainer? = null
    private var moduleLocalRequestId: String? = null

    override fun initModule(registry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())

        // This string must match the type passed to parseCellListFromJson below.
        registry.registerCellType(
            "HomeCmsHotZoneCell",
            HomeCmsHotZoneCell::class.java,
            CmsModularHotZoneView::class.java
        )

        moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.getPageName())
        moduleExpose?.pageInstanceId = dataCenter.getPageParams().getString("pageInstanceId")
        moduleExpose?.priviRaId = dataCenter.getSharedParams().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
        moduleExpose?.requestId =
            RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, dataCenter)
        addExposeSupport(moduleExpose)
    }

    override fun onModuleConfigChanged(forceChange: Boolean) {
        super.onModuleConfigChanged(forceChange)
        // These defaults (no cells, zero margin) are what the container receives when the config
        // is not a CMS entity.
        var cellList: List<BaseCell<*, *>> = mutableListOf()
        val data = mModuleConfig as? CMSModuleEntity
        var bottomMargin = 0

        if (data != null) {
            // Returning here leaves both the container's style and its cells exactly as they were
            // last set.
            if (TextUtils.equals(data.hashCode, mModuleDataHash)) {
                return
            }
            mModuleDataHash = data.hashCode
            moduleLocalRequestId =
                RequestIds.getRequestIdOrEmpty(data, dataCenter)
            moduleExpose?.setRequestId(moduleLocalRequestId)
            moduleExpose?.setTrackId(data.trackId)
            // Applied as the container's bottom margin in both the build and restyle branches.
            bottomMargin = TextUtil.parseIntegerSafe(data.bottomMargin)
            cellList =
                parseCellListFromJson(
                    data.items,
                    "HomeCmsHotZoneCell"
                )
        }

        // The first call builds and registers the container with addContainer; later calls only
        // replace its BackgroundStyle.
        if (mMainContainer == null) {
            mMainContainer =
                BaseContainer.ContainerBuilder("container-single", this, "1")
                    .setStyle(
                        BackgroundStyle(
                            BackgroundStyle.DefaultStyleBuilder().margin(0, 0, 0, bottomMargin)
                                .clipped(data?.isMonochromeMode ?: false)
                        )
                    )
                    .build()
                    .also { addContainer(it, true) }
        } else {
            // Clipping falls back to false when there is no CMS config, matching the build branch.
            mMainContainer?.setStyle(
                BackgroundStyle(
                    BackgroundStyle.DefaultStyleBuilder().margin(0, 0, 0, bottomMargin)
                        .clipped(data?.isMonochromeMode ?: false)
                )
            )
        }
        // Replaces the container's cells with the parsed list, or with an empty list when the
        // config was not usable.
        mMainContainer?.updateCells(cellList)
    }

}
