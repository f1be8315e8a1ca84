/*
 * Shows a CMS module's cards on the home page, either as a single block for module types 105 and
 * 106 or as a three-column grid for every other type. initModule must run first: it registers the
 * card type, sets the JSON parser and attaches the exposure tracker and the click handler.
 * onModuleConfigChanged then reads each new CMSModuleEntity, skips it when its hash matches the
 * last one applied, and refreshes the tracking ids. It then parses the items into cells and pushes
 * them into the one shared container, creating that container on the first pass and only restyling
 * it afterwards.
 */
package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

import vehicle.classes.PriviRaDetailLookup

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.CmsLegoAeCell
import cn.DorteMex.Activity.home.cms.view.CmsLegoAeView
import cn.DorteMex.util.TextUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService

import cn.DorteMex.Activity.cms.base.CmsDataParser

import app.exposure2.CmsPlaceListingExposeTracker

import navigation.ActivityNavigator
import home.popup.RequestIds

import com.dortemex.ui.component.binding.CellRegistry

class HomeCmsLegoAEModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {
    private var mMainContainer: BaseContainer? = null
    /**
     * Holds the hash of the last config applied; an equal hash means the cells and styles are left
     * untouched.
     */
    private var mModuleDataHash: String? = null

    var moduleExpose: CmsPlaceListingExposeTracker? = null
    var trackId: String? = ""
    /**
     * Stays null until a config is applied, so clicks before then send an empty request id.
     */
    private var moduleLocalRequestId: String? = null

    /**
     * mMainContainer is shared with createOrUpdateSingleContainer, so whichever runs first decides
     * the container's kind. Later calls to either method only replace the style.
     */
    private fun createOrUpdateGridContainer(entity: CMSModuleEntity) {
        val modulePaddingBottom = TextUtil.parseIntegerSafe(entity.bottomMargin)
        if (mMainContainer == null) {
            val builder = BaseContainer.ContainerBuilder("container-grid", this, entity.moduleTypeId.toString())
            val styleBuilder = GridContainer.GridConfig.GridConfigBuilder().apply {
                // Three columns match the cap of three cells applied in onModuleConfigChanged, so
                // a full set fills exactly one row.
                column = 3
                autoExpand = true
            }
                    .setHGap(9)
                    .color(entity.bgColor)
                    .imageUrl(entity.bgImgUrl)
                    .padding(12, 0, 12, 0)
                    .margin(0, 0, 0, modulePaddingBottom)
                    .clipped(entity.isMonochromeMode)
            val style = GridContainer.GridConfig(styleBuilder)
            builder.container.style = style
            val container = builder.build()
            mMainContainer = container
            // The container is added only on creation; adding it again on updates would register
            // it twice.
            addContainer(container, true)
        } else if (mMainContainer != null) {
            val styleBuilder = GridContainer.GridConfig.GridConfigBuilder().apply {
                column = 3
                autoExpand = true
            }
                    .setHGap(9)
                    .color(entity.bgColor)
                    .imageUrl(entity.bgImgUrl)
                    .padding(12, 0, 12, 0)
                    .margin(0, 0, 0, modulePaddingBottom)
                    .clipped(entity.isMonochromeMode)
            val style = GridContainer.GridConfig(styleBuilder)
            mMainContainer?.setStyle(style)
        }
    }

    /**
     * Builds the same padding, margin and background as the grid, but with no columns or gap, for
     * types 105 and 106.
     */
    private fun createOrUpdateSingleContainer(entity: CMSModuleEntity) {
        val modulePaddingBottom = TextUtil.parseIntegerSafe(entity.bottomMargin)
        if (mMainContainer == null) {
            val builder = BaseContainer.ContainerBuilder("container-single", this, entity.moduleTypeId.toString())
            val styleBuilder = BackgroundStyle.DefaultStyleBuilder()
                    .color(entity.bgColor)
                    .imageUrl(entity.bgImgUrl)
                    .padding(12, 0, 12, 0)
                    .margin(0, 0, 0, modulePaddingBottom)
                    .clipped(entity.isMonochromeMode)
            val style = BackgroundStyle(styleBuilder)
            builder.container.style = style
            val container = builder.build()
            mMainContainer = container
            addContainer(container, true)
        } else if (mMainContainer != null) {
            val styleBuilder = BackgroundStyle.DefaultStyleBuilder()
                    .color(entity.bgColor)
                    .imageUrl(entity.bgImgUrl)
                    .padding(12, 0, 12, 0)
                    .margin(0, 0, 0, modulePaddingBottom)
                    .clipped(entity.isMonochromeMode)
            mMainContainer?.setStyle(BackgroundStyle(styleBuilder))
        }
    }

