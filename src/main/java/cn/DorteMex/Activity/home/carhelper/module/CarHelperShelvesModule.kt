/*
 * Builds one white, rounded linear container per commodity pool that yields product cells, and
 * hands the whole list to addContainerList on every "extraConfigData" update. Both a header and a
 * product cell type are registered. In each container, the first product cell gets the hideDivider
 * flag. When the pool's guideTitle is non-empty, a header cell parsed from the pool itself goes in
 * front of the products.
 */
package cn.DorteMex.Activity.home.carhelper.module

import android.content.Context
import android.text.TextUtils
import com.dortemex.ui.component.json.CustomCellDataParser as CellBinder
import style.BackgroundBuilder as ColorBackgroundBuilder
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory as ContainerFactory
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperShelvesHeaderCell
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperShelvesProductCell
import cn.DorteMex.Activity.home.carhelper.model.CarHelperData
import cn.DorteMex.Activity.home.carhelper.view.CarHelperShelvesHeaderCellView
import cn.DorteMex.Activity.home.carhelper.view.CarHelperShelvesProductCellView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import java.util.ArrayList
import com.dortemex.ui.component.binding.CellRegistry as CellTypeRegistry

class CarHelperShelvesModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    companion object {
        const val TYPE_SHELVES_HEADER = "typeShelvesHeader"
        const val TYPE_SHELVES_PRODUCT = "typeShelvesProduct"
        const val KEY_HIDE_DIVIDER = "hideDivider"
    }

    override fun initModule(registry: CellTypeRegistry) {
        registry.registerCell(TYPE_SHELVES_HEADER, CarHelperShelvesHeaderCell::class.java,
            CarHelperShelvesHeaderCellView::class.java)
        registry.registerCell(TYPE_SHELVES_PRODUCT, CarHelperShelvesProductCell::class.java,
            CarHelperShelvesProductCellView::class.java)

        observeLiveData("extraConfigData", CarHelperData::class.java) { data ->
            val containerList: MutableList<BaseContainer> = ArrayList()
            data?.commodityPoolList?.forEach {
                // A null pool is skipped and uses up no id.
                if(it == null) return@forEach
                val cells = parseCellListFromT(CellBinder(this), it.shelvesProductList, TYPE_SHELVES_PRODUCT)
                // A pool whose product list gives null or empty cells gets no container. For
                // example, pools [A with 2 products, null, B with 0, C with 1] produce containers
                // "0" for A and "1" for C.
                if (cells?.isEmpty() == false) {
                    val builder = BaseContainer.ContainerBuilder("container-linear",
                        this@CarHelperShelvesModule, containerList.size.toString())
                    val style = ColorBackgroundBuilder
                        .create("#ffffff")
                        .backgroundRadius(8)
                        .margin(8, 4, 8, 4)
                    val container = ContainerFactory.create(style, style, builder)

                    // The flag is set before the header is inserted, so it lands on the first
                    // product, which then moves to index 1.
                    cells[0].extraData.json.addProperty(KEY_HIDE_DIVIDER, true)
                    if(!TextUtils.isEmpty(it.guideTitle)){
                        // The header is parsed from the pool, not from data.
                        cells.add(0, parseCellFromT(CellBinder(this), it, TYPE_SHELVES_HEADER))
                    }
                    container.addCells(cells)
                    containerList.add(container)
                }
            }
            // Called even when no pool produced a container.
            addContainerList(containerList, true)
        }
    }
}
