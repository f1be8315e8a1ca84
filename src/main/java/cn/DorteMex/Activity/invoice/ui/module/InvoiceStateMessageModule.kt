/*
 * Drives the invoice status section of the screen. initModule registers the invoiceMessageCell
 * type, builds a linear container and routes cell clicks. onCreated observes live data that
 * supplies the order id and the list of invoice entries to show. A click at position 0, 1 or 2
 * downloads, e-mails or shares to WeChat the clicked cell's invoice. Download and WeChat publish
 * the invoice path on a live-data key, while e-mail opens a bottom dialog and posts the address
 * with the stored orderId to OrderBillService. initModule must run before the observers fire,
 * because they dereference baseContainer with !!.
 */
package cn.DorteMex.Activity.invoice.ui.module

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

import cn.DorteMex.Activity.LookInvoiceActivity
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.invoice.bean.InvoiceItemBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoiceStateMessageCell
import cn.DorteMex.Activity.invoice.ui.view.InvoiceStateMessageView
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.DialogHelper
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.widget.ClearEditText

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderBillService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class InvoiceStateMessageModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    companion object {
        val TAG: String = "InvoiceStateMessageModule"

        @JvmField
        var INVOICE_MESSAGE: String = TAG + "_InvoiceMessage"

        @JvmField
        var INVOICE_WECHAT: String = TAG + "_InvoiceWechat"

        @JvmField
        var INVOICE_ORDERID: String = TAG + "_InvoiceOrderId"

        @JvmField
        var INVOICE_DOWNLOAD: String = TAG + "_InvoiceDownload"
    }

    /**
     * Set once in initModule; the INVOICE_MESSAGE observer asserts it is non-null.
     */
    private var baseContainer: BaseContainer? = null

    /**
     * Cells now on screen; the whole list is replaced each time a new invoice list arrives.
     */
    private var baseCells: MutableList<BaseCell<*, *>> = mutableListOf()

    /**
     * Filled by the INVOICE_ORDERID observer; while it is null goEmail returns early, so no e-mail
     * request is sent without an order id.
     */
    private var orderId: String? = null

    /**
     * Holds the most recent e-mail dialog; each showOrderDialog call replaces it, and the close
     * button and both request callbacks dismiss whichever dialog it holds then.
     */
    private var dialog: Dialog? = null

    private fun showOrderDialog() {
        dialog = Dialog(context, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi)
        dialog?.apply {
            setContentView(R.layout.invoice_state_dialog_layout)

            val emailEdit = findViewById<ClearEditText>(R.id.invoice_email_text)
            val reButton = findViewById<RelativeLayout>(R.id.btn_re_btn)
            val emailButton = findViewById<Button>(R.id.btn_invoice_email)

            emailEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int,
                    before: Int, count: Int
                ) {
                    // Tints the send button red while the field has any text and gray once it is
                    // emptied, so the button shows whether there is something to send.
                    if (emailEdit.getText()!!.length > 0) {
                        emailButton?.setBackground(this@InvoiceStateMessageModule.context.resources.getDrawable(R.drawable.bg_invoice_dialog_emil_red))
                    } else {
                        emailButton?.setBackground(this@InvoiceStateMessageModule.context.resources.getDrawable(R.drawable.bg_invoice_dialog_emil_gray))
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }

            })
            reButton?.setOnClickListener {
                if (null != dialog) {
                    dialog?.dismiss()
                }
            }
            emailButton?.setOnClickListener {
                val email = emailEdit?.getText().toString().trim { it <= ' ' }
                if (!MyCenterUtil.isEmptyString(email)) {
                    getEmailForInvoice(emailEdit?.getText().toString().trim { it <= ' ' })
                } else {
                    NotifyMsgHelper.showMessage(activity, "邮箱不能为空！", false)
                }
            }

            // Touches outside the dialog are ignored; the close button and the request callbacks
            // dismiss it.
            setCanceledOnTouchOutside(false)
        }

        DialogHelper.showDialog(dialog)
    }

    /**
     * A non-empty invoicePath is published on INVOICE_DOWNLOAD for an observer to act on. With no
     * path, LookInvoiceActivity is started with no extras from here. A null bean does nothing.
     */
    fun downloadInvoice(invoiceItemBean: InvoiceItemBean?) {
        if (invoiceItemBean == null) {
            return
        }
        if (!invoiceItemBean.invoicePath.isNullOrEmpty()) {
            dataCenter.getLiveData(INVOICE_DOWNLOAD, String::class.java).value = invoiceItemBean.invoicePath
        } else {
            val intent = Intent(context, LookInvoiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    @SuppressLint("AutoDispose")
    fun getEmailForInvoice(email: String) {
        // The JSON body carries orderId and emailAddress; goEmail opens the dialog only after
        // orderId has been set.
        val params = JSONObject().apply {
            put("orderId", orderId)
            put("emailAddress", email)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())
        RetrofitManager.getInstance(9).createService(OrderBillService::class.java)
            .getInvoiceEmalil(body)
            .compose(BaseObserverSchedulers.applySchedulers(activity))
            .subscribe(object : BaseObserver<Response<Any>>() {
                // Shows the server's message whatever the success flag is, then closes the dialog.
                // onError does the same with the exception message, so the dialog closes on either
                // outcome.
                override fun onResponse(success: Boolean, t: Response<Any>) {
                    NotifyMsgHelper.showMessage(context, t.message, false)
                    if (null != dialog) {
                        dialog?.dismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    NotifyMsgHelper.showMessage(context, e.message, false)
                    if (null != dialog) {
                        dialog?.dismiss()
                    }
                }
            })
    }

    /**
     * The bean is unused here; sending needs only the stored orderId.
     */
    fun goEmail(invoiceItemBean: InvoiceItemBean?) {
        if (null == orderId) {
            return
        }
        showOrderDialog()
    }

    fun goWeChat(invoiceItemBean: InvoiceItemBean?) {
        // Publishes the invoice path on INVOICE_WECHAT; a null bean or a missing path publishes
        // nothing.
        if (invoiceItemBean == null || invoiceItemBean.invoicePath.isNullOrEmpty()) {
            return
        }
        dataCenter.getLiveData(INVOICE_WECHAT, String::class.java).value = invoiceItemBean.invoicePath
    }

    override fun initModule(register: CellRegistry?) {
        // This type name must match the name passed to parseCellListFromT in onCreated, which
        // builds cells under that name.
        register!!.registerCellType(
            "invoiceMessageCell",
            InvoiceStateMessageCell::class.java,
            InvoiceStateMessageView::class.java
        )

        val builder = BaseContainer.ContainerBuilder(
            "container-linear",
            this,
            "3"
        )
        builder.container.style = BackgroundStyle(BackgroundStyle.DefaultStyleBuilder())
        val container = builder.build()
        baseContainer = container
        addContainer(container, true)

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, position: Int) {
                // Cells in this module's container all come from parseCellListFromT as
                // invoiceMessageCell, which this cast relies on.
                val invoiceItemBean = (cell as InvoiceStateMessageCell).invoiceItemBean

                // 0: download, 1: send by e-mail, 2: send to WeChat
                when (position) {
                    0 -> {
                        downloadInvoice(invoiceItemBean)
                    }
                    1 -> {
                        goEmail(invoiceItemBean)
                    }
                    2 -> {
                        goWeChat(invoiceItemBean)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        // Keeps the latest order id for the e-mail request.
        observeLiveData(INVOICE_ORDERID, String::class.java) {
            orderId = it
        }
        observeLiveData(INVOICE_MESSAGE, List::class.java) {
            // Clears both the cell list and the container before rebuilding, so each new list
            // replaces the old one, and a null or empty list leaves the section empty. The list is
            // cast unchecked to MutableList<Any?> for the parser.
            baseCells.clear()
            baseContainer!!.clearCells()
            if (it != null && it.size > 0) {
                baseCells = parseCellListFromT(
                    CustomCellDataParser(this), it as MutableList<Any?>, "invoiceMessageCell"
                )
                baseContainer!!.addCells(baseCells)
            }

        }
    }
}
