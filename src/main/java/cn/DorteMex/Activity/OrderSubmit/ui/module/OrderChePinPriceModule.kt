/*
 * Shows the ChePing order's price block as one cell and opens invoice editing when that cell is
 * clicked. Each PRICE_DATA emission replaces the cell and keeps the latest order data. Click type
 * 1 builds an Intent from that data's invoice info and starts InvoiceActivity for a result under
 * request code 113.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.module

import android.content.Context
import android.content.Intent
import android.view.View

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.track3.OrderTrackReporter

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChePinPriceCell
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChePinPriceView
import cn.DorteMex.Activity.invoice.InvoiceActivity
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService

class OrderChePinPriceModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {
    companion object {
        val TAG = OrderChePinPriceModule::class.java.simpleName
        /**
         * Keys are prefixed with the simple class name, so they do not collide with other modules'
         * live-data keys.
         */
        val PRICE_DATA = "$TAG" + "_priceData"
        val REMARK_DATA = "$TAG" + "_remarkData"
        val RESULT_CODE_INVOICE = 113
    }

    private var baseContainer: BaseContainer? = null
    private var confirmProductData: ConfirmChePingOrderData? = null

    override fun initModule(registry: CellRegistry?) {
        // The type string must match the one used in parseCellFromT in the PRICE_DATA observer.
        registry!!.registerCellType("OrderPriceCell", OrderChePinPriceCell::class.java, OrderChePinPriceView::class.java)

        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "1").setStyle(BackgroundStyle.DefaultStyleBuilder().build()).build()
        addContainer(baseContainer!!, true)

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, type: Int) {
                // Only click type 1 is handled; every other type is ignored.
                when (type) {
                    1 -> {
                        OrderTrackReporter.setViewTrackAction(view, "placeOrder_chepin_taxinvoice", "a1.b423.c196.\$AppClick", null)
                        startInvoiceActivity()
                    }
                    else -> {

                    }
                }
            }

        })
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(PRICE_DATA, ConfirmChePingOrderData::class.java) {
            setVisible(true)
            confirmProductData = it
            // Clearing first keeps exactly one price cell across repeated emissions.
            baseContainer?.clearCells()

            val cell = parseCellFromT(CustomCellDataParser(this), it, "OrderPriceCell")
            baseContainer?.addCell(cell)
        }
    }

    private fun startInvoiceActivity() {
        // The "order" extra is always added. The invoice extra is added only when price data with
        // invoiceInfo has arrived; before that, InvoiceActivity opens without it.
        val intent = Intent(mContext, InvoiceActivity::class.java).also {
            it.putExtra("order", "order")
            confirmProductData?.invoiceInfo?.let { invoiceInfo ->
                OrderInfoInvoiceData().let { orderInfoInvoiceData ->
                    orderInfoInvoiceData.email = invoiceInfo.email
                    // Invoice fields are copied one by one into a new OrderInfoInvoiceData, which
                    // is then put under "invoiceOrderData".
                    orderInfoInvoiceData.invoiceType = invoiceInfo.invoiceType
                    orderInfoInvoiceData.taxId = invoiceInfo.taxId
                    orderInfoInvoiceData.invoiceTitle = invoiceInfo.invoiceTitle
                    orderInfoInvoiceData.listName = invoiceInfo.listName
                    orderInfoInvoiceData.type = invoiceInfo.type
                    orderInfoInvoiceData.isInvoiceApplied = invoiceInfo.isInvoiceApplied
                    it.putExtra("invoiceOrderData", orderInfoInvoiceData)
                }
            }
        }
        (context as BaseRxActivity).startActivityForResult(intent, RESULT_CODE_INVOICE)
    }
}
