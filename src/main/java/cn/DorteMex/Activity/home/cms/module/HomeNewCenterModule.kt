/*
 * Renders a fixed-layout home module: one parent cell, with the config's items as its children,
 * inside a single container. initModule must run first, because it registers both cell types and
 * creates the exposure tracker that onModuleConfigChanged later updates. On each config change the
 * module returns early when the config's hashCode matches the last one seen. Otherwise it
 * refreshes the tracking ids and creates or restyles the container. It then builds the parent cell
 * from trackId and pageInstanceId, attaches the parsed items as children and pushes the parent
 * into the container. Fewer than ITEM_COUNT items hide the module instead.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import vehicle.classes.PriviRaDetailLookup
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.NewCenterCell
import cn.DorteMex.Activity.home.cms.view.NewCenterCellView
import cn.DorteMex.util.TextUtil
import com.google.gson.JsonObject
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.exposure2.CmsPlaceListingExposeTracker
import cn.DorteMex.Activity.cms.base.CmsDataParser
import home.popup.RequestIds
import style.CellStyleFactory
import style.ContainerStyler

class HomeNewCenterModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * 主容器
     */
    private var mMainContainer: BaseContainer? = null

    /**
     * Hash of the last config handled; an identical hashCode on the next change makes
     * onModuleConfigChanged return without any work.
     */
    private var mModuleDataHash: String? = null

    /**
     * Taken from each new config and written both into the tracker and into the parent cell's
     * JSON.
     */
    private var trackId: String? = ""

    /**
     * Kept from initModule so later config changes can push new track and request ids into it;
     * null until initModule has run.
     */
    private var moduleExpose: CmsPlaceListingExposeTracker? = null

    companion object {
        /**
         * 模块主Cell类型
         */
        const val CELL_TYPE = "NewCenterCell"

        /**
         * Type used for every entry of config.items; it is registered with the generic BaseCMSCell
         * and View classes, while CELL_TYPE gets the dedicated NewCenterCell and NewCenterCellView
         * pair.
         */
        const val CHILD_CELL_TYPE = "NewCenterCellView"

        /**
         * 固定模块子Cell数量
         */
        const val ITEM_COUNT = 6
    }

    /**
     * Both registrations must happen here, before onModuleConfigChanged parses JSON under these
     * type names.
     */
    override fun initModule(registry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        registry.registerCellType(CELL_TYPE, NewCenterCell::class.java, NewCenterCellView::class.java)
        registry.registerCellType(CHILD_CELL_TYPE, BaseCMSCell::class.java, View::class.java)

        val exposeTracker = CmsPlaceListingExposeTracker(this, dataCenter.exposeHost).apply {
            pageInstanceId = dataCenter.pageParams.getString("pageInstanceId")
            priviRaId = dataCenter.globalParams.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
            requestId = RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity, dataCenter)
        }
        addExposeSupport(exposeTracker)
        moduleExpose = exposeTracker
    }

    override fun onModuleConfigChanged(allUpdate: Boolean) {
        super.onModuleConfigChanged(allUpdate)
        (mModuleConfig as? CMSModuleEntity)?.let { config ->
            if (TextUtils.equals(config.hashCode, mModuleDataHash)) {
                return
            }

            // Stored before the item-count check, so a config hidden for having too few items is
            // not parsed again when the same hash arrives.
            mModuleDataHash = config.hashCode

            trackId = config.trackId
            moduleExpose?.setTrackId(trackId)
            moduleExpose?.setRequestId(RequestIds.getRequestIdOrEmpty(config, dataCenter))

            // The container is created or restyled before the size check, so it exists and carries
            // the new style even when the module ends up hidden.
            createOrUpdateContainer(config)

            // 当前是固定样式，父单元格数据固定
            val mainCell = JsonObject().apply {
                addProperty("trackId", trackId)
                addProperty("pageInstanceId", dataCenter.pageParams.getString("pageInstanceId"))
            }.let { parseCellFromJson(it, CELL_TYPE) }

            // With 5 items the module is hidden and the container keeps its previous cells; with 6
            // or more, every parsed item becomes a child, with no cut to ITEM_COUNT.
            parseCellListFromJson(config.items, CHILD_CELL_TYPE).let { it ->
                if (it.size < ITEM_COUNT) {
                    // 数据异常，隐藏当前ModuleCell
                    setVisible(false)
                    return
                }
                // 设置子Cell
                setVisible(true)
                mainCell.setChildCellList(it)
            }
            // 更新数据到容器
            mMainContainer?.updateCells(listOf(mainCell))
        }
    }

    /**
     * 创建或更新主容器
     */
    private fun createOrUpdateContainer(
        cmsModuleEntity: CMSModuleEntity
    ): BaseContainer? {
        // Parsed once and used by both the create and the restyle path.
        val marginBottom: Int = TextUtil.parseIntegerSafe(cmsModuleEntity.bottomMargin)
        // The first call builds a "container-single" container keyed by moduleTypeId and adds it
        // to the module; later calls only reapply the style to that same instance, so it is never
        // added twice.
        if (mMainContainer == null) {
            val mMainContainerBuilder = BaseContainer.ContainerBuilder(
                "container-single",
                this,
                "" + cmsModuleEntity.moduleTypeId
            )
            mMainContainerBuilder.container.style = BackgroundStyle.DefaultStyleBuilder()
                .color(cmsModuleEntity.bgColor)
                .imageUrl(cmsModuleEntity.bgImgUrl)
                .padding(12, 0, 12, 0)
                .margin(0, 0, 0, marginBottom)
                .clipped(cmsModuleEntity.isMonochromeMode)
                .let { CellStyleFactory.create(it, it) }
            mMainContainer = mMainContainerBuilder.build()
            addContainer(mMainContainer, true)
        } else {
            mMainContainer?.let {
                BackgroundStyle.DefaultStyleBuilder()
                    .color(cmsModuleEntity.bgColor)
                    .imageUrl(cmsModuleEntity.bgImgUrl)
                    .padding(12, 0, 12, 0)
                    .margin(0, 0, 0, marginBottom)
                    .clipped(cmsModuleEntity.isMonochromeMode)
                    .apply {
                        ContainerStyler.applyStyle(this, this, it)
                    }
            }
        }
        // onModuleConfigChanged ignores this value and works through mMainContainer.
        return mMainContainer
    }
}
