/*
 * Shows an invoice's processing status as a single cell in a linear container. initModule
 * registers the invoiceStatusCell type and attaches the container. onCreated then observes
 * STATUS_MESSAGE and turns each non-null InvoiceProcessInfoBean into a cell.
 */
package cn.DorteMex.Activity.invoice.ui.module

import android.content.Context

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

import cn.DorteMex.Activity.invoice.bean.InvoiceProcessInfoBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoiceStateNoticeCell
import cn.DorteMex.Activity.invoice.ui.view.InvoiceStateNoticeView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

class InvoiceStateNoticeModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    companion object {
        val TAG: String = "InvoiceStateNoticeModule"

        @JvmField
        var STATUS_MESSAGE: String = TAG + "_StatusMessage"
    }

    /**
     * Created in initModule; the STATUS_MESSAGE observer asserts it is non-null, so initModule
     * must run first.
     */
    private var baseContainer: BaseContainer ?= null

    private var baseCells: MutableList<BaseCell<*, *>> = mutableListOf()

    override fun initModule(register: CellRegistry?) {
        // This name must match the one parseCellFromT uses in onCreated.
        register!!.registerCellType("invoiceStatusCell",
            InvoiceStateNoticeCell::class.java,
            InvoiceStateNoticeView::class.java)

        val builder = BaseContainer.ContainerBuilder("container-linear",
            this,
            "1")
        builder.container.style = BackgroundStyle(BackgroundStyle.DefaultStyleBuilder())
        val container = builder.build()
        baseContainer = container
        addContainer(container, true)
    }

    override fun onCreated() {
        super.onCreated()

        observeLiveData(STATUS_MESSAGE, InvoiceProcessInfoBean::class.java) {
            // A null bean adds nothing. A non-null bean is parsed into one invoiceStatusCell,
            // which becomes the only entry of baseCells and is added to the container.
            baseCells.clear()
            if (it != null) {
                val instance = parseCellFromT(CustomCellDataParser(this),
                    it, "invoiceStatusCell")
                baseCells.add(instance)
                baseContainer!!.addCells(baseCells)
            }
        }
    }
}
