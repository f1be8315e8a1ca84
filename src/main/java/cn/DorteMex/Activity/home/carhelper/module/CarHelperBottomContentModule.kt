/*
 * Shows a bottom guide cell driven by CarHelperData from the "extraConfigData" live data. The cell
 * is shown only once an update has both bottomContent and bottomUrl. The first such update creates
 * a single-cell container, adds the parsed cells and registers it with the module. Every later
 * qualifying update reuses that container, clearing its cells and adding new ones. An update
 * missing either field changes nothing, so the cells already shown stay in place.
 */
package cn.DorteMex.Activity.home.carhelper.module

import android.content.Context
import android.text.TextUtils
import com.dortemex.ui.component.json.CustomCellDataParser as CellBinder
import cn.DorteMex.Activity.Address.ui.module.CellStyleFactory as MarginFactory
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory as ContainerFactory
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperDataCell
import cn.DorteMex.Activity.home.carhelper.model.CarHelperData
import cn.DorteMex.Activity.home.carhelper.view.CarHelperBottomGuideCellView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry as CellTypeRegistry

class CarHelperBottomContentModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Null until the first qualifying update. Whether it is null decides between creating the
     * container and refilling it.
     */
    private var containerBottom: BaseContainer? = null

    companion object {
        const val TYPE_BOTTOM_GUIDE = "typeBottomGuide"
    }

    override fun initModule(registry: CellTypeRegistry?) {
        registry?.registerCell(TYPE_BOTTOM_GUIDE, CarHelperDataCell::class.java,
            CarHelperBottomGuideCellView::class.java)

        observeLiveData("extraConfigData", CarHelperData::class.java) { data ->
            if (!TextUtils.isEmpty(data?.bottomContent) && !TextUtils.isEmpty(data?.bottomUrl)) {
                val cells = parseCellFromT(CellBinder(this), data, TYPE_BOTTOM_GUIDE)
                if (containerBottom == null) {
                    // The id is containerList.size at the moment of creation as text. For example,
                    // it is "2" if two containers are already listed.
                    val builder = BaseContainer.ContainerBuilder("container-single", this@CarHelperBottomContentModule,
                        containerList.size.toString())
                    val style = MarginFactory.create(8, 4, 8, 8)
                    // The same style object is passed as both style arguments.
                    containerBottom = ContainerFactory.create(style, style, builder)
                    containerBottom!!.addCell(cells)
                    addContainer(containerBottom, true)
                } else {
                    // Clearing first makes the new cells replace the old ones instead of being
                    // appended.
                    containerBottom!!.clearCells()
                    containerBottom!!.addCell(cells)
                }
            }
        }
    }

}
