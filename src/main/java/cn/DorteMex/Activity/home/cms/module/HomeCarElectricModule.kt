/*
 * Shows a CMS-driven block of electric-car cells on the home page inside one container. initModule
 * must run first: it installs the CMS parser, registers HomeCmsEvCarCell with its view and adds
 * click tracking for the page URL. Each config change compares the entity's hashCode with the last
 * one stored and returns early on a match. Otherwise it parses the items into cells, publishes the
 * raw items under CAR_ELECTRIC_MODULE_CONFIG, styles the container and adds it.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import android.view.View

import common.code.outline.helper.BundleHelper
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleConfig
import app.exposure2.ClickPlaceListingTracker
import cn.DorteMex.Activity.home.cms.cell.HomeCmsEvCarCell
import cn.DorteMex.Activity.home.cms.view.CmsModularCarElectricView
import cn.dortemex.util.Logger
import cn.DorteMex.util.StringUtils

import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry

class HomeCarElectricModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var container: BaseContainer? = null
    private var baseCells: List<BaseCell<Any, View>>? = null
    /**
     * Hash of the last entity that was built, compared against each new entity's hashCode so
     * identical updates are skipped.
     */
    private var mModuleDataHash: String? = null

    override fun initModule(registry: CellRegistry?) {
        setJsonDataParserParamKey(CmsDataParser())

        registry?.apply {
            register(
                HomeCmsEvCarCell::class.java.simpleName,
                HomeCmsEvCarCell::class.java,
                CmsModularCarElectricView::class.java
            )
        }

        addClickExposeSupport(ClickPlaceListingTracker(mModuleConfig.pageUrl))
    }

    override fun onModuleConfigChanged(init: Boolean) {
        super.onModuleConfigChanged(init)

        // A config that is not a CMSModuleConfig, or that has no moduleEntity, leaves the module
        // as it is.
        val moduleEntity = (mModuleConfig as? CMSModuleConfig)?.moduleEntity ?: return

        // Skip rebuilding when the module data has not changed
        val equals = StringUtils.isEqual(mModuleDataHash, moduleEntity.hashCode)
        if (equals) {
            Logger.e("$TAG-----------------前后数据一致-----------------")
            return
        } else {
            Logger.e("$TAG-----------------前后数据不一致-----------------")
        }

        mModuleDataHash = moduleEntity.hashCode

        // When items.z() holds, the stored hash becomes an empty string, so the check above
        // compares later configs against that string rather than this entity's hash.
        if (moduleEntity.items.z()) {
            mModuleDataHash = ""
        }

        // The bottom margin is parsed from a string field and is the only non-zero side.
        val marginBottom = StringUtils.parseInt(moduleEntity.bottomMargin)

        baseCells = parseCellListFromJson(
            moduleEntity.items, HomeCmsEvCarCell::class.java.simpleName
        )

        // Other modules can observe the unparsed items through this key.
        setLiveData(CAR_ELECTRIC_MODULE_CONFIG, JsonObject::class.java, moduleEntity.items)

        // The container is built once; later changes only restyle it, so the background and margin
        // follow the newest entity. The fallback colour applies when bgColor is null.
        if (container == null) {
            val containerBuilder = BaseContainer.ContainerBuilder(
                "container-single", this, mModuleConfig.index.toString()
            )

            val styleBuilder = Style.StyleBuilder()
            container = BundleHelper.buildContainer(
                styleBuilder.backgroundColor(moduleEntity.bgColor ?: "#76DCEA")
                    .backgroundImage(moduleEntity.bgImgUrl)
                    .margin(0, 0, 0, marginBottom), containerBuilder
            )
        } else {
            val styleBuilder = Style.StyleBuilder()
            container?.setStyle(
                styleBuilder.backgroundColor(moduleEntity.bgColor ?: "#76DCEA")
                    .backgroundImage(moduleEntity.bgImgUrl)
                    .margin(0, 0, 0, marginBottom)
                    .build()
            )
        }

        // addCells and addContainer run on every changed config, both for a new container and for
        // a reused one.
        container?.addCells(baseCells)
        addContainer(container, true)
    }

    override fun onResume() {
        super.onResume()
        setLiveData(HomeHeadMergerModule.refreshKey(), String::class.java, "t")
    }

    companion object {
        val TAG = HomeCarElectricModule::class.java.simpleName
        val CAR_ELECTRIC_MODULE_CONFIG = "${TAG}_CarInfoModuleConfig"
    }

}
