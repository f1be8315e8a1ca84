/*
 * Shows the reason an invoice failed on the order detail page. initModule registers the invoice
 * cell and a linear container. onCreated listens for OrderInvoiceInfoData posted under
 * OrderDetailOrderInfoModule's INVOICE_DATA key, and each value replaces the container's contents
 * with one cell built from that data.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInvoiceInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailInvoiceReasonCell
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailInvoiceReasonView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator


/**
 * 订单详情 开票失败原因 Module
 */
class OrderDetailInvoiceReasonModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig)
    : BaseModule(context, bridge, config){
    private var baseContainer: BaseContainer? = null
    /**
     * Holds the latest invoice data from the observer. A null value does not reset it.
     */
    private var invoiceData: OrderInvoiceInfoData? = null


    /**
     * 组件初始化
     */
    override fun initModule(cellRegistry: CellRegistry?) {

        //订单详情 开票失败原因 Cell
        cellRegistry!!.register("OrderInvoiceCell", OrderDetailInvoiceReasonCell::class.java, OrderDetailInvoiceReasonView::class.java)
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "11").build()
        addContainer(baseContainer, true)
    }

    /**
     * 组件创建
     */
    override fun onCreated() {
        super.onCreated()
        observeLiveData(OrderDetailOrderInfoModule.INVOICE_DATA, OrderInvoiceInfoData::class.java) {
            // Clearing first means each new value shows one cell at most. A null value leaves the
            // module with no cells.
            baseContainer!!.clearCells()
            if (it != null) {
                invoiceData = it
                // The data becomes one cell of the "OrderInvoiceCell" type registered in
                // initModule.
                val cell: BaseCell<*,*> = parseCellFromT(CellCreator(this), invoiceData, "OrderInvoiceCell")
                baseContainer!!.addCell(cell);
            }
        }
    }
}
