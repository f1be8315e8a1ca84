package cn.DorteMex.Activity.invoice.bean

import java.io.Serializable

/**
 * Invoice details filled in before issue; all fields are optional strings.
 */
class PreInvoiceInfoBean : Serializable {
    var invoiceType : String? = null
    var invoiceTypeName : String? = null

    var emailAddress : String? = null
    var title : String? = null
    var description : String? = null

    var taxNo : String? = null
}