    override fun initModule(registry: CellRegistry) {
        // The parser and the registration must be in place before parseCellListFromJson runs in
        // onModuleConfigChanged, because CELL_TYPE is resolved to the cell and view classes
        // through this registry.
        setJsonDataParserParamKey(CmsDataParser())
        registry.registerCellType(CELL_TYPE, CmsLegoAeCell::class.java, CmsLegoAeView::class.java)
        // 曝光打点
        val expose = CmsPlaceListingExposeTracker(this, dataCenter.exposeHost)
        expose.pageInstanceId = dataCenter.pageParams.getString("pageInstanceId")
        expose.priviRaId = dataCenter.globalParams.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
        // Any config available at init seeds the request id; onModuleConfigChanged overwrites it
        // each time a new config arrives.
        expose.requestId = RequestIds.getRequestIdOrEmpty(mModuleConfig as? CMSModuleEntity?,
                dataCenter)
        addExposeSupport(expose)
        moduleExpose = expose
        val clickSupport = object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, position: Int) {
                // The handler reads trackId and moduleLocalRequestId when the click happens, so it
                // always uses the values of the latest applied config.
                val info = HomeTrackInfo(cell.uri, cell.clickUrl, trackId)
                info.pageInstanceId = dataCenter.pageParams.getString("pageInstanceId")
                info.requestId = moduleLocalRequestId ?: ""
                info.isNRTU = true
                // 卡片点击跳转
                ActivityNavigator.getInstance().navigate(mContext as Activity, info)
            }
        }
        addClickSupport(clickSupport)
    }

    override fun onModuleConfigChanged(isLocalDataChanged: Boolean) {
        super.onModuleConfigChanged(isLocalDataChanged)
        val entity = mModuleConfig as? CMSModuleEntity?
        if (entity == null) {
            return
        }
        // TextUtils.equals treats two nulls as equal, so a config without a hashCode is ignored
        // while no hash has been stored yet.
        if (TextUtils.equals(entity.hashCode, mModuleDataHash)) {
            return
        }
        mModuleDataHash = entity.hashCode
        trackId = entity.trackId
        // 解析requestId
        moduleLocalRequestId = RequestIds.getRequestIdOrEmpty(entity, dataCenter)
        // 打点数据设置
        moduleExpose?.setRequestId(moduleLocalRequestId)
        moduleExpose?.setTrackId(trackId)
        val cells = parseCellListFromJson(entity.items, CELL_TYPE)
        // Types 105 and 106 get every parsed cell. Any other type is cut to the first three, so
        // five items show items 0 to 2.
        if (entity.moduleTypeId == 105 || entity.moduleTypeId == 106) {
            createOrUpdateSingleContainer(entity)
            mMainContainer?.updateCells(cells)
        } else {
            createOrUpdateGridContainer(entity)
            val cells1: List<BaseCell<*, *>> = cells.let {
                // 超过最多展示时，本地只需要前3个
                if (it.size > 3) {
                    // subList returns a view over the parsed list rather than a copy.
                    it.subList(0, 3)
                } else {
                    it
                }
            }
            mMainContainer?.updateCells(cells1)
        }
    }

    companion object {
        /**
         * One key ties the registration in initModule to the parse call in onModuleConfigChanged.
         */
        const val CELL_TYPE = "CmsLegoAeCell"
    }
}
