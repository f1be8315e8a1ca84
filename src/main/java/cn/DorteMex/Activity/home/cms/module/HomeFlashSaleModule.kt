/*
 * Shows a CmsFlashSaleCell main cell whose children come from product data published on the
 * "HOME_SEC_KILL_RESULT" live-data key, not from CMS items. The module starts hidden and turns
 * visible only when a result holds at least four products. The first CMS config creates the
 * container and main cell, and later configs only restyle it. The observer swaps the child cells,
 * and since either event can come first, the latest result is kept in mSecKillData for when the
 * main cell is created.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory as ContainerFactory
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.CmsFlashSaleCell
import cn.DorteMex.Activity.home.cms.cell.CmsFlashSaleExposeCell
import cn.DorteMex.Activity.home.cms.view.CmsFlashSaleView
import cn.DorteMex.Activity.home.entity.HomeSecKillData
import cn.DorteMex.util.StringUtils
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.LinearContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import app.analytics.sensors.TrackKeys
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import app.exposure2.CmsPlaceListingExposeTracker

class HomeFlashSaleModule(
    context: Context?,
    bridge: ModuleBridge,
    moduleConfig: ModuleConfig
) : BaseModule(context, bridge, moduleConfig) {

    companion object {
        /**
         * 秒杀Cell
         */
        const val CELL_TYPE = "CmsFlashSaleItemCell"
        /**
         * 秒杀子Cell
         */
        const val CHILD_CELL_TYPE = "CmsFlashSaleItemChildCell"
    }

    private var mMainContainer: BaseContainer? = null

    private var mModuleDataHash: String? = null

    /**
     * Created on the first config change from an empty JSON object and kept for later child-list
     * updates.
     */
    private var mMainCell: BaseCell<*, *>? = null

    /**
     * Last result from the observer, including null; it is read only when the main cell is first
     * created.
     */
    private var mSecKillData: HomeSecKillData? = null

    private var mModuleExpose: CmsPlaceListingExposeTracker? = null

    override fun initModule(cellRegistry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        // The module stays hidden until a result with enough products arrives.
        visible = false
        cellRegistry.register(
            CELL_TYPE,
            CmsFlashSaleCell::class.java, CmsFlashSaleView::class.java
        )
        cellRegistry.register(
            CHILD_CELL_TYPE,
            CmsFlashSaleExposeCell::class.java, View::class.java
        )
        //监听成功后拿到数据setChildCellList
        observeLiveData(
            "HOME_SEC_KILL_RESULT",
            HomeSecKillData::class.java
        ) { homeSecKillData ->
            mSecKillData = homeSecKillData
            // The exposure trackId comes from each result, not from the CMS config.
            mModuleExpose?.setTrackId(homeSecKillData?.trackId)
            homeSecKillData?.products?.let {
                // Three products clear the children and hide the module. Four or more replace the
                // children with one child cell per product.
                if (it.size < 4) {
                    mMainCell?.setChildCellList(null)
                    visible = false
                    return@observeLiveData
                }
                val cellListAdapter = CustomCellDataParser<cn.DorteMex.Activity.home.entity.Product>(this)
                val cellList = parseCellListFromT(cellListAdapter, it, CHILD_CELL_TYPE)
                // If this result arrives before the first config change, mMainCell is still null;
                // the data is kept and applied when the main cell is created.
                mMainCell?.setChildCellList(cellList)
                visible = true
            }?: kotlin.run {
                mMainCell?.setChildCellList(null)
                visible = false
            }
        }
        mModuleExpose = CmsPlaceListingExposeTracker(this, dataCenter.exposeHost).apply {
            setPageInstanceId(dataCenter.pageParams.getString("pageInstanceId"))
            setSource(dataCenter.sharedBundle.getString(TrackKeys.SOURCE))
            setRequestId(dataCenter.sharedBundle.getString("request_id"))
        }
        addExposeSupport(mModuleExpose)
    }

    override fun onModuleConfigChanged(packageChanged: Boolean) {
        super.onModuleConfigChanged(packageChanged)

        (mModuleConfig as? CMSModuleEntity)?.let { moduleEntity ->
            if (TextUtils.equals(moduleEntity.hashCode, mModuleDataHash)) {
                return
            }
            mModuleDataHash = moduleEntity.hashCode
            // Only the exposure list style and request id change here; the child cells are left to
            // the observer.
            mModuleExpose?.setListStyle(moduleEntity.listStyle)
            mModuleExpose?.setRequestId(dataCenter.sharedBundle.getString("request_id"))
            createOrUpdateContainer(moduleEntity)
        }
    }

    private fun createOrUpdateContainer(cmsModuleEntity: CMSModuleEntity): BaseContainer? {
        val margin = StringUtils.toInt(cmsModuleEntity.bottomMargin)
        if (mMainContainer == null) {
            val containerBuilder = BaseContainer.ContainerBuilder(
                "container-single", this, "${cmsModuleEntity.moduleTypeId}"
            )
            val config = LinearContainer.LinearContainerConfig()
                .setBackgroundColor(cmsModuleEntity.bgColor)
                .setBackgroundImageUrl(cmsModuleEntity.bgImgUrl)
                .setPadding(12, 0, 12, margin).clipped(cmsModuleEntity.isMonochromeMode)
            mMainContainer = ContainerFactory.create(config, config, containerBuilder)
            addContainer(mMainContainer, true)
            // This runs once. Unlike the observer, this path never sets visible, so visibility
            // stays as the last result left it.
            mMainCell = parseCellFromJson(JsonObject(), CELL_TYPE)
            mSecKillData?.products?.takeIf { it.size >= 4 }?.let {
                mMainCell?.setChildCellList(parseCellListFromT(
                    CustomCellDataParser<cn.DorteMex.Activity.home.entity.Product>(this), it, CHILD_CELL_TYPE))
            }
            mMainContainer?.cells = listOf(mMainCell)
        } else {
            val config = LinearContainer.LinearContainerConfig()
                .setBackgroundColor(cmsModuleEntity.bgColor)
                .setBackgroundImageUrl(cmsModuleEntity.bgImgUrl)
                .setPadding(12, 0, 12, margin).clipped(cmsModuleEntity.isMonochromeMode)
            mMainContainer?.let { it.setStyle(config.build()) }
        }
        return mMainContainer
    }

    override fun onResume() {
        super.onResume()
        // onResume and onPause publish the same value under different keys, so listeners tell the
        // two apart by key.
        setLiveData("onResume4WindowChange", String::class.java,
            "windowChange")
    }

    override fun onPause() {
        super.onPause()
        setLiveData("onPause4WindowChange", String::class.java,
            "windowChange")
    }
}
