/*
 * Module that shows invoice FAQ data as a single cell. initModule registers the "invoiceFAQCell"
 * type and adds one linear container. onCreated then subscribes to live data under INVOCIE_FAQ.
 * Each emission rebuilds the cell list from the InvoiceStateBean it receives. initModule has to
 * run first, because the observer uses both the registered type name and the container.
 */
package cn.DorteMex.Activity.invoice.ui.module

import android.content.Context
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.invoice.bean.InvoiceStateBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoiceFaqCell
import cn.DorteMex.Activity.invoice.ui.view.InvoiceFaqView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

class InvoiceFaqModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    companion object instance {
        val TAG = InvoiceFaqModule::class.java.simpleName
        /**
         * The key is built from the class's simple name, which gives
         * "InvoiceFaqModule_InvoiceFAQ". Publishers must use this same value, and because it is a
         * var, reassigning it changes which key later observers use.
         */
        var INVOCIE_FAQ: String = "${TAG}_InvoiceFAQ"
    }

    private var baseContainer: BaseContainer? = null
    /**
     * One list is reused across emissions, so it is cleared before each rebuild.
     */
    private var baseCells = mutableListOf<BaseCell<*, *>>()

    override fun initModule(cellRegistry: CellRegistry?) {
        // The type string registered here must match the name passed to parseCellFromT in
        // onCreated.
        cellRegistry!!.registerCellType(
            "invoiceFAQCell",
            InvoiceFaqCell::class.java,
            InvoiceFaqView::class.java
        )
        baseContainer =
            BaseContainer.ContainerBuilder("container-linear", this, "5")
                .apply {
                    container.style = BackgroundStyle(BackgroundStyle.DefaultStyleBuilder())
                }
                .build()
        addContainer(baseContainer, true)
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(INVOCIE_FAQ, InvoiceStateBean::class.java) {
            // Clearing both the list and the container makes each emission replace the shown cell
            // instead of appending to it. A null emission leaves the container empty.
            baseCells.clear()
            baseContainer?.clearCells()
            if (it != null) {
                baseCells.add(
                    parseCellFromT(
                        CustomCellDataParser(this),
                        it,
                        "invoiceFAQCell"
                    )
                )
                // The !! relies on initModule having created the container before any data
                // arrives.
                baseContainer!!.addCells(baseCells)
            }
        }
    }

}
