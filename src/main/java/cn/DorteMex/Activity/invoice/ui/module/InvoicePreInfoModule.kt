/*
 * Module that shows pre-invoice information as a single cell. initModule registers the
 * "invoicePreMessage" type with its cell and view classes, then adds one linear container.
 * onCreated subscribes to live data under PRE_INVOCIE_MESSAGE. Each non-null PreInvoiceInfoBean is
 * parsed into a cell with that type name and added to the container. initModule must run before
 * the observer fires, because parsing depends on the registration and the container.
 */
package cn.DorteMex.Activity.invoice.ui.module

import android.content.Context
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.invoice.bean.PreInvoiceInfoBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoicePreInfoCell
import cn.DorteMex.Activity.invoice.ui.view.InvoicePreInfoView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

class InvoicePreInfoModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    companion object instance {
        val TAG = InvoicePreInfoModule::class.java.simpleName
        /**
         * The key resolves to "InvoicePreInfoModule_preInvoiceMessage". It is a var, so any
         * reassignment changes the key that later observers subscribe to.
         */
        var PRE_INVOCIE_MESSAGE: String = "${TAG}_preInvoiceMessage"
    }

    private var baseContainer: BaseContainer? = null
    /**
     * A reused list that holds the cells built from the latest emission.
     */
    private var baseCells = mutableListOf<BaseCell<*, *>>()

    override fun initModule(cellRegistry: CellRegistry?) {
        // This name has to match the type string passed to parseCellFromT below.
        cellRegistry!!.registerCellType(
            "invoicePreMessage",
            InvoicePreInfoCell::class.java,
            InvoicePreInfoView::class.java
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
        observeLiveData(PRE_INVOCIE_MESSAGE, PreInvoiceInfoBean::class.java) {
            baseCells.clear()
            // A null emission clears only the local list and adds nothing to the container.
            if (null != it) {
                baseCells.add(
                    parseCellFromT(
                        CustomCellDataParser(this),
                        it,
                        "invoicePreMessage"
                    )
                )
                // The !! assumes initModule has already built the container.
                baseContainer!!.addCells(baseCells)
            }
        }
    }

}
