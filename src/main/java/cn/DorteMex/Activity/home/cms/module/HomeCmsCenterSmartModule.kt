/*
 * Renders a CMS module in one of two layouts chosen by moduleTypeId. Types 118 and 120 show the
 * first three cells in a three-column grid, type 119 shows every cell in an auto-scrolling looping
 * banner, and any other type is hidden. onModuleConfigChanged skips configs whose hash matches the
 * last one handled. It hides the module when no cells parse; otherwise it stores the track and
 * request ids before it picks the layout. Both builder methods share the one mMainContainer field:
 * whichever runs first creates and adds it, and every later call from either method only sets a
 * new style on it. initModule sets up exposure tracking and a click handler that reads the ids
 * stored during config handling.
 */
package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.exposure2.CmsPlaceListingExposeTracker
import com.dortemex.ui.component.binding.CellRegistry
import app.ui.layout.BannerGroup
import vehicle.classes.PriviRaDetailLookup
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.CmsCenterSmartItemCell
import cn.DorteMex.Activity.home.cms.view.CmsCenterSmartItemView
import cn.DorteMex.util.TextUtil
import com.google.gson.JsonObject
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.BaseContainer.ContainerBuilder
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import navigation.ActivityNavigator
import home.popup.RequestIds
import cn.DorteMex.Activity.cms.base.CmsDataParser

class HomeCmsCenterSmartModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    /**
     * Stored as soon as at least one cell parses, even when the chosen layout then hides the
     * module. It is cleared only when no cells parse.
     */
    private var mModuleDataHash: String? = null
    private var trackId: String? = ""

    private var mMainContainer: BaseContainer? = null
    /**
     * Indicators are enabled only when the caller reports more than one cell. An empty indicator
     * color falls back to white for the selected page and to a translucent black for the other
     * pages.
     */
    private fun createBannerContainer(cmsModuleEntity: CMSModuleEntity, indicatorEnable: Boolean): BaseContainer? {
        val bottomMargin = TextUtil.toIntegerSafe(cmsModuleEntity.bottomMargin)
        val leftMargin = TextUtil.toIntegerSafe(cmsModuleEntity.leftMargin)
        val rightMargin = TextUtil.toIntegerSafe(cmsModuleEntity.rightMargin)
        val paddingLeft = if (leftMargin > 0) 0 else 12
        val paddingRight = if (rightMargin > 0) 0 else 12

        val indicatorSelectColor = if (TextUtils.isEmpty(cmsModuleEntity.indicatorChooseColor)) "#FFFFFF" else cmsModuleEntity.indicatorChooseColor
        val indicatorNormalColor = if (TextUtils.isEmpty(cmsModuleEntity.indicatorColor)) "#26000000" else cmsModuleEntity.indicatorColor

        // Page index to its own scroll interval in milliseconds
        val specialIntervals = JsonObject()
        // Page "1" stays up for 7000 ms, while every other page uses the 4000 ms interval set
        // below.
        specialIntervals.addProperty("1", 7000)
        if (mMainContainer == null) {
            // The cast after imageUrl brings the chain back to the banner builder type so the
            // banner-only setters can follow. The same chain is repeated in the else branch, so
            // any change to the style has to be made in both places.
            val builder = ContainerBuilder("container-banner", this, "${cmsModuleEntity.moduleTypeId}")
                    .setStyle(BannerGroup.BannerStyle((BannerGroup.BannerStyle
                            .BannerStyleBuilder()
                            .padding(paddingLeft, 0, paddingRight, 0)
                            .margin(leftMargin, 0, rightMargin, bottomMargin).clipped(cmsModuleEntity.isMonochromeMode)
                            .color(cmsModuleEntity.bgColor)
                            .imageUrl(cmsModuleEntity.bgImgUrl) as BannerGroup.BannerStyle.BannerStyleBuilder)
                            .setScrollInterval(4000)
                            .setSpecialInterval(specialIntervals)
                            .apply { radius(8, 8, 8, 8) }
                            .setLoop(true)
                            .setAutoScroll(true)
                            .setIndicatorEnable(indicatorEnable)
                            .setPageWidth(9f)
                            .setIndicatorNormalWidth(4)
                            .setIndicatorMargins(12, 6)
                            .setIndicatorSize(8)
                            .setIndicatorRadius(4)
                            .setIndicatorGravity("inside")
                            .setIndicatorColors(indicatorSelectColor, indicatorNormalColor))
                    )
            mMainContainer = builder.build()
            addContainer(mMainContainer, true)
        } else {
            val updateContainerStyle = BannerGroup.BannerStyle((BannerGroup.BannerStyle
                    .BannerStyleBuilder()
                    .padding(paddingLeft, 0, paddingRight, 0)
                    .margin(leftMargin, 0, rightMargin, bottomMargin).clipped(cmsModuleEntity.isMonochromeMode)
                    .color(cmsModuleEntity.bgColor)
                    .imageUrl(cmsModuleEntity.bgImgUrl) as BannerGroup.BannerStyle.BannerStyleBuilder)
                    .setScrollInterval(4000)
                    .setSpecialInterval(specialIntervals)
                    .apply { radius(8, 8, 8, 8) }
                    .setLoop(true)
                    .setAutoScroll(true)
                    .setIndicatorEnable(indicatorEnable)
                    .setPageWidth(9f)
                    .setIndicatorNormalWidth(4)
                    .setIndicatorMargins(12, 6)
                    .setIndicatorSize(8)
                    .setIndicatorRadius(4)
                    .setIndicatorGravity("inside")
                    .setIndicatorColors(indicatorSelectColor, indicatorNormalColor))
            // The existing container, grid or banner, keeps its identity and only receives the new
            // banner style.
            mMainContainer?.setStyle(updateContainerStyle)
        }
        return mMainContainer
    }

    /**
     * moduleHeightEven is true only for type 120. Then 4 is added to the left and right padding as
     * well as to the top and bottom, and the gap is 4. For type 118 the extra padding is 0 and the
     * gap is 6. Example: with leftMargin 0, type 120 gets paddingLeft 16 and type 118 gets 12.
     */
    private fun createOrUpdateGridContainer(cmsModuleEntity: CMSModuleEntity, moduleHeightEven: Boolean): BaseContainer? {
        val bottomMargin = TextUtil.toIntegerSafe(cmsModuleEntity.bottomMargin)
        val verticalPadding = if (moduleHeightEven) 4 else 0
        val horizontalGap = if (moduleHeightEven) 4 else 6
        val leftMargin = TextUtil.toIntegerSafe(cmsModuleEntity.leftMargin)
        val rightMargin = TextUtil.toIntegerSafe(cmsModuleEntity.rightMargin)
        val paddingLeft = (if (leftMargin > 0) 0 else 12) + verticalPadding
        val paddingRight = (if (rightMargin > 0) 0 else 12) + verticalPadding
        if (mMainContainer == null) {
            val gridConfig = GridContainer.GridConfig(GridContainer.GridConfig
                    .GridConfigBuilder()
                    .apply {
                        // Three columns match the three cells the caller always passes.
                        this.column = 3
                        this.autoExpand = true
                    }
                    .setHGap(horizontalGap)
                    .color(cmsModuleEntity.bgColor)
                    .imageUrl(cmsModuleEntity.bgImgUrl)
                    .padding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
                    .margin(leftMargin, 0, rightMargin, bottomMargin).clipped(cmsModuleEntity.isMonochromeMode))
            val containerBuilder = ContainerBuilder("container-grid", this, "${cmsModuleEntity.moduleTypeId}")
                    .setStyle(gridConfig)
            mMainContainer = containerBuilder.build()
            addContainer(mMainContainer, true)
        } else {
            val gridConfig = GridContainer.GridConfig(GridContainer.GridConfig
                    .GridConfigBuilder()
                    .apply {
                        this.column = 3
                        this.autoExpand = true
                    }
                    .setHGap(horizontalGap)
                    .color(cmsModuleEntity.bgColor)
                    .imageUrl(cmsModuleEntity.bgImgUrl)
                    .padding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
                    .margin(leftMargin, 0, rightMargin, bottomMargin).clipped(cmsModuleEntity.isMonochromeMode))
            mMainContainer?.setStyle(gridConfig)
        }
        return mMainContainer
    }

    private var moduleExpose: CmsPlaceListingExposeTracker? = null
    /**
     * Request id from the last config that had cells; the click handler sends "" while it is null.
     */
    private var moduleLocalRequestId: String? = null
    override fun initModule(registry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        registry.registerCellType(CELL_TYPE, CmsCenterSmartItemCell::class.java, CmsCenterSmartItemView::class.java)
        val moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.getExposeOwner())
        moduleExpose.pageInstanceId = dataCenter.getPageArgs().getString("pageInstanceId")
        moduleExpose.priviRaId = dataCenter.getGlobalParams().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
        // This is the request id at init time; each config that yields cells replaces it through
        // setRequestId.
        moduleExpose.requestId = RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, dataCenter)
        addExposeSupport(moduleExpose)
        this.moduleExpose = moduleExpose
        // The track id and request id are read when the click happens, not when the handler is
        // added.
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
            // A matching hash means this config was already handled, so nothing is re-parsed or
            // restyled.
            if (TextUtils.equals(getHashCode(), mModuleDataHash)) return@run
            val cellList = parseCellListFromJson(this.items, CELL_TYPE)
            // The ids are updated for any non-empty list, before the type check, so a type that
            // then hides the module still changes what clicks and exposures report.
            if (cellList.size > 0) {
                mModuleDataHash = getHashCode()
                this@HomeCmsCenterSmartModule.trackId = this.trackId
                moduleLocalRequestId = RequestIds.getRequestIdOrEmpty(this, dataCenter)
                moduleExpose?.trackId = this@HomeCmsCenterSmartModule.trackId
                moduleExpose?.setRequestId(moduleLocalRequestId)
            } else {
                // With no cells the hash is cleared, so the same config delivered again is
                // processed once more.
                mModuleDataHash = null
                setVisible(false)
                return@run
            }
            when (moduleTypeId) {
                118 -> {
                    // Fewer than three cells hides the grid. The hash was already stored above, so
                    // an identical config delivered later returns early and stays hidden.
                    if (cellList.size < 3) {
                        setVisible(false)
                        return@run
                    }
                    setVisible(true)
                    // moduleTypeId == 120 is false in this branch, so type 118 gets a gap of 6 and
                    // no extra padding.
                    val createOrUpdateGridContainer = createOrUpdateGridContainer(this, moduleTypeId == 120)
                    createOrUpdateGridContainer?.updateCells(cellList.subList(0, 3))
                }
                119 -> {
                    setVisible(true)
                    // All cells go into the banner. Indicators appear only from two cells up, so a
                    // single cell shows without them.
                    val createBannerContainer = createBannerContainer(this, cellList.size > 1)
                    createBannerContainer?.updateCells(cellList)
                }
                120 -> {
                    if (cellList.size < 3) {
                        setVisible(false)
                        return@run
                    }
                    setVisible(true)
                    // This is always true here, so type 120 gets the padded grid with a gap of 4.
                    val createOrUpdateGridContainer = createOrUpdateGridContainer(this, moduleTypeId == 120)
                    createOrUpdateGridContainer?.updateCells(cellList.subList(0, 3))
                }
                else -> setVisible(false)
            }
        }
    }

    companion object {
        /**
         * Shared key for registering the cell and view classes and for parsing items into cells.
         */
        const val CELL_TYPE = "CmsCenterSmartItemCell"
    }
}
