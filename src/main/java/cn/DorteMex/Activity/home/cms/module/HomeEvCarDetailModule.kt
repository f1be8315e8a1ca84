/*
 * Renders a CMS-configured electric-car detail banner as one wrapper cell inside a single
 * container. initModule installs the CMS parser, registers HomeCmsEvCarDetailCell with its view
 * and adds click tracking. Each config change is skipped when the entity's hashCode equals the
 * last stored one. Unlike HomeCarElectricModule, the container is added to the module only when it
 * is first created. The parsed items become children of one empty-data HomeCmsEvCarDetailCell,
 * which is then set as the container's only cell.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import android.view.View

import common.code.outline.helper.BundleHelper
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleConfig
import app.exposure2.ClickPlaceListingTracker
import cn.DorteMex.Activity.home.cms.cell.HomeCmsEvCarDetailCell
import cn.DorteMex.Activity.home.cms.view.CmsModularEvCarDetailView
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

class HomeEvCarDetailModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var container: BaseContainer? = null
    private var baseCells: List<BaseCell<Any, View>>? = null
    private var mModuleDataHash: String? = null

    override fun initModule(registry: CellRegistry?) {
        setJsonDataParserParamKey(CmsDataParser())
        registry?.apply {
            register(
                HomeCmsEvCarDetailCell::class.java.simpleName,
                HomeCmsEvCarDetailCell::class.java,
                CmsModularEvCarDetailView::class.java
            )
        }
        addClickExposeSupport(ClickPlaceListingTracker(mModuleConfig.pageUrl))
    }

    override fun onModuleConfigChanged(init: Boolean) {
        super.onModuleConfigChanged(init)

        val cmsEntity = (mModuleConfig as? CMSModuleConfig)?.moduleEntity ?: return

        // Skip rebuilding when the module data has not changed
        val equals = StringUtils.isEqual(mModuleDataHash, cmsEntity.hashCode)
        if (equals) {
            Logger.e("$TAG-----------------前后数据一致-----------------")
            return
        } else {
            Logger.e("$TAG-----------------前后数据不一致-----------------")
        }

        mModuleDataHash = cmsEntity.hashCode

        // When items.z() holds, the stored hash is set to an empty string, so the next comparison
        // uses that string instead of this entity's hash.
        if (cmsEntity.items.z()) {
            mModuleDataHash = ""
        }

        val marginBottom = StringUtils.parseInt(cmsEntity.bottomMargin)

        // The items are parsed with the same cell type as the wrapper below. They become its
        // children, not direct cells of the container.
        baseCells = parseCellListFromJson(
            cmsEntity.items, HomeCmsEvCarDetailCell::class.java.simpleName
        )

        if (container == null) {

            val containerBuilder = BaseContainer.ContainerBuilder(
                "container-single", this, mModuleConfig.index.toString()
            )

            var styleBuilder = Style.StyleBuilder()
            // 25f / 6 is about 4.17. The ratio and the white fallback colour are repeated in the
            // else branch, so a restyle keeps them.
            container = BundleHelper.buildContainer(
                styleBuilder.backgroundColor(cmsEntity.bgColor ?: "#FFFFFF")
                    .backgroundImage(cmsEntity.bgImgUrl)
                    .aspectRatio(25f / 6)
                    .margin(0, 0, 0, marginBottom), containerBuilder
            )

            // The container is added only here, so later changes restyle and refill the same
            // container without adding it again.
            addContainer(container, true)
        } else {
            val styleBuilder = Style.StyleBuilder()
            container?.setStyle(
                styleBuilder.backgroundColor(cmsEntity.bgColor ?: "#FFFFFF")
                    .backgroundImage(cmsEntity.bgImgUrl)
                    .aspectRatio(25f / 6)
                    .margin(0, 0, 0, marginBottom).build()
            )
        }

        // A single wrapper cell holds the parsed cells as its children
        val cmsCell: BaseCell<JsonObject, View> = parseCellFromJson(
            JsonObject(), HomeCmsEvCarDetailCell::class.java.simpleName
        )
        // The wrapper is parsed from an empty JsonObject, so its content comes only from the child
        // list assigned here.
        cmsCell.childCellList = baseCells
        // The container is given a one-element list holding only the wrapper.
        container?.setCells(listOf(cmsCell))
    }

    override fun onResume() {
        super.onResume()
        // After the base resume, the constant "t" is posted under HomeHeadMergerModule's refresh
        // key, as HomeCarElectricModule also does.
        setLiveData(HomeHeadMergerModule.refreshKey(), String::class.java, "t")
    }

    companion object {
        val TAG = HomeEvCarDetailModule::class.java.simpleName
    }
}
