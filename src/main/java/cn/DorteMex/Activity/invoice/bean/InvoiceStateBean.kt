/*
 * Serializable aggregate of pre-invoice details, process progress, issued invoices, total amount
 * and order list entries.
 */
package cn.DorteMex.Activity.invoice.bean

import java.io.Serializable
import java.util.ArrayList

class InvoiceStateBean : Serializable {

    var preInvoiceInfo : PreInvoiceInfoBean? = null

    var invoiceProcessInfo : InvoiceProcessInfoBean? = null

    var invoiceList : ArrayList<InvoiceItemBean>? = null

    var totalAmount : String? = null

    var orderList : ArrayList<String>? = null

    /**
     * Stays null unless set, unlike an Int default of zero.
     */
    var buttonValue : Int? = null

}
