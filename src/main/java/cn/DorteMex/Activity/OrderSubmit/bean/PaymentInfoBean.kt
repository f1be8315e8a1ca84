/*
 * Groups invoice support flags, payment tips and a list of payment options; every field starts
 * null until assigned.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * @Description: 支付方式信息
 *
 */

class PaymentInfoBean : Serializable {
    //是否支持发票
    var isShowInvoice: Boolean? = null

    //是否支持专票,true:支持，false：不支持
    var showInvoicType: Boolean? = null
    /**
     * Java serialization of this bean works only if this list and its items are Serializable at
     * run time.
     */
    var paymentTips: List<TipsInfosBean>? = null
    /**
     * Declared as ArrayList rather than List, so entries can be added or removed in place.
     */
    var payments: ArrayList<PaymentsBean>? = null
}
