/*
 * Shows the order-submit payment method and invoice entry as one cell in a linear container, and
 * exchanges state with other modules through keyed live data in the data center. Config content is
 * parsed into payment data, which builds the cell and is published under PAYMETHOD_DATA. Invoice
 * data arriving under INVOICE_DATA rebuilds the cell with the invoice type shown. Click id 0 opens
 * a dialog to choose among payments and posts the choice under CHANGEPAYMETHOD, while click id 1
 * reports tracking and opens the invoice screen. Every cell update goes through baseContainer, so
 * updates do nothing until initModule has built it.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.track3.OrderTrackReporter
import app.imageutil.JsonUtils
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPayMethodCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitPayMethodView
import cn.DorteMex.Activity.invoice.InvoiceActivity
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.android.R
import com.google.gson.JsonElement
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

class OrderSubmitPayMethodModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    private var baseContainer: BaseContainer? = null
    /**
     * Payment info from the parsed config; it is null until a config with an inner paymentInfo
     * arrives, and both the dialog and the invoice observer read it.
     */
    private var data: PaymentInfoBean? = null
    private var contentData: OrderModuleContentBean? = null

    private var orderType: String? = null

    /**
     * getBoolean yields false when the bundle has no "hasStages" key, so this is never null after
     * onCreated.
     */
    private var isHasStages: Boolean? = null
    /**
     * Holds the last dialog built, so a new tap can dismiss one that is still showing before
     * building another.
     */
    private var dialog: Dialog? = null
    private var changePayMethod: PaymentsBean? = null

    override fun onCreated() {
        super.onCreated()
        orderType = dataCenter.getBundle().getString("orderType")
        isHasStages = dataCenter.getBundle().getBoolean("hasStages")

        // postValue hands the flag over asynchronously, so observers see it later rather than
        // during this call.
        dataCenter.getOrCreateLiveData(ISHASSTAGES, Boolean::class.java).postValue(isHasStages)

        observeLiveData(INVOICE_DATA, OrderInfoInvoiceData::class.java, Observer {
            invoice = it
            // The flag is set only when payment data and invoice are both present, and a later
            // null invoice does not reset it.
            if (data != null && it != null) {
                data!!.showInvoicType = true
            }
            // Clearing first keeps the container at a single cell instead of appending one per
            // invoice update.
            baseContainer?.clearCells()
            val basePageCell = parseCellFromT(CustomCellDataParser(this),
                data, "OrderPayMethodCell")

            baseContainer?.updateCells(listOf(basePageCell))

        })

        // The posted value is ignored, so true or false both scroll, 100 ms after each post.
        observeLiveData(SCROLL_POSITION, Boolean::class.java, Observer {
            Handler().postDelayed({
                baseContainer?.smoothScrollToStart()
            }, 100)
        })
    }

    override fun initModule(cellRegistry: CellRegistry?) {
        // 注册Cell
        cellRegistry!!.register("OrderPayMethodCell", OrderSubmitPayMethodCell::class.java, OrderSubmitPayMethodView::class.java)

        val containerBuilder =
            BaseContainer.ContainerBuilder("container-linear", this, "8")
        val builder = BackgroundStyle.DefaultStyleBuilder()
        val style = BackgroundStyle(builder)
        containerBuilder.container.style = style

        baseContainer = containerBuilder.build()

        addContainer(baseContainer, true)

        // 添加点击事件
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, id: Int) {
                // Id 0 leads to payment selection, id 1 leads to the invoice screen, and any other
                // id does nothing.
                when (id) {
                    0 -> {
                        OrderTrackReporter.setViewTrackUrl(view, "placeOrder_pay_way", "a1.b430.c483.\$AppClick1406", getOrderTypeStr(), "/placeOrder")
                        changePayMethod()
                    }
                    1 -> {

                        // Only these three order types report tracking, and any other value,
                        // including null, goes straight to openInvoicePage.
                        when (orderType) {
                            "ChePing" -> OrderTrackReporter.setViewTrackUrl(view, "placeOrder_invoice", "a1.b423.c196.\$AppClick", getOrderTypeStr(), "/placeOrder")
                            "Tires" -> OrderTrackReporter.setViewTrackUrl(view, "placeOrder_invoice", "a1.b430.c483.\$AppClick1407", getOrderTypeStr(), "/placeOrder")
                            "LunGu" -> OrderTrackReporter.trackUrlEvent("placeOrder_invoice", "a1.b642.c664.clickElement2022", "/placeOrder", getOrderTypeStr())
                        }

                        openInvoicePage()
                    }
                }
            }
        })
    }

    fun changePayMethod() {
        if (data?.payments != null) {
            // With zero or one payment there is nothing to choose, so no dialog is built.
            if (data!!.payments!!.size > 1) {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                val builder = ExplainSingleDialog.Builder(
                    mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_paymethod
                )

                builder.paymentList = data?.payments
                builder.optionCallback = object : ExplainSingleDialog.OptionCallback {
                    override fun onOptionSelected(bean: Any?, position: Int) {
                        // position indexes the same payments list given to the builder, and
                        // CHANGEPAYMETHOD observers receive that bean.
                        changePayMethod = data?.payments?.get(position)
                        dataCenter.getOrCreateLiveData(CHANGEPAYMETHOD, PaymentsBean::class.java).postValue(
                            changePayMethod
                        )
                    }

                    override fun onCancel() {
                        dialog?.dismiss()
                    }
                }
                dialog = builder.build()
                dialog?.show()
            }
        }
    }

    /**
     * Returns a display label for each known order type, with "Glass" included though the click
     * tracking has no branch for it. Null or unknown types give an empty string.
     */
    fun getOrderTypeStr(): String {

        when (orderType) {
            "LunGu" -> return "轮毂"
            "Glass" -> return "汽车玻璃"
            "Tires" -> return "轮胎"
            "ChePing" -> return "车品"
        }
        return ""
    }

    override fun onModuleConfigChanged(asyncLoad: Boolean) {
        super.onModuleConfigChanged(asyncLoad)
        val content: JsonElement? = mModuleConfig.content
        // Cells are cleared before the content check, so content that is missing or not an object
        // leaves the container empty and visibility unchanged.
        baseContainer?.clearCells()
        if (content != null && content.isJsonObject) {
            contentData =
                JsonUtils.fromJson(content.toString(), OrderModuleContentBean::class.java)

            // For example, content whose paymentInfo lacks an inner paymentInfo hides the module.
            if (contentData != null && contentData!!.paymentInfo?.paymentInfo != null) {
                this.visible = true

                data = contentData?.paymentInfo?.paymentInfo

                // Publishes the whole parent bean, not just the inner data kept in the field.
                dataCenter.getOrCreateLiveData(PAYMETHOD_DATA, PaymentInfoParentBean::class.java).postValue(
                    contentData?.paymentInfo
                )
                val basePageCell = parseCellFromT(CustomCellDataParser(this),
                    data, "OrderPayMethodCell")

                baseContainer?.updateCells(listOf(basePageCell))
            } else {
                this.visible = false
            }
        }
    }

    fun openInvoicePage() {
        val intent = Intent(mContext, InvoiceActivity::class.java)
        intent.putExtra("order", "order")
        // The extra is attached only after INVOICE_DATA has delivered an invoice.
        if (invoice != null) {
            intent.putExtra("invoiceOrderData", invoice)
        }
        // RESULT_CODE_INVOICE serves as the request code for this launch.
        startActivityForResult(intent, RESULT_CODE_INVOICE)
    }

    companion object {
        private const val TAG = "OrderSubmitPayMethodModule"
        /**
         * Each key carries the module name as a prefix so it stays distinct from other modules'
         * keys in the shared data center.
         */
        val ISHASSTAGES = "OrderSubmitPayMethodModule" + "_isHasStages"
        val CHANGEPAYMETHOD = "OrderSubmitPayMethodModule" + "_changePayMethod" //改变之后的支付方式
        val INVOICE_DATA = "OrderSubmitPayMethodModule" + "_invoiceData" //发票信息
        const val RESULT_CODE_INVOICE = 113
        val PAYMETHOD_DATA = "OrderSubmitPayMethodModule" + "_paymethodData"
        val PAYMETHOD_TWO_DATA = "OrderSubmitPayMethodModule" + "_paymethodTwoData"
        val SCROLL_POSITION = "OrderSubmitPayMethodModule" + "_scrollPosition"

    }

    /**
     * In the code here, only the INVOICE_DATA observer sets this, and openInvoicePage reads it.
     */
    var invoice: OrderInfoInvoiceData? = null
}
