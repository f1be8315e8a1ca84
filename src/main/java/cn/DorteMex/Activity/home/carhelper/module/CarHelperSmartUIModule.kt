/*
 * Shows one smart UI cell in a single-cell container. The container is built directly from its
 * builder with no background or margin style. It is added during initModule, and each
 * "extraConfigData" update clears it and adds cells freshly parsed from CarHelperData.
 */
package cn.DorteMex.Activity.home.carhelper.module

import android.content.Context
import com.dortemex.ui.component.json.CustomCellDataParser as CellBinder
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperDataCell
import cn.DorteMex.Activity.home.carhelper.model.CarHelperData
import cn.DorteMex.Activity.home.carhelper.view.CarHelperSmartUICellView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry as CellTypeRegistry

class CarHelperSmartUIModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    private var container: BaseContainer? = null

    companion object {
        const val TYPE_SMART_UI = "typeSmartUI"
    }    

    override fun initModule(registry: CellTypeRegistry) {
        registry.registerCell(TYPE_SMART_UI, CarHelperDataCell::class.java,
            CarHelperSmartUICellView::class.java)

        // Unlike the sibling modules, this container skips ContainerFactory, so no style is
        // applied. Its id is fixed at "1".
        container = BaseContainer.ContainerBuilder("container-single",
            this@CarHelperSmartUIModule, "1").build()

        addContainer(container, true)

        observeLiveData("extraConfigData", CarHelperData::class.java){ data ->
            val cells = parseCellFromT(CellBinder(this), data, TYPE_SMART_UI)
            // Clearing before adding keeps only the latest update's cells.
            container?.clearCells()
            container?.addCell(cells)
        }
    }
}
