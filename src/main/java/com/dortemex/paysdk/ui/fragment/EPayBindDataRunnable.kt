/*
 * Enables the confirm button and makes it clickable only when the order's available card count, as
 * an Int, is above zero. The holder must be an EKListViewHolder, or the cast throws.
 */
package com.dortemex.paysdk.ui.fragment

import com.dortemex.paysdk.ui.fragment.base.BaseDialogFragment

internal class EPayBindDataRunnable(private val mViewHolder: BaseDialogFragment.ViewHolder) :
    Runnable {
    override fun run() {
        (mViewHolder as EPayDialogFragment.EKListViewHolder).tvConfirmPay.isEnabled =
            (EPayDialogFragment.cashierModel.orderInfo.cardInfo.availableCardNums).toInt() > 0
        (mViewHolder as EPayDialogFragment.EKListViewHolder).tvConfirmPay.isClickable =
            (EPayDialogFragment.cashierModel.orderInfo.cardInfo.availableCardNums).toInt() > 0
    }
}
