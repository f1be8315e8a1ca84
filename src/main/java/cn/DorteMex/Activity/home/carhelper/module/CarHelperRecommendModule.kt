/*
 * Shows a recommend cell inside one white, rounded single-cell container. Unlike the bottom
 * module, the container is built and added during initModule, before any data arrives. Each
 * "extraConfigData" update then clears it and adds cells parsed from CarHelperData. No check on
 * the data's fields is made first.
 */
package cn.DorteMex.Activity.home.carhelper.module

import android.content.Context
import com.dortemex.ui.component.json.CustomCellDataParser as CellBinder
import style.BackgroundBuilder as ColorBackgroundBuilder
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory as ContainerFactory
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperDataCell
import cn.DorteMex.Activity.home.carhelper.model.CarHelperData
import cn.DorteMex.Activity.home.carhelper.view.CarHelperRecommendCellView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry as CellTypeRegistry

class CarHelperRecommendModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Assigned once in initModule, before the observer is set up, so the observer always finds it
     * set.
     */
    private var container :BaseContainer? = null

    companion object {
        const val TYPE_RECOMMEND = "recommend"
    }

    override fun initModule(registry: CellTypeRegistry) {
        registry.registerCell(TYPE_RECOMMEND, CarHelperDataCell::class.java,
            CarHelperRecommendCellView::class.java)

        val builder = BaseContainer.ContainerBuilder("container-single",
            this@CarHelperRecommendModule, "1")
        val style = ColorBackgroundBuilder
            .create("#ffffff")
            .backgroundRadius(8)
            .margin(8, 0, 8, 4)
        // One builder result serves as both style arguments.
        container = ContainerFactory.create(style, style, builder)

        addContainer(container, true)

        observeLiveData("extraConfigData", CarHelperData::class.java) { data ->
            val cells = parseCellFromT(CellBinder(this), data, TYPE_RECOMMEND)
            container?.clearCells()
            container?.addCell(cells)
        }

    }
}
