/*
 * Holds installment pricing and popup display text in nullable, Serializable fields, each of which
 * stays null until it is assigned.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class InstallmentPriceInfo : Serializable {
    var installmentNum: Int? = null

    var installmentSinglePrice: String? = null

    var installmentPopTitle: String? = null

    var installmentIcon: String? = null

    var installmentPopNotes: String? = null

    var installmentPopContent: String? = null
}
