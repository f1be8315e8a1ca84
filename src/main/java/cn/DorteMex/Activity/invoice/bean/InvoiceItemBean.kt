/*
 * Serializable record of one invoice, with every field, amount and time included, held as a
 * nullable string.
 */
package cn.DorteMex.Activity.invoice.bean

import java.io.Serializable

class InvoiceItemBean : Serializable {

    var pkId : String? = null

    var invoiceType : String? = null
    var invoiceTypeName : String? = null

    var invoiceAmount : String? = null

    var invoiceTime : String? = null

    var invoicePath : String? = null

    var syncStatus : String? = null
}
