/*
 * Drives a CMS-configured home module. On init it installs a CMS JSON parser, hooks a cell class
 * to its view class, and subscribes to CMSModuleEntity updates under the module key. Each update
 * is parsed into cells, which reach the container only when the JSON's hash string changes. The
 * first cell's "background" extra is then loaded as the module background. Every resume posts a
 * refresh signal under a key derived from the class name.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import android.view.View

import androidx.lifecycle.Observer

import cn.DorteMex.Activity.cms.base.CmsJsonDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import app.exposure2.ClickPlaceListingTracker
import cn.DorteMex.Activity.home.cms.cell.HomeCmsCarAndToolboxCell
import cn.DorteMex.Activity.home.cms.view.CmsModularCarAndToolboxView
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.ModuleContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge

class HomeCarAndToolBoxCmsModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var baseCells: List<BaseCell<Any, View>>? = null

    private var container: ModuleContainer? = null

    /**
     * Hash string of the last JSON pushed to the container. It stays null until the first refresh,
     * so the first non-null parse always counts as changed.
     */
    private var mModuleDataHash: String? = null

    override fun initModule(parser: CellRegistry?) {
        setJsonDataParserParamKey(CmsJsonDataParser())
        parser?.a(
            HomeCmsCarAndToolboxCell::class.java.simpleName,
            HomeCmsCarAndToolboxCell::class.java,
            CmsModularCarAndToolboxView::class.java
        )

        observeLiveData(
            mModuleConfig.moduleKey,
            CMSModuleEntity::class.java,
            ModuleLiveDataObserver(this)
        )
        addClickSupport(ClickSupport(this))
        // 添加曝光点击节点
        addClickExposeSupport(ClickPlaceListingTracker(mModuleConfig.pageUrl))
    }

    class ModuleLiveDataObserver(private val cmsModularBly: HomeCarAndToolBoxCmsModule?) :
        Observer<CMSModuleEntity> {
        override fun onChanged(cmsModuleEntity: CMSModuleEntity?) {
            cmsModularBly?.let {
                it.baseCells = CmsJsonDataParser.parseComponentsData(cmsModuleEntity?.jsonData)
                // Cells are reparsed on every update, but the container is reset only when parsing
                // produced a list and the hash differs from the stored one. Different JSON with an
                // equal hash is therefore skipped too.
                val cellsChanged = cmsModularBly.baseCells != null &&
                    cmsModularBly.mModuleDataHash != cmsModuleEntity?.jsonData.hashCode().toString()
                // 模块数据 hashCode 变化时才刷新
                if (cellsChanged) {
                    cmsModularBly.container?.setUpCells(cmsModularBly.baseCells)
                    cmsModuleEntity?.jsonData.hashCode().also {
                        cmsModularBly.mModuleDataHash = it.toString()
                    }
                }
                // This runs even when the data was unchanged, so the background is reapplied on
                // every update. Only the first cell's extras are read.
                cmsModularBly.baseCells?.firstOrNull()?.extras?.get("background")
                    ?.also { imgUrl ->
                        // 设置背景
                        val view = cmsModularBly.getView()
                        cmsModularBly.setBackgroundByImgUrl(view, imgUrl.toString())
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts a fixed value on every resume, so observers of this key get a new event each time.
        setLiveData(REFRESH_CAR_TYPE, String::class.java, "t")
    }

    /**
     * 通过图片链接设置背景
     */
    fun setBackgroundByImgUrl(view: View?, imgUrl: String?) {
        // An empty URL clears any earlier background rather than leaving the old image.
        if (!StringUtil.isEmpty(imgUrl)){
            ImageLoader.with(activity)
                .asBitmap(true)
                .load(imgUrl, BackgroundImageCallback(view, imgUrl))
        } else {
            view?.background = null
        }
    }

    companion object {
        val TAG = HomeCarAndToolBoxCmsModule::class.java.simpleName
        /**
         * Keys are prefixed with the class simple name, for example
         * "HomeCarAndToolBoxCmsModule_RefreshCarType".
         */
        val REFRESH_CAR_TYPE = "${TAG}_RefreshCarType"
        val CAR_INFO_MODULE_CONFIG = "${TAG}_CarInfoModuleConfig"
        val TOOL_BOX_MODULE_CONFIG = "${TAG}_ToolBoxModuleConfig"

    }
}
