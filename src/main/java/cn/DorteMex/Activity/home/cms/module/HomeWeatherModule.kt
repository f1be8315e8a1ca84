/*
 * Shows weather cells on the home page, rebuilt from live data rather than from config changes.
 * initModule installs the CMS parser, registers HomeCmsWeatherCell, then observes CMSModuleEntity
 * values posted under this module's moduleKey. Each emission parses the items into cells, creates
 * and adds the container on the first value or restyles it afterwards, and sets its cells. There
 * is no hash check, so every emission rebuilds the cells.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context

import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory
import com.dortemex.ui.component.core.BackgroundStyle
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import app.exposure2.ClickPlaceListingTracker
import cn.DorteMex.Activity.home.cms.cell.HomeCmsWeatherCell
import cn.DorteMex.Activity.home.cms.view.CmsModularWeatherView
import cn.DorteMex.util.StringUtils

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry

class HomeWeatherModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var container: BaseContainer? = null

    override fun initModule(registry: CellRegistry?) {
        setJsonDataParserParamKey(CmsDataParser())

        registry?.run {
            register(
                HomeCmsWeatherCell::class.java.simpleName,
                HomeCmsWeatherCell::class.java,
                CmsModularWeatherView::class.java
            )
        }

        // The observer receives a nullable entity; its fields are read with safe calls and passed
        // straight to the parsers.
        observeLiveData(mModuleConfig.moduleKey, CMSModuleEntity::class.java) {

            val marginBottom = StringUtils.parseInt(it?.bottomMargin)

            val baseCells: MutableList<BaseCell<*, *>> =
                parseCellListFromJson(it?.items, HomeCmsWeatherCell::class.java.simpleName)

            if (container == null) {
                // The container index is the fixed "1" here, not mModuleConfig.index as in the
                // other home modules.
                val containerBuilder = BaseContainer.ContainerBuilder("container-single", this, "1")
                // The same margin style is passed as both style arguments, and only its bottom
                // side is non-zero.
                val marginStyle = BackgroundStyle.DefaultStyleBuilder().margin(0, 0, 0, marginBottom)
                container = ModuleContainerFactory.buildContainer(
                    marginStyle, marginStyle,
                    containerBuilder
                )
                addContainer(container, true)
            } else {
                container?.setStyle(
                    BackgroundStyle.DefaultStyleBuilder().margin(0, 0, 0, marginBottom).build()
                )
            }

            // Cells are set on every emission, both for a newly built container and for a reused
            // one.
            container?.setCells(baseCells)
        }

        addClickExposeSupport(ClickPlaceListingTracker(mModuleConfig.pageUrl))
    }

    companion object {
        val TAG = HomeWeatherModule::class.java.simpleName
    }
}
