/*
 * Holds the invoice type, title, tax number and email as nullable Strings that can be passed in
 * Serializable form.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class InvoiceInfoBean : Serializable {
    var invoiceType: String? = null

    var invoiceTitle: String? = null

    var invoiceTaxNo: String? = null

    var invoiceEmail: String? = null
}
